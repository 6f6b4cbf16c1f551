// Stand-in for the Sentry crash-report SDK (io.sentry:sentry-android). No report service can be reached, so
// messages go to the log with the user set.
package io.sentry;

import android.util.Log;

import io.sentry.protocol.User;

public final class Sentry {
    private static volatile User user;

    public static void captureMessage(String message) {
        User u = user;
        Log.w("Sentry", (u == null ? "" : "[" + u.id + "] ") + message);
    }

    public static void setUser(User u) {
        user = u;
    }
}
