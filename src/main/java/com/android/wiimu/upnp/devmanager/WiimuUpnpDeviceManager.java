package com.android.wiimu.upnp.devmanager;

import com.android.wiimu.model.DeviceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices the LAN search has found and read, by UPnP uuid, with the time each last answered.
 * Safe to use from several threads.
 */
public class WiimuUpnpDeviceManager {
    private static final WiimuUpnpDeviceManager instance = new WiimuUpnpDeviceManager();

    private final Map<String, DeviceItem> deviceItems = new LinkedHashMap<>();
    private final Map<String, Long> lastSeen = new HashMap<>();

    private WiimuUpnpDeviceManager() {
    }

    public static WiimuUpnpDeviceManager me() {
        return instance;
    }

    /** Adds or replaces the device, as seen now. */
    public synchronized void addDeviceItem(DeviceItem deviceItem) {
        deviceItems.put(deviceItem.getUpnp_uuid(), deviceItem);
        lastSeen.put(deviceItem.getUpnp_uuid(), System.currentTimeMillis());
    }

    /** Notes that the device answered now; false when it is not known. */
    public synchronized boolean markSeen(String uuid) {
        if (!deviceItems.containsKey(uuid)) {
            return false;
        }
        lastSeen.put(uuid, System.currentTimeMillis());
        return true;
    }

    /** The uuids of the devices that last answered before the given time (ms). */
    public synchronized List<String> getUuidsNotSeenSince(long time) {
        List<String> uuids = new ArrayList<>();
        for (Map.Entry<String, Long> entry : lastSeen.entrySet()) {
            if (entry.getValue() < time) {
                uuids.add(entry.getKey());
            }
        }
        return uuids;
    }

    public synchronized DeviceItem getDeviceItemByuuid(String uuid) {
        return deviceItems.get(uuid);
    }

    public synchronized DeviceItem removeDeviceItemByuuid(String uuid) {
        lastSeen.remove(uuid);
        return deviceItems.remove(uuid);
    }

    public synchronized DeviceItem getDeviceItemByMac(String mac) {
        for (DeviceItem deviceItem : deviceItems.values()) {
            if (deviceItem.getDevStatus().getMac().equalsIgnoreCase(mac)) {
                return deviceItem;
            }
        }
        return null;
    }

    /** The devices that are not a slave in a multiroom group (group 0), in the order found. */
    public synchronized List<DeviceItem> getMasterUpnpDeviceItems() {
        List<DeviceItem> masters = new ArrayList<>();
        for (DeviceItem deviceItem : deviceItems.values()) {
            if (deviceItem.getDevStatus().getGroup() == 0) {
                masters.add(deviceItem);
            }
        }
        return masters;
    }
}
