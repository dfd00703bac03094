/*
 * Connects the rename dialog's views to SensorsBedRenameActivity. The constructor finds the title,
 * message and name field by id and stores them in the activity's fields, then routes save and
 * close clicks to onViewClicked. unbind undoes each step so the views and activity stop holding
 * each other.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

/**
 * Binds the rename dialog's texts and name field and sends clicks on save and close to
 * onViewClicked.
 */
public class SensorsBedRenameActivity_ViewBinding implements Unbinder {
  private SensorsBedRenameActivity target;

  private View viewSave;

  private View viewClose;

  @UiThread
  public SensorsBedRenameActivity_ViewBinding(SensorsBedRenameActivity target) {
    // With no source view given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorsBedRenameActivity_ViewBinding(final SensorsBedRenameActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id; the quoted text names the field in
    // that error.
    target.titleDialogRename = Utils.findRequiredViewAsType(source, R.id.title_dialog_rename, "field 'titleDialogRename'", TextView.class);
    target.contentDialogRename = Utils.findRequiredViewAsType(source, R.id.content_dialog_rename, "field 'contentDialogRename'", TextView.class);
    target.nameRename = Utils.findRequiredViewAsType(source, R.id.name_rename, "field 'nameRename'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_rename, "method 'onViewClicked'");
    viewSave = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first
    // click's handling has finished, so a quick double tap on save does not send the command
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_rename, "method 'onViewClicked'");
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
    SensorsBedRenameActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDialogRename = null;
    target.contentDialogRename = null;
    target.nameRename = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
