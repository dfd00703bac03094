/*
 * Wi-Fi changes and foreground changes queue jobs on one single-thread executor, so open and close
 * run one at a time in the order posted. jmdns, multicastLock and type are only touched inside
 * those jobs. JmDNS events fill the services map, and close reports each remaining entry as
 * removed before clearing it. Until a start job has set type, open does nothing.
 */
package com.zentalia.bonjour.presenter;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.android.wiimu.log.WiimuLogger;
import com.zentalia.bonjour.model.ZentaLiaService;
import com.zentalia.bonjour.wifi.IWifiCallback;
import com.zentalia.bonjour.wifi.WifiReceiver;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * Browses one mDNS service type with JmDNS while the app is in the foreground and on Wi-Fi, and
 * tells the callback of each service found, changed and gone. JmDNS is opened and closed on a
 * worker thread of its own.
 */
public class LPServiceManager implements IWifiCallback {
    private static final String TAG = "LPServiceManager";

    private final Application context;
    private final LPServiceCallback callback;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * This map is concurrent because JmDNS listener threads and the worker both change it. It is
     * keyed by service name, which is how serviceRemoved finds entries.
     */
    private final Map<String, ZentaLiaService> services = new ConcurrentHashMap<>();
    private final WifiReceiver wifiReceiver = new WifiReceiver(this);
    private String type;
    /**
     * This field is volatile because it is written on the caller's thread and read inside worker
     * jobs.
     */
    private volatile boolean foreground = true;
    private JmDNS jmdns;
    private WifiManager.MulticastLock multicastLock;

    private final ServiceListener listener = new ServiceListener() {
        @Override
        public void serviceAdded(ServiceEvent event) {
            // Adding only asks for resolution. The service reaches the map and the callback in
            // serviceResolved.
            event.getDNS().requestServiceInfo(event.getType(), event.getName());
        }

        @Override
        public void serviceRemoved(ServiceEvent event) {
            ZentaLiaService service = services.remove(event.getName());
            if (service != null) {
                callback.LPServiceRemove(service);
            }
        }

        @Override
        public void serviceResolved(ServiceEvent event) {
            ServiceInfo info = event.getInfo();
            String[] addresses = info.getHostAddresses();
            // JmDNS may resolve a service before its TXT record (uuid, security) has come; it
            // resolves it again once it has
            if (addresses.length == 0 || !info.getPropertyNames().hasMoreElements()) {
                return;
            }
            ZentaLiaService service = new ZentaLiaService(info.getName(), addresses[0], info.getPort(),
                    info.getPropertyString("uuid"), info.getPropertyString("security"));
            // put returns the previous entry. A null result means a new name, which is reported as
            // an add. A known name is reported as an update.
            if (services.put(info.getName(), service) == null) {
                callback.LPServiceAdd(service);
            } else {
                callback.LPServiceUpdate(service);
            }
        }
    };

    public LPServiceManager(Application context, LPServiceCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Browses the type (e.g. "_zentalia._tcp") from now until stop(). */
    public void start(String type) {
        // For example, "_zentalia._tcp" becomes "_zentalia._tcp.local.".
        final String fullType = type + ".local.";
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(wifiReceiver, filter);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // type is set inside a job so that it is ordered with the other open and close
                // jobs.
                LPServiceManager.this.type = fullType;
                open();
            }
        });
    }

    public void stop() {
        context.unregisterReceiver(wifiReceiver);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                close();
                // type is cleared only after close, because close needs it to remove the listener.
                // The null also stops later queued opens.
                type = null;
            }
        });
    }

    public void runningForeGround() {
        foreground = true;
        // Passing null reuses the reconnect path: close, then open while in the foreground. That
        // method ignores the SSID.
        wifiConnected(null);
    }

    public void runningBackGround() {
        foreground = false;
        wifiDisconnected();
    }

    /** Browsing starts again on the new network. */
    @Override
    public void wifiConnected(String ssid) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Closing first rebinds JmDNS to the new network's address. It also reports every
                // service from the old network as removed.
                close();
                if (foreground) {
                    open();
                }
            }
        });
    }

    @Override
    public void wifiDisconnected() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    private void open() {
        // Returns early when JmDNS is already open, or when type is null because no start has run
        // or stop has cleared it.
        if (jmdns != null || type == null) {
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            if (wifiManager != null) {
                multicastLock = wifiManager.createMulticastLock(TAG);
                // The lock is not reference counted, so the single release in close frees it
                // however many times it was acquired.
                multicastLock.setReferenceCounted(false);
                multicastLock.acquire();
            }
            // The int holds the IPv4 address with the first octet in its lowest byte. For example,
            // 0x0101A8C0 gives bytes C0 A8 01 01, which is 192.168.1.1. A value of 0 means no
            // address, so getLocalHost is used instead.
            int ip = wifiManager == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
            InetAddress address = ip == 0 ? InetAddress.getLocalHost() : InetAddress.getByAddress(
                    new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)});
            jmdns = JmDNS.create(address);
            jmdns.addServiceListener(type, listener);
            // Ready is reported with a null service once the listener is in place.
            callback.LPServiceReady(null);
        } catch (IOException e) {
            WiimuLogger.logE(TAG, "bonjour not started: " + e.getMessage());
            // Closing after a failure releases the multicast lock that may already have been
            // taken.
            close();
        }
    }

    private void close() {
        if (jmdns != null) {
            // Removing the listener needs the same type string that was used to add it.
            jmdns.removeServiceListener(type, listener);
            try {
                jmdns.close();
            } catch (IOException e) {
                WiimuLogger.logE(TAG, "bonjour close: " + e.getMessage());
            }
            jmdns = null;
        }
        if (multicastLock != null) {
            multicastLock.release();
            multicastLock = null;
        }
        for (ZentaLiaService service : services.values()) {
            callback.LPServiceRemove(service);
        }
        services.clear();
    }
}
