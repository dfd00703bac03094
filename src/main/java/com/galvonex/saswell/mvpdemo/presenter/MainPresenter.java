/*
 * Presenter for the main screen, tied to MainContract's view through BasePresenter; getText has an
 * empty body.
 */
package com.galvonex.saswell.mvpdemo.presenter;

import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.contract.MainContract;

public class MainPresenter extends BasePresenter<MainContract.MainView> implements MainContract.MainPresenter {


    @Override
    public void getText() {
    }
}
