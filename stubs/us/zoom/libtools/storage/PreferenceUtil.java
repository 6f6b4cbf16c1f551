// Stand-in for the meeting SDK runtime's us.zoom.libtools.storage.PreferenceUtil (not available): values in the
// app's shared preferences.
package us.zoom.libtools.storage;

import android.app.ActivityThread;
import android.content.Context;

public final class PreferenceUtil {
    private static final String FILE = "zm_preferences";

    private PreferenceUtil() {}

    public static String readStringValue(String key, String defValue) {
        Context ctx = ActivityThread.currentApplication();
        return ctx == null ? defValue : ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean readBooleanValue(String key, boolean defValue) {
        Context ctx = ActivityThread.currentApplication();
        return ctx == null ? defValue : ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void saveBooleanValue(String key, boolean value) {
        Context ctx = ActivityThread.currentApplication();
        if (ctx != null) ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void initialize(Context context) {
        context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
