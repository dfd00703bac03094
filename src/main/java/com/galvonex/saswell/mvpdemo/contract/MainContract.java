/*
 * Groups the view, presenter and model interfaces for the main screen; only the view inherits
 * BaseView's members.
 */
package com.galvonex.saswell.mvpdemo.contract;

import com.galvonex.saswell.mvpdemo.base.BaseView;

public interface MainContract {
    interface MainView extends BaseView{

        void show();

        void init();
    }
    interface MainPresenter {

        void getText();
    }
    interface MainModel {

        void init();
    }
}
