/*
 * A checkable navigation bar item built in code: an icon frame that holds the icon with a badge
 * pinned top-end, followed by the text. Every badge setter calls updateBadge, which picks dot or
 * count from the effective style, shows the badge only for a positive count, sizes it and then
 * rebuilds the content description. Setting text or customBadgeDesc rebuilds the description
 * directly. The checked state lives in a field and is mirrored to isSelected, so selector
 * drawables follow it.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.prism.navigationbar.ZMPrismNavigationBar

/**
 * One navigation bar item: icon and text, with a dot or count badge on the icon. Orientation 0
 * puts the text under the icon, 1 beside it; the item's own badge style 3 follows the bar's.
 */
class ZMPrismBadgeView(context: Context) : LinearLayout(context), Checkable {
    private val iconView = ImageView(context)
    private val textView = TextView(context)
    private val badgeView = TextView(context)
    private val badgeBackground = GradientDrawable().apply { shape = GradientDrawable.OVAL }
    private var checked = false

    var text: CharSequence?
        get() = textView.text
        set(value) { textView.text = value; updateDescription() }
    var icon: Drawable?
        get() = iconView.drawable
        set(value) = iconView.setImageDrawable(value)
    var badgeCount = 0
        set(value) { field = value; updateBadge() }
    var badgeStyle = 3
        set(value) { field = value; updateBadge() }
    var parentBadgeStyle = ZMPrismNavigationBar.BADGE_STYLE_DOT
        set(value) { field = value; updateBadge() }
    var maxBadgeCount = 99
        set(value) { field = value; updateBadge() }
    var customBadgeDesc: ZMBottomSheetVariations.CustomBadgeDesc? = null
        set(value) { field = value; updateDescription() }
    /**
     * A value of 0 or less is stored, but the badge keeps its current text size.
     */
    var badgeTextSize = 0f
        set(value) { field = value; if (value > 0f) badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value) }
    var badgeTextColor = 0
        set(value) { field = value; badgeView.setTextColor(value) }
    var badgeFillColor = 0
        set(value) { field = value; badgeBackground.setColor(value) }

    /**
     * orientation is set through the overridden setOrientation, so the bar's horizontal value
     * becomes a vertical LinearLayout. The closing updateBadge hides the badge, because the count
     * starts at 0.
     */
    init {
        gravity = Gravity.CENTER
        val iconFrame = FrameLayout(context)
        iconFrame.addView(iconView, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        badgeView.background = badgeBackground
        badgeView.gravity = Gravity.CENTER
        iconFrame.addView(badgeView, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        addView(iconFrame)
        addView(textView)
        textView.gravity = Gravity.CENTER
        orientation = ZMPrismNavigationBar.ORIENTATION_HORIZONTAL
        updateBadge()
    }

    override fun setOrientation(orientation: Int) {
        // The bar's horizontal bar (0) stacks icon over text; its vertical bar (1) puts them side by side.
        super.setOrientation(if (orientation == ZMPrismNavigationBar.ORIENTATION_HORIZONTAL) VERTICAL else HORIZONTAL)
    }

    /**
     * Example: badgeStyle 3 with parentBadgeStyle DOT gives DOT. Any other badgeStyle is used as
     * it is.
     */
    private fun effectiveStyle() = if (badgeStyle == 3) parentBadgeStyle else badgeStyle

    private fun updateBadge() {
        val dot = effectiveStyle() == ZMPrismNavigationBar.BADGE_STYLE_DOT
        badgeView.visibility = if (badgeCount > 0) VISIBLE else GONE
        // With count 150, max 99 and count style, the badge reads "99+". A dot shows no text. A
        // count of 0 hides the badge in either style.
        badgeView.text = if (dot) "" else if (badgeCount > maxBadgeCount) "$maxBadgeCount+" else badgeCount.toString()
        // A dot's minimum size is 8 dp and a count's is 16 dp. Longer count text grows the badge
        // past its minimum width, which stretches the oval.
        val size = DensityConverter.dpToPx(context, if (dot) 8f else 16f)
        badgeView.minWidth = size
        badgeView.minHeight = size
        updateDescription()
    }

    private fun updateDescription() {
        // With text "Chat" and count 3, the description is "Chat, 3". It uses the raw count, so
        // 150 is read as "150", not "99+". A custom description replaces the count even when the
        // count is 0.
        val badge = customBadgeDesc?.description ?: if (badgeCount > 0) badgeCount.toString() else null
        contentDescription = listOfNotNull(text, badge).joinToString(", ")
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // refreshDrawableState picks up the new selected flag. Checked itself is not added to the
        // drawable state.
        isSelected = checked
        refreshDrawableState()
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() = setChecked(!checked)
}
