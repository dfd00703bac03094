/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), a sign-in service that no
 * registry serves and that is not rebuilt here: a plain local stand-in so that the app's Alexa
 * linking runs. Own code, written from its callers (DeviceLinkAlexaActivity, DeviceDetailsActivity,
 * LWAServiceManager): only the members they call. See AuthorizationManager for what it does.
 */
package com.amazon.identity.auth.device.api.authorization;

/** What a sign-in gives: an authorization code with the redirect URI and client id it was issued for, or an access token. */
public class AuthorizeResult {
    private final String authorizationCode;
    private final String redirectURI;
    private final String clientId;
    private final String accessToken;

    AuthorizeResult(String authorizationCode, String redirectURI, String clientId, String accessToken) {
        this.authorizationCode = authorizationCode;
        this.redirectURI = redirectURI;
        this.clientId = clientId;
        this.accessToken = accessToken;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getRedirectURI() {
        return redirectURI;
    }

    public String getClientId() {
        return clientId;
    }

    /** The token that AuthorizationManager.getToken hands out (null in an authorization-code result). */
    public String getAccessToken() {
        return accessToken;
    }
}
