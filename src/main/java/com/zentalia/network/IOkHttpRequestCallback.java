package com.zentalia.network;

import android.util.Log;

/**
 * A device request's callback. onFailure logs the failure; subclasses add what they do after it.
 */
public abstract class IOkHttpRequestCallback extends ApiClient.ResponseCallback {

    @Override
    public void onFailure(Exception e) {
        Log.w("IOkHttpRequestCallback", "request failed: " + (e == null ? "" : e.getMessage()));
    }
}
