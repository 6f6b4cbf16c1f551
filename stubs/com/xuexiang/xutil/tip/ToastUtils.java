// Stand-in for XUtil's ToastUtils (com.github.xuexiangjys:XUtil), under the names the project calls: shows toasts
// on the main thread.
package com.xuexiang.xutil.tip;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xuexiang.xutil.XUtil;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static void show(CharSequence text, int duration) {
        if (text == null) {
            return;
        }
        Runnable r = () -> Toast.makeText(XUtil.getContext(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void a(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void a(int resId) {
        a(XUtil.getContext().getText(resId));
    }

    public static void e(int resId) {
        a(resId);
    }

    public static void f(CharSequence text) {
        a(text);
    }

    public static void toast(CharSequence text) {
        a(text);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }
}
