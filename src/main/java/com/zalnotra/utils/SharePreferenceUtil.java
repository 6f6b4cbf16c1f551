/*
 * Reads and writes booleans and strings in the private preferences file "tk_config", with named
 * keys for the live room's sign-in flag and its web form version. Writes use apply(), so they
 * return before reaching disk, but later reads in the same process already see the new value.
 */
package com.zalnotra.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

    private static final String FILE = "tk_config";
    private static final String LIVE_SIGN_IN = "liveRoomSignIn";
    private static final String LIVE_WEB_FORM_VERSION = "liveRoomWebFormVersion";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, Boolean def) {
        // A null default is read as false.
        return sp(context).getBoolean(key, def != null && def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean isLiveRoomSignInInfo(Context context) {
        // False until saveLiveRoomSignInInfo has stored a value.
        return getBoolean(context, LIVE_SIGN_IN, false);
    }

    public static void saveLiveRoomSignInInfo(Context context, boolean signedIn) {
        putBoolean(context, LIVE_SIGN_IN, signedIn);
    }

    public static void saveLiveRoomWebFormVersion(Context context, String version) {
        putString(context, LIVE_WEB_FORM_VERSION, version);
    }
}
