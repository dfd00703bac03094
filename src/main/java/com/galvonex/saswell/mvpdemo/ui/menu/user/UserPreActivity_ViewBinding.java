/*
 * Connects a UserPreActivity's layout views to its fields and sends clicks on the title-left image
 * and eight row layouts to target.onViewClicked. The two-argument constructor finds each id under
 * the source view and checks it against the field's type. It stores every clickable view in its
 * own private field and attaches a debouncing listener to it. unbind later clears the activity's
 * fields and removes those listeners. Construct it on the UI thread once the layout exists, and
 * call unbind only once, because a second call throws.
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

public class UserPreActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Null means the bindings were already cleared, which is what the guard in
   * unbind checks.
   */
  private UserPreActivity target;

  /**
   * Kept apart from target.titleLeft so unbind can still remove the listener after the activity's
   * field has been nulled. Each *View field below follows the same rule.
   */
  private View titleLeftView;

  private View tempLinUserView;

  private View saveLinUserView;

  private View homeLinUserView;

  private View heatLinUserView;

  private View coolLinUserView;

  private View screenLinUserView;

  private View holdLinUserView;

  private View adaptiveLinUserView;

  @UiThread
  public UserPreActivity_ViewBinding(UserPreActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window. The content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPreActivity_ViewBinding(final UserPreActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is missing, so a layout
    // without the view fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and fails with the same
    // description if the layout uses another type.
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been handled on the main thread, so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views share this one handler, and the activity tells them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    // Title and the *Pre text views are only bound and get no listener, so they need no stored
    // View field.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.tempUnitPre = Utils.findRequiredViewAsType(source, R.id.temp_unit_pre, "field 'tempUnitPre'", TextView.class);
    // Each row repeats the title_left steps in the same order: find, cast, store for unbind, then
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.temp_lin_user, "field 'tempLinUser' and method 'onViewClicked'");
    target.tempLinUser = Utils.castView(view, R.id.temp_lin_user, "field 'tempLinUser'", LinearLayout.class);
    tempLinUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.savePre = Utils.findRequiredViewAsType(source, R.id.save_pre, "field 'savePre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_lin_user, "field 'saveLinUser' and method 'onViewClicked'");
    target.saveLinUser = Utils.castView(view, R.id.save_lin_user, "field 'saveLinUser'", LinearLayout.class);
    saveLinUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homePre = Utils.findRequiredViewAsType(source, R.id.home_pre, "field 'homePre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_lin_user, "field 'homeLinUser' and method 'onViewClicked'");
    target.homeLinUser = Utils.castView(view, R.id.home_lin_user, "field 'homeLinUser'", LinearLayout.class);
    homeLinUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heatPre = Utils.findRequiredViewAsType(source, R.id.heat_pre, "field 'heatPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heat_lin_user, "field 'heatLinUser' and method 'onViewClicked'");
    target.heatLinUser = Utils.castView(view, R.id.heat_lin_user, "field 'heatLinUser'", LinearLayout.class);
    heatLinUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coolPre = Utils.findRequiredViewAsType(source, R.id.cool_pre, "field 'coolPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cool_lin_user, "field 'coolLinUser' and method 'onViewClicked'");
    target.coolLinUser = Utils.castView(view, R.id.cool_lin_user, "field 'coolLinUser'", LinearLayout.class);
    coolLinUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.screenPre = Utils.findRequiredViewAsType(source, R.id.screen_pre, "field 'screenPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screen_lin_user, "field 'screenLinUser' and method 'onViewClicked'");
    target.screenLinUser = Utils.castView(view, R.id.screen_lin_user, "field 'screenLinUser'", LinearLayout.class);
    screenLinUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.adaptivePre = Utils.findRequiredViewAsType(source, R.id.adaptive_pre, "field 'adaptivePre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adaptive_lin_user, "field 'adaptiveLinUser' and method 'onViewClicked'");
    target.adaptiveLinUser = Utils.castView(view, R.id.adaptive_lin_user, "field 'adaptiveLinUser'", LinearLayout.class);
    adaptiveLinUserView = view;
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
    // Reads the target into a local and clears the field before any other work, so a repeated call
    // sees null.
    UserPreActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means it no longer holds references to the views once unbound.
    target.titleLeft = null;
    target.Title = null;
    target.tempUnitPre = null;
    target.tempLinUser = null;
    target.savePre = null;
    target.saveLinUser = null;
    target.homePre = null;
    target.homeLinUser = null;
    target.heatPre = null;
    target.heatLinUser = null;
    target.coolPre = null;
    target.coolLinUser = null;
    target.screenPre = null;
    target.screenLinUser = null;
    target.holdPre = null;
    target.holdLinUser = null;
    target.adaptivePre = null;
    target.adaptiveLinUser = null;

    // Removing each listener drops the anonymous listener and, through it, the view's reference to
    // the target.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tempLinUserView.setOnClickListener(null);
    tempLinUserView = null;
    saveLinUserView.setOnClickListener(null);
    saveLinUserView = null;
    homeLinUserView.setOnClickListener(null);
    homeLinUserView = null;
    heatLinUserView.setOnClickListener(null);
    heatLinUserView = null;
    coolLinUserView.setOnClickListener(null);
    coolLinUserView = null;
    screenLinUserView.setOnClickListener(null);
    screenLinUserView = null;
    holdLinUserView.setOnClickListener(null);
    holdLinUserView = null;
    adaptiveLinUserView.setOnClickListener(null);
    adaptiveLinUserView = null;
  }
}
