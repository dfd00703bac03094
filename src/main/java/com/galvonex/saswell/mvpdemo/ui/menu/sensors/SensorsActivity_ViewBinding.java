/*
 * Connects SensorsActivity's @BindView fields and its onViewClicked handler to the views of the
 * inflated layout, and undoes that link on unbind. The constructor looks up each view by id,
 * checks its type and stores it in the activity. The four clickable views also get a debounced
 * click listener and are kept in private fields so unbind can remove those listeners. After unbind
 * clears the activity's fields, a second call throws.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

public class SensorsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SensorsActivity target;

  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewSwitchSmart;

  private View viewSwitchFollow;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public SensorsActivity_ViewBinding(SensorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorsActivity_ViewBinding(final SensorsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    viewTitleLeft = view;
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable task it posts, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchSmart_sensors, "field 'switchSmartSensors' and method 'onViewClicked'");
    // castView throws if the view is not a SwitchButtonWX, so the layout must use that widget for
    // both switch ids.
    target.switchSmartSensors = Utils.castView(view, R.id.switchSmart_sensors, "field 'switchSmartSensors'", SwitchButtonWX.class);
    viewSwitchSmart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchFollow_sensors, "field 'switchFollowSensors' and method 'onViewClicked'");
    target.switchFollowSensors = Utils.castView(view, R.id.switchFollow_sensors, "field 'switchFollowSensors'", SwitchButtonWX.class);
    viewSwitchFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerSensors = Utils.findRequiredViewAsType(source, R.id.recycler_sensors, "field 'recyclerSensors'", RecyclerView.class);
    target.nameSensors = Utils.findRequiredViewAsType(source, R.id.name_sensors, "field 'nameSensors'", TextView.class);
    target.statusSensors = Utils.findRequiredViewAsType(source, R.id.status_sensors, "field 'statusSensors'", TextView.class);
    target.imgSensors = Utils.findRequiredViewAsType(source, R.id.img_sensors, "field 'imgSensors'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorsActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.titleRight = null;
    target.switchSmartSensors = null;
    target.switchFollowSensors = null;
    target.recyclerSensors = null;
    target.nameSensors = null;
    target.statusSensors = null;
    target.imgSensors = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewSwitchSmart.setOnClickListener(null);
    viewSwitchSmart = null;
    viewSwitchFollow.setOnClickListener(null);
    viewSwitchFollow = null;
  }
}
