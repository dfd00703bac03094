package com.zentalia.network;

/**
 * HTTPS to a device of the "https 2.0" and "https 3.0" security modes, with the same TLS as
 * HttpsApiClient (a client certificate, as SslApiClient loads one, is not part of this tree).
 */
public class HttpApiClient extends HttpsApiClient {

    private static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new HttpApiClient();
        }
        return instance;
    }
}
