/*
 * Drives the thermostat's weekly-schedule, vacation and remote-sensor screens under Robolectric
 * and checks both what they show and what the thermostat is sent. Before each test, the shared
 * ThermostatJobsTest instance registers and opens a thermostat, which gives the detail screen
 * every path starts from. Screens are walked with open(), which taps a view and builds whatever
 * activity that tap started. Thermostat reports pushed with iot.report feed the screens, and
 * jobs.until waits for each change to settle. The row and tap helpers are also used by
 * ThermostatSettingsJobsTest.
 */
package com.galvonex.saswell.mvpdemo;

import static com.galvonex.saswell.mvpdemo.ThermostatJobsTest.click;
import static com.galvonex.saswell.mvpdemo.ThermostatJobsTest.nextActivity;
import static com.galvonex.saswell.mvpdemo.ThermostatJobsTest.run;
import static com.galvonex.saswell.mvpdemo.ThermostatJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.galvonex.saswell.mvpdemo.utils.GregorianLunarCalendarView;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.console.Finger;

/**
 * The thermostat's weekly schedule, vacations and remote sensors through the activities (from the
 * thermostat's screen of ThermostatJobsTest, with its stand-ins and helpers): the commands the
 * screens send, what they show again from the thermostat's reports, and the limits they check.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermostatPlanJobsTest {
    private final ThermostatJobsTest jobs = new ThermostatJobsTest();
    /**
     * The thermostat's detail screen that openTheThermostat opens before each test; every screen
     * path in the tests starts here.
     */
    private Activity details;

    @Before
    public void openTheThermostat() throws Exception {
        // The list must hold a registered thermostat before openThermostat can open its detail
        // screen, so these two calls keep this order.
        jobs.openTheListWithARegisteredThermostat();
        details = jobs.openThermostat();
    }

    @After
    public void stopThermostat() {
        // Runs after every test, including failed ones, so each test starts with a freshly opened
        // thermostat.
        jobs.stopThermostat();
    }

    @Test
    public void weeklyScheduleViewAddEditDeleteCopyAndItsLimits() {
        // open taps the view and returns the started activity, so a chain of open calls follows
        // one screen path.
        Activity schedule = open(details, R.id.schedule_details);
        click(schedule, R.id.Tue_Radio);
        // Tuesday's four entries as day() renders them: time, mode, heat and cool, with entries
        // joined by " / ".
        assertEquals("06:00 AM WAKE 68 74 / 08:00 AM AWAY 60 82 / 6:00 PM HOME 68 74 / 10:00 PM SLEEP 60 82", day(schedule));

        // title_right adds an entry: it opens the mode dialog, whose save opens the time screen.
        Activity mode = open(schedule, R.id.title_right);
        Finger.tap(row(mode, R.id.recycler_dialog, 2, R.id.check_options)); // Home
        Activity time = open(mode, R.id.save_mode);
        // One step forward on the minute picker; the new Home entry is then listed at 6:01 PM,
        // just after the 6:00 PM one.
        tap(time, R.id.picker_minute_time, 0.9f);
        click(time, R.id.save_sch);
        // The list changes only once the command has gone round, so the test waits instead of
        // asserting at once.
        jobs.until(() -> day(schedule).contains("6:00 PM HOME 68 74 / 6:01 PM HOME 68 74 / 10:00 PM"));

        // Row 3 is the new 6:01 PM entry (rows count from 0). Its row opens the mode screen, and
        // save_mode on that screen opens the time screen.
        time = open(open(row(schedule, R.id.recycle_schedule, 3, 0)), R.id.save_mode);
        // One step up on the temperature picker raises this entry's heat from 68 to 69.
        tap(time, R.id.picker_temp_temp, 0.9f);
        click(time, R.id.save_sch);
        jobs.until(() -> day(schedule).contains("6:01 PM HOME 69 74"));
        // Deleting row 0 removes 06:00 AM WAKE, so the day then starts with the AWAY entry.
        Finger.tap(row(schedule, R.id.recycle_schedule, 0, R.id.delete_lin));
        jobs.until(() -> day(schedule).startsWith("08:00 AM AWAY"));

        String tuesday = day(schedule);
        Activity copy = open(schedule, R.id.copy_sch);
        // Row 3 of the day dialog is Thursday; the copy screen finishes once it has saved.
        Finger.tap(row(copy, R.id.recycler_dialog, 3, R.id.check_options)); // Thursday
        click(copy, R.id.copy_schedule);
        jobs.until(copy::isFinishing);
        click(schedule, R.id.Thu_Radio);
        // Thursday must now read exactly like the edited Tuesday.
        assertEquals(tuesday, day(schedule));

        click(schedule, R.id.Mon_Radio);
        String entry = "{\"id\":\"1\",\"mode\":\"HOME\",\"heat\":\"68\",\"cool\":\"74\",\"time\":\"18:00\"}";
        // A report with eight identical entries for program_1, which the screen lists on Monday,
        // and only one for program_2, so both list limits can be reached.
        jobs.thermostat.iot.report("{\"t_program\":{\"program_1\":[" + String.join(",", Collections.nCopies(8, entry))
                + "],\"program_2\":[" + entry + "]}}");
        jobs.until(() -> ((RecyclerView) schedule.findViewById(R.id.recycle_schedule)).getAdapter().getItemCount() == 8);
        // With eight entries on the day, the add button refuses and shows the program_most_eight
        // toast.
        click(schedule, R.id.title_right);
        assertEquals(schedule.getString(R.string.program_most_eight), ShadowToast.getTextOfLatestToast());
        click(schedule, R.id.Tue_Radio);
        // Tuesday now has one entry, and deleting it is refused with the program_least_two toast.
        Finger.tap(row(schedule, R.id.recycle_schedule, 0, R.id.delete_lin));
        assertEquals(schedule.getString(R.string.program_least_two), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEntryAtHalfPastMidnightSavedUnchangedStaysAtHalfPastMidnight() {
        // The user opens Monday's 00:30 entry and saves it as it is: the thermostat keeps it at 00:30.
        Activity schedule = open(details, R.id.schedule_details);
        // Monday gets two entries, the first at 00:30, so row 0 is the half-past-midnight entry.
        jobs.thermostat.iot.report("{\"t_program\":{\"program_1\":[{\"id\":\"1\",\"mode\":\"WAKE\",\"heat\":\"68\",\"cool\":\"74\",\"time\":\"00:30\"},"
                + "{\"id\":\"2\",\"mode\":\"HOME\",\"heat\":\"68\",\"cool\":\"74\",\"time\":\"18:00\"}]}}");
        jobs.until(() -> ((RecyclerView) schedule.findViewById(R.id.recycle_schedule)).getAdapter().getItemCount() == 2);
        // The entry is opened through its mode screen to its time screen and saved without a
        // change.
        Activity time = open(open(row(schedule, R.id.recycle_schedule, 0, 0)), R.id.save_mode);
        click(time, R.id.save_sch);
        jobs.until(time::isFinishing);
        // The command sent must still carry 00:30 for that entry.
        assertTrue(jobs.thermostat.iot.reported().contains("\"time\":\"00:30\""));
    }

    @Test
    public void vacationListAddWithDatesTimesAndTemperaturesEditDeleteAndAtMostEight() {
        // The menu has to be open before its vacation item can be tapped.
        ThermostatJobsTest.openMenu(details);
        Activity vacations = open(details, R.id.vacation_Menu);
        // An empty vacation list shows the no_vacation view.
        assertEquals(View.VISIBLE, vacations.findViewById(R.id.no_vacation).getVisibility());
        Activity vacation = open(vacations, R.id.title_right);
        // Hour 12 in the first half day reads 12:12AM and is sent as 00:12 (out in the check
        // below). Hour 12 with half day 1 reads 12:15PM and is sent as 12:15.
        assertEquals("12:12AM", setDateAndTime(vacation, R.id.depart_lin, new int[]{2030, 5, 20}, 12, 12, 0));
        assertEquals("12:15PM", setDateAndTime(vacation, R.id.return_lin, new int[]{2030, 5, 27}, 12, 15, 1));
        assertEquals("2030-05-20 12:12AM / 2030-05-27 12:15PM", text(vacation, R.id.depart_vacation) + " / " + text(vacation, R.id.return_vacation));
        Activity temperatures = open(vacation, R.id.temp_lin);
        // One step up on the temperature picker; with the saves that follow, the command carries
        // heat 61 and cool 80.
        tap(temperatures, R.id.picker_temp_vacation_temp, 0.9f);
        click(temperatures, R.id.save_vacation_set_temp);
        click(vacation, R.id.title_right);
        // Each row is joined as name and time; 20 to 27 May counts as 7 days.
        jobs.until(() -> "Holiday 1 2030-05-20 --- 2030-05-27(7Days)".equals(rows(vacations, R.id.recycler_vacation,
                R.id.name_vacation, R.id.time_vacation)));
        // The check is one exact substring, so it depends on the key order and the quoting of the
        // sent JSON.
        assertTrue(jobs.thermostat.iot.reported().contains(
                "\"back\":\"2030-05-27T12:15:00Z\",\"cool\":\"80\",\"coolsw\":\"ON\",\"heat\":\"61\",\"heatsw\":\"ON\",\"id\":\"1\",\"out\":\"2030-05-20T00:12:00Z\""));

        vacation = open(row(vacations, R.id.recycler_vacation, 0, 0));
        assertEquals("2030-05-27 12:15PM", text(vacation, R.id.return_vacation));
        temperatures = open(vacation, R.id.temp_lin);
        // Tapping the mode picker switches it to cool, and the tap above the middle then lowers
        // cool from 80 to 79.
        Finger.tap(temperatures.findViewById(R.id.picker_mode_vacation_temp)); // cool
        tap(temperatures, R.id.picker_temp_vacation_temp, 0.1f);
        click(temperatures, R.id.save_vacation_set_temp);
        click(vacation, R.id.save_vacation);
        // Editing the temperatures must keep the return time the user set before.
        jobs.until(() -> jobs.reported("cool", "79") && jobs.reported("back", "2030-05-27T12:15:00Z"));

        vacation = open(row(vacations, R.id.recycler_vacation, 0, 0));
        // The first delete dialog is cancelled with no_dialog_delete.
        click(open(vacation, R.id.title_right), R.id.no_dialog_delete);
        click(vacation, R.id.title_right); // again within 10 s
        // A second delete within 10 s of the first is refused with the ten_s toast; run(10_000)
        // then lets that time pass.
        assertEquals(vacation.getString(R.string.ten_s), ShadowToast.getTextOfLatestToast());
        run(10_000);
        Activity delete = open(vacation, R.id.title_right);
        click(delete, R.id.ok_dialog_delete);
        // Confirming sends an empty t_holiday list, and the list screen shows no_vacation again.
        jobs.until(() -> jobs.thermostat.iot.reported().contains("\"t_holiday\":[]")
                && vacations.findViewById(R.id.no_vacation).getVisibility() == View.VISIBLE);
        // ok_delete on the dialog that follows closes the vacation screen.
        click(delete, R.id.ok_delete);
        assertTrue(vacation.isFinishing());

        String holiday = "{\"id\":\"1\",\"out\":\"2030-05-20T09:30:00Z\",\"back\":\"2030-05-27T12:15:00Z\",\"heat\":\"61\",\"cool\":\"80\"}";
        // Eight reported vacations fill the list, so the add button must show the
        // vacation_most_eight toast.
        jobs.thermostat.iot.report("{\"t_holiday\":[" + String.join(",", Collections.nCopies(8, holiday)) + "]}");
        jobs.until(() -> ((RecyclerView) vacations.findViewById(R.id.recycler_vacation)).getAdapter().getItemCount() == 8);
        click(vacations, R.id.title_right);
        assertEquals(vacations.getString(R.string.vacation_most_eight), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vacationTemperaturePickerShowsTheHeatChosenAfterSwitchingToCoolAndBack() {
        // The user raises the heat, switches the mode to cool and back: the picker shows the raised heat.
        ThermostatJobsTest.openMenu(details);
        // Menu item, then add, then temperatures: the temperature screen of a new vacation.
        Activity temperatures = open(open(open(details, R.id.vacation_Menu), R.id.title_right), R.id.temp_lin);
        tap(temperatures, R.id.picker_temp_vacation_temp, 0.9f);
        Finger.tap(temperatures.findViewById(R.id.picker_mode_vacation_temp)); // cool
        Finger.tap(temperatures.findViewById(R.id.picker_mode_vacation_temp)); // heat
        // Lets the picker finish redrawing before its shown value is read.
        run(100);
        // The heat raised one step before the switch, 61, must be what the picker shows again.
        assertEquals("61", ((NumberPickerView) temperatures.findViewById(R.id.picker_temp_vacation_temp)).getContentByCurrValue());
    }

    @Test
    public void remoteSensorsSwitchesRenameScheduleModesAndDeleteAlsoFromTheChildDevices() {
        ThermostatJobsTest.openMenu(details);
        Activity sensors = open(details, R.id.sensors_Menu);
        // The two sensors as name and status, from the thermostat's report.
        assertEquals("Bedroom 42(occupied) / Kitchen 48(occupied)", rows(sensors, R.id.recycler_sensors, R.id.name_sensors,
                R.id.status_sensors));
        click(sensors, R.id.switchSmart_sensors);
        click(sensors, R.id.switchFollow_sensors);
        // Both switches send ON, and the screen shows both switches checked again from the
        // thermostat's report.
        jobs.until(() -> jobs.reported("smartAll", "ON") && jobs.reported("averageAll", "ON"));
        assertTrue(((SwitchButtonWX) sensors.findViewById(R.id.switchSmart_sensors)).isChecked()
                && ((SwitchButtonWX) sensors.findViewById(R.id.switchFollow_sensors)).isChecked());

        Activity sensor = open(row(sensors, R.id.recycler_sensors, 0, 0));
        Activity rename = open(sensor, R.id.rename_sensors);
        ((TextView) rename.findViewById(R.id.name_rename)).setText("Nursery");
        click(rename, R.id.save_rename);
        jobs.until(() -> rows(sensors, R.id.recycler_sensors, R.id.name_sensors).equals("Nursery / Kitchen"));
        Activity modes = open(sensor, R.id.sensors_sch_mode);
        // Row 1 of the mode dialog is Away; the command then lists AWAY after WAKE, HOME and
        // SLEEP.
        Finger.tap(row(modes, R.id.recycler_dialog, 1, R.id.check_options)); // Away
        click(modes, R.id.save_mode);
        jobs.until(() -> jobs.thermostat.iot.reported().contains("\"name\":\"Nursery\"")
                && jobs.thermostat.iot.reported().contains("\"mode\":[\"WAKE\",\"HOME\",\"SLEEP\",\"AWAY\"]"));
        // Confirming the delete dialog removes the renamed sensor, leaving only Kitchen.
        click(open(sensor, R.id.title_right), R.id.ok_dialog_delete);
        jobs.until(() -> rows(sensors, R.id.recycler_sensors, R.id.name_sensors).equals("Kitchen"));

        details.onBackPressed(); // the back key closes the menu
        // Lets the menu finish closing before the detail screen's right button is tapped.
        run(400);
        Activity children = open(details, R.id.right_details);
        // The sensor icon of child row 0 deletes that device: an empty sensor list is sent and the
        // list empties.
        Finger.tap(row(children, R.id.recycler_child, 0, R.id.img_sensors_child));
        jobs.until(() -> jobs.thermostat.iot.reported().contains("\"sensor\":[]")
                && ((RecyclerView) children.findViewById(R.id.recycler_child)).getChildCount() == 0);
    }

    /**
     * Sets a vacation's departure or return on its screen: the date on the calendar's wheels, then
     * the hour, minute and half day (0 am, 1 pm) on the time's pickers. Returns the time that screen
     * then shows.
     */
    private static String setDateAndTime(Activity vacation, int end, int[] date, int hour, int minute, int halfDay) {
        // end is either depart_lin or return_lin, so the same steps set both ends of the vacation.
        Activity times = open(vacation, end);
        Activity calendar = open(times, R.id.date_lin);
        GregorianLunarCalendarView wheels = calendar.findViewById(R.id.calendar);
        for (int i = 0; i < date.length; i++) {
            // The calendar's children are taken in order as year, month and day, matching
            // date[0..2].
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            int old = wheel.getValue();
            wheel.setValue(date[i]);
            // Without this call the calendar would not learn of the new value.
            wheels.onValueChange(wheel, old, date[i]); // as the wheel tells a user's turn
        }
        click(calendar, R.id.save_date);
        Activity time = open(times, R.id.time_lin);
        // The values are matched to the pickers by position: hour, minute and half day.
        int[] values = {hour, minute, halfDay};
        int[] pickers = {R.id.picker_hour, R.id.picker_minute, R.id.picker_half_day};
        for (int i = 0; i < pickers.length; i++) {
            ((NumberPickerView) time.findViewById(pickers[i])).setValue(values[i]);
        }
        click(time, R.id.save_time);
        click(times, R.id.title_left);
        // The time is read from the departure or return screen itself after title_left is clicked.
        return text(times, R.id.Time_vacation);
    }

    /** Clicks the view and builds the activity that the click starts. */
    private static Activity open(Activity activity, int id) {
        return open(activity.findViewById(id));
    }

    private static Activity open(View view) {
        Finger.tap(view);
        // nextActivity gives the intent of the activity the tap started, and its class is loaded
        // from the intent's component name.
        Intent intent = nextActivity();
        try {
            // setup() takes the activity through create, start and resume. The controller is not
            // kept, so these screens are not destroyed at the end.
            Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Lets the new screen's posted work run before the test uses it.
            run(200);
            return next;
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test rather than being skipped.
            throw new AssertionError(e);
        }
    }

    /** Row n of a list, or the view of that id in it (id not 0). */
    static View row(Activity activity, int list, int n, int id) {
        // laidOut gives the list's row n, counting from 0, once the list has laid it out.
        View row = ThermostatJobsTest.laidOut(activity.findViewById(list), n);
        return id == 0 ? row : row.findViewById(id);
    }

    /** Each row of a list as the texts of those views, rows joined by " / ". */
    private static String rows(Activity activity, int list, int... ids) {
        RecyclerView recycler = activity.findViewById(list);
        List<String> rows = new ArrayList<>();
        // Only the rows now laid out are read (getChildCount), not every item of the adapter.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                texts.add(((TextView) recycler.getChildAt(i).findViewById(id)).getText().toString());
            }
            rows.add(String.join(" ", texts));
        }
        return String.join(" / ", rows);
    }

    /** The schedule's day as it shows it: time, mode, heat and cool of each entry. */
    private static String day(Activity schedule) {
        return rows(schedule, R.id.recycle_schedule, R.id.tv_time, R.id.tv_mode, R.id.tv_heat, R.id.tv_cool);
    }

    /** Taps a picker below (y 0.9: the next value) or above (0.1: the one before) its middle. */
    static void tap(Activity activity, int picker, float y) {
        // x 0.5 is the picker's horizontal middle; y is a fraction of its height.
        Finger.touch(activity.findViewById(picker), 0.5f, y);
        // Lets the picker settle on its new value before a save reads it.
        run(100);
    }
}
