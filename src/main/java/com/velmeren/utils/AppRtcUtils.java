package com.velmeren.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class AppRtcUtils {
    /**
     * A user's properties from JSON: whole numbers become Integer (Long when too big), other numbers Double;
     * nested objects and arrays stay JSONObject and JSONArray; JSON null values are left out.
     */
    public static ConcurrentHashMap<String, Object> jsonToMap1(JSONObject json) throws JSONException {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value == JSONObject.NULL) continue;
            if (value instanceof Number) {
                Number n = (Number) value;
                if (n.doubleValue() == Math.rint(n.doubleValue())) {
                    long l = n.longValue();
                    value = l == (int) l ? (Object) (int) l : (Object) l;
                } else {
                    value = n.doubleValue();
                }
            }
            map.put(key, value);
        }
        return map;
    }
}
