/*
 * A MaterialSwitch that hands background resources and text appearances to shared helpers, which
 * first load their own attributes from the same style as the switch. Once the helpers have loaded,
 * a null on or off text is replaced with an empty string.
 */
package us.zoom.prism.prismswitch

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.materialswitch.MaterialSwitch
import us.zoom.prism.R
import us.zoom.proguard.BackgroundTintHelper
import us.zoom.proguard.TextAppearanceHelper

class ZMPrismSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismSwitchStyle
) : MaterialSwitch(context, attrs, defStyleAttr) {

    private val backgroundHelper = BackgroundTintHelper(this)

    private val textAppearanceHelper = TextAppearanceHelper(this)

    init {
        backgroundHelper.loadAttributes(attrs, defStyleAttr)

        textAppearanceHelper.loadAttributes(attrs, defStyleAttr)

        // Only null texts are replaced, so on and off texts set in XML or by the style are kept.
        if (textOn == null) {
            textOn = ""
        }
        if (textOff == null) {
            textOff = ""
        }
    }

    /**
     * The superclass is not called here, so the helper alone decides how the resource is applied.
     */
    override fun setBackgroundResource(resid: Int) {
        backgroundHelper.setBackgroundResource(resid)
    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        textAppearanceHelper.setTextAppearance(resId)
    }
}
