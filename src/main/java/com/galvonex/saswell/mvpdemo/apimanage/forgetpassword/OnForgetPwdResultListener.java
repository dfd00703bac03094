/*
 * Callback for resetting a forgotten password: failure carries a message string, and success
 * carries no data.
 */
package com.galvonex.saswell.mvpdemo.apimanage.forgetpassword;

/**
 * 忘记密码的回调
 */
public interface OnForgetPwdResultListener {
    void onFailed(String info);

    void onSuccess();
}
