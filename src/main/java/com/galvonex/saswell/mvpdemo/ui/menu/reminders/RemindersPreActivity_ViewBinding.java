/*
 * Connects RemindersPreActivity's annotated fields to views in its layout and wires the clickable
 * ones to onViewClicked. The constructor looks up each id in the source view, casts it to the
 * field's type and stores it on the activity. For the ten clickable views it also keeps its own
 * reference and sets a debounced click listener. unbind reverses this: it nulls the activity's
 * view fields and detaches each listener, and the cleared target makes a second unbind fail.
 * Clicks are only delivered between construction and unbind.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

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

/**
 * Returned as an Unbinder, so the owner can release the views by calling unbind once.
 */
public class RemindersPreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect that bindings were already
   * cleared.
   */
  private RemindersPreActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners even after the activity's
   * fields are set to null.
   */
  private View titleLeftClickView;
  private View havcClickView;
  private View furnaceClickView;
  private View uvClickView;
  private View lowClickView;
  private View highClickView;
  private View auxOutClickView;
  private View lowHumClickView;
  private View highHumClickView;
  private View attachClickView;

  @UiThread
  public RemindersPreActivity_ViewBinding(RemindersPreActivity target) {
    // Binding an Activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindersPreActivity_ViewBinding(final RemindersPreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field and method names if the id is missing, so a
    // layout change that drops a view fails here when binding rather than later on first use.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so two quick
    // taps open only one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views need only a typed lookup, with no stored reference and no listener.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.havcPre = Utils.findRequiredViewAsType(source, R.id.havc_pre, "field 'havcPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.havc_lin, "field 'havcLin' and method 'onViewClicked'");
    target.havcLin = Utils.castView(view, R.id.havc_lin, "field 'havcLin'", LinearLayout.class);
    havcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.furnacePre = Utils.findRequiredViewAsType(source, R.id.furnace_pre, "field 'furnacePre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.furnace_lin, "field 'furnaceLin' and method 'onViewClicked'");
    target.furnaceLin = Utils.castView(view, R.id.furnace_lin, "field 'furnaceLin'", LinearLayout.class);
    furnaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uvPre = Utils.findRequiredViewAsType(source, R.id.uv_pre, "field 'uvPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.uv_lin, "field 'uvLin' and method 'onViewClicked'");
    target.uvLin = Utils.castView(view, R.id.uv_lin, "field 'uvLin'", LinearLayout.class);
    uvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lowPre = Utils.findRequiredViewAsType(source, R.id.low_pre, "field 'lowPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.low_lin, "field 'lowLin' and method 'onViewClicked'");
    target.lowLin = Utils.castView(view, R.id.low_lin, "field 'lowLin'", LinearLayout.class);
    lowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.highPre = Utils.findRequiredViewAsType(source, R.id.high_pre, "field 'highPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.high_lin, "field 'highLin' and method 'onViewClicked'");
    target.highLin = Utils.castView(view, R.id.high_lin, "field 'highLin'", LinearLayout.class);
    highClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.auxOutPre = Utils.findRequiredViewAsType(source, R.id.auxOut_pre, "field 'auxOutPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auxOut_lin, "field 'auxOutLin' and method 'onViewClicked'");
    target.auxOutLin = Utils.castView(view, R.id.auxOut_lin, "field 'auxOutLin'", LinearLayout.class);
    auxOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lowHumPre = Utils.findRequiredViewAsType(source, R.id.lowHum_pre, "field 'lowHumPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lowHum_lin, "field 'lowHumLin' and method 'onViewClicked'");
    target.lowHumLin = Utils.castView(view, R.id.lowHum_lin, "field 'lowHumLin'", LinearLayout.class);
    lowHumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.highHumPre = Utils.findRequiredViewAsType(source, R.id.highHum_pre, "field 'highHumPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.highHum_lin, "field 'highHumLin' and method 'onViewClicked'");
    target.highHumLin = Utils.castView(view, R.id.highHum_lin, "field 'highHumLin'", LinearLayout.class);
    highHumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // attachDevice is bound even though initShow may hide it; a hidden view is still found by id.
    target.attachDevice = Utils.findRequiredViewAsType(source, R.id.attach_device, "field 'attachDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attach_lin, "field 'attachLin' and method 'onViewClicked'");
    target.attachLin = Utils.castView(view, R.id.attach_lin, "field 'attachLin'", LinearLayout.class);
    attachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding order does not matter here: every field is set before the activity's initView can
    // read it.
    target.attachPre = Utils.findRequiredViewAsType(source, R.id.attach_pre, "field 'attachPre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindersPreActivity target = this.target;
    // Calling unbind a second time is rejected instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's view fields lets the views be garbage-collected while the activity
    // object is still referenced.
    target.titleLeft = null;
    target.Title = null;
    target.havcPre = null;
    target.havcLin = null;
    target.furnacePre = null;
    target.furnaceLin = null;
    target.uvPre = null;
    target.uvLin = null;
    target.lowPre = null;
    target.lowLin = null;
    target.highPre = null;
    target.highLin = null;
    target.auxOutPre = null;
    target.auxOutLin = null;
    target.lowHumPre = null;
    target.lowHumLin = null;
    target.highHumPre = null;
    target.highHumLin = null;
    target.attachDevice = null;
    target.attachLin = null;
    target.attachPre = null;

    // Detaching each listener removes the anonymous callbacks that capture the activity, so a view
    // that outlives this binding no longer refers back to it.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    havcClickView.setOnClickListener(null);
    havcClickView = null;
    furnaceClickView.setOnClickListener(null);
    furnaceClickView = null;
    uvClickView.setOnClickListener(null);
    uvClickView = null;
    lowClickView.setOnClickListener(null);
    lowClickView = null;
    highClickView.setOnClickListener(null);
    highClickView = null;
    auxOutClickView.setOnClickListener(null);
    auxOutClickView = null;
    lowHumClickView.setOnClickListener(null);
    lowHumClickView = null;
    highHumClickView.setOnClickListener(null);
    highHumClickView = null;
    attachClickView.setOnClickListener(null);
    attachClickView = null;
  }
}
