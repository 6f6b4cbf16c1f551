/*
 * A Material checkbox that passes its styled attributes, background resources and text appearances
 * to two helper objects. Below Android R, it also rewrites its accessibility text to include the
 * checked state. The init block calls both helpers only after their fields are assigned, because
 * Kotlin runs property initializers and init blocks in declaration order. setBackgroundResource
 * goes only to the background helper. setTextAppearance runs the superclass version first and then
 * the text helper.
 */
package us.zoom.prism.checkbox

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import com.google.android.material.R
import com.google.android.material.checkbox.MaterialCheckBox
import us.zoom.proguard.BackgroundTintHelper
import us.zoom.proguard.TextAppearanceHelper

open class ZMPrismCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = us.zoom.prism.R.attr.ZMPrismCheckBoxStyle
) : MaterialCheckBox(context, attrs, defStyleAttr) {

    companion object {
        const val UNCHECKED = 0
        const val CHECKED = 1
        const val INDETERMINATE = 2
    }

    private val backgroundHelper = BackgroundTintHelper(this)

    private val textAppearanceHelper = TextAppearanceHelper(this)

    init {
        // both helpers exist before either reads the styled attributes
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr)
        textAppearanceHelper.loadFromAttributes(attrs, defStyleAttr)
    }

    @SuppressLint("PrivateResource")
    private fun getButtonStateDescription(): String {
        // Any state other than 0 or 1 falls to the indeterminate description, so 1 reads as
        // checked and 2 or any unknown value reads as indeterminate.
        return when (checkedState) {
            UNCHECKED -> resources.getString(R.string.mtrl_checkbox_state_description_unchecked)
            CHECKED -> resources.getString(R.string.mtrl_checkbox_state_description_checked)
            else -> resources.getString(R.string.mtrl_checkbox_state_description_indeterminate)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // From Android R on, the node is left as the superclass built it. On older versions the
        // node is marked not checkable and its text is rebuilt.
        if (info == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return
        }
        info.isCheckable = false
        val stateDescription = getButtonStateDescription()
        val name = text
        if (name.isNullOrEmpty()) {
            info.text = stateDescription
        } else {
            // For example, the text "Mute" in the checked state becomes "Mute, " followed by the
            // checked description.
            info.text = "$name, $stateDescription"
        }
    }

    // the helper takes over the resource; the platform setter is not called
    override fun setBackgroundResource(resId: Int) {
        backgroundHelper.setBackgroundResource(resId)
    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        textAppearanceHelper.setTextAppearance(resId)
    }
}
