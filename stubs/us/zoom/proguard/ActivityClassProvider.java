// Stand-in for the meeting SDK runtime's us.zoom.proguard.ActivityClassProvider (not available): the app's
// root activity is the launcher activity of its package.
package us.zoom.proguard;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;

public final class ActivityClassProvider {
    private ActivityClassProvider() {}

    public static Class<?> getRootActivityClass() {
        Application app = ActivityThread.currentApplication();
        if (app == null) return null;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null || launch.getComponent() == null) return null;
        try {
            return Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
