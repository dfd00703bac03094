package com.android.wiimu.model;

/**
 * The device's state as its {@code httpapi.asp?command=getStatusEx} answers it, one JSON object
 * whose keys are these field names:
 * <pre>
 * uuid          the device's id (also its IoT thing name)
 * ip            the address its HTTP API is reached at, host or host:port; later requests go there
 * security      "http", "https", "https 2.0" or "https 3.0"
 * mac           MAC address
 * deviceName    the name the user gave it
 * project       product/project name
 * group         0 when alone, above 0 when it is a slave in a multiroom group
 * group_prefer  its preferred group role
 * master_uuid   uuid of the group's master ("" when alone)
 * firmware      installed firmware version
 * mcu_ver       installed MCU version
 * newVer        firmware version on offer ("" or "0": none)
 * mcu_ver_new   MCU version on offer ("" or "0": none)
 * </pre>
 */
public class DeviceItemStatus {

    private String uuid = "";
    private String ip = "";
    private String security = "";
    private String mac = "";
    private String deviceName = "";
    private String project = "";
    private int group;
    private String group_prefer = "";
    private String master_uuid = "";
    private String firmware = "";
    private String mcu_ver = "";
    private String newVer = "";
    private String mcu_ver_new = "";

    /**
     * True when the device offers a firmware or an MCU update.
     */
    public boolean hasNewVersion() {
        return isOffered(newVer) || isOffered(mcu_ver_new);
    }

    private static boolean isOffered(String version) {
        return version != null && !version.isEmpty() && !"0".equals(version);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIP() {
        return ip;
    }

    public void setIP(String ip) {
        this.ip = ip;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getGroup_prefer() {
        return group_prefer;
    }

    public void setGroup_prefer(String group_prefer) {
        this.group_prefer = group_prefer;
    }

    public String getMaster_uuid() {
        return master_uuid;
    }

    public void setMaster_uuid(String master_uuid) {
        this.master_uuid = master_uuid;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getMcu_ver() {
        return mcu_ver;
    }

    public void setMcu_ver(String mcu_ver) {
        this.mcu_ver = mcu_ver;
    }

    public String getNewVer() {
        return newVer;
    }

    public void setNewVer(String newVer) {
        this.newVer = newVer;
    }

    public String getMcu_ver_new() {
        return mcu_ver_new;
    }

    public void setMcu_ver_new(String mcu_ver_new) {
        this.mcu_ver_new = mcu_ver_new;
    }
}
