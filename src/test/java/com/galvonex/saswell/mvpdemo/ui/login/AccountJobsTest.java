/*
 * Walks the splash, register, login and reset-password screens under Robolectric. ApiManage talks
 * to the cloud service the test setup provides, and StandIns.mailedCode reads the code sent to an
 * address. Each test launches an activity, types into its fields, taps through click and follows
 * the Intent the application records as started. Toasts and next screens are awaited with waitFor,
 * which idles the main looper until a condition holds or 10 s pass. waitFor is public static
 * because AlexaJobsTest imports it.
 */
package com.galvonex.saswell.mvpdemo.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.StandIns;
import com.galvonex.saswell.mvpdemo.apimanage.ApiManage;
import com.galvonex.saswell.mvpdemo.apimanage.register.OnCodeResultListener;
import com.galvonex.saswell.mvpdemo.apimanage.register.OnRegisterResultListener;
import com.galvonex.saswell.mvpdemo.ui.devicelist.DeviceListActivity;
import com.galvonex.saswell.mvpdemo.ui.forgetpassword.ForgetPwdActivity;
import com.galvonex.saswell.mvpdemo.ui.register.RegisterActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.console.Finger;

/**
 * The start and the account jobs through the screens, as the app joins them: MyApplication (as
 * TestApp), the activities, ARouter, ApiManage, UserAccountHelper and EvriViaManager against the
 * cloud stand-in, whose log carries the mailed codes.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Set in grantLoginPermissions before each test.
     */
    private Application app;

    /** What an ApiManage listener heard. */
    private static class Outcome implements OnCodeResultListener, OnRegisterResultListener {
        /**
         * volatile because the listener may be called on another thread while waitFor polls done
         * on the test thread.
         */
        volatile boolean done;
        /**
         * Stays null on success; written before done, so a poller that sees done true also sees
         * the failure text.
         */
        volatile String failure;

        @Override
        public void onFailed(String info) {
            failure = info;
            done = true;
        }

        @Override
        public void onSuccess() {
            done = true;
        }
    }

    @Before
    public void grantLoginPermissions() {
        app = RuntimeEnvironment.getApplication();
        // Grants LoginActivity.PERMISSIONS up front so every login screen starts with them already
        // held.
        shadowOf(app).grantPermissions(LoginActivity.PERMISSIONS);
    }

    @Test
    public void splashLeadsToLoginAfterThreeSeconds() {
        // Launches StartActivity with the same intent the launcher would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // Looper time is advanced, not waited for: after 2900 ms nothing has started, and 100 ms
        // more, 3000 in all, must start LoginActivity and finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNoLoginLater() {
        // the user presses back during the splash and the host destroys it: no login screen opens afterwards
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, launch).setup();
        // One second into the splash, well before its three-second delay has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        start.get().onBackPressed();
        assertTrue(start.get().isFinishing());
        // Takes the rest of the lifecycle as the host would after back; running 3000 ms more of
        // looper time must then start nothing.
        start.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registerWithTheMailedCodeLeadsBackToLogin() {
        // nanoTime makes each run register an address not used before.
        String email = "ann" + System.nanoTime() + "@mail.example";
        RegisterActivity register = open(launch(LoginActivity.class), R.id.isReg_login, RegisterActivity.class);
        type(register, R.id.name_reg, email);
        type(register, R.id.pwd_reg, "secret-pass");
        type(register, R.id.confirmPwd_reg, "secret-pass");
        click(register, R.id.code_btn);
        // The write_code toast marks the code as sent, so only after it does mailedCode have a
        // code to read.
        awaitToast(R.string.write_code);
        type(register, R.id.code_reg, StandIns.mailedCode(email));
        click(register, R.id.reg_reg);
        awaitToast(R.string.register_success);
        assertEquals(LoginActivity.class.getName(), awaitNextScreen().getComponent().getClassName());
    }

    @Test
    public void logInRefusesEmptyFieldsAndAWrongPasswordThenOpensTheDeviceListAndRemembers() {
        String email = newAccount("right-pass");
        LoginActivity login = launch(LoginActivity.class);
        // Clicked with both fields empty first, to check the empty-name toast.
        click(login, R.id.login);
        awaitToast(R.string.user_name_can_not_empty);
        type(login, R.id.name_login, email);
        type(login, R.id.pwd_login, "wrong-pass");
        click(login, R.id.login);
        awaitToast(R.string.incorrect_username_or_password);

        type(login, R.id.pwd_login, "right-pass");
        // Ticking isBox_login before the successful login is what makes a fresh LoginActivity show
        // the email, as the last assert checks.
        click(login, R.id.isBox_login);
        click(login, R.id.login);
        Intent next = awaitNextScreen();
        assertEquals(DeviceListActivity.class.getName(), next.getComponent().getClassName());
        // The device list receives the logged-in address as its email extra.
        assertEquals(email, next.getStringExtra("email"));
        assertEquals(email, ((TextView) launch(LoginActivity.class).findViewById(R.id.name_login)).getText().toString());
    }

    @Test
    public void resetPasswordWithTheMailedCodeLeadsBackToLogin() {
        String email = newAccount("old-pass-1");
        ForgetPwdActivity forget = open(launch(LoginActivity.class), R.id.forgetPwd_login, ForgetPwdActivity.class);
        type(forget, R.id.name_retrieve, email);
        click(forget, R.id.send_retrieve);
        awaitToast(R.string.write_code);
        type(forget, R.id.pwd_retrieve, "new-pass-2");
        type(forget, R.id.confirmPwd_retrieve, "new-pass-2");
        type(forget, R.id.code_retrieve, StandIns.mailedCode(email));
        click(forget, R.id.retrieve);
        awaitToast(R.string.retrieve_password_successfully);
        assertEquals(LoginActivity.class.getName(), awaitNextScreen().getComponent().getClassName());
    }

    /** A confirmed account, made through ApiManage as the register screen makes it. */
    private static String newAccount(String password) {
        // Calls ApiManage directly, skipping the screens, and blocks on each callback in turn:
        // code asks for the mailed code, then register confirms the account with it.
        String email = "bob" + System.nanoTime() + "@mail.example";
        Outcome code = new Outcome();
        ApiManage.getApiManage().code(email, password, code);
        waitFor(() -> code.done);
        Outcome confirmed = new Outcome();
        ApiManage.getApiManage().register(email, StandIns.mailedCode(email), confirmed);
        waitFor(() -> confirmed.done);
        assertNull(confirmed.failure);
        return email;
    }

    private static <T extends Activity> T launch(Class<T> type) {
        // Built without an intent and taken through setup to resumed.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Clicks the view and opens the screen that the click asked for. */
    private <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        click(from, viewId);
        Intent next = awaitNextScreen();
        // Fails here if the click started some other screen, before the wrong activity is built.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The new activity gets the intent the app started, so its extras arrive as the app sent
        // them.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private Intent awaitNextScreen() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // peek waits without consuming; get then removes the intent so a later wait sees only the
        // next start.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Sets the text directly rather than through key events.
     */
    private static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    /** Clicks, then runs the main looper, where ButterKnife lets the next click through. */
    private static void click(Activity activity, int viewId) {
        Finger.tap(activity.findViewById(viewId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitToast(int message) {
        // Resolves the string resource and polls until the latest toast shows exactly that text.
        waitFor(() -> app.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper, where the cloud's answers arrive, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time: each pass idles the main looper to run posted answers,
        // then sleeps 10 ms so background threads can make progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition met on the final pass still passes;
        // otherwise fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
