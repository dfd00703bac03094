package com.android.wiimu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.wiimu.app.ZentaliaManager;
import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.softlink.modle.ApScanItem;
import com.android.wiimu.softlink.presenter.SoftlinkPresenter;
import com.android.wiimu.upnp.devmanager.WiimuUpnpDeviceManager;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.thermostat.Thermostat;

/**
 * The LAN device layer against thermostat stand-ins: ZentaliaManager's search, as MyApplication
 * starts it, and SoftAP setup through SoftlinkPresenter.
 */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceLayerTest {
    @Test
    public void findsARunningThermostatAndDropsOneThatStops() throws Exception {
        Thermostat thermostat = new Thermostat("Hallway").joined("Home").start(0);
        waitFor(() -> ApiConstants.deviceNameList.contains("Hallway"));
        DeviceItem found = ApiConstants.deviceItemsList.get(ApiConstants.deviceNameList.indexOf("Hallway"));
        assertEquals(thermostat.uuid, found.getDevStatus().getUuid());
        assertEquals(thermostat.address(), found.getDevStatus().getIP());

        ZentaliaManager.getInstance().setRegisterItemMaintainMaxAgeSeconds(5);
        try {
            thermostat.stop();
            waitFor(() -> WiimuUpnpDeviceManager.me().getDeviceItemByuuid(found.getUpnp_uuid()) == null);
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
