/*
 * Callback for account registration: failure carries a message string, and success carries no
 * data.
 */
package com.galvonex.saswell.mvpdemo.apimanage.register;

/**
 * 注册的回调
 */
public interface OnRegisterResultListener {
    void onFailed(String info);
    void onSuccess();
}
