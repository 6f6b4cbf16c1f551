// Stand-in for XUtil's JSONUtils (com.github.xuexiangjys:XUtil): getString.
package com.xuexiang.xutil.net;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtils {
    /** A value of a JSON object as text, or defaultValue when it is missing or the text is not JSON. */
    public static String getString(String json, String key, String defaultValue) {
        try {
            JSONObject o = new JSONObject(json);
            return o.has(key) ? o.getString(key) : defaultValue;
        } catch (JSONException | NullPointerException e) {
            return defaultValue;
        }
    }
}
