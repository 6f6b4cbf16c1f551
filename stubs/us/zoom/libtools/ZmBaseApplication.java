// Stand-in for the meeting SDK runtime's us.zoom.libtools.ZmBaseApplication (not available): the process's application context.
package us.zoom.libtools;

import android.app.ActivityThread;
import android.content.Context;

public final class ZmBaseApplication {
    private ZmBaseApplication() {}

    public static Context getAppContext() {
        return ActivityThread.currentApplication();
    }

    public static Context a() { return getAppContext(); }

    public static Context getContext() { return getAppContext(); }

    public static Context getInstance() { return getAppContext(); }
}
