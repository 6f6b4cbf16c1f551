package com.torretix.zoom_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

import us.zoom.component.businessline.meeting.di.ZmMeetingDIContainer;
import us.zoom.uicommon.activity.ZMBLLaunchingActivity;

/**
 * Joins a zoom lesson through the meeting SDK: the meeting number comes from the "/j/number" part of the
 * lesson url, and the meeting business line's launching screen is shown while its lifecycle manager prepares the
 * meeting and opens the meeting screen.
 */
public class ZoomSdkUtil {
    private static final String TAG = "ZoomSdkUtil";

    /** The business line of the meeting joined last (a released lifecycle manager does not start again). */
    private static ZmMeetingDIContainer meeting;

    /** The business line of the meeting joined last, or null (its meeting screen takes its page controllers from it). */
    public static ZmMeetingDIContainer meeting() {
        return meeting;
    }

    /** Meeting number of a join url (".../j/123456789?pwd=..."), or null when the url names none. */
    static String meetingNumber(String url) {
        if (url == null) return null;
        List<String> segments = Uri.parse(url).getPathSegments();
        int index = segments.indexOf("j");
        if (index < 0 || index + 1 >= segments.size()) return null;
        String number = segments.get(index + 1).trim();
        return number.matches("\\d+") ? number : null;
    }

    /** Joins the meeting of a join url under the given display name. */
    public static void joinMeeting(Context context, String url, String name) {
        String number = meetingNumber(url);
        if (context == null || number == null) {
            Log.w(TAG, "not a meeting url: " + url);
            return;
        }
        Log.i(TAG, "join meeting " + number + " as " + name);
        ZMBLLaunchingActivity.Companion.requestDoingAction(context, ZMBLLaunchingActivity.ACTION_SHOW_PREPARE, null, null);
        // the meeting is prepared once the launching screen is up
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                if (!(activity instanceof ZMBLLaunchingActivity)
                        || !ZMBLLaunchingActivity.ACTION_SHOW_PREPARE.equals(activity.getIntent().getAction())) return;
                app.unregisterActivityLifecycleCallbacks(this);
                if (meeting != null) meeting.getLifecycleMgr().releaseMeeting();
                meeting = new ZmMeetingDIContainer();
                meeting.getLifecycleMgr().initMeeting("join " + number, 1, false);
            }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
