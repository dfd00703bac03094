/*
 * Binds VentilatorActivity's dialog views from a root view into the activity's fields. Clicks on
 * the close icon and the save button go to onViewClicked, which switches on the view id. The
 * title, content, layout and number picker are bound without listeners. unbind nulls every bound
 * field, detaches both listeners, and throws if called a second time.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.galvonex.saswell.mvpdemo.R;

public class VentilatorActivity_ViewBinding implements Unbinder {
  private VentilatorActivity target;

  /**
   * Kept apart from target.close and target.saveRename so unbind can still detach their listeners
   * after those fields are nulled.
   */
  private View closeView;

  private View saveRenameView;

  @UiThread
  public VentilatorActivity_ViewBinding(VentilatorActivity target) {
    // Searches from the decor view, so the dialog layout must already be set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VentilatorActivity_ViewBinding(final VentilatorActivity target, View source) {
    this.target = target;

    View view;
    target.titleDialog = Utils.findRequiredViewAsType(source, R.id.title_dialog, "field 'titleDialog'", TextView.class);
    target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
    target.vaLin = Utils.findRequiredViewAsType(source, R.id.va_lin, "field 'vaLin'", LinearLayout.class);
    // Throws with this description if close is absent, and castView throws if it is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; a missing view or a different class
    // throws.
    target.venNumber = Utils.findRequiredViewAsType(source, R.id.ven_number, "field 'venNumber'", NumberPickerView.class);
    view = Utils.findRequiredView(source, R.id.save_rename, "field 'saveRename' and method 'onViewClicked'");
    target.saveRename = Utils.castView(view, R.id.save_rename, "field 'saveRename'", Button.class);
    saveRenameView = view;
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
    VentilatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDialog = null;
    target.contentDialog = null;
    target.vaLin = null;
    target.close = null;
    target.venNumber = null;
    target.saveRename = null;

    closeView.setOnClickListener(null);
    closeView = null;
    saveRenameView.setOnClickListener(null);
    saveRenameView = null;
  }
}
