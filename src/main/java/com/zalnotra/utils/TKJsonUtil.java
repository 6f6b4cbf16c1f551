package com.zalnotra.utils;

import com.google.gson.Gson;

/** JSON text to and from the live class's models. */
public class TKJsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T jsonToBean(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String objectToJson(Object object) {
        return GSON.toJson(object);
    }
}
