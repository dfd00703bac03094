package com.galvonex.saswell.mvpdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.wiimu.softlink.presenter.SoftlinkPresenter;
import com.galvonex.saswell.mvpdemo.apimanage.ApiManage;
import com.galvonex.saswell.mvpdemo.apimanage.login.OnLoginResultListener;
import com.galvonex.saswell.mvpdemo.apimanage.register.OnCodeResultListener;
import com.galvonex.saswell.mvpdemo.apimanage.register.OnRegisterResultListener;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddBindErrorActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddErrorActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddIsWifiActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddSucceedActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddWifiActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceSelectConActivity;
import com.galvonex.saswell.mvpdemo.ui.devicedetails.DeviceDetailsActivity;
import com.galvonex.saswell.mvpdemo.ui.devicelist.DeviceListActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.about.AboutActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.about.OTAActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserRenameActivity;
import com.galvonex.saswell.mvpdemo.utils.ClickTimeUtils10;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.console.Finger;
import standin.thermostat.Thermostat;

/**
 * Adding a thermostat through its access point, recovering a failed add, renaming a thermostat and
 * upgrading its firmware, through the activities as the app joins them, against the cloud and
 * thermostat stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRenameUpgradeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every thermostat started here, so stopThermostats can stop each one after the test, whether
     * it passed or failed.
     */
    private final List<Thermostat> thermostats = new ArrayList<>();

    @After
    public void stopThermostats() {
        thermostats.forEach(Thermostat::stop);
    }

    @Test
    public void addAThermostatThroughItsAccessPoint() throws Exception {
        Thermostat den = onItsAccessPoint(new Thermostat("Den").network("Home", "home-pass", 80));
        // Location is granted up front, so the Wi-Fi button leads straight to the settings; the
        // request path is covered by allowingLocationOpensTheWifiSettings.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceListActivity list = signIn();
        click(list, R.id.title_right);
        ActivityController<DeviceAddActivity> add = next(DeviceAddActivity.class);
        click(add.get(), R.id.setting_device);
        // The add screen sends the user to the system Wi-Fi settings to join the thermostat's
        // access point.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        add.pause().stop().restart().resume(); // back from the Wi-Fi settings, on the thermostat's access point
        click(next(DeviceAddIsWifiActivity.class).get(), R.id.continues);
        Activity wifi = networks(next(DeviceAddWifiActivity.class).get());
        click(wifi, R.id.setting_wifi);
        // Going on with an empty password only shows the wifi_isempty toast.
        assertEquals(app.getString(R.string.wifi_isempty), ShadowToast.getTextOfLatestToast());

        type(wifi, R.id.password_edt, "home-pass");
        click(wifi, R.id.setting_wifi);
        next(DeviceSelectConActivity.class);
        next(DeviceAddSucceedActivity.class);
        // The thermostat took the typed password and joined Home.
        assertEquals("Home", den.homeNetwork());
        RecyclerView rows = list.findViewById(R.id.recycle_deviceList);
        // The list screen, built before the add, picks up the new thermostat; the test waits for
        // its reading of 70℉ before it checks the row's name.
        waitFor(() -> rows.getChildCount() == 1 && "70℉".equals(text(rows.getChildAt(0), R.id.cur_Device_Num)));
        assertEquals("Den", text(rows.getChildAt(0), R.id.roomName_Device));
    }

    @Test
    public void recoverFromHelpAWrongPasswordATimeoutAndAFailedRegistration() throws Exception {
        Thermostat porch = onItsAccessPoint(new Thermostat("Porch").network("Home", "home-pass", 80));
        signIn();
        click(Robolectric.buildActivity(DeviceAddActivity.class).setup().get(), R.id.problem_device);
        // Reached through the help link, the error screen hides its try-again button.
        assertEquals(View.INVISIBLE, next(DeviceAddErrorActivity.class).get().findViewById(R.id.try_Again).getVisibility());

        Robolectric.buildActivity(DeviceAddIsWifiActivity.class).setup(); // keeps the access point's name
        Activity wifi = networks(Robolectric.buildActivity(DeviceAddWifiActivity.class).setup().get());
        type(wifi, R.id.password_edt, "guess");
        click(wifi, R.id.setting_wifi);
        next(DeviceSelectConActivity.class);
        // A wrong password leads through the connecting screen to the error screen with the
        // not_connected toast; try again there only closes that screen.
        Activity error = next(DeviceAddErrorActivity.class).get();
        assertEquals(app.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        assertTrue(click(error, R.id.try_Again).isFinishing());

        porch.joined("Home"); // it joined after the app stopped waiting for it
        waitFor(() -> ApiConstants.deviceNameList.contains("Porch"));
        // With path connectTimeout, try again goes on to the success screen now that the LAN
        // search lists the thermostat.
        Activity timeout = Robolectric.buildActivity(DeviceAddErrorActivity.class,
                new Intent().putExtra("path", "connectTimeout")).setup().get();
        click(timeout, R.id.try_Again);
        next(DeviceAddSucceedActivity.class);
        assertNotNull(porch.pda());

        // The bind-error screen takes the found item as fastjson JSON in its deviceitem extra.
        String item = JSON.toJSONString(ApiConstants.deviceItemsList.get(ApiConstants.deviceNameList.indexOf("Porch")));
        Activity bindError = Robolectric.buildActivity(DeviceAddBindErrorActivity.class,
                new Intent().putExtra("deviceitem", item)).setup().get();
        click(bindError, R.id.try_Again_Bind);
        next(DeviceAddSucceedActivity.class);
        // After a successful retry, the bind-error screen's own text reads Bind successfully.
        assertEquals("Bind successfully", text(bindError, R.id.error_bind_text));
    }

    @Test
    public void nextWhenTheThermostatSeesNoNetworkSaysSoAndStays() throws Exception {
        // The thermostat sees no network; the user types a password and taps next: a toast, no next screen.
        onItsAccessPoint(new Thermostat("Attic"));
        Robolectric.buildActivity(DeviceAddIsWifiActivity.class).setup(); // keeps the access point's name
        Activity wifi = Robolectric.buildActivity(DeviceAddWifiActivity.class).setup().get();
        RecyclerView networks = wifi.findViewById(R.id.recycler_wifi);
        // Waits only for an adapter, since a thermostat that sees no networks gives no rows to
        // wait for.
        waitFor(() -> networks.getAdapter() != null);
        type(wifi, R.id.password_edt, "home-pass");
        click(wifi, R.id.setting_wifi);
        assertEquals(app.getString(R.string.no_list_wifi), ShadowToast.getTextOfLatestToast());
        // No screen was started: the toast is the only response.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void allowingLocationOpensTheWifiSettings() throws Exception {
        // The user taps the Wi-Fi button and allows location only: the Wi-Fi settings open.
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class).setup().get();
        click(add, R.id.setting_device);
        // Without location granted, the tap starts the system's permission request, which is
        // caught here as the next started activity.
        Intent asked = shadowOf(app).getNextStartedActivity(); // the permission dialog
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Hands the request back as the system would, with each requested permission's current
        // grant, so location reads as granted.
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, Arrays.stream(names).mapToInt(app::checkSelfPermission).toArray()));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void renameAThermostatOnTheDeviceAndInTheCloud() throws Exception {
        // The account that signIn creates owns this thermostat, because signIn registers it there.
        Thermostat study = discovered(new Thermostat("Study"));
        DeviceListActivity list = signIn(study);
        Activity details = openThermostat(list);
        ThermostatJobsTest.openMenu(details);
        click(details, R.id.userSet_Menu);
        click(next(UserActivity.class).get(), R.id.rename_user);
        Activity rename = next(UserRenameActivity.class).get();
        // Saving an empty name is refused with a toast.
        click(rename, R.id.save_rename);
        assertEquals(app.getString(R.string.device_name_can_not_empty), ShadowToast.getTextOfLatestToast());

        // Zeroing the stored time of the last click makes the next save count as a fresh tap.
        ReflectionHelpers.<long[]>getStaticField(ClickTimeUtils10.class, "lastClickTime")[0] = 0; // 10 s later
        type(rename, R.id.name_rename, "Guest Room");
        click(rename, R.id.save_rename);
        // The rename screen closes once the save is done.
        waitFor(rename::isFinishing);
        assertEquals(app.getString(R.string.rename_device_ok), ShadowToast.getTextOfLatestToast());
        assertEquals("Guest Room", study.name);
        waitFor(() -> "Guest Room".equals(text(list, R.id.roomName_Device)));
    }

    @Test
    public void renameKeepsAHashInTheName() throws Exception {
        // The user renames a thermostat to "Room #2": the thermostat gets that name whole.
        Thermostat study = discovered(new Thermostat("Study"));
        Activity details = openThermostat(signIn(study));
        ThermostatJobsTest.openMenu(details);
        click(details, R.id.userSet_Menu);
        click(next(UserActivity.class).get(), R.id.rename_user);
        Activity rename = next(UserRenameActivity.class).get();
        ReflectionHelpers.<long[]>getStaticField(ClickTimeUtils10.class, "lastClickTime")[0] = 0; // 10 s later
        type(rename, R.id.name_rename, "Room #2");
        click(rename, R.id.save_rename);
        waitFor(rename::isFinishing);
        // The hash and whatever follows it reach the thermostat whole.
        assertEquals("Room #2", study.name);
    }

    @Test
    public void aboutShowsTheVersionsAndTheUpgradeRunsToTheNewOne() throws Exception {
        Thermostat loft = new Thermostat("Loft");
        loft.newVer = "1.1.0";
        // One second for each of the three phases keeps the whole upgrade well inside waitFor's
        // limit.
        loft.downloadMillis = loft.writeMillis = loft.rebootMillis = 1000;
        discovered(loft);
        Activity details = openThermostat(signIn(loft));
        ThermostatJobsTest.openMenu(details);
        click(details, R.id.about_Menu);
        Activity about = next(AboutActivity.class).get();
        assertEquals("Loft", text(about, R.id.name_about));
        assertEquals("1.0", text(about, R.id.hard_about));
        assertEquals("1.0.0", text(about, R.id.firmware_about));
        assertEquals("1.0", text(about, R.id.software_about));
        // With newVer set, the about screen offers the upgrade.
        assertEquals(View.VISIBLE, about.findViewById(R.id.new_mcu).getVisibility());
        click(about, R.id.new_mcu);
        Activity ota = next(OTAActivity.class).get();
        confirmUpgrade(ota);
        waitFor(() -> app.getString(R.string.ota_ok).equals(text(ota, R.id.ota_point)));
        assertEquals("1.1.0", loft.firmware);
        // The about screen, still open after the upgrade, hides the button again.
        assertEquals(View.INVISIBLE, about.findViewById(R.id.new_mcu).getVisibility());
    }

    @Test
    public void upgradeFailsWhenTheThermostatStopsAnswering() throws Exception {
        Thermostat cellar = new Thermostat("Cellar");
        cellar.newVer = "1.1.0";
        discovered(cellar);
        String item = JSON.toJSONString(ApiConstants.deviceItemsList.get(ApiConstants.deviceNameList.indexOf("Cellar")));
        // OTAActivity takes the device item as fastjson JSON in its item extra, so the test can
        // open it without going through the menus.
        Activity ota = Robolectric.buildActivity(OTAActivity.class, new Intent().putExtra("item", item)).setup().get();
        confirmUpgrade(ota);
        // Lets the upgrade start before the thermostat goes away in the middle of it.
        Thread.sleep(1000); // downloading
        cellar.stop();
        // The shown text has to be a leading part of the ota_fail string.
        waitFor(() -> app.getString(R.string.ota_fail).startsWith(text(ota, R.id.ota_point)));
        assertEquals(app.getString(R.string.ota_fail), ShadowToast.getTextOfLatestToast());
        // The firmware stays at 1.0.0, the version the thermostat started with.
        assertEquals("1.0.0", cellar.firmware);
    }

    private Thermostat started(Thermostat thermostat) throws Exception {
        // The thermostat is recorded before the test goes on, so it is stopped even if a later
        // step fails.
        thermostats.add(thermostat.start(0));
        return thermostat;
    }

    /** Starts it on the home network, where the app's LAN search finds it. */
    private Thermostat discovered(Thermostat thermostat) throws Exception {
        started(thermostat.joined("Home"));
        waitFor(() -> ApiConstants.deviceNameList.contains(thermostat.name));
        return thermostat;
    }

    /** Starts it waiting on its access point, which the phone has joined. */
    private Thermostat onItsAccessPoint(Thermostat thermostat) throws Exception {
        started(thermostat);
        // SoftlinkPresenter then talks to this thermostat as the access point.
        System.setProperty(SoftlinkPresenter.SOFTAP_ADDRESS_SETTING, thermostat.address());
        WifiInfo network = ShadowWifiInfo.newInstance();
        // The phone's Wi-Fi reports the thermostat's name as its SSID, as if the phone had joined
        // that access point.
        shadowOf(network).setSSID(thermostat.name);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(network);
        return thermostat;
    }

    /** A new account, owning the thermostats (registered by themselves), signed in on its device list. */
    public static DeviceListActivity signIn(Thermostat... owned) throws Exception {
        // nanoTime makes each address new, so every call signs up a fresh account.
        String email = "dee" + System.nanoTime() + "@mail.example";
        List<String> tokens = new ArrayList<>();
        Listener listener = new Listener(tokens);
        ApiManage.getApiManage().code(email, "secret-pass", listener);
        waitFor(() -> tokens.size() == 1);
        ApiManage.getApiManage().register(email, StandIns.mailedCode(email), listener);
        waitFor(() -> tokens.size() == 2);
        ApiManage.getApiManage().login(email, "secret-pass", listener);
        // The code and register steps add one ok each and login adds its two tokens, so four
        // entries mean all three finished, and entries 2 and 3 are the access and refresh tokens.
        waitFor(() -> tokens.size() == 4);
        for (Thermostat thermostat : owned) {
            // Each thermostat registers itself with the account on the shared cloud, so the list
            // screen shows it.
            thermostat.iot.registerTo(StandIns.cloud.url(), email, "secret-pass");
        }
        return Robolectric.buildActivity(DeviceListActivity.class, new Intent().putExtra("email", email)
                .putExtra("token", tokens.get(2)).putExtra("RefreshToken", tokens.get(3))).setup().get();
    }

    /** Collects what ApiManage answers: "ok" for each success, then a login's two tokens. */
    private static class Listener implements OnCodeResultListener, OnRegisterResultListener, OnLoginResultListener {
        private final List<String> answers;

        Listener(List<String> answers) {
            this.answers = answers;
        }

        @Override
        public void onSuccess() {
            answers.add("ok");
        }

        @Override
        public void onSuccess(String token, String refreshToken) {
            // The access token goes first and the refresh token second, which is the order signIn
            // reads them back in.
            answers.add(token);
            answers.add(refreshToken);
        }

        @Override
        public void onFailed(String info) {
            // Any failure fails the test at the point where it is delivered.
            throw new AssertionError(info);
        }
    }

    /** The network-choosing screen, once it lists what the thermostat sees. */
    private static Activity networks(Activity wifi) {
        RecyclerView list = wifi.findViewById(R.id.recycler_wifi);
        // Waits for at least one network, since choosing one needs a row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return wifi;
    }

    /** Opens the first thermostat of the list, once it shows live (a click before its row is laid out is lost). */
    private Activity openThermostat(DeviceListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recycle_deviceList);
        waitFor(() -> rows.getChildCount() == 1 && "70℉".equals(text(rows.getChildAt(0), R.id.cur_Device_Num))
                && rows.getChildAdapterPosition(rows.getChildAt(0)) == 0); // laid out since the last report
        Finger.tap(rows.getChildAt(0));
        return next(DeviceDetailsActivity.class).get();
    }

    private static void confirmUpgrade(Activity ota) {
        click(ota, R.id.upgrade_ota);
        // Confirms the upgrade by the dialog's positive button.
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Builds the screen that the app opened next (waiting for it), which must be of the type. */
    private <T extends Activity> ActivityController<T> next(Class<T> type) {
        // peek leaves the intent in place and get then takes it, so each intent is used only once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails when the app opened a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the app's own intent, so its extras reach the new activity.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static Activity click(Activity activity, int viewId) {
        Finger.tap(activity.findViewById(viewId));
        // Runs what the tap posted before returning; the returned activity lets a caller check it,
        // as isFinishing is checked after try again.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Sets the field's text directly, without key events.
     */
    private static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    private static String text(Activity activity, int viewId) {
        // Searches the window's whole view tree.
        return text(activity.getWindow().getDecorView(), viewId);
    }

    private static String text(View view, int viewId) {
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    /** Runs the main looper, its clock a little ahead each time, until the condition holds (20 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 1000 rounds, each moving the looper clock 100 ms and sleeping 20 ms, which is
        // about 20 s of real time and 100 s of looper time.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the last round, so a condition met at the very end still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
