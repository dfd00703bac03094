package com.evrivia.network;

import com.evrivia.request.RequestItem;
import com.zentalia.network.ApiClient;

/**
 * Device requests go through com.zentalia.network.ApiClient: its URL prefix and the client for the
 * device's security mode.
 */
public class HttpRequestUtils {

    /**
     * A cloud request's callback; answered on the main thread.
     */
    public abstract static class ResultCallback extends IOkHttpRequestCallback {
    }

    public static String getRequestPrefix(RequestItem requestItem) {
        return ApiClient.buildBaseUrl(requestItem);
    }

    public static ApiClient getRequestUtils(RequestItem requestItem) {
        return ApiClient.getClient(requestItem);
    }
}
