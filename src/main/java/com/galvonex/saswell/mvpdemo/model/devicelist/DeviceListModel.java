/*
 * Fetches the device list through the inherited apiManage and relays the result to a
 * caller-supplied OnDeviceListListener, turning the api listener's success and failure into
 * deviceListSuccess and deviceListError.
 */
package com.galvonex.saswell.mvpdemo.model.devicelist;

import android.util.Log;

import com.galvonex.saswell.mvpdemo.apimanage.devicelist.OnResultDeviceListListener;
import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.contract.devicelist.DeviceListContract;
import com.evrivia.cloud.callbackmodel.IotDeviceBean;

import java.util.List;

public class DeviceListModel extends BaseModel implements DeviceListContract.DeviceListModel {
    @Override
    public void requestGetDeviceList(OnDeviceListListener onDeviceListListener) {
        apiManage.requestGetDevice(new OnResultDeviceListListener() {
            @Override
            public void onSuccess(List<IotDeviceBean> deviceBeans) {
                Log.w("DeviceListModel", "onSuccess: deviceBeanList");
                // The list is passed on as received, with no filtering; only a fixed log line
                // marks the success.
                onDeviceListListener.deviceListSuccess(deviceBeans);
            }

            @Override
            public void onFailed(String failedMsg) {
                onDeviceListListener.deviceListError(failedMsg);
            }
        });
    }

    /**
     * Caller-facing callbacks; the error carries the api failure text unchanged.
     */
    public interface OnDeviceListListener {
        void deviceListSuccess(List<IotDeviceBean> deviceBeans);
        void deviceListError(String e);
    }
}
