package com.zentalia.easylink;

/**
 * EasylinkConnector's result for every product type but MAINMUZO: the device's online message as
 * JSON text, or why it failed.
 */
public interface IProvisionCallback {
    void success(String json);

    void fail(String msg);
}
