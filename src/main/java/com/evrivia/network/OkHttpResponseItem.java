package com.evrivia.network;

import java.nio.charset.StandardCharsets;

import okhttp3.Headers;

/**
 * An HTTP response: body, headers and status code. The clients hand out
 * com.zentalia.network.OkHttpResponseItem, which is this.
 */
public class OkHttpResponseItem {
    public byte[] bytes;
    public Headers headers;
    public int code;

    /**
     * The body as text.
     */
    @Override
    public String toString() {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
