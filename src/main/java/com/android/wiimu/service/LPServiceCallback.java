package com.android.wiimu.service;

import com.android.wiimu.model.DeviceItem;

/**
 * The app's view of the LAN search: a thermostat found, or one that is gone. Called on the main
 * thread.
 */
public interface LPServiceCallback {
    void LPServiceAdd(DeviceItem dev);

    void LPServiceRemove(DeviceItem dev);
}
