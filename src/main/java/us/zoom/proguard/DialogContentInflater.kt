package us.zoom.proguard

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper

/** Wraps a context in the prism style when the caller's theme gives none through defStyleAttr. */
object DialogContentInflater {
    @JvmStatic
    fun wrap(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context {
        if (defStyleRes == 0) return context
        if (defStyleAttr != 0) {
            val value = android.util.TypedValue()
            if (context.theme.resolveAttribute(defStyleAttr, value, true)) return context
        }
        return ContextThemeWrapper(context, defStyleRes)
    }

    @JvmStatic
    fun wrapContext(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context =
        wrap(context, attrs, defStyleAttr, defStyleRes)
}
