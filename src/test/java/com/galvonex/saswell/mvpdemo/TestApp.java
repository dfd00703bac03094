package com.galvonex.saswell.mvpdemo;

import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiManager;

import com.android.wiimu.app.ZentaliaManager;
import com.android.wiimu.config.LinkplayConfiguration;
import com.galvonex.saswell.mvpdemo.application.MyApplication;
import com.galvonex.saswell.mvpdemo.utils.ClickTimeUtils;
import com.galvonex.saswell.mvpdemo.utils.ClickTimeUtils10;
import com.galvonex.saswell.mvpdemo.utils.PreferencesUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app's own MyApplication as Robolectric starts it (robolectric.properties: application=...).
 * Before MyApplication.onCreate it points the app at the stand-ins on this machine (StandIns) and
 * clears the static state that Robolectric's reused class loader keeps from the last test (ARouter's,
 * PreferencesUtil's editor of the last test's preferences, and the click gates' last click: the app's
 * System.currentTimeMillis is Robolectric's clock, which starts again at 100 ms in each test). As the
 * host it gives the phone on the home network an address, 127.0.0.1 (where bonjour's JmDNS binds), and
 * asks ZentaliaManager for the discovery of discovery() (bonjour's manager of the last test is dropped).
 */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        StandIns.start();
        resetArouterStatics();
        PreferencesUtil.SpUtils = null;
        for (Class<?> gate : new Class<?>[] {ClickTimeUtils.class, ClickTimeUtils10.class}) {
            ((long[]) ReflectionHelpers.getStaticField(gate, "lastClickTime"))[0] = Long.MIN_VALUE / 2;
        }
        shadowOf(((WifiManager) getSystemService(WIFI_SERVICE)).getConnectionInfo())
                .setInetAddress(InetAddress.getLoopbackAddress());
        ReflectionHelpers.setField(ZentaliaManager.getInstance(), "serviceManager", null);
        ZentaliaManager.getInstance().setZentaliaConfiguration(discovery());
        super.onCreate();
    }

    /** UPnP, and bonjour with the console's setting console.bonjour=true. */
    protected LinkplayConfiguration discovery() {
        LinkplayConfiguration configuration = new LinkplayConfiguration();
        configuration.setBonjourService(Boolean.getBoolean("console.bonjour"));
        return configuration;
    }

    private static void resetArouterStatics() {
        try {
            setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "debuggable", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "interceptorService", null);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(String cls, String field, Object value) throws ReflectiveOperationException {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
