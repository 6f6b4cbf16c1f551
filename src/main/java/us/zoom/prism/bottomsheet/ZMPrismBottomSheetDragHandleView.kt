package us.zoom.prism.bottomsheet

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomsheet.BottomSheetDragHandleView

/**
 * Drag handle at the top of [ZMPrismStandardBottomSheet].
 */
class ZMPrismBottomSheetDragHandleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.bottomSheetDragHandleStyle
) : BottomSheetDragHandleView(context, attrs, defStyleAttr)
