/*
 * Connects a VacationDetailsActivity to its layout with ButterKnife. The constructor finds every
 * annotated view by id and writes it into the matching target field. It also gives six clickable
 * views debounced listeners that all call target.onViewClicked, which switches on the view id: the
 * two title icons, the depart, return and temperature rows, and the save button. Those six views
 * are also held in fields here so that unbind can remove each listener; unbind nulls every target
 * field and can run only once.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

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

public class VacationDetailsActivity_ViewBinding implements Unbinder {
  private VacationDetailsActivity target;

  private View view7f08020e;

  private View view7f08020f;

  private View view7f0800be;

  private View view7f08019d;

  private View view7f0801f8;

  private View view7f0801b3;

  @UiThread
  public VacationDetailsActivity_ViewBinding(VacationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VacationDetailsActivity_ViewBinding(final VacationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing from the
    // layout, so a renamed id fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view7f08020e = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted re-enable runs,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and need no field here.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
    view7f08020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.departVacation = Utils.findRequiredViewAsType(source, R.id.depart_vacation, "field 'departVacation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.depart_lin, "field 'departLin' and method 'onViewClicked'");
    target.departLin = Utils.castView(view, R.id.depart_lin, "field 'departLin'", LinearLayout.class);
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.returnVacation = Utils.findRequiredViewAsType(source, R.id.return_vacation, "field 'returnVacation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_lin, "field 'returnLin' and method 'onViewClicked'");
    target.returnLin = Utils.castView(view, R.id.return_lin, "field 'returnLin'", LinearLayout.class);
    view7f08019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These temperature texts are the ones that onReturnTemp overwrites and toSaveVacation reads
    // back.
    target.heatTemp = Utils.findRequiredViewAsType(source, R.id.heat_temp, "field 'heatTemp'", TextView.class);
    target.coolTemp = Utils.findRequiredViewAsType(source, R.id.cool_temp, "field 'coolTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.temp_lin, "field 'tempLin' and method 'onViewClicked'");
    target.tempLin = Utils.castView(view, R.id.temp_lin, "field 'tempLin'", LinearLayout.class);
    view7f0801f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_vacation, "field 'saveVacation' and method 'onViewClicked'");
    target.saveVacation = Utils.castView(view, R.id.save_vacation, "field 'saveVacation'", Button.class);
    view7f0801b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Order matters: the target is detached first so that a repeated call throws, then the fields
   * are nulled, then the listeners are removed from the views kept above.
   */
  @Override
  @CallSuper
  public void unbind() {
    VacationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.titleRight = null;
    target.departVacation = null;
    target.departLin = null;
    target.returnVacation = null;
    target.returnLin = null;
    target.heatTemp = null;
    target.coolTemp = null;
    target.tempLin = null;
    target.saveVacation = null;

    // Removing each listener drops the reference to the activity that the view held through its
    // anonymous listener.
    view7f08020e.setOnClickListener(null);
    view7f08020e = null;
    view7f08020f.setOnClickListener(null);
    view7f08020f = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f08019d.setOnClickListener(null);
    view7f08019d = null;
    view7f0801f8.setOnClickListener(null);
    view7f0801f8 = null;
    view7f0801b3.setOnClickListener(null);
    view7f0801b3 = null;
  }
}
