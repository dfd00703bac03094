/*
 * Binds VolumeActivity's views by id from its window's decor view or from a given root, and wires
 * the back arrow's click to onViewClicked through a debouncing listener. unbind reverses this by
 * nulling the activity's fields and detaching the click listener. A binding can be cleared only
 * once.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.volume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

public class VolumeActivity_ViewBinding implements Unbinder {
  private VolumeActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View titleLeftClickView;

  @UiThread
  public VolumeActivity_ViewBinding(VolumeActivity target) {
    // Uses the activity's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolumeActivity_ViewBinding(final VolumeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looks up the view and casts it to the field's type in one step.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.seekVolume = Utils.findRequiredViewAsType(source, R.id.seek_volume, "field 'seekVolume'", SeekBar.class);
    target.swVolume = Utils.findRequiredViewAsType(source, R.id.sw_volume, "field 'swVolume'", SwitchButtonWX.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolumeActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.seekVolume = null;
    target.swVolume = null;

    // Detaching the listener stops later taps from calling back into the released activity.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}
