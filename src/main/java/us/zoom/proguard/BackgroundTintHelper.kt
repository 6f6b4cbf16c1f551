package us.zoom.proguard

import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources

/** Loads a prism view's background tint from its attributes and sets resource backgrounds without recursing into the view. */
class BackgroundTintHelper(private val view: View) {

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.backgroundTint), defStyleAttr, 0)
        try {
            val resId = a.getResourceId(0, 0)
            val tint = if (resId != 0) AppCompatResources.getColorStateList(view.context, resId) else a.getColorStateList(0)
            if (tint != null) view.backgroundTintList = tint
        } finally {
            a.recycle()
        }
    }

    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) = loadFromAttributes(attrs, defStyleAttr)

    fun setBackgroundResource(resId: Int) {
        val tint = view.backgroundTintList
        view.background = if (resId != 0) AppCompatResources.getDrawable(view.context, resId) else null
        if (tint != null) view.backgroundTintList = tint
    }

    fun onSetBackgroundResource(resId: Int) = setBackgroundResource(resId)
}
