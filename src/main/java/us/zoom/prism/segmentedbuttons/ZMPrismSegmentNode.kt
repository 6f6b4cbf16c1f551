/*
 * A plain View that only carries one segment's id, label and starting checked state, read once
 * from its XML attributes when it is constructed; it draws nothing of its own.
 */
package us.zoom.prism.segmentedbuttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import us.zoom.prism.R

class ZMPrismSegmentNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @IdRes
    val segmentId: Int
    val text: CharSequence?
    val checked: Boolean

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismSegmentNode,
            0,
            0
        )
        // -1 marks a node with no prismId attribute.
        segmentId = array.getResourceId(R.styleable.ZMPrismSegmentNode_prismId, -1)
        text = array.getString(R.styleable.ZMPrismSegmentNode_android_text)
        checked = array.getBoolean(R.styleable.ZMPrismSegmentNode_android_checked, false)
        // Recycled after all three reads, so nothing reads the array later.
        array.recycle()
    }
}
