/*
 * Wires a VacationDeleteActivity to its layout through ButterKnife. The constructor looks up two
 * text views and three buttons by id and stores them in the target's fields. It then attaches
 * debounced click listeners to those three buttons and to one further close view, and all four
 * forward to target.onViewClicked, which must tell them apart by view id. Each clicked view is
 * also kept in a field here so that unbind can detach its listener, and unbind may run only once
 * per binding.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class VacationDeleteActivity_ViewBinding implements Unbinder {
  private VacationDeleteActivity target;

  private View view7f080154;

  private View view7f08015c;

  private View view7f08015b;

  private View view7f08008b;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public VacationDeleteActivity_ViewBinding(VacationDeleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VacationDeleteActivity_ViewBinding(final VacationDeleteActivity target, View source) {
    this.target = target;

    View view;
    target.titleDialog = Utils.findRequiredViewAsType(source, R.id.title_dialog_delete, "field 'titleDialog'", TextView.class);
    target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog_delete, "field 'contentDialog'", TextView.class);
    // A missing id fails here with the given description string rather than leaving a null field,
    // and the same holds for every required lookup below.
    view = Utils.findRequiredView(source, R.id.no_dialog_delete, "field 'noDialog' and method 'onViewClicked'");
    target.noDialog = Utils.castView(view, R.id.no_dialog_delete, "field 'noDialog'", Button.class);
    view7f080154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_dialog_delete, "field 'okDialog' and method 'onViewClicked'");
    target.okDialog = Utils.castView(view, R.id.ok_dialog_delete, "field 'okDialog'", Button.class);
    view7f08015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_delete, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok_delete, "field 'ok'", Button.class);
    view7f08015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close view only gets a listener and is not stored on the target, so unbind clears its
    // listener but has no target field to null.
    view = Utils.findRequiredView(source, R.id.close_delete, "method 'onViewClicked'");
    view7f08008b = view;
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
    VacationDeleteActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDialog = null;
    target.contentDialog = null;
    target.noDialog = null;
    target.okDialog = null;
    target.ok = null;

    view7f080154.setOnClickListener(null);
    view7f080154 = null;
    view7f08015c.setOnClickListener(null);
    view7f08015c = null;
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
  }
}
