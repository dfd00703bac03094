/*
 * Performs login through the inherited apiManage and turns raw failure text into user-facing
 * messages before reporting to OnLoginListener; initPermission only logs.
 */
package com.galvonex.saswell.mvpdemo.model.login;

import android.util.Log;

import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.login.OnLoginResultListener;
import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.contract.login.LoginContract;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;

public class LoginModel extends BaseModel implements LoginContract.LoginModel {
    @Override
    public void initPermission() {
        Log.e("LoginModel", "initPermission");
    }

    @Override
    public void requestLogin(String username, String password, OnLoginListener onLoginListener) {
        apiManage.login(username, password , new OnLoginResultListener() {
            @Override
            public void onSuccess(String userId, String token) {
                onLoginListener.loginSuccess(userId, token);
            }

            @Override
            public void onFailed(String s) {
                Log.w("登录失败onFailed", s);
                // Failure text is matched by substring, in order: wrong credentials or an unknown
                // user map to the incorrect-credentials string, a JSON body with code "01" and a
                // user-does-not-exist content maps to the server-exception string, and anything
                // else is passed through raw. For example, a message containing "User not found"
                // yields the incorrect-credentials resource.
                if (s.contains("Incorrect username or password") || s.contains("User not found")) {
                    onLoginListener.loginFailed(AppUtils.getString(R.string.incorrect_username_or_password));
                } else if (s.contains("\"code\":\"01\"") && s.contains("\"content\":\"User does not exist.\"")) {
                    onLoginListener.loginFailed(AppUtils.getString(R.string.server_exception));
                } else {
                    onLoginListener.loginFailed(s);
                }
            }
        });
    }

    public interface OnLoginListener {
        void loginSuccess(String userId, String token);
        void loginFailed(String s);
    }
}
