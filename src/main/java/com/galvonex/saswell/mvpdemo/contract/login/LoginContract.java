package com.galvonex.saswell.mvpdemo.contract.login;

import com.galvonex.saswell.mvpdemo.base.BaseView;

/**
 * Contract for the login screen.
 */
public interface LoginContract {
    interface LoginView extends BaseView {

        /**
         * get userName
         * @return
         */
        String getUserName();

        /**
         * get userPassword
         * @return
         */
        String getUserPwd();

        /**
         * get remember password
         * @return
         */
        boolean isRemember();

    }
    /**
     * login takes no arguments, and the user name, password and remember flag come from the view.
     */
    interface LoginPresenter {

        /**
         * requst login
         */
        void login();

        /**
         * request auth Permission
         */
        void initPermission();


    }
    /**
     * The model does the actual login request and permission request. It is given the credentials
     * explicitly and reports the outcome through the listener.
     */
    interface LoginModel {

        /**
         * request login
         * @param userName
         * @param password
         * @param loginListener
         */
        void requestLogin(String userName, String password,
                com.galvonex.saswell.mvpdemo.model.login.LoginModel.OnLoginListener loginListener);

        /**
         * request auth Permission
         */
        void initPermission();
    }
}
