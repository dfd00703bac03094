/*
 * Binds the hold dialog's recycler list and close icon into a UserPreHoldInsideActivity, and
 * routes taps on the icon to the activity's onViewClicked. The constructor finds both views under
 * the given root and keeps the close view so that unbind can later detach its listener. unbind
 * nulls the fields and removes that listener, and it works only once, because it clears the target
 * on its first call.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class UserPreHoldInsideActivity_ViewBinding implements Unbinder {
  private UserPreHoldInsideActivity target;

  private View view2131691291;

  @UiThread
  public UserPreHoldInsideActivity_ViewBinding(UserPreHoldInsideActivity target) {
    // With no root given, the window's decor view is used, so each lookup searches the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPreHoldInsideActivity_ViewBinding(final UserPreHoldInsideActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerDialogHold = Utils.findRequiredViewAsType(source, R.id.recycler_dialog_hold, "field 'recyclerDialogHold'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    // The close view is kept because unbind needs it to remove the click listener after the
    // target's fields are nulled.
    view2131691291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPreHoldInsideActivity target = this.target;
    // A second unbind fails here, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDialogHold = null;
    target.close = null;

    // Removing the listener stops the view from keeping the activity alive through the anonymous
    // class.
    view2131691291.setOnClickListener(null);
    view2131691291 = null;
  }
}
