/*
 * Exercises SDK classes without any activity: ZentaliaOTA firmware updates, LPGroup join and
 * leave, and EasylinkConnector provisioning, each against Thermostat instances started by the
 * test. found reads a thermostat's status through ZentaliaRequestAction into a DeviceItem and
 * registers it with WiimuUpnpDeviceManager. The After hook removes every device so registered,
 * because that manager is shared across tests. Listener callbacks land in thread-safe lists, and
 * the private waitFor advances main-looper time in 100 ms steps until a condition holds or 30 s of
 * real time pass.
 */
package com.zentalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.model.DeviceItemStatus;
import com.android.wiimu.upnp.devmanager.WiimuUpnpDeviceManager;
import com.wiimu.util.EZLink;
import com.zentalia.easylink.EasylinkConnector;
import com.zentalia.easylink.IProvisionCallback;
import com.zentalia.group.LPGroup;
import com.zentalia.ota2.model.LPOTAConfiguration;
import com.zentalia.ota2.model.OTAStatus;
import com.zentalia.ota2.presenter.ZentaliaOTA;
import com.zentalia.ota2.presenter.ZentaliaOTAListener;
import com.zentalia.request.ZentaliaRequestAction;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.thermostat.Thermostat;
import standin.thermostat.ThermostatEasyLink;

/**
 * The SDK parts that no screen calls, against thermostat stand-ins: OTA v2, multiroom (LPGroup)
 * and EasyLink (EZLink's settings heard by a thermostat on its access point, and its online report).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkPartsTest {
    /** The devices these tests put in WiimuUpnpDeviceManager, which outlives a test. */
    private static final List<DeviceItem> found = new CopyOnWriteArrayList<>();

    @After
    public void forgetTheDevicesFound() {
        for (DeviceItem device : found) {
            // Removed by the upnp uuid that found set; clearing the list afterwards keeps the next
            // test from removing them again.
            WiimuUpnpDeviceManager.me().removeDeviceItemByuuid(device.getUpnp_uuid());
        }
        found.clear();
    }

    @Test
    public void otaV2InstallsTheNewFirmwareAndChecksTheVersion() throws Exception {
        Thermostat thermostat = offeringAnUpdate("Hallway");
        try {
            // No status hook is needed here; on success the list ends with the updated DeviceItem.
            List<Object> outcome = upgrade(found(thermostat), status -> { });
            // otaSuccess adds the device last, so the final element is the device and the one
            // before it is the last status, which must show reboot at 100 percent.
            DeviceItem updated = (DeviceItem) outcome.get(outcome.size() - 1);
            assertEquals("2.0.0", updated.getDevStatus().getFirmware());
            assertEquals(100, ((OTAStatus) outcome.get(outcome.size() - 2)).getRebootPercent());
        } finally {
            thermostat.stop();
        }
    }

    @Test
    public void otaV2FailsWhenTheThermostatStopsAnsweringWhileWriting() throws Exception {
        Thermostat thermostat = offeringAnUpdate("Attic");
        // Stops the thermostat on the first status with code 3; the update must then end in
        // otaFailed with that same code.
        List<Object> outcome = upgrade(found(thermostat), status -> {
            if (status.getStatus() == 3) {
                thermostat.stop();
            }
        });
        OTAStatus failed = (OTAStatus) outcome.get(outcome.size() - 1);
        assertEquals(3, failed.getStatus());
        // The thermostat's own firmware field shows the update never took hold.
        assertEquals("1.0.0", thermostat.firmware);
    }

    @Test
    public void lpGroupJoinsAThermostatToAnotherAndLeaves() throws Exception {
        Thermostat master = new Thermostat("Living room").start(0);
        Thermostat slave = new Thermostat("Kitchen").start(0);
        try {
            // target is the master that source joins.
            DeviceItem target = found(master);
            DeviceItem source = found(slave);
            LPGroup group = new LPGroup();
            List<Object> outcome = new CopyOnWriteArrayList<>();
            // On success the source's own status object is updated in place, which the next
            // asserts read: master_uuid becomes the master's uuid and group becomes 1.
            group.deviceJoinGroup(source, target, listener(outcome));
            waitFor(() -> !outcome.isEmpty());
            assertEquals("success", outcome.get(0));
            assertEquals(master.uuid, source.getDevStatus().getMaster_uuid());
            assertEquals(1, source.getDevStatus().getGroup());

            outcome.clear();
            // Leaving must undo the link on the same status object: group back to 0 and
            // master_uuid emptied.
            group.deviceLeaveGroup(source, listener(outcome));
            waitFor(() -> !outcome.isEmpty());
            assertEquals("success", outcome.get(0));
            assertEquals(0, source.getDevStatus().getGroup());
            assertEquals("", source.getDevStatus().getMaster_uuid());
        } finally {
            master.stop();
            slave.stop();
        }
    }

    @Test
    public void easylinkConnectorReportsTheThermostatOnlineAfterTheRightPasswordOnly() throws Exception {
        // The thermostat knows network Home with password home-pass, so only that password should
        // bring it online.
        Thermostat thermostat = new Thermostat("Nursery").network("Home", "home-pass", 70).start(0);
        // EZLink takes its target address from this system property, pointed here at a
        // ThermostatEasyLink receiver started for this test.
        System.setProperty(EZLink.ADDRESS_PROPERTY, ThermostatEasyLink.start(0).address());
        WifiInfo home = ShadowWifiInfo.newInstance();
        // The phone's Wi-Fi reports SSID Home, the network EasylinkConnector sends along with the
        // password.
        shadowOf(home).setSSID("Home");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
        try {
            // A wrong password gets no callback within easyLink's 3 s, so the list comes back
            // empty.
            assertEquals(List.of(), easyLink("guess"));
            String json = easyLink("home-pass").get(0);
            // The report must carry the thermostat's address, uuid, security mode and name as JSON
            // fields; json is the assert message so a mismatch shows the whole report.
            assertTrue(json, json.contains("\"IP\":\"127.0.0.1\"") && json.contains("\"UUID\":\"" + thermostat.uuid + "\"")
                    && json.contains("\"SECURITY_MODE\":\"http\"") && json.contains("\"MES\":\"Nursery\""));
        } finally {
            thermostat.stop();
        }
    }

    /**
     * Sends the phone's network and the password through EasylinkConnector until a thermostat is
     * reported online or 3 s have passed; returns what its callback heard.
     */
    private static List<String> easyLink(String password) throws Exception {
        EasylinkConnector connector = new EasylinkConnector(RuntimeEnvironment.getApplication());
        List<String> online = new CopyOnWriteArrayList<>();
        connector.setProvisionCallback(new IProvisionCallback() {
            @Override
            public void success(String json) {
                online.add(json);
            }

            @Override
            public void fail(String msg) {
                online.add("failed: " + msg);
            }
        });
        try {
            // Each pass advances 100 ms of looper time; the loop ends on the first callback or
            // after 3 s of real time, and unlike waitFor it does not fail on timeout, so an empty
            // list is a valid result.
            connector.startConnection(password);
            long end = System.currentTimeMillis() + 3000;
            while (online.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            return online;
        } finally {
            // Runs even if startConnection throws, so the connector is stopped before the next
            // easyLink call starts another.
            connector.stopConnection();
        }
    }

    /** Reads the thermostat's status as the LAN search does, and keeps it as a device found. */
    private static DeviceItem found(Thermostat thermostat) throws Exception {
        // Only uuid, IP and security are set here; getStatusEx fills in the rest.
        DeviceItem device = new DeviceItem();
        device.setUpnp_uuid(thermostat.uuid);
        device.getDevStatus().setIP(thermostat.address());
        device.getDevStatus().setSecurity("http");
        List<DeviceItemStatus> read = new CopyOnWriteArrayList<>();
        ZentaliaRequestAction.getInstance().getStatusEx(device, new ZentaliaRequestAction.IDeviceItemStatusListener() {
            @Override
            public void onSuccess(DeviceItemStatus status) {
                read.add(status);
            }

            @Override
            public void onFailed(Throwable e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> !read.isEmpty());
        // getStatusEx must fill the device's own status object, not a separate one, since the
        // tests read device.getDevStatus() afterwards.
        assertSame(read.get(0), device.getDevStatus());
        // Registered with the shared manager and recorded in found so the After hook removes it.
        WiimuUpnpDeviceManager.me().addDeviceItem(device);
        found.add(device);
        return device;
    }

    /** A thermostat offering firmware 2.0.0 that downloads, writes and reboots within 2 s. */
    private static Thermostat offeringAnUpdate(String name) throws Exception {
        Thermostat thermostat = new Thermostat(name);
        thermostat.newVer = "2.0.0";
        // 300 ms download, 1000 ms write and 300 ms reboot, each within the 2000 ms write and
        // reboot times upgrade configures.
        thermostat.downloadMillis = thermostat.rebootMillis = 300;
        thermostat.writeMillis = 1000;
        return thermostat.start(0);
    }

    /**
     * Runs an OTA v2 update allowing 2 s each for writing and rebooting; onStatus sees each
     * status first. Returns the statuses, then the device (success) or the failed status.
     */
    private static List<Object> upgrade(DeviceItem device, Consumer<OTAStatus> onStatus) throws Exception {
        LPOTAConfiguration configuration = new LPOTAConfiguration();
        // Both times are 2000 ms, longer than offeringAnUpdate's 1000 ms write and 300 ms reboot,
        // so a healthy thermostat finishes in time.
        configuration.firmWareWriteTime = configuration.firmWareRebootTime = 2000;
        List<Object> outcome = new CopyOnWriteArrayList<>();
        // Statuses and failures both go into outcome; this separate list lets the wait tell a
        // failure from an ordinary status.
        List<OTAStatus> failed = new CopyOnWriteArrayList<>();
        new ZentaliaOTA(device, configuration).firmwareStartUpdate(new ZentaliaOTAListener() {
            @Override
            public void otaFailed(OTAStatus status) {
                failed.add(status);
                outcome.add(status);
            }

            @Override
            public void otaStatusUpdated(OTAStatus status) {
                onStatus.accept(status);
                outcome.add(status);
            }

            @Override
            public void otaSuccess(DeviceItem deviceItem) {
                outcome.add(deviceItem);
            }
        });
        // Ends at the first failure or once the device has been added on success.
        waitFor(() -> !failed.isEmpty() || outcome.stream().anyMatch(o -> o instanceof DeviceItem));
        return outcome;
    }

    private static LPGroup.LPGroupListener listener(List<Object> outcome) {
        return new LPGroup.LPGroupListener() {
            @Override
            public void success() {
                // Success and failure share the list: "success" on success, the exception
                // otherwise, so assertEquals against "success" shows the exception when joining
                // fails.
                outcome.add("success");
            }

            @Override
            public void failed(Exception e) {
                outcome.add(e);
            }
        };
    }

    /**
     * Runs the main looper (device answers, and the OTA's polls, due every 5 s of looper time, 50
     * times faster than real time) until the condition holds, 30 s at most.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass runs 100 ms of looper time and sleeps 2 ms, so looper time runs about 50 times
        // faster than real time: a poll due in 5 s comes after about 100 ms.
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(2);
        }
        // Checked once more after the loop, so a condition met on the last pass still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
