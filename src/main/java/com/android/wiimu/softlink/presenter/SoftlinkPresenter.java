package com.android.wiimu.softlink.presenter;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.android.wiimu.app.ZentaliaManager;
import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.model.DeviceItemStatus;
import com.android.wiimu.softlink.modle.ApScanItem;
import com.android.wiimu.upnp.WiimuUpnpTemplate;
import com.android.wiimu.upnp.devmanager.WiimuUpnpDeviceManager;
import com.android.wiimu.utils.GsonUtil;
import com.android.wiimu.utils.WiimuDeviceUtils;
import com.zentalia.network.ApiClient;
import com.zentalia.network.DefaultApiClient;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.request.DeviceRequest;

import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Sets a thermostat up through its own access point (the phone is on it): it lists the networks
 * the thermostat sees, sends it the chosen one and its password, and finds it on the home network
 * by the LAN search. Commands, on the thermostat's access-point address:
 * <pre>
 * getStatusEx                              the thermostat's status (keys: see DeviceItemStatus)
 * wlanGetApListEx                          {"aplist":[{"SSID":"&lt;hex&gt;","RSSI":80,"Encry":"AES"}]}
 * wlanConnectApEx:ssid=&lt;hex&gt;:pwd=&lt;hex&gt;     "OK" when it starts joining, "Failed" for a network it does not see
 * getConnectState                          "PROCESS" while joining, then "OK", or "PAIRFAIL" (wrong password) / "FAIL"
 * </pre>
 */
public class SoftlinkPresenter {
    /** host[:port] of the thermostat on its own access point; on a phone, the Wi-Fi gateway. */
    public static final String SOFTAP_ADDRESS_SETTING = "thermostat.softap.address";
    private static final long CONNECT_TIMEOUT_MS = 90000;
    private static final long POLL_INTERVAL_MS = 1000;

    public interface IWiFiListener {
        void wifiCorrect(DeviceItem deviceItem);

        void wifiError();

        void timeout();
    }

    public interface IAplistListener {
        void onSuccess(List<ApScanItem> list);

        void onFailed(Exception exception);
    }

    public interface IConnectListener {
        void connectSuccess(DeviceItem deviceItem);

        void connectFailure();

        void connectTimeout();
    }

    private static class ApList {
        List<ApScanItem> aplist;
    }

    /** Whether the phone is on a thermostat's access point: the thermostat there answers its status. */
    public static void isZentaLia(Context context, final IWiFiListener listener) {
        DefaultApiClient.getInstance().getAsync(commandUrl(context, "getStatusEx"), new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem responseItem) {
                try {
                    DeviceItem deviceItem = new DeviceItem();
                    deviceItem.setDevStatus(WiimuDeviceUtils.getMasterDeviceStatus(new String(responseItem.bytes, StandardCharsets.UTF_8)));
                    deviceItem.setUpnp_uuid(deviceItem.getDevStatus().getUuid());
                    listener.wifiCorrect(deviceItem);
                } catch (Exception e) {
                    listener.wifiError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                if (e instanceof InterruptedIOException) {
                    listener.timeout();
                } else {
                    listener.wifiError();
                }
            }
        });
    }

    /** The networks the thermostat sees; the listener is called on the main thread. */
    public static void getApList(final IAplistListener listener) {
        DefaultApiClient.getInstance().getAsync(commandUrl(null, "wlanGetApListEx"), new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem responseItem) {
                ApList apList = GsonUtil.parseJsonToBean(new String(responseItem.bytes, StandardCharsets.UTF_8), ApList.class);
                if (apList == null || apList.aplist == null) {
                    listener.onFailed(new Exception("wlanGetApListEx: no network list"));
                } else {
                    listener.onSuccess(apList.aplist);
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                listener.onFailed(e);
            }
        });
    }

    /**
     * Has the thermostat join the network with the password, then waits until the LAN search finds
     * it there. Runs on a thread of its own and calls the listener from it.
     */
    public static void connectAp(final String pwd, final ApScanItem apScanItem, final IConnectListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                connect(pwd, apScanItem, listener);
            }
        }, "SoftlinkConnect").start();
    }

    private static void connect(String pwd, ApScanItem apScanItem, IConnectListener listener) {
        DeviceItemStatus status;
        try {
            status = WiimuDeviceUtils.getMasterDeviceStatus(command("getStatusEx"));
        } catch (Exception e) {
            listener.connectFailure();
            return;
        }
        if (!"OK".equals(command("wlanConnectApEx:ssid=" + apScanItem.SSID + ":pwd=" + hex(pwd)))) {
            listener.connectFailure();
            return;
        }
        long deadline = System.currentTimeMillis() + CONNECT_TIMEOUT_MS;
        boolean joining = true;
        while (System.currentTimeMillis() < deadline) {
            if (joining) {
                // Once the thermostat has joined, it may leave its access point and stop answering
                // here; it is then looked for on the home network only.
                String state = command("getConnectState");
                if ("PAIRFAIL".equals(state) || "FAIL".equals(state)) {
                    listener.connectFailure();
                    return;
                }
                joining = !"OK".equals(state) && state != null;
            }
            if (!joining) {
                for (DeviceItem deviceItem : WiimuUpnpDeviceManager.me().getMasterUpnpDeviceItems()) {
                    if (deviceItem.getDevStatus().getUuid().equals(status.getUuid())) {
                        listener.connectSuccess(deviceItem);
                        return;
                    }
                }
                WiimuUpnpTemplate template = ZentaliaManager.getInstance().getWiimuUpnpTemplate();
                if (template != null) {
                    template.executeUpnpSearch();
                }
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
        listener.connectTimeout();
    }

    /** The thermostat's answer to a command on its access point, or null when it gives none. */
    private static String command(String command) {
        OkHttpResponseItem responseItem = DefaultApiClient.getInstance().getSync(commandUrl(null, command));
        return responseItem == null ? null : new String(responseItem.bytes, StandardCharsets.UTF_8);
    }

    private static String commandUrl(Context context, String command) {
        DeviceRequest request = new DeviceRequest.DeviceRequestBuilder().setIp(softApAddress(context)).setSecurity("http").build();
        return ApiClient.buildBaseUrl(request) + command;
    }

    private static String softApAddress(Context context) {
        String address = System.getProperty(SOFTAP_ADDRESS_SETTING);
        if (address != null) {
            return address.trim();
        }
        Context app = context != null ? context : ZentaliaManager.getInstance().getContext();
        WifiManager wifiManager = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int gateway = wifiManager.getDhcpInfo().gateway;
        return (gateway & 0xff) + "." + (gateway >> 8 & 0xff) + "." + (gateway >> 16 & 0xff) + "." + (gateway >> 24 & 0xff);
    }

    private static String hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
