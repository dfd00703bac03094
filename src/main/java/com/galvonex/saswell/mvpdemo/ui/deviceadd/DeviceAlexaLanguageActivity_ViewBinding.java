/*
 * Binds the views of DeviceAlexaLanguageActivity to its fields and sends clicks on the two
 * language buttons and the next button to onViewClicked. The title views are only looked up and
 * cast, with no listener. The three clickable views are also kept here so unbind can detach their
 * listeners.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class DeviceAlexaLanguageActivity_ViewBinding implements Unbinder {
  private DeviceAlexaLanguageActivity target;

  private View viewUs;
  private View viewUc;
  private View viewAlexaLanguageNext;

  @UiThread
  public DeviceAlexaLanguageActivity_ViewBinding(DeviceAlexaLanguageActivity target) {
    // Uses the activity's window decor view as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAlexaLanguageActivity_ViewBinding(final DeviceAlexaLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);
    // The lookup fails with the quoted description if the id is absent, and the cast fails if the
    // view is not a RadioButton.
    target.us = Utils.castView(view = Utils.findRequiredView(source, R.id.us, "field 'us' and method 'onViewClicked'"), R.id.us, "field 'us'", RadioButton.class);
    viewUs = view;
    // Rapid repeat clicks are collapsed into one onViewClicked call, which tells the buttons apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uc = Utils.castView(view = Utils.findRequiredView(source, R.id.uc, "field 'uc' and method 'onViewClicked'"), R.id.uc, "field 'uc'", RadioButton.class);
    viewUc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alexaLanguageNext = Utils.castView(view = Utils.findRequiredView(source, R.id.alexa_language_next, "field 'alexaLanguageNext' and method 'onViewClicked'"), R.id.alexa_language_next, "field 'alexaLanguageNext'", Button.class);
    viewAlexaLanguageNext = view;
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
    DeviceAlexaLanguageActivity target = this.target;
    // Calling unbind a second time throws, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.titleRight = null;
    target.titleBg = null;
    target.us = null;
    target.uc = null;
    target.alexaLanguageNext = null;

    // Detaching the listeners keeps the views from calling into the activity after unbinding.
    viewUs.setOnClickListener(null);
    viewUs = null;
    viewUc.setOnClickListener(null);
    viewUc = null;
    viewAlexaLanguageNext.setOnClickListener(null);
    viewAlexaLanguageNext = null;
  }
}
