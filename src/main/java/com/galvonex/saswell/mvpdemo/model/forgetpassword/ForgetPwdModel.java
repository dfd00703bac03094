/*
 * Handles password recovery in two steps: getCode asks the api layer to send a verification code
 * for an account, then retrieve submits the account, that code and a new password. Both forward
 * through the inherited apiManage and relay results to caller listeners, passing failure messages
 * on unchanged.
 */
package com.galvonex.saswell.mvpdemo.model.forgetpassword;

import com.galvonex.saswell.mvpdemo.apimanage.forgetpassword.OnCodeResultListener;
import com.galvonex.saswell.mvpdemo.apimanage.forgetpassword.OnForgetPwdResultListener;
import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.contract.forgetpassword.ForgetPwdContract;

public class ForgetPwdModel extends BaseModel implements ForgetPwdContract.ForgetPwdModel {
    @Override
    public void getCode(String account, OnGetCodeListener onForgetPwdCodeListener) {
        // refreshCode is the api call behind getCode; its bare success becomes codeSuccess.
        apiManage.refreshCode(account, new OnCodeResultListener() {
            @Override
            public void onSuccess() {
                onForgetPwdCodeListener.codeSuccess();
            }

            @Override
            public void onFailed(String failedMsg) {
                onForgetPwdCodeListener.codeError(failedMsg);
            }
        });
    }

    @Override
    public void retrieve(String account, String code, String password, OnForgetPwdListener onForgetPwdListener) {
        // The model does not check that getCode ran first; call order is left to the caller.
        apiManage.retrieve(account, code, password, new OnForgetPwdResultListener() {
            @Override
            public void onSuccess() {
                onForgetPwdListener.forgetPwdSuccess();
            }

            @Override
            public void onFailed(String s) {
                onForgetPwdListener.forgetPwdError(s);
            }
        });
    }

    public interface OnForgetPwdListener {
        void forgetPwdSuccess();
        void forgetPwdError(String e);
    }

    public interface OnGetCodeListener {
        void codeSuccess();
        void codeError(String e);
    }
}
