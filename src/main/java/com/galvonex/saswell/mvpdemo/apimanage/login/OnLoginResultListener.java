/*
 * Login outcome callback: failure carries a message, and success delivers a token and a uuid
 * string.
 */
package com.galvonex.saswell.mvpdemo.apimanage.login;

public interface OnLoginResultListener {
    void onFailed(String info);
    void onSuccess(String token, String uuid);
}
