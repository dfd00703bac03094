/*
 * Connects ScheduleModeActivity's fields to views from its layout and sends taps on the close icon
 * and the save button to its onViewClicked. The constructor looks up each view by id, casts it to
 * the field's type and attaches a debouncing click listener. unbind clears the fields and detaches
 * the listeners, and a second call throws.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class ScheduleModeActivity_ViewBinding implements Unbinder {
  private ScheduleModeActivity target;

  private View viewClose;

  private View viewSaveMode;

  @UiThread
  public ScheduleModeActivity_ViewBinding(ScheduleModeActivity target) {
    // Searches the window's decor view, so the layout must already be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleModeActivity_ViewBinding(final ScheduleModeActivity target, View source) {
    this.target = target;

    target.titleDialog = Utils.findRequiredViewAsType(source, R.id.title_dialog, "field 'titleDialog'", TextView.class);
    target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
    target.recyclerDialog = Utils.findRequiredViewAsType(source, R.id.recycler_dialog, "field 'recyclerDialog'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_mode, "field 'saveMode' and method 'onViewClicked'");
    target.saveMode = Utils.castView(view, R.id.save_mode, "field 'saveMode'", Button.class);
    viewSaveMode = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on save does not open
    // ScheduleTimeActivity twice.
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
    ScheduleModeActivity target = this.target;
    // target doubles as the bound flag, which makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDialog = null;
    target.contentDialog = null;
    target.recyclerDialog = null;
    target.close = null;
    target.saveMode = null;

    // Detaching the listeners keeps the views from holding on to the finished activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSaveMode.setOnClickListener(null);
    viewSaveMode = null;
  }
}
