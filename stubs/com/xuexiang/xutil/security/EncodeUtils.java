// Stand-in for XUtil's EncodeUtils (com.github.xuexiangjys:XUtil), under the one-letter name the project calls.
package com.xuexiang.xutil.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class EncodeUtils {
    /** The Base64 text of a string's UTF-8 bytes. */
    public static String a(String input) {
        if (input == null) {
            return "";
        }
        return Base64.encodeToString(input.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
