/*
 * Binds AboutActivity's eight view fields from its layout and forwards clicks on the back arrow
 * and the new-MCU prompt to onViewClicked. Lookups fail if an id is missing or the view has
 * another type. unbind nulls every field and removes both listeners, and it throws if called
 * twice.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewTitleLeft;
  private View viewNewMcu;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searching from the decor view needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // title_left and new_mcu are the only clickable views, so only these two are also kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    viewTitleLeft = view;
    // Debouncing lets one click through until its reset runs on the main thread, so a quick double
    // tap does not finish twice or open the OTA screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need just a typed lookup; the binding keeps no reference of its own to
    // them.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.nameAbout = Utils.findRequiredViewAsType(source, R.id.name_about, "field 'nameAbout'", TextView.class);
    target.softwareAbout = Utils.findRequiredViewAsType(source, R.id.software_about, "field 'softwareAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_mcu, "field 'newMcu' and method 'onViewClicked'");
    target.newMcu = Utils.castView(view, R.id.new_mcu, "field 'newMcu'", TextView.class);
    viewNewMcu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hardAbout = Utils.findRequiredViewAsType(source, R.id.hard_about, "field 'hardAbout'", TextView.class);
    target.firmwareAbout = Utils.findRequiredViewAsType(source, R.id.firmware_about, "field 'firmwareAbout'", TextView.class);
    target.emailAbout = Utils.findRequiredViewAsType(source, R.id.email_about, "field 'emailAbout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A null target marks bindings already cleared, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.nameAbout = null;
    target.softwareAbout = null;
    target.newMcu = null;
    target.hardAbout = null;
    target.firmwareAbout = null;
    target.emailAbout = null;

    // Removing the listeners breaks their link back to the activity held inside each anonymous
    // class.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewNewMcu.setOnClickListener(null);
    viewNewMcu = null;
  }
}
