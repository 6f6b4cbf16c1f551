/*
 * Opens the system screen-capture consent screen. The user's answer returns through the activity's
 * result callback under the given request code.
 */
package core.capture.util;

import android.app.Activity;
import android.content.Context;
import android.media.projection.MediaProjectionManager;

/**
 * 申请录屏（屏幕共享）权限，结果回到 onActivityResult(requestCode)
 */
public class CapturePermission {

    public static void request(Activity activity, int requestCode) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Without the service nothing starts, and no result ever arrives.
        if (manager != null) {
            activity.startActivityForResult(manager.createScreenCaptureIntent(), requestCode);
        }
    }
}
