/*
 * Handles the forgotten-password screen in two steps: getCode sends a verification code for the
 * user name, and retrieve submits the new password with that code. Both read input from the view
 * and stop with a toast at the first failed check. Otherwise they hide the keyboard, show a
 * loading dialog and call the model with a listener. Each listener hides the loading dialog and
 * shows a toast, returning early if mView is null when the reply arrives. A successful reset also
 * routes to the login screen.
 */
package com.galvonex.saswell.mvpdemo.presenter.forgetpassword;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.contract.forgetpassword.ForgetPwdContract;
import com.galvonex.saswell.mvpdemo.model.forgetpassword.ForgetPwdModel;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.ForgetPwdView>
        implements ForgetPwdContract.ForgetPwdPresenter {

    public ForgetPwdContract.ForgetPwdModel mModel = new ForgetPwdModel();

    @Override
    public void getCode() {
        String userName = mView.getUserName();
        // Only the user name is needed to request a code; an empty name stops here without calling
        // the model.
        if (userName.isEmpty()){
            mView.showToast(AppUtils.getString(R.string.user_name_can_not_empty));
            return;
        }
        mView.hideKeybord();
        mView.show89Loading(AppUtils.getString(R.string.code_sending));
        mModel.getCode(userName, new ForgetPwdModel.OnGetCodeListener() {
            @Override
            public void codeSuccess() {
                // The reply can arrive after the view is detached, so mView is checked before it
                // is used.
                if (mView==null){
                    return;
                }
                mView.hide89Loading();
                mView.showToast(AppUtils.getString(R.string.write_code));
            }

            @Override
            public void codeError(String errorMsg) {
                if (mView==null){
                    return;
                }
                mView.hide89Loading();
                mView.showToast(errorMsg);
            }
        });
    }

    @Override
    public void retrieve() {
        String userName = mView.getUserName();
        String userPwd = mView.getUserPwd();
        String confirmPwd = mView.getConfirmPwd();
        String code = mView.getCode();

        // Checks run in a fixed order and report only the first failure. For example, name "a",
        // password "x", confirm "y" and an empty code show the mismatch message, not the
        // empty-code one.
        if (userName.isEmpty()){
            mView.showToast(AppUtils.getString(R.string.user_name_can_not_empty));
            return;
        }

        if (userPwd.isEmpty()){
            mView.showToast(AppUtils.getString(R.string.user_password_can_not_empty));
            return;
        }

        if (confirmPwd.isEmpty()){
            mView.showToast(AppUtils.getString(R.string.user_confirm_password_can_not_empty));
            return;
        }

        // The two passwords must be equal as strings, so case and whitespace count.
        if (!confirmPwd.equals(userPwd)){
            mView.showToast(AppUtils.getString(R.string.passwords_inconsistent));
            return;
        }

        if (code.isEmpty()){
            mView.showToast(AppUtils.getString(R.string.code_can_not_empty));
            return;
        }
        mView.hideKeybord();
        mView.show89Loading(AppUtils.getString(R.string.retrieving_password));
        // The confirm password is only compared here; the model receives just the name, the new
        // password and the code.
        mModel.retrieve(userName, userPwd, code, new ForgetPwdModel.OnForgetPwdListener() {
            @Override
            public void forgetPwdSuccess() {
                if (mView!=null){
                    mView.hide89Loading();
                    mView.showToast(AppUtils.getString(R.string.retrieve_password_successfully));
                }
                // Navigation to login sits outside the null check, so it runs even when the view
                // is already detached.
                ARouter.getInstance()
                        .build("/app/LoginActivity")
                        .navigation();
            }

            @Override
            public void forgetPwdError(String errorMsg) {
                if (mView==null){
                    return;
                }
                mView.hide89Loading();
                mView.showToast(errorMsg);
            }
        });
    }
}
