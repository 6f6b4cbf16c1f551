package us.zoom.proguard

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable

object DialogBackgroundFactory {
    @JvmStatic
    fun createInsetBackground(drawable: Drawable, insets: Rect): InsetDrawable =
        InsetDrawable(drawable, insets.left, insets.top, insets.right, insets.bottom)
}
