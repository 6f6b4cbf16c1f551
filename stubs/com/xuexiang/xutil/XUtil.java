// Stand-in for XUtil's XUtil (com.github.xuexiangjys:XUtil): the application context (getContext), the tracker of
// started activities (getActivityLifecycleHelper; its b() is still the shrunk name of "finish every open activity"),
// and exiting the app (exitApp).
package com.xuexiang.xutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class XUtil {
    private static Application sApp;
    private static final ActivityTracker TRACKER = new ActivityTracker();

    /** Starts tracking activities; done on first use when not called earlier. A new Application (a new run on a test host) starts afresh. */
    public static synchronized void init(Application app) {
        if (sApp != app) {
            sApp = app;
            TRACKER.activities.clear();
            app.registerActivityLifecycleCallbacks(TRACKER);
        }
    }

    @SuppressLint("PrivateApi")
    private static Application app() {
        if (sApp == null) {
            try {
                init((Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (Exception e) {
                throw new IllegalStateException("no running application", e);
            }
        }
        return sApp;
    }

    /** The application context. */
    public static Context getContext() {
        return app();
    }

    public static ActivityTracker getActivityLifecycleHelper() {
        app();
        return TRACKER;
    }

    /** Exits the app: finishes every open activity. */
    public static void exitApp() {
        getActivityLifecycleHelper().b();
    }

    public static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> activities = new ArrayList<>();

        /** Finishes every open activity. */
        public void b() {
            for (Activity a : new ArrayList<>(activities)) {
                a.finish();
            }
        }

        /** The activity on top, or null. */
        public Activity getCurrentActivity() {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
