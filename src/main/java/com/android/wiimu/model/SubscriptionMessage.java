package com.android.wiimu.model;

/**
 * One UPnP event a device sent: which device (its UPnP uuid) and the event's text.
 */
public class SubscriptionMessage {
    private String uuid = "";
    private String message = "";

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
