package com.zentalia.statistics;

import android.app.Application;
import android.util.Log;

/**
 * Usage statistics for the SDK's maker. That service is not rebuilt here: init only keeps the key it
 * is given and logs that nothing is sent.
 */
public class StatisticConfigure {
    private static String staticKey;

    public static void init(Application application, String key) {
        staticKey = key;
        Log.i("StatisticConfigure", "statistics key " + key + " kept; nothing is sent");
    }
}
