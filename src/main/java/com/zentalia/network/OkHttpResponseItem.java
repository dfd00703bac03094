package com.zentalia.network;

/**
 * ApiClient's name for a response: the same thing as com.evrivia.network.OkHttpResponseItem, so
 * one response goes to the callbacks of both layers.
 */
public class OkHttpResponseItem extends com.evrivia.network.OkHttpResponseItem {
}
