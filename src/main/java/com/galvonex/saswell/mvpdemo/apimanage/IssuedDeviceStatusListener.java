/*
 * Reports whether one MQTT state publish from ApiManage succeeded or failed.
 */
package com.galvonex.saswell.mvpdemo.apimanage;

public interface IssuedDeviceStatusListener {
    void onSuccess();

    void onFailed();
}
