/*
 * Binds VacationDRActivity's view fields to their layout ids and sends clicks on the back arrow,
 * date row and time row to onViewClicked through debouncing listeners. unbind reverses this once:
 * it nulls every bound field and detaches the three click listeners, and a second call throws.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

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

public class VacationDRActivity_ViewBinding implements Unbinder {
  private VacationDRActivity target;

  private View titleLeftView;

  private View dateLinView;

  private View timeLinView;

  @UiThread
  public VacationDRActivity_ViewBinding(VacationDRActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VacationDRActivity_ViewBinding(final VacationDRActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the view is kept in titleLeftView so unbind can
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views are bound without click handling; a missing id or a wrong view type makes
    // binding fail.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.dateVacation = Utils.findRequiredViewAsType(source, R.id.date_vacation, "field 'dateVacation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_lin, "field 'dateLin' and method 'onViewClicked'");
    target.dateLin = Utils.castView(view, R.id.date_lin, "field 'dateLin'", LinearLayout.class);
    dateLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TimeVacation = Utils.findRequiredViewAsType(source, R.id.Time_vacation, "field 'TimeVacation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_lin, "field 'timeLin' and method 'onViewClicked'");
    target.timeLin = Utils.castView(view, R.id.time_lin, "field 'timeLin'", LinearLayout.class);
    timeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dataTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dataTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VacationDRActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a repeated unbind throws instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.dateVacation = null;
    target.dateLin = null;
    target.TimeVacation = null;
    target.timeLin = null;
    target.dataTv = null;
    target.timeTv = null;

    // The listeners capture the activity, so they are removed along with the view references.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    dateLinView.setOnClickListener(null);
    dateLinView = null;
    timeLinView.setOnClickListener(null);
    timeLinView = null;
  }
}
