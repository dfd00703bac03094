package com.galvonex.saswell.mvpdemo.utils;

/**
 * Click gate: isClickAllowed is true when at least 2 seconds have passed since the last click it let
 * through, and false for a click that comes sooner.
 */
public class ClickTimeUtils {
    private static final long[] lastClickTime = {0};

    public static boolean isClickAllowed() {
        return isClickAllowed(lastClickTime, 2000);
    }

    /**
     * Shared by the gates: lastClick[0] is when the gate last let a click through.
     */
    static synchronized boolean isClickAllowed(long[] lastClick, long minDelay) {
        long now = System.currentTimeMillis();
        if (now - lastClick[0] >= minDelay) {
            lastClick[0] = now;
            return true;
        }
        return false;
    }
}
