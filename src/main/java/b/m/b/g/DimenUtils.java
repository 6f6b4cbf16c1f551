/*
 * Converts dp to pixels with rounding: 10dp at density 2.75 gives 28.
 */
package b.m.b.g;

import android.content.Context;

public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
