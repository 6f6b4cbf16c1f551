/*
 * A static list of weak references to registered activities; finishAll closes each one still alive
 * and not already finishing, then empties the list.
 */
package b.m.b.g;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的页面，退出应用时一起关闭
 */
public class ActivityUtils {

    /**
     * Weak references let finished activities be collected even though they are listed.
     */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void addActivity(Activity activity, Class<?> cls) {
        activities.add(new WeakReference<>(activity));
    }

    public static void finishAll(Activity current) {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
