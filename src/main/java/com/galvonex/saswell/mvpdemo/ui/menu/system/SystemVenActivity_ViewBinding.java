/*
 * Looks up the required views of SystemVenActivity inside a root view, casts them and stores them
 * in the activity's fields. Clicks on the back icon and the three row layouts all go to the
 * activity's single onViewClicked, which has to tell them apart by view id. The view references
 * kept here exist only so unbind can later detach those four listeners. unbind then nulls both the
 * activity fields and these references, and may run only once.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class SystemVenActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  private SystemVenActivity target;

  /**
   * Held apart from target.titleLeft so unbind can still remove its listener after the activity
   * field is nulled; the same holds for the three row views below.
   */
  private View titleLeftView;

  private View runLinView;

  private View minLinView;

  private View coolLinView;

  @UiThread
  public SystemVenActivity_ViewBinding(SystemVenActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemVenActivity_ViewBinding(final SystemVenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // not in the hierarchy, and castView below throws likewise if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener drops a further click that arrives before the next main-loop pass,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.run_lin, "field 'runLin' and method 'onViewClicked'");
    target.runLin = Utils.castView(view, R.id.run_lin, "field 'runLin'", LinearLayout.class);
    runLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.min_lin, "field 'minLin' and method 'onViewClicked'");
    target.minLin = Utils.castView(view, R.id.min_lin, "field 'minLin'", LinearLayout.class);
    minLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cool_lin, "field 'coolLin' and method 'onViewClicked'");
    target.coolLin = Utils.castView(view, R.id.cool_lin, "field 'coolLin'", LinearLayout.class);
    coolLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.runTv = Utils.findRequiredViewAsType(source, R.id.run_tv, "field 'runTv'", TextView.class);
    target.minTv = Utils.findRequiredViewAsType(source, R.id.min_tv, "field 'minTv'", TextView.class);
    target.venMode = Utils.findRequiredViewAsType(source, R.id.ven_mode, "field 'venMode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemVenActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.runLin = null;
    target.minLin = null;
    target.coolLin = null;
    target.runTv = null;
    target.minTv = null;
    target.venMode = null;

    // Clearing the listener releases the anonymous listener, which captures the activity, so these
    // views no longer keep it reachable.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    runLinView.setOnClickListener(null);
    runLinView = null;
    minLinView.setOnClickListener(null);
    minLinView = null;
    coolLinView.setOnClickListener(null);
    coolLinView = null;
  }
}
