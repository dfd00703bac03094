/*
 * Builds thermostat command payloads as JSON strings and sends each one through the inherited
 * apiManage.fixFormatIssued for the given device id. The temperature, mode, fan-mode and vacation
 * setters report back through small success/failure listener interfaces declared here, while the
 * energy setter shows a toast on the supplied activity instead. The model holds no state; each
 * call builds its payload only from its arguments or a fixed string.
 */
package com.galvonex.saswell.mvpdemo.model.devicedetails;

import android.app.Activity;
import android.util.Log;

import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.contract.devicedetails.DeviceDetailsContract;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.MyJSONObject;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDetailsModel extends BaseModel implements DeviceDetailsContract.DeviceDetailsModel {
    @Override
    public void setUpTemp(String deviceId, String tempUnit, String temp, String mode, OnSetUpTempListener onSetUpTempListener) {
        Log.e("setUpTemp", "" + temp);
        String coolTemp = null;
        String heatTemp = null;
        // In auto mode the temperature comes as "cool-heat"
        if (mode.equals(ApiConstants.HAVC_AUTO)) {
            // In auto mode temp must contain a hyphen, for example "72-68" gives coolTemp "72" and
            // heatTemp "68"; without one, split returns a single element and index 1 throws
            // ArrayIndexOutOfBoundsException.
            coolTemp = temp.split("-")[0];
            heatTemp = temp.split("-")[1];
        }

        MyJSONObject jsonObject = new MyJSONObject();
        try {
            // Only the setpoint for the active side carries the value and the other is sent as
            // 0.0; for example cool mode with temp "75" gives t_cooltemp_set 75.0 and
            // t_heattemp_set 0.0. Heat and aux share the heat branch, and a mode matching no
            // branch sends only the unit and mode keys. Float.valueOf throws NumberFormatException
            // on non-numeric text, which this catch does not handle.
            if (ApiConstants.HAVC_COOL.equals(mode)) {
                jsonObject.put("t_cooltemp_set", Float.valueOf(temp));
                jsonObject.put("t_heattemp_set", Float.valueOf(0.0F));
            } else if(ApiConstants.HAVC_HEAT.equals(mode) || ApiConstants.HAVC_AUX.equals(mode)) {
                jsonObject.put("t_cooltemp_set", Float.valueOf(0.0F));
                jsonObject.put("t_heattemp_set", Float.valueOf(temp));
            } else if (ApiConstants.HAVC_AUTO.equals(mode)) {
                jsonObject.put("t_cooltemp_set", Float.valueOf(coolTemp));
                jsonObject.put("t_heattemp_set", Float.valueOf(heatTemp));
            }
            jsonObject.put("t_temp_unit", tempUnit);
            // The mode is sent with "1" appended to its string value.
            jsonObject.put("t_havc_mode", mode + "1");
        } catch (JSONException e) {
            // A JSONException only prints a stack trace; the command is still sent with whatever
            // keys were added before it.
            e.printStackTrace();
        }
        // The flat object is wrapped under a t_temp_set key by string concatenation, giving
        // {"t_temp_set": {...}}.
        String msg = "{\"t_temp_set\": " + jsonObject.toString() + "}";
        Log.e("下发指令设置温度", msg);
        // Both outcomes are relayed to onSetUpTempListener, with onFailed mapped to onFailure.
        apiManage.fixFormatIssued(deviceId, msg, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                onSetUpTempListener.onSuccess();
            }

            @Override
            public void onFailed() {
                onSetUpTempListener.onFailure();
            }
        });
    }

    @Override
    public void setMode(String deviceId, String mode, OnSetModeListener setModeListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Single-key payload; mode is passed through unchanged.
            jsonObject.put("t_hvac_mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String msg = jsonObject.toString();
        Log.e("下发指令设置模式", msg);
        apiManage.fixFormatIssued(deviceId, msg, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                setModeListener.onSuccess();
            }

            @Override
            public void onFailed() {
                setModeListener.onFailure();
            }
        });
    }

    @Override
    public void setFanMode(String deviceId, String mode, OnSetModeListener setModeListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same flow as setMode; only the key differs.
            jsonObject.put("t_fan_mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String msg = jsonObject.toString();
        Log.e("下发指令设置风机模式", msg);
        apiManage.fixFormatIssued(deviceId, msg, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                setModeListener.onSuccess();
            }

            @Override
            public void onFailed() {
                setModeListener.onFailure();
            }
        });
    }

    @Override
    public void setEnableEnergy(String deviceId, int heatTemp, int coolTemp, String isOpen, String type, Activity activity) {
        String topic;
        // Any type other than "save" builds a t_home payload. Temperatures go in as bare integers
        // and status as a quoted string, so type "save", heat 65, cool 78, isOpen "ON" gives a
        // t_save object with heat 65, cool 78 and status "ON".
        if ("save".equals(type)) {
            topic = "{\"t_save\": { \"heat\":" + heatTemp + ", \"cool\":" + coolTemp + ",\"status\": \"" + isOpen + "\"}}";
        } else {
            topic = "{\"t_home\": { \"heat\":" + heatTemp + ", \"cool\":" + coolTemp + ",\"status\": \"" + isOpen + "\"}}";
        }

        // The result is shown to the user as a toast on the given activity rather than sent to a
        // listener, so the caller gets no callback.
        apiManage.fixFormatIssued(deviceId, topic, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                ToastUtils.show(activity, AppUtils.getString(R.string.successfully_command));
            }

            @Override
            public void onFailed() {
                ToastUtils.show(activity, AppUtils.getString(R.string.failed_command));
            }
        });
    }

    @Override
    public void setEnableVacation(String deviceId, String isOpen, OnSetEnableVacationListener onSetEnableVacationListener) {
        String topic;
        // The payload is a constant cancel command built without any of the method's arguments.
        topic = "{ \"cancel_vacation\":\"OFF\"}";

        apiManage.fixFormatIssued(deviceId, topic, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                onSetEnableVacationListener.onSuccess();
            }

            @Override
            public void onFailed() {
                onSetEnableVacationListener.onFailure();
            }
        });
    }

    /**
     * Result callbacks for setUpTemp; setMode and setFanMode share OnSetModeListener.
     */
    public interface OnSetUpTempListener {
        void onSuccess();
        void onFailure();
    }

    public interface OnSetModeListener {
        void onSuccess();
        void onFailure();
    }

    /**
     * Result callbacks for setEnableVacation.
     */
    public interface OnSetEnableVacationListener {
        void onSuccess();
        void onFailure();
    }
}
