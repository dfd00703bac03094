/*
 * Binds DeviceSelectConActivity's title bar views and progress ball from its layout and releases
 * them in unbind. Only title_left gets a debouncing click listener, which calls the no-argument
 * onViewClicked. The other views are looked up and cast with no listener. unbind clears each bound
 * field and that one listener, and throws IllegalStateException if called again after clearing.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.widget.RoundBallProgressBar;

public class DeviceSelectConActivity_ViewBinding implements Unbinder {
  private DeviceSelectConActivity target;

  /**
   * Kept only so unbind can remove the back arrow's listener.
   */
  private View view2131231246;

  @UiThread
  public DeviceSelectConActivity_ViewBinding(DeviceSelectConActivity target) {
    // Searches the whole window, starting from its decor view, for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSelectConActivity_ViewBinding(final DeviceSelectConActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);
    // Each lookup fails if the id is missing or the view is not of the given type, naming the
    // field in the message.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RoundBallProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSelectConActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.titleRight = null;
    target.titleBg = null;
    target.bar = null;

    view2131231246.setOnClickListener(null);
    view2131231246 = null;
  }
}
