package com.galvonex.saswell.mvpdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brioal.swipemenu.view.SwipeMenu;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus;
import com.evrivia.cloud.IOTLocalPreference;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.ui.devicedetails.DeviceDetailsActivity;
import com.galvonex.saswell.mvpdemo.ui.devicelist.DeviceDeleteActivity;
import com.galvonex.saswell.mvpdemo.ui.devicelist.DeviceListActivity;
import com.galvonex.saswell.mvpdemo.ui.login.LoginActivity;

import java.time.Duration;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.console.Finger;
import standin.thermostat.Thermostat;

/**
 * The thermostat over MQTT, through the activities: the list, a thermostat's screen and its
 * commands, delete, the token refresh service and a dropped connection, against the cloud, the IoT
 * broker and a registered thermostat stand-in, with the real AWS IoT SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermostatJobsTest {
    Thermostat thermostat;
    private DeviceListActivity list;

    @Before
    public void openTheListWithARegisteredThermostat() throws Exception {
        thermostat = new Thermostat("Hallway").joined("Home").start(0);
        list = AddRenameUpgradeJobsTest.signIn(thermostat);
        until(() -> "70℉".equals(text(list, R.id.cur_Device_Num)));
        run(2500); // the list asks each thermostat's state once more 2 s after the cloud list
    }

    @After
    public void stopThermostat() {
        thermostat.stop();
    }

    @Test
    public void listShowsEachThermostatLive() {
        assertEquals("Hallway", text(list, R.id.roomName_Device));
        assertEquals("HEAT", text(list, R.id.mode_Device));
        assertEquals("68℉", text(list, R.id.tar_Device_Num));
        thermostat.iot.report("{\"t_temp\":\"72\"}");
        until(() -> "72℉".equals(text(list, R.id.cur_Device_Num)));

        thermostat.stop();
        until(() -> ((TextView) list.findViewById(R.id.roomName_Device)).getCurrentTextColor() == Color.parseColor("#a9aaaa"));
        Finger.tap(row());
        assertEquals(list.getString(R.string.device_offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thermostatScreenReadsAndSetsTheTemperatureInHeatCoolAndAuto() {
        Activity details = openThermostat();
        thermostat.iot.report("{\"t_ale_remindersnum\":\"1\",\"t_ale_reminders\":[{\"ale_id\":\"1\",\"ale_isread\":\"1\"}]}");
        assertEquals("70℉", text(details, R.id.curTemp_details));
        assertEquals("Humidity:45.0%RH", text(details, R.id.humidity_details));
        assertEquals("Heat", text(details, R.id.mode_Tv));
        assertEquals("Auto", text(details, R.id.fan_Tv));
        until(() -> "1".equals(text(details, R.id.alarm_num_details)));

        click(details, R.id.addTemp_details);
        until(() -> reported("t_temp_set_heat", "69") && "69℉".equals(text(details, R.id.setTemp_details)));
        popup(details, R.id.mode_details, R.id.mode_Cool);
        until(() -> reported("t_hvac_mode", "COOL") && "76℉".equals(text(details, R.id.setTemp_details)));
        View dial = details.findViewById(R.id.tptdial_details);
        Finger.touch(dial, 0.5f, 0);
        until(() -> reported("t_temp_set_cool", "73"));
        popup(details, R.id.mode_details, R.id.mode_Auto);
        until(() -> "Auto".equals(text(details, R.id.mode_Tv)) && reported("t_hvac_mode", "AUTO"));
        click(details, R.id.heat_sw_details);
        click(details, R.id.addTemp_details);
        until(() -> reported("t_temp_set_heat", "70") && "70℉".equals(text(details, R.id.setTemp_details)));

        // In ℃ (set on its own panel: heat 21, cool 23, gap 2) the dial's half degrees and the
        // buttons' degrees keep the other set point while the gap holds, and push it when it does not.
        thermostat.iot.report("{\"t_temp_unit\":\"C\"}");
        until(() -> "21℃".equals(text(details, R.id.curTemp_details)));
        click(details, R.id.heat_sw_details);
        Finger.touch(dial, 0.5f, 0);
        until(() -> reported("t_temp_set_heat", "18.5"));
        assertTrue(reported("t_temp_set_cool", "23"));
        click(details, R.id.cool_sw_details);
        click(details, R.id.addTemp_details);
        until(() -> reported("t_temp_set_cool", "23.5"));
        assertTrue(reported("t_temp_set_heat", "18.5"));
        for (int i = 0; i < 7; i++) {
            click(details, R.id.lowerTemp_details);
        }
        until(() -> reported("t_temp_set_cool", "20") && reported("t_temp_set_heat", "18"));
    }

    @Test
    public void fanPopupSwitchesAndCancelledVacation() {
        Activity details = openThermostat();
        popup(details, R.id.fan_details, R.id.fan_On);
        until(() -> reported("t_fan_mode", "ON") && "On".equals(text(details, R.id.fan_Tv)));
        click(details, R.id.switch_details);
        until(() -> "Energy-Saving and holding".equals(text(details, R.id.vacation_details)));
        click(details, R.id.switch_details_home);
        until(() -> "Home and holding".equals(text(details, R.id.vacation_details)) && reported("t_mode", "HOME"));

        thermostat.iot.report("{\"t_mode\":\"HOLIDAY\"}");
        until(() -> details.findViewById(R.id.enable_vacation).getVisibility() == View.VISIBLE);
        click(details, R.id.enable_vacation);
        until(() -> details.findViewById(R.id.enable_vacation).getVisibility() == View.GONE && reported("t_mode", "PROGRAM"));
    }

    @Test
    public void longPressDeletesTheThermostat() {
        click(list, R.id.title_left); // logs out: the list finishes, the host destroys it, and one logs in again
        nextActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(list);
        DeviceListActivity covered = Robolectric.buildActivity(DeviceListActivity.class, list.getIntent()).setup().get();
        // the app opens the list again over this one (as after an upgrade), which the host stops
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(covered);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(covered);
        list = Robolectric.buildActivity(DeviceListActivity.class, covered.getIntent()).setup().get();
        until(() -> "70℉".equals(text(list, R.id.cur_Device_Num)));
        ShadowToast.reset();
        Finger.longPress(row());
        Intent started = nextActivity();
        assertEquals(DeviceDeleteActivity.class.getName(), started.getComponent().getClassName());
        assertNull(nextActivity()); // the delete screen alone
        Activity delete = Robolectric.buildActivity(DeviceDeleteActivity.class, started).setup().get();
        click(delete, R.id.save_delete);
        until(() -> ((RecyclerView) list.findViewById(R.id.recycle_deviceList)).getChildCount() == 0 && delete.isFinishing());
        assertEquals(list.getString(R.string.device_deletion_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void droppedConnectionComesBackAndACommandMeanwhileSaysConnecting() {
        Activity details = openThermostat();
        for (String client : StandIns.broker.clients()) {
            if (!client.equals(thermostat.uuid)) {
                StandIns.broker.disconnect(client);
            }
        }
        until(() -> ApiConstants.MQTTSTATUS != AWSIotMqttClientStatus.Connected);
        ShadowToast.reset();
        popup(details, R.id.fan_details, R.id.fan_On);
        assertEquals(details.getString(R.string.device_connecting), ShadowToast.getTextOfLatestToast());
        until(() -> ApiConstants.MQTTSTATUS == AWSIotMqttClientStatus.Connected);
        thermostat.iot.report("{\"t_temp\":\"66\"}");
        until(() -> "66℉".equals(text(details, R.id.curTemp_details)));
        assertTrue(reported("t_fan_mode", "AUTO"));
    }

    @Test
    public void anotherUserNeverSeesTheThermostat() throws Exception {
        click(list, R.id.title_left);
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        RecyclerView rows = AddRenameUpgradeJobsTest.signIn().findViewById(R.id.recycle_deviceList); // owning none
        thermostat.iot.report("{\"t_temp\":\"72\"}");
        for (int i = 0; i < 50; i++) {
            run(100);
            assertEquals(0, rows.getChildCount());
        }
    }

    @Test
    public void aClosedListAndItsServiceHearNoMore() {
        click(list, R.id.title_left); // logs out: the list finishes, and the host destroys it, which ends its service
        nextActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(list);
        thermostat.iot.report("{\"t_temp\":\"72\"}");
        for (int i = 0; i < 50; i++) {
            run(100);
            assertTrue(DeviceListActivity.dList.isEmpty());
        }
    }

    @Test
    public void tokenRefreshServiceKeepsTheNewAccessToken() {
        String token = IOTLocalPreference.Companion.getAccessToken();
        Object service = ReflectionHelpers.getField(list, "Tokenservice");
        ReflectionHelpers.<TimerTask>getField(service, "task").run();
        until(() -> !token.equals(IOTLocalPreference.Companion.getAccessToken()));
        assertNotEquals("", IOTLocalPreference.Companion.getAccessToken());
        openThermostat();
        thermostat.stop(); // the thermostat's screen, once it goes offline, reopens the list with the token
        Intent[] reopened = {null};
        until(() -> reopened[0] != null || (reopened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(IOTLocalPreference.Companion.getAccessToken(), reopened[0].getStringExtra("token"));
    }

    @Test
    public void aThermostatSetUpInAnotherAccountLeavesTheList() throws Exception {
        // signed in with two thermostats, one is set up in the first account: the list keeps the other
        String first = list.getIntent().getStringExtra("email");
        click(list, R.id.title_left);
        nextActivity();
        Thermostat den = new Thermostat("Den").joined("Home").start(0);
        list = AddRenameUpgradeJobsTest.signIn(thermostat, den);
        RecyclerView rows = list.findViewById(R.id.recycle_deviceList);
        until(() -> rows.getChildCount() == 2);
        den.iot.registerTo(StandIns.cloud.url(), first, "secret-pass");
        until(() -> rows.getChildCount() == 1 && "Hallway".equals(text(list, R.id.roomName_Device)));
        den.stop();
    }

    @Test
    public void theFirstOfTwoThermostatsGoingOfflineOnItsScreenReopensTheListOnce() throws Exception {
        // with two thermostats, the first row's screen is open when it goes offline: the list opens once
        click(list, R.id.title_left);
        nextActivity();
        Thermostat den = new Thermostat("Den").joined("Home").start(0);
        list = AddRenameUpgradeJobsTest.signIn(thermostat, den);
        until(() -> ((RecyclerView) list.findViewById(R.id.recycle_deviceList)).getChildCount() == 2);
        run(4500); // the list asks each thermostat's state once more, 2 s apart, after the cloud list
        Finger.tap(row());
        Robolectric.buildActivity(DeviceDetailsActivity.class, nextActivity()).setup();
        (den.uuid.equals(ApiConstants.DEVICEUID) ? den : thermostat).stop();
        Intent[] reopened = {null};
        until(() -> reopened[0] != null || (reopened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(DeviceListActivity.class.getName(), reopened[0].getComponent().getClassName());
        assertNull(nextActivity());
        den.stop();
    }

    @Test
    public void aReportWithoutASendIdThenOneWithItShowWithoutADroppedConnection() {
        // the thermostat reports once without a send id, then with one: its screen shows both, no "connecting"
        Activity details = openThermostat();
        ShadowToast.reset();
        thermostat.iot.report("{\"t_send_id\":null,\"t_temp\":\"71\"}");
        for (int i = 0; i < 100 && !"71℉".equals(text(details, R.id.curTemp_details)); i++) {
            run(100);
        }
        thermostat.iot.report("{\"t_send_id\":\"5\",\"t_temp\":\"72\"}");
        until(() -> "72℉".equals(text(details, R.id.curTemp_details)));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    Activity openThermostat() {
        Finger.tap(row());
        Activity details = Robolectric.buildActivity(DeviceDetailsActivity.class, nextActivity()).setup().get();
        until(() -> "Hallway".equals(text(details, R.id.Title_details)));
        return details;
    }

    /** Opens the thermostat screen's slide-in menu, as a user does before tapping one of its items. */
    public static void openMenu(Activity details) {
        if (!((SwipeMenu) details.findViewById(R.id.main_swipemenu)).isMenuShowing()) {
            Finger.tap(details.findViewById(R.id.menu_details));
            run(400);
        }
    }

    private View row() {
        return laidOut(list.findViewById(R.id.recycle_deviceList), 0);
    }

    /** Row n of a list once laid out since the list last changed (until then a click on it is lost). */
    static View laidOut(RecyclerView list, int n) {
        for (int i = 0; i < 100 && !(list.getChildCount() > n && list.getChildAdapterPosition(list.getChildAt(n)) == n); i++) {
            run(100);
        }
        return list.getChildAt(n);
    }

    boolean reported(String key, String value) {
        return thermostat.iot.reported().contains("\"" + key + "\":\"" + value + "\"");
    }

    static Intent nextActivity() {
        run(200);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(Activity activity, int id) {
        Finger.tap(activity.findViewById(id));
        run(200);
    }

    /** Opens a popup by its button and clicks one of its items. */
    private static void popup(Activity activity, int button, int item) {
        click(activity, button);
        Finger.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
        run(200);
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /**
     * Runs the main looper and the clock until the condition holds and the thermostat has echoed
     * the app's last t_send_id (at most 20 s), then half a second more for the screen to redraw.
     */
    void until(BooleanSupplier condition) {
        BooleanSupplier done = () -> condition.getAsBoolean()
                && reported("t_send_id", ApiConstants.uidMap.getOrDefault(thermostat.uuid, "1"));
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            run(100);
        }
        assertTrue(done.getAsBoolean());
        run(500);
    }

    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
