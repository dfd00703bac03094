/*
 * Connects the bind-error screen's layout to its activity with Butter Knife. The constructor finds
 * each required view under the source view, casts it and stores it in the activity's fields, then
 * sends clicks on the back image and the try-again button to the activity's onViewClicked. unbind
 * undoes all of it and can run once. The two clickable views are also kept in this object's own
 * fields so their listeners can be detached later.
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

public class DeviceAddBindErrorActivity_ViewBinding implements Unbinder {
  private DeviceAddBindErrorActivity target;

  private View view2131231246;

  private View view2131231254;

  @UiThread
  public DeviceAddBindErrorActivity_ViewBinding(DeviceAddBindErrorActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content. A missing id makes the lookup throw an exception whose message
    // includes the quoted field description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAddBindErrorActivity_ViewBinding(final DeviceAddBindErrorActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131231246 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts its reset, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.errorBindLin = Utils.findRequiredViewAsType(source, R.id.error_bind_lin, "field 'errorBindLin'", LinearLayout.class);
    target.errorBindText = Utils.findRequiredViewAsType(source, R.id.error_bind_text, "field 'errorBindText'", TextView.class);
    target.errorBind = Utils.findRequiredViewAsType(source, R.id.error_bind, "field 'errorBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.try_Again_Bind, "field 'tryAgainBind' and method 'onViewClicked'");
    target.tryAgainBind = Utils.castView(view, R.id.try_Again_Bind, "field 'tryAgainBind'", Button.class);
    view2131231254 = view;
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
    DeviceAddBindErrorActivity target = this.target;
    // A second call fails here instead of passing silently. Clearing this.target on the next line
    // is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.errorBindLin = null;
    target.errorBindText = null;
    target.errorBind = null;
    target.tryAgainBind = null;

    // Removing the listeners means the views no longer hold anonymous classes that reference the
    // activity.
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
  }
}
