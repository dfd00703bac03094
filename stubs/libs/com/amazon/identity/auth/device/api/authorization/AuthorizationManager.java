/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), a sign-in service that no
 * registry serves and that is not rebuilt here: a plain local stand-in so that the app's Alexa
 * linking runs. Own code, written from its callers (DeviceLinkAlexaActivity, DeviceDetailsActivity,
 * LWAServiceManager): only the members they call. See AuthorizationManager for what it does.
 */
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

import java.util.UUID;

/**
 * The sign-in itself, done locally with no sign-in page: the user is taken to agree at once.
 * authorize() answers on the request's RequestContext with a new authorization code (when the
 * request asks for one, with its PKCE challenge), the redirect URI of this app
 * ("amzn://" + package name) and the stand-in's client id; a request without it signs in and gets
 * an access token. A request with no scope, or a code request without a challenge, gets an
 * AuthError. getToken answers with the signed-in user's access token (null when signed out), and
 * signOut drops it.
 */
public class AuthorizationManager {
    static final String CLIENT_ID = "lwa-standin-client";

    private static volatile String accessToken;

    public static void authorize(AuthorizeRequest request) {
        if (request.scopes.isEmpty() || request.scopes.contains(null)) {
            request.context.answer(null, new AuthError("No scope requested"));
            return;
        }
        String redirectUri = "amzn://" + request.context.getContext().getPackageName();
        boolean codeGrant = request.grantType == AuthorizeRequest.GrantType.AUTHORIZATION_CODE;
        if (codeGrant && (request.codeChallenge == null || request.codeChallengeMethod == null)) {
            request.context.answer(null, new AuthError("An authorization code needs a code challenge"));
            return;
        }
        accessToken = UUID.randomUUID().toString();
        if (codeGrant) {
            request.context.answer(new AuthorizeResult(UUID.randomUUID().toString(), redirectUri, CLIENT_ID, null), null);
        } else {
            request.context.answer(new AuthorizeResult(null, redirectUri, CLIENT_ID, accessToken), null);
        }
    }

    public static void getToken(Context context, Scope[] scopes, final Listener<AuthorizeResult, AuthError> listener) {
        final AuthorizeResult result = new AuthorizeResult(null, null, CLIENT_ID, accessToken);
        onMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
    }

    public static void signOut(Context context, final Listener<Void, AuthError> listener) {
        accessToken = null;
        onMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(null);
            }
        });
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
