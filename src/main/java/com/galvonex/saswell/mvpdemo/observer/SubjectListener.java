/*
 * Subject side of an observer pattern: it registers and removes ObserverListener instances and
 * pushes a DeviceInfo to them.
 */
package com.galvonex.saswell.mvpdemo.observer;

import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;

/**
 * 被观察者接口
 */

public interface SubjectListener {
    void addObserver(ObserverListener observerListener);
    void deleteObserver(ObserverListener observerListener);
    void notifyObserver(DeviceInfo deviceInfo);

}
