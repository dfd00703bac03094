/*
 * Passes tag and message straight to Android's Log, at verbose or error level.
 */
package com.android.wiimu.log;

import android.util.Log;

public class WiimuLogger {

    public static void logV(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
