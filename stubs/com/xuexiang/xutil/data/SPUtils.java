// Stand-in for XUtil's SPUtils (com.github.xuexiangjys:XUtil), under the names the project calls:
// reads and writes SharedPreferences.
package com.xuexiang.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.xuexiang.xutil.XUtil;

public final class SPUtils {
    /** The app's default preferences. */
    @SuppressWarnings("deprecation")
    public static SharedPreferences b() {
        return PreferenceManager.getDefaultSharedPreferences(XUtil.f());
    }

    public static SharedPreferences getDefaultSharedPreferences() {
        return b();
    }

    /** Preferences of a given name. */
    public static SharedPreferences c(String name) {
        return XUtil.f().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean a(SharedPreferences sp, String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public static String d(SharedPreferences sp, String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public static boolean e(SharedPreferences sp, String key, boolean value) {
        return sp.edit().putBoolean(key, value).commit();
    }

    public static boolean f(SharedPreferences sp, String key, String value) {
        return sp.edit().putString(key, value).commit();
    }

    public static boolean putBoolean(SharedPreferences sp, String key, boolean value) {
        return e(sp, key, value);
    }

    public static boolean putString(SharedPreferences sp, String key, String value) {
        return f(sp, key, value);
    }
}
