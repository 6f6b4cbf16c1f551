package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Icon of a menu row: a drawable resource and the text read out for it. */
data class MenuIcon(val resId: Int, val contentDescription: CharSequence? = null) {
    fun toDrawable(context: Context): Drawable? = if (resId != 0) AppCompatResources.getDrawable(context, resId) else null
}
