/*
 * Callback for connecting to a device, with three separate outcomes. Only success carries data,
 * the connected DeviceItem; error and timeout are reported apart.
 */
package com.galvonex.saswell.mvpdemo.apimanage.devicewifi;

import com.android.wiimu.model.DeviceItem;

public interface  OnResultDeviceWifiListener {
    /**
     * 连接设备成功
     */
    void connectSuccess(DeviceItem dev);

    /**
     * 连接设备失败
     */
    void connectError();

    /**
     * 连接设备超时
     */
    void connectTimeout();
}
