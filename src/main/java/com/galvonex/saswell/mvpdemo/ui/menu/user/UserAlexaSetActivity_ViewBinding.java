/*
 * Binds UserAlexaSetActivity's layout views into its fields and sends taps on the back icon and
 * the language row to the activity's onViewClicked, using ButterKnife's lookup helpers. The
 * one-argument constructor binds against the window's decor view, so the activity's content view
 * must already be set; the two-argument form accepts any root view. Each required lookup throws if
 * the id is absent or the view has a different type. unbind clears the fields and detaches both
 * click listeners, and a second call throws.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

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
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

public class UserAlexaSetActivity_ViewBinding implements Unbinder {
  private UserAlexaSetActivity target;

  private View viewTitleLeft;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View viewAlexaLanguageLin;

  @UiThread
  public UserAlexaSetActivity_ViewBinding(UserAlexaSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAlexaSetActivity_ViewBinding(final UserAlexaSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.alexaLanguageText = Utils.findRequiredViewAsType(source, R.id.alexa_language_text, "field 'alexaLanguageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alexa_language_lin, "field 'alexaLanguageLin' and method 'onViewClicked'");
    target.alexaLanguageLin = Utils.castView(view, R.id.alexa_language_lin, "field 'alexaLanguageLin'", LinearLayout.class);
    viewAlexaLanguageLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The switch gets no click listener here; only the back icon and the language row are routed
    // to onViewClicked.
    target.swAlexaSounds = Utils.findRequiredViewAsType(source, R.id.sw_alexa_sounds, "field 'swAlexaSounds'", SwitchButtonWX.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAlexaSetActivity target = this.target;
    // Nulling target before clearing anything makes any second unbind fail here rather than touch
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.alexaLanguageText = null;
    target.alexaLanguageLin = null;
    target.swAlexaSounds = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewAlexaLanguageLin.setOnClickListener(null);
    viewAlexaLanguageLin = null;
  }
}
