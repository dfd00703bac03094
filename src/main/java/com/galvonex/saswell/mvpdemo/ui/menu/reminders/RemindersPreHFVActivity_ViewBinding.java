/*
 * Binds the reminder activity's seven view fields to their layout ids and routes clicks on the
 * back arrow, frequency row and date row to onViewClicked. The one-argument constructor searches
 * the window's decor view. unbind clears the fields and the three click listeners, and it can run
 * only once per binding.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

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
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

public class RemindersPreHFVActivity_ViewBinding implements Unbinder {
  private RemindersPreHFVActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View titleLeftClickView;

  private View frequencyLinClickView;

  private View lastLinClickView;

  @UiThread
  public RemindersPreHFVActivity_ViewBinding(RemindersPreHFVActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindersPreHFVActivity_ViewBinding(final RemindersPreHFVActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is missing
    // from the layout, and castView throws when the view has another type.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open the
    // next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in one call.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.swRemindersHfv = Utils.findRequiredViewAsType(source, R.id.sw_reminders_hfv, "field 'swRemindersHfv'", SwitchButtonWX.class);
    target.frequencyTime = Utils.findRequiredViewAsType(source, R.id.frequency_time, "field 'frequencyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frequency_lin, "field 'frequencyLin' and method 'onViewClicked'");
    target.frequencyLin = Utils.castView(view, R.id.frequency_lin, "field 'frequencyLin'", LinearLayout.class);
    frequencyLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lastTime = Utils.findRequiredViewAsType(source, R.id.last_time, "field 'lastTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.last_lin, "field 'lastLin' and method 'onViewClicked'");
    target.lastLin = Utils.castView(view, R.id.last_lin, "field 'lastLin'", LinearLayout.class);
    lastLinClickView = view;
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
    RemindersPreHFVActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.swRemindersHfv = null;
    target.frequencyTime = null;
    target.frequencyLin = null;
    target.lastTime = null;
    target.lastLin = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    frequencyLinClickView.setOnClickListener(null);
    frequencyLinClickView = null;
    lastLinClickView.setOnClickListener(null);
    lastLinClickView = null;
  }
}
