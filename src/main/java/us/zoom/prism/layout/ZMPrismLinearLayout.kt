/*
 * Gives a LinearLayout a BackgroundTintHelper that reads the view's XML attributes and handles
 * every setBackgroundResource call, and lets AccessibilityHelper adjust the accessibility node
 * after the platform fills it. Each layout-params factory returns the nested LayoutParams, so
 * every child carries an accessibilityOrder that is read from XML or copied from another instance
 * of that type. The helper has to exist before the init block hands it the attributes.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import us.zoom.prism.R
import us.zoom.proguard.AccessibilityHelper
import us.zoom.proguard.BackgroundTintHelper
import us.zoom.proguard.PrismAccessibilityOrder

open class ZMPrismLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    /**
     * Must stay above the init block, because Kotlin runs property initializers and init blocks in
     * source order; placed lower, it would still be null when loadFromAttributes runs.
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
        // Runs after super, so the helper works on a node the platform has already filled.
        AccessibilityHelper.onInitializeAccessibilityNodeInfo(this, info)
    }

    override fun setBackgroundResource(resId: Int) {
        this.prismHelper.setBackgroundResource(resId)
    }

    /**
     * Smart casts choose the constructor overload. The nested type goes to the copy constructor
     * that keeps accessibilityOrder, and a LinearLayout param keeps its weight and gravity. A
     * margin param keeps its margins, and anything else keeps only width and height. Every case
     * except the first starts with accessibilityOrder 0.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams {
        when (lp) {
            is LayoutParams -> {
                return LayoutParams(lp)
            }
            is LinearLayout.LayoutParams -> {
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

    override fun generateDefaultLayoutParams(): LayoutParams {
        // These match the platform defaults: in a horizontal layout a child wraps both ways, and
        // in a vertical one it fills the width and wraps its height.
        return if (orientation == HORIZONTAL) {
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        } else {
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    class LayoutParams : LinearLayout.LayoutParams, PrismAccessibilityOrder {

        companion object {

            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT

            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        /**
         * @see [R.styleable.ZMPrismLinearLayout_Layout_prismAccessibilityOrder]
         */
        override var accessibilityOrder: Int = 0

        constructor(
            context: Context,
            set: AttributeSet?
        ) : super(
            context,
            set
        ) {
            // A missing prismAccessibilityOrder attribute gives 0, and the TypedArray is recycled
            // once the value has been read.
            val array = context.obtainStyledAttributes(
                set,
                R.styleable.ZMPrismLinearLayout_Layout
            )
            this.accessibilityOrder = array.getInt(
                R.styleable.ZMPrismLinearLayout_Layout_prismAccessibilityOrder,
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

        constructor(
            width: Int,
            height: Int,
            weight: Float
        ) : super(
            width,
            height,
            weight
        )

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: LinearLayout.LayoutParams) : super(source)

        /**
         * Only this overload copies accessibilityOrder.
         */
        constructor(source: LayoutParams) : super(source) {
            this.accessibilityOrder = source.accessibilityOrder
        }
    }
}
