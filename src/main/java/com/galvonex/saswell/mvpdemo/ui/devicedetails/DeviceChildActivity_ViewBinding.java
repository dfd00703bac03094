/*
 * Binds DeviceChildActivity's views and back-arrow click: the constructor looks up each id under
 * the source view, fills the target's fields and wires the click to onViewClicked, and unbind
 * clears them all again. The one-argument constructor uses the window's decor view as the source.
 */
package com.galvonex.saswell.mvpdemo.ui.devicedetails;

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

public class DeviceChildActivity_ViewBinding implements Unbinder {
  private DeviceChildActivity target;

  private View titleLeftView;

  @UiThread
  public DeviceChildActivity_ViewBinding(DeviceChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceChildActivity_ViewBinding(final DeviceChildActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names the field and method to help
    // trace a layout mismatch.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap on the
    // arrow calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.attachDeviceChildImg = Utils.findRequiredViewAsType(source, R.id.attach_device_child_img, "field 'attachDeviceChildImg'", ImageView.class);
    target.attachDeviceChildText = Utils.findRequiredViewAsType(source, R.id.attach_device_child_text, "field 'attachDeviceChildText'", TextView.class);
    target.attachDeviceChildLin = Utils.findRequiredViewAsType(source, R.id.attach_device_child_lin, "field 'attachDeviceChildLin'", LinearLayout.class);
    target.recyclerChild = Utils.findRequiredViewAsType(source, R.id.recycler_child, "field 'recyclerChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChildActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.attachDeviceChildImg = null;
    target.attachDeviceChildText = null;
    target.attachDeviceChildLin = null;
    target.recyclerChild = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
