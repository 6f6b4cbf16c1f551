// Stand-in for XUtil's JsonUtil (com.github.xuexiangjys:XUtil), under the names the project calls (a(Object) and
// b(Object) are shrunk names whose real member is not certain); Gson underneath.
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static String a(Object o) {
        return toJson(o);
    }

    public static String b(Object o) {
        return toJson(o);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
