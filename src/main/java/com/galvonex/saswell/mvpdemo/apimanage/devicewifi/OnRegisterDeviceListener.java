/*
 * Callback for registering a device: success hands back the registered DeviceItem, and failure
 * carries no detail.
 */
package com.galvonex.saswell.mvpdemo.apimanage.devicewifi;

import com.android.wiimu.model.DeviceItem;

public interface  OnRegisterDeviceListener{
    void onSuccess(DeviceItem item);
    void onError();
}
