package standin.console;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.time.Duration;

import org.robolectric.shadows.ShadowLooper;

/**
 * The phone's touch screen, for the console and the tests: a finger's tap, long press or touch goes
 * into the window of the view at the view's place, as a real touch goes, so that the views there
 * decide as on a phone (a disabled view, or a row whose item view is disabled, does nothing; a
 * gesture whose down no view takes gets nothing more). A view out of sight is first scrolled into
 * it, as a user scrolls; a tap lands on the middle of the part of the view that shows.
 */
public final class Finger {
    private static final Duration FRAME = Duration.ofMillis(17);

    private Finger() {
    }

    /** Taps the middle of what shows of the view. */
    public static void tap(View view) {
        press(view, null, 0);
    }

    /** Holds a finger on the middle of what shows of the view until it counts as a long press. */
    public static void longPress(View view) {
        press(view, null, ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** Touches the view at (x, y), fractions of its width and height. */
    public static void touch(View view, float x, float y) {
        press(view, new float[]{x, y}, 0);
    }

    private static void press(View view, float[] fraction, long holdMillis) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(FRAME); // the finger lands on the screen as last drawn
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        main.idleFor(FRAME);
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown)) {
            return; // nothing of it shows: no finger reaches it
        }
        float windowX = shown.exactCenterX();
        float windowY = shown.exactCenterY();
        if (fraction != null) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            windowX = at[0] + fraction[0] * view.getWidth();
            windowY = at[1] + fraction[1] * view.getHeight();
        }
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, windowX, windowY, 0));
        main.idleFor(Duration.ofMillis(holdMillis));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, windowX, windowY, 0));
        main.idle();
    }
}
