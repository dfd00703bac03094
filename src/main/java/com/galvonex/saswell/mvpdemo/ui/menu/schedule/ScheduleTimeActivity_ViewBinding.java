/*
 * Connects ScheduleTimeActivity's annotated fields to the views in its layout and sends clicks on
 * the save button and the close icon to onViewClicked. The constructor looks up each view by id
 * under a root view and keeps the two clickable views so unbind can detach their listeners. unbind
 * then clears every bound field and can succeed only once.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.widget.ImagePickerView;

public class ScheduleTimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks that the bindings are gone.
   */
  private ScheduleTimeActivity target;

  private View saveSchView;
  private View closeTimeSchView;

  @UiThread
  public ScheduleTimeActivity_ViewBinding(ScheduleTimeActivity target) {
    // With no root given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleTimeActivity_ViewBinding(final ScheduleTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.pickerWeekTime = Utils.findRequiredViewAsType(source, R.id.picker_week_time, "field 'pickerWeekTime'", NumberPickerView.class);
    target.pickerHourTime = Utils.findRequiredViewAsType(source, R.id.picker_hour_time, "field 'pickerHourTime'", NumberPickerView.class);
    target.pickerMinuteTime = Utils.findRequiredViewAsType(source, R.id.picker_minute_time, "field 'pickerMinuteTime'", NumberPickerView.class);
    target.pickerWeekTemp = Utils.findRequiredViewAsType(source, R.id.picker_week_temp, "field 'pickerWeekTemp'", NumberPickerView.class);
    target.pickerTempTemp = Utils.findRequiredViewAsType(source, R.id.picker_temp_temp, "field 'pickerTempTemp'", NumberPickerView.class);
    target.pickerModeTemp = Utils.findRequiredViewAsType(source, R.id.picker_mode_temp, "field 'pickerModeTemp'", ImagePickerView.class);
    view = Utils.findRequiredView(source, R.id.save_sch, "field 'saveSch' and method 'onViewClicked'");
    target.saveSch = Utils.castView(view, R.id.save_sch, "field 'saveSch'", Button.class);
    saveSchView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_time_sch, "field 'closeTimeSch' and method 'onViewClicked'");
    target.closeTimeSch = Utils.castView(view, R.id.close_time_sch, "field 'closeTimeSch'", ImageView.class);
    closeTimeSchView = view;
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
    ScheduleTimeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerWeekTime = null;
    target.pickerHourTime = null;
    target.pickerMinuteTime = null;
    target.pickerWeekTemp = null;
    target.pickerTempTemp = null;
    target.pickerModeTemp = null;
    target.saveSch = null;
    target.closeTimeSch = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    saveSchView.setOnClickListener(null);
    saveSchView = null;
    closeTimeSchView.setOnClickListener(null);
    closeTimeSchView = null;
  }
}
