package com.galvonex.saswell.mvpdemo.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens, oldest first: BaseActivity adds each one when created and removes it
 * when destroyed.
 */
public class ActivityUtils {
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }
}
