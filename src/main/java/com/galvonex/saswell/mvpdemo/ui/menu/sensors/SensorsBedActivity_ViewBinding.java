/*
 * Connects SensorsBedActivity's title views and two option rows to its layout, and sends clicks on
 * the back icon, delete icon, rename row and schedule row to onViewClicked through debounced
 * listeners. Each clickable view is also stored privately so unbind can remove its listener after
 * clearing the activity's fields; a second unbind throws.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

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

public class SensorsBedActivity_ViewBinding implements Unbinder {
  private SensorsBedActivity target;

  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewRename;

  private View viewSchMode;

  @UiThread
  public SensorsBedActivity_ViewBinding(SensorsBedActivity target) {
    // Searching from the decor view means all five ids must be in the activity's layout, or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorsBedActivity_ViewBinding(final SensorsBedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rename_sensors, "field 'renameSensors' and method 'onViewClicked'");
    // castView requires both option rows to be LinearLayout instances, matching the field types in
    // SensorsBedActivity.
    target.renameSensors = Utils.castView(view, R.id.rename_sensors, "field 'renameSensors'", LinearLayout.class);
    viewRename = view;
    // Debouncing drops another click that arrives before the main thread runs the re-enable task,
    // so a double tap on a row opens its screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sensors_sch_mode, "field 'sensorsSchMode' and method 'onViewClicked'");
    target.sensorsSchMode = Utils.castView(view, R.id.sensors_sch_mode, "field 'sensorsSchMode'", LinearLayout.class);
    viewSchMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorsBedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.titleRight = null;
    target.renameSensors = null;
    target.sensorsSchMode = null;

    // Each listener captures the activity, so removing them lets the views outlive it without
    // holding it.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewRename.setOnClickListener(null);
    viewRename = null;
    viewSchMode.setOnClickListener(null);
    viewSchMode = null;
  }
}
