/*
 * Drives the thermostat's menu screens for reminders and alerts, system, user settings and volume
 * under Robolectric, checking both the commands the thermostat is sent and what the screens show
 * back. Like ThermostatPlanJobsTest, each test opens a registered thermostat's detail screen
 * through a shared ThermostatJobsTest instance and waits on jobs.until. The difference is that
 * every screen is built through start(), which keeps its controller in opened. @After destroys all
 * of those screens before the thermostat stops, so their timers stop running between tests.
 */
package com.galvonex.saswell.mvpdemo;

import static com.galvonex.saswell.mvpdemo.ThermostatJobsTest.click;
import static com.galvonex.saswell.mvpdemo.ThermostatJobsTest.nextActivity;
import static com.galvonex.saswell.mvpdemo.ThermostatJobsTest.text;
import static com.galvonex.saswell.mvpdemo.ThermostatPlanJobsTest.row;
import static com.galvonex.saswell.mvpdemo.ThermostatPlanJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.SeekBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.console.Finger;

/**
 * The thermostat's menu screens for reminders and alerts, the system, user settings and volume,
 * through the activities (from the thermostat's screen of ThermostatJobsTest, with its stand-ins and
 * helpers): the commands they send, and what they show again from the thermostat's reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermostatSettingsJobsTest {
    /**
     * The other test class is used only as a helper, through its setup, teardown, polling and
     * report checks.
     */
    private final ThermostatJobsTest jobs = new ThermostatJobsTest();
    /** The screens it opened, left (destroyed) at the end: their timers and observers stop. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * The detail screen that each test's path starts from.
     */
    private Activity details;

    @Before
    public void openTheThermostat() throws Exception {
        jobs.openTheListWithARegisteredThermostat();
        details = jobs.openThermostat();
    }

    @After
    public void stopThermostat() {
        // Each screen is paused, stopped and destroyed, in the order it was opened.
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
        // The screens go first so that none is still listening when the thermostat stops.
        jobs.stopThermostat();
    }

    @Test
    public void remindersAndAlertsCountListAndOpeningOneMarksItRead() {
        // One reminder and one alert, both unread; the detail screen's badge counts them together
        // as 2.
        jobs.thermostat.iot.report("{\"t_ale_remindersnum\":\"1\",\"t_ale_reminders\":[{\"ale_id\":\"1\",\"ale_time\":"
                + "\"2024-06-01T08:30:00Z\",\"ale_type\":\"2\",\"ale_isread\":\"1\"}],\"t_alerts\":\"1\",\"t_ale_details\":"
                + "[{\"ale_id\":\"7\",\"ale_time\":\"2024-06-02T14:05:00Z\",\"ale_type\":\"1\",\"ale_isread\":\"1\"}]}");
        jobs.until(() -> "2".equals(text(details, R.id.alarm_num_details)));
        ThermostatJobsTest.openMenu(details);
        Activity reminders = open(details, R.id.reminders_Menu);
        assertEquals("1 message", text(reminders, R.id.alertsNum));
        Activity alerts = open(reminders, R.id.alert_Lin);
        assertEquals("Low Temp Alert", text(alerts, R.id.alert_problem));
        // The alert's time 2024-06-02T14:05 is shown as 2:05 PM.
        assertEquals("2024-06-02 2:05 PM", text(alerts, R.id.time_problem));

        Activity alert = open(row(alerts, R.id.alert_recycler, 0, 0));
        // Opening the alert row shows the text of Alert_11.
        assertEquals(ApiConstants.Alert_11, text(alert, R.id.textView));
        // Opening the alert marks it read: t_alerts 0 is sent, the alert count reads 0, and the
        // badge drops to 1.
        jobs.until(() -> jobs.reported("t_alerts", "0") && "0 message".equals(text(reminders, R.id.alertsNum))
                && "1".equals(text(details, R.id.alarm_num_details)));
        // The reminder, which is still unread, keeps its count.
        assertEquals("1 message", text(reminders, R.id.remindersNum));
    }

    @Test
    public void maintenanceReminderAlertThresholdAndTheAlertSwitchesOnlyARouteOpens() {
        ThermostatJobsTest.openMenu(details);
        Activity preferences = open(open(details, R.id.reminders_Menu), R.id.pre_reminders);
        Activity furnace = open(preferences, R.id.havc_lin);
        Activity interval = open(furnace, R.id.frequency_lin);
        // One step forward on the months picker gives the 7 that is sent.
        tap(interval, R.id.picker_units, 0.9f);
        click(interval, R.id.save_units);
        jobs.until(() -> jobs.reported("t_ale_havc_dura", "7") && "7".equals(text(furnace, R.id.frequency_time)));
        Activity last = open(furnace, R.id.last_lin);
        turn(last.findViewById(R.id.calendar_set_time), 2024, 6, 20);
        click(last, R.id.save_set_time);
        // The last change on 2024-06-20 plus 7 months makes the reminder due on 2025-1-20.
        jobs.until(() -> jobs.reported("t_ale_havc_date", "2024-06-20T00:00:00Z")
                && "2025-1-20".equals(text(preferences, R.id.havc_pre)));
        click(furnace, R.id.sw_reminders_hfv);
        // Switching the reminder off also disables the last-change row.
        jobs.until(() -> jobs.reported("t_ale_havc_sw", "OFF") && !furnace.findViewById(R.id.last_lin).isEnabled());

        Activity highHumidity = open(preferences, R.id.highHum_lin);
        click(highHumidity, R.id.sw_alert_more);
        jobs.until(() -> jobs.reported("t_ale_higthum_sw", "ON") && "Enable".equals(text(preferences, R.id.highHum_pre)));
        // The other humidity alert stays Disabled.
        assertEquals("Disabled", text(preferences, R.id.high_pre));
        Activity threshold = open(highHumidity, R.id.alert_v_lin);
        // One step back on the threshold picker gives 65, which is sent as a number without
        // quotes.
        tap(threshold, R.id.picker_reminder, 0.1f);
        click(threshold, R.id.save_reminders);
        jobs.until(() -> has("\"t_ale_higthum_v\":65") && "65%".equals(text(highHumidity, R.id.alert_v)));

        for (String lastTwo : new String[]{"display", "enable"}) {
            // These two alert screens open only through this ARouter route, with the extra lastTwo
            // choosing the alert and str copied from the detail screen's intent.
            ARouter.getInstance().build("/app/RemindersPreLastTwoActivity").withString("lastTwo", lastTwo)
                    .withString("str", details.getIntent().getStringExtra("str")).navigation();
            // navigation() starts the activity, and start builds it from that intent so it is
            // destroyed after the test.
            Activity alerts = start(nextActivity());
            assertTrue(checked(alerts, R.id.sw_last_two));
            click(alerts, R.id.sw_last_two);
            // Each switch starts checked, and one click sends t_ale_ plus its name as OFF and
            // shows it unchecked.
            jobs.until(() -> jobs.reported("t_ale_" + lastTwo, "OFF") && !checked(alerts, R.id.sw_last_two));
        }
    }

    @Test
    public void systemModeFanAccessoriesVentilatorAndVolume() {
        ThermostatJobsTest.openMenu(details);
        Activity system = open(details, R.id.system_Menu);
        // Row 1 of the mode list is Cool; on the fan list below, row 1 is On.
        Finger.tap(row(open(system, R.id.mode_lin), R.id.recycler, 1, 0));
        jobs.until(() -> jobs.reported("t_hvac_mode", "COOL") && "Cool".equals(text(system, R.id.mode_system)));
        Finger.tap(row(open(system, R.id.fan_lin), R.id.recycler, 1, 0));
        jobs.until(() -> jobs.reported("t_fan_mode", "ON") && "On".equals(text(system, R.id.fan_system)));
        click(system, R.id.add_hum_switch);
        jobs.until(() -> jobs.reported("t_humidifier", "ON"));
        click(system, R.id.add_dehum_switch);
        // Turning the dehumidifier on leaves the humidifier switch checked.
        jobs.until(() -> jobs.reported("t_dehumidifier", "ON") && checked(system, R.id.add_hum_switch));

        Activity ventilator = open(system, R.id.add_ven_lin);
        Finger.tap(row(open(ventilator, R.id.cool_lin), R.id.recycler, 1, 0));
        jobs.until(() -> jobs.reported("ventilator", "ON") && "On".equals(text(ventilator, R.id.ven_mode)));
        Activity runtime = open(ventilator, R.id.run_lin);
        // One step up on the run-time picker gives 15 min per hour.
        tap(runtime, R.id.ven_number, 0.9f);
        click(runtime, R.id.save_rename);
        jobs.until(() -> jobs.reported("ven_o_min_run", "15") && "15min/hr".equals(text(ventilator, R.id.run_tv)));

        // The menu is opened again before its volume item is tapped.
        ThermostatJobsTest.openMenu(details);

        Activity volume = open(details, R.id.volume_Menu);
        click(volume, R.id.sw_volume);
        jobs.until(() -> jobs.reported("t_voice", "OFF"));
        // A drag to half the slider's width; the command must carry that slider's progress.
        int level = drag(volume.findViewById(R.id.seek_volume), 0.5f);
        jobs.until(() -> has("\"t_volume\":" + level));
        assertTrue(level > 5);
    }

    @Test
    public void userSetpointsRangesAndTemperatureUnit() {
        ThermostatJobsTest.openMenu(details);
        Activity preferences = open(open(details, R.id.userSet_Menu), R.id.preferences_user);
        // The heat slider's progress plus 41 is the heat that is sent, and cool stays at 82.
        int heat = drag(open(preferences, R.id.save_lin_user).findViewById(R.id.seek_heat), 0.5f) + 41;
        jobs.until(() -> has("\"t_save\":{\"heat\":" + heat + ",\"cool\":82")
                && ("Cool:82  Heat:" + heat).equals(text(preferences, R.id.save_pre)));

        Activity range = open(preferences, R.id.heat_lin_user);
        Activity highest = open(range, R.id.max_lin_user);
        // One step up on the highest heat gives the range 41 to 91.
        tap(highest, R.id.picker_temp, 0.9f);
        click(highest, R.id.save_temp);
        jobs.until(() -> has("\"t_heat_range\":[41,91]") && "41℉- 91℉".equals(text(preferences, R.id.heat_pre)));

        click(open(preferences, R.id.temp_lin_user), R.id.Celsius);
        // In Celsius the same range reads 5℃ to 33℃.
        jobs.until(() -> jobs.reported("t_temp_unit", "C") && "5℃- 33℃".equals(text(preferences, R.id.heat_pre))
                && "21℃".equals(text(details, R.id.curTemp_details)));
    }

    @Test
    public void userHoldAdaptiveScreenAndTime() {
        ThermostatJobsTest.openMenu(details);
        Activity user = open(details, R.id.userSet_Menu);
        Activity preferences = open(user, R.id.preferences_user);
        // The first hold_lin_user opens the hold screen; that screen's own hold_lin_user opens the
        // list of choices.
        Activity hold = open(open(preferences, R.id.hold_lin_user), R.id.hold_lin_user);
        // Row 1 is "Until you change it", which sends t_hold_action ON.
        Finger.tap(row(hold, R.id.recycler_dialog_hold, 1, 0));
        jobs.until(() -> jobs.reported("t_hold_action", "ON") && "Until you change it".equals(text(preferences, R.id.hold_pre)));
        click(open(preferences, R.id.adaptive_lin_user), R.id.switch_user_adaptive);
        jobs.until(() -> jobs.reported("t_self_adaptive", "ON") && "Enabled".equals(text(preferences, R.id.adaptive_pre)));
        Activity screen = open(preferences, R.id.screen_lin_user);
        click(screen, R.id.sw_user_screen);
        jobs.until(() -> jobs.reported("t_active_screen", "OFF"));
        Activity timer = open(screen, R.id.screen_lin);
        // One step up on the screen-timer picker gives 31.
        tap(timer, R.id.picker_screen, 0.9f);
        click(timer, R.id.save_screen);
        jobs.until(() -> has("\"t_screen_timer\":31") && "31".equals(text(screen, R.id.screen_time)));

        Activity time = open(user, R.id.dateTime);
        click(time, R.id.pm);
        // After pm is clicked, t_time_format 0 is sent and the time shows as HH:mm.
        jobs.until(() -> jobs.reported("t_time_format", "0") && text(time, R.id.date_time_user).matches("\\d\\d:\\d\\d"));
        Activity set = open(time, R.id.change_title_user);
        turn(set.findViewById(R.id.calendar_set_time), 2025, 3, 9);
        click(set, R.id.save_set_time);
        jobs.until(() -> "2025-03-09".equals(text(time, R.id.date_date_user)));
        // Running the screen's timerTask2 by reflection stands for a minute passing, so the test
        // does not wait for the timer.
        ReflectionHelpers.<TimerTask>getField(time, "timerTask2").run(); // a minute on: it asks the thermostat's time
        // The thermostat is then sent a time on the date just set.
        jobs.until(() -> jobs.thermostat.iot.reported().contains("\"t_time\":\"2025-03-09T"));
    }

    @Test
    public void ventilatorModePickedAfterNewRunTimesSendsThoseRunTimes() {
        ThermostatJobsTest.openMenu(details);
        Activity ventilator = open(open(details, R.id.system_Menu), R.id.add_ven_lin);
        Activity modes = open(ventilator, R.id.cool_lin);
        // the thermostat reports new run times while the picker is open; the mode the user picks then keeps them
        jobs.thermostat.iot.report("{\"t_ventilator\":{\"ventilator\":\"AUTO\",\"ven_o_min_run\":\"20\",\"ven_u_min_run\":\"25\"}}");
        jobs.until(() -> "20min/hr".equals(text(ventilator, R.id.run_tv)));
        Finger.tap(row(modes, R.id.recycler, 1, 0));
        // The mode picked afterwards must be sent together with the reported 20 and 25, not the
        // run times shown earlier.
        jobs.until(() -> has("\"t_ventilator\":{\"ventilator\":\"ON\",\"ven_o_min_run\":\"20\",\"ven_u_min_run\":\"25\"}"));
    }

    @Test
    public void savingSetpointsMovedAfterTheThermostatStartedSavingKeepItSaving() {
        ThermostatJobsTest.openMenu(details);
        Activity saving = open(open(open(details, R.id.userSet_Menu), R.id.preferences_user), R.id.save_lin_user);
        // the thermostat starts its energy-saving hold while the screen is open; a slider moved then keeps the hold on
        jobs.thermostat.iot.report("{\"t_mode\":\"SAVING\",\"user\":{\"t_time_format\":\"1\",\"t_home\":{\"heat\":70,"
                + "\"cool\":74,\"status\":\"OFF\"},\"t_save\":{\"heat\":62,\"cool\":82,\"status\":\"ON\"},\"t_heat_range\":[41,90],"
                + "\"t_cool_range\":[50,95],\"t_hold_action\":\"OFF\",\"t_self_adaptive\":\"OFF\",\"t_active_screen\":\"ON\","
                + "\"t_screen_timer\":30}}");
        jobs.until(() -> "Energy-Saving and holding".equals(text(details, R.id.vacation_details)));
        int heat = drag(saving.findViewById(R.id.seek_heat), 0.5f) + 41;
        // A slider moved afterwards must send t_save with status still ON, and the mode must stay
        // SAVING.
        jobs.until(() -> has("\"t_save\":{\"heat\":" + heat + ",\"cool\":82,\"status\":\"ON\"}"));
        assertTrue(jobs.reported("t_mode", "SAVING"));
    }

    @Test
    public void reminderMonthsChosenBeforeAReportAreTheOnesSaved() {
        ThermostatJobsTest.openMenu(details);
        Activity furnace = open(open(open(details, R.id.reminders_Menu), R.id.pre_reminders), R.id.havc_lin);
        Activity interval = open(furnace, R.id.frequency_lin);
        // the user turns the months to 7, the room temperature is reported meanwhile, then the user saves 7
        tap(interval, R.id.picker_units, 0.9f);
        // An unrelated report arrives between the picker step and the save.
        jobs.thermostat.iot.report("{\"t_temp\":\"72\"}");
        jobs.until(() -> "72℉".equals(text(details, R.id.curTemp_details)));
        click(interval, R.id.save_units);
        // The save must still send the 7 months the user chose.
        jobs.until(() -> jobs.reported("t_ale_havc_dura", "7") && "7".equals(text(furnace, R.id.frequency_time)));
    }

    @Test
    public void reminderChangedOnThe31stIsDueOnTheLastDayOfAShorterMonth() {
        ThermostatJobsTest.openMenu(details);
        Activity preferences = open(open(details, R.id.reminders_Menu), R.id.pre_reminders);
        Activity last = open(open(preferences, R.id.havc_lin), R.id.last_lin);
        // the user sets the last change to 2024-08-31; six months on, February has no 31st: due on its 28th
        turn(last.findViewById(R.id.calendar_set_time), 2024, 8, 31);
        click(last, R.id.save_set_time);
        jobs.until(() -> jobs.reported("t_ale_havc_date", "2024-08-31T00:00:00Z")
                && "2025-2-28".equals(text(preferences, R.id.havc_pre)));
    }

    private boolean has(String reported) {
        // The check works on the raw JSON sent, for values such as numbers and objects that the
        // reported(key, value) check does not cover.
        return jobs.thermostat.iot.reported().contains(reported);
    }

    private static boolean checked(Activity activity, int id) {
        // Any Checkable view fits, including the switch buttons these screens use.
        return ((Checkable) activity.findViewById(id)).isChecked();
    }

    private static Activity open(Activity activity, int id) {
        return open(activity.findViewById(id));
    }

    /** Clicks the view and builds the screen that the app starts for it. */
    private static Activity open(View view) {
        Finger.tap(view);
        return start(nextActivity());
    }

    private static Activity start(Intent intent) {
        try {
            // setup() takes the screen through create, start and resume. Its controller is kept in
            // opened so that @After can destroy it.
            opened.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup());
            // The screen just added is the last one in the list.
            return opened.get(opened.size() - 1).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A slider dragged to this fraction of its width; its new position. */
    private static int drag(View view, float x) {
        // Touches the slider at fraction x of its width and halfway down its height.
        Finger.touch(view, x, 0.5f);
        // Lets the slider settle before its progress is read.
        ThermostatJobsTest.run(200);
        return ((SeekBar) view).getProgress();
    }

    /** The date's wheels turned by the user (each tells the date view, as a scroll does). */
    private static void turn(View calendar, int... date) {
        for (int i = 0; i < date.length; i++) {
            // setValueInternal is private, so it is reached by reflection with each wheel's value
            // and true; the children are taken in date order: year, month, day.
            ReflectionHelpers.callInstanceMethod(((ViewGroup) calendar).getChildAt(i), "setValueInternal",
                    ClassParameter.from(int.class, date[i]), ClassParameter.from(boolean.class, true));
        }
    }
}
