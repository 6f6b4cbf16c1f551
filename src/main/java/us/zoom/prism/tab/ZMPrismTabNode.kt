/*
 * Placeholder view declared in XML inside a ZMPrismTabLayout; it reads a tab id and text from
 * attributes, and the layout copies them into a new Tab instead of adding the node itself.
 */
package us.zoom.prism.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import us.zoom.prism.R

/**
 * 添加到 TabLayout 中的虚拟节点
 *
 * */
class ZMPrismTabNode @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attributeSet, defStyleAttr) {

    /** Unique identifier of the tab. */
    @IdRes
    val tabId: Int

    /** Text shown on the tab. */
    val text: CharSequence?

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.ZMPrismTabNode,
            0, 0)

        // Without prismId the id is -1, matching Tab's default.
        tabId = array.getResourceId(R.styleable.ZMPrismTabNode_prismId, -1)

        // Null when no text attribute is set.
        text = array.getString(R.styleable.ZMPrismTabNode_android_text)

        array.recycle()
    }
}
