package us.zoom.uicommon.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A titled group of setting rows, laid out vertically.
 */
open class ZMSettingsCategory @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
