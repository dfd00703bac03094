/*
 * Forwards each device the inner registry listener reports straight to the app's callback, with no
 * filtering or copying: additions go to LPServiceAdd and removals to LPServiceRemove.
 */
package com.android.wiimu.service;

import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.upnp.WiimuUpnpBrowseListener;

/**
 * Hands the search's devices on to the app's LPServiceCallback.
 */
public class ClientUpnpBrowseRegistryListener implements WiimuUpnpBrowseListener {
    private final LPServiceCallback callback;

    public ClientUpnpBrowseRegistryListener(LPServiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void deviceAdded(DeviceItem deviceItem) {
        callback.LPServiceAdd(deviceItem);
    }

    @Override
    public void deviceRemoved(DeviceItem deviceItem) {
        callback.LPServiceRemove(deviceItem);
    }
}
