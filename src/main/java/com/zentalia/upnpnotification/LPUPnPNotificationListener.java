package com.zentalia.upnpnotification;

import com.android.wiimu.model.SubscriptionMessage;

/**
 * Registered with ZentaliaManager.registerNotificatoinListener; hears each device event.
 */
public interface LPUPnPNotificationListener {
    void updateNotification(SubscriptionMessage message);
}
