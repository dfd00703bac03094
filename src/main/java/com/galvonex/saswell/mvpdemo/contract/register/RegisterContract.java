package com.galvonex.saswell.mvpdemo.contract.register;

import com.galvonex.saswell.mvpdemo.base.BaseView;

/**
 * Contract for account registration with an emailed code.
 */
public interface RegisterContract {
    interface RegisterView extends BaseView{

        /**
         * get RegisterMail
         * @return
         */
        String getUserName();

        /**
         * get RegisterPwd
         * @return
         */
        String getUserPwd();

        /**
         * get Confirm Register Pwd
         * @return
         */
        String getConfirmUserPwd();

        /**
         * get Register Code
         * @return
         */
        String getCode();

        /**
         * set Register mail Time
         */
        void setTime();
    }

    /**
     * These methods take no arguments, and the inputs are available through the view's getters.
     */
    interface RegisterPresenter {
        /**
         * get Register mail code
         */
        void getCode();

        /**
         *  register
         */
        void register();


    }

    /**
     * requestCode is sent the password as well as the user name. The confirm password never
     * reaches the model, so any match check has to happen first.
     */
    interface RegisterModel {
        /**
         * request Code
         * @param listener
         */
        void requestCode(String userName, String userPwd,
                com.galvonex.saswell.mvpdemo.model.register.RegisterModel.OnGetCodeListener listener);

        /**
         * request Register
         * @param listener
         */
        void requestRegister(String userName, String userPwd,
                com.galvonex.saswell.mvpdemo.model.register.RegisterModel.OnRegisterListener listener);

    }
}
