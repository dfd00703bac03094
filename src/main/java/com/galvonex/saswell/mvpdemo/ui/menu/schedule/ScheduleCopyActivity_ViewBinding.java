/*
 * Connects ScheduleCopyActivity's fields to views from its layout and sends taps on the copy
 * button and the close icon to its onViewClicked. The constructor looks up each view by id, casts
 * it to the field's type and attaches a debouncing click listener. unbind reverses this by
 * clearing the fields and listeners, and it can run only once.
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

public class ScheduleCopyActivity_ViewBinding implements Unbinder {
  private ScheduleCopyActivity target;

  private View viewCopySchedule;

  private View viewClose;

  @UiThread
  public ScheduleCopyActivity_ViewBinding(ScheduleCopyActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the layout the
    // activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleCopyActivity_ViewBinding(final ScheduleCopyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.titleDialog = Utils.findRequiredViewAsType(source, R.id.title_dialog, "field 'titleDialog'", TextView.class);
    target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
    target.recyclerDialog = Utils.findRequiredViewAsType(source, R.id.recycler_dialog, "field 'recyclerDialog'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.copy_schedule, "field 'copySchedule' and method 'onViewClicked'");
    target.copySchedule = Utils.castView(view, R.id.copy_schedule, "field 'copySchedule'", Button.class);
    viewCopySchedule = view;
    // The debouncing listener drops rapid repeat taps, which keeps the copy command from being
    // sent twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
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
    ScheduleCopyActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDialog = null;
    target.contentDialog = null;
    target.recyclerDialog = null;
    target.copySchedule = null;
    target.close = null;

    // Removing the listeners drops their references to the activity held by the views.
    viewCopySchedule.setOnClickListener(null);
    viewCopySchedule = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
