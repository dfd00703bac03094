package com.galvonex.saswell.mvpdemo.contract.forgetpassword;

import com.galvonex.saswell.mvpdemo.base.BaseView;

/**
 * Contract for resetting a forgotten password with an emailed retrieve code.
 */
public interface ForgetPwdContract {

    interface ForgetPwdView extends BaseView {

        /**
         * get userName
         * @return
         */
        String getUserName();

        /**
         * get user password
         * @return
         */
        String getUserPwd();

        /**
         * get confirm password
         * @return
         */
        String getConfirmPwd();

        /**
         * get retrieve code
         * @return
         */
        String getCode();
    }

    /**
     * These methods take no arguments, and the inputs are available through the view's getters.
     */
    interface ForgetPwdPresenter {
        /**
         * get user retrieve code
         */
        void getCode();

        /**
         * retrieve password
         */
        void retrieve();

    }

    /**
     * The model never receives the confirm password, so any check that the two entries match has
     * to happen before retrieve is called.
     */
    interface ForgetPwdModel {
        /**
         * get user retrieve code
         * @param userName
         * @param listener
         */
        void getCode(String userName,
                com.galvonex.saswell.mvpdemo.model.forgetpassword.ForgetPwdModel.OnGetCodeListener listener);

        /**
         * retrieve password
         * @param userName
         * @param passWord
         * @param code
         * @param listener
         */
        void retrieve(String userName, String passWord,String code,
                com.galvonex.saswell.mvpdemo.model.forgetpassword.ForgetPwdModel.OnForgetPwdListener listener);

    }
}
