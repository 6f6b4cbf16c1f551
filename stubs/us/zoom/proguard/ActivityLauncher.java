// Stand-in for the meeting SDK runtime's us.zoom.proguard.ActivityLauncher (not available): starts an
// activity, logging instead of crashing when no activity answers the intent.
package us.zoom.proguard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class ActivityLauncher {
    private ActivityLauncher() {}

    public static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w("ActivityLauncher", "startActivity failed: " + intent, e);
            return false;
        }
    }

    public static boolean startActivityForResult(android.app.Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w("ActivityLauncher", "startActivityForResult failed: " + intent, e);
            return false;
        }
    }
}
