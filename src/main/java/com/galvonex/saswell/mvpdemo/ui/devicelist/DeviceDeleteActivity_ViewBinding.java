/*
 * Wires DeviceDeleteActivity's views under a root view: it looks up the title text and three
 * buttons by id, assigns them to the activity's fields, and sends clicks on cancel, save and close
 * to onViewClicked through debouncing listeners. The one-argument constructor uses the window's
 * decor view as that root. unbind clears the fields and listeners and may run only once.
 */
package com.galvonex.saswell.mvpdemo.ui.devicelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class DeviceDeleteActivity_ViewBinding implements Unbinder {
  private DeviceDeleteActivity target;

  private View cancelDeleteView;

  private View saveDeleteView;

  private View closeDeleteView;

  @UiThread
  public DeviceDeleteActivity_ViewBinding(DeviceDeleteActivity target) {
    // The decor view is the window's top view, so every view in the activity's layout is found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDeleteActivity_ViewBinding(final DeviceDeleteActivity target, View source) {
    this.target = target;

    View view;
    target.titleDialogDelete = Utils.findRequiredViewAsType(source, R.id.title_dialog_delete, "field 'titleDialogDelete'", TextView.class);
    // findRequiredView throws if the id is absent from the layout; the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.cancel_delete, "field 'cancelDelete' and method 'onViewClicked'");
    target.cancelDelete = Utils.castView(view, R.id.cancel_delete, "field 'cancelDelete'", Button.class);
    // Kept so unbind can detach the click listener after the activity's fields are nulled.
    cancelDeleteView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap on save starts only one delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_delete, "field 'saveDelete' and method 'onViewClicked'");
    target.saveDelete = Utils.castView(view, R.id.save_delete, "field 'saveDelete'", Button.class);
    saveDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_delete, "field 'closeDelete' and method 'onViewClicked'");
    target.closeDelete = Utils.castView(view, R.id.close_delete, "field 'closeDelete'", ImageView.class);
    closeDeleteView = view;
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
    DeviceDeleteActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDialogDelete = null;
    target.cancelDelete = null;
    target.saveDelete = null;
    target.closeDelete = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    cancelDeleteView.setOnClickListener(null);
    cancelDeleteView = null;
    saveDeleteView.setOnClickListener(null);
    saveDeleteView = null;
    closeDeleteView.setOnClickListener(null);
    closeDeleteView = null;
  }
}
