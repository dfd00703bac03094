package com.galvonex.saswell.mvpdemo.contract.menu.sensors;

import com.galvonex.saswell.mvpdemo.base.BaseView;

/**
 * Contract for switching all sensors of a device at once.
 */
public interface SensorsContract {
    interface SensorsView extends BaseView{

    }

    interface SensorsPresenter {

        /**
         * set Sensors mode
         * @param devType
         * @param isChecked
         * @param devCode
         */
        void setSensorsAll(String devType, boolean isChecked, String devCode);
    }

    /**
     * Takes the same arguments as the presenter, plus a listener for the outcome.
     */
    interface SensorsModel {

        /**
         * set Sensors mode
         * @param devType
         * @param isChecked
         * @param devCode
         * @param listener
         */
        void setSensorsAll(String devType, boolean isChecked, String devCode,
                com.galvonex.saswell.mvpdemo.model.menu.sensors.SensorsModel.OnSensorsAllListener listener);
    }
}
