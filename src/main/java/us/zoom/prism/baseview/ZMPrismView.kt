/*
 * A View whose background comes from a BackgroundTintHelper: the helper reads the background
 * attributes during construction and takes over every setBackgroundResource call.
 */
package us.zoom.prism.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.proguard.BackgroundTintHelper

/**
 * 统一管理 View 的背景样式，setBackgroundResource 交由 prismDelegate 处理
 */
open class ZMPrismView : View {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attributeSet,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attributeSet,
        defStyleAttr,
        defStyleRes
    ) {
        // prismDelegate is already set here, because Kotlin runs property initializers before a
        // secondary constructor's body even when they are declared below it. Only defStyleAttr is
        // passed to the helper; defStyleRes is not.
        prismDelegate.loadAttributes(attributeSet, defStyleAttr)
    }

    private val prismDelegate = BackgroundTintHelper(this)

    override fun setBackgroundResource(resId: Int) {
        // super.setBackgroundResource is not called here; the helper alone handles the resource
        // id.
        prismDelegate.setBackgroundResource(resId)
    }
}
