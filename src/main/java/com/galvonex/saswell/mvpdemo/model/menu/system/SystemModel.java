/*
 * Sends a humidifier or dehumidifier on/off command to one device and reports the result. setHumSW
 * builds a one-key JSON object from isChecked and flag, posts it with apiManage.fixFormatIssued,
 * and forwards that call's success or failure to the OnAttachDeviceListener.
 */
package com.galvonex.saswell.mvpdemo.model.menu.system;

import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.contract.menu.system.SystemContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Systemmodel
 */
public class SystemModel extends BaseModel implements SystemContract.SystemModel {


    @Override
    public void setHumSW(boolean isChecked, String deviceID, String flag, OnAttachDeviceListener
            onAttachDeviceListener) {
        String state = "ON";
        if (isChecked) {
            state = "ON";
        } else {
            state = "OFF";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Example: flag "dehum" with isChecked false yields {"t_dehumidifier":"OFF"}; a flag
            // other than "hum" or "dehum", including null, leaves the object empty and "{}" is
            // sent.
            if ("hum".equals(flag)) {
                jsonObject.put("t_humidifier", state);
            } else if ("dehum".equals(flag)) {
                jsonObject.put("t_dehumidifier", state);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        apiManage.fixFormatIssued(deviceID, json, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                onAttachDeviceListener.onSuccess();
            }

            @Override
            public void onFailed() {
                onAttachDeviceListener.onFailure();
            }
        });

    }

    public interface OnAttachDeviceListener {
        void onSuccess();

        void onFailure();
    }

}
