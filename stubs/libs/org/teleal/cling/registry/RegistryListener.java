/*
 * Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves. Own code, written
 * from the project's discovery code (com.android.wiimu.upnp): only the members it uses.
 */
package org.teleal.cling.registry;

import org.teleal.cling.model.meta.RemoteDevice;

/** Hears the registry's remote devices come and go. */
public interface RegistryListener {
    void remoteDeviceAdded(Registry registry, RemoteDevice device);

    void remoteDeviceRemoved(Registry registry, RemoteDevice device);
}
