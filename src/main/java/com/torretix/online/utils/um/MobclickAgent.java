package com.torretix.online.utils.um;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * App statistics (page views, events, the signed-in user). No statistics service is reachable, so
 * once enabled (after the privacy consent, see CommonApp) the records go to the log.
 */
public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean enabled;

    private MobclickAgent() {
    }

    public static void setEnabled(boolean enabled) {
        MobclickAgent.enabled = enabled;
    }

    private static void record(String what) {
        if (enabled) {
            Log.d(TAG, what);
        }
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record("event " + eventId + " " + map);
    }

    public static void onPageStart(String page) {
        record("page start " + page);
    }

    public static void onPageEnd(String page) {
        record("page end " + page);
    }

    public static void onResume(Context context) {
        record("resume");
    }

    public static void onPause(Context context) {
        record("pause");
    }

    public static void onProfileSignIn(String userId) {
        record("sign in " + userId);
    }

    public static void onProfileSignOff() {
        record("sign off");
    }
}
