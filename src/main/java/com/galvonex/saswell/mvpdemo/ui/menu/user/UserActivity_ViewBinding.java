/*
 * Looks up UserActivity's views under a root view and sends clicks on four of them to
 * onViewClicked; unbind reverses all of this. The one-argument constructor uses the window's decor
 * view as the root, so it only works after the activity's content view is set. Each clickable view
 * is kept in its own field so unbind can remove its listener. The rename_user view gets a listener
 * but has no field on the activity.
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

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * These clickable views are kept only so that unbind can clear their listeners later.
   */
  private View view2131231246;

  private View view2131230900;

  private View view2131231104;

  private View view2131231131;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131231246 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title has no click handler, so it is looked up and cast in a single call.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dateTime, "field 'dateTime' and method 'onViewClicked'");
    target.dateTime = Utils.castView(view, R.id.dateTime, "field 'dateTime'", LinearLayout.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preferences_user, "field 'preferencesUser' and method 'onViewClicked'");
    target.preferencesUser = Utils.castView(view, R.id.preferences_user, "field 'preferencesUser'", LinearLayout.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rename_user has no matching field on the activity, so only its listener is wired.
    view = Utils.findRequiredView(source, R.id.rename_user, "method 'onViewClicked'");
    view2131231131 = view;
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
    UserActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.dateTime = null;
    target.preferencesUser = null;

    // Each anonymous listener holds a reference to the activity, so clearing the listeners
    // releases that reference.
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
  }
}
