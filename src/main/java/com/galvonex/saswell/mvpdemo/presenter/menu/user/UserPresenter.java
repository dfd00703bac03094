/*
 * Presenter for the user menu screen. Its constructor creates a UserModel, and it adds no
 * behaviour of its own.
 */
package com.galvonex.saswell.mvpdemo.presenter.menu.user;

import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.contract.menu.user.UserContract;
import com.galvonex.saswell.mvpdemo.model.menu.user.UserModel;

/**
 * Title:UserPresenter<br>
 */
public class UserPresenter  extends BasePresenter<UserContract.UserView> implements UserContract.UserPresenter {

    public UserContract.UserModel mModel;

    public UserPresenter() {
        mModel = new UserModel();
    }
}
