/*
 * Each view is looked up under the root view, cast where the activity keeps a field, and given a
 * listener that forwards to onViewClicked. unbind nulls the five fields and detaches the four
 * listeners. It can run only once, since the cleared target field marks the bindings as gone.
 * Because it sets noDialog, okDialog, contentDialog and ok to null, a reply that lands after
 * unbinding finds them null, which the activity's success callback checks before touching them.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

/**
 * Binds the delete dialog's texts and buttons and sends clicks on close, No, Yes and OK to
 * onViewClicked.
 */
public class SensorsDeleteActivity_ViewBinding implements Unbinder {
  private SensorsDeleteActivity target;

  private View viewNo;

  /**
   * Holds the ok_dialog_delete view, the button that sends the delete command.
   */
  private View viewYes;

  /**
   * Holds the ok_delete view, the button that closes the dialog after a successful delete.
   */
  private View viewOk;

  private View viewClose;

  @UiThread
  public SensorsDeleteActivity_ViewBinding(SensorsDeleteActivity target) {
    // The decor view is the lookup root, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorsDeleteActivity_ViewBinding(final SensorsDeleteActivity target, View source) {
    this.target = target;

    View view;
    target.titleDialog = Utils.findRequiredViewAsType(source, R.id.title_dialog_delete, "field 'titleDialog'", TextView.class);
    target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog_delete, "field 'contentDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_dialog_delete, "field 'noDialog' and method 'onViewClicked'");
    target.noDialog = Utils.castView(view, R.id.no_dialog_delete, "field 'noDialog'", Button.class);
    viewNo = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts after each handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_dialog_delete, "field 'okDialog' and method 'onViewClicked'");
    target.okDialog = Utils.castView(view, R.id.ok_dialog_delete, "field 'okDialog'", Button.class);
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_delete, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok_delete, "field 'ok'", Button.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_delete, "method 'onViewClicked'");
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
    SensorsDeleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDialog = null;
    target.contentDialog = null;
    target.noDialog = null;
    target.okDialog = null;
    target.ok = null;

    viewNo.setOnClickListener(null);
    viewNo = null;
    viewYes.setOnClickListener(null);
    viewYes = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
