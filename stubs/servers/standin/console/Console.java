package standin.console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.wiimu.softlink.presenter.SoftlinkPresenter;
import com.galvonex.saswell.mvpdemo.StandIns;
import com.galvonex.saswell.mvpdemo.widget.ImagePickerView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.thermostat.Thermostat;

/**
 * The start console: a host for the app under Robolectric, standing in for a phone's launcher,
 * activity manager and screen. It boots the app from its manifest as a launcher does (the
 * application, TestApp, which starts the stand-ins and then MyApplication, then the launcher
 * activity), starts the thermostat stand-ins, and reads commands on standard input, printing the
 * screen after each: screen, click ID, type ID TEXT, touch ID X Y, row LIST N, longrow LIST N, back,
 * wait SECONDS, pick ID VALUE (a picker or a date's wheels), route PATH [NAME=VALUE|NAME ...] (starts
 * a screen by its route, as another app can), quit; and for the stand-ins: register EMAIL PASSWORD
 * (the thermostats become the user's, as if added before), report N JSON (thermostat N changes its
 * own state), stop N, start N (it starts again at its address), ap N (the phone joins thermostat
 * N's access point), drop (the IoT broker drops the app's connection). A dialog's buttons are named android:button1 (positive) and android:button2 (negative). It holds no app
 * logic: activities are started as the app asks (getNextStartedActivity) and dropped when they
 * finish. Settings: console.thermostats (how many, default 1), console.joined
 * (true: already on the home network "Home"; false: waiting on their access point for setup, seeing
 * "Home" with password "home-password"; the phone is on the first one's access point, named as it),
 * console.newVersion (the firmware version that they offer; default none).
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
    private static final PrintStream out = System.out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Toast> toastsSeen = new ArrayList<>();
    private final List<Thermostat> thermostats = new ArrayList<>();
    private Application app;
    /** Another app's screen that the app opened (Wi-Fi settings, say): `back` returns. */
    private Intent outside;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Console.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // as on a phone where the user has allowed what the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        startThermostats();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        printScreen();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            if (words[0].equals("quit")) {
                break;
            }
            try {
                command(words);
            } catch (RuntimeException e) {
                out.println("error: " + e);
            }
            settle();
            printScreen();
        }
    }

    private void startThermostats() throws Exception {
        boolean joined = Boolean.parseBoolean(System.getProperty("console.joined", "true"));
        for (int i = 1; i <= Integer.getInteger("console.thermostats", 1); i++) {
            Thermostat thermostat = new Thermostat("Thermostat " + i);
            thermostat.newVer = System.getProperty("console.newVersion", "");
            if (joined) {
                thermostat.joined("Home");
            } else {
                thermostat.network("Home", "home-password", 80);
            }
            thermostats.add(thermostat.start(0));
            if (!joined && i == 1) {
                joinAccessPoint(thermostat);
            }
            out.println("thermostat \"" + thermostat.name + "\" at " + thermostat.address()
                    + (joined ? " on Home" : " waiting on its access point"));
        }
    }

    /** Puts the phone on the thermostat's access point, which is named as it; SoftAP setup goes there. */
    private void joinAccessPoint(Thermostat thermostat) {
        System.setProperty(SoftlinkPresenter.SOFTAP_ADDRESS_SETTING, thermostat.address());
        WifiInfo accessPoint = ShadowWifiInfo.newInstance();
        shadowOf(accessPoint).setSSID(thermostat.name);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(accessPoint);
    }

    private void command(String[] words) throws Exception {
        switch (words[0]) {
            case "screen":
                break;
            case "click":
                Finger.tap(view(words[1]));
                break;
            case "type":
                ((TextView) view(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "touch":
                String[] at = words[2].split("\\s+");
                Finger.touch(view(words[1]), Float.parseFloat(at[0]), Float.parseFloat(at[1]));
                break;
            case "pick":
                pick(view(words[1]), words[2]);
                break;
            case "route":
                // as another app (or adb) would start a screen by its route, with string extras;
                // NAME alone copies that extra of the screen in front
                Postcard postcard = ARouter.getInstance().build(words[1]);
                for (String extra : words.length > 2 ? words[2].split("\\s+") : new String[0]) {
                    String[] pair = extra.split("=", 2);
                    postcard.withString(pair[0], pair.length > 1 ? pair[1] : top().getIntent().getStringExtra(pair[0]));
                }
                postcard.navigation();
                break;
            case "register":
                for (Thermostat thermostat : thermostats) {
                    thermostat.iot.registerTo(StandIns.cloud.url(), words[1], words[2]);
                }
                break;
            case "report":
                thermostats.get(Integer.parseInt(words[1]) - 1).iot.report(words[2]);
                break;
            case "stop":
                thermostats.get(Integer.parseInt(words[1]) - 1).stop();
                break;
            case "start":
                Thermostat stopped = thermostats.get(Integer.parseInt(words[1]) - 1);
                stopped.start(Integer.parseInt(stopped.address().substring(stopped.address().lastIndexOf(':') + 1)));
                break;
            case "ap":
                joinAccessPoint(thermostats.get(Integer.parseInt(words[1]) - 1));
                break;
            case "drop":
                for (String client : StandIns.broker.clients()) {
                    if (thermostats.stream().noneMatch(thermostat -> thermostat.uuid.equals(client))) {
                        StandIns.broker.disconnect(client);
                    }
                }
                break;
            case "row":
            case "longrow":
                String[] row = words[2].split("\\s+"); // N, then the id of a view in the row to click
                row(view(words[1]), Integer.parseInt(row[0]), words[0].equals("longrow"),
                        row.length > 1 ? app.getResources().getIdentifier(row[1], "id", app.getPackageName()) : 0);
                break;
            case "back":
                if (outside != null) {
                    outside = null;
                    stack.get(stack.size() - 1).restart().resume();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                long start = System.currentTimeMillis();
                long millis = (long) (Double.parseDouble(words[1]) * 1000);
                for (long passed = 0; passed < millis; ) {
                    Thread.sleep(20);
                    long now = Math.min(System.currentTimeMillis() - start, millis);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - passed));
                    passed = now;
                    settle();
                }
                break;
            default:
                throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }

    /**
     * Turns a picker to a value as a user does: a number picker by taps below (then above) its
     * middle until it shows the value; a date's wheels (VALUE year-month-day) each by a user's turn.
     */
    private static void pick(View view, String value) {
        if (view instanceof NumberPickerView) {
            NumberPickerView picker = (NumberPickerView) view;
            for (float y : new float[]{0.95f, 0.05f}) {
                String last = null;
                while (!value.equals(picker.getContentByCurrValue()) && !picker.getContentByCurrValue().equals(last)) {
                    last = picker.getContentByCurrValue();
                    Finger.touch(picker, 0.5f, y);
                }
            }
            if (!value.equals(picker.getContentByCurrValue())) {
                throw new IllegalArgumentException("no value " + value);
            }
        } else {
            String[] parts = value.split("-");
            List<NumberPicker> wheels = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i) instanceof NumberPicker) {
                    wheels.add((NumberPicker) ((ViewGroup) view).getChildAt(i));
                }
            }
            for (int i = 0; i < parts.length; i++) {
                // the wheel's own path for a user's turn: it tells its listener
                ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                        ReflectionHelpers.ClassParameter.from(int.class, Integer.parseInt(parts[i])),
                        ReflectionHelpers.ClassParameter.from(boolean.class, true));
            }
        }
    }

    /** (Long) clicks row n of a list, or the view of that id in the row (id not 0). */
    private static void row(View list, int n, boolean longClick, int inner) {
        View item;
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(n); // as a user scrolls a row into sight
            shadowOf(Looper.getMainLooper()).idle();
            item = ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView;
            item = inner == 0 ? item : item.findViewById(inner);
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            item = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
        }
        if (longClick) {
            Finger.longPress(item);
        } else {
            Finger.tap(item);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The view with that id name on the screen: in a showing popup or dialog, else in the activity. */
    private View view(String name) {
        if (outside != null) {
            throw new IllegalStateException("another app's screen is in front");
        }
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && id != 0 && popup.getContentView().findViewById(id) != null) {
            return popup.getContentView().findViewById(id);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && id != 0 && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        View view = id == 0 ? null : top().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + name);
        }
        return view;
    }

    /** Starts what the app asked for and drops what finished, until nothing changes. */
    private void settle() {
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                if (outside == null) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                outside = next;
            } else if (next != null) {
                launch(next);
            }
            changed = next != null;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    stack.remove(i);
                    if (i == stack.size()) {
                        controller.pause();
                        if (i > 0) {
                            stack.get(i - 1).restart().resume();
                        }
                        controller.stop();
                    }
                    controller.destroy();
                    changed = true;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty() && outside == null) {
            stack.get(stack.size() - 1).pause().stop();
        }
        outside = null;
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private void printScreen() {
        if (stack.isEmpty()) {
            out.println("== (no activity: the app has closed)");
            return;
        }
        if (outside != null) {
            out.println("== (another app: " + outside + "; back returns)");
            return;
        }
        out.println("== " + top().getClass().getSimpleName());
        print(top().getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.println("  dialog:");
                print(dialog.getWindow().getDecorView(), "    ");
            }
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            out.println("  popup:");
            print(popup.getContentView(), "    ");
        }
        for (Toast toast : shadowOf(app).getShownToasts()) {
            if (!toastsSeen.contains(toast)) {
                toastsSeen.add(toast);
                out.println("  toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
            }
        }
    }

    /** One line per visible view that has an id of the app or shows text; a list's rows below it. */
    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (view instanceof NumberPickerView || view instanceof ImagePickerView) { // a picker shows its current choice
            text = view instanceof NumberPickerView ? ((NumberPickerView) view).getContentByCurrValue()
                    : ((ImagePickerView) view).getContentByCurrValue();
        } else if (view instanceof SeekBar) { // a slider shows its position
            text = String.valueOf(((SeekBar) view).getProgress());
        }
        if (name != null || (text != null && text.length() > 0)) {
            StringBuilder line = new StringBuilder(indent).append(name == null ? "-" : name)
                    .append(' ').append(view.getClass().getSimpleName());
            if (text != null) {
                line.append(" \"").append(text).append('"');
            }
            if (view instanceof Checkable) {
                line.append(((Checkable) view).isChecked() ? " checked" : " unchecked");
            }
            if (!view.isEnabled()) {
                line.append(" disabled");
            }
            out.println(line);
        }
        if (view instanceof RecyclerView || view instanceof AdapterView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                int position = view instanceof RecyclerView ? ((RecyclerView) view).getChildAdapterPosition(item)
                        : ((AdapterView<?>) view).getFirstVisiblePosition() + i;
                List<String> texts = new ArrayList<>();
                texts(item, texts);
                out.println(indent + "  row " + position + ": " + String.join(" | ", texts));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Checkable) {
            texts.add(((Checkable) view).isChecked() ? "checked" : "unchecked");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            Resources resources = app.getResources();
            String owner = resources.getResourcePackageName(view.getId());
            return app.getPackageName().equals(owner) ? resources.getResourceEntryName(view.getId())
                    : view instanceof Button ? owner + ":" + resources.getResourceEntryName(view.getId()) : null;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
