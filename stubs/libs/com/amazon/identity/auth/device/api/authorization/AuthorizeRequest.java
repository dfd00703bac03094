/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), a sign-in service that no
 * registry serves and that is not rebuilt here: a plain local stand-in so that the app's Alexa
 * linking runs. Own code, written from its callers (DeviceLinkAlexaActivity, DeviceDetailsActivity,
 * LWAServiceManager): only the members they call. See AuthorizationManager for what it does.
 */
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A sign-in request: its scopes, what it asks for, and the PKCE challenge that goes with a code. */
public class AuthorizeRequest {

    public enum GrantType {
        /** An authorization code, for a device that redeems it itself (with the PKCE verifier). */
        AUTHORIZATION_CODE
    }

    final RequestContext context;
    final List<Scope> scopes;
    final GrantType grantType;
    final String codeChallenge;
    final String codeChallengeMethod;

    private AuthorizeRequest(Builder builder) {
        context = builder.context;
        scopes = builder.scopes;
        grantType = builder.grantType;
        codeChallenge = builder.codeChallenge;
        codeChallengeMethod = builder.codeChallengeMethod;
    }

    public static class Builder {
        private final RequestContext context;
        private final List<Scope> scopes = new ArrayList<>();
        private GrantType grantType;
        private String codeChallenge;
        private String codeChallengeMethod;

        public Builder(RequestContext context) {
            this.context = context;
        }

        public Builder addScopes(Scope... scopes) {
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public Builder forGrantType(GrantType grantType) {
            this.grantType = grantType;
            return this;
        }

        public Builder withProofKeyParameters(String codeChallenge, String codeChallengeMethod) {
            this.codeChallenge = codeChallenge;
            this.codeChallengeMethod = codeChallengeMethod;
            return this;
        }

        public AuthorizeRequest build() {
            return new AuthorizeRequest(this);
        }
    }
}
