/*
 * Connects SystemActivity's view fields and click handler to its layout, and undoes that on
 * unbind. The constructor finds each required view under source, casts it to the field's type and
 * stores it. The title, mode, fan and ventilator rows also get a debouncing click listener that
 * forwards to onViewClicked. Those four views are kept here so unbind can remove their listeners
 * after nulling the activity's fields. Each binding can be unbound once.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.system;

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

public class SystemActivity_ViewBinding implements Unbinder {
  private SystemActivity target;

  private View titleLeftView;

  private View modeLinView;

  private View fanLinView;

  private View addVenLinView;

  @UiThread
  public SystemActivity_ViewBinding(SystemActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemActivity_ViewBinding(final SystemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.modeSystem = Utils.findRequiredViewAsType(source, R.id.mode_system, "field 'modeSystem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mode_lin, "field 'modeLin' and method 'onViewClicked'");
    target.modeLin = Utils.castView(view, R.id.mode_lin, "field 'modeLin'", LinearLayout.class);
    modeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fanSystem = Utils.findRequiredViewAsType(source, R.id.fan_system, "field 'fanSystem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fan_lin, "field 'fanLin' and method 'onViewClicked'");
    target.fanLin = Utils.castView(view, R.id.fan_lin, "field 'fanLin'", LinearLayout.class);
    fanLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addHumLin = Utils.findRequiredViewAsType(source, R.id.add_hum_lin, "field 'addHumLin'", LinearLayout.class);
    target.addDehumLin = Utils.findRequiredViewAsType(source, R.id.add_dehum_lin, "field 'addDehumLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_ven_lin, "field 'addVenLin' and method 'onViewClicked'");
    target.addVenLin = Utils.castView(view, R.id.add_ven_lin, "field 'addVenLin'", LinearLayout.class);
    addVenLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addHumSwitch = Utils.findRequiredViewAsType(source, R.id.add_hum_switch, "field 'addHumSwitch'", SwitchButtonWX.class);
    target.addDehumSwitch = Utils.findRequiredViewAsType(source, R.id.add_dehum_switch, "field 'addDehumSwitch'", SwitchButtonWX.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.modeSystem = null;
    target.modeLin = null;
    target.fanSystem = null;
    target.fanLin = null;
    target.addHumLin = null;
    target.addDehumLin = null;
    target.addVenLin = null;
    target.addHumSwitch = null;
    target.addDehumSwitch = null;

    // Clearing the listeners drops their reference to the activity, which each anonymous listener
    // holds.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    modeLinView.setOnClickListener(null);
    modeLinView = null;
    fanLinView.setOnClickListener(null);
    fanLinView = null;
    addVenLinView.setOnClickListener(null);
    addVenLinView = null;
  }
}
