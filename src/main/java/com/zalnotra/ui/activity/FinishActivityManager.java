/*
 * One shared list of activities: each add first drops destroyed ones, and finishActivity closes
 * every listed activity of an exact class.
 */
package com.zalnotra.ui.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open classroom screens so that those of one kind can be closed together. */
public class FinishActivityManager {
    private static final FinishActivityManager MANAGER = new FinishActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static FinishActivityManager getManager() {
        return MANAGER;
    }

    public void addActivity(Activity activity) {
        activities.removeIf(Activity::isDestroyed);
        activities.add(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy since matches are removed from the list meanwhile; only the exact
        // class matches, not its subclasses.
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass() == cls) {
                activities.remove(a);
                if (!a.isFinishing()) a.finish();
            }
        }
    }
}
