/*
 * Looks up UserAlexaActivity's views under a root view and sends clicks on four of them to
 * onViewClicked; unbind undoes the setup. The one-argument constructor uses the window's decor
 * view as the root, so the content view must already be set. Title is only looked up and cast. The
 * other four views are kept in fields of this class as well, so their listeners can be removed
 * later.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class UserAlexaActivity_ViewBinding implements Unbinder {
  private UserAlexaActivity target;

  /**
   * These clickable views are kept only so that unbind can clear their listeners.
   */
  private View view2131231246;

  private View view2131231247;

  private View view2131231070;

  private View view2131230823;

  @UiThread
  public UserAlexaActivity_ViewBinding(UserAlexaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAlexaActivity_ViewBinding(final UserAlexaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the description string names the
    // affected field and method in that error.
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
    // Title has no click handler, so it needs no retained view field.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_alexa, "field 'openAlexa' and method 'onViewClicked'");
    target.openAlexa = Utils.castView(view, R.id.open_alexa, "field 'openAlexa'", TextView.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alexa_user_ok, "field 'alexaUserOk' and method 'onViewClicked'");
    target.alexaUserOk = Utils.castView(view, R.id.alexa_user_ok, "field 'alexaUserOk'", Button.class);
    view2131230823 = view;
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
    UserAlexaActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.titleRight = null;
    target.openAlexa = null;
    target.alexaUserOk = null;

    // Removing each listener drops its captured reference to the activity.
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
  }
}
