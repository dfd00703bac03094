/*
 * Binds the language dialog's recycler view, confirm button and close icon into
 * UserAlexaSetLanguageActivity, and sends taps on the button and the icon to its onViewClicked
 * through debounced click listeners. Lookups throw when an id is missing or the view has the wrong
 * type. The one-argument constructor uses the window's decor view as the root, so the content view
 * must already be set. unbind clears the three fields and both listeners, and throws if it is
 * called again.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class UserAlexaSetLanguageActivity_ViewBinding implements Unbinder {
  private UserAlexaSetLanguageActivity target;

  /**
   * Held apart from the target field so unbind can remove the listener after that field is nulled.
   */
  private View viewAlexaLanguage;

  private View viewCloseAlexaLanguage;

  @UiThread
  public UserAlexaSetLanguageActivity_ViewBinding(UserAlexaSetLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAlexaSetLanguageActivity_ViewBinding(final UserAlexaSetLanguageActivity target,
      View source) {
    this.target = target;

    View view;
    // The recycler view gets no click listener; row taps go through the adapter the activity
    // installs.
    target.recyclerAlexaLanguage = Utils.findRequiredViewAsType(source, R.id.recycler_alexa_language, "field 'recyclerAlexaLanguage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.alexa_language, "field 'alexaLanguage' and method 'onViewClicked'");
    target.alexaLanguage = Utils.castView(view, R.id.alexa_language, "field 'alexaLanguage'", Button.class);
    viewAlexaLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_alexa_language, "field 'closeAlexaLanguage' and method 'onViewClicked'");
    target.closeAlexaLanguage = Utils.castView(view, R.id.close_alexa_language, "field 'closeAlexaLanguage'", ImageView.class);
    viewCloseAlexaLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAlexaSetLanguageActivity target = this.target;
    // Clearing target first makes any second unbind throw here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAlexaLanguage = null;
    target.alexaLanguage = null;
    target.closeAlexaLanguage = null;

    viewAlexaLanguage.setOnClickListener(null);
    viewAlexaLanguage = null;
    viewCloseAlexaLanguage.setOnClickListener(null);
    viewCloseAlexaLanguage = null;
  }
}
