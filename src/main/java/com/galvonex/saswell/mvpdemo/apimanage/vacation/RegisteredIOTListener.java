/*
 * Reports whether IoT registration succeeded or failed; neither case carries any data.
 */
package com.galvonex.saswell.mvpdemo.apimanage.vacation;

public interface RegisteredIOTListener {
    void onRegisteredIOTSuccess();

    void onRegisteredIOTFailed();
}
