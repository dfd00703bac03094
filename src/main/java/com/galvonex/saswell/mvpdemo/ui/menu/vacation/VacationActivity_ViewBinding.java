/*
 * Connects VacationActivity's view fields and click handling to its layout. The constructor finds
 * each required view under the given root, casts it and assigns it to the activity. Clicks on
 * title_left and title_right go to onViewClicked through debouncing listeners. The two clickable
 * views are kept so that unbind can remove their listeners, and unbind clears the activity's view
 * fields and may run only once.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class VacationActivity_ViewBinding implements Unbinder {
  private VacationActivity target;

  private View view2131231246;

  private View view2131231247;

  @UiThread
  public VacationActivity_ViewBinding(VacationActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VacationActivity_ViewBinding(final VacationActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is missing; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131231246 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession before passing one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.recyclerVacation = Utils.findRequiredViewAsType(source, R.id.recycler_vacation, "field 'recyclerVacation'", RecyclerView.class);
    target.noVacation = Utils.findRequiredViewAsType(source, R.id.no_vacation, "field 'noVacation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VacationActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.titleRight = null;
    target.recyclerVacation = null;
    target.noVacation = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
  }
}
