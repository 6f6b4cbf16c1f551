// Stand-in for XHttp2's HttpUtils (com.github.xuexiangjys:XHttp2): getResponseBodyString, and d(..) under the shrunk name
// the project calls (isPlaintext or isText, not certain which).
package com.xuexiang.xhttp2.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;

public class HttpUtils {
    /** The body of a response as text, leaving the response readable. */
    public static String getResponseBodyString(Response response) throws IOException {
        return response.peekBody(Long.MAX_VALUE).string();
    }

    /** Whether a body of this type is text (text/*, JSON, XML, HTML, form). */
    public static boolean d(MediaType type) {
        if (type == null) {
            return false;
        }
        String sub = type.subtype().toLowerCase();
        return "text".equals(type.type()) || sub.contains("json") || sub.contains("xml") || sub.contains("html")
                || sub.contains("x-www-form-urlencoded") || sub.contains("plain");
    }
}
