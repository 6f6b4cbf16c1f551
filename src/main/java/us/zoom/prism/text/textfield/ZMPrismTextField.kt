/*
 * Builds a vertical text field with three parts: a label on top, an input box that wraps the
 * editable text, and supporting text underneath. The constructor first creates the input box,
 * because editText, hint, text, boxStyle and the styling setters all delegate to it. It then reads
 * the styled attributes, adds the children and calls finishSetup last. Field state is kept here
 * and pushed both to the input box and into this view's drawable state, which the label and
 * supporting views copy. Text, label, supporting text, field state and box style survive
 * recreation through SavedState.
 */
package us.zoom.prism.text.textfield

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.core.view.isVisible
import androidx.customview.view.AbsSavedState
import us.zoom.prism.R
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.ColorResolverFactory
import us.zoom.proguard.applyTextSize

/**
 * The JvmOverloads constructors let Java and XML inflation use the two- and three-argument forms.
 * defStyle defaults to the theme's text field style, and defStyleRes goes only to the superclass.
 */
open class ZMPrismTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.ZMPrismTextFieldStyle,
    defStyleRes: Int = 0,
) : ZMPrismLinearLayout(context, attrs, defStyle, defStyleRes) {

    companion object {
        const val STATE_NORMAL = 0
        const val STATE_SUCCESS = 1
        const val STATE_ERROR = 2
        const val BOX_STYLE_DEFAULT = 0
        const val BOX_STYLE_FILLED = 1
        const val BOX_STYLE_OUTLINED = 2

        private val NORMAL_STATE_SET = intArrayOf(R.attr.prism_state_normal)
        /**
         * Success adds its own attribute and a negated normal entry. Both sets are merged into the
         * state array exactly as written.
         */
        private val SUCCESS_STATE_SET =
            intArrayOf(R.attr.prism_state_success, -R.attr.prism_state_normal)
        /**
         * Error has no positive attribute of its own; it is expressed only by negating the success
         * and normal entries.
         */
        private val ERROR_STATE_SET =
            intArrayOf(-R.attr.prism_state_success, -R.attr.prism_state_normal)
    }

    /**
     * With SOURCE retention this only helps lint and the compiler; nothing checks the value at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [
        STATE_NORMAL,
        STATE_SUCCESS,
        STATE_ERROR
    ])
    annotation class FieldState

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [
        BOX_STYLE_DEFAULT,
        BOX_STYLE_FILLED,
        BOX_STYLE_OUTLINED
    ])
    annotation class BoxStyle

    private val inputBox: ZMPrismInputBox
    /**
     * There is no backing field; every read goes to the input box's edit text.
     */
    val editText: ZMPrismEditText
        get() {
            return inputBox.editText
        }

    /**
     * The style is stored only in the input box, so this property just forwards reads and writes.
     */
    var boxStyle: Int
        get() {
            return inputBox.boxStyle
        }
        set(@BoxStyle value) {
            inputBox.boxStyle = value
        }

    private var labelView: ZMPrismTextView
    private var supportingTextView: ZMPrismTextView

    var hint: CharSequence?
        get() = editText.hint
        set(value) {
            editText.hint = value
        }

    /**
     * The setter does nothing when the value is unchanged. Because the field starts at
     * STATE_NORMAL, assigning 0 in init neither pushes a state to the input box nor refreshes the
     * drawable state.
     */
    @FieldState
    var fieldState: Int = STATE_NORMAL
        set(value) {
            if (field != value) {
                field = value
                inputBox.fieldState = value
                refreshDrawableState()
            }
        }

    var labelText: CharSequence?
        get() = labelView.text
        set(value) {
            // Null or empty text hides the label. For example, "" hides it while its text is still
            // set to "".
            labelView.isVisible = !value.isNullOrEmpty()
            labelView.text = value
        }

    var supportingText: CharSequence?
        get() {
            return supportingTextView.text
        }
        set(value) {
            supportingTextView.isVisible = !value.isNullOrEmpty()
            supportingTextView.text = value
        }

    /**
     * The getter returns the edit text's live content; the setter replaces it through setText.
     */
    var text: CharSequence?
        get() = editText.text
        set(value) {
            editText.setText(value)
        }

    init {
        // Attributes are resolved with defStyle only; the defStyleRes parameter is not used for
        // this lookup.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismTextField,
            defStyle,
            0
        )
        // The input box must exist before any delegating property below is touched. Its style
        // comes from the prismInputBoxStyle attribute, or ID_NULL when that attribute is unset.
        inputBox = ZMPrismInputBox(context, defStyleRes = typedArray.getResourceId(R.styleable.ZMPrismTextField_prismInputBoxStyle, Resources.ID_NULL))
        inputBox.setParent(this)
        labelView = createLabelView()
        supportingTextView = createSupportingTextView()
        // This assignment runs even when the attribute is missing, so the text is set to null in
        // that case.
        typedArray.getString(R.styleable.ZMPrismTextField_android_text)
            .also {
                text = it
            }
        typedArray.getString(R.styleable.ZMPrismTextField_android_hint)
            .also { hint = it }
        typedArray.getResourceId(R.styleable.ZMPrismTextField_android_textAppearance, Resources.ID_NULL)
            .also { if (it != Resources.ID_NULL) editText.setTextAppearance(it) }
        // The hasValue check means singleLine is changed only when the attribute is present;
        // otherwise the edit text keeps its own default.
        typedArray.getBoolean(R.styleable.ZMPrismTextField_android_singleLine, false)
            .also { if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_singleLine)) editText.isSingleLine = it }
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_inputType)) {
            editText.inputType = typedArray.getInteger(R.styleable.ZMPrismTextField_android_inputType, InputType.TYPE_CLASS_TEXT)
        }
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_maxLines)) {
            editText.maxLines = typedArray.getInteger(R.styleable.ZMPrismTextField_android_maxLines, Integer.MAX_VALUE)
        }
        // If the attribute is absent the value is true. The override of setEnabled forwards it to
        // the input box, which already exists at this point.
        typedArray.getBoolean(R.styleable.ZMPrismTextField_android_enabled, true)
            .also { isEnabled = it }
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_prismMaxTextHeight)) {
            editText.maxHeight = typedArray.getDimensionPixelSize(R.styleable.ZMPrismTextField_prismMaxTextHeight, Integer.MAX_VALUE)
        }
        // The same margin is later applied to both the label and the supporting text in
        // addChildViews.
        val labelMargin =
            typedArray.getDimensionPixelSize(R.styleable.ZMPrismTextField_prismLabelMargin, 0)
        // When prismLabelTextSize is absent, the size falls back to the mobile_fontSize_xs
        // dimension, already in pixels.
        val labelTextSize =
            typedArray.getDimension(
                R.styleable.ZMPrismTextField_prismLabelTextSize,
                typedArray.resources.getDimension(R.dimen.mobile_fontSize_xs)
            )
        labelText = typedArray.getString(R.styleable.ZMPrismTextField_prismLabelText)
        labelTextSize.also { setLabelTextSize(it) }
        // A null result, meaning no color attribute, leaves the label's default color in place.
        ColorResolverFactory.getInstance()
            .getColorStateList(context, typedArray, R.styleable.ZMPrismTextField_prismLabelTextColor)
            ?.also { setLabelTextColor(it) }
        val supportingTextSize =
            typedArray.getDimension(
                R.styleable.ZMPrismTextField_prismSupportingTextSize,
                typedArray.resources.getDimension(R.dimen.mobile_fontSize_xs)
            )
        supportingText = typedArray.getString(R.styleable.ZMPrismTextField_prismSupportingText)
        supportingTextSize.also { setSupportingTextSize(it) }
        ColorResolverFactory.getInstance()
            .getColorStateList(context, typedArray, R.styleable.ZMPrismTextField_prismSupportingTextColor)
            ?.also { setSupportingTextColor(it) }
        inputBox.boxStyle = typedArray.getInteger(R.styleable.ZMPrismTextField_prismBoxBackgroundStyle, BOX_STYLE_DEFAULT)
        // When no icon attribute is set, Resources.ID_NULL is passed on to the input box
        // unchanged.
        setLeadingIcon(
            typedArray.getResourceId(R.styleable.ZMPrismTextField_prismLeadingIcon, Resources.ID_NULL),
            typedArray.getString(R.styleable.ZMPrismTextField_prismLeadingIconDescription)
        )
        setShowClearIcon(
            typedArray.getBoolean(R.styleable.ZMPrismTextField_prismShowClearIcon, false)
        )
        // This goes through the fieldState setter, so only a non-normal value reaches the input
        // box and the drawable state.
        fieldState = typedArray.getInteger(R.styleable.ZMPrismTextField_prismFieldState, STATE_NORMAL)
        // Children are added only after every attribute has been applied.
        addChildViews(labelMargin)
        // The TypedArray is recycled after its last read; reading it after this point is not
        // allowed.
        typedArray.recycle()
        orientation = VERTICAL

        // finishSetup runs last, after the input box has been configured and added as a child.
        inputBox.finishSetup()
    }

    /**
     * Two extra slots are reserved because the longest custom set has two entries.
     * mergeDrawableStates copies into those trailing slots, and a field state outside the three
     * constants adds nothing.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        when (fieldState) {
            STATE_NORMAL -> mergeDrawableStates(drawableState, NORMAL_STATE_SET)
            STATE_SUCCESS -> mergeDrawableStates(drawableState, SUCCESS_STATE_SET)
            STATE_ERROR -> mergeDrawableStates(drawableState, ERROR_STATE_SET)
        }
        return drawableState
    }

    /**
     * A state that is not a SavedState is passed up unchanged. Otherwise the superclass state is
     * unwrapped first, and fieldState is restored through its setter so the drawable state
     * refreshes.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        text = state.text
        labelText = state.labelText
        supportingText = state.supportingText
        fieldState = state.fieldState
        boxStyle = state.boxStyle
    }

    /**
     * If the superclass saves nothing, this view saves nothing either. Text is stored as a String,
     * so any spans are dropped.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState() ?: return null
        val outState = SavedState(superState)
        outState.text = text?.toString()
        outState.labelText = labelText?.toString()
        outState.supportingText = supportingText?.toString()
        outState.fieldState = fieldState
        outState.boxStyle = boxStyle
        return outState
    }

    /**
     * The superclass is updated first, then the same flag is copied to the input box.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputBox.isEnabled = enabled
    }

    fun setHintColor(@ColorInt color: Int) {
        inputBox.editText.setHintTextColor(color)
    }

    fun setHintColor(colorStateList: ColorStateList) {
        inputBox.editText.setHintTextColor(colorStateList)
    }

    fun setLabelTextColor(@ColorInt color: Int) {
        labelView.setTextColor(color)
    }

    fun setLabelTextColor(colorStateList: ColorStateList) {
        labelView.setTextColor(colorStateList)
    }

    /**
     * The same start margin goes to the label and the supporting text, but only where their layout
     * params are MarginLayoutParams. The params are assigned back so the change takes effect; both
     * views get their params in addChildViews during init.
     */
    fun setLabelTextMargin(start: Int) {
        labelView.layoutParams.apply {
            if (this is MarginLayoutParams) {
                marginStart = start
            }
        }.also { labelView.layoutParams = it }
        supportingTextView.layoutParams.apply {
            if (this is MarginLayoutParams) {
                marginStart = start
            }
        }.also { supportingTextView.layoutParams = it }
    }

    fun setLabelTextSize(textSize: Float) {
        labelView.applyTextSize(textSize)
    }

    @JvmOverloads
    fun setLeadingIcon(@DrawableRes iconResId: Int, description: String? = null) {
        inputBox.setLeadingIcon(iconResId, description)
    }

    @JvmOverloads
    fun setLeadingIcon(drawable: Drawable?, description: String? = null) {
        inputBox.setLeadingIcon(drawable, description)
    }

    fun setSupportingTextColor(@ColorInt color: Int) {
        supportingTextView.setTextColor(color)
    }

    fun setSupportingTextColor(colorStateList: ColorStateList) {
        supportingTextView.setTextColor(colorStateList)
    }

    fun setSupportingTextSize(size: Float) {
        supportingTextView.applyTextSize(size)
    }

    fun setTextColor(@ColorInt color: Int) {
        inputBox.editText.setTextColor(color)
    }

    fun setTextColor(colorStateList: ColorStateList) {
        inputBox.editText.setTextColor(colorStateList)
    }

    /**
     * The flag is stored only on the input box, which decides whether to show the clear icon.
     */
    fun setShowClearIcon(show: Boolean) {
        inputBox.showClearIcon = show
    }

    /**
     * Duplicating the parent state lets the label's color state list follow the field state. The
     * label itself is not exposed to accessibility services.
     */
    private fun createLabelView(): ZMPrismTextView {
        return ZMPrismTextView(context).apply {
            this.isDuplicateParentStateEnabled = true
            this.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * This is set up the same way as the label, so supporting-text colors also track the field
     * state.
     */
    private fun createSupportingTextView(): ZMPrismTextView {
        return ZMPrismTextView(context).apply {
            this.isDuplicateParentStateEnabled = true
            this.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * The order of the addView calls sets the vertical order: label, input box, supporting text.
     * The label and supporting text share the start margin.
     */
    private fun addChildViews(labelMargin: Int) {
        addView(
            labelView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                this.marginStart = labelMargin
            }
        ) // label

        addView(
            inputBox,
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ) // input box

        addView(
            supportingTextView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                this.marginStart = labelMargin
            }
        ) // supporting text
    }

    /**
     * writeToParcel and the Parcel constructor must handle the fields in the same order: text,
     * labelText, supportingText, fieldState, boxStyle. If the two drift apart, restored values are
     * read into the wrong fields.
     */
    class SavedState : AbsSavedState {

        @FieldState
        var fieldState = STATE_NORMAL
        @BoxStyle
        var boxStyle = BOX_STYLE_DEFAULT
        var labelText: String? = null
        var text: String? = null
        var supportingText: String? = null

        /**
         * The superclass reads its own part of the parcel first, then this class reads its fields
         * in write order.
         */
        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            text = source.readString()
            labelText = source.readString()
            supportingText = source.readString()
            fieldState = source.readInt()
            boxStyle = source.readInt()
        }

        /**
         * Used when saving; it wraps the superclass state, and the fields are filled afterwards.
         */
        constructor(superState: Parcelable) : super(superState)

        /**
         * A parcel read without a class loader passes null to the loader-aware constructor.
         */
        constructor(parcel: Parcel) : this(parcel, null)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
            out.writeString(labelText)
            out.writeString(supportingText)
            out.writeInt(fieldState)
            out.writeInt(boxStyle)
        }

        companion object {

            /**
             * JvmField makes CREATOR a static field that Parcelable lookup can find.
             * ClassLoaderCreator lets the framework supply a loader when it has one.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(source: Parcel): SavedState {
                        return SavedState(source)
                    }

                    override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                        return SavedState(source, loader)
                    }

                    // Returns an array of nulls for the framework to fill.
                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
