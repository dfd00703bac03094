/*
 * Presenter for the schedule screen; it holds a ScheduleModel and declares no methods of its own
 * beyond BasePresenter.
 */
package com.galvonex.saswell.mvpdemo.presenter.menu.schedule;

import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.contract.menu.schedule.ScheduleContract;
import com.galvonex.saswell.mvpdemo.model.menu.schedule.ScheduleModel;

public class SchedulePresenter extends BasePresenter<ScheduleContract.ScheduleView>
        implements ScheduleContract.SchedulePresenter {

    /**
     * Created with the presenter and public, so each instance owns one model that callers can
     * reach directly.
     */
    public ScheduleContract.ScheduleModel mModel = new ScheduleModel();
}
