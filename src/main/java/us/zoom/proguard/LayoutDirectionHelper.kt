package us.zoom.proguard

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView

object LayoutDirectionHelper {
    @JvmStatic
    fun isRtl(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** Sets the drawable as background, keeping the view's padding. */
    @JvmStatic
    fun applyBackground(view: View, drawable: Drawable?) {
        val start = view.paddingStart; val top = view.paddingTop; val end = view.paddingEnd; val bottom = view.paddingBottom
        view.background = drawable
        view.setPaddingRelative(start, top, end, bottom)
    }

    /** Sets a text size given in pixels. */
    @JvmStatic
    fun applyTextSize(view: TextView, sizePx: Float) = view.applyTextSize(sizePx)
}

fun TextView.applyTextSize(sizePx: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
}
