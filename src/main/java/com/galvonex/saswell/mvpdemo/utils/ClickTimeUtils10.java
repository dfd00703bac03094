package com.galvonex.saswell.mvpdemo.utils;

/**
 * The same gate as ClickTimeUtils with its own clock and 10 seconds between clicks.
 */
public class ClickTimeUtils10 {
    private static final long[] lastClickTime = {0};

    public static boolean isClickAllowed() {
        return ClickTimeUtils.isClickAllowed(lastClickTime, 10000);
    }
}
