/*
 * Callback for the verification-code request in the registration flow: failure carries a message,
 * and success carries no data.
 */
package com.galvonex.saswell.mvpdemo.apimanage.register;

/**
 * 获取验证码的回调
 */
public interface OnCodeResultListener {
    void onFailed(String info);
    void onSuccess();
}
