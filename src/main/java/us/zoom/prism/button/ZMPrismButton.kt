/*
 * A button that can be checkable and can show an icon, an icon decoration drawn behind it, or
 * both, inside one of the TextView compound drawable slots. Attributes are read into backing
 * fields in init. refreshIcon then wraps and tints the drawables, layoutIconDrawables builds the
 * single drawable or two-layer stack that becomes compoundDrawable, and applyCompoundDrawables
 * places it in the slot chosen by iconGravity. After layout, text or alignment changes,
 * updateIconPosition recomputes iconOffsetX and iconOffsetY, which refreshIcon bakes into the
 * drawable bounds. The checked flag feeds the drawable state, accessibility info, the saved
 * instance state and, on API 30 and later, the state description.
 */
package us.zoom.prism.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.util.AttributeSet
import android.view.Gravity
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.customview.view.AbsSavedState
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import us.zoom.prism.R
import us.zoom.prism.text.ZMPrismText
import us.zoom.proguard.ColorResolverFactory
import us.zoom.proguard.CheckedChangeListener
import us.zoom.proguard.ButtonDrawableStates
import us.zoom.proguard.DensityConverter
import us.zoom.proguard.FontWeightHelper
import us.zoom.proguard.LayoutDirectionHelper
import us.zoom.proguard.PrismButtonBackground
import us.zoom.proguard.StateDescriptionHelper
import us.zoom.proguard.StateDescriptionStrategy
import us.zoom.proguard.TextAppearanceHelper

/**
 * The three-argument constructor defaults the style attribute to ZMPrismButtonStyle, so every
 * attribute lookup in init falls back to that theme style.
 */
open class ZMPrismButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismButtonStyle
) : AppCompatButton(context, attrs, defStyleAttr), Checkable, ZMPrismText {

    /**
     * Source-only marker placed on iconGravity; it declares no allowed values itself, and the
     * valid values are the ICON_GRAVITY constants in the companion object.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class IconGravity

    private val textAppearanceHelper = TextAppearanceHelper(this)

    /**
     * Shaped background installed in init; setBackgroundColor and the corner setters write into it
     * rather than replacing the view background.
     */
    private val backgroundDrawable: PrismButtonBackground

    private val stateDescriptionHelper: StateDescriptionHelper

    /**
     * Both flags start false; setChecked ignores every request while checkable is false.
     */
    private var checked: Boolean = false
    private var checkable: Boolean = false

    /**
     * Invoked only when the checked value actually changes, before the drawable state is
     * refreshed.
     */
    private var checkedChangeListener: CheckedChangeListener? = null

    /**
     * Explicit description from setStateDescription; while it is non-null, the helper-derived
     * checked description is not applied.
     */
    private var stateDescription: CharSequence? = null
    /**
     * Drawable currently handed to a compound slot: null, the icon, the decoration, or a two-layer
     * LayerDrawable holding both.
     */
    private var compoundDrawable: Drawable? = null
    /**
     * Pixel shifts written into the left and top of the drawable bounds by layoutIconDrawables,
     * which moves the icon inside its slot.
     */
    private var iconOffsetX = 0
    private var iconOffsetY = 0

    // Backing values, written directly while reading attributes and re-tinting
    private var iconValue: Drawable? = null
    private var iconTintValue: ColorStateList? = null
    private var iconDecorationTintValue: ColorStateList? = null
    private var iconTintModeValue: PorterDuff.Mode? = null
    private var iconDecorationTintModeValue: PorterDuff.Mode? = null
    private var iconDecorationValue: Drawable? = null
    private var iconGravityValue: Int = ICON_GRAVITY_TEXT_START
    private var iconPaddingValue: Int = 0
    private var iconSizeValue: Int = 0
    private var iconDecorationSizeValue: Int = 0

    var icon: Drawable?
        get() = iconValue
        set(value) {
            // Equality guard: assigning the drawable the getter returned is a no-op. A real change
            // forces the slots to be reapplied, because the drawable identity changes, then
            // repositions it using the current measured size.
            if (iconValue != value) {
                iconValue = value
                refreshIcon(true)
                updateIconPosition(measuredWidth, measuredHeight)
            }
        }

    /**
     * Tint changes use an unforced refresh: the drawable is rewrapped and retinted, and the slot
     * is reapplied only if compoundDrawable no longer matches what the slot holds.
     */
    var iconTint: ColorStateList?
        get() = iconTintValue
        set(value) {
            if (iconTintValue != value) {
                iconTintValue = value
                refreshIcon()
            }
        }

    var iconDecorationTint: ColorStateList?
        get() = iconDecorationTintValue
        set(value) {
            if (iconDecorationTintValue != value) {
                iconDecorationTintValue = value
                refreshIcon()
            }
        }

    var iconTintMode: PorterDuff.Mode?
        get() = iconTintModeValue
        set(value) {
            if (iconTintModeValue != value) {
                iconTintModeValue = value
                refreshIcon()
            }
        }

    var iconDecorationTintMode: PorterDuff.Mode?
        get() = iconDecorationTintModeValue
        set(value) {
            if (iconDecorationTintModeValue != value) {
                iconDecorationTintModeValue = value
                refreshIcon()
            }
        }

    var iconDecoration: Drawable?
        get() = iconDecorationValue
        set(value) {
            if (iconDecorationValue != value) {
                iconDecorationValue = value
                refreshIcon(true)
                updateIconPosition(measuredWidth, measuredHeight)
            }
        }

    @IconGravity
    var iconGravity: Int
        get() = iconGravityValue
        set(value) {
            if (iconGravityValue != value) {
                iconGravityValue = value
                updateIconPosition(measuredWidth, measuredHeight)
            }
        }

    @get:Px
    var iconPadding: Int
        get() = iconPaddingValue
        set(@Px value) {
            if (iconPaddingValue != value) {
                iconPaddingValue = value
                // Kept in step with the TextView padding, since both the horizontal and vertical
                // offset formulas subtract iconPadding on top of it.
                compoundDrawablePadding = value
            }
        }

    @get:Px
    var iconSize: Int
        get() = iconSizeValue
        set(@Px value) {
            // Size changes force a reapply so the TextView picks up the new bounds. They do not
            // recompute offsets, which happens on the next layout or text change.
            if (iconSizeValue != value) {
                iconSizeValue = value
                refreshIcon(true)
            }
        }

    var iconDecorationSize: Int
        get() = iconDecorationSizeValue
        set(@Px value) {
            if (iconDecorationSizeValue != value) {
                iconDecorationSizeValue = value
                refreshIcon(true)
            }
        }

    init {
        // Runs before anything else reads text attributes; the background and state description
        // helpers read the same attrs and style.
        textAppearanceHelper.loadAttributes(attrs, defStyleAttr)

        backgroundDrawable = PrismButtonBackground(context, attrs, defStyleAttr, 0)

        stateDescriptionHelper = StateDescriptionHelper(this, attrs, defStyleAttr, 0)

        // Installs the shaped background before the icons are read, so later colour and radius
        // setters have a drawable to write into.
        LayoutDirectionHelper.applyBackground(this, backgroundDrawable)

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismButton,
            defStyleAttr,
            0
        )

        // Checkable must be set before checked, because setChecked does nothing on a non-checkable
        // button. Reversed, android:checked would be silently dropped.
        setCheckable(a.getBoolean(R.styleable.ZMPrismButton_android_checkable, false))
        isChecked = a.getBoolean(R.styleable.ZMPrismButton_android_checked, false)

        // Backing fields are written directly so that no setter triggers refreshes or
        // repositioning before the view is fully built.
        iconValue =
            a.getDrawable(R.styleable.ZMPrismButton_prismIcon)
        iconSizeValue =
            a.getDimensionPixelSize(R.styleable.ZMPrismButton_prismIconSize, 0)
        iconTintValue =
            a.getColorStateList(R.styleable.ZMPrismButton_prismIconTint)
        // Tint modes are set only when the attribute is present. Otherwise they stay null, and
        // DrawableCompat receives a null mode in refreshIcon. SRC_IN is passed to parseTintMode as
        // the fallback.
        if (a.hasValue(R.styleable.ZMPrismButton_prismIconTintMode)) {
            iconTintModeValue =
                DensityConverter.parseTintMode(
                    a.getInt(R.styleable.ZMPrismButton_prismIconTintMode, -1),
                    PorterDuff.Mode.SRC_IN
                )
        }
        iconDecorationValue =
            a.getDrawable(R.styleable.ZMPrismButton_prismIconDecoration)
        iconDecorationSizeValue =
            a.getDimensionPixelSize(R.styleable.ZMPrismButton_prismIconDecorationSize, 0)
        iconDecorationTintValue =
            a.getColorStateList(R.styleable.ZMPrismButton_prismIconDecorationTint)
        if (a.hasValue(R.styleable.ZMPrismButton_prismIconDecorationTintMode)) {
            iconDecorationTintModeValue =
                DensityConverter.parseTintMode(
                    a.getInt(R.styleable.ZMPrismButton_prismIconDecorationTintMode, -1),
                    PorterDuff.Mode.SRC_IN
                )
        }

        iconGravityValue =
            a.getInt(R.styleable.ZMPrismButton_prismIconGravity, ICON_GRAVITY_TEXT_START)
        iconPaddingValue =
            a.getDimensionPixelSize(R.styleable.ZMPrismButton_prismIconPadding, 0)

        a.recycle()

        // Applies the attribute padding once; later changes go through the iconPadding setter.
        compoundDrawablePadding = iconPaddingValue

        // Forces the slots to be set only when there is a drawable. With none, the unforced path
        // still runs layoutIconDrawables and compares the slots against a null compoundDrawable.
        refreshIcon(iconValue != null || iconDecorationValue != null)
    }

    /**
     * Does not call super: the colour becomes a single-colour ColorStateList fill for the shaped
     * background, so the shape and corners are kept.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        backgroundDrawable.setFillColor(ColorStateList.valueOf(color))
    }

    fun setBackgroundColor(colorStateList: ColorStateList?) {
        backgroundDrawable.setFillColor(colorStateList)
    }

    fun setCornerRadius(radius: Float) {
        backgroundDrawable.setCornerRadius(radius)
    }

    /**
     * The four radii are passed through unchanged in this order; which corner each one controls is
     * decided by PrismButtonBackground.
     */
    fun setCornerRadii(a: Float, b: Float, c: Float, d: Float) {
        backgroundDrawable.setCornerRadii(a, b, c, d)
    }

    /**
     * Goes through the icon setter, so the resolved drawable is wrapped, tinted, placed in its
     * slot and repositioned like any other icon.
     */
    fun setIconResource(@DrawableRes resId: Int) {
        icon = ColorResolverFactory.getResolver().getDrawable(context, resId)
    }

    /**
     * Re-derives the state description at once, so a checkable button announces its state with the
     * new strategy without waiting for the next check change.
     */
    fun setStateDescriptionStrategy(strategy: StateDescriptionStrategy) {
        stateDescriptionHelper.setStrategy(strategy)
        updateCheckableStateDescription()
    }

    fun setOnCheckedChangeListener(listener: CheckedChangeListener?) {
        checkedChangeListener = listener
    }

    /**
     * A null argument means "derive from checked state": the helper text is applied. Any non-null
     * value is stored and passed to the platform unchanged, and it blocks derived descriptions
     * until null is set again.
     */
    @RequiresApi(30)
    override fun setStateDescription(stateDescription: CharSequence?) {
        this.stateDescription = stateDescription
        if (stateDescription == null) {
            applyCheckedStateDescription()
        } else {
            super.setStateDescription(stateDescription)
        }
    }

    /**
     * The description update runs even when the flag is unchanged. Because it goes through
     * setStateDescription, it replaces any explicit description set earlier.
     */
    fun setCheckable(checkable: Boolean) {
        if (this.checkable != checkable) {
            this.checkable = checkable

            refreshDrawableState()
        }

        updateCheckableStateDescription()
    }

    fun isCheckable(): Boolean {
        return checkable
    }

    /**
     * Requests on a non-checkable button are dropped entirely, including the restore in
     * onRestoreInstanceState and toggle.
     */
    override fun setChecked(checked: Boolean) {
        if (isCheckable()) {
            if (this.checked != checked) {
                this.checked = checked

                checkedChangeListener?.onCheckedChanged(checked)

                refreshDrawableState()
            }

            // Reapplied even when the value did not change, so a strategy or description change
            // still reaches accessibility.
            applyCheckedStateDescription()
        }
    }

    /**
     * Changes the checked state of this button.
     */
    override fun toggle() = setChecked(!checked)


    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Asks super for two extra slots so mergeDrawableStates has room for the checkable and checked
     * state entries. Without the extra space the merge would write past the end of the array.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 2)

        if (isCheckable()) {
            mergeDrawableStates(drawableState, ButtonDrawableStates.checkableState())
        }

        if (isChecked) {
            mergeDrawableStates(drawableState, ButtonDrawableStates.checkedState())
        }

        return drawableState
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)

        event.isChecked = isChecked
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)

        // Exposes the checkable and checked flags to accessibility services; clickable is copied
        // from the view as well.
        info.isCheckable = isCheckable()
        info.isChecked = isChecked
        info.isClickable = isClickable
    }

    /**
     * Offsets depend on the final measured size and the text layout, so they are recomputed after
     * every layout pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        updateIconPosition(measuredWidth, measuredHeight)
    }

    /**
     * Foreign states, such as one from before this class wrapped its state, go to super unchanged.
     * The checked flag is restored through setChecked, so it fires the listener and needs
     * checkable to be true already.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)

            return
        }

        super.onRestoreInstanceState(state.superState)

        isChecked = state.checked
    }

    override fun onSaveInstanceState(): Parcelable? {
        // When super saves nothing, the checked flag is not saved either and null is returned.
        val superState: Parcelable = super.onSaveInstanceState() ?: return null

        val savedState = SavedState(superState)

        savedState.checked = isChecked

        return savedState
    }

    /**
     * The text width and height feed the icon offsets, so any edit can move the icon.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(sequence, start, before, count)

        updateIconPosition(measuredWidth, measuredHeight)
    }

    override fun setFontWeight(weight: Int) {
        FontWeightHelper.applyFontWeight(this, weight)
    }

    /**
     * Super applies the standard text attributes first, then the helper applies its own attributes
     * from the same resource.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)

        textAppearanceHelper.applyTextAppearance(resId)
    }

    /**
     * Alignment decides between a zero offset and a full or halved one for the horizontal
     * gravities, so the icon is repositioned.
     */
    override fun setTextAlignment(textAlignment: Int) {
        super.setTextAlignment(textAlignment)

        updateIconPosition(measuredWidth, measuredHeight)
    }

    /**
     * When force is false, the drawables are still rewrapped and their bounds relaid, but the
     * TextView slots are set only when the drawable expected in the chosen slot is no longer
     * there.
     */
    private fun refreshIcon(force: Boolean = false) {
        iconValue?.let {
            // The wrapped, mutated copy replaces the backing value, so later tint calls do not
            // leak into other users of the same drawable resource. The getters return this
            // wrapper, not the drawable that was set.
            val wrapped = DrawableCompat.wrap(it).mutate()

            DrawableCompat.setTintList(wrapped, iconTint)
            DrawableCompat.setTintMode(wrapped, iconTintMode)

            iconValue = wrapped
        }

        iconDecorationValue?.let {
            val wrapped = DrawableCompat.wrap(it).mutate()

            DrawableCompat.setTintList(wrapped, iconDecorationTint)
            DrawableCompat.setTintMode(wrapped, iconDecorationTintMode)

            iconDecorationValue = wrapped
        }

        // Must run after wrapping, because it reads the wrapped instances to decide whether the
        // existing layer can be reused.
        layoutIconDrawables()

        if (force) {
            applyCompoundDrawables()

            return
        }

        // Relative slots are read in order start, top, end, bottom; only the first three are
        // compared.
        val drawables = TextViewCompat.getCompoundDrawablesRelative(this)
        val start = drawables[0]
        val top = drawables[1]
        val end = drawables[2]
        // A mismatch occurs when compoundDrawable is a new instance, for example a fresh
        // LayerDrawable or a rewrapped icon, or when the gravity moved it to another slot.
        if (isIconGravityStart && start != compoundDrawable ||
            isIconGravityEnd && end != compoundDrawable ||
            isIconGravityVertical && top != compoundDrawable ||
            isIconCentered && start != compoundDrawable
        ) {
            applyCompoundDrawables()
        }
    }

    /**
     * Computes iconOffsetX and iconOffsetY for the current gravity, then calls refreshIcon so the
     * new offsets are written into the bounds.
     */
    private fun updateIconPosition(width: Int, height: Int) {
        // The text layout is needed for the width and height measurements below; before the first
        // layout there is nothing to position.
        layout ?: return

        val compoundDrawable = compoundDrawable ?: return

        val iconWidth: Int
        val iconHeight: Int

        // A layer stack reports the larger of its two layer sizes as its intrinsic size, once
        // layoutIconDrawables has set those sizes.
        if (compoundDrawable is LayerDrawable) {
            iconWidth = compoundDrawable.intrinsicWidth
            iconHeight = compoundDrawable.intrinsicHeight
        } else {
            // Matching uses equality against the current backing values. A drawable that matches
            // neither counts as zero-sized.
            when (compoundDrawable) {
                icon -> {
                    iconWidth = if (iconSize <= 0) compoundDrawable.intrinsicWidth else iconSize
                    iconHeight = if (iconSize <= 0) compoundDrawable.intrinsicHeight else iconSize
                }
                iconDecoration -> {
                    iconWidth = if (iconDecorationSize <= 0) compoundDrawable.intrinsicWidth else iconDecorationSize
                    iconHeight = if (iconDecorationSize <= 0) compoundDrawable.intrinsicHeight else iconDecorationSize
                }
                else -> {
                    iconWidth = 0
                    iconHeight = 0
                }
            }
        }

        when {
            // Horizontal gravities: the icon keeps its vertical position and may slide along the
            // line toward the text.
            isIconGravityStart || isIconGravityEnd -> {
                iconOffsetY = 0

                val textAlignment = actualTextAlignment()
                // These cases keep the icon at the slot edge: TEXT_START and END always, TEXT_END
                // only with normal alignment, START only with opposite alignment. refreshIcon
                // still runs so zeroed offsets reach the bounds.
                if (iconGravity == ICON_GRAVITY_TEXT_START ||
                    iconGravity == ICON_GRAVITY_END ||
                    iconGravity == ICON_GRAVITY_TEXT_END && textAlignment == Layout.Alignment.ALIGN_NORMAL ||
                    iconGravity == ICON_GRAVITY_START && textAlignment == Layout.Alignment.ALIGN_OPPOSITE
                ) {
                    iconOffsetX = 0

                    refreshIcon()

                    return
                }

                // Free horizontal space left after text, icon and paddings. Example: width 300,
                // text 100, icon 24, icon padding 8, side paddings 16 each gives 300-100-24-8-32 =
                // 136.
                var offset = width - textLayoutWidth() - iconWidth - iconPadding -
                    ViewCompat.getPaddingStart(this) - ViewCompat.getPaddingEnd(this)

                // Centred text leaves half the free space on each side, so the example shifts by
                // 68.
                if (textAlignment == Layout.Alignment.ALIGN_CENTER) {
                    offset /= 2
                }

                // The sign flips when exactly one of RTL layout or START gravity is true. In LTR,
                // TEXT_END gives +68 and START gives -68.
                if (LayoutDirectionHelper.isRtl(this) != (iconGravity == ICON_GRAVITY_START)) {
                    offset = -offset
                }

                // Bounds are relaid only on a real change, which limits refresh work during
                // repeated layout passes.
                if (iconOffsetX != offset) {
                    iconOffsetX = offset

                    refreshIcon()
                }

                return
            }
            // TEXT_TOP and TEXT_BOTTOM both use the top slot; only TEXT_BOTTOM moves the icon
            // down.
            isIconGravityVertical -> {
                iconOffsetX = 0

                if (iconGravity == ICON_GRAVITY_TEXT_TOP) {
                    iconOffsetY = 0

                    refreshIcon()

                    return
                }

                // Half the leftover vertical space, never negative. Example: height 120, text 20,
                // icon 24, padding 8, top and bottom paddings 12 gives (120-20-24-8-24)/2 = 22.
                val offset = max((height - textHeight() - iconHeight - iconPadding - paddingTop - paddingBottom) / 2, 0)
                if (iconOffsetY != offset) {
                    iconOffsetY = offset

                    refreshIcon()
                }
            }
            isIconCentered -> {
                // Centres the icon across the whole width from the start slot. Example: width 200,
                // icon 24, start padding 16 gives 88-16 = 72. The vertical offset is left as it
                // was.
                iconOffsetX = (width - iconWidth) / 2 - paddingStart

                refreshIcon()
            }
        }
    }

    /**
     * Turns the current icon and decoration into compoundDrawable with bounds set at the current
     * offsets. A positive size overrides the intrinsic size.
     */
    private fun layoutIconDrawables() {
        val iconDecoration = iconDecoration
        if (iconDecoration == null) {
            // Without a decoration, a null icon leaves compoundDrawable null, which clears the
            // slot on the next forced apply.
            this.compoundDrawable = icon?.apply {
                val intrinsicWidth =
                    if (iconSize <= 0) {
                        intrinsicWidth
                    } else {
                        iconSize
                    }
                val intrinsicHeight =
                    if (iconSize <= 0) {
                        intrinsicHeight
                    } else {
                        iconSize
                    }
                setBounds(
                    iconOffsetX,
                    iconOffsetY,
                    iconOffsetX + intrinsicWidth,
                    iconOffsetY + intrinsicHeight,
                )
            }

            return
        }

        // From here both drawables exist and are stacked in a single LayerDrawable.
        val icon = icon
        if (icon == null) {
            val intrinsicWidth =
                if (iconDecorationSize <= 0) {
                    iconDecoration.intrinsicWidth
                } else {
                    iconDecorationSize
                }
            val intrinsicHeight =
                if (iconDecorationSize <= 0) {
                    iconDecoration.intrinsicHeight
                } else {
                    iconDecorationSize
                }
            iconDecoration.setBounds(
                iconOffsetX,
                iconOffsetY,
                iconOffsetX + intrinsicWidth,
                iconOffsetY + intrinsicHeight,
            )

            compoundDrawable = iconDecoration

            return
        }

        val compoundDrawable = compoundDrawable
        // Reuses the existing layer when it already stacks this exact decoration under this exact
        // icon; its layer sizes and bounds are updated below. The identity checks (===)
        // matter because refreshIcon replaces both values with new wrapped instances.
        // The decoration is layer 0, so it is drawn beneath the icon at layer 1. Both layers are
        // centered so that differently sized layers share one center.
        val layerDrawable =
            if (compoundDrawable is LayerDrawable && compoundDrawable.numberOfLayers == 2 &&
                compoundDrawable.getDrawable(0) === iconDecoration &&
                compoundDrawable.getDrawable(1) === icon
            ) {
                compoundDrawable
            } else {
                LayerDrawable(arrayOf(iconDecoration, icon))
            }
        // Layer sizes are set before the bounds because the layer intrinsic size used below is
        // derived from them.
        if (iconDecorationSize != 0) {
            layerDrawable.setLayerSize(0, iconDecorationSize, iconDecorationSize)
        } else {
            layerDrawable.setLayerSize(0, iconDecoration.intrinsicWidth, iconDecoration.intrinsicHeight)
        }
        if (iconSize != 0) {
            layerDrawable.setLayerSize(1, iconSize, iconSize)
        } else {
            layerDrawable.setLayerSize(1, icon.intrinsicWidth, icon.intrinsicHeight)
        }

        layerDrawable.setLayerGravity(0, Gravity.CENTER)
        layerDrawable.setLayerGravity(1, Gravity.CENTER)

        // Emptied first, so that a reused layer lays out its layers again with the new sizes even
        // when its own bounds come out unchanged.
        layerDrawable.setBounds(0, 0, 0, 0)
        layerDrawable.setBounds(
            iconOffsetX,
            iconOffsetY,
            iconOffsetX + layerDrawable.intrinsicWidth,
            iconOffsetY + layerDrawable.intrinsicHeight,
        )

        this.compoundDrawable = layerDrawable
    }

    /**
     * Fills one slot and passes null for the other three, so a gravity change moves the drawable
     * rather than duplicating it. A gravity outside the constants matches no branch and leaves the
     * slots untouched.
     */
    private fun applyCompoundDrawables() {
        if (isIconGravityStart) {
            TextViewCompat.setCompoundDrawablesRelative(this, compoundDrawable, null, null, null)
        } else if (isIconGravityEnd) {
            TextViewCompat.setCompoundDrawablesRelative(this, null, null, compoundDrawable, null)
        } else if (isIconGravityVertical) {
            TextViewCompat.setCompoundDrawablesRelative(this, null, compoundDrawable, null, null)
        } else if (isIconCentered) {
            TextViewCompat.setCompoundDrawablesRelative(this, compoundDrawable, null, null, null)
        }
    }

    /**
     * TEXT_START and TEXT_END both use the start slot; START and END use the end slot.
     */
    private val isIconGravityStart: Boolean
        get() = iconGravity == ICON_GRAVITY_TEXT_START || iconGravity == ICON_GRAVITY_TEXT_END

    private val isIconGravityEnd: Boolean
        get() = iconGravity == ICON_GRAVITY_END || iconGravity == ICON_GRAVITY_START

    private val isIconGravityVertical: Boolean
        get() = iconGravity == ICON_GRAVITY_TEXT_BOTTOM || iconGravity == ICON_GRAVITY_TEXT_TOP

    private val isIconCentered: Boolean
        get() = iconGravity == ICON_GRAVITY_CENTER

    /**
     * Maps the view text alignment to a Layout alignment. INHERIT and anything unknown count as
     * normal, and view-relative values are treated like text-relative ones.
     */
    private fun actualTextAlignment(): Layout.Alignment {
        return when (textAlignment) {
            TEXT_ALIGNMENT_INHERIT,
            TEXT_ALIGNMENT_TEXT_START,
            TEXT_ALIGNMENT_VIEW_START,
            -> Layout.Alignment.ALIGN_NORMAL
            TEXT_ALIGNMENT_CENTER -> Layout.Alignment.ALIGN_CENTER
            TEXT_ALIGNMENT_TEXT_END,
            TEXT_ALIGNMENT_VIEW_END,
            -> Layout.Alignment.ALIGN_OPPOSITE
            // GRAVITY defers to the horizontal gravity, which is the usual case for a button.
            TEXT_ALIGNMENT_GRAVITY -> gravityTextAlignment()
            else -> Layout.Alignment.ALIGN_NORMAL
        }
    }

    private fun gravityTextAlignment(): Layout.Alignment {
        // Masking keeps only the horizontal bits. For example, Gravity.CENTER reduces to
        // CENTER_HORIZONTAL and yields ALIGN_CENTER; LEFT and RIGHT map by name regardless of
        // layout direction.
        return when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
            Gravity.START,
            Gravity.LEFT,
            -> Layout.Alignment.ALIGN_NORMAL
            Gravity.CENTER_HORIZONTAL -> Layout.Alignment.ALIGN_CENTER
            Gravity.END,
            Gravity.RIGHT,
            -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }
    }

    /**
     * Used for the vertical offset; it relies on the non-null layout checked in
     * updateIconPosition.
     */
    private fun textHeight(): Int {
        // Multi-line text uses the full layout height, so line spacing is included.
        if (lineCount > 1) {
            return layout.height
        }

        val textPaint = paint
        var text = text.toString()
        val transformationMethod = transformationMethod
        if (transformationMethod != null) {
            // Measures the displayed form of the text, for example all caps, rather than the raw
            // string.
            text = transformationMethod.getTransformation(text, this).toString()
        }
        val boundsRectangle = Rect()

        // Tight glyph bounds, capped at the layout height. Empty text measures zero.
        textPaint.getTextBounds(text, 0, text.length, boundsRectangle)

        return min(boundsRectangle.height(), layout.height)
    }

    /**
     * Widest line rounded up. Example: line widths 80.2 and 95.1 give 96. With no lines the result
     * is 0.
     */
    private fun textLayoutWidth(): Int {
        var max = 0.0f
        val length = lineCount
        for (i in 0 until length) {
            max = max.coerceAtLeast(layout.getLineWidth(i))
        }

        return ceil(max.toDouble()).toInt()
    }

    /**
     * Applies the helper text for the current checked value only when no explicit description is
     * stored, and calls super directly so the stored value stays null.
     */
    private fun applyCheckedStateDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && stateDescription == null) {
            super.setStateDescription(stateDescriptionHelper.getStateDescription(isChecked))
        }
    }

    private fun updateCheckableStateDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Checkable buttons clear the stored value and get the derived description. Others
            // store an empty string, which is passed to the platform and blocks derived
            // descriptions until the button becomes checkable.
            setStateDescription(if (isCheckable()) null else "")
        }
    }

    /**
     * Adds the checked flag to the view state. It is written after the parent fields and read back
     * in the same order.
     */
    class SavedState : AbsSavedState {

        var checked = false

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel) : this(source, null)

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            // The flag is stored as an int, 1 for checked and 0 otherwise, matching writeToParcel.
            checked = source.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeInt(if (checked) 1 else 0)
        }

        companion object {

            /**
             * Implements ClassLoaderCreator so the platform can pass a class loader, which
             * AbsSavedState uses to read the nested parent state.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?) = SavedState(source, loader)

                override fun createFromParcel(source: Parcel) = SavedState(source)

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }

    companion object {
        /**
         * Stored in iconGravityValue and read from prismIconGravity; TEXT_START is the default
         * when the attribute is absent.
         */
        const val ICON_GRAVITY_TEXT_START = 0
        const val ICON_GRAVITY_TEXT_END = 1
        const val ICON_GRAVITY_END = 2
        const val ICON_GRAVITY_START = 3
        const val ICON_GRAVITY_TEXT_TOP = 4
        const val ICON_GRAVITY_TEXT_BOTTOM = 5
        const val ICON_GRAVITY_CENTER = 6
    }
}
