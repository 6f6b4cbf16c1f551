/*
 * Small view helpers for status bar height, measuring before layout, and starting an activity by
 * class.
 */
package b.m.b.g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ViewUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name; an id of 0 means not found, so the method returns
        // 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 还没布局时先量出自然大小
     */
    public static void measureView(View view) {
        // Size 0 with UNSPECIFIED lets the view report its natural size; read it afterwards from
        // getMeasuredWidth and getMeasuredHeight.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    public static void openActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
