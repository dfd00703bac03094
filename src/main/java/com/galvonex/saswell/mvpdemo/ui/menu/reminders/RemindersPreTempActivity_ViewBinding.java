/*
 * Finds the alert screen's views by id under the given root and stores them in the activity's
 * fields. Clicks on the back arrow and the threshold row are routed to onViewClicked through
 * debouncing listeners. unbind reverses this once: it clears the fields and detaches both
 * listeners, and a second call throws IllegalStateException.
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
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

public class RemindersPreTempActivity_ViewBinding implements Unbinder {
  private RemindersPreTempActivity target;

  private View titleLeftClickView;

  private View alertVLinClickView;

  @UiThread
  public RemindersPreTempActivity_ViewBinding(RemindersPreTempActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindersPreTempActivity_ViewBinding(final RemindersPreTempActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are only looked up and cast to their declared type.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.alertTv = Utils.findRequiredViewAsType(source, R.id.alert_tv, "field 'alertTv'", TextView.class);
    target.swAlertMore = Utils.findRequiredViewAsType(source, R.id.sw_alert_more, "field 'swAlertMore'", SwitchButtonWX.class);
    target.alertTvName = Utils.findRequiredViewAsType(source, R.id.alert_tv_name, "field 'alertTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alert_v_lin, "field 'alert_VLin' and method 'onViewClicked'");
    target.alert_VLin = Utils.castView(view, R.id.alert_v_lin, "field 'alert_VLin'", LinearLayout.class);
    alertVLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.alertV = Utils.findRequiredViewAsType(source, R.id.alert_v, "field 'alertV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindersPreTempActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.alertTv = null;
    target.swAlertMore = null;
    target.alertTvName = null;
    target.alert_VLin = null;
    target.alertV = null;

    // Detaching the listeners stops them from holding the activity after unbind.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    alertVLinClickView.setOnClickListener(null);
    alertVLinClickView = null;
  }
}
