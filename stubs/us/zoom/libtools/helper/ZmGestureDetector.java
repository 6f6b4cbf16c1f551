// Stand-in for the meeting SDK runtime's us.zoom.libtools.helper.ZmGestureDetector (not available):
// a gesture detector whose listener can be set after creation, handing on to android.view.GestureDetector.
package us.zoom.libtools.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ZmGestureDetector {
    private final Context context;
    private GestureDetector detector;

    public ZmGestureDetector(Context context) {
        this.context = context;
    }

    public void setOnGestureListener(GestureDetector.OnGestureListener listener) {
        detector = listener == null ? null : new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector != null && detector.onTouchEvent(event);
    }
}
