/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), a sign-in service that no
 * registry serves and that is not rebuilt here: a plain local stand-in so that the app's Alexa
 * linking runs. Own code, written from its callers (DeviceLinkAlexaActivity, DeviceDetailsActivity,
 * LWAServiceManager): only the members they call. See AuthorizationManager for what it does.
 */
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

public class ScopeFactory {
    public static Scope scopeNamed(String name) {
        return new Scope(name, null);
    }

    public static Scope scopeNamed(String name, JSONObject data) {
        return new Scope(name, data);
    }
}
