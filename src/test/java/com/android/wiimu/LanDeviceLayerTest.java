package com.android.wiimu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.android.wiimu.app.ZentaliaManager;
import com.android.wiimu.config.LinkplayConfiguration;
import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.softlink.modle.ApScanItem;
import com.android.wiimu.softlink.presenter.SoftlinkPresenter;
import com.android.wiimu.upnp.WiimuUpnpTemplate;
import com.android.wiimu.upnp.devmanager.WiimuUpnpDeviceManager;
import com.galvonex.saswell.mvpdemo.TestApp;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;

import java.math.BigInteger;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.thermostat.Thermostat;

/**
 * The LAN device layer against thermostat stand-ins: ZentaliaManager's search, as MyApplication
 * starts it, with bonjour on too, and SoftAP setup through SoftlinkPresenter.
 */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceLayerTest {
    @Test
    public void findsARunningThermostatAndDropsOneThatStops() throws Exception {
        Thermostat thermostat = new Thermostat("Hallway").joined("Home").start(0);
        waitFor(() -> ApiConstants.deviceNameList.contains("Hallway"));
        // The item is read at the name's index in deviceNameList, so the test relies on both lists
        // keeping their entries in the same order.
        DeviceItem found = ApiConstants.deviceItemsList.get(ApiConstants.deviceNameList.indexOf("Hallway"));
        assertEquals(thermostat.uuid, found.getDevStatus().getUuid());
        assertEquals(thermostat.address(), found.getDevStatus().getIP());

        // Shortened so the stopped thermostat's entry can age out within waitFor's 20 s; at 60 s
        // it could outlast the wait.
        ZentaliaManager.getInstance().setRegisterItemMaintainMaxAgeSeconds(5);
        try {
            thermostat.stop();
            // Checks the UPnP device manager itself, by the uuid of the found item, and not the
            // app's lists, which the next test covers.
            waitFor(() -> WiimuUpnpDeviceManager.me().getDeviceItemByuuid(found.getUpnp_uuid()) == null);
        } finally {
            // Restored in finally, so a failed wait does not leave the 5 s age for later tests.
            ZentaliaManager.getInstance().setRegisterItemMaintainMaxAgeSeconds(60);
        }
    }

    @Test
    public void aThermostatThatStopsLeavesTheAppsDeviceLists() throws Exception {
        // a thermostat on the LAN stops: once the search drops it, the app no longer lists it
        Thermostat thermostat = new Thermostat("Attic").joined("Home").start(0);
        waitFor(() -> ApiConstants.deviceNameList.contains("Attic"));
        ZentaliaManager.getInstance().setRegisterItemMaintainMaxAgeSeconds(5);
        try {
            thermostat.stop();
            waitFor(() -> !ApiConstants.deviceNameList.contains("Attic"));
        } finally {
            ZentaliaManager.getInstance().setRegisterItemMaintainMaxAgeSeconds(60);
        }
        // Once the name is gone, no listed item may still carry the stopped thermostat's uuid,
        // which would catch an item left behind under another name.
        for (DeviceItem listed : ApiConstants.deviceItemsList) {
            assertNotEquals(thermostat.uuid, listed.getDevStatus().getUuid());
        }
    }

    @Test
    @Config(application = BonjourApp.class)
    public void bonjourFindsAThermostatThatAdvertisesItself() throws Exception {
        // the UPnP search (it always runs) goes where nothing answers: only bonjour can find it
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // The socket is bound but never read, so UPnP searches sent to it get no answer; it
            // stays open until the try block ends, so the port stays taken meanwhile.
            System.setProperty(WiimuUpnpTemplate.DISCOVERY_ADDRESS_SETTING, "127.0.0.1:" + silent.getLocalPort());
            // the thermostat is on the home network a while before the phone joins it
            wifi(NetworkInfo.DetailedState.DISCONNECTED);
            Thermostat thermostat = new Thermostat("Porch").joined("Home").start(0);
            try {
                Thread.sleep(3000);
                wifi(NetworkInfo.DetailedState.CONNECTED);
                waitFor(() -> ApiConstants.deviceNameList.contains("Porch"));
                DeviceItem found = ApiConstants.deviceItemsList.get(ApiConstants.deviceNameList.indexOf("Porch"));
                // The item that bonjour found carries the thermostat's uuid as its UPnP uuid and
                // the thermostat's own address as its IP.
                assertEquals(thermostat.uuid, found.getUpnp_uuid());
                assertEquals(thermostat.address(), found.getDevStatus().getIP());
            } finally {
                thermostat.stop();
            }
        }
    }

    /** The app with bonjour turned on before MyApplication's ZentaliaManager.init. */
    public static class BonjourApp extends TestApp {
        @Override
        protected LinkplayConfiguration discovery() {
            // Starts from TestApp's configuration, so only the bonjour setting differs from the
            // other tests.
            LinkplayConfiguration configuration = super.discovery();
            configuration.setBonjourService(true);
            return configuration;
        }
    }

    @Test
    public void softApSetupListsNetworksAndJoinsOne() throws Exception {
        // Home has a password and Café has an empty one, which the scanned list reports as Encry
        // NONE.
        Thermostat thermostat = new Thermostat("Bedroom").network("Home", "secret", 80).network("Café", "", 20).start(0);
        try {
            List<ApScanItem> networks = apList(thermostat);
            // SSIDs come back hex-encoded, so text turns them into names before they are compared.
            assertEquals("Home", text(networks.get(0).SSID));
            assertEquals("Café", text(networks.get(1).SSID));
            assertEquals("NONE", networks.get(1).Encry);

            // The success callback hands over the thermostat's own item, and the thermostat now
            // records Home as its network.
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
            // A wrong password has to end in connectFailure, not a timeout, and leave the
            // thermostat with no home network.
            List<Object> outcome = connect("guess", apList(thermostat).get(0));
            assertEquals("failure", outcome.get(0));
            assertNull(thermostat.homeNetwork());
        } finally {
            thermostat.stop();
        }
    }

    private static List<ApScanItem> apList(Thermostat thermostat) throws Exception {
        // SoftlinkPresenter reads the access point's address from this property, so it talks to
        // this thermostat.
        System.setProperty(SoftlinkPresenter.SOFTAP_ADDRESS_SETTING, thermostat.address());
        // A CopyOnWriteArrayList lets the callback add from whatever thread runs it while waitFor
        // reads it.
        List<ApScanItem> networks = new CopyOnWriteArrayList<>();
        SoftlinkPresenter.getApList(new SoftlinkPresenter.IAplistListener() {
            @Override
            public void onSuccess(List<ApScanItem> list) {
                networks.addAll(list);
            }

            @Override
            public void onFailed(Exception exception) {
                // Throwing fails the test once the failure is delivered, instead of waiting out
                // the 20 s.
                throw new AssertionError(exception);
            }
        });
        // One onSuccess adds the whole list in a single addAll, so the list is complete once it is
        // non-empty.
        waitFor(() -> !networks.isEmpty());
        return networks;
    }

    private static List<Object> connect(String password, ApScanItem network) throws Exception {
        // Each callback appends one marker; callers read only the first, so a later second
        // callback does not change the result.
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

    /** The phone's Wi-Fi connects or drops, as the system broadcasts it. */
    private static void wifi(NetworkInfo.DetailedState state) {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast carries a NetworkInfo for Wi-Fi in the given state together with the
        // WifiManager's current connection info.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.valueOf(state.name())))
                .putExtra(WifiManager.EXTRA_WIFI_INFO, ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()));
        // Idles the main looper so registered receivers have handled the broadcast before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(String hex) {
        // Reads the hex as one number and decodes its bytes as UTF-8: 486f6d65 gives the bytes 48
        // 6f 6d 65, which read as Home.
        return new String(new BigInteger(hex, 16).toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the main looper (where device answers arrive) until the condition holds, 20 s at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 20000 ms deadline, polled every 50 ms, gives about 400 checks at most.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checks once more, so a condition that turned true during the last sleep still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
