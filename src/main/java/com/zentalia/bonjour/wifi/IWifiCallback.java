package com.zentalia.bonjour.wifi;

/**
 * What WifiReceiver reports: Wi-Fi connected (with its SSID) or lost.
 */
public interface IWifiCallback {
    void wifiConnected(String ssid);

    void wifiDisconnected();
}
