/*
 * Makes a prism button act as one checkable segment. The checked icon is stored separately and
 * shown only while the button is checked, and the multi-selection flag decides which widget class
 * accessibility services are told it is.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import android.widget.RadioButton
import us.zoom.prism.button.ZMPrismButton

/** One segment of ZMPrismSegmentedButtons: a checkable prism button that shows its checked icon while checked. */
class ZMPrismSegmentButton(context: Context) : ZMPrismButton(context) {
    private var checkedIcon: Drawable? = null
    private var multiSelection = false

    init {
        setCheckable(true)
    }

    fun setCheckedIcon(drawable: Drawable?) {
        checkedIcon = drawable
        // The new icon shows at once only if the button is already checked; otherwise it waits for
        // the next setChecked(true).
        icon = if (isChecked) drawable else null
    }

    fun setIsMultiSelection(multiSelection: Boolean) {
        this.multiSelection = multiSelection
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        icon = if (checked) checkedIcon else null
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Reported as a CheckBox when several segments may be checked and as a RadioButton
        // otherwise; the flag changes nothing else.
        info.className = if (multiSelection) CheckBox::class.java.name else RadioButton::class.java.name
    }
}
