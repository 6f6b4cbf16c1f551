// Stand-in for AndroidAutoSize's (me.jessyan:autosize, not on Maven Central) AutoSizeCompat.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    /**
     * The stand-in's AutoSizeConfig carries no design width, so the system density stays as it is.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
