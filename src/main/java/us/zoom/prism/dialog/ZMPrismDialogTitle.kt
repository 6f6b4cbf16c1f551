/*
 * Shows a dialog title that stays on one line when it fits and otherwise switches to at most two
 * lines. In that case it can also use a smaller text size read from the prismMultiLineTextSize
 * attribute. The switch happens after the normal measure pass, followed by a second pass with the
 * new settings.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.Px
import us.zoom.prism.R
import us.zoom.prism.text.ZMPrismTextView

internal class ZMPrismDialogTitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ZMPrismTextView(context, attrs) {
    @Px
    private val multiLineTextSize: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismDialogTitle, 0, 0)
        // A value of 0 means the attribute is unset, and the text size is then left as it is.
        multiLineTextSize = a.getDimensionPixelSize(R.styleable.ZMPrismDialogTitle_prismMultiLineTextSize, 0)
        a.recycle()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        layout?.let { layout ->
            val lineCount = layout.lineCount
            if (lineCount > 0) {
                // Only an ellipsis on the last line triggers the switch. Once isSingleLine is
                // false and maxLines is 2, later passes measure under those settings as well.
                if (layout.getEllipsisCount(lineCount - 1) > 0) {
                    isSingleLine = false
                    maxLines = 2
                    if (multiLineTextSize != 0) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, multiLineTextSize.toFloat())
                    }
                    // measure again
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
        }
    }
}
