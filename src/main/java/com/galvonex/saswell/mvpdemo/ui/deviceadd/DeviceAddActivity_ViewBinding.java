/*
 * Binds DeviceAddActivity's views and click handlers from a view tree and releases them in unbind.
 * The constructor looks up each required view by id and casts it into the activity's field. For
 * the three clickable views, it also keeps the view and installs a debouncing listener that
 * forwards to onViewClicked. unbind can run only once. It drops the target reference, nulls the
 * activity's fields and removes the listeners.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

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
import com.galvonex.saswell.mvpdemo.widget.LinkButView;

public class DeviceAddActivity_ViewBinding implements Unbinder {
  private DeviceAddActivity target;

  private View titleLeftClickView;

  private View problemDeviceClickView;

  private View settingDeviceClickView;

  @UiThread
  public DeviceAddActivity_ViewBinding(DeviceAddActivity target) {
    // The window's decor view is used as the root, so the activity's content has to be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAddActivity_ViewBinding(final DeviceAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the
    // description string names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    // The view is kept so unbind can remove its listener later.
    titleLeftClickView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", LinkButView.class);
    view = Utils.findRequiredView(source, R.id.problem_device, "field 'problemDevice' and method 'onViewClicked'");
    target.problemDevice = Utils.castView(view, R.id.problem_device, "field 'problemDevice'", TextView.class);
    problemDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_device, "field 'settingDevice' and method 'onViewClicked'");
    target.settingDevice = Utils.castView(view, R.id.setting_device, "field 'settingDevice'", Button.class);
    settingDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAddActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.link = null;
    target.problemDevice = null;
    target.settingDevice = null;

    // The listeners are removed so the views stop referring to the activity through them.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    problemDeviceClickView.setOnClickListener(null);
    problemDeviceClickView = null;
    settingDeviceClickView.setOnClickListener(null);
    settingDeviceClickView = null;
  }
}
