/*
 * Binds UserRenameActivity's view fields and its onViewClicked handler to views under a root view,
 * and undoes that in unbind. The constructor looks up each id with required lookups that throw
 * when a view is missing or has the wrong type. It routes clicks on the save and close views
 * through debouncing listeners into the same onViewClicked. unbind clears the fields and detaches
 * both listeners, and may run only once per binding.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class UserRenameActivity_ViewBinding implements Unbinder {
  private UserRenameActivity target;

  private View saveRenameClickView;

  private View closeRenameClickView;

  @UiThread
  public UserRenameActivity_ViewBinding(UserRenameActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs,
    // as it is after super.onCreate in the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRenameActivity_ViewBinding(final UserRenameActivity target, View source) {
    this.target = target;

    target.titleDialogRename = Utils.findRequiredViewAsType(source, R.id.title_dialog_rename, "field 'titleDialogRename'", TextView.class);
    target.contentDialogRename = Utils.findRequiredViewAsType(source, R.id.content_dialog_rename, "field 'contentDialogRename'", TextView.class);
    target.nameRename = Utils.findRequiredViewAsType(source, R.id.name_rename, "field 'nameRename'", EditText.class);
    View view;
    // The save view is kept in saveRenameClickView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.save_rename, "field 'saveRename' and method 'onViewClicked'");
    target.saveRename = Utils.castView(view, R.id.save_rename, "field 'saveRename'", Button.class);
    saveRenameClickView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession before
    // passing the view on, and onViewClicked tells save and close apart by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vaLin = Utils.findRequiredViewAsType(source, R.id.va_lin, "field 'vaLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_rename, "field 'closeRename' and method 'onViewClicked'");
    target.closeRename = Utils.castView(view, R.id.close_rename, "field 'closeRename'", ImageView.class);
    closeRenameClickView = view;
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
    UserRenameActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDialogRename = null;
    target.contentDialogRename = null;
    target.nameRename = null;
    target.saveRename = null;
    target.vaLin = null;
    target.closeRename = null;

    saveRenameClickView.setOnClickListener(null);
    saveRenameClickView = null;
    closeRenameClickView.setOnClickListener(null);
    closeRenameClickView = null;
  }
}
