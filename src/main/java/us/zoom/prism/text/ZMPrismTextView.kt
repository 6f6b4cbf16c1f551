/*
 * The Prism text view. The context is wrapped by DialogContentInflater.wrapContext with the attrs,
 * the default style attribute and the ZMPrismTextView style before the superclass builds from it.
 * Two helpers created in this class read the same attributes at construction. Background and
 * compound drawable calls are then routed to those helpers instead of the framework, and text
 * appearance changes reach the text helper after super has applied them. Font weight is set
 * through a shared static helper.
 */
package us.zoom.prism.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import us.zoom.prism.R
import us.zoom.proguard.BackgroundTintHelper
import us.zoom.proguard.DialogContentInflater
import us.zoom.proguard.FontWeightHelper
import us.zoom.proguard.PrismTextHelper

/**
 * Prism standard widget [android.widget.TextView]
 * We open up [android.widget.TextView] standard and adapt Prism UI design via this class
 *
 * - Support [setFontWeight] to customize the typeface weight
 *
 * - Support [setCompoundDrawablesRelativeWithIntrinsicBounds]
 *
 */
public open class ZMPrismTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismTextViewStyle
) : AppCompatTextView(DialogContentInflater.wrapContext(context, attrs, defStyleAttr, R.style.ZMPrismTextView),
    attrs, defStyleAttr
), ZMPrismText {

    /**
     * Declared before init, so both helpers are built by the time init asks them to load
     * attributes.
     */
    private val backgroundHelper = BackgroundTintHelper(this)
    private val textHelper = PrismTextHelper(this)

    init {
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr)
        textHelper.loadFromAttributes(attrs, defStyleAttr)
    }

    /**
     * super is skipped, so the background helper alone applies the new resource.
     */
    public override fun setBackgroundResource(resId: Int) {
        backgroundHelper.onSetBackgroundResource(resId)
    }

    /**
     * Relative version: start and end follow the layout direction. The ids are passed unchanged to
     * the text helper, and super is not called.
     */
    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Int,
        top: Int,
        end: Int,
        bottom: Int,
    ) {
        textHelper.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }

    /**
     * Absolute version: left and right stay fixed whatever the layout direction. This is also
     * handled only by the text helper.
     */
    public override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        textHelper.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    /**
     * @param fontWeight font weight, e.g. [ZMPrismText.WEIGHT_REGULAR], [ZMPrismText.WEIGHT_MEDIUM],
     * [ZMPrismText.WEIGHT_SEMIBOLD] or [ZMPrismText.WEIGHT_BOLD].
     */
    public override fun setFontWeight(@ZMPrismText.FontWeight fontWeight: Int) {
        // The weight is expected to be one of the ZMPrismText constants, 400 to 700 in steps of
        // 100, and is applied by the static helper.
        FontWeightHelper.applyFontWeight(this, fontWeight)
    }

    public override fun setTextAppearance(resId: Int) {
        // super runs first so the helper sees the appearance the framework has already applied.
        super.setTextAppearance(resId)
        textHelper.onSetTextAppearance(resId)
    }
}
