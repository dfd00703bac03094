/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), a sign-in service that no
 * registry serves and that is not rebuilt here: a plain local stand-in so that the app's Alexa
 * linking runs. Own code, written from its callers (DeviceLinkAlexaActivity, DeviceDetailsActivity,
 * LWAServiceManager): only the members they call. See AuthorizationManager for what it does.
 */
package com.amazon.identity.auth.device;

/** A failed sign-in request. */
public class AuthError extends Exception {
    public AuthError(String message) {
        super(message);
    }
}
