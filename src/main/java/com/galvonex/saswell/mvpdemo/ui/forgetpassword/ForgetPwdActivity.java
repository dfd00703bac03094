/*
 * Screen for recovering a password: it holds fields for user name, verification code, new password
 * and confirmation, and passes the work to a ForgetPwdPresenter. The send-code and retrieve
 * buttons call the presenter's getCode and retrieve, and the getters expose the trimmed text of
 * each field. The back icon opens the login route, and two eye icons switch each password field
 * between masked and plain text. Views are bound in onCreate after super.onCreate, and initView
 * creates and attaches the presenter.
 */
package com.galvonex.saswell.mvpdemo.ui.forgetpassword;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.contract.forgetpassword.ForgetPwdContract;
import com.galvonex.saswell.mvpdemo.presenter.forgetpassword.ForgetPwdPresenter;

/**
 * Registered under this path so other screens can open it through ARouter without referencing the
 * class directly.
 */
@Route(path = "/app/ForgetPwdActivity")
public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdPresenter> implements ForgetPwdContract.ForgetPwdView {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.title_bg)
    LinearLayout titleBg;
    @BindView(R.id.name_retrieve)
    EditText nameRetrieve;
    @BindView(R.id.code_retrieve)
    EditText codeRetrieve;
    @BindView(R.id.send_retrieve)
    Button sendRetrieve;
    @BindView(R.id.pwd_retrieve)
    EditText pwdRetrieve;
    @BindView(R.id.confirmPwd_retrieve)
    EditText confirmPwdRetrieve;
    @BindView(R.id.retrieve)
    Button retrieve;
    @BindView(R.id.Pwd_ret)
    ImageView PwdRet;
    @BindView(R.id.confirmPwd_ret)
    ImageView confirmPwdRet;



    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve;
    }

    @Override
    public void initView() {
        mPresenter = new ForgetPwdPresenter();
        // attachView hands this activity to the presenter as its ForgetPwdView.
        mPresenter.attachView(this);
        Title.setText("Retrieve Password");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_left, R.id.send_retrieve, R.id.retrieve, R.id.Pwd_ret, R.id.confirmPwd_ret})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Opens the login screen, then finish removes this one so pressing back does not
                // return to it.
                ARouter.getInstance().build("/app/LoginActivity").navigation();
                finish();
                break;
            case R.id.send_retrieve:
                // No field values are passed here; the click only starts the presenter's action.
                mPresenter.getCode();
                break;
            case R.id.retrieve:
                mPresenter.retrieve();
                break;
            case R.id.Pwd_ret:
                // A visible text-password input type switches the field to masked; any other value
                // switches it to visible. The first tap therefore depends on the input type the
                // layout gives the field.
                if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == pwdRetrieve.getInputType()){
                    pwdRetrieve.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdRetrieve.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    pwdRetrieve.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdRetrieve.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Changing the input type can move the cursor, so this puts it back after the last
                // character, e.g. at position 8 for an 8-character password.
                pwdRetrieve.setSelection(pwdRetrieve.getText().toString().length());
                break;
            case R.id.confirmPwd_ret:
                // Same masked/visible toggle as above, applied to the confirmation field.
                if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == confirmPwdRetrieve.getInputType()){
                    confirmPwdRetrieve.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmPwdRetrieve.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    confirmPwdRetrieve.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmPwdRetrieve.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                confirmPwdRetrieve.setSelection(confirmPwdRetrieve.getText().toString().length());
                break;
            default:
                break;
        }
    }

    @Override
    public String getUserName() {
        // Trims leading and trailing whitespace, so "  user1 " is returned as "user1".
        return nameRetrieve.getText().toString().trim();
    }

    @Override
    public String getUserPwd() {
        // Trimmed like the other getters, so " abc " and "abc" come back equal to each other and
        // to a confirmation typed either way.
        return pwdRetrieve.getText().toString().trim();
    }

    @Override
    public String getConfirmPwd() {
        return confirmPwdRetrieve.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return codeRetrieve.getText().toString().trim();
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }

}
