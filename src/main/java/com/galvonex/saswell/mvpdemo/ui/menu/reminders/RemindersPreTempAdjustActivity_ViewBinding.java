/*
 * Finds the picker screen's title, number picker, save button and close icon by id under the given
 * root, and stores them in the activity's fields. Save and close clicks go to onViewClicked
 * through debouncing listeners. unbind clears the fields and detaches both listeners, and it may
 * run only once; a second call throws IllegalStateException.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.galvonex.saswell.mvpdemo.R;

public class RemindersPreTempAdjustActivity_ViewBinding implements Unbinder {
  private RemindersPreTempAdjustActivity target;

  private View saveRemindersClickView;

  private View closeRemindersClickView;

  @UiThread
  public RemindersPreTempAdjustActivity_ViewBinding(RemindersPreTempAdjustActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindersPreTempAdjustActivity_ViewBinding(final RemindersPreTempAdjustActivity target,
      View source) {
    this.target = target;

    View view;
    target.reminderPreAdTitle = Utils.findRequiredViewAsType(source, R.id.reminder_pre_ad_title, "field 'reminderPreAdTitle'", TextView.class);
    target.pickerReminder = Utils.findRequiredViewAsType(source, R.id.picker_reminder, "field 'pickerReminder'", NumberPickerView.class);
    // findRequiredView throws if the id is missing. The view is kept so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.save_reminders, "field 'saveReminders' and method 'onViewClicked'");
    target.saveReminders = Utils.castView(view, R.id.save_reminders, "field 'saveReminders'", Button.class);
    saveRemindersClickView = view;
    // Debouncing drops rapid repeat taps, so one tap yields one send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_reminders, "field 'closeReminders' and method 'onViewClicked'");
    target.closeReminders = Utils.castView(view, R.id.close_reminders, "field 'closeReminders'", ImageView.class);
    closeRemindersClickView = view;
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
    RemindersPreTempAdjustActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reminderPreAdTitle = null;
    target.pickerReminder = null;
    target.saveReminders = null;
    target.closeReminders = null;

    // Detaching the listeners stops them from holding the activity after unbind.
    saveRemindersClickView.setOnClickListener(null);
    saveRemindersClickView = null;
    closeRemindersClickView.setOnClickListener(null);
    closeRemindersClickView = null;
  }
}
