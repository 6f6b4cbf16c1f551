// Stand-in for XHttp2's GsonDiskConverter (com.github.xuexiangjys:XHttp2): turns cached values into JSON and back.
package com.xuexiang.xhttp2.cache.converter;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonDiskConverter {
    private final Gson gson = new Gson();

    public String write(Object value) {
        return value instanceof String ? (String) value : gson.toJson(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T read(String text, Type type) {
        return type == String.class ? (T) text : gson.fromJson(text, type);
    }
}
