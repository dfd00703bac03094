package com.galvonex.saswell.mvpdemo.observer;

import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one subject every live screen observes. Screens add themselves when created and delete
 * themselves when destroyed; device updates arrive from MQTT and pool threads, so the list is safe
 * to walk while screens come and go, and each observer moves to the UI thread itself.
 */
public class ObserverManager implements SubjectListener {
    private static ObserverManager observerManager;
    private final List<ObserverListener> list = new CopyOnWriteArrayList<>();

    public static synchronized ObserverManager getInstance() {
        if (observerManager == null) {
            observerManager = new ObserverManager();
        }
        return observerManager;
    }

    @Override
    public void addObserver(ObserverListener observerListener) {
        if (!list.contains(observerListener)) {
            list.add(observerListener);
        }
    }

    @Override
    public void deleteObserver(ObserverListener observerListener) {
        list.remove(observerListener);
    }

    @Override
    public void notifyObserver(DeviceInfo deviceInfo) {
        for (ObserverListener observerListener : list) {
            observerListener.observerUpData(deviceInfo);
        }
    }
}
