package com.android.wiimu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.wiimu.app.ZentaliaManager;
import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.service.LPServiceCallback;
import com.android.wiimu.softlink.modle.ApScanItem;
import com.android.wiimu.softlink.presenter.SoftlinkPresenter;
import com.android.wiimu.upnp.WiimuUpnpTemplate;
import com.android.wiimu.upnp.devmanager.WiimuUpnpDeviceManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.thermostat.Thermostat;
import standin.thermostat.ThermostatDiscovery;

/**
 * The LAN device layer against thermostat stand-ins: ZentaliaManager's search, as MyApplication
 * starts it, and SoftAP setup through SoftlinkPresenter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanDeviceLayerTest {
    // MyApplication's callback fills ApiConstants.deviceItemsList / deviceNameList; until
    // MyApplication compiles, AppCallback below does the same into these lists.
    static final List<DeviceItem> deviceItemsList = new ArrayList<>();
    static final List<String> deviceNameList = new ArrayList<>();
    static final List<DeviceItem> removed = new CopyOnWriteArrayList<>();

    static class AppCallback implements LPServiceCallback {
        @Override
        public void LPServiceAdd(DeviceItem dev) {
            deviceItemsList.clear();
            deviceItemsList.addAll(WiimuUpnpDeviceManager.me().getMasterUpnpDeviceItems());
            deviceNameList.clear();
            for (DeviceItem deviceItem : deviceItemsList) {
                deviceNameList.add(deviceItem.getDevStatus().getDeviceName());
            }
        }

        @Override
        public void LPServiceRemove(DeviceItem dev) {
            removed.add(dev);
        }
    }

    @Before
    public void startLanSearch() throws Exception {
        System.setProperty(WiimuUpnpTemplate.DISCOVERY_ADDRESS_SETTING, ThermostatDiscovery.start(0).address());
        // One search per process, as MyApplication.onCreate starts it once.
        if (ZentaliaManager.getInstance().getWiimuUpnpTemplate() == null) {
            ZentaliaManager.getInstance().init(RuntimeEnvironment.getApplication(), new AppCallback());
        }
    }

    @Test
    public void findsARunningThermostatAndDropsOneThatStops() throws Exception {
        Thermostat thermostat = new Thermostat("Hallway").joined("Home").start(0);
        waitFor(() -> deviceNameList.contains("Hallway"));
        DeviceItem found = deviceItemsList.get(deviceNameList.indexOf("Hallway"));
        assertEquals(thermostat.uuid, found.getDevStatus().getUuid());
        assertEquals(thermostat.address(), found.getDevStatus().getIP());

        ZentaliaManager.getInstance().setRegisterItemMaintainMaxAgeSeconds(5);
        try {
            thermostat.stop();
            waitFor(() -> removed.stream().anyMatch(d -> d.getDevStatus().getUuid().equals(thermostat.uuid)));
            assertNull(WiimuUpnpDeviceManager.me().getDeviceItemByuuid(found.getUpnp_uuid()));
        } finally {
            ZentaliaManager.getInstance().setRegisterItemMaintainMaxAgeSeconds(60);
        }
    }

    @Test
    public void softApSetupListsNetworksAndJoinsOne() throws Exception {
        Thermostat thermostat = new Thermostat("Bedroom").network("Home", "secret", 80).network("Café", "", 20).start(0);
        try {
            List<ApScanItem> networks = apList(thermostat);
            assertEquals("Home", text(networks.get(0).SSID));
            assertEquals("Café", text(networks.get(1).SSID));
            assertEquals("NONE", networks.get(1).Encry);

            List<Object> outcome = connect("secret", networks.get(0));
            assertEquals(thermostat.uuid, ((DeviceItem) outcome.get(0)).getDevStatus().getUuid());
            assertEquals("Home", thermostat.homeNetwork());
        } finally {
            thermostat.stop();
        }
    }

    @Test
    public void softApSetupFailsForAWrongPassword() throws Exception {
        Thermostat thermostat = new Thermostat("Office").network("Home", "secret", 80).start(0);
        try {
            List<Object> outcome = connect("guess", apList(thermostat).get(0));
            assertEquals("failure", outcome.get(0));
            assertNull(thermostat.homeNetwork());
        } finally {
            thermostat.stop();
        }
    }

    private static List<ApScanItem> apList(Thermostat thermostat) throws Exception {
        System.setProperty(SoftlinkPresenter.SOFTAP_ADDRESS_SETTING, thermostat.address());
        List<ApScanItem> networks = new CopyOnWriteArrayList<>();
        SoftlinkPresenter.getApList(new SoftlinkPresenter.IAplistListener() {
            @Override
            public void onSuccess(List<ApScanItem> list) {
                networks.addAll(list);
            }

            @Override
            public void onFailed(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        waitFor(() -> !networks.isEmpty());
        return networks;
    }

    private static List<Object> connect(String password, ApScanItem network) throws Exception {
        List<Object> outcome = new CopyOnWriteArrayList<>();
        SoftlinkPresenter.connectAp(password, network, new SoftlinkPresenter.IConnectListener() {
            @Override
            public void connectSuccess(DeviceItem deviceItem) {
                outcome.add(deviceItem);
            }

            @Override
            public void connectFailure() {
                outcome.add("failure");
            }

            @Override
            public void connectTimeout() {
                outcome.add("timeout");
            }
        });
        waitFor(() -> !outcome.isEmpty());
        return outcome;
    }

    private static String text(String hex) {
        return new String(new BigInteger(hex, 16).toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the main looper (where device answers arrive) until the condition holds, 20 s at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
