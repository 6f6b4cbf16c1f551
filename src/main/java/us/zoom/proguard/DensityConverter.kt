package us.zoom.proguard

import android.content.Context
import android.graphics.PorterDuff
import android.util.TypedValue

object DensityConverter {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics) + 0.5f).toInt()

    /** Maps the android:tintMode enum values (3, 5, 9, 14, 15, 16) to their PorterDuff modes. */
    @JvmStatic
    fun parseTintMode(value: Int, defaultMode: PorterDuff.Mode): PorterDuff.Mode = when (value) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> defaultMode
    }

    @JvmStatic
    fun toPorterDuffMode(value: Int, defaultMode: PorterDuff.Mode): PorterDuff.Mode = parseTintMode(value, defaultMode)
}
