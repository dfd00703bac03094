/*
 * Adapts the register API's result listeners to the listeners the register contract uses.
 * requestCode asks apiManage to send a code for a phone and type, and requestRegister submits a
 * phone and password; each wraps its caller's listener in an anonymous adapter that maps onSuccess
 * and onFailed(error) to the matching success or error method.
 */
package com.galvonex.saswell.mvpdemo.model.register;

import com.galvonex.saswell.mvpdemo.apimanage.register.OnCodeResultListener;
import com.galvonex.saswell.mvpdemo.apimanage.register.OnRegisterResultListener;
import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.contract.register.RegisterContract;

/**
 * 注册model
 */
public class RegisterModel extends BaseModel implements RegisterContract.RegisterModel {
    private static final String TAG = "RegisterModel";

    @Override
    public void requestCode(String phone, String type, final OnGetCodeListener listener) {
        apiManage.code(phone, type, new OnCodeResultListener() {
            @Override
            public void onSuccess() {
                listener.codeSuccess();
            }

            @Override
            public void onFailed(String error) {
                listener.codeError(error);
            }
        });
    }

    @Override
    public void requestRegister(String phone, String password, final OnRegisterListener listener) {
        apiManage.register(phone, password, new OnRegisterResultListener() {
            @Override
            public void onSuccess() {
                listener.registerSuccess();
            }
            @Override
            public void onFailed(String error) {
                listener.registerError(error);
            }
        });
    }

    public interface OnGetCodeListener {
        void codeSuccess();

        /**
         * Receives the error text from OnCodeResultListener.onFailed unchanged, despite the
         * parameter name.
         */
        void codeError(String code);
    }

    public interface OnRegisterListener {
        void registerSuccess();

        void registerError(String error);
    }
}
