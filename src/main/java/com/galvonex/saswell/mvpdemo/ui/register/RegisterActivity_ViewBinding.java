/*
 * Binds RegisterActivity's four inputs, two buttons, login link and two eye icons by id, from the
 * window's decor view or from a given root. Five of these views get a debouncing click listener
 * that forwards to the activity's single onViewClicked. Each clickable view is kept in its own
 * field so that unbind can detach it. unbind nulls every bound field and listener, and a second
 * call throws.
 */
package com.galvonex.saswell.mvpdemo.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  private RegisterActivity target;

  /**
   * This field and the four after it keep the clickable views for detaching in unbind.
   */
  private View codeBtnClickView;

  private View regRegClickView;

  private View toLoginClickView;

  private View pwdClickView;

  private View confirmPwdClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a type mismatch fails here, and the message names the field.
    target.nameReg = Utils.findRequiredViewAsType(source, R.id.name_reg, "field 'nameReg'", EditText.class);
    target.pwdReg = Utils.findRequiredViewAsType(source, R.id.pwd_reg, "field 'pwdReg'", EditText.class);
    target.confirmPwdReg = Utils.findRequiredViewAsType(source, R.id.confirmPwd_reg, "field 'confirmPwdReg'", EditText.class);
    target.codeReg = Utils.findRequiredViewAsType(source, R.id.code_reg, "field 'codeReg'", EditText.class);
    // Each clickable view is looked up once, then cast into its field and given a listener.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    codeBtnClickView = view;
    // Debouncing drops rapid repeat taps, e.g. a double tap on the code button reaches the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_reg, "field 'regReg' and method 'onViewClicked'");
    target.regReg = Utils.castView(view, R.id.reg_reg, "field 'regReg'", Button.class);
    regRegClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toLogin, "field 'toLogin' and method 'onViewClicked'");
    target.toLogin = Utils.castView(view, R.id.toLogin, "field 'toLogin'", TextView.class);
    toLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eye icons route to the same dispatcher, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.Pwd, "field 'Pwd' and method 'onViewClicked'");
    target.Pwd = Utils.castView(view, R.id.Pwd, "field 'Pwd'", ImageView.class);
    pwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmPwd, "field 'confirmPwd' and method 'onViewClicked'");
    target.confirmPwd = Utils.castView(view, R.id.confirmPwd, "field 'confirmPwd'", ImageView.class);
    confirmPwdClickView = view;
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
    RegisterActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released views be collected along with the activity.
    target.nameReg = null;
    target.pwdReg = null;
    target.confirmPwdReg = null;
    target.codeReg = null;
    target.codeBtn = null;
    target.regReg = null;
    target.toLogin = null;
    target.Pwd = null;
    target.confirmPwd = null;

    // Listeners are removed so that taps after unbind cannot call the activity.
    codeBtnClickView.setOnClickListener(null);
    codeBtnClickView = null;
    regRegClickView.setOnClickListener(null);
    regRegClickView = null;
    toLoginClickView.setOnClickListener(null);
    toLoginClickView = null;
    pwdClickView.setOnClickListener(null);
    pwdClickView = null;
    confirmPwdClickView.setOnClickListener(null);
    confirmPwdClickView = null;
  }
}
