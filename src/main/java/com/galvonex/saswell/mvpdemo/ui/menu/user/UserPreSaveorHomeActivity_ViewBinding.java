/*
 * Binds the title bar, the two value labels and the two seek bars of a UserPreSaveorHomeActivity,
 * and sends taps on the back icon to onViewClicked. The constructor fills each field from the
 * views under the given root and fails when a view is missing or has a different type. unbind
 * nulls every bound field and removes the one click listener it attached. It also throws on a
 * second call, because the target is cleared the first time.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class UserPreSaveorHomeActivity_ViewBinding implements Unbinder {
  private UserPreSaveorHomeActivity target;

  private View view2131691306;

  @UiThread
  public UserPreSaveorHomeActivity_ViewBinding(UserPreSaveorHomeActivity target) {
    // With no root given, the window's decor view is used, so lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPreSaveorHomeActivity_ViewBinding(final UserPreSaveorHomeActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source, so its view is found once, cast, and
    // stored for unbind to use.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131691306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // These views only fill fields and have no listeners, so unbind only has to null them.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);
    target.heatPreUser = Utils.findRequiredViewAsType(source, R.id.heat_pre_user, "field 'heatPreUser'", TextView.class);
    target.seekHeat = Utils.findRequiredViewAsType(source, R.id.seek_heat, "field 'seekHeat'", SeekBar.class);
    target.coolPreUser = Utils.findRequiredViewAsType(source, R.id.cool_pre_user, "field 'coolPreUser'", TextView.class);
    target.seekCool = Utils.findRequiredViewAsType(source, R.id.seek_cool, "field 'seekCool'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPreSaveorHomeActivity target = this.target;
    // A repeated unbind stops here, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.titleBg = null;
    target.heatPreUser = null;
    target.seekHeat = null;
    target.coolPreUser = null;
    target.seekCool = null;

    // Only the back icon received a listener, so it is the only one that needs removing.
    view2131691306.setOnClickListener(null);
    view2131691306 = null;
  }
}
