package com.galvonex.saswell.mvpdemo.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: the display is treated as designWidthDp wide, so a layout drawn for that
 * width fills every screen. The density is set on the application and on each activity as it is
 * created; font scaling keeps the user's ratio.
 */
public class Density {
    private static float targetDensity;
    private static float targetScaledDensity;
    private static int targetDensityDpi;

    public static void setDensity(Application application, float designWidthDp) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        targetDensity = appMetrics.widthPixels / designWidthDp;
        targetScaledDensity = targetDensity * (appMetrics.scaledDensity / appMetrics.density);
        targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        apply(appMetrics);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                apply(activity.getResources().getDisplayMetrics());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void apply(DisplayMetrics metrics) {
        metrics.density = targetDensity;
        metrics.scaledDensity = targetScaledDensity;
        metrics.densityDpi = targetDensityDpi;
    }
}
