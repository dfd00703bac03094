package com.galvonex.saswell.mvpdemo;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Bugly's crash reporter (the served AAR) would, once MyApplication starts it, upload to its
 * maker's servers. Under Robolectric, which is the app's host here, its start does nothing, so no
 * run or test dials out; MyApplication's call itself stays.
 */
@Implements(value = CrashReport.class, isInAndroidSdk = false)
public class ShadowCrashReport {
    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean debug, CrashReport.UserStrategy strategy) {
    }
}
