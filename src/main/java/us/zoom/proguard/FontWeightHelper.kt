package us.zoom.proguard

import android.graphics.Typeface
import android.widget.TextView

object FontWeightHelper {
    @JvmStatic
    fun applyFontWeight(view: TextView, weight: Int) {
        val italic = view.typeface?.isItalic ?: false
        view.typeface = Typeface.create(view.typeface, weight.coerceIn(1, 1000), italic)
    }
}
