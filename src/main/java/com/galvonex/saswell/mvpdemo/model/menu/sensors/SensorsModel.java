/*
 * Turns a switch state into a one-key JSON command for a device and relays the result of sending
 * it. setSensorsAll maps isChecked to "ON" or "OFF", picks the key from flag, and hands the JSON
 * string to apiManage.fixFormatIssued, whose success or failure callback is forwarded to the
 * caller's OnSensorsAllListener.
 */
package com.galvonex.saswell.mvpdemo.model.menu.sensors;

import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.contract.menu.sensors.SensorsContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sensorsmodel
 */
public class SensorsModel extends BaseModel implements SensorsContract.SensorsModel {


    @Override
    public void setSensorsAll(String deviceId, boolean isChecked, String flag, OnSensorsAllListener
            onSensorsAllListener) {
        String state = "ON";
        if (isChecked) {
            state = "ON";
        } else {
            state = "OFF";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // Only the exact strings "SmartHome" and "FollowMe" choose a key; any other flag,
            // including null, leaves the object empty, so "{}" is sent. For example, "FollowMe"
            // with isChecked false sends {"averageAll":"OFF"}.
            if ("SmartHome".equals(flag)) {
                jsonObject.put("smartAll", state);
            } else if ("FollowMe".equals(flag)) {
                jsonObject.put("averageAll", state);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        apiManage.fixFormatIssued(deviceId, json, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                onSensorsAllListener.onSuccess();
            }

            @Override
            public void onFailed() {
                onSensorsAllListener.onFailure();
            }
        });
    }

    public interface OnSensorsAllListener {
        void onSuccess();

        void onFailure();

    }
}
