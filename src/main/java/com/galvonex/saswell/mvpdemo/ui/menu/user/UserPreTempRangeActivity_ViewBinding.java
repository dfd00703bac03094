/*
 * Binds UserPreTempRangeActivity's title, range text and row views by id, and sends clicks on the
 * back arrow and both range rows to onViewClicked. Only those three clickable views are kept in
 * fields, because unbind must remove their listeners; the plain text views are only assigned to
 * the activity. unbind nulls every activity field it set and throws IllegalStateException if
 * called again.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class UserPreTempRangeActivity_ViewBinding implements Unbinder {
  private UserPreTempRangeActivity target;

  private View view2131231246;

  private View view2131231028;

  private View view2131231034;

  @UiThread
  public UserPreTempRangeActivity_ViewBinding(UserPreTempRangeActivity target) {
    // Roots the lookup at the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPreTempRangeActivity_ViewBinding(final UserPreTempRangeActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id fails here with the quoted field and method names in the error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131231246 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession on the bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and the two value views get no listener, so they are not stored for unbind.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.maxTempPre = Utils.findRequiredViewAsType(source, R.id.max_temp_pre, "field 'maxTempPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.max_lin_user, "field 'maxLinUser' and method 'onViewClicked'");
    target.maxLinUser = Utils.castView(view, R.id.max_lin_user, "field 'maxLinUser'", LinearLayout.class);
    view2131231028 = view;
    // Both range rows share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.minTempPre = Utils.findRequiredViewAsType(source, R.id.min_temp_pre, "field 'minTempPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.min_lin_user, "field 'minLinUser' and method 'onViewClicked'");
    target.minLinUser = Utils.castView(view, R.id.min_lin_user, "field 'minLinUser'", LinearLayout.class);
    view2131231034 = view;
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
    UserPreTempRangeActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.maxTempPre = null;
    target.maxLinUser = null;
    target.minTempPre = null;
    target.minLinUser = null;

    // Detaching the listeners drops their references to the activity.
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
