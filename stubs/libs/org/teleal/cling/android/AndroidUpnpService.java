/*
 * Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves. Own code, written
 * from ZentaliaManager: only the members it calls. The device search itself is the project's own
 * code (com.android.wiimu.upnp); this keeps the devices found, in memory.
 */
package org.teleal.cling.android;

import org.teleal.cling.registry.Registry;

/** The UPnP service as the app holds it: here, the registry of the devices found. */
public class AndroidUpnpService {
    private final Registry registry;

    public AndroidUpnpService(Registry registry) {
        this.registry = registry;
    }

    public Registry getRegistry() {
        return registry;
    }
}
