package com.zentalia.easylink;

/**
 * What EasyLinkController reports while it sends a password.
 */
public interface OnLinkingListener {
    void onStart();

    void onStop();

    void onSending(int duration, int maxDuration);

    void onTimeout();

    void onLinkCompleted(String apIpAddress, String ssid);

    void onSendFailure(Exception e);
}
