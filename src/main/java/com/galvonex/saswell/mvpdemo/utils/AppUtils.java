package com.galvonex.saswell.mvpdemo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvonex.saswell.mvpdemo.application.MyApplication;

/**
 * Resource and device helpers on the application context that MyApplication keeps.
 */
public class AppUtils {

    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }

    public static int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The installed versionName, or "" when the package manager does not know this package.
     */
    public static String getAppVersion() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the phone has a connected network.
     */
    public static boolean isConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "HEAT" becomes "Heat": the first letter upper case and the rest lower case, as the mode
     * lists name them.
     */
    public static String toUpperCaseFirstOne(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1).toLowerCase();
    }
}
