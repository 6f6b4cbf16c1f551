package us.zoom.proguard

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/** Resolves colors and drawables of the prism theme from resources and styled attributes. */
class ColorResolverFactory private constructor() {

    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
        if (!array.hasValue(index)) return null
        val resId = array.getResourceId(index, 0)
        if (resId != 0) getColorStateListForRes(context, resId)?.let { return it }
        return array.getColorStateList(index)
    }

    fun getColorStateListForRes(context: Context, resId: Int): ColorStateList? =
        if (resId == 0) null else AppCompatResources.getColorStateList(context, resId)

    fun getDefaultColorStateList(context: Context, resId: Int): ColorStateList? = getColorStateListForRes(context, resId)

    fun resolveColor(context: Context, array: TypedArray, index: Int, defaultResId: Int): Int =
        getColorStateList(context, array, index)?.defaultColor ?: getColor(context, defaultResId)

    companion object {
        private val instance = ColorResolverFactory()

        @JvmStatic fun getInstance(): ColorResolverFactory = instance
        @JvmStatic fun getResolver(): ColorResolverFactory = instance
        @JvmStatic fun create(): ColorResolverFactory = instance
    }
}
