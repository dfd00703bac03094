/*
 * Binds UserPreTempActivity's widgets by id and routes clicks on the back arrow and both radio
 * buttons to onViewClicked. The two-argument constructor looks up each required view in the given
 * root and casts it into the matching activity field. It keeps the three clickable views in fields
 * so unbind can later detach their listeners. unbind clears every field it set and works only
 * once; a second call throws IllegalStateException.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class UserPreTempActivity_ViewBinding implements Unbinder {
  private UserPreTempActivity target;

  private View view2131231246;

  private View view2131230734;

  private View view2131230726;

  @UiThread
  public UserPreTempActivity_ViewBinding(UserPreTempActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPreTempActivity_ViewBinding(final UserPreTempActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131231246 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title has no listener, so it is only assigned and not kept for unbind.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Fahrenheit, "field 'Fahrenheit' and method 'onViewClicked'");
    target.Fahrenheit = Utils.castView(view, R.id.Fahrenheit, "field 'Fahrenheit'", RadioButton.class);
    view2131230734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Celsius, "field 'Celsius' and method 'onViewClicked'");
    target.Celsius = Utils.castView(view, R.id.Celsius, "field 'Celsius'", RadioButton.class);
    view2131230726 = view;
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
    UserPreTempActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.Fahrenheit = null;
    target.Celsius = null;

    // Detaching the listeners drops their references to the activity.
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131230734.setOnClickListener(null);
    view2131230734 = null;
    view2131230726.setOnClickListener(null);
    view2131230726 = null;
  }
}
