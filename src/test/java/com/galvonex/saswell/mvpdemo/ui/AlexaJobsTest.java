/*
 * Drives the app's screens under Robolectric against a Thermostat started before each test,
 * checking that each click reaches the device. Setup waits until the LAN search lists the
 * thermostat in ApiConstants.deviceItemsList, then serialises that DeviceItem to JSON for use as a
 * launch extra. Each screen test launches an activity and taps views through click. It follows the
 * Intent each click starts via next and open, then asserts on both the screen text and the fields
 * the thermostat recorded. The skill test skips the screens and calls EnableSkillHelper after
 * AddRenameUpgradeJobsTest.signIn, collecting listener results in thread-safe lists that waitFor
 * polls.
 */
package com.galvonex.saswell.mvpdemo.ui;

import static com.galvonex.saswell.mvpdemo.ui.login.AccountJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.wiimu.model.DeviceItem;
import com.evrivia.request.skill.EnableSkillHelper;
import com.evrivia.request.skill.EnableSkillsListener;
import com.evrivia.request.skill.GeneralSkillListener;
import com.galvonex.saswell.mvpdemo.AddRenameUpgradeJobsTest;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.ThermostatJobsTest;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddSucceedActivity;
import com.galvonex.saswell.mvpdemo.ui.devicedetails.DeviceDetailsActivity;
import com.galvonex.saswell.mvpdemo.ui.devicelist.DeviceListActivity;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.console.Finger;
import standin.thermostat.Thermostat;

/**
 * Alexa through the screens, as the app joins them: the Login with Amazon stand-in, the activities
 * and ZentaliaRequestAction against a thermostat stand-in found by the LAN search; and its skills
 * through EnableSkillHelper (which no screen calls).
 */
@RunWith(RobolectricTestRunner.class)
public class AlexaJobsTest {
    /**
     * The Robolectric application the launched activities share; its shadow records each activity
     * they start, which next reads and consumes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Thermostat thermostat;
    /**
     * The found DeviceItem as JSON, passed as the "item" extra to DeviceAddSucceedActivity; set
     * again before every test in findThermostat.
     */
    private String item;

    @Before
    public void findThermostat() throws Exception {
        // A fresh thermostat named Den, after joined("Home"), is started before every test and
        // stopped by stopThermostat after it, so no test sees another's changes to its fields.
        thermostat = new Thermostat("Den").joined("Home").start(0);
        // The search runs inside the app, not here: waitFor keeps idling the main looper until the
        // thermostat's uuid shows up in the list, or fails after 10 s.
        waitFor(() -> found() != null);
        item = JSON.toJSONString(found());
    }

    /** The thermostat as the LAN search found it. */
    private DeviceItem found() {
        // Matches on the status uuid rather than on object identity, since the list holds whatever
        // DeviceItem the search built; returns null until the search has added it, which is what
        // the wait in findThermostat polls for.
        for (DeviceItem found : ApiConstants.deviceItemsList) {
            if (found.getDevStatus().getUuid().equals(thermostat.uuid)) {
                return found;
            }
        }
        return null;
    }

    @After
    public void stopThermostat() {
        thermostat.stop();
    }

    @Test
    public void linkAlexaWhileAddingAThermostat() {
        // Starts where adding a device ends; next_Step leads on to the linking screen.
        Activity screen = launch(new Intent(app, DeviceAddSucceedActivity.class).putExtra("item", item));
        screen = open(screen, R.id.next_Step);
        Activity link = screen;
        // The linking screen shows no_log_alexa only after it has heard back from the thermostat,
        // so the text is awaited; link is a separate final variable so the lambda can capture it
        // while screen is reassigned.
        waitFor(() -> app.getString(R.string.no_log_alexa).equals(text(link, R.id.alexa_point)));
        screen = open(screen, R.id.login_alexa);
        // By the time login_alexa's next activity has started, the thermostat already records the
        // login.
        assertTrue(thermostat.alexaLoggedIn);
        // Tapping uc before alexa_language_next is what makes the thermostat end up with en-CA, as
        // the assert after it checks.
        click(screen, R.id.uc);
        screen = open(screen, R.id.alexa_language_next);
        assertEquals("en-CA", thermostat.alexaLanguage);
        screen = open(screen, R.id.alexa_sound);
        // The last screen's two buttons are checked only by the intents they start, without
        // launching them: open_alexa_add asks for ACTION_VIEW and start_using for
        // DeviceListActivity.
        assertEquals(Intent.ACTION_VIEW, next(screen, R.id.open_alexa_add).getAction());
        assertEquals(DeviceListActivity.class.getName(), next(screen, R.id.start_using).getComponent().getClassName());
    }

    @Test
    public void alexaFromTheDeviceMenu() {
        // Minimal reported state for the str extra: deviceUid ties DeviceDetailsActivity to this
        // thermostat, and t_temp_unit is F.
        String info = "{\"state\":{\"reported\":{\"deviceUid\":\"" + thermostat.uuid + "\",\"t_temp_unit\":\"F\"}}}";
        Activity screen = launch(new Intent(app, DeviceDetailsActivity.class).putExtra("str", info));
        ThermostatJobsTest.openMenu(screen);
        Activity alexa = open(screen, R.id.alexa_Menu);
        // Merely opening the alexa_Menu screen logs the thermostat in.
        assertTrue(thermostat.alexaLoggedIn);
        Activity set = open(alexa, R.id.title_right);
        // The settings screen reads the language and the sounds switch from the thermostat
        // asynchronously, so both are awaited rather than asserted at once.
        waitFor(() -> "en-US".equals(text(set, R.id.alexa_language_text)));
        waitFor(((SwitchButtonWX) set.findViewById(R.id.sw_alexa_sounds))::isChecked);
        // Turning the switch off must reach the thermostat as prompt "0".
        click(set, R.id.sw_alexa_sounds);
        waitFor(() -> "0".equals(thermostat.prompt));
        Activity language = open(set, R.id.alexa_language_lin);
        RecyclerView rows = language.findViewById(R.id.recycler_alexa_language);
        // Row 1 of the language list is picked; the asserts after confirming show that row is
        // en-CA.
        Finger.tap(rows.findViewHolderForAdapterPosition(1).itemView);
        click(language, R.id.alexa_language);
        // Confirming closes the language screen, and the settings screen still alive behind it
        // updates its text once the change goes through.
        waitFor(() -> "en-CA".equals(text(set, R.id.alexa_language_text)));
        assertEquals("en-CA", thermostat.alexaLanguage);
        // alexa_user_ok on the first screen of this flow logs out: that screen finishes and the
        // thermostat's login flag goes false.
        click(alexa, R.id.alexa_user_ok);
        waitFor(alexa::isFinishing);
        assertFalse(thermostat.alexaLoggedIn);
    }

    @Test
    public void confirmingTheLanguageWithoutATapKeepsTheThermostatsLanguage() {
        // the user opens the language screen and confirms the preselected language: the thermostat keeps it, the screen closes
        thermostat.alexaLanguage = "en-CA";
        String info = "{\"state\":{\"reported\":{\"deviceUid\":\"" + thermostat.uuid + "\",\"t_temp_unit\":\"F\"}}}";
        Activity screen = launch(new Intent(app, DeviceDetailsActivity.class).putExtra("str", info));
        ThermostatJobsTest.openMenu(screen);
        Activity set = open(open(screen, R.id.alexa_Menu), R.id.title_right);
        waitFor(() -> "en-CA".equals(text(set, R.id.alexa_language_text)));
        Activity language = open(set, R.id.alexa_language_lin);
        // Confirms with no row tapped; the asserts check that neither the thermostat's language
        // nor the settings text changed.
        click(language, R.id.alexa_language);
        waitFor(language::isFinishing);
        assertEquals("en-CA", thermostat.alexaLanguage);
        assertEquals("en-CA", text(set, R.id.alexa_language_text));
    }

    @Test
    public void skillsAreEnabledReadAndDisabledOnTheThermostat() throws Exception {
        AddRenameUpgradeJobsTest.signIn(); // its device list keeps the access token, for the cloud's auth code
        DeviceItem device = found();
        // Thread-safe because the listener may be called off the test thread; a failure is stored
        // as a "failed: " string so it shows in the assert message instead of a map.
        List<Object> enabled = new CopyOnWriteArrayList<>();
        EnableSkillHelper.INSTANCE.enableSkill(device, new String[]{"thermostat-skill", "weather-skill"},
                "https://skills.example/linked", new EnableSkillsListener() {
                    @Override
                    public void onSuccess(HashMap<String, String> map) {
                        enabled.add(map);
                    }

                    @Override
                    public void onFail(HashMap<String, String> map) {
                        enabled.add("failed: " + map);
                    }
                });
        waitFor(() -> !enabled.isEmpty());
        // One call must enable both skills, each reported OK in the same map.
        assertEquals(Map.of("thermostat-skill", "OK", "weather-skill", "OK"), enabled.get(0));
        assertTrue(succeeds(listener -> EnableSkillHelper.INSTANCE.getSkillStatus(device, "weather-skill", listener)));
        assertTrue(succeeds(listener -> EnableSkillHelper.INSTANCE.disableSkill(device, "weather-skill", listener)));
        // After disabling, the weather skill's status call fails while the thermostat skill still
        // succeeds, so disabling touches only the named skill.
        assertFalse(succeeds(listener -> EnableSkillHelper.INSTANCE.getSkillStatus(device, "weather-skill", listener)));
        assertTrue(succeeds(listener -> EnableSkillHelper.INSTANCE.getSkillStatus(device, "thermostat-skill", listener)));
    }

    /** Whether the skill call's listener heard success. */
    private static boolean succeeds(Consumer<GeneralSkillListener> call) {
        // Only the first callback counts; waitFor idles the main looper up to 10 s and fails the
        // test if the listener stays silent.
        List<Boolean> heard = new CopyOnWriteArrayList<>();
        call.accept(new GeneralSkillListener() {
            @Override
            public void onSuccess() {
                heard.add(true);
            }

            @Override
            public void onFail(Exception e) {
                heard.add(false);
            }
        });
        waitFor(() -> !heard.isEmpty());
        return heard.get(0);
    }

    private static Activity launch(Intent intent) {
        try {
            // Resolves the activity class from the intent's component so an intent the app started
            // can be launched as is; setup takes the activity through to resumed.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that does not resolve becomes a test failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and opens the screen that the click asked for. */
    private Activity open(Activity from, int viewId) {
        return launch(next(from, viewId));
    }

    private Intent next(Activity from, int viewId) {
        click(from, viewId);
        // Some screens start the next activity only after an answer arrives, so this peeks without
        // consuming; getNextStartedActivity then removes the intent, so a later call sees only a
        // later start.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void click(Activity activity, int viewId) {
        Finger.tap(activity.findViewById(viewId));
        // Idling the main looper runs whatever the tap posted before the test inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int viewId) {
        // A missing id gives a null view and a NullPointerException here.
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }
}
