/*
 * Hears an OTA update's outcome: each new status, a failing status, or the updated device on
 * success.
 */
package com.zentalia.ota2.presenter;

import com.android.wiimu.model.DeviceItem;
import com.zentalia.ota2.model.OTAStatus;

public interface ZentaliaOTAListener {
    void otaFailed(OTAStatus status);

    void otaStatusUpdated(OTAStatus status);

    void otaSuccess(DeviceItem deviceItem);
}
