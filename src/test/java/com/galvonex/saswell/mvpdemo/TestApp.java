package com.galvonex.saswell.mvpdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.net.wifi.WifiManager;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;

import com.android.wiimu.app.ZentaliaManager;
import com.android.wiimu.config.LinkplayConfiguration;
import com.android.wiimu.upnp.devmanager.WiimuUpnpDeviceManager;
import com.galsaza.wiimuiot.IotDeviceManager;
import com.galsaza.wiimuiot.IotMqttConnector;
import com.galsaza.wiimuiot.MqttHelper;
import com.galsaza.wiimuiot.OperationGuard;
import com.galvonex.saswell.mvpdemo.application.MyApplication;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.ActivityUtils;
import com.galvonex.saswell.mvpdemo.utils.ClickTimeUtils;
import com.galvonex.saswell.mvpdemo.utils.ClickTimeUtils10;
import com.galvonex.saswell.mvpdemo.utils.PreferencesUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app's own MyApplication as Robolectric starts it (robolectric.properties: application=...).
 * Before MyApplication.onCreate it points the app at the stand-ins on this machine (StandIns) and
 * clears the static state that Robolectric's reused class loader keeps from the last test (ARouter's,
 * PreferencesUtil's editor of the last test's preferences, and the click gates' last click: the app's
 * System.currentTimeMillis is Robolectric's clock, which starts again at 100 ms in each test). As the
 * host it gives the phone on the home network an address, 127.0.0.1 (where bonjour's JmDNS binds), and
 * asks ZentaliaManager for the discovery of discovery() (bonjour's manager of the last test is dropped).
 * Robolectric keeps the app's singletons and threads from one test to the next, so when it ends the app
 * after a test (onTerminate), what the app leaves is stopped or dropped, whatever application the next
 * test has.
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

    /**
     * Robolectric ends the app after each test. The screens still open are closed as the system closes
     * them, newest first (their services are unbound, and destroyed when the looper runs), then
     * MyApplication stops its LAN device manager and search, and what the app leaves is dropped.
     */
    @Override
    public void onTerminate() {
        List<Activity> open = new ArrayList<>(ReflectionHelpers.<List<Activity>>getStaticField(ActivityUtils.class, "activities"));
        Collections.reverse(open);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        for (Activity screen : open) {
            host.callActivityOnPause(screen);
            host.callActivityOnStop(screen);
            host.callActivityOnDestroy(screen);
        }
        shadowOf(Looper.getMainLooper()).idle();
        super.onTerminate();
        dropWhatTheAppLeaves();
    }

    /**
     * What the ended app leaves running or holding in singletons, which a new process would not have:
     * the IoT connection, the IoT device cache and busy guard, the LAN search's template and browse
     * listener with this app's callback (the next MyApplication makes new ones) and the devices it
     * found, and the app's process-wide ApiConstants.
     */
    private static void dropWhatTheAppLeaves() {
        IotMqttConnector connector = IotMqttConnector.Companion.getInstance();
        connector.setStatusCallback(null);
        MqttHelper.INSTANCE.disconnect();
        connector.setMqttManager(null);
        connector.setKeyStore(null);
        MqttHelper.INSTANCE.setPhoneConnected(false);
        IotDeviceManager.INSTANCE.getCurrentDevices().clear();
        OperationGuard.INSTANCE.getTimers().clear();
        OperationGuard.INSTANCE.clearBusy();

        ZentaliaManager lan = ZentaliaManager.getInstance();
        lan.wiimuUpnpTemplate = null;
        lan.innerWiimuUpnpBrowseListener = null;
        for (String devices : new String[] {"deviceItems", "lastSeen"}) {
            ReflectionHelpers.<Map<?, ?>>getField(WiimuUpnpDeviceManager.me(), devices).clear();
        }

        firstValues(ApiConstants.class);
    }

    /** Gives the class's static fields that are not final the values of its static initializer again. */
    private static void firstValues(Class<?> type) {
        try (InputStream in = type.getClassLoader().getResourceAsStream(type.getName().replace('.', '/') + ".class")) {
            byte[] code = in.readAllBytes();
            Class<?> copy = new ClassLoader(type.getClassLoader()) {
                Class<?> define() {
                    return defineClass(type.getName(), code, 0, code.length);
                }
            }.define();
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.set(null, ReflectionHelpers.getStaticField(copy, field.getName()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
