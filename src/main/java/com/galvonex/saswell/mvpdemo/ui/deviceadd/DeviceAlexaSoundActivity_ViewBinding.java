/*
 * Generated view binding that looks up the header views and the alexa_sound button inside a root
 * view, assigns them to the target activity's fields, and sends debounced clicks on the button to
 * target.onViewClicked(). unbind() reverses this by clearing the fields and removing the listener,
 * and it may run only once per binding.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class DeviceAlexaSoundActivity_ViewBinding implements Unbinder {
  private DeviceAlexaSoundActivity target;

  private View alexaSoundView;

  @UiThread
  public DeviceAlexaSoundActivity_ViewBinding(DeviceAlexaSoundActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAlexaSoundActivity_ViewBinding(final DeviceAlexaSoundActivity target, View source) {
    this.target = target;

    View view;
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);
    // A missing view makes findRequiredView throw instead of returning null, and the message
    // string names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.alexa_sound, "field 'alexaSound' and method 'onViewClicked'");
    target.alexaSound = Utils.castView(view, R.id.alexa_sound, "field 'alexaSound'", Button.class);
    // The view is kept so unbind() can detach the listener after the target field has been
    // cleared.
    alexaSoundView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap produces a single onViewClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAlexaSoundActivity target = this.target;
    // target is set to null right after this check, so a second unbind() call always reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.titleRight = null;
    target.titleBg = null;
    target.alexaSound = null;

    // Removing the listener breaks the button's reference to the anonymous listener, which holds
    // the target activity.
    alexaSoundView.setOnClickListener(null);
    alexaSoundView = null;
  }
}
