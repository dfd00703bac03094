package com.evrivia.network;

import com.zentalia.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class OkHttpDataUtil {

    /**
     * Headers of the device commands: one request a connection, plain text back.
     */
    public static List<ApiClient.NameValuePair> getHeaders() {
        List<ApiClient.NameValuePair> headers = new ArrayList<>();
        headers.add(new ApiClient.NameValuePair("Connection", "close"));
        headers.add(new ApiClient.NameValuePair("Accept", "text/plain, application/json"));
        return headers;
    }
}
