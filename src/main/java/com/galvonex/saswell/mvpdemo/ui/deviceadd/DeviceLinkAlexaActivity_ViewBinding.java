/*
 * Generated view binding for DeviceLinkAlexaActivity. It finds each required view under a root,
 * casts it into the matching activity field, and attaches debounced listeners to title_left,
 * login_alexa and jump_over. All three listeners pass the clicked view to the single
 * onViewClicked(View), which tells them apart by id. unbind() clears every field and listener and
 * throws if it is called again.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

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

import com.galvonex.saswell.mvpdemo.R;

public class DeviceLinkAlexaActivity_ViewBinding implements Unbinder {
  private DeviceLinkAlexaActivity target;

  private View titleLeftView;
  private View loginAlexaView;
  private View jumpOverView;

  @UiThread
  public DeviceLinkAlexaActivity_ViewBinding(DeviceLinkAlexaActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceLinkAlexaActivity_ViewBinding(final DeviceLinkAlexaActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method that need this id, and it appears in
    // the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    // Each clickable view is kept in its own field so unbind() can later remove its listener.
    titleLeftView = view;
    // Passing p0 through lets onViewClicked switch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept by the
    // binding.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_alexa, "field 'loginAlexa' and method 'onViewClicked'");
    target.loginAlexa = Utils.castView(view, R.id.login_alexa, "field 'loginAlexa'", Button.class);
    loginAlexaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jump_over, "field 'jumpOver' and method 'onViewClicked'");
    target.jumpOver = Utils.castView(view, R.id.jump_over, "field 'jumpOver'", TextView.class);
    jumpOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status views may be hidden in the layout, but they must still exist or the lookup
    // throws.
    target.alexaPoint = Utils.findRequiredViewAsType(source, R.id.alexa_point, "field 'alexaPoint'", TextView.class);
    target.loginAlexaPrompt = Utils.findRequiredViewAsType(source, R.id.login_alexa_prompt, "field 'loginAlexaPrompt'", TextView.class);
    target.loginStatus = Utils.findRequiredViewAsType(source, R.id.login_status, "field 'loginStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLinkAlexaActivity target = this.target;
    // Clearing target right after this check makes a repeated unbind() fail instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.loginAlexa = null;
    target.jumpOver = null;
    target.alexaPoint = null;
    target.loginAlexaPrompt = null;
    target.loginStatus = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    loginAlexaView.setOnClickListener(null);
    loginAlexaView = null;
    jumpOverView.setOnClickListener(null);
    jumpOverView = null;
  }
}
