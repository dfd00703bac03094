/*
 * Connects RemindersActivity's annotated fields and its click handler to views in its layout. The
 * constructor finds each view by id under a root view and casts it into the matching field on the
 * target. For the four clickable views it also attaches a listener that forwards to onViewClicked,
 * and it keeps those four views so unbind can detach the listeners later. unbind clears everything
 * and may run only once per instance.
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

public class RemindersActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as the sign of a second call.
   */
  private RemindersActivity target;

  private View titleLeftClickView;

  private View remindersLinClickView;

  private View alertLinClickView;

  private View preRemindersClickView;

  @UiThread
  public RemindersActivity_ViewBinding(RemindersActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindersActivity_ViewBinding(final RemindersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout.
    // castView does the same if the view is not of the field's type. A layout mismatch therefore
    // shows up at bind time instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickView = view;
    // The debouncing listener ignores a tap that comes while an earlier one is still being
    // handled, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Title and the two count labels get no listener because the @OnClick annotation does not list
    // them.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.remindersNum = Utils.findRequiredViewAsType(source, R.id.remindersNum, "field 'remindersNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reminders_Lin, "field 'remindersLin' and method 'onViewClicked'");
    target.remindersLin = Utils.castView(view, R.id.reminders_Lin, "field 'remindersLin'", LinearLayout.class);
    remindersLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.alertsNum = Utils.findRequiredViewAsType(source, R.id.alertsNum, "field 'alertsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alert_Lin, "field 'alertLin' and method 'onViewClicked'");
    target.alertLin = Utils.castView(view, R.id.alert_Lin, "field 'alertLin'", LinearLayout.class);
    alertLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_reminders, "field 'preReminders' and method 'onViewClicked'");
    target.preReminders = Utils.castView(view, R.id.pre_reminders, "field 'preReminders'", LinearLayout.class);
    preRemindersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindersActivity target = this.target;
    // A second unbind throws IllegalStateException instead of running again on already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.remindersNum = null;
    target.remindersLin = null;
    target.alertsNum = null;
    target.alertLin = null;
    target.preReminders = null;

    // Detaching each listener drops its reference to target, so a view that outlives the activity
    // does not keep the activity reachable.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    remindersLinClickView.setOnClickListener(null);
    remindersLinClickView = null;
    alertLinClickView.setOnClickListener(null);
    alertLinClickView = null;
    preRemindersClickView.setOnClickListener(null);
    preRemindersClickView = null;
  }
}
