/*
 * Binds RemindersPreLastTwoActivity's annotated fields to the views in its layout: the back icon,
 * the title, the label and the switch. It wires the back icon to onViewClicked through a
 * debouncing click listener. The unbind method clears those references and detaches the listener,
 * and may run only once per binding.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

public class RemindersPreLastTwoActivity_ViewBinding implements Unbinder {
  private RemindersPreLastTwoActivity target;

  private View titleLeftView;

  @UiThread
  public RemindersPreLastTwoActivity_ViewBinding(RemindersPreLastTwoActivity target) {
    // With no source view given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindersPreLastTwoActivity_ViewBinding(final RemindersPreLastTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks title_left. The view
    // is kept in titleLeftView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener drops extra clicks in quick succession, so one burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.lastTwoTv = Utils.findRequiredViewAsType(source, R.id.last_two_tv, "field 'lastTwoTv'", TextView.class);
    target.swLastTwo = Utils.findRequiredViewAsType(source, R.id.sw_last_two, "field 'swLastTwo'", SwitchButtonWX.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindersPreLastTwoActivity target = this.target;
    // Clearing target makes a second unbind call throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.lastTwoTv = null;
    target.swLastTwo = null;

    // Removing the listener drops the reference from the view back to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
