/*
 * Empty view, presenter and model roles for the user screen; the view inherits BaseView.
 */
package com.galvonex.saswell.mvpdemo.contract.menu.user;

import com.galvonex.saswell.mvpdemo.base.BaseView;

public interface UserContract {
    interface UserView extends BaseView{

    }

    interface UserPresenter {

    }

    interface UserModel {

    }

}
