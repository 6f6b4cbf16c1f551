// Stand-in for XUtil's ActivityUtils (com.github.xuexiangjys:XUtil), under the one-letter names the project calls:
// starts activities from the top activity (or the application context).
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public class ActivityUtils {
    private static void start(Intent intent) {
        Activity top = XUtil.getActivityLifecycleHelper().getCurrentActivity();
        Context context = top != null ? top : XUtil.getContext();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void b(Class<?> cls) {
        start(new Intent(XUtil.getContext(), cls));
    }

    public static void d(Class<?> cls) {
        b(cls);
    }

    public static void e(Class<?> cls, String key, String value) {
        start(new Intent(XUtil.getContext(), cls).putExtra(key, value));
    }
}
