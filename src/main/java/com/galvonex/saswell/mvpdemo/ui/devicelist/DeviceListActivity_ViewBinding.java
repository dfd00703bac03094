/*
 * Binds DeviceListActivity to its layout: the constructor finds the title bar views and the device
 * RecyclerView under a root view, stores them in the activity's fields, and sends clicks on the
 * left and right title icons to the activity's onViewClicked. The two clickable views are also
 * kept here so unbind can remove their listeners after it clears the activity's fields.
 */
package com.galvonex.saswell.mvpdemo.ui.devicelist;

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

public class DeviceListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DeviceListActivity target;

  /**
   * Left title icon, kept only so unbind can remove its click listener.
   */
  private View view7f08020e;

  private View view7f08020f;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListActivity_ViewBinding(final DeviceListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view7f08020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
    view7f08020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);
    target.recycleDeviceList = Utils.findRequiredViewAsType(source, R.id.recycle_deviceList, "field 'recycleDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.titleRight = null;
    target.titleBg = null;
    target.recycleDeviceList = null;

    view7f08020e.setOnClickListener(null);
    view7f08020e = null;
    view7f08020f.setOnClickListener(null);
    view7f08020f = null;
  }
}
