package com.galvonex.saswell.mvpdemo.contract.menu.vacation;

import com.galvonex.saswell.mvpdemo.base.BaseView;
import com.galvonex.saswell.mvpdemo.bean.vacation.VacationInfo;

import java.util.List;

/**
 * Contract for the vacation list screen.
 */
public interface VacationContract {
    /**
     * The two display methods are the empty and non-empty outcomes for the list that the
     * presenter's showDataOrEmpty receives.
     */
    interface VacationView extends BaseView{
        /*
         * no data ui display
         */
        void noDataDisplay();

        /*
         * data ui display
         */
        void DataDisplay();

    }

    interface VacationPresenter {
        /**
         * 设备数据
         */
        void showDataOrEmpty(List<VacationInfo> list);

        /**
         * 用来跳转
         *
         * @param vacationInfo
         */
        void item(VacationInfo vacationInfo);
    }

    interface VacationModel {

    }

}
