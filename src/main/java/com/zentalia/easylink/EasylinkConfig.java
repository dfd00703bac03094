package com.zentalia.easylink;

/**
 * Two public constant switches for IPv4 and IPv6 sending, both true.
 */
public class EasylinkConfig {
    //启用IPV4发送
    public static final boolean useIPV4 = true;

    //启用IPV6发送
    public static final boolean useIPV6 = true;
}
