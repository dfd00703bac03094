package com.android.wiimu.model;

/**
 * A device found on the local network. A plain bean: the app stores and passes it as JSON.
 */
public class DeviceItem {

    private String upnp_uuid = "";
    private String version = "";
    private DeviceItemStatus devStatus = new DeviceItemStatus();

    public DeviceItem() {
    }

    public String getUpnp_uuid() {
        return upnp_uuid;
    }

    public void setUpnp_uuid(String upnp_uuid) {
        this.upnp_uuid = upnp_uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public DeviceItemStatus getDevStatus() {
        return devStatus;
    }

    public void setDevStatus(DeviceItemStatus devStatus) {
        this.devStatus = devStatus;
    }
}
