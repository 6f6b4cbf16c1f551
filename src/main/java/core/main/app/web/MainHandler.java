/*
 * Handler on the main looper, so its messages run on the UI thread.
 */
package core.main.app.web;

import android.os.Handler;
import android.os.Looper;

import com.main.edudemo2.web.WebActivity;

/**
 * 主线程的 Handler
 */
public class MainHandler extends Handler {

    public MainHandler(WebActivity activity) {
        super(Looper.getMainLooper());
    }
}
