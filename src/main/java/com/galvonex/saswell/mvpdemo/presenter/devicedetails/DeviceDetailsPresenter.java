/*
 * Turns user actions on a device-details screen into model commands and view updates, and turns a
 * reported DeviceInfo state into values for display. Command methods (set-point, mode, fan,
 * energy, vacation) call DeviceDetailsModel with listeners that report success or failure to mView
 * as a toast. Mode and fan choices first close their edit panel and record the control type and
 * click time. They then show the new choice and only after that send the command. Display methods
 * read deviceInfo.getState().getReported() to work out a vacation label, an unread alarm count or
 * a target temperature. setTempAdjust steps a set-point within the reported range and hands it to
 * the view without sending it.
 */
package com.galvonex.saswell.mvpdemo.presenter.devicedetails;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.reminders.RemindersAlertInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.contract.devicedetails.DeviceDetailsContract;
import com.galvonex.saswell.mvpdemo.model.devicedetails.DeviceDetailsModel;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:设备详情 Presenter
 */

public class DeviceDetailsPresenter extends BasePresenter<DeviceDetailsContract.DeviceDetailsView> implements DeviceDetailsContract.DeviceDetailsPresenter {
    /**
     * Records the last control touched: 4 for mode and 5 for fan. This class only writes it; it
     * never reads it.
     */
    protected int mControlType = 0;
    /**
     * Time of that touch in milliseconds since the epoch, set together with mControlType.
     */
    protected long mClickTime = 0;
    private DeviceDetailsContract.DeviceDetailsModel mModel = new DeviceDetailsModel();


    @Override
    public void setTempAdjust(DeviceInfo deviceInfo, String clickAction, String autoAction) {

    }

    /**
     * 设置温度
     */
    @Override
    public void setUpTemp(String deviceUid, String tempSetCool, String tempSetHeat, String type) {

        // The listener only reports the outcome to the user; no view state changes on success or
        // failure.
        mModel.setUpTemp(deviceUid, tempSetCool, tempSetHeat, type, new DeviceDetailsModel.OnSetUpTempListener() {
            @Override
            public void onSuccess() {
                mView.showToast(AppUtils.getString(R.string.successfully_command));
            }

            @Override
            public void onFailure() {
                mView.showToast(AppUtils.getString(R.string.failed_command));
            }
        });
    }

    /**
     * 模式
     */
    @Override
    public void modeClicked() {
        // Each click toggles the mode panel: it opens if hidden and closes if shown.
        if (mView.modeEditIsVisiable()) {
            mView.hideModeEdit();
        } else {
            mView.showModeEdit();
        }
        // The control type and time are stamped even when the click closes the panel.
        mControlType = 4;
        mClickTime = System.currentTimeMillis();
    }

    @Override
    public void heatMode(String mDeviceUid) {
        // Order for every mode button: close the panel and stamp the time, show the chosen mode,
        // then send the command. The view shows the new mode before the device answers, and a
        // failure only shows a toast; the shown mode is not rolled back.
        modeItemClicked();
        showSystemMode(0);
        setMode(ApiConstants.HAVC_HEAT, mDeviceUid);
    }

    @Override
    public void coolMode(String mDeviceUid) {
        modeItemClicked();
        showSystemMode(1);
        setMode(ApiConstants.HAVC_COOL, mDeviceUid);
    }

    @Override
    public void autoMode(String mDeviceUid) {
        modeItemClicked();
        showSystemMode(2);
        setMode(ApiConstants.HAVC_AUTO, mDeviceUid);
    }

    @Override
    public void auxMode(String mDeviceUid) {
        modeItemClicked();
        showSystemMode(3);
        setMode(ApiConstants.HAVC_AUX, mDeviceUid);
    }

    @Override
    public void offMode(String mDeviceUid) {
        modeItemClicked();
        showSystemMode(4);
        setMode(ApiConstants.HAVC_OFF, mDeviceUid);
    }

    /**
     * 选择模式
     */
    private void modeItemClicked() {
        mView.hideModeEdit();
        mControlType = 4;
        mClickTime = System.currentTimeMillis();
    }

    /**
     * Maps the index passed by the mode methods to a view call: 0 heat, 1 cool, 2 auto, 3 aux, 4
     * off.
     */
    private void showSystemMode(int mode) {
        switch (mode) {
            case 0:
                mView.showModeHeat();
                break;
            case 1:
                mView.showModeCool();
                break;
            case 2:
                mView.showModeAuto();
                break;
            case 3:
                //aux mode
                mView.showModeAux();
                break;
            case 4:
                //off mode
                mView.showModeOff();
                break;
            // Any other index leaves the view unchanged.
            default:
                break;
        }
    }

    private void setMode(String _mode, String mDeviceUid) {
        // The argument order differs from this method's own: the device id comes first and the
        // mode second.
        mModel.setMode(mDeviceUid, _mode, new DeviceDetailsModel.OnSetModeListener() {
            @Override
            public void onSuccess() {
                mView.showToast(AppUtils.getString(R.string.successfully_command));
            }

            @Override
            public void onFailure() {
                mView.showToast(AppUtils.getString(R.string.failed_command));
            }
        });
    }

    /**
     * 选择风系统
     */
    @Override
    public void fanClicked() {
        if (mView.fanEditIsVisiable()) {
            mView.hideFanEdit();
        } else {
            mView.showFanEdit();
        }
        mControlType = 5;
        mClickTime = System.currentTimeMillis();
    }

    @Override
    public void autoFan(String mDeviceUid) {
        fanItemClicked();
        showSystemFan(0);
        // Fan commands use the literal strings "AUTO" and "ON" rather than ApiConstants values,
        // and they reuse the mode listener type.
        setFanMode("AUTO", mDeviceUid);
    }

    @Override
    public void onFan(String mDeviceUid) {
        fanItemClicked();
        showSystemFan(1);
        setFanMode("ON", mDeviceUid);
    }

    /**
     * 选择风系统
     */
    private void fanItemClicked() {
        mView.hideFanEdit();
        mControlType = 5;
        mClickTime = System.currentTimeMillis();
    }

    /**
     * @param status
     */
    private void showSystemFan(int status) {
        // Index 0 shows auto and 1 shows on; any other value falls through with no view call.
        switch (status) {
            case 0:
                mView.showFanAuto();
                break;
            case 1:
                mView.showFanOn();
                break;
        }
    }

    /**
     * @param mode
     * @param deviceUid
     */
    private void setFanMode(String mode, String deviceUid) {
        // As with modes, the view already shows the new fan state before this command completes.
        mModel.setFanMode(deviceUid, mode, new DeviceDetailsModel.OnSetModeListener() {
            @Override
            public void onSuccess() {
                mView.showToast(AppUtils.getString(R.string.successfully_command));
            }

            @Override
            public void onFailure() {
                mView.showToast(AppUtils.getString(R.string.failed_command));
            }
        });
    }

    /**
     * 展示模式
     *
     * @param deviceInfo
     */
    @Override
    public void showVacation(DeviceInfo deviceInfo) {
        String vacationType = "";
        // The reported mode is trimmed, so padded values such as " HOME " still match.
        String vacationTye = deviceInfo.getState().getReported().getT_mode().trim();
        Logger.e("showVacation: T_mode----" + vacationTye);
        if (vacationTye.equals("HOME")) {
            vacationType += "Home and holding";
        } else if (vacationTye.equals("SAVING")) {
            vacationType += "Energy-Saving and holding";
        } else if (vacationTye.equals("PROGRAM")) {
            // PROGRAM is matched on purpose so that it gives an empty label rather than falling
            // into the blank-mode case.
            vacationType += "";
        } else if (vacationTye.equals("HOLIDAY")) {
            vacationType += "Holiday";
            // Only HOLIDAY also makes the vacation control visible; no branch here hides it.
            mView.showOrhideVacation(true);
        } else if (vacationTye.equals("HOLDING")) {
            vacationType += "Holding";
        } else if (vacationTye.equals("INTERIM")) {
            vacationType += "Temporary";

        } else if (vacationTye.equals("")) {
            // A blank mode means "Until next schedule". Any unlisted mode leaves the label empty.
            vacationType += "Until next schedule";
        }
        // The label is always passed to the view, even when it is empty.
        mView.showVacation(vacationType);
    }

    /**
     * 展示提示数量
     */
    @Override
    public void showAlarmNum(DeviceInfo deviceInfo) {
        try {
            List<RemindersAlertInfo> mListAlarms = new ArrayList<RemindersAlertInfo>();
            int totalAlm = 0;
            // When both counters are exactly "0" the lists are not parsed and the count stays 0.
            if (deviceInfo.getState().getReported().getT_ale_remindersnum().trim().equals("0") && deviceInfo.getState().getReported().getT_alerts().trim().equals("0")) {
                Logger.w("暂无报警信息");
            } else {
                // Converting to a JSON string and parsing it back turns whatever
                // getT_ale_reminders returns into a typed list of RemindersAlertInfo.
                String mReminder = JSON.toJSONString(deviceInfo.getState().getReported().getT_ale_reminders());
                final List<RemindersAlertInfo> mRemindersData = JSON.parseObject(mReminder, new TypeReference<ArrayList<RemindersAlertInfo>>() {
                });
                // An entry counts only when ale_isread is exactly "1"; a null flag is not
                // counted.
                for (RemindersAlertInfo m : mRemindersData) {
                    if ("1".equals(m.getAle_isread())) {//说明是没读的 我们只给出未读的提醒报警
                        totalAlm++;
                    }
                }
                String mAlert = JSON.toJSONString(deviceInfo.getState().getReported().getT_ale_details());
                final List<RemindersAlertInfo> mAlarmsData = JSON.parseObject(mAlert, new TypeReference<ArrayList<RemindersAlertInfo>>() {
                });
                // Alert details are counted the same way and added to the reminder total. For
                // example, reminders flagged "1","0" plus alerts flagged "1" give 2.
                for (RemindersAlertInfo m : mAlarmsData) {
                    if ("1".equals(m.getAle_isread())) {//说明是没读的 我们只给出未读的提醒报警
                        totalAlm++;
                    }
                }

            }
            // The count is sent only after both lists have been read, so the view never sees a
            // partial total.
            mView.showAlarmNum(totalAlm);

        } catch (Exception e) {
            // Any failure, such as a null counter or bad JSON, is logged and the view is reset to
            // a count of zero.
            e.printStackTrace();
            mView.showAlarmNum(0);
        }
    }

    /**
     * 显示目标温度
     *
     * @param deviceInfo
     */
    @Override
    public void showSetTemp(DeviceInfo deviceInfo, String autoAction) {
        String setTemp = "";
        // The cool set-point is shown in COOL mode, and the heat set-point in HEAT or AUX mode.
        if (ApiConstants.HAVC_COOL.equals(deviceInfo.getState().getReported().getT_hvac_mode())) {
            setTemp = String.valueOf(deviceInfo.getState().getReported().getT_temp_set_cool());
        } else if (ApiConstants.HAVC_HEAT.equals(deviceInfo.getState().getReported().getT_hvac_mode())
                || ApiConstants.HAVC_AUX.equals(deviceInfo.getState().getReported().getT_hvac_mode())) {//heat/aux模式
            setTemp = String.valueOf(deviceInfo.getState().getReported().getT_temp_set_heat());
        } else if (ApiConstants.HAVC_AUTO.equals(deviceInfo.getState().getReported().getT_hvac_mode())) {
            // In AUTO mode, autoAction picks the set-point. Any value other than "cool" or "heat"
            // leaves setTemp empty.
            if (autoAction.equals("cool")) {
                setTemp = String.valueOf(deviceInfo.getState().getReported().getT_temp_set_cool());
            } else if (autoAction.equals("heat")) {
                setTemp = String.valueOf(deviceInfo.getState().getReported().getT_temp_set_heat());
            }

        } else if (ApiConstants.HAVC_OFF.equals(deviceInfo.getState().getReported().getT_hvac_mode())) {
            // OFF shows the text "OFF" in place of a number. A mode matching no branch shows an
            // empty string.
            setTemp = "OFF";
        }
        Log.e("设置的温度", setTemp);
        mView.showSetTemp(setTemp);
    }

    /**
     * 设置目标温度
     */
    @Override
    public void setTempAdjust(DeviceInfo deviceInfo, String clickAction, String autoAction, String data) {

        // In OFF mode no set-point is computed and the view is not called.
        if (deviceInfo.getState().getReported().getT_hvac_mode().equals(ApiConstants.HAVC_OFF)) {//如果要设置的模式是off模式 则不允许调整温度
            return;
        }
        float setCurrentTemp = 0;
        float DHminTemp = 0;
        float DHmaxTemp = 0;
        // data is the set-point the screen currently shows; it must parse as a float or a
        // NumberFormatException is thrown.
        setCurrentTemp = Float.parseFloat(data);

        // The unit sets the step size: only "C" gives 0.5 degrees, and any other unit steps by 1.
        int setUnit = 0;//0是 f 1是 c
        String curentSetUnit = "";
        if (deviceInfo.getState().getReported().getT_temp_unit().equals("C")) {
            setUnit = 1;
            curentSetUnit = "℃";
        } else {
            curentSetUnit = "℉";
        }


        // The text form of each range loses its first and last characters and is then split on a
        // comma into min and max. For example, "[60,85]" becomes "60,85", so min is 60 and max is
        // 85.
        String coolRange = (String.valueOf(deviceInfo.getState().getReported().getUser().getT_cool_range())).substring(1, (String.valueOf(deviceInfo.getState().getReported().getUser().getT_cool_range())).length() - 1);
        Log.w("coolRange温度", coolRange);
        String heatRange = (String.valueOf(deviceInfo.getState().getReported().getUser().getT_heat_range())).substring(1, (String.valueOf(deviceInfo.getState().getReported().getUser().getT_heat_range())).length() - 1);
        Log.w("heatRange温度", heatRange);
        // The range is chosen the same way the shown set-point is: cool range for COOL, heat range
        // for HEAT or AUX, and autoAction decides in AUTO.
        if (ApiConstants.HAVC_COOL.equals(deviceInfo.getState().getReported().getT_hvac_mode())) {
            DHminTemp = Float.parseFloat(coolRange.split(",")[0]);
            DHmaxTemp = Float.parseFloat(coolRange.split(",")[1]);
        } else if (ApiConstants.HAVC_HEAT.equals(deviceInfo.getState().getReported().getT_hvac_mode())
                || ApiConstants.HAVC_AUX.equals(deviceInfo.getState().getReported().getT_hvac_mode())) {//heat/aux模式
            DHminTemp = Float.parseFloat(heatRange.split(",")[0]);
            DHmaxTemp = Float.parseFloat(heatRange.split(",")[1]);
        } else if (ApiConstants.HAVC_AUTO.equals(deviceInfo.getState().getReported().getT_hvac_mode())) {//auto模式
            if (autoAction.equals("cool")) {
                DHminTemp = Float.parseFloat(coolRange.split(",")[0]);
                DHmaxTemp = Float.parseFloat(coolRange.split(",")[1]);
            } else if (autoAction.equals("heat")) {
                DHminTemp = Float.parseFloat(heatRange.split(",")[0]);
                DHmaxTemp = Float.parseFloat(heatRange.split(",")[1]);
            }

        } else if (ApiConstants.HAVC_OFF.equals(deviceInfo.getState().getReported().getT_hvac_mode())) {
            return;
        }

        // Worked example in °F with range 60–85: "max" from 72 gives 73, which is within range and
        // sent to the view. "max" from 85 gives 86, which is above the max, so the method returns
        // and the view keeps 85.
        if (setUnit == 0) {
            if ("min".equals(clickAction)) {
                setCurrentTemp = setCurrentTemp - 1;
                if (setCurrentTemp < DHminTemp) {
                    return;
                }
            } else if ("max".equals(clickAction)) {
                setCurrentTemp = setCurrentTemp + 1;
                if (setCurrentTemp > DHmaxTemp) {
                    return;
                }
            }

        } else {
            // In °C with min 16, "min" from 16 gives 15.5, which is below the min, so nothing is
            // sent.
            if ("min".equals(clickAction)) {
                setCurrentTemp = (float) (setCurrentTemp - 0.5);
                if (setCurrentTemp < DHminTemp) {
                    return;
                }
            } else if ("max".equals(clickAction)) {
                setCurrentTemp = (float) (setCurrentTemp + 0.5);
                if (setCurrentTemp > DHmaxTemp) {
                    return;
                }
            }
        }
        Log.w("温度", String.valueOf(setCurrentTemp));
        // A clickAction other than "min" or "max" passes the parsed value through unchanged.
        // Nothing is sent to the device here.
        mView.setTempAdjust(setCurrentTemp);
    }

    @Override
    public void setEnableEnergy(DeviceInfo deviceInfo, final String type, String state, Activity mActivity) {
        int cool_save = 0;
        int heat_save = 0;
        // "save" takes the cool and heat values from T_save and "home" takes them from T_home. Any
        // other type sends 0 for both.
        if ("save".equals(type)) {
            cool_save = deviceInfo.getState().getReported().getUser().getT_save().getCool();
            heat_save = deviceInfo.getState().getReported().getUser().getT_save().getHeat();
        } else if ("home".equals(type)) {
            cool_save = deviceInfo.getState().getReported().getUser().getT_home().getCool();
            heat_save = deviceInfo.getState().getReported().getUser().getT_home().getHeat();
        }
        String deviceId = deviceInfo.getState().getReported().getDeviceUid();
        // Heat is passed before cool. No listener is given, so any result from the model is not
        // returned through this presenter.
        mModel.setEnableEnergy(deviceId, heat_save, cool_save, state, type, mActivity);
    }

    @Override
    public void showOrhideVacation(String enable, String deviceUid) {
        // enable is passed on as a string; the outcome is only shown as a toast, and the vacation
        // control's visibility is not changed here.
        mModel.setEnableVacation(enable, deviceUid, new DeviceDetailsModel.OnSetEnableVacationListener() {
            @Override
            public void onSuccess() {
                mView.showToast(AppUtils.getString(R.string.successfully_command));
            }

            @Override
            public void onFailure() {
                mView.showToast(AppUtils.getString(R.string.failed_command));
            }
        });
    }
}
