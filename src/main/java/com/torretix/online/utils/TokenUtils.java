package com.torretix.online.utils;

import android.text.TextUtils;

/**
 * The login token: kept in memory and in MMKV so that it survives a restart.
 */
public final class TokenUtils {
    private static final String KEY_TOKEN = "com.torretix.online.utils.KEY_TOKEN";

    /**
     * Read before any request is built; loaded from MMKV when the class is first used.
     */
    public static String token = MMKVUtils.getString(KEY_TOKEN, "");

    private TokenUtils() {
    }

    public static void setToken(String token) {
        TokenUtils.token = token;
        MMKVUtils.put(KEY_TOKEN, token);
    }

    public static String getToken() {
        return token;
    }

    public static boolean hasToken() {
        return !TextUtils.isEmpty(token);
    }

    public static void clearToken() {
        token = "";
        MMKVUtils.remove(KEY_TOKEN);
    }

    /**
     * Stores the token of a successful login; an empty token is refused and nothing changes.
     */
    public static boolean handleLoginSuccess(String token) {
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        setToken(token);
        return true;
    }
}
