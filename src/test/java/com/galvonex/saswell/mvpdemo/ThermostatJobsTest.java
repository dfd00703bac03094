package com.galvonex.saswell.mvpdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus;
import com.evrivia.cloud.IOTLocalPreference;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.ui.devicedetails.DeviceDetailsActivity;
import com.galvonex.saswell.mvpdemo.ui.devicelist.DeviceDeleteActivity;
import com.galvonex.saswell.mvpdemo.ui.devicelist.DeviceListActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.thermostat.Thermostat;

/**
 * The thermostat over MQTT, through the activities: the list, a thermostat's screen and its
 * commands, delete, the token refresh service and a dropped connection, against the cloud, the IoT
 * broker and a registered thermostat stand-in, with the real AWS IoT SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermostatJobsTest {
    private final String email = "cy" + System.nanoTime() + "@mail.example";
    Thermostat thermostat;
    private DeviceListActivity list;

    @Before
    public void openTheListWithARegisteredThermostat() throws Exception {
        post("/account/signup", "{\"email\":\"" + email + "\",\"password\":\"secret-1\"}");
        post("/account/confirm", "{\"email\":\"" + email + "\",\"code\":\"" + StandIns.mailedCode(email) + "\"}");
        String tokens = post("/account/signin", "{\"email\":\"" + email + "\",\"password\":\"secret-1\"}");
        thermostat = new Thermostat("Hallway").joined("Home").start(0);
        thermostat.iot.registerTo(StandIns.cloud.url(), email, "secret-1");
        list = Robolectric.buildActivity(DeviceListActivity.class, new Intent().putExtra("email", email)
                .putExtra("token", field(tokens, "AccessToken")).putExtra("RefreshToken", field(tokens, "RefreshToken")))
                .setup().get();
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
        row().performClick();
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
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            dial.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, dial.getWidth() / 2f, 0, 0));
        }
        until(() -> reported("t_temp_set_cool", "75"));
        popup(details, R.id.mode_details, R.id.mode_Auto);
        until(() -> "Auto".equals(text(details, R.id.mode_Tv)) && reported("t_hvac_mode", "AUTO"));
        click(details, R.id.heat_sw_details);
        click(details, R.id.addTemp_details);
        until(() -> reported("t_temp_set_heat", "70") && "70℉".equals(text(details, R.id.setTemp_details)));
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
        // a fresh start: earlier tests' lists are never destroyed, so they would hear the delete too
        ApiConstants.deleteList.removeIf(listener -> listener instanceof DeviceListActivity && listener != list);
        click(list, R.id.title_left); // logs out: the list finishes, the host destroys it, and one logs in again
        nextActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(list);
        list = Robolectric.buildActivity(DeviceListActivity.class, list.getIntent()).setup().get();
        until(() -> "70℉".equals(text(list, R.id.cur_Device_Num)));
        ShadowToast.reset();
        row().performLongClick();
        Activity delete = Robolectric.buildActivity(DeviceDeleteActivity.class, nextActivity()).setup().get();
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

    Activity openThermostat() {
        row().performClick();
        Activity details = Robolectric.buildActivity(DeviceDetailsActivity.class, nextActivity()).setup().get();
        until(() -> "Hallway".equals(text(details, R.id.Title_details)));
        return details;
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
        activity.findViewById(id).performClick();
        run(200);
    }

    /** Opens a popup by its button and clicks one of its items. */
    private static void popup(Activity activity, int button, int item) {
        click(activity, button);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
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

    private static String post(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(StandIns.cloud.url() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\":\"([^\"]+)\"").matcher(json);
        assertTrue(matcher.find());
        return matcher.group(1);
    }
}
