package com.android.wiimu.upnp;

import com.android.wiimu.model.DeviceItem;

/**
 * Hears the devices that the search adds (status read) and removes.
 */
public interface WiimuUpnpBrowseListener {
    void deviceAdded(DeviceItem deviceItem);

    void deviceRemoved(DeviceItem deviceItem);
}
