package com.android.wiimu.softlink.modle;

import java.io.Serializable;

/**
 * A Wi-Fi network the thermostat sees from its access point: SSID as hex of its UTF-8 bytes, signal
 * strength RSSI from 0 to 100, and Encry, the encryption ("NONE" for an open network).
 */
public class ApScanItem implements Serializable {
    public String SSID = "";
    public int RSSI;
    public String Encry = "";
}
