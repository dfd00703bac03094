/*
 * Registration screen that gives its four trimmed text fields to RegisterPresenter through getters
 * and sends button clicks to it by view id. The code button is disabled when tapped. Only the
 * countdown started by setTime re-enables it: a background thread posts the numbers 59 down to 0,
 * one second apart, to a main-thread Handler that sets the button label. The eye icons switch the
 * two password fields between masked and visible. The login link opens the login route and then
 * closes this screen. onDestroy nulls the handler, which stops the countdown thread from posting.
 */
package com.galvonex.saswell.mvpdemo.ui.register;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.contract.register.RegisterContract;
import com.galvonex.saswell.mvpdemo.presenter.register.RegisterPresenter;

/**
 * @ClassName: RegisterActivity
 */
@Route(path = "/app/RegisterActivity")
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.RegisterView {

    /**
     * These and the fields below are set by RegisterActivity_ViewBinding in onCreate.
     */
    @BindView(R.id.name_reg)
    EditText nameReg;
    @BindView(R.id.pwd_reg)
    EditText pwdReg;
    @BindView(R.id.confirmPwd_reg)
    EditText confirmPwdReg;
    @BindView(R.id.code_reg)
    EditText codeReg;
    @BindView(R.id.code_btn)
    Button codeBtn;
    @BindView(R.id.reg_reg)
    Button regReg;
    @BindView(R.id.toLogin)
    TextView toLogin;

    /**
     * Eye icons that toggle masking for the password and confirmation fields.
     */
    @BindView(R.id.Pwd)
    ImageView Pwd;
    @BindView(R.id.confirmPwd)
    ImageView confirmPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // The presenter is created here; register and getCode clicks depend on it.
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The five clickable views share this one dispatcher.
     */
    @OnClick({R.id.Pwd, R.id.confirmPwd, R.id.code_btn, R.id.reg_reg, R.id.toLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toLogin:
                // Finishing after navigation removes this screen from the back stack.
                ARouter.getInstance().build("/app/LoginActivity").navigation();
                finish();
                break;
            case R.id.reg_reg:
                mPresenter.register();
                break;
            case R.id.code_btn:
                mPresenter.getCode();
                // Disabled at once so that repeated taps do not ask for more codes; the handler
                // enables it again when the countdown reaches 0.
                codeBtn.setEnabled(false);
                break;
            case R.id.Pwd:
                // The current input type is compared with the visible-password text type to choose
                // the direction of the toggle. The else branch switches to the visible-password variation.
                if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == pwdReg.getInputType()) {
                    pwdReg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdReg.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    pwdReg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdReg.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor after the last character, e.g. at position 8 for an 8-character
                // password.
                pwdReg.setSelection(pwdReg.getText().toString().length());
                break;
            case R.id.confirmPwd:
                // Same toggle as the password field above, applied to the confirmation field.
                if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == confirmPwdReg.getInputType()) {
                    confirmPwdReg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmPwdReg.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    confirmPwdReg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmPwdReg.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                confirmPwdReg.setSelection(confirmPwdReg.getText().toString().length());
                break;
            default:
                break;
        }
    }

    /**
     * Device updates have no effect on this screen.
     */
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }

    @Override
    public String getUserName() {
        // Each getter trims its text, so spaces at the ends of a name or password are dropped,
        // e.g. " abc " becomes "abc".
        return nameReg.getText().toString().trim();
    }

    @Override
    public String getUserPwd() {
        return pwdReg.getText().toString().trim();
    }

    @Override
    public String getConfirmUserPwd() {
        return confirmPwdReg.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return codeReg.getText().toString().trim();
    }

    @Override
    public void setTime() {
        // Starts the code countdown.
        sendMessageClick();
    }

    /**
     * 发送验证码倒计时
     */
    private void sendMessageClick() {
        // Runs on a worker thread so that the one-second sleeps never block the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends 60 messages, with what going from 59 to 0; the 0 message arrives roughly
                // 59 seconds after the first.
                for (int i = 59; i >= 0; i--) {
                    // The field is read into a local on each pass; once onDestroy nulls it, the
                    // remaining passes neither send nor sleep, so the loop ends quickly.
                    Handler h = handler;
                    if (h != null) {
                        Message msg = Message.obtain();
                        msg.what = i;
                        h.sendMessage(msg);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so
     * handleMessage runs on the main thread and may change the button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //接收消息后回调
            if (msg.what == 0) {
                // Only the 0 message enables the button again and restores its label.
                codeBtn.setEnabled(true);
                codeBtn.setText("Send Code");
            } else {
                // e.g. what=42 shows "42s".
                codeBtn.setText(msg.what + "s");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Messages already queued are still delivered; only later sends stop.
            handler = null;
        }
    }
}
