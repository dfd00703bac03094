/*
 * Connects VacationDetailsSetTempActivity to its views. It looks up each annotated field in a
 * source view, and ButterKnife's required-view helpers throw if an id is missing or has the wrong
 * type. The save and close views both route to onViewClicked through debouncing click listeners,
 * which drop repeat clicks that come in quick succession. unbind clears the fields and detaches
 * both listeners. Calling unbind a second time throws.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.widget.ImagePickerView;

/**
 * 描述 : 假期温度选择框
 */


public class VacationDetailsSetTempActivity_ViewBinding implements Unbinder {
  private VacationDetailsSetTempActivity target;

  /**
   * Kept so unbind can remove the save view's click listener; the next field does the same for the
   * close view.
   */
  private View view7f0801b4;

  private View view7f080095;

  @UiThread
  public VacationDetailsSetTempActivity_ViewBinding(VacationDetailsSetTempActivity target) {
    // Uses the window's decor view as the source, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VacationDetailsSetTempActivity_ViewBinding(final VacationDetailsSetTempActivity target,
      View source) {
    this.target = target;

    View view;
    target.pickerVacationTemp = Utils.findRequiredViewAsType(source, R.id.picker_vacation_temp, "field 'pickerVacationTemp'", NumberPickerView.class);
    target.pickerTempVacationTemp = Utils.findRequiredViewAsType(source, R.id.picker_temp_vacation_temp, "field 'pickerTempVacationTemp'", NumberPickerView.class);
    target.pickerModeVacationTemp = Utils.findRequiredViewAsType(source, R.id.picker_mode_vacation_temp, "field 'pickerModeVacationTemp'", ImagePickerView.class);
    // Looked up as a plain View first so that one reference can serve both as the cast field and
    // as the listener holder.
    view = Utils.findRequiredView(source, R.id.save_vacation_set_temp, "field 'saveVacationSetTemp' and method 'onViewClicked'");
    target.saveVacationSetTemp = Utils.castView(view, R.id.save_vacation_set_temp, "field 'saveVacationSetTemp'", Button.class);
    view7f0801b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vacationSetTemp = Utils.findRequiredViewAsType(source, R.id.vacation_set_temp, "field 'vacationSetTemp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_vacation_set_temp, "field 'closeVacationSetTemp' and method 'onViewClicked'");
    target.closeVacationSetTemp = Utils.castView(view, R.id.close_vacation_set_temp, "field 'closeVacationSetTemp'", ImageView.class);
    view7f080095 = view;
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
    VacationDetailsSetTempActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerVacationTemp = null;
    target.pickerTempVacationTemp = null;
    target.pickerModeVacationTemp = null;
    target.saveVacationSetTemp = null;
    target.vacationSetTemp = null;
    target.closeVacationSetTemp = null;

    view7f0801b4.setOnClickListener(null);
    view7f0801b4 = null;
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
  }
}
