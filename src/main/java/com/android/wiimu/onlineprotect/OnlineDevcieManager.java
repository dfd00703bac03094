package com.android.wiimu.onlineprotect;

import android.os.Handler;
import android.os.Looper;

import com.android.wiimu.app.ZentaliaManager;
import com.android.wiimu.upnp.devmanager.WiimuUpnpDeviceManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the device list to the devices that still answer: every second, a device that has not
 * answered the search for ZentaliaManager's register item max age is dropped (on the main thread),
 * so the app hears LPServiceRemove.
 */
public class OnlineDevcieManager {
    private static final long CHECK_INTERVAL_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Timer timer;

    public synchronized void startWork() {
        if (timer != null) {
            return;
        }
        timer = new Timer("OnlineDevcieManager", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dropSilentDevices();
            }
        }, CHECK_INTERVAL_MS, CHECK_INTERVAL_MS);
    }

    public synchronized void stopWork() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void dropSilentDevices() {
        final long since = System.currentTimeMillis()
                - ZentaliaManager.getInstance().getRegisterItemMaintainMaxAgeSeconds() * 1000L;
        for (final String uuid : WiimuUpnpDeviceManager.me().getUuidsNotSeenSince(since)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again: it may have answered since.
                    if (WiimuUpnpDeviceManager.me().getUuidsNotSeenSince(since).contains(uuid)) {
                        ZentaliaManager.getInstance().getWiimuUpnpBrowseListener().deviceRemove(uuid);
                    }
                }
            });
        }
    }
}
