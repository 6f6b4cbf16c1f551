package us.zoom.prism.text.textfield

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.proguard.DensityConverter

/**
 * Input row of [ZMPrismTextField]: optional leading icon, the edit text and a clear button, drawn
 * in the field's box style with a border that follows the field state.
 */
internal class ZMPrismInputBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val leadingIcon = ImageView(context)
    private val clearIcon = ImageView(context)
    val editText = ZMPrismEditText(context)
    private var parentField: View? = null

    var boxStyle: Int = ZMPrismTextField.BOX_STYLE_DEFAULT
        set(value) {
            field = value
            updateBox()
        }

    var fieldState: Int = ZMPrismTextField.STATE_NORMAL
        set(value) {
            field = value
            updateBox()
        }

    var showClearIcon = false
        set(value) {
            field = value
            updateClearIcon()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        leadingIcon.isVisible = false
        clearIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        clearIcon.setOnClickListener { editText.setText("") }
        editText.background = null
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
        val wrap = LayoutParams.WRAP_CONTENT
        addView(leadingIcon, LayoutParams(wrap, wrap))
        addView(editText, LayoutParams(0, wrap, 1f))
        addView(clearIcon, LayoutParams(wrap, wrap))
        updateClearIcon()
    }

    fun setParent(field: View) {
        parentField = field
    }

    fun setLeadingIcon(iconResId: Int, description: String?) {
        setLeadingIcon(if (iconResId != 0) AppCompatResources.getDrawable(context, iconResId) else null, description)
    }

    fun setLeadingIcon(drawable: Drawable?, description: String?) {
        leadingIcon.setImageDrawable(drawable)
        leadingIcon.contentDescription = description
        leadingIcon.isVisible = drawable != null
    }

    /** Applies the box and the clear button once all attributes are read. */
    fun finishSetup() {
        updateBox()
        updateClearIcon()
        parentField?.let { editText.labelFor = it.id }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        clearIcon.isEnabled = enabled
        updateClearIcon()
    }

    private fun updateClearIcon() {
        clearIcon.isVisible = showClearIcon && isEnabled && !editText.text.isNullOrEmpty()
    }

    private fun updateBox() {
        if (boxStyle == ZMPrismTextField.BOX_STYLE_DEFAULT) {
            background = null
            return
        }
        val stroke = when (fieldState) {
            ZMPrismTextField.STATE_SUCCESS -> 0xFF2E7D32.toInt()
            ZMPrismTextField.STATE_ERROR -> 0xFFD32F2F.toInt()
            else -> 0xFF9E9E9E.toInt()
        }
        background = GradientDrawable().apply {
            cornerRadius = DensityConverter.dpToPx(context, 8f).toFloat()
            if (boxStyle == ZMPrismTextField.BOX_STYLE_FILLED) setColor(0x0F000000)
            setStroke(DensityConverter.dpToPx(context, 1f), stroke)
        }
    }
}
