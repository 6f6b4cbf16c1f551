/*
 * A GradientDrawable that prism buttons, menus and dialogs style through attributes or setters:
 * fill color, a stroke and per-corner radii. fillColor remembers the last solid color, or a state
 * list's default color, so callers can read it back. setFillColor(ColorStateList) also hands the
 * full state list to the drawable. The elevation value and the overlay context are only stored;
 * the overlay context decides the stroke width.
 */
package us.zoom.proguard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources

/** Rounded, filled and stroked background of prism buttons, menus and dialogs. */
class PrismButtonBackground() : GradientDrawable() {
    private var overlayContext: Context? = null
    private var elevation = 0f

    var fillColor: Int = 0
        set(value) {
            field = value
            setColor(value)
        }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : this() {
        // Index 0 of the attribute array is radius and index 1 is backgroundTint. A tint given as
        // a resource id is loaded through AppCompat; any other tint is read as a raw color state
        // list. A missing tint leaves the fill unset.
        val a = context.obtainStyledAttributes(
            attrs, intArrayOf(android.R.attr.radius, android.R.attr.backgroundTint), defStyleAttr, defStyleRes
        )
        val resId = a.getResourceId(1, 0)
        (if (resId != 0) AppCompatResources.getColorStateList(context, resId) else a.getColorStateList(1))?.let { setFillColor(it) }
        cornerRadius = a.getDimension(0, 0f)
        a.recycle()
    }

    fun setFillColor(colors: ColorStateList?) {
        colors?.let { fillColor = it.defaultColor }
        setColor(colors)
    }

    fun setStrokeColor(color: Int) {
        // With no overlay context the stroke is 1 px. After initializeElevationOverlay it is 1 dp
        // converted to pixels for that context.
        val width = overlayContext?.let { DensityConverter.dpToPx(it, 1f) } ?: 1
        setStroke(width, color)
    }

    fun setCornerRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        setCornerRadii(topLeft, topRight, bottomRight, bottomLeft)
    }

    fun setCornerRadii(topLeft: Number, topRight: Number, bottomRight: Number, bottomLeft: Number) {
        val a = topLeft.toFloat(); val b = topRight.toFloat(); val c = bottomRight.toFloat(); val d = bottomLeft.toFloat()
        // GradientDrawable needs an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left, so each value appears twice. For example, (8, 8,
        // 0, 0) rounds only the two top corners by 8.
        cornerRadii = floatArrayOf(a, a, b, b, c, c, d, d)
    }

    fun setElevation(elevation: Float) {
        this.elevation = elevation
    }

    fun initializeElevationOverlay(context: Context) {
        overlayContext = context
    }
}
