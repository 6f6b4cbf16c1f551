/*
 * Builds one prism menu row in code. A horizontal row holds the leading icon, a weighted title and
 * the trailing icon, with 12 dp of padding on every side. That row sits in a vertical root that
 * adds a divider beneath it. inflate follows LayoutInflater's attach rule: the root is added to
 * parent only when parent is non-null and attachToParent is true, and it is returned in every
 * case.
 */
package us.zoom.proguard

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView

/** One prism menu row: leading icon, title, trailing icon, with a divider line below. */
class PrismMenuItemBinding private constructor(
    val root: LinearLayout,
    val leadingIcon: ZMPrismImageView,
    val title: ZMPrismTextView,
    val trailingIcon: ZMPrismImageView,
    val divider: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PrismMenuItemBinding {
            val context = inflater.context
            val pad = DensityConverter.dpToPx(context, 12f)
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            val row = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad, pad, pad)
            }
            val leading = ZMPrismImageView(context)
            val title = ZMPrismTextView(context).apply { setPaddingRelative(pad, 0, pad, 0) }
            val trailing = ZMPrismImageView(context)
            row.addView(leading, LinearLayout.LayoutParams(wrap, wrap))
            // The title has zero width and weight 1, so it takes whatever width the two icons
            // leave. The trailing icon stays at the row's end.
            row.addView(title, LinearLayout.LayoutParams(0, wrap, 1f))
            row.addView(trailing, LinearLayout.LayoutParams(wrap, wrap))
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val divider = View(context).apply { setBackgroundColor(0x1F000000) }
            root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrap))
            // The divider height of 1 is in raw pixels, not dp.
            root.addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
            // When attached, the root is added without explicit layout params, so the parent
            // supplies its own default params.
            if (parent != null && attachToParent) parent.addView(root)
            return PrismMenuItemBinding(root, leading, title, trailing, divider)
        }
    }
}
