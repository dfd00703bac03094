/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), a sign-in service that no
 * registry serves and that is not rebuilt here: a plain local stand-in so that the app's Alexa
 * linking runs. Own code, written from its callers (DeviceLinkAlexaActivity, DeviceDetailsActivity,
 * LWAServiceManager): only the members they call. See AuthorizationManager for what it does.
 */
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

/** A permission asked for: its name and, for some, data that goes with it. */
public class Scope {
    final String name;
    final JSONObject data;

    Scope(String name, JSONObject data) {
        this.name = name;
        this.data = data;
    }

    @Override
    public String toString() {
        return data == null ? name : name + " " + data;
    }
}
