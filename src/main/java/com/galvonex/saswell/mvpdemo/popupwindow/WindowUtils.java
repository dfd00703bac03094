package com.galvonex.saswell.mvpdemo.popupwindow;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims the activity behind a popup: alpha 1 is fully lit, lower values darken the window.
 */
public class WindowUtils {

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
