/*
 * The constructors look up each view by id under a root view, store it in the activity's
 * package-visible fields and attach click listeners; unbind undoes both. Construction must come
 * first, and unbind may run only once after it, because the target field doubles as the bound
 * flag. Each required lookup throws IllegalStateException if the id is absent or, for castView, if
 * the view has another type. So a layout that drops one of these ids fails at bind time rather
 * than later.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

/**
 * Binds the mode dialog's texts, list and save button and sends clicks on close and save_mode to
 * onViewClicked.
 */
public class SensorsBedSchActivity_ViewBinding implements Unbinder {
  private SensorsBedSchActivity target;

  /**
   * Kept only so unbind can detach the listener; the close view has no field on the activity.
   */
  private View viewClose;

  private View viewSaveMode;

  @UiThread
  public SensorsBedSchActivity_ViewBinding(SensorsBedSchActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorsBedSchActivity_ViewBinding(final SensorsBedSchActivity target, View source) {
    this.target = target;

    View view;
    target.titleDialog = Utils.findRequiredViewAsType(source, R.id.title_dialog, "field 'titleDialog'", TextView.class);
    target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
    target.recyclerDialog = Utils.findRequiredViewAsType(source, R.id.recycler_dialog, "field 'recyclerDialog'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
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
    SensorsBedSchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDialog = null;
    target.contentDialog = null;
    target.recyclerDialog = null;
    target.saveMode = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSaveMode.setOnClickListener(null);
    viewSaveMode = null;
  }
}
