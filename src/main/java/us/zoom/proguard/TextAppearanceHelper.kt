/*
 * Reads android:textFontWeight from a TextView's text appearance and from its own attributes, and
 * passes any positive weight to FontWeightHelper. loadFromAttributes applies the appearance's
 * weight first and a weight set directly on the view second, so the direct weight is applied last.
 * loadAttributes, setTextAppearance and applyTextAppearance all just forward.
 */
package us.zoom.proguard

import android.util.AttributeSet
import android.widget.TextView

/** Applies the font weight that a prism text appearance carries (android:textFontWeight). */
open class TextAppearanceHelper(protected val view: TextView) {

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textAppearance), defStyleAttr, 0)
        // The appearance id is read and the array recycled before onSetTextAppearance opens its
        // own array on that style.
        val appearance = a.getResourceId(0, 0)
        a.recycle()
        if (appearance != 0) onSetTextAppearance(appearance)
        val b = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textFontWeight), defStyleAttr, 0)
        // -1 marks a missing attribute. A weight of 0 or less is skipped, which keeps whatever the
        // appearance set.
        val weight = b.getInt(0, -1)
        b.recycle()
        if (weight > 0) FontWeightHelper.applyFontWeight(view, weight)
    }

    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) = loadFromAttributes(attrs, defStyleAttr)

    fun onSetTextAppearance(resId: Int) {
        // The weight is resolved from the style resource itself, with no attribute set or theme
        // default involved.
        val a = view.context.obtainStyledAttributes(resId, intArrayOf(android.R.attr.textFontWeight))
        val weight = a.getInt(0, -1)
        a.recycle()
        if (weight > 0) FontWeightHelper.applyFontWeight(view, weight)
    }

    fun setTextAppearance(resId: Int) = onSetTextAppearance(resId)

    fun applyTextAppearance(resId: Int) = onSetTextAppearance(resId)
}
