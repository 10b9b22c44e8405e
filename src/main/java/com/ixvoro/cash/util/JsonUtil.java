package com.ixvoro.cash.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson conversions. Bean field names are the JSON keys. A malformed body throws Gson's
 * JsonSyntaxException; a null or empty body gives null.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
