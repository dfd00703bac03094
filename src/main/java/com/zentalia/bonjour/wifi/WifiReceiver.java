/*
 * Listens for connectivity and Wi-Fi broadcasts and routes each by its action, but only
 * network-state changes reach the IWifiCallback. A DISCONNECTED state triggers wifiDisconnected,
 * and a CONNECTED state that carries a WifiInfo extra triggers wifiConnected with its SSID. Other
 * states, and the Wi-Fi enable-state and connectivity actions, produce no callback. The callback
 * is given once in the constructor and may be null, in which case broadcasts are read but nothing
 * is forwarded.
 */
package com.zentalia.bonjour.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiReceiver extends BroadcastReceiver {
    private static final String TAG = "LPServiceManager";

    private IWifiCallback iWifiCallback;

    public WifiReceiver(IWifiCallback iWifiCallback) {
        this.iWifiCallback = iWifiCallback;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                handlerConnectivityAction(intent);
                break;
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                handlerWifiState(intent);
                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                handlerWifiConnectState(intent);

                break;
            default:
                break;
        }
    }

    private void handlerWifiConnectState(Intent intent) {
        // The state comes from the broadcast's NetworkInfo extra; states other than DISCONNECTED
        // and CONNECTED, such as CONNECTING, fall through without any callback.
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
            if (iWifiCallback != null) {
                iWifiCallback.wifiDisconnected();
            }
        } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
            WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
            // A CONNECTED broadcast without the WifiInfo extra is dropped silently.
            if (wifiInfo != null) {
                // The value forwarded is the string from getSSID(), which Android may return
                // wrapped in double quotes.
                String connectingBSSID = wifiInfo.getSSID();
                if (iWifiCallback != null) {
                    iWifiCallback.wifiConnected(connectingBSSID);
                }
            }
        }
    }

    private void handlerWifiState(Intent intent) {
        int extra = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        switch (extra) {
            case WifiManager.WIFI_STATE_ENABLING:
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                break;
            case WifiManager.WIFI_STATE_UNKNOWN:
                break;
        }
    }

    private void handlerConnectivityAction(Intent intent) {
    }
}
