package com.android.wiimu.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * Null when the text is not JSON of that shape; callers check for null.
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public static String parseBeanToJson(Object bean) {
        return GSON.toJson(bean);
    }
}
