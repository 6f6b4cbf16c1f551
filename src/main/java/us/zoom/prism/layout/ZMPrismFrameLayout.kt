package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import us.zoom.proguard.BackgroundTintHelper

/**
 * Frame layout whose background goes through the prism tint helper.
 */
open class ZMPrismFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val prismHelper = BackgroundTintHelper(this)

    init {
        prismHelper.loadFromAttributes(attrs, defStyleAttr)
    }

    override fun setBackgroundResource(resId: Int) {
        prismHelper.setBackgroundResource(resId)
    }
}
