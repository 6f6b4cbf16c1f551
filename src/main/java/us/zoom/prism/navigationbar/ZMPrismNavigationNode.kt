/*
 * Reads an item id, text and icon resource from XML attributes once at construction and exposes
 * them through getters. ZMPrismNavigationBar's addView converts each node into a NavigationItem
 * with a new badge view, so the node itself never enters the bar's container.
 */
package us.zoom.prism.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import us.zoom.prism.R

/**
 * Declares a navigation item in XML; [ZMPrismNavigationBar] turns it into a
 * [ZMPrismNavigationBar.NavigationItem].
 */
class ZMPrismNavigationNode @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null,
    def: Int = 0
) : View(context, attr, def) {

    @IdRes
    private val itemId: Int

    // 文案和图标。
    private val text: CharSequence?

    @DrawableRes
    private val iconRes: Int

    fun getItemId(): Int = itemId

    fun getText(): CharSequence? = text

    fun getIconRes(): Int = iconRes

    init {
        val array =
            context.obtainStyledAttributes(attr, R.styleable.ZMPrismNavigationNode, 0, 0)
        // Without prismId the id is NO_ID, the same default NavigationItem uses.
        itemId =
            array.getResourceId(R.styleable.ZMPrismNavigationNode_prismId, NO_ID)
        text = array.getString(R.styleable.ZMPrismNavigationNode_android_text)
        iconRes = array.getResourceId(R.styleable.ZMPrismNavigationNode_prismIcon, 0)
        array.recycle()
    }
}
