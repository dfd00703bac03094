/*
 * Presenter for the vacation list screen. showDataOrEmpty switches the view between its empty
 * state and its data state, and item does nothing with the holiday it is given.
 */
package com.galvonex.saswell.mvpdemo.presenter.menu.vacation;

import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.bean.vacation.VacationInfo;
import com.galvonex.saswell.mvpdemo.contract.menu.vacation.VacationContract;
import com.galvonex.saswell.mvpdemo.model.menu.vacation.VacationModel;

import java.util.List;

/**
 * Title:VacationPresenter<br>
 */
public class VacationPresenter extends BasePresenter<VacationContract.VacationView> implements VacationContract.VacationPresenter  {


    public VacationContract.VacationModel mModel;

    public  VacationPresenter(){
        mModel = new VacationModel();
    }
    @Override
    public void showDataOrEmpty(List<VacationInfo> holidayList) {
        // A null list and an empty list both count as no data, so callers can pass either one
        // without checking first.
        if (holidayList==null||holidayList.size()==0){
            mView.noDataDisplay();
        }else {
            mView.DataDisplay();
        }
    }

    @Override
    public void item(VacationInfo holiday) {

    }
}
