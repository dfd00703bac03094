package com.zentalia.network;

/**
 * Plain HTTP, and HTTPS with the platform's trust.
 */
public class DefaultApiClient extends ApiClient {

    private static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new DefaultApiClient();
        }
        return instance;
    }
}
