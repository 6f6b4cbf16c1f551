/*
 * A MaterialRadioButton that hands background resources and text appearances to shared helpers,
 * which load their attributes from the same style the button uses.
 */
package us.zoom.prism.radiobutton

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.radiobutton.MaterialRadioButton
import us.zoom.prism.R
import us.zoom.proguard.BackgroundTintHelper
import us.zoom.proguard.TextAppearanceHelper

class ZMPrismRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismRadioButtonStyle
) : MaterialRadioButton(context, attrs, defStyleAttr) {

    private val backgroundHelper = BackgroundTintHelper(this)

    private val textAppearanceHelper = TextAppearanceHelper(this)

    init {
        backgroundHelper.loadAttributes(attrs, defStyleAttr)

        textAppearanceHelper.loadAttributes(attrs, defStyleAttr)
    }

    /**
     * Skips the superclass, so the helper alone applies the resource.
     */
    override fun setBackgroundResource(resid: Int) {
        backgroundHelper.setBackgroundResource(resid)
    }

    /**
     * The superclass applies the appearance first, and then the helper receives the same id.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        textAppearanceHelper.setTextAppearance(resId)
    }
}
