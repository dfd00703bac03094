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

/** The devices known at present, safe to use from several threads. */
public class Registry {
    private final Set<Device> devices = new LinkedHashSet<>();

    /** Adds a device; one already known (same kind and UDN) is kept once. */
    public synchronized void addDevice(Device device) {
        devices.add(device);
    }

    /** A copy, so the caller may remove devices while it goes through them. */
    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    public synchronized boolean removeDevice(LocalDevice device) {
        return devices.remove(device);
    }

    public synchronized boolean removeDevice(RemoteDevice device) {
        return devices.remove(device);
    }

    public synchronized void removeAllLocalDevices() {
        removeAll(LocalDevice.class);
    }

    public synchronized void removeAllRemoteDevices() {
        removeAll(RemoteDevice.class);
    }

    private void removeAll(Class<? extends Device> kind) {
        for (Iterator<Device> it = devices.iterator(); it.hasNext(); ) {
            if (kind.isInstance(it.next())) {
                it.remove();
            }
        }
    }
}
