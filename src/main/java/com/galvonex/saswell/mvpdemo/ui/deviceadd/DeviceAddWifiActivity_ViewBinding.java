/*
 * Connects the views of DeviceAddWifiActivity to its fields and click handler, and undoes that on
 * unbind. The two-argument constructor finds each view by id under source, casts it to the field's
 * type and stores it on the target. title_left, password_img and setting_wifi also get a
 * debouncing listener that forwards to onViewClicked. Those three views are kept in private fields
 * so unbind can detach their listeners after the target's fields are nulled.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class DeviceAddWifiActivity_ViewBinding implements Unbinder {
  private DeviceAddWifiActivity target;

  private View viewTitleLeft;
  private View viewPasswordImg;
  private View viewSettingWifi;

  @UiThread
  public DeviceAddWifiActivity_ViewBinding(DeviceAddWifiActivity target) {
    // Uses the activity's window decor view as the search root, so any view in its content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAddWifiActivity_ViewBinding(final DeviceAddWifiActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the id is absent, and the cast fails if the
    // view has another type.
    target.titleLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'"), R.id.title_left, "field 'titleLeft'", ImageView.class);
    viewTitleLeft = view;
    // Rapid repeat clicks are collapsed into one call of onViewClicked, which receives the clicked
    // view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.recyclerWifi = Utils.findRequiredViewAsType(source, R.id.recycler_wifi, "field 'recyclerWifi'", RecyclerView.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
    target.passwordImg = Utils.castView(view = Utils.findRequiredView(source, R.id.password_img, "field 'passwordImg' and method 'onViewClicked'"), R.id.password_img, "field 'passwordImg'", ImageView.class);
    viewPasswordImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingWifi = Utils.castView(view = Utils.findRequiredView(source, R.id.setting_wifi, "field 'settingWifi' and method 'onViewClicked'"), R.id.setting_wifi, "field 'settingWifi'", Button.class);
    viewSettingWifi = view;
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
    DeviceAddWifiActivity target = this.target;
    // Calling unbind a second time throws, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.recyclerWifi = null;
    target.passwordEdt = null;
    target.passwordImg = null;
    target.settingWifi = null;

    // Detaching the listeners keeps the views from calling into the activity after unbinding.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewPasswordImg.setOnClickListener(null);
    viewPasswordImg = null;
    viewSettingWifi.setOnClickListener(null);
    viewSettingWifi = null;
  }
}
