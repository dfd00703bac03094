/*
 * Application subclass that sets up the app's libraries once per process in onCreate: the MQTT
 * helper, screen density, Logger, ARouter, preferences, Bugly crash reporting and the Zentalia
 * device SDK. It keeps the application context, a main-thread Handler and the main thread id in
 * static fields for the rest of the app. The Zentalia callbacks keep ApiConstants.deviceItemsList
 * and deviceNameList in step with the SDK's master devices. After each device add or remove they
 * also send an UPDATE broadcast so screens can refresh. attachBaseContext installs MultiDex before
 * onCreate runs.
 */
package com.galvonex.saswell.mvpdemo.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.wiimu.app.ZentaliaManager;
import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.service.LPServiceCallback;
import com.android.wiimu.upnp.devmanager.WiimuUpnpDeviceManager;
import com.android.wiimu.utils.GsonUtil;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.Density;
import com.galvonex.saswell.mvpdemo.utils.PreferencesUtil;
import com.evrivia.cloud.listener.IotInitListener;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.galsaza.wiimuiot.MqttHelper;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MyApplication extends Application {
    private static Context context;
    /**
     * Set at the start of onCreate; null until then.
     */
    public static MyApplication me;
    //是否调试ARouter
    private boolean isDebugARouter = true;
    @Override
    public void onCreate() {
        super.onCreate();

        me = this;
        // The init result is only logged, so a failed MQTT init does not stop the rest of startup.
        MqttHelper.INSTANCE.initWithProject(this, "saswell", "prod", new IotInitListener() {
            @Override
            public void onSuccess() {
                Log.e("APP initWithProject", "onSuccess");
            }

            @Override
            public void onFail(@Nullable Exception e) {
                Log.e("APP initWithProject", "onFail");

            }
        });
        // Stored statically for getContext(), which returns null until this line has run.
        context = this.getApplicationContext();
        //IOT
        MqttHelper.INSTANCE.saveInitProjectInfo("YOUR_USER_POOL_CLIENT_ID", "https://cloud-us.zentalia.com");

        /**
         * 初始化 屏幕适配
         */
        Density.setDensity(this, 540f);
        /**
         * 初始化Logger
         */
        Logger.addLogAdapter(new AndroidLogAdapter());
        Logger.w("初始化Logger");
        /**
         * 初始化ARouter
         */
        if (isDebugARouter) {
            ARouter.openLog();   //打印 ARouter 日志
            ARouter.openDebug();
        }
        // BaseActivity calls ARouter inject in its onCreate, so that call relies on this init
        // having run.
        ARouter.init(this);
        Logger.w("初始化ARouter");
        /**
         * 初始化sp
         */
        PreferencesUtil.getInstance().init(context);
        /* 获取当前包名 */
        String packageName = getPackageName();

// 初始化 Bugly
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppPackageName(packageName);
        strategy.setAppVersion(AppUtils.getAppVersion());

        // Starts crash reporting with the strategy built above, which carries the package name and
        // app version.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);

        // onCreate runs on the main thread, so this no-argument Handler binds to the main Looper.
        handler = new Handler();
        // Records the main thread's id because onCreate runs on that thread.
        mainThreadId = android.os.Process.myTid();//获取主线程id

        // The callbacks fire when the SDK finds or loses a local device, and each one refreshes
        // the shared lists.
        ZentaliaManager.getInstance().init(this, new LPServiceCallback() {
            @Override
            public void LPServiceAdd(DeviceItem dev) {
                Log.d("local", "LPServiceAdd: " + GsonUtil.parseBeanToJson(dev));
                // On an add, the broadcast is sent first and the lists are rebuilt right after it.
                updateUI();
                rebuildDeviceLists();
            }

            @Override
            public void LPServiceRemove(DeviceItem dev) {
                Log.d("local", "LPServiceRemove: " + GsonUtil.parseBeanToJson(dev));
                // Removal rebuilds the cached lists (the SDK has already dropped the device), then
                // broadcasts.
                rebuildDeviceLists();
                updateUI();
            }
        });
    }

    /** Fills ApiConstants' device and name lists from the SDK's current master devices. */
    private static void rebuildDeviceLists() {
        // get all devices from Zentalia SDK

        ApiConstants.deviceItemsList.clear();
        // The list is rebuilt from the SDK's full set of master devices rather than edited by
        // one device.
        List<DeviceItem> deviceItems = WiimuUpnpDeviceManager.me().getMasterUpnpDeviceItems();
        ApiConstants.deviceItemsList.addAll(deviceItems);
        Log.e("deviceItemsList", ApiConstants.deviceItemsList.size() + "");
        // The name list is cleared before the empty check, so with no devices both lists end up
        // empty.
        ApiConstants.deviceNameList.clear();
        if (ApiConstants.deviceItemsList.isEmpty()) {

            return;
        }
        // With three master devices, deviceItemsList holds three entries and deviceNameList their
        // three names at the same indices.
        for (DeviceItem deviceItem : ApiConstants.deviceItemsList) {
            ApiConstants.deviceNameList.add(deviceItem.getDevStatus().getDeviceName());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate uses them.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the Zentalia SDK that onCreate set up.
        ZentaliaManager.getInstance().destroy();
    }

    private void updateUI() {
        // Carries no extras; it only signals that the device set may have changed.
        Intent intent = new Intent("com.example.iotdemo.UPDATE");
        sendBroadcast(intent);
    }

    /**
     * 获取context
     */
    public static Context getContext() {
        // Null until onCreate has run.
        return context;
    }

    /**
     * 获取到主线程的handler
     */
    public static Handler getHandler() {
        // Null until onCreate has run.
        return handler;
    }

    /**
     * 获取主线程id
     */
    public static int getMainThreadId() {
        // Stays 0 until onCreate has run.
        return mainThreadId;
    }

    /**
     * 主线程ID
     */
    protected static int mainThreadId;
    /**
     * 获取到主线程的handler
     */
    protected static Handler handler;
}
