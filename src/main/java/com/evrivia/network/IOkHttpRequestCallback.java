package com.evrivia.network;

/**
 * A request's callback, as the device and cloud calls of this layer take it.
 */
public abstract class IOkHttpRequestCallback extends com.zentalia.network.IOkHttpRequestCallback {

    public abstract void onSuccess(OkHttpResponseItem responseItem);

    @Override
    public final void onSuccess(com.zentalia.network.OkHttpResponseItem responseItem) {
        onSuccess((OkHttpResponseItem) responseItem);
    }
}
