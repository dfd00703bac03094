/*
 * Counts the started activities in one registered callback. A count going from 0 to 1 reports
 * foreground, and from 1 to 0 reports background. Each monitorLifeCycle call registers another
 * listener with its own count.
 */
package com.zentalia.bonjour.presenter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the foreground (its first started activity) and goes to the
 * background (its last started activity stops).
 */
public class AppLifeCycle {

    public interface AppLifeCycleCallback {
        void runningForeGround();

        void runningBackGround();
    }

    public static void monitorLifeCycle(Application application, final AppLifeCycleCallback callback) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // The counter belongs to this one anonymous callback, so separate registrations never
            // share a count.
            private int started = 0;

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old count, so only a start after none were
                // started reports foreground.
                if (started++ == 0) {
                    callback.runningForeGround();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement compares the new count, so only the stop that leaves none
                // started reports background.
                if (--started == 0) {
                    callback.runningBackGround();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
