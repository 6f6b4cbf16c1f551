// Stand-in for XHttp2's HttpHeaders (com.github.xuexiangjys:XHttp2): request headers in insertion order.
package com.xuexiang.xhttp2.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
        return this;
    }

    public HttpHeaders put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    public void clear() {
        headersMap.clear();
    }
}
