/*
 * Binds UserTimeActivity's view fields and its onViewClicked handler to views under a root view,
 * and releases them in unbind. Required lookups throw when an id is missing or the view has the
 * wrong type. The back, am, pm and change views each get a debouncing listener that forwards to
 * onViewClicked, which picks the action by view id. Each of these four views is kept in its own
 * field so unbind can detach its listener. unbind clears all seven view fields, and a second call
 * throws.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class UserTimeActivity_ViewBinding implements Unbinder {
  private UserTimeActivity target;

  private View titleLeftClickView;

  private View amClickView;

  private View pmClickView;

  private View changeTitleUserClickView;

  @UiThread
  public UserTimeActivity_ViewBinding(UserTimeActivity target) {
    // The decor view is the root, so the activity's layout must be set before this constructor
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTimeActivity_ViewBinding(final UserTimeActivity target, View source) {
    this.target = target;

    View view;
    // The same view is first found, then cast to ImageView, so a view of another type fails with a
    // message naming the field.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title only shows text and gets no listener, so it has no click-view field to clean up.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.am, "field 'am' and method 'onViewClicked'");
    target.am = Utils.castView(view, R.id.am, "field 'am'", RadioButton.class);
    amClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pm, "field 'pm' and method 'onViewClicked'");
    target.pm = Utils.castView(view, R.id.pm, "field 'pm'", RadioButton.class);
    pmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dateDateUser = Utils.findRequiredViewAsType(source, R.id.date_date_user, "field 'dateDateUser'", TextView.class);
    target.dateTimeUser = Utils.findRequiredViewAsType(source, R.id.date_time_user, "field 'dateTimeUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_title_user, "field 'changeTitleUser' and method 'onViewClicked'");
    target.changeTitleUser = Utils.castView(view, R.id.change_title_user, "field 'changeTitleUser'", Button.class);
    changeTitleUserClickView = view;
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
    UserTimeActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.am = null;
    target.pm = null;
    target.dateDateUser = null;
    target.dateTimeUser = null;
    target.changeTitleUser = null;

    // Removing the listeners ends the references from the views back to the activity held by the
    // anonymous listeners.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    amClickView.setOnClickListener(null);
    amClickView = null;
    pmClickView.setOnClickListener(null);
    pmClickView = null;
    changeTitleUserClickView.setOnClickListener(null);
    changeTitleUserClickView = null;
  }
}
