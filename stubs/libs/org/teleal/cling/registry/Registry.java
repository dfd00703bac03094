/*
 * Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves. Own code, written
 * from ZentaliaManager: only the members it calls. The device search itself is the project's own
 * code (com.android.wiimu.upnp); this keeps the devices found, in memory.
 */
package org.teleal.cling.registry;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The devices known at present, safe to use from several threads. Listeners hear each remote device
 * that is added or removed, on the thread that adds or removes it.
 */
public class Registry {
    private final Set<Device> devices = new LinkedHashSet<>();
    private final Set<RegistryListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    /** Adds a device; one already known (same kind and UDN) is kept once. */
    public void addDevice(Device device) {
        boolean added;
        synchronized (this) {
            added = devices.add(device);
        }
        if (added && device instanceof RemoteDevice) {
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceAdded(this, (RemoteDevice) device);
            }
        }
    }

    /** A copy, so the caller may remove devices while it goes through them. */
    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    public synchronized boolean removeDevice(LocalDevice device) {
        return devices.remove(device);
    }

    public boolean removeDevice(RemoteDevice device) {
        boolean removed;
        synchronized (this) {
            removed = devices.remove(device);
        }
        if (removed) {
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceRemoved(this, device);
            }
        }
        return removed;
    }

    public synchronized void removeAllLocalDevices() {
        removeAll(LocalDevice.class);
    }

    public void removeAllRemoteDevices() {
        for (Device device : getDevices()) {
            if (device instanceof RemoteDevice) {
                removeDevice((RemoteDevice) device);
            }
        }
    }

    private void removeAll(Class<? extends Device> kind) {
        for (Iterator<Device> it = devices.iterator(); it.hasNext(); ) {
            if (kind.isInstance(it.next())) {
                it.remove();
            }
        }
    }
}
