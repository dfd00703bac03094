/*
 * Connects OTAActivity's view fields to the views in its layout and routes clicks on the back
 * arrow and the upgrade button to onViewClicked. unbind reverses both. Each lookup throws if the
 * id is missing or the view has the wrong type. The two clickable views are kept so their
 * listeners can be removed later.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.about;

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
import com.galvonex.saswell.mvpdemo.widget.RoundProgress;

public class OTAActivity_ViewBinding implements Unbinder {
  private OTAActivity target;

  private View titleLeftClick;
  private View upgradeOtaClick;

  @UiThread
  public OTAActivity_ViewBinding(OTAActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTAActivity_ViewBinding(final OTAActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClick = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_ota, "field 'upgradeOta' and method 'onViewClicked'");
    target.upgradeOta = Utils.castView(view, R.id.upgrade_ota, "field 'upgradeOta'", Button.class);
    upgradeOtaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RoundOTA = Utils.findRequiredViewAsType(source, R.id.RoundOTA, "field 'RoundOTA'", RoundProgress.class);
    target.otaPoint = Utils.findRequiredViewAsType(source, R.id.ota_point, "field 'otaPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTAActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.upgradeOta = null;
    target.RoundOTA = null;
    target.otaPoint = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    titleLeftClick.setOnClickListener(null);
    titleLeftClick = null;
    upgradeOtaClick.setOnClickListener(null);
    upgradeOtaClick = null;
  }
}
