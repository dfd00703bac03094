/*
 * Wires DeviceLinkAlexaResultActivity's fields and clicks to its layout and undoes that wiring.
 * The constructor looks up each required view by id under source and stores it in the target's
 * field. For the three clickable views it also keeps the view and installs a debouncing listener
 * that forwards to onViewClicked(View), where the id decides the action. unbind clears the
 * target's fields and detaches the three listeners, and a second call throws
 * IllegalStateException.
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

public class DeviceLinkAlexaResultActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the bindings as already cleared.
   */
  private DeviceLinkAlexaResultActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the other two view fields serve the same
   * purpose.
   */
  private View view2131231246;

  private View view2131231201;

  private View view2131231071;

  @UiThread
  public DeviceLinkAlexaResultActivity_ViewBinding(DeviceLinkAlexaResultActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceLinkAlexaResultActivity_ViewBinding(final DeviceLinkAlexaResultActivity target,
      View source) {
    this.target = target;

    View view;
    // If the view is missing, the lookup fails with this description in its error, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step and get no listener.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.alexaOk = Utils.findRequiredViewAsType(source, R.id.alexa_ok, "field 'alexaOk'", LinearLayout.class);
    target.alexaNo = Utils.findRequiredViewAsType(source, R.id.alexa_no, "field 'alexaNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_using, "field 'startUsing' and method 'onViewClicked'");
    target.startUsing = Utils.castView(view, R.id.start_using, "field 'startUsing'", Button.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_alexa_add, "field 'openAlexaAdd' and method 'onViewClicked'");
    target.openAlexaAdd = Utils.castView(view, R.id.open_alexa_add, "field 'openAlexaAdd'", TextView.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLinkAlexaResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.alexaOk = null;
    target.alexaNo = null;
    target.startUsing = null;
    target.openAlexaAdd = null;

    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
  }
}
