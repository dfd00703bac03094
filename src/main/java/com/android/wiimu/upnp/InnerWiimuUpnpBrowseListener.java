package com.android.wiimu.upnp;

import com.android.wiimu.app.ZentaliaManager;
import com.android.wiimu.log.WiimuLogger;
import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.model.DeviceItemStatus;
import com.android.wiimu.upnp.devmanager.WiimuUpnpDeviceManager;
import com.evrivia.request.ZentaliaRequestAction;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

/**
 * Turns the devices that answer the search into DeviceItems: a new one is read with getStatusEx,
 * kept in WiimuUpnpDeviceManager and the registry, and handed to the browse listener; one removed
 * from the registry leaves the manager and the browse listener hears of it.
 */
public class InnerWiimuUpnpBrowseListener implements RegistryListener {
    private static final String TAG = "UpnpBrowse";

    private final WiimuUpnpBrowseListener browseListener;
    /** The devices whose status is being read, so one answer is read once. */
    private final Set<String> reading = ConcurrentHashMap.newKeySet();

    public InnerWiimuUpnpBrowseListener(WiimuUpnpBrowseListener browseListener) {
        this.browseListener = browseListener;
    }

    /**
     * A device answered the search (or was announced), reachable at ip (host or host:port) with
     * the given security. A known device is only marked as seen.
     */
    public void deviceFound(final String uuid, String ip, String security) {
        final WiimuUpnpDeviceManager manager = WiimuUpnpDeviceManager.me();
        if (manager.markSeen(uuid) || !reading.add(uuid)) {
            return;
        }
        final DeviceItem deviceItem = new DeviceItem();
        deviceItem.setUpnp_uuid(uuid);
        deviceItem.getDevStatus().setIP(ip);
        deviceItem.getDevStatus().setSecurity(security);
        ZentaliaRequestAction.Companion.getInstance().getStatusEx(deviceItem, new ZentaliaRequestAction.IDeviceItemStatusListener() {
            @Override
            public void onSuccess(DeviceItemStatus deviceItemStatus) {
                reading.remove(uuid);
                if (!ZentaliaManager.getInstance().filter(deviceItemStatus)) {
                    return;
                }
                deviceItem.setVersion(deviceItemStatus.getFirmware());
                manager.addDeviceItem(deviceItem);
                registry().addDevice(new RemoteDevice(uuid));
            }

            @Override
            public void onFailed(Throwable e) {
                reading.remove(uuid);
                WiimuLogger.logV(TAG, "no status from " + uuid + ": " + (e == null ? "" : e.getMessage()));
            }
        });
    }

    /** Drops the device, as when it stopped answering; the browse listener hears of it. */
    public void deviceRemove(String uuid) {
        registry().removeDevice(new RemoteDevice(uuid));
    }

    private static Registry registry() {
        return ZentaliaManager.getInstance().getWiimuUpnpTemplate().getRegistryListener();
    }

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        DeviceItem deviceItem = WiimuUpnpDeviceManager.me().getDeviceItemByuuid(device.getUdn());
        if (deviceItem != null) {
            browseListener.deviceAdded(deviceItem);
        }
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        DeviceItem deviceItem = WiimuUpnpDeviceManager.me().removeDeviceItemByuuid(device.getUdn());
        if (deviceItem != null) {
            browseListener.deviceRemoved(deviceItem);
        }
    }
}
