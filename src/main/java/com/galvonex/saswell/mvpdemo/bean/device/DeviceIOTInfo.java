/*
 * Carries one device record as plain mutable fields: five identifying text fields, a connection
 * status, a last-update stamp and a list of children. Each field is read and written through a
 * matching getter and setter with no checks or conversion. Every field starts null until a setter
 * fills it, and setters store null as given.
 */
package com.galvonex.saswell.mvpdemo.bean.device;

import java.util.List;

public class DeviceIOTInfo {


    private String deviceUid;
    private String deviceTypeId;
    private String deviceGroupName;
    private String activationCode;
    private String deviceName;
    /**
     * Status is kept as free text, not a boolean or enum, and its accessor pair keeps the
     * underscore in its name.
     */
    private String connect_status;
    private String lastUpdateDate;
    /**
     * The wildcard element type means callers only get elements as Object. getChildDevice returns
     * this same list reference, so changes made through it show up in this object.
     */
    private List<?> childDevice;

    public String getDeviceUid() {
        return deviceUid;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getConnect_status() {
        return connect_status;
    }

    public void setConnect_status(String connect_status) {
        this.connect_status = connect_status;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public List<?> getChildDevice() {
        return childDevice;
    }

    public void setChildDevice(List<?> childDevice) {
        this.childDevice = childDevice;
    }
}
