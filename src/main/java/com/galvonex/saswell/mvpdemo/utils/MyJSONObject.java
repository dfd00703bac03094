package com.galvonex.saswell.mvpdemo.utils;

import org.json.JSONObject;

/**
 * The JSON object the screens build their commands with. Android's JSONObject already keeps the
 * keys in the order they were put, and put throws JSONException as callers expect.
 */
public class MyJSONObject extends JSONObject {
}
