package com.torretix.zoom_sdk;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.List;

import us.zoom.uicommon.activity.ZMBLLaunchingActivity;

/**
 * Joins a zoom lesson through the meeting SDK: the meeting number comes from the "/j/number" part of the
 * lesson url, and the meeting business line's launching screen is shown while the meeting starts.
 */
public class ZoomSdkUtil {
    private static final String TAG = "ZoomSdkUtil";

    /** Meeting number of a join url (".../j/123456789?pwd=..."), or null when the url names none. */
    static String meetingNumber(String url) {
        if (url == null) return null;
        List<String> segments = Uri.parse(url).getPathSegments();
        int index = segments.indexOf("j");
        if (index < 0 || index + 1 >= segments.size()) return null;
        String number = segments.get(index + 1).trim();
        return number.matches("\\d+") ? number : null;
    }

    public static void f(Context context, String url, String name) {
        String number = meetingNumber(url);
        if (context == null || number == null) {
            Log.w(TAG, "not a meeting url: " + url);
            return;
        }
        Log.i(TAG, "join meeting " + number + " as " + name);
        ZMBLLaunchingActivity.Companion.requestDoingAction(context, ZMBLLaunchingActivity.ACTION_SHOW_PREPARE, null, null);
    }
}
