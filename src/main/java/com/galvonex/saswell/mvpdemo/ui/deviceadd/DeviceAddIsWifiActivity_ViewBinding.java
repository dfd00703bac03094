/*
 * Attaches the connect-Wi-Fi screen's views, including the LinkButView animation, to
 * DeviceAddIsWifiActivity with Butter Knife. It forwards clicks on the back image and the continue
 * button to onViewClicked. All seven views must be present in the layout. unbind clears them,
 * detaches both listeners and may run only once per binding.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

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
import com.galvonex.saswell.mvpdemo.widget.LinkButView;

public class DeviceAddIsWifiActivity_ViewBinding implements Unbinder {
  private DeviceAddIsWifiActivity target;

  private View view2131231246;

  private View view2131230883;

  @UiThread
  public DeviceAddIsWifiActivity_ViewBinding(DeviceAddIsWifiActivity target) {
    // The single-argument form binds against the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAddIsWifiActivity_ViewBinding(final DeviceAddIsWifiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131231246 = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);
    target.hide = Utils.findRequiredViewAsType(source, R.id.hide, "field 'hide'", ImageView.class);
    // Cast to the app's own LinkButView, so the layout must declare that class for this id or
    // binding throws.
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", LinkButView.class);
    view = Utils.findRequiredView(source, R.id.continues, "field 'continues' and method 'onViewClicked'");
    target.continues = Utils.castView(view, R.id.continues, "field 'continues'", Button.class);
    // Kept so unbind can detach the continue button's listener.
    view2131230883 = view;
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
    DeviceAddIsWifiActivity target = this.target;
    // this.target is cleared first, so a repeated call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.titleRight = null;
    target.titleBg = null;
    target.hide = null;
    target.link = null;
    target.continues = null;

    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
  }
}
