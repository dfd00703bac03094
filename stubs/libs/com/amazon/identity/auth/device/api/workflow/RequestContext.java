/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), a sign-in service that no
 * registry serves and that is not rebuilt here: a plain local stand-in so that the app's Alexa
 * linking runs. Own code, written from its callers (DeviceLinkAlexaActivity, DeviceDetailsActivity,
 * LWAServiceManager): only the members they call. See AuthorizationManager for what it does.
 */
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;

/**
 * Ties sign-in requests to the screen that makes them: the answer goes, on the main thread, to the
 * listener registered last. An answer that finds no listener waits until onResume or the next
 * registerListener.
 */
public class RequestContext {
    private final Context context;
    private AuthorizeListener listener;
    private AuthorizeResult pendingResult;
    private AuthError pendingError;

    private RequestContext(Context context) {
        this.context = context;
    }

    /** Only keeps the context (an activity may call this before it is attached). */
    public static RequestContext create(Context context) {
        return new RequestContext(context);
    }

    public Context getContext() {
        return context;
    }

    public synchronized void registerListener(AuthorizeListener listener) {
        this.listener = listener;
        deliverPending();
    }

    public synchronized void unregisterListener(AuthorizeListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void onResume() {
        deliverPending();
    }

    /** Called by AuthorizationManager with the answer to a request made on this context. */
    public synchronized void answer(AuthorizeResult result, AuthError error) {
        pendingResult = result;
        pendingError = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliverPending();
            }
        });
    }

    private void deliverPending() {
        AuthorizeListener target;
        AuthorizeResult result;
        AuthError error;
        synchronized (this) {
            if (listener == null || (pendingResult == null && pendingError == null)) {
                return;
            }
            target = listener;
            result = pendingResult;
            error = pendingError;
            pendingResult = null;
            pendingError = null;
        }
        if (error != null) {
            target.onError(error);
        } else {
            target.onSuccess(result);
        }
    }
}
