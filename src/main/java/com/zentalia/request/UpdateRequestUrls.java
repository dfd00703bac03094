package com.zentalia.request;

import com.zentalia.network.ApiClient;

/**
 * The device's firmware update commands: start the update, and read its progress (a JSON object
 * that com.zentalia.ota.OTAStatus reads).
 */
public class UpdateRequestUrls {

    public static String getUpdateStartUrl(DeviceRequest request) {
        return ApiClient.buildBaseUrl(request) + "getMvRemoteUpdateStart";
    }

    public static String getUpdateStatusUrl(DeviceRequest request) {
        return ApiClient.buildBaseUrl(request) + "getMvRomDownloadStatus";
    }
}
