/*
 * Validates the registration form read from the view and drives two server requests: one asks for
 * a verification code and the other submits the registration. Each method reads fresh field values
 * from the view on every call and stops at the first failed check with a toast. Only after all
 * checks pass does it hide the keyboard, show a loading overlay and call the model. The model
 * answers through listeners that hide the overlay and show a toast, and a successful registration
 * also routes to the login screen. register also requires a non-empty code field.
 */
package com.galvonex.saswell.mvpdemo.presenter.register;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.contract.register.RegisterContract;
import com.galvonex.saswell.mvpdemo.model.register.RegisterModel;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.TrustStringUtils;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter  {
    public RegisterContract.RegisterModel mModel;

    public RegisterPresenter() {
        mModel = new RegisterModel();
    }

    @Override
    public void getCode() {
        String userName = mView.getUserName();
        String userPwd = mView.getUserPwd();
        String confirmPwd = mView.getConfirmUserPwd();
        // The checks run in a fixed order: name, password, confirmation, match, length. Only the
        // first problem is reported, and this path does not test the name's email format.
        if (userName.isEmpty()) {
            mView.showToast(AppUtils.getString(R.string.user_name_can_not_empty));
            return;
        }
        if (userPwd.isEmpty()) {
            mView.showToast(AppUtils.getString(R.string.user_password_can_not_empty));
            return;
        }
        if (confirmPwd.isEmpty()) {
            mView.showToast(AppUtils.getString(R.string.user_confirm_password_can_not_empty));
            return;
        }
        if (!confirmPwd.equals(userPwd)) {
            mView.showToast(AppUtils.getString(R.string.passwords_inconsistent));
            return;
        }
        // Both lengths must be at least 8. For example, a 7-character password falls to the else
        // branch and shows the length toast, while an 8-character one sends the request.
        if (!(confirmPwd.length()<8)&&!(userPwd.length()<8)){
            mView.hideKeybord();
            mView.show89Loading(AppUtils.getString(R.string.code_sending));
            // Only the user name and password go to the model, because the confirmation has done
            // its job once it matched.
            mModel.requestCode(userName, userPwd, new RegisterModel.OnGetCodeListener() {
                @Override
                public void codeSuccess() {
                    // The callback skips all view work when mView is null. When mView is set,
                    // setTime runs before the overlay is hidden.
                    if (mView!=null){
                        mView.setTime();
                        mView.hide89Loading();
                        mView.showToast(AppUtils.getString(R.string.write_code));
                    }
                }

                @Override
                public void codeError(String mes) {
                    if (mView==null){
                        return;
                    }
                    mView.hide89Loading();
                    // The model's error text is shown as it comes, not as a localized resource.
                    mView.showToast(mes);
                }
            });
        }else {
            mView.showToast(AppUtils.getString(R.string.password_longer_eight));
        }
    }

    @Override
    public void register() {
        String userName = mView.getUserName();
        String userPwd = mView.getUserPwd();
        String confirmPwd = mView.getConfirmUserPwd();
        String code = mView.getCode();
        // The order here is name, email format, password, confirmation, match, code, then length.
        // Because length comes last, a short password that does not match reports the mismatch
        // first.
        if (userName.isEmpty()) {
            mView.showToast(AppUtils.getString(R.string.user_name_can_not_empty));
            return;
        }
        if (!TrustStringUtils.isEmail(userName)){
            mView.showToast(AppUtils.getString(R.string.no_email_format));
            return;
        }
        if (userPwd.isEmpty()) {
            mView.showToast(AppUtils.getString(R.string.user_password_can_not_empty));
            return;
        }
        if (confirmPwd.isEmpty()) {
            mView.showToast(AppUtils.getString(R.string.user_confirm_password_can_not_empty));
            return;
        }
        if (!confirmPwd.equals(userPwd)) {
            mView.showToast(AppUtils.getString(R.string.passwords_inconsistent));
            return;
        }
        if (code.isEmpty()) {
            mView.showToast(AppUtils.getString(R.string.code_can_not_empty));
            return;
        }
        if ((userPwd.length()<8)||(confirmPwd.length()<8)){
            mView.showToast(AppUtils.getString(R.string.password_longer_eight));
            return;
        }
        mView.hideKeybord();
        mView.show89Loading(AppUtils.getString(R.string.registering));
        // Only the user name and the code are passed to the model.
        mModel.requestRegister(userName, code, new RegisterModel.OnRegisterListener() {
            @Override
            public void registerSuccess() {
                if (mView!=null){
                    mView.hide89Loading();
                    mView.showToast(AppUtils.getString(R.string.register_success));
                }
                // Navigation to the login route happens even when mView is null, unlike the view
                // updates above it.
                ARouter.getInstance().build("/app/LoginActivity").navigation();
            }

            @Override
            public void registerError(String mes) {
                if (mView==null){
                    return;
                }
                mView.hide89Loading();
                mView.showToast(mes);
            }
        });
    }
}
