/*
 * Passes info messages to Android's Log.i with the given tag.
 */
package com.zentalia.log;

import android.util.Log;

public class ZentaliaLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
