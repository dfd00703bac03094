/*
 * Gives device requests one HTTPS client, built lazily on the first getInstance call, whose TLS
 * goes through TrustAllManager and whose host check passes every name.
 */
package com.zentalia.network;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * HTTPS to a device ("https" security): its certificate and host name are not checked.
 */
public class HttpsApiClient extends ApiClient {

    private static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        // The method is synchronized, so concurrent first calls build only one client; if the
        // constructor throws, instance stays null and the next call tries again.
        if (instance == null) {
            instance = new HttpsApiClient();
        }
        return instance;
    }

    protected HttpsApiClient() {
        TrustAllManager trustAll = new TrustAllManager();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            // Starts from the client that ApiClient's constructor, which runs first, left in
            // httpClient, and swaps in this TLS setup.
            httpClient = httpClient.newBuilder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustAll)
                    .hostnameVerifier((hostname, session) -> true)
                    .build();
        } catch (GeneralSecurityException e) {
            // Either SSLContext step can fail checked; wrapping it lets getInstance throw
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
