// Stand-in for XUtil's SPUtils (com.github.xuexiangjys:XUtil), with the members the project calls:
// reads and writes SharedPreferences.
package com.xuexiang.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.xuexiang.xutil.XUtil;

public final class SPUtils {
    /** The app's default preferences. */
    @SuppressWarnings("deprecation")
    public static SharedPreferences getDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(XUtil.getContext());
    }

    /** Preferences of a given name. */
    public static SharedPreferences getSharedPreferences(String name) {
        return XUtil.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(SharedPreferences sp, String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public static String getString(SharedPreferences sp, String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public static boolean putBoolean(SharedPreferences sp, String key, boolean value) {
        return sp.edit().putBoolean(key, value).commit();
    }

    public static boolean putString(SharedPreferences sp, String key, String value) {
        return sp.edit().putString(key, value).commit();
    }
}
