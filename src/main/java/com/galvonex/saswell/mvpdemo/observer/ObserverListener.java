/*
 * Callback an observer implements to receive an updated DeviceInfo.
 */
package com.galvonex.saswell.mvpdemo.observer;

import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;

/**
 * 观察者接口
 */

public interface ObserverListener {
    void observerUpData(DeviceInfo deviceInfo);
}
