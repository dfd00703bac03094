/*
 * Adapts the api layer's Wi-Fi provisioning and device registration callbacks to listener types
 * the caller supplies. Each method forwards its arguments to the inherited apiManage and relays
 * each api outcome through an anonymous adapter to the matching caller method, so the presenter
 * never handles the api listener types.
 */
package com.galvonex.saswell.mvpdemo.model.deviceadd;

import android.util.Log;

import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.softlink.modle.ApScanItem;
import com.galvonex.saswell.mvpdemo.apimanage.RegisteredResultIOTListener;
import com.galvonex.saswell.mvpdemo.apimanage.devicewifi.OnResultDeviceWifiListener;
import com.galvonex.saswell.mvpdemo.apimanage.vacation.RegisteredIOTListener;
import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.contract.deviceadd.DeviceAddWifiContract;

public class DeviceAddWifiModel extends BaseModel implements DeviceAddWifiContract.DeviceAddWifiModel {
    @Override
    public void connectAp(String password, ApScanItem apScanItem , OnWifiConnectListener onWifiConnectListener) {
        Log.e("connectApM", "111");
        // Password and scanned access point go straight through; the adapter maps each of the
        // three api outcomes to the same-named method on onWifiConnectListener.
        apiManage.connectAp(password, apScanItem, new OnResultDeviceWifiListener() {
            @Override
            public void connectSuccess(DeviceItem deviceItem) {
                // deviceItem is dereferenced for this log before the caller is notified, so it
                // must be non-null for the success to reach the caller.
                Log.e("配网成功connectSuccessM", deviceItem.getVersion());
                onWifiConnectListener.connectSuccess(deviceItem);
            }

            @Override
            public void connectError() {
                onWifiConnectListener.connectError();
            }

            @Override
            public void connectTimeout() {
                onWifiConnectListener.connectTimeout();
            }
        });
    }

    @Override
    public void registerDevice(DeviceItem deviceItem, String name, RegisteredIOTListener registeredIOTListener) {
        // Registration results carry no data, so success and failure are relayed as bare calls.
        apiManage.registerDevice(deviceItem, name, new RegisteredResultIOTListener() {
            @Override
            public void onRegisteredIOTSuccess() {
                registeredIOTListener.onRegisteredIOTSuccess();
            }

            @Override
            public void onRegisteredIOTFailed() {
                registeredIOTListener.onRegisteredIOTFailed();
            }
        });
    }

    /**
     * Caller-facing outcome of connectAp; each api callback triggers its same-named method here,
     * and the model keeps no state between calls.
     */
    public interface OnWifiConnectListener {
        void connectSuccess(DeviceItem deviceItem);
        void connectError();
        void connectTimeout();
    }
}
