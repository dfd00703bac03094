package com.zentalia.easylink;

import java.util.Map;

/**
 * EasylinkConnector's result for the MAINMUZO product type: the device's online message as read.
 */
public interface IMuzoEzlinkCallback {
    void success(Map<String, Object> message);

    void failed(Exception e);
}
