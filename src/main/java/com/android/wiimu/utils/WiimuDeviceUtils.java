package com.android.wiimu.utils;

import com.android.wiimu.model.DeviceItemStatus;

public class WiimuDeviceUtils {

    /**
     * Parses the device's getStatusEx answer (keys: see DeviceItemStatus). Throws on text that is
     * not such a JSON object.
     */
    public static DeviceItemStatus getMasterDeviceStatus(String json) throws Exception {
        DeviceItemStatus status = GsonUtil.parseJsonToBean(json, DeviceItemStatus.class);
        if (status == null) {
            throw new Exception("getStatusEx: not a status: " + json);
        }
        return status;
    }
}
