// Stand-in for XHttp2's HttpParams (com.github.xuexiangjys:XHttp2): request parameters in insertion order.
package com.xuexiang.xhttp2.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    public final LinkedHashMap<String, Object> urlParamsMap = new LinkedHashMap<>();

    public HttpParams put(String key, Object value) {
        urlParamsMap.put(key, value);
        return this;
    }

    public HttpParams put(Map<String, ?> params) {
        if (params != null) {
            urlParamsMap.putAll(params);
        }
        return this;
    }

    public HttpParams put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
        }
        return this;
    }
}
