/*
 * Binds SensorsAskActivity's close image and routes its debounced clicks to onViewClicked, which
 * finishes the activity; unbind clears the field and the listener, and throws if called twice.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class SensorsAskActivity_ViewBinding implements Unbinder {
  private SensorsAskActivity target;

  private View viewClose;

  @UiThread
  public SensorsAskActivity_ViewBinding(SensorsAskActivity target) {
    // Searches from the window's decor view, so the close id must be in the activity's layout or
    // binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorsAskActivity_ViewBinding(final SensorsAskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorsAskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;

    // Removing the listener drops the reference to the activity that the anonymous class holds.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
