// Stand-in for XUI's ViewUtils (com.github.xuexiangjys:XUI).
package com.xuexiang.xui.utils;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {
    /** Where a view lies on the screen. */
    public static Rect calculateViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
