package com.zentalia.request;

import com.android.wiimu.model.DeviceItem;

/**
 * The device commands that this layer's Java callers use, handed on to the fuller
 * com.evrivia.request.ZentaliaRequestAction.
 */
public class ZentaliaRequestAction {

    private static final ZentaliaRequestAction instance = new ZentaliaRequestAction();

    private ZentaliaRequestAction() {
    }

    public static ZentaliaRequestAction getInstance() {
        return instance;
    }

    /** Reads the device's status; on success the device item holds it too. */
    public void getStatusEx(DeviceItem deviceItem, IDeviceItemStatusListener listener) {
        com.evrivia.request.ZentaliaRequestAction.Companion.getInstance().getStatusEx(deviceItem, listener);
    }

    public interface IDeviceItemStatusListener extends com.evrivia.request.ZentaliaRequestAction.IDeviceItemStatusListener {
    }
}
