/*
 * Empty view, presenter and model roles for the reminders screen; only the view inherits
 * BaseView's members.
 */
package com.galvonex.saswell.mvpdemo.contract.menu.reminders;

import com.galvonex.saswell.mvpdemo.base.BaseView;

public interface RemindersContract {
    interface RemindersView extends BaseView{

    }

    interface RemindersPresenter {

    }

    interface RemindersModel {

    }
}
