/*
 * Runs sign-up, sign-in, token refresh and password reset through UserAccountHelper, with a new
 * CloudServer started before each test and stopped after it. Codes the server mails are read back
 * from its log, which it writes into the mails buffer. Every helper call is awaited by idling the
 * main looper until an Outcome has heard a success or a failure.
 */
package com.evrivia.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrivia.cloud.callbackmodel.LoginCallback;
import com.evrivia.cloud.listener.EvriViaListener;
import com.evrivia.cloud.listener.UserLoginListener;
import com.evrivia.cloud.listener.UserRefreshTokenListener;
import com.galvonex.saswell.mvpdemo.StandIns;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudServer;

/**
 * The account jobs through UserAccountHelper, called as ApiManage calls it, against a cloud
 * stand-in of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountHelperTest {

    private static final String EMAIL = "ann@mail.example";
    /**
     * Receives the server's log lines; mailedCode searches them for codes.
     */
    private final ByteArrayOutputStream mails = new ByteArrayOutputStream();
    private CloudServer cloud;

    /** What a listener heard. */
    private static class Outcome implements EvriViaListener, UserLoginListener, UserRefreshTokenListener {
        /**
         * The fields are volatile because the callback writes them and await's loop reads them;
         * done is written last, so data or error is already visible once done is true.
         */
        volatile boolean done;
        volatile LoginCallback.ResultBean data;
        volatile Exception error;

        @Override
        public void onSuccess() {
            done = true;
        }

        @Override
        public void onSuccess(LoginCallback.ResultBean data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFail(Exception e) {
            // A null exception is replaced by one, so a non-null error always marks a failure.
            error = e == null ? new Exception("null") : e;
            done = true;
        }
    }

    @Before
    public void startCloud() throws Exception {
        // The print stream flushes into mails on every println, so a mailed code can be read right
        // after the call returns.
        cloud = new CloudServer(0, new PrintStream(mails, true));
        // Points EvriViaManager at this test's server through the system property, before any
        // helper call.
        System.setProperty(EvriViaManager.CLOUD_URL_SETTING, cloud.url());
        IOTLocalPreference.Companion.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopCloud() {
        StandIns.start(); // the app's setting back to the shared stand-in
        cloud.stop();
    }

    @Test
    public void signUpConfirmWithMailedCodeThenSignUpAgainIsRefused() {
        assertNull(signUp("secret-1").error);
        Outcome wrongCode = new Outcome();
        // A code with an x in front cannot match the six mailed digits, so this confirmation must
        // fail.
        UserAccountHelper.INSTANCE.iotSignUpConfirm(EMAIL, "x" + mailedCode(), wrongCode);
        assertNotNull(await(wrongCode).error);
        Outcome confirmed = new Outcome();
        UserAccountHelper.INSTANCE.iotSignUpConfirm(EMAIL, mailedCode(), confirmed);
        assertNull(await(confirmed).error);

        Outcome again = signUp("secret-2");
        // A second sign-up for an address that is already confirmed is refused with a User exist
        // message.
        assertTrue(again.error.getMessage().contains("User exist"));
    }

    @Test
    public void signInChecksThePasswordAndRefreshGivesANewAccessToken() {
        newUser("secret-1");
        Outcome wrong = signIn("secret-2");
        assertTrue(wrong.error.getMessage().contains("Incorrect username or password"));
        LoginCallback.ResultBean tokens = signIn("secret-1").data;
        assertEquals(EMAIL, tokens.getUsername());

        Outcome refreshed = new Outcome();
        UserAccountHelper.INSTANCE.iotRefreshToken(EMAIL, tokens.getRefreshToken(), refreshed);
        // A refresh with the refresh token has to give a different access token; the access token
        // passed as the refresh token has to fail.
        assertNotEquals(tokens.getAccessToken(), await(refreshed).data.getAccessToken());
        Outcome badRefresh = new Outcome();
        UserAccountHelper.INSTANCE.iotRefreshToken(EMAIL, tokens.getAccessToken(), badRefresh);
        assertNotNull(await(badRefresh).error);
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheMailedCode() {
        newUser("secret-1");
        Outcome asked = new Outcome();
        UserAccountHelper.INSTANCE.forgetPasswordForVerifyCode(EMAIL, asked);
        assertNull(await(asked).error);
        Outcome reset = new Outcome();
        UserAccountHelper.INSTANCE.forgetPasswordVerify(EMAIL, "secret-2", mailedCode(), reset);
        assertNull(await(reset).error);

        // After the reset the old password must fail and the new one must succeed.
        assertNotNull(signIn("secret-1").error);
        assertNotNull(signIn("secret-2").data.getAccessToken());
    }

    private void newUser(String password) {
        signUp(password);
        Outcome confirmed = new Outcome();
        UserAccountHelper.INSTANCE.iotSignUpConfirm(EMAIL, mailedCode(), confirmed);
        assertNull(await(confirmed).error);
    }

    private Outcome signUp(String password) {
        Outcome outcome = new Outcome();
        UserAccountHelper.INSTANCE.iotSignUpForVerifyCode(EMAIL, password, outcome);
        return await(outcome);
    }

    private Outcome signIn(String password) {
        Outcome outcome = new Outcome();
        UserAccountHelper.INSTANCE.iotSignIn(EMAIL, password, outcome);
        return await(outcome);
    }

    /** The last code mailed to EMAIL, read from the stand-in's log. */
    private String mailedCode() {
        // Pattern.quote makes the address's dots literal; the words between "your" and "code" may
        // be any lowercase letters, spaces or hyphens.
        Matcher matcher = Pattern.compile("mail to " + Pattern.quote(EMAIL) + ": your [a-z -]+ code is (\\d{6})")
                .matcher(mails.toString());
        String code = null;
        // Keeps the last match, so after a sign-up mail and a reset mail the newer code is used.
        while (matcher.find()) {
            code = matcher.group(1);
        }
        assertNotNull(code);
        return code;
    }

    /** Runs the main looper, where the answers arrive, until the listener has heard. */
    private static Outcome await(Outcome outcome) {
        // Waits 10 s at most, polling every 5 ms; an interrupt becomes a test failure.
        long end = System.currentTimeMillis() + 10_000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", outcome.done);
        return outcome;
    }
}
