/*
 * Stand-in for EZLink (com.wiimu.util), the vendor's EasyLink sender, which no registry serves. Own
 * code, written from its callers in com.zentalia.easylink: only startLink, stopLink and stop.
 *
 * startLink sends the phone's Wi-Fi network name (SSID) and the password given to it as one UDP
 * datagram, repeated every SEND_INTERVAL_MILLIS on a thread of its own until stopLink or stop.
 * The datagrams go to the host:port that the Java system property thermostat.ezlink.address names,
 * by default the multicast group DEFAULT_ADDRESS.
 *
 * Datagram layout (all text UTF-8):
 *   "EZLINK"                      6 bytes, marks the datagram
 *   SSID length, SSID bytes       1 byte (0..255), then that many bytes
 *   password length, its bytes    1 byte (0..255), then that many bytes
 */
package com.wiimu.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class EZLink {
    private static final String TAG = "EZLink";
    public static final String ADDRESS_PROPERTY = "thermostat.ezlink.address";
    public static final String DEFAULT_ADDRESS = "239.255.22.49:22349";
    private static final long SEND_INTERVAL_MILLIS = 200;

    private static Thread sender;

    /** Starts sending the current network's name with pass; a sending already under way is stopped first. */
    public static synchronized void startLink(Context context, String pass) {
        stopLink();
        final byte[] payload = encode(currentSsid(context), pass == null ? "" : pass);
        final InetSocketAddress target = target();
        sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.setBroadcast(true);
                    DatagramPacket packet = new DatagramPacket(payload, payload.length, target);
                    boolean failed = false;
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            socket.send(packet);
                        } catch (IOException e) {
                            // keeps trying (the network may come up); logged once
                            if (!failed) {
                                Log.e(TAG, "EZLink sending to " + target + " failed", e);
                            }
                            failed = true;
                        }
                        Thread.sleep(SEND_INTERVAL_MILLIS);
                    }
                } catch (InterruptedException e) {
                    // stopped
                } catch (IOException e) {
                    Log.e(TAG, "EZLink could not open a socket", e);
                }
            }
        }, "EZLink");
        sender.setDaemon(true);
        sender.start();
    }

    public static synchronized void stopLink() {
        if (sender != null) {
            sender.interrupt();
            sender = null;
        }
    }

    /** Stops sending, as stopLink does (called when the device says it has the settings). */
    public static void stop() {
        stopLink();
    }

    private static InetSocketAddress target() {
        String address = System.getProperty(ADDRESS_PROPERTY, DEFAULT_ADDRESS).trim();
        int colon = address.lastIndexOf(':');
        return new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }

    /** The SSID of the Wi-Fi network the phone is on, without the quotes Android puts round it. */
    private static String currentSsid(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    static byte[] encode(String ssid, String pass) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("EZLINK".getBytes(StandardCharsets.UTF_8), 0, 6);
        for (String field : new String[]{ssid, pass}) {
            byte[] bytes = field.getBytes(StandardCharsets.UTF_8);
            int length = Math.min(bytes.length, 255);
            out.write(length);
            out.write(bytes, 0, length);
        }
        return out.toByteArray();
    }
}
