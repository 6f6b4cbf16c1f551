/*
 * Measures and places a dialog whose visible children are a title panel, a button panel and one
 * content or custom panel, stacked top to bottom. onMeasure tries measureDialogPanels first and
 * falls back to the LinearLayoutCompat measurement when the children do not match that set. The
 * title is measured unconstrained, and the button panel is first counted at its minimum height.
 * The content gets the height that is left, leftover space first grows the button panel back
 * toward its natural height, and any remainder goes to the content. onLayout then places the
 * children in order from a start offset chosen by vertical gravity.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import us.zoom.prism.R
import us.zoom.proguard.BackgroundTintHelper
import kotlin.math.max
import kotlin.math.min

class ZMPrismDialogLayout constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayoutCompat(context, attrs) {
    /**
     * The background attributes and setBackgroundResource are both routed through this helper.
     */
    private val backgroundHelper = BackgroundTintHelper(this)

    init {
        backgroundHelper.loadFromAttributes(attrs, 0)
    }

    // Measures the dialog panels; returns false if the children are not the expected panels.
    private fun measureDialogPanels(widthMeasureSpec: Int, heightMeasureSpec: Int): Boolean {
        val childCount: Int = childCount
        var topPanel: View? = null
        var buttonPanel: View? = null
        var contentPanel: View? = null
        // Children marked GONE are skipped. Any other id, or a second content or custom panel,
        // makes the method return false before anything is measured.
        for (i: Int in 0 until childCount) {
            val child: View = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            when (child.id) {
                R.id.topPanel -> topPanel = child
                R.id.buttonPanel -> buttonPanel = child
                R.id.contentPanel, R.id.customPanel -> {
                    if (contentPanel != null) {
                        return false
                    }
                    contentPanel = child
                }
                else -> return false
            }
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val totalPadding: Int = paddingTop + paddingBottom
        // An UNSPECIFIED height spec, so the title panel and the first button pass report their
        // natural height.
        val fullPadding = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        var height: Int = totalPadding
        var childState = 0

        if (topPanel != null) {
            topPanel.measure(widthMeasureSpec, fullPadding)
            height += topPanel.measuredHeight
            childState = View.combineMeasuredStates(childState, topPanel.getMeasuredState())
        }

        var spacingHeight = 0
        var availableHeight = 0
        if (buttonPanel != null) {
            buttonPanel.measure(widthMeasureSpec, fullPadding)
            // Only the button panel's minimum height is counted for now. availableHeight is the
            // extra height it would like; with a measured height of 200 and a minimum of 120, it
            // is 80.
            spacingHeight = minimumHeightOf(buttonPanel)
            availableHeight = buttonPanel.measuredHeight - spacingHeight
            height += spacingHeight
            childState = View.combineMeasuredStates(childState, buttonPanel.measuredState)
        }

        var prePanelHeightDiff = 0

        if (contentPanel != null) {
            // Limit the content panel to the height that is left.
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                // The content is offered whatever height is left after the title, the button
                // minimum and the padding, clamped at 0, using the parent's mode.
                val preferHeight = MeasureSpec.makeMeasureSpec(max(0, heightSize - height), heightMode)
                contentPanel.measure(widthMeasureSpec, preferHeight)
            } else {
                contentPanel.measure(widthMeasureSpec, fullPadding)
            }
            prePanelHeightDiff = contentPanel.measuredHeight
            height += prePanelHeightDiff
            childState = View.combineMeasuredStates(childState, contentPanel.measuredState)
        }

        // Height left after measuring all panels.
        var remainingHeight: Int = heightSize - height

        // Check buttonPanel.
        if (buttonPanel != null) {
            // Excess height is used by button panel first
            height -= spacingHeight
            // Example: heightSize 1000, title 100, button minimum 120 and 80 available, content
            // 500. Height is 720 and 280 remains. The button takes 80 and is measured EXACTLY at
            // 200, and 200 remains for the content.
            val increasedHeight = min(remainingHeight, availableHeight)
            if (increasedHeight > 0) {
                remainingHeight -= increasedHeight
                spacingHeight += increasedHeight
            }
            val preferSpacingHeight =
                MeasureSpec.makeMeasureSpec(spacingHeight, MeasureSpec.EXACTLY)
            buttonPanel.measure(widthMeasureSpec, preferSpacingHeight)
            height += buttonPanel.measuredHeight
            childState = View.combineMeasuredStates(childState, buttonPanel.measuredState)
        }

        // Check contentPanel.
        if (contentPanel != null && remainingHeight > 0) {
            // If we still have remaining height, try to expand contentPanel to take them.
            val preferHeight =
                MeasureSpec.makeMeasureSpec(prePanelHeightDiff + remainingHeight, heightMode)
            contentPanel.measure(widthMeasureSpec, preferHeight)
            childState = View.combineMeasuredStates(childState, contentPanel.measuredState)
            // Height might be updated.
            height -= prePanelHeightDiff
            height += contentPanel.measuredHeight
        }

        // The width is the widest visible child plus horizontal padding. Only the title, content
        // and button panels reach this point, because anything else returned earlier.
        var width = 0

        for (i: Int in 0 until childCount) {
            val child: View = getChildAt(i)
            if (child.visibility != View.GONE) {
                width = max(width, child.measuredWidth)
            }
        }

        setMeasuredDimension(
            View.resolveSizeAndState(paddingLeft + paddingRight + width, widthMeasureSpec, childState),
            View.resolveSizeAndState(height, heightMeasureSpec, 0),
        )

        // Without an exact width, MATCH_PARENT children were measured against the parent's spec,
        // so they are measured again at the width just resolved.
        if (widthMode != MeasureSpec.EXACTLY) {
            forceUniformWidth(childCount, heightMeasureSpec)
        }
        return true
    }

    /**
     * For each visible MATCH_PARENT-width child, lp.height is set to its measured height so that
     * measureChildWithMargins produces an exact height equal to the previous one. The original
     * value is restored afterward so the layout params are left unchanged.
     */
    private fun forceUniformWidth(count: Int, heightMeasureSpec: Int) {
        // Pretend that the linear layout has an exact size.
        val uniformMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
        for (i: Int in 0 until count) {
            val child: View = getChildAt(i)
            if (child.visibility != View.GONE) {
                val lp: LinearLayoutCompat.LayoutParams = child.layoutParams as LinearLayoutCompat.LayoutParams
                if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    val oldHeight: Int = lp.height
                    lp.height = child.measuredHeight
                    // Temporarily force children to reuse their old measured height.
                    measureChildWithMargins(child, uniformMeasureSpec, 0, heightMeasureSpec, 0)
                    lp.height = oldHeight
                }
            }
        }
    }

    private fun setChildFrame(
        child: View,
        left: Int,
        top: Int,
        width: Int,
        height: Int,
    ) {
        // Punch in an exact size for the child
        child.layout(left, top, left + width, top + height)
    }

    /**
     * Children are placed one below another in child order, each at its measured size and offset
     * by its top and bottom margins.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight

        val width = r - l
        val wrapContentWidth = width - paddingRight
        val contentWidth = width - paddingLeft - paddingRight

        val height = measuredHeight
        val childCount = childCount
        val gravity = gravity

        // The start offset uses this layout's measured height against the given bounds. For
        // example, bounds 1000 high with a measured height of 800 and CENTER_VERTICAL start at
        // paddingTop + 100.
        var childTop = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> paddingTop
            Gravity.CENTER_VERTICAL -> paddingTop + (b - t - height) / 2
            Gravity.BOTTOM -> paddingTop + (b - t) - height
            else -> paddingTop
        }

        val horizontalGravity = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK

        for (i: Int in 0 until childCount) {
            val child: View = getChildAt(i) ?: continue
            if (child.visibility == View.GONE) {
                continue
            }

            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            val layoutParams: LinearLayoutCompat.LayoutParams =
                child.layoutParams as LinearLayoutCompat.LayoutParams
            var gravity = layoutParams.gravity
            // A negative value means the child set no gravity, so the layout's own horizontal
            // gravity applies. It is then resolved to LEFT or RIGHT for the current layout
            // direction.
            if (gravity < 0) {
                gravity = horizontalGravity
            }
            val layoutDirection: Int = ViewCompat.getLayoutDirection(this@ZMPrismDialogLayout)
            gravity = GravityCompat.getAbsoluteGravity(gravity, layoutDirection)

            // Example: width 400, padding 16 on each side, child 200 wide. CENTER_HORIZONTAL gives
            // 16 + (368 - 200) / 2 = 100, adjusted by the difference between the left and right
            // margins. RIGHT gives 384 - 200 - rightMargin.
            val leftPos = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.CENTER_HORIZONTAL -> paddingLeft +
                    (contentWidth - childWidth) / 2 +
                    layoutParams.leftMargin -
                    layoutParams.rightMargin

                Gravity.RIGHT -> wrapContentWidth - childWidth - layoutParams.rightMargin
                Gravity.LEFT -> paddingLeft + layoutParams.leftMargin
                else -> paddingLeft + layoutParams.leftMargin
            }

            childTop += layoutParams.topMargin
            setChildFrame(child, leftPos, childTop, childWidth, childHeight)
            childTop += childHeight + layoutParams.bottomMargin
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!measureDialogPanels(widthMeasureSpec, heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Passes the resource to backgroundHelper instead of calling the superclass.
     */
    override fun setBackgroundResource(resId: Int) {
        backgroundHelper.onSetBackgroundResource(resId)
    }

    companion object {
        /**
         * Descends through ViewGroups that have exactly one child until it finds a positive
         * minimum height. It returns 0 when the chain ends without one.
         */
        private fun minimumHeightOf(view: View): Int {
            // The view's own minimum height, or that of its only child.
            val minHeight: Int = ViewCompat.getMinimumHeight(view)
            if (minHeight > 0) {
                return minHeight
            }
            if (view is ViewGroup && view.childCount == 1) {
                return minimumHeightOf(view.getChildAt(0))
            }
            return 0
        }
    }
}
