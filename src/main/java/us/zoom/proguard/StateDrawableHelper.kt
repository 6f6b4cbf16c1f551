package us.zoom.proguard

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

object StateDrawableHelper {
    /** The content drawable with a pressed-state ripple of the given color. */
    @JvmStatic
    fun create(pressedColor: Int, content: Drawable?, mask: Drawable?): Drawable =
        RippleDrawable(ColorStateList.valueOf(pressedColor), content, mask)
}
