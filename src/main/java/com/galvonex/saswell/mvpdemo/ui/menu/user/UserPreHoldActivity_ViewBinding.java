/*
 * Connects a UserPreHoldActivity's layout views to its fields and sends clicks on the title-left
 * image and the hold row to target.onViewClicked. Both clickable views are also stored so unbind
 * can detach their listeners after nulling the activity's fields. A second unbind throws.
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

public class UserPreHoldActivity_ViewBinding implements Unbinder {
  private UserPreHoldActivity target;

  private View titleLeftView;

  private View holdLinUserView;

  @UiThread
  public UserPreHoldActivity_ViewBinding(UserPreHoldActivity target) {
    // Searches the whole window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPreHoldActivity_ViewBinding(final UserPreHoldActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, and the error message uses the description string.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text views need no listener, so nothing is stored for unbind.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.holdPre = Utils.findRequiredViewAsType(source, R.id.hold_pre, "field 'holdPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hold_lin_user, "field 'holdLinUser' and method 'onViewClicked'");
    target.holdLinUser = Utils.castView(view, R.id.hold_lin_user, "field 'holdLinUser'", LinearLayout.class);
    holdLinUserView = view;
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
    UserPreHoldActivity target = this.target;
    // Clearing target first turns any repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.holdPre = null;
    target.holdLinUser = null;

    // Detaching the listeners drops the views' references back to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    holdLinUserView.setOnClickListener(null);
    holdLinUserView = null;
  }
}
