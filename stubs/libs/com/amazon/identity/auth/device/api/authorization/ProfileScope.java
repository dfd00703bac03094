/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), a sign-in service that no
 * registry serves and that is not rebuilt here: a plain local stand-in so that the app's Alexa
 * linking runs. Own code, written from its callers (DeviceLinkAlexaActivity, DeviceDetailsActivity,
 * LWAServiceManager): only the members they call. See AuthorizationManager for what it does.
 */
package com.amazon.identity.auth.device.api.authorization;

/** The scopes for the user's own profile data. */
public class ProfileScope {
    public static Scope profile() {
        return ScopeFactory.scopeNamed("profile");
    }

    public static Scope postalCode() {
        return ScopeFactory.scopeNamed("postal_code");
    }

    public static Scope userId() {
        return ScopeFactory.scopeNamed("profile:user_id");
    }
}
