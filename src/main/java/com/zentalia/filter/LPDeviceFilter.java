package com.zentalia.filter;

import com.android.wiimu.model.DeviceItemStatus;

public class LPDeviceFilter {

    /**
     * Default implementation; returns true for every status.
     */
    public boolean filterDevice(DeviceItemStatus status){
        return true;
    }

}
