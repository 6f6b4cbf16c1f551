/*
 * One shared instance wraps SPUtils for string keys, using the application context of the first
 * caller.
 */
package com.torretix.online.utils;

import android.content.Context;

/**
 * String flags in the app's SharedPreferences file, read through SPUtils; an unset key reads "".
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private final Context context;

    private SharedPreferencesUtil(Context context) {
        // The application context is kept, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads can't each create an instance.
     */
    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public String getSP(String key) {
        return (String) SPUtils.get(context, key, "");
    }

    public void putSP(String key, String value) {
        SPUtils.put(context, key, value);
    }
}
