/*
 * Binds the Wi-Fi failure screen's views to DeviceAddErrorActivity with Butter Knife and sends
 * clicks on the back image and the try-again button to its onViewClicked. The constructor fills
 * the @BindView fields that initView and the registration callbacks use. unbind clears those
 * fields again, which is why the failure callback checks bindError for null.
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

public class DeviceAddErrorActivity_ViewBinding implements Unbinder {
  private DeviceAddErrorActivity target;

  private View view2131231246;

  private View view2131231253;

  @UiThread
  public DeviceAddErrorActivity_ViewBinding(DeviceAddErrorActivity target) {
    // Searches from the decor view. A missing id, or a view of the wrong class, throws with the
    // field's name in the message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAddErrorActivity_ViewBinding(final DeviceAddErrorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131231246 = view;
    // Debounced, so repeated taps in quick succession call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.errorWifi = Utils.findRequiredViewAsType(source, R.id.error_wifi, "field 'errorWifi'", TextView.class);
    target.bindError = Utils.findRequiredViewAsType(source, R.id.bind_error, "field 'bindError'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.try_Again, "field 'tryAgain' and method 'onViewClicked'");
    target.tryAgain = Utils.castView(view, R.id.try_Again, "field 'tryAgain'", Button.class);
    // The try-again view is kept in its own field because unbind must detach its listener after
    // the activity's fields have been cleared.
    view2131231253 = view;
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
    DeviceAddErrorActivity target = this.target;
    // this.target is nulled before the fields are cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.errorWifi = null;
    target.bindError = null;
    target.error = null;
    target.tryAgain = null;

    // Detaching both listeners stops the views from keeping a reference to the activity through
    // the click classes.
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
  }
}
