/*
 * Builds a full-screen dialog toolbar from an inflated binding that holds a title, a close button
 * and a confirm button. The constructor fills the title text, confirm text, close icon and close
 * description from XML attributes. The three views are exposed as read-only properties so callers
 * can set listeners or change content.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import us.zoom.prism.R
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.ToolbarBinding

class ZMPrismFullScreenDialogToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated with this view as the parent and attached at once, so the binding's views exist
     * before init reads the attributes.
     */
    private val binding = ToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Resolves the attributes with the given defStyleAttr. A default style resource of 0 is
        // passed here rather than defStyleRes.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismFullScreenDialogToolbar,
            defStyleAttr,
            0
        )
        // An unset title or confirm attribute leaves the text null.
        binding.tvTitle.text = ta.getString(R.styleable.ZMPrismFullScreenDialogToolbar_prismTitleText)
        binding.btnConfirm.text = ta.getText(R.styleable.ZMPrismFullScreenDialogToolbar_prismConfirmText)
        // The icon and the description are replaced only when the attribute is present, so values
        // from the inflated layout otherwise stay.
        if (ta.hasValue(R.styleable.ZMPrismFullScreenDialogToolbar_prismCloseIcon)) {
            binding.btnClose.icon = ta.getDrawable(R.styleable.ZMPrismFullScreenDialogToolbar_prismCloseIcon)
        }
        if (ta.hasValue(R.styleable.ZMPrismFullScreenDialogToolbar_prismCloseIconDescription)) {
            binding.btnClose.contentDescription = ta.getString(
                R.styleable.ZMPrismFullScreenDialogToolbar_prismCloseIconDescription
            )
        }
        ta.recycle()
    }

    /**
     * Each accessor returns the view held by the binding on every call.
     */
    val tvTitle: ZMPrismTextView
        get() = binding.tvTitle

    val btnClose: ZMPrismButton
        get() = binding.btnClose

    val btnConfirm: ZMPrismButton
        get() = binding.btnConfirm
}
