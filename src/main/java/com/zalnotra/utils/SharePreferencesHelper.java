/*
 * Wraps SharedPreferences: the boolean get/put, contains and clear always use the private file
 * "tk_share_data", while the string methods take the file name as path.
 */
package com.zalnotra.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferencesHelper {

    private static final String FILE = "tk_share_data";

    private static SharedPreferences sp(Context context, String path) {
        return context.getSharedPreferences(path, Context.MODE_PRIVATE);
    }

    public static boolean get(Context context, String key, boolean def) {
        return sp(context, FILE).getBoolean(key, def);
    }

    public static void put(Context context, String key, boolean value) {
        sp(context, FILE).edit().putBoolean(key, value).apply();
    }

    /**
     * path names a whole preferences file, so a string must be read back with the same path it was
     * written under.
     */
    public static String getString(Context context, String path, String key, String def) {
        return sp(context, path).getString(key, def);
    }

    public static void putString(Context context, String path, String key, String value) {
        sp(context, path).edit().putString(key, value).apply();
    }

    /** Whether the app's shared settings hold key. */
    public static boolean contains(Context context, String key) {
        return sp(context, FILE).contains(key);
    }

    /** Drops all of the app's shared settings. */
    public static void clear(Context context) {
        // Only tk_share_data is emptied; strings written under other paths keep their values.
        sp(context, FILE).edit().clear().apply();
    }
}
