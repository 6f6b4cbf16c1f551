/*
 * A Material Slider whose value labels go through an inner formatter and whose colors and label
 * style come from prism theme attributes. The constructor reads showDecimals, installs the
 * formatter and then applies theme colors, unless the feature flag turns theming off. Label
 * styling reaches into the slider's private label list by reflection and returns early when that
 * list is empty. Any failure there is logged and ignored.
 */
package us.zoom.prism.slider

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.StyleRes
import com.google.android.material.resources.TextAppearance
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.slider.Slider
import com.google.android.material.tooltip.TooltipDrawable
import kotlin.math.roundToInt
import us.zoom.prism.R
import us.zoom.proguard.ColorResolverFactory
import us.zoom.proguard.FeatureFlagManager
import us.zoom.proguard.ZMLog

class ZMPrismSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismSliderStyle,
) : Slider(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ZMPrismSlider"

        const val MODE_NONE = 0
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
    }

    /**
     * A change triggers a redraw so the labels pick up the new format, while setting the same
     * value does nothing.
     */
    var showDecimals: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    init {
        val attr = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismSlider,
            defStyleAttr,
            0,
        )
        showDecimals = attr.getBoolean(R.styleable.ZMPrismSlider_prismShowDecimals, false)
        attr.recycle()

        // The formatter reads showDecimals on every call, so later changes take effect without
        // installing it again.
        setLabelFormatter(DecimalLabelFormatter())
        applyThemeColors(attrs, defStyleAttr)
    }

    /**
     * An empty or reversed range is only logged, and the current bounds stay: (10, 10) or (5, 1)
     * leave valueFrom and valueTo unchanged.
     */
    fun setValueRange(from: Float, to: Float) {
        if (from >= to) {
            ZMLog.e(TAG, "to value must bigger than from value")
        } else {
            valueFrom = from
            valueTo = to
        }
    }

    private fun applyThemeColors(attrs: AttributeSet?, defStyleAttr: Int) {
        // This skips both the theme colors and the label style.
        if (FeatureFlagManager.getInstance().isThemeDisabled())
            return
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.ZMPrismSlider, defStyleAttr, 0)
        // Each tint is set only when the resolver returns a non-null list; otherwise the slider
        // keeps its current tint.
        ColorResolverFactory.getInstance().getColorStateList(
            context,
            a,
            R.styleable.ZMPrismSlider_haloColor
        )?.let {
            haloTintList = it
        }
        ColorResolverFactory.getInstance().getColorStateList(
            context,
            a,
            R.styleable.ZMPrismSlider_thumbColor
        )?.let {
            thumbTintList = it
        }
        ColorResolverFactory.getInstance().getColorStateList(
            context,
            a,
            R.styleable.ZMPrismSlider_thumbStrokeColor
        )?.let {
            setThumbStrokeColor(it)
        }
        ColorResolverFactory.getInstance().getColorStateList(
            context,
            a,
            R.styleable.ZMPrismSlider_trackColorActive
        )?.let {
            trackActiveTintList = it
        }
        ColorResolverFactory.getInstance().getColorStateList(
            context,
            a,
            R.styleable.ZMPrismSlider_trackColorInactive
        )?.let {
            trackInactiveTintList = it
        }
        ColorResolverFactory.getInstance().getColorStateList(
            context,
            a,
            R.styleable.ZMPrismSlider_tickColorActive
        )?.let {
            tickActiveTintList = it
        }
        ColorResolverFactory.getInstance().getColorStateList(
            context,
            a,
            R.styleable.ZMPrismSlider_tickColorInactive
        )?.let {
            tickInactiveTintList = it
        }
        // Read before the array is recycled; 0 means no label style, so none is applied.
        val labelStyle =
            a.getResourceId(R.styleable.ZMPrismSlider_labelStyle, 0)
        a.recycle()
        if (labelStyle != 0) {
            applyLabelStyle(labelStyle)
        }
    }

    @SuppressLint("ResourceType")
    private fun applyLabelStyle(@StyleRes style: Int) {
        // 1. read style's textAppearance / backgroundTint
        val a = context.obtainStyledAttributes(
            style, intArrayOf(
                android.R.attr.textAppearance,
            )
        )
        val textAppearance = a.getResourceId(0, 0)
        a.recycle()

        val a2 = context.obtainStyledAttributes(
            textAppearance, intArrayOf(
                android.R.attr.textColor,
            )
        )
        // The text appearance's color is the fallback, and a textColor set directly on the style
        // replaces it below.
        var textColor = a2.getResourceId(0, 0)
        a2.recycle()

        val a3 = context.obtainStyledAttributes(
            style, intArrayOf(
                android.R.attr.textColor,
                com.google.android.material.R.attr.backgroundTint,
            )
        )
        if (a3.hasValue(0)) {
            textColor = a3.getResourceId(0, 0)
        }
        val backgroundTint = a3.getResourceId(1, 0)
        a3.recycle()

        if (textColor == 0 && backgroundTint == 0) return // no label style

        // 2. read labels in slider
        try {
            // labels is a private field of BaseSlider, so it is read by reflection; if it cannot
            // be found, getDeclaredField throws and the catch below logs it.
            val labelsField = Class.forName("com.google.android.material.slider.BaseSlider")
                .getDeclaredField("labels")
            labelsField.isAccessible = true
            val labels = labelsField.get(this) as List<*>
            if (labels.isEmpty()) return
            // Only the first label is styled, and any further labels keep their current colors.
            val labelDrawable = labels[0]
            // 3. set backgroundTint
            if (backgroundTint != 0) {
                // TooltipDrawable extends MaterialShapeDrawable, so this fill color sets the label
                // bubble's background.
                ColorResolverFactory.getInstance().getColorStateListForRes(context, backgroundTint)?.let {
                    (labelDrawable as MaterialShapeDrawable).setFillColor(it)
                }
            }
            // 4. set text color
            if (textColor != 0) {
                val getTextAppearanceMethod = TooltipDrawable::class.java.getMethod(
                    "getTextAppearance"
                )
                val ta = getTextAppearanceMethod.invoke(labelDrawable)
                val setTextColorMethod = TextAppearance::class.java.getMethod(
                    "setTextColor", ColorStateList::class.java
                )
                ColorResolverFactory.getInstance().getColorStateListForRes(context, textColor)?.let {
                    setTextColorMethod.invoke(ta, it)
                }
            }
        } catch (e: Exception) {
            // A reflection or cast failure is only logged and leaves the label with its default
            // styling.
            ZMLog.e(TAG, "apply theme failed, exception: ${e.stackTraceToString()}")
        }
    }

    inner class DecimalLabelFormatter : com.google.android.material.slider.LabelFormatter {
        @SuppressLint("DefaultLocale")
        override fun getFormattedValue(value: Float): String {
            return if (showDecimals) {
                // Whole values print without a fraction and others with two places, so 3.0 gives
                // "3" and 2.5 gives "2.50"; the decimal separator follows the default locale.
                val format = if (value.toInt().toFloat() == value) "%.0f" else "%.2f"
                String.format(format, value)
            } else {
                // Rounds to the nearest integer with halves going up, so 2.5 gives 3 and -2.5
                // gives -2.
                value.roundToInt().toString()
            }
        }
    }
}
