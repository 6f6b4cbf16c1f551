/*
 * A checked text view with Prism styling. A background tint helper and a text appearance helper
 * both read the same attributes and default style at construction. Each helper is then told again
 * when the background resource or text appearance changes, so it stays in step with later calls.
 * Font weight goes through a shared static helper that keeps no state in this view.
 */
package us.zoom.prism.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import us.zoom.prism.R
import us.zoom.proguard.BackgroundTintHelper
import us.zoom.proguard.FontWeightHelper
import us.zoom.proguard.TextAppearanceHelper

public class ZMPrismCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismCheckedTextStyle
) :
    AppCompatCheckedTextView(context, attrs, defStyleAttr), ZMPrismText {

    /**
     * Both helpers are declared above the init block, so they already exist when init loads
     * attributes.
     */
    private val backgroundHelper = BackgroundTintHelper(this)
    private val textAppearanceHelper = TextAppearanceHelper(this)

    init {
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr)
        textAppearanceHelper.loadFromAttributes(attrs, defStyleAttr)
    }

    /**
     * super is not called here, so this helper alone applies the new background resource.
     */
    public override fun setBackgroundResource(resId: Int) {
        backgroundHelper.onSetBackgroundResource(resId)
    }

    /**
     * @param fontWeight font weight, e.g. [ZMPrismText.WEIGHT_REGULAR], [ZMPrismText.WEIGHT_MEDIUM],
     * [ZMPrismText.WEIGHT_SEMIBOLD] or [ZMPrismText.WEIGHT_BOLD].
     */
    public override fun setFontWeight(@ZMPrismText.FontWeight fontWeight: Int) {
        FontWeightHelper.applyFontWeight(this, fontWeight)
    }

    public override fun setTextAppearance(resId: Int) {
        // super runs first so the helper acts after the framework has applied the appearance.
        super.setTextAppearance(resId)
        textAppearanceHelper.onSetTextAppearance(resId)
    }
}
