/*
 * Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves. Own code, written
 * from ZentaliaManager: only the members it calls. The device search itself is the project's own
 * code (com.android.wiimu.upnp); this keeps the devices found, in memory.
 */
package org.teleal.cling.model.meta;

/** A device found on the network. */
public class RemoteDevice extends Device {
    public RemoteDevice(String udn) {
        super(udn);
    }
}
