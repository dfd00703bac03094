/*
 * Static logging facade: every level method forwards to fine, which writes a verbose Android log
 * entry under one tag unless setLogEnable has switched logging off.
 */
package com.zentalia.easylink;

import android.util.Log;

public class EzlinkLog {
    static boolean logEnabled = true;
    static final String TAG = "SSDPSearch";
    public static void fine(String msg) {
        if (!logEnabled) {
            return;
        }

        Log.v(TAG, msg);
    }
    public static void warning(String msg) {
        fine(msg);
    }
    public static void info(String msg) {
        fine(msg);
    }
    public static void finer(String msg) {
        fine(msg);
    }
    public static void setLogEnable(boolean enable) {
        logEnabled = enable;
    }
}
