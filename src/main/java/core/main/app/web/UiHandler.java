/*
 * Handler on the main looper, so its work runs on the UI thread.
 */
package core.main.app.web;

import android.os.Handler;
import android.os.Looper;

import com.main.edudemo2.web.WebActivity;

/**
 * 界面线程的 Handler
 */
public class UiHandler extends Handler {

    public UiHandler(WebActivity activity) {
        super(Looper.getMainLooper());
    }
}
