/*
 * Lays out dialog buttons in a row and switches to a vertical stack when they do not fit the
 * offered width. Everything starts in onMeasure. It first unstacks if the width grew, then
 * measures a row with an AT_MOST width so that overflow can be detected. It stacks and measures
 * again when needed, and finally derives a minimum height from the first visible button.
 * setStacked keeps orientation, gravity, spacer visibility and child order in step with the
 * stacked flag.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.view.ViewCompat
import us.zoom.prism.R
import us.zoom.prism.layout.ZMPrismLinearLayout

internal class ZMPrismDialogButtonLayout constructor(
    context: Context,
    attrs: AttributeSet?,
) : ZMPrismLinearLayout(context, attrs) {
    private var stacked = false
    /**
     * Starts at -1 so the first measure pass always counts as a width increase.
     */
    private var lastMeasuredWidth = -1

    init {
        if (orientation == VERTICAL) {
            setStacked(true)
        }
    }

    /**
     * Returns the index of the first VISIBLE child at or after from, or -1. When from is at or
     * past childCount, repeat runs zero times and the result is -1.
     */
    private fun findVisibleChild(from: Int): Int {
        val childCount = childCount
        repeat(childCount - from) { index ->
            val i = index + from
            if (getChildAt(i).visibility == VISIBLE) return i
        }
        return -1
    }

    /**
     * Does nothing when the state is unchanged, which keeps the child-order reversal below from
     * running twice.
     */
    private fun setStacked(isStacked: Boolean) {
        if (this.stacked != isStacked) {
            this.stacked = isStacked
            orientation = if (isStacked) {
                VERTICAL
            } else {
                HORIZONTAL
            }
            gravity = if (isStacked) {
                Gravity.END
            } else {
                Gravity.BOTTOM
            }
            val child = findViewById<View?>(R.id.spacer)
            child?.visibility = if (isStacked) GONE else INVISIBLE
            // Reverses the child order. With children [A,B,C], B moves to the end giving [A,C,B],
            // then A moves giving [C,B,A]. Toggling the state back reverses the order again and
            // restores it.
            for (i in childCount - 2 downTo 0) {
                bringChildToFront(getChildAt(i))
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // A stacked layout gets another chance at a row only when it is offered more width than in
        // the last pass.
        if (measuredWidth > lastMeasuredWidth && stacked) {
            // Stacked during the last pass, try non-stacked for this measurement.
            setStacked(false)
        }
        lastMeasuredWidth = measuredWidth

        var doMeasure = false

        // An EXACTLY spec never yields MEASURED_STATE_TOO_SMALL, so the row is measured AT_MOST to
        // detect overflow. doMeasure forces a final pass with the real spec.
        val initialWidthMeasureSpec: Int =
            if (!stacked && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                doMeasure = true
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST)
            } else {
                widthMeasureSpec
            }

        super.onMeasure(initialWidthMeasureSpec, heightMeasureSpec)

        // Stack the buttons if they don't fit side by side.
        if (!stacked && (getMeasuredWidthAndState() and MEASURED_STATE_MASK) == MEASURED_STATE_TOO_SMALL) {
            setStacked(true)
            doMeasure = true
        }

        if (doMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        var minHeight = 0
        val firstVisible = findVisibleChild(0)
        if (firstVisible >= 0) {
            val firstButton = getChildAt(firstVisible)
            val firstParams = firstButton.layoutParams as ZMPrismLinearLayout.LayoutParams
            minHeight = paddingTop + firstButton.measuredHeight +
                firstParams.topMargin + firstParams.bottomMargin
            if (stacked) {
                val secondVisible = findVisibleChild(firstVisible + 1)
                if (secondVisible >= 0) {
                    // Adds the stacked spacing, 16dp converted to pixels (32 px at density 2.0),
                    // plus the second visible button's top padding.
                    minHeight += (stackedSpacingDp * resources.displayMetrics.density).toInt() +
                        getChildAt(secondVisible).paddingTop
                }
            } else {
                minHeight += getPaddingBottom()
            }
        }
        if (ViewCompat.getMinimumHeight(this) != minHeight) {
            minimumHeight = minHeight
            // A spec equal to 0 is UNSPECIFIED with size 0. Only in that case is the layout
            // measured again so that the new minimum height is applied.
            if (heightMeasureSpec == 0) {
                // Trigger another measure pass.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    companion object {
        private const val stackedSpacingDp: Int = 16
    }
}
