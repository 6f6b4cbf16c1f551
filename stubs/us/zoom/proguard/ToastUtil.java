// Stand-in for the meeting SDK runtime's us.zoom.proguard.ToastUtil (not available): shows toasts on the main thread.
package us.zoom.proguard;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {}

    public static void show(CharSequence text) { showToast(text, Toast.LENGTH_SHORT); }

    public static void showToast(CharSequence text, int duration) {
        Context ctx = ActivityThread.currentApplication();
        if (ctx == null || text == null) return;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ctx, text, duration).show());
    }

    public static void showToast(int resId, int duration) {
        Context ctx = ActivityThread.currentApplication();
        if (ctx != null) showToast(ctx.getString(resId), duration);
    }

    public static void showToast(CharSequence text) { showToast(text, Toast.LENGTH_SHORT); }

    public static void show(CharSequence text, int duration) { showToast(text, duration); }
}
