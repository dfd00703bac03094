/*
 * Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves. Own code, written
 * from ZentaliaManager: only the members it calls. The device search itself is the project's own
 * code (com.android.wiimu.upnp); this keeps the devices found, in memory.
 */
package org.teleal.cling.model.meta;

/** A UPnP device, known by its unique device name (UDN). */
public abstract class Device {
    private final String udn;

    protected Device(String udn) {
        this.udn = udn;
    }

    public String getUdn() {
        return udn;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && udn.equals(((Device) o).udn);
    }

    @Override
    public int hashCode() {
        return udn.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + udn;
    }
}
