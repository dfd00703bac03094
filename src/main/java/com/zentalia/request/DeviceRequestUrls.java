package com.zentalia.request;

import com.zentalia.network.ApiClient;

/**
 * The device's firmware update commands of OTA v2: start the update, and read its progress (a
 * JSON object that com.zentalia.ota2.model.OTAStatus reads; status 8 once the update is finished).
 */
public class DeviceRequestUrls {

    public static String startUpdateUrl(DeviceRequest request) {
        return UpdateRequestUrls.getUpdateStartUrl(request);
    }

    public static String statusUrl(DeviceRequest request) {
        return ApiClient.buildBaseUrl(request) + "getMvRomDownloadV2Status";
    }
}
