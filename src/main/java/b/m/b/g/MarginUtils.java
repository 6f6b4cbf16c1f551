/*
 * Writes a top and left margin into a view's layout params, then reapplies them.
 */
package b.m.b.g;

import android.view.View;
import android.view.ViewGroup;

public class MarginUtils {

    /**
     * 设置上边距和左边距
     */
    public static void setMargins(View view, int top, int left) {
        // The params must be MarginLayoutParams, or this cast throws ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin = top;
        lp.leftMargin = left;
        view.setLayoutParams(lp);
    }
}
