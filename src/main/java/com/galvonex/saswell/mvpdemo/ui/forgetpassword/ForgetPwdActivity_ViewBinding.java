/*
 * Binds ForgetPwdActivity to its layout: the constructor finds eleven views under a root view and
 * stores them in the activity's fields. Five of them (the back icon, the send-code button, the
 * retrieve button and the two eye icons) get a listener that forwards to the activity's
 * onViewClicked. Each of those five is also kept in its own field, so unbind can null the
 * activity's fields first and still remove the listeners. A binding supports one unbind; a second
 * call throws.
 */
package com.galvonex.saswell.mvpdemo.ui.forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a repeated call.
   */
  private ForgetPwdActivity target;

  /**
   * Retrieve button, kept so unbind can remove its click listener.
   */
  private View view7f08019c;

  private View view7f08020e;

  private View view7f08009c;

  /**
   * Password eye icon, kept so unbind can remove its click listener.
   */
  private View view7f080018;

  private View view7f0801cd;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing id fails with a
    // message that covers both bindings.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view7f08020e = view;
    // Each listener calls onViewClicked with the clicked view, and the activity's switch on the
    // view id decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);
    target.nameRetrieve = Utils.findRequiredViewAsType(source, R.id.name_retrieve, "field 'nameRetrieve'", EditText.class);
    target.codeRetrieve = Utils.findRequiredViewAsType(source, R.id.code_retrieve, "field 'codeRetrieve'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_retrieve, "field 'sendRetrieve' and method 'onViewClicked'");
    target.sendRetrieve = Utils.castView(view, R.id.send_retrieve, "field 'sendRetrieve'", Button.class);
    view7f0801cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pwdRetrieve = Utils.findRequiredViewAsType(source, R.id.pwd_retrieve, "field 'pwdRetrieve'", EditText.class);
    target.confirmPwdRetrieve = Utils.findRequiredViewAsType(source, R.id.confirmPwd_retrieve, "field 'confirmPwdRetrieve'", EditText.class);
    view = Utils.findRequiredView(source, R.id.retrieve, "field 'retrieve' and method 'onViewClicked'");
    target.retrieve = Utils.castView(view, R.id.retrieve, "field 'retrieve'", Button.class);
    view7f08019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Pwd_ret, "field 'PwdRet' and method 'onViewClicked'");
    target.PwdRet = Utils.castView(view, R.id.Pwd_ret, "field 'PwdRet'", ImageView.class);
    view7f080018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmPwd_ret, "field 'confirmPwdRet' and method 'onViewClicked'");
    target.confirmPwdRet = Utils.castView(view, R.id.confirmPwd_ret, "field 'confirmPwdRet'", ImageView.class);
    view7f08009c = view;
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
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.Title = null;
    target.titleBg = null;
    target.nameRetrieve = null;
    target.codeRetrieve = null;
    target.sendRetrieve = null;
    target.pwdRetrieve = null;
    target.confirmPwdRetrieve = null;
    target.retrieve = null;
    target.PwdRet = null;
    target.confirmPwdRet = null;

    // Listeners are removed through the kept views because the activity's fields were nulled
    // above; each anonymous listener holds the final target, so clearing the listeners drops that
    // reference.
    view7f08020e.setOnClickListener(null);
    view7f08020e = null;
    view7f0801cd.setOnClickListener(null);
    view7f0801cd = null;
    view7f08019c.setOnClickListener(null);
    view7f08019c = null;
    view7f080018.setOnClickListener(null);
    view7f080018 = null;
    view7f08009c.setOnClickListener(null);
    view7f08009c = null;
  }
}
