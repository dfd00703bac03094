/*
 * Callback for a device-list request: a failure message, or the list of cloud IoT devices on
 * success.
 */
package com.galvonex.saswell.mvpdemo.apimanage.devicelist;

import com.evrivia.cloud.callbackmodel.IotDeviceBean;

import java.util.List;

public interface  OnResultDeviceListListener {
    void onFailed(String info);
    void onSuccess( List<IotDeviceBean> deviceList);
}
