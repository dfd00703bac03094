package com.zentalia.easylink.stopeasylink.bc5789;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

public class WifiIPUtils {

    /** The phone's IPv4 address on Wi-Fi, dotted ("0.0.0.0" when it has none). */
    public static String getWifiIP(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress());
    }
}
