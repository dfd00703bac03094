/*
 * Reads the device's hardware (MAC) address in three ways. getMacAddress runs a shell cat of the
 * wlan0 address file, and if that gives nothing it reads the eth0 address file directly.
 * getMacAddressFromInterfaces walks the Java network interfaces and looks at wlan0.
 * execCommandLine runs any command and scans its output for a tag. Both command-based methods pass
 * their reader and process to release in a finally block, so the child process is ended even when
 * reading fails.
 */
package com.galsaza.wiimuiot.mac;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * MAC地址读取工具类
 *
 */
public final class MacAddressReader {

    public static String getMacAddress() {
        String address1 = "";
        Process process = null;
        LineNumberReader input = null;
        try {
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader r = new InputStreamReader(process.getInputStream());
            input = new LineNumberReader(r);
            String s = "";
            // Only the first line of output is used, trimmed; if the command prints nothing,
            // address1 stays the empty string.
            while (s != null) {
                s = input.readLine();
                if (s != null) {
                    address1 = s.trim();
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            release(input, process);
        }

        // The eth0 fallback runs only when the wlan0 command gave an empty result.
        if (TextUtils.isEmpty(address1)) {
            try {
                FileReader fileReader = new FileReader("/sys/class/net/eth0/address");
                String content = readAll(fileReader);
                fileReader.close();
                // The first 17 characters hold a six-byte colon-separated address, so
                // "aa:bb:cc:dd:ee:ff\n" becomes "AA:BB:CC:DD:EE:FF"; shorter content throws, and
                // the empty address1 is returned.
                return content.toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A wlan0 result is returned as read, without upper-casing.
        return address1;
    }

    private static String readAll(Reader input) throws IOException {
        StringBuilder output = new StringBuilder();
        char[] buffer = new char[4096];
        int read;
        // read returns -1 at end of stream, which ends the loop; a read of zero characters keeps
        // looping.
        while ((read = input.read(buffer)) >= 0) {
            output.append(buffer, 0, read);
        }
        return output.toString();
    }

    /**
     * Returns the first output line containing macTag, or null if there is none.
     * On error the lines read so far are returned.
     */
    public static String execCommandLine(String cmd, String macTag) {
        Process process = null;
        BufferedReader input = null;
        String str = "";
        try {
            process = Runtime.getRuntime().exec(cmd);
            InputStreamReader tmp = new InputStreamReader(process.getInputStream());
            input = new BufferedReader(tmp);
            String line;
            // Lines before the match are joined into str with no separator, but str is returned
            // only when an exception ends the loop.
            while (true) {
                line = input.readLine();
                if (line == null || line.contains(macTag)) {
                    return line;
                }
                str += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            release(input, process);
        }
        return str;
    }

    /** Closes the command's output reader and ends the command. */
    private static void release(Reader input, Process process) {
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
            }
        }
        if (process != null) {
            process.destroy();
        }
    }

    private static String formatMacBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two uppercase hex digits and a colon, with negative bytes shown
            // unsigned; {0x0A, (byte) 0xFF} gives "0A:FF:" and the trailing colon is removed
            // below.
            buf.append(String.format("%02X:", b));
        }
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    public static String getMacAddressFromInterfaces() {
        String macAddress = null;
        Enumeration<NetworkInterface> nis;
        try {
            nis = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
            nis = null;
        }
        if (nis == null) {
            return null;
        }

        NetworkInterface ni;
        try {
            // Returns the wlan0 address as soon as that interface reports a non-empty hardware
            // address.
            while (nis.hasMoreElements()) {
                ni = nis.nextElement();
                if (TextUtils.equals(ni.getName(), "wlan0")) {
                    macAddress = formatMacBytes(ni.getHardwareAddress());
                    if (macAddress != null) {
                        return macAddress;
                    }
                }
            }
            while (nis.hasMoreElements()) {
                ni = nis.nextElement();
                macAddress = formatMacBytes(ni.getHardwareAddress());
                if (macAddress != null) {
                    return macAddress;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        // Every non-null result returns early, so this is null when reached.
        return macAddress;
    }

}
