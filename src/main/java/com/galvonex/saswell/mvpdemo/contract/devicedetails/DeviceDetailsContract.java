package com.galvonex.saswell.mvpdemo.contract.devicedetails;

import android.app.Activity;

import com.galvonex.saswell.mvpdemo.base.BaseView;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;

/**
 * Contract for the device details screen: temperature, mode, fan, alarm, vacation and
 * energy-saving controls.
 */
public interface DeviceDetailsContract {
    /**
     * The two IsVisiable queries report the edit panels' state, so a click can either show or hide
     * them.
     */
    interface DeviceDetailsView extends BaseView{

        /**
         * show temp
         * @param temp
         */
        void showSetTemp(String temp);

        /**
         * show current temp
         */
        void showCurTemp();

        /**
         * show humidity
         */
        void showHumidity();

        /**
         * set temp adjust
         * @param temp
         */
        void setTempAdjust(float temp);

        /**
         * show mode edit
         */
        void showModeEdit();

        /**
         * hide mode edit
         */
        void hideModeEdit();

        /*
         * modeEdit is visible?
         */
        boolean modeEditIsVisiable();

        /**
         * show fan edit
         */
        void showFanEdit();

        /**
         * hide fan edit
         */
        void hideFanEdit();

        /**
         * show mode heat
         */
        void showModeHeat();

        /**
         * show mode cool
         */
        void showModeCool();

        /**
         * show mode auto
         */
        void showModeAuto();

        /**
         * show mode aux
         */
        void showModeAux();

        /**
         * show mode off
         */
        void showModeOff();

        /**
         * show fan auto
         */
        void showFanAuto();

        /**
         * show fan on
         */
        void showFanOn();

        /*
         * fanEdit is visiable
         */
        boolean fanEditIsVisiable();

        /**
         * show alarm number
         */
        void showAlarmNum(int alarm);

        /**
         * show vacation duration
         */
        void showVacation(String vacation);

        /**
         * show or hide shake hands icon
         */
        void showOrhideVacation(boolean flag);
    }

    /**
     * setTempAdjust is overloaded; the four-argument form also takes a figure string. Mode and fan
     * calls are keyed by devCode, while vacation takes a deviceId and the rest take a DeviceInfo.
     */
    interface DeviceDetailsPresenter {
        /**
         * show current temp
         * @param deviceInfo
         * @param temp
         */
        void showSetTemp(DeviceInfo deviceInfo, String temp);

        /**
         * set temp adjust
         * @param deviceInfo
         * @param tempAdjust
         * @param tempUnit
         */
        void setTempAdjust(DeviceInfo deviceInfo, String tempAdjust, String tempUnit);

        /**
         * set up temp
         * @param reqtype
         * @param setTemp
         * @param setOutHeat
         * @param setOutTime
         */
        void setUpTemp(String reqtype, String setTemp, String setOutHeat, String setOutTime);

        /**
         * if mode edit is visiable???
         */
        void modeClicked();

        /**
         * if fan edit is visiable??
         */
        void fanClicked();

        /**
         * set vacation
         *
         * @param deviceId
         * @param enable
         */
        void showOrhideVacation(String deviceId, String enable);

        /**
         * modelisheat
         */
        void heatMode(String devCode);

        /**
         * modelisCOOL
         */
        void coolMode(String devCode);

        /**
         *  modelisAUTO
         */
        void autoMode(String devCode);

        /**
         * modelisAUX
         */
        void auxMode(String devCode);

        /**
         * modelisOFF
         */
        void offMode(String devCode);

        /**
         *  fanmodeisON
         */
        void onFan(String devCode);

        /**
         * fanmodeisAUTO
         */
        void autoFan(String devCode);

        /**
         * set temp adjust
         * @param deviceInfo
         * @param tempAdjust
         * @param figure
         * @param tempUnit
         */
        void setTempAdjust(DeviceInfo deviceInfo, String tempAdjust, String figure, String tempUnit);

        /**
         * show alarm number
         */
        void showAlarmNum(DeviceInfo deviceInfo);

        /**
         * show vacation duration
         */
        void showVacation(DeviceInfo deviceInfo);

        /**
         * set energy saving duration
         */
        void setEnableEnergy(DeviceInfo deviceInfo, String start, String end, Activity activity);
    }

    /**
     * Listener types are fully qualified because this nested interface shares the simple name
     * DeviceDetailsModel with the concrete model class. setEnableEnergy takes hours as int but
     * minutes as String, and needs an Activity.
     */
    interface DeviceDetailsModel {
        /**
         * set mode
         * @param reqtype
         * @param modetype
         * @param listener
         */
        void setMode(String reqtype, String modetype,
                com.galvonex.saswell.mvpdemo.model.devicedetails.DeviceDetailsModel.OnSetModeListener listener);

        /**
         * setfanmode
         * @param reqtype
         * @param fanModetype
         * @param listener
         */
        void setFanMode(String reqtype, String fanModetype,
                com.galvonex.saswell.mvpdemo.model.devicedetails.DeviceDetailsModel.OnSetModeListener listener);

        /**
         * set up temp
         * @param devType
         * @param devCode
         * @param mode
         * @param f
         * @param listener
         */
        void setUpTemp(String devType, String devCode, String mode, String f,
                com.galvonex.saswell.mvpdemo.model.devicedetails.DeviceDetailsModel.OnSetUpTempListener listener);

        /**
         * set enable vacation
         * @param deviceId
         * @param msg
         * @param listener
         */
        void setEnableVacation(String deviceId, String msg,
                com.galvonex.saswell.mvpdemo.model.devicedetails.DeviceDetailsModel.OnSetEnableVacationListener listener);

        /**
         * set energy saving duration
         * @param deviceId
         * @param starthour
         * @param endhour
         * @param startMinute
         * @param endMinute
         * @param activity
         */
        void setEnableEnergy(String deviceId, int starthour, int endhour, String startMinute, String endMinute, Activity activity);
    }

}
