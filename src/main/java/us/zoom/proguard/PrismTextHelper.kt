/*
 * Adds compound drawable setters to TextAppearanceHelper that take resource ids. Each id is loaded
 * through AppCompat, and the drawables are set on the wrapped TextView at their intrinsic bounds.
 */
package us.zoom.proguard

import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources

/** Text helper of prism text views: text appearance weight plus drawables loaded through AppCompat. */
class PrismTextHelper(view: TextView) : TextAppearanceHelper(view) {

    /**
     * An id of 0 means no drawable on that side. It gives null instead of a resource lookup.
     */
    private fun load(resId: Int) = if (resId != 0) AppCompatResources.getDrawable(view.context, resId) else null

    fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Int, top: Int, end: Int, bottom: Int) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(load(start), load(top), load(end), load(bottom))
    }

    fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        view.setCompoundDrawablesWithIntrinsicBounds(load(left), load(top), load(right), load(bottom))
    }
}
