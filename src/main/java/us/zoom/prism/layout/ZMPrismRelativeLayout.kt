/*
 * Does for RelativeLayout what the linear variant does for LinearLayout. A BackgroundTintHelper is
 * loaded from the XML attributes and handles every setBackgroundResource call, and
 * AccessibilityHelper adjusts the node after the platform fills it. Children always get the nested
 * LayoutParams, so accessibilityOrder can come from XML or be copied from another instance of that
 * type.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RelativeLayout
import us.zoom.prism.R
import us.zoom.proguard.AccessibilityHelper
import us.zoom.proguard.BackgroundTintHelper
import us.zoom.proguard.PrismAccessibilityOrder

open class ZMPrismRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    /**
     * Declared before init, since initializers and init blocks run in order and loadFromAttributes
     * needs this already set.
     */
    private val prismHelper = BackgroundTintHelper(this)

    init {
        prismHelper.loadFromAttributes(
            attrs,
            defStyleAttr
        )
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(this.context, attrs)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Called after super, so it sees the node the platform has already populated.
        AccessibilityHelper.onInitializeAccessibilityNodeInfo(this, info)
    }

    override fun setBackgroundResource(resId: Int) {
        this.prismHelper.setBackgroundResource(resId)
    }

    /**
     * The smart cast in each branch picks a different constructor. The nested type keeps its
     * accessibilityOrder, and a RelativeLayout param keeps its positioning rules. A margin param
     * keeps its margins, and any other param keeps only its size. All but the first branch reset
     * the order to 0.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams {
        when (lp) {
            is LayoutParams -> {
                return LayoutParams(lp)
            }
            is RelativeLayout.LayoutParams -> {
                return LayoutParams(lp)
            }
            is MarginLayoutParams -> {
                return LayoutParams(lp)
            }
            else -> {
                return LayoutParams(lp)
            }
        }
    }

    /**
     * Children wrap in both directions whatever layout is used, unlike the linear variant.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    class LayoutParams : RelativeLayout.LayoutParams, PrismAccessibilityOrder {

        companion object {

            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT

            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        /**
         * @see [R.styleable.ZMPrismRelativeLayout_Layout_prismAccessibilityOrder]
         */
        override var accessibilityOrder: Int = 0

        constructor(
            context: Context,
            set: AttributeSet?
        ) : super(
            context,
            set
        ) {
            // A missing prismAccessibilityOrder gives 0, and the array is recycled right after the
            // read.
            val array = context.obtainStyledAttributes(
                set,
                R.styleable.ZMPrismRelativeLayout_Layout
            )
            this.accessibilityOrder = array.getInt(
                R.styleable.ZMPrismRelativeLayout_Layout_prismAccessibilityOrder,
                0
            )
            array.recycle()
        }

        constructor(
            width: Int,
            height: Int
        ) : super(
            width,
            height
        )

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: RelativeLayout.LayoutParams) : super(source)

        /**
         * The other constructors leave accessibilityOrder at its default of 0.
         */
        constructor(source: LayoutParams) : super(source) {
            this.accessibilityOrder = source.accessibilityOrder
        }
    }
}
