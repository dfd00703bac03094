/*
 * Validates login input from the view, calls the login model and, on success, opens the device
 * list. The user name must be non-empty and pass TrustStringUtils.isEmail, and the password must
 * be non-empty, before any request is made. On success, the view's remember flag decides whether
 * the name and password are written to PreferencesUtil or removed from it. The session is then
 * stored in the shared ApiConstants fields. Callbacks return early if the view is gone, and
 * initPermission only forwards to the model.
 */
package com.galvonex.saswell.mvpdemo.presenter.login;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.contract.login.LoginContract;
import com.galvonex.saswell.mvpdemo.model.login.LoginModel;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.PreferencesUtil;
import com.galvonex.saswell.mvpdemo.utils.TrustStringUtils;
import com.orhanobut.logger.Logger;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    /**
     * Created in the constructor, so the model exists before any call from the view.
     */
    private LoginContract.LoginModel mModel;

    public LoginPresenter() {
        mModel = new LoginModel();
    }

    @Override
    public void initPermission() {
        Log.e("initPermission","66666666");
        mModel.initPermission();
    }

    @Override
    public void login() {
        final String userName = mView.getUserName();
        final String userPassword = mView.getUserPwd();
        if (userName.isEmpty()){
            mView.showToast(AppUtils.getString(R.string.user_name_can_not_empty));
            return;
        }
        // The email check runs before the password check, so a malformed email with an empty
        // password reports the email format.
        if (!TrustStringUtils.isEmail(userName)){
            mView.showToast(AppUtils.getString(R.string.no_email_format));
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            mView.showToast(AppUtils.getString(R.string.user_name_can_not_empty));
            return;
        }else if (TextUtils.isEmpty(userPassword)){
            mView.showToast(AppUtils.getString(R.string.user_password_can_not_empty));
            return;
        }
        mView.hideKeybord();
        mView.show89Loading(AppUtils.getString(R.string.logging_in));
        mModel.requestLogin(userName,userPassword,new LoginModel.OnLoginListener() {
            @Override
            public void loginSuccess(String token,String RefreshToken) {
                //登入成功
                if (mView==null){
                    return;
                }
                mView.hide89Loading();
                // Remembering saves the entered values under the keys "userName" and
                // "userPassword"; otherwise both keys are removed.
                if (mView.isRemember()){
                    Logger.w("\u8bb0\u4f4f\u5bc6\u7801");
                    PreferencesUtil.getInstance().saveParam("userName", userName);
                    PreferencesUtil.getInstance().saveParam("userPassword", userPassword);
                }else {
                    Logger.w("\u5220\u9664\u5bc6\u7801");
                    PreferencesUtil.getInstance().remove("userName");
                    PreferencesUtil.getInstance().remove("userPassword");
                }
                // The session values go into static fields and are also passed to the next screen
                // as the route extras "email", "token" and "RefreshToken".
                ApiConstants.userName=userName;
                ApiConstants.token=token;
                ApiConstants.RefreshToken=RefreshToken;
                ARouter.getInstance()
                    .build("/app/DeviceListActivity")
                        .withString("email", userName)
                        .withString("token", token)
                        .withString("RefreshToken", RefreshToken)
                    .navigation();
            }

            @Override
            public void loginFailed(String errorMsg) {
                //登入失败
                if (mView==null){
                    return;
                }
                // Failure shows the model's message and hides the loading dialog, but leaves the
                // saved preferences untouched.
                mView.showToast(errorMsg);

                mView.hide89Loading();
            }
        });
    }
}
