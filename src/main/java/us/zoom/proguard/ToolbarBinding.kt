/*
 * Builds the full-screen dialog toolbar in code: the close button, the title and the confirm
 * button in one vertically centered row. The title has zero width and weight 1, so it fills the
 * space the two buttons leave and pushes the confirm button to the end. When parent is non-null
 * and attachToParent is true, the row is added at match-parent width and wrap-content height. The
 * binding is returned either way.
 */
package us.zoom.proguard

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.text.ZMPrismTextView

/** Views of the full-screen dialog toolbar: close button, title and confirm button in one row. */
class ToolbarBinding private constructor(
    val root: LinearLayout,
    val btnClose: ZMPrismButton,
    val tvTitle: ZMPrismTextView,
    val btnConfirm: ZMPrismButton
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToolbarBinding {
            val context = inflater.context
            // LinearLayout is horizontal by default, so no orientation is set.
            val root = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
            val close = ZMPrismButton(context)
            val title = ZMPrismTextView(context)
            val confirm = ZMPrismButton(context)
            root.addView(close, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            root.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            if (parent != null && attachToParent) {
                // FrameLayout params are passed whatever the parent's type.
                parent.addView(root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            return ToolbarBinding(root, close, title, confirm)
        }
    }
}
