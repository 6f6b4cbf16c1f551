/*
 * Gives the spoken state text of a checkable view. A strategy, if one is set, answers first.
 * Otherwise the text is Material's checkbox checked or unchecked string, read from the view's
 * resources. The attribute and style constructor parameters are not read.
 */
package us.zoom.proguard

import android.util.AttributeSet
import android.view.View

/** Text read out for a checkable view's state; a strategy may replace the defaults. */
class StateDescriptionHelper(private val view: View, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
    /**
     * Null means the defaults apply, so setStrategy(null) brings them back.
     */
    private var strategy: StateDescriptionStrategy? = null

    fun setStrategy(strategy: StateDescriptionStrategy?) {
        this.strategy = strategy
    }

    fun getStateDescription(checked: Boolean): CharSequence {
        strategy?.let { return it.getStateDescription(checked) }
        val res = if (checked) com.google.android.material.R.string.mtrl_checkbox_state_description_checked
        else com.google.android.material.R.string.mtrl_checkbox_state_description_unchecked
        return view.resources.getString(res)
    }
}

/**
 * A fun interface, so a Kotlin lambda can serve as the strategy.
 */
fun interface StateDescriptionStrategy {
    fun getStateDescription(checked: Boolean): CharSequence
}
