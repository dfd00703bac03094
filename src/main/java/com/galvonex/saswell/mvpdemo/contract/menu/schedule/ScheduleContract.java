/*
 * Empty view, presenter and model roles for the schedule screen; only the view inherits BaseView's
 * members.
 */
package com.galvonex.saswell.mvpdemo.contract.menu.schedule;

import com.galvonex.saswell.mvpdemo.base.BaseView;

public interface ScheduleContract {
    interface ScheduleView extends BaseView{

    }

    interface SchedulePresenter {

    }

    interface ScheduleModel {

    }
}
