package com.zentalia.network;

/**
 * Timeouts of every ApiClient, in seconds.
 */
public class HttpTimeouts {

    public static long getConnectTimeout() {
        return 10;
    }

    public static long getReadTimeout() {
        return 15;
    }

    public static long getWriteTimeout() {
        return 15;
    }
}
