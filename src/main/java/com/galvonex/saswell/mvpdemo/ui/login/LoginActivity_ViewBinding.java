/*
 * Connects LoginActivity's annotated fields to the views in its layout and routes their clicks
 * back to it. The constructor looks up each id under the source view and fails if a required view
 * is missing or has the wrong type. It also gives the three clickable views debouncing listeners
 * that all call target.onViewClicked. unbind reverses this once by nulling the activity's fields
 * and detaching the listeners, and a second call throws.
 */
package com.galvonex.saswell.mvpdemo.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLogin;
  private View viewForgetPwd;
  private View viewIsReg;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With only the activity given, lookups start at the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.nameLogin = Utils.findRequiredViewAsType(source, R.id.name_login, "field 'nameLogin'", EditText.class);
    target.pwdLogin = Utils.findRequiredViewAsType(source, R.id.pwd_login, "field 'pwdLogin'", EditText.class);
    target.isBoxLogin = Utils.findRequiredViewAsType(source, R.id.isBox_login, "field 'isBoxLogin'", CheckBox.class);
    // The login button is bound to a field and also wired to onViewClicked, so it is kept in
    // viewLogin for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    viewLogin = view;
    // DebouncingOnClickListener passes on one click and ignores others until its reset is posted
    // back on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwd_login, "field 'isPwdLogin' and method 'onViewClicked'");
    target.isPwdLogin = Utils.castView(view, R.id.forgetPwd_login, "field 'isPwdLogin'", TextView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isReg_login, "field 'isRegLogin' and method 'onViewClicked'");
    target.isRegLogin = Utils.castView(view, R.id.isReg_login, "field 'isRegLogin'", TextView.class);
    viewIsReg = view;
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
    LoginActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLogin = null;
    target.pwdLogin = null;
    target.isBoxLogin = null;
    target.login = null;
    target.isPwdLogin = null;
    target.isRegLogin = null;

    // Clearing the listeners drops the anonymous classes that still reference the activity through
    // target.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewIsReg.setOnClickListener(null);
    viewIsReg = null;
  }
}
