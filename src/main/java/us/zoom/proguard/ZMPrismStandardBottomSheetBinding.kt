/*
 * Builds the top of a bottom sheet in code. A drag handle and a toolbar are created from the
 * inflater's context and appended to the given parent, which becomes the binding's root instead of
 * a newly inflated view.
 */
package us.zoom.proguard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDragHandleView
import us.zoom.prism.dialog.ZMPrismFullScreenDialogToolbar

/** Drag handle and (hidden until expanded) toolbar added at the top of a prism bottom sheet. */
class ZMPrismStandardBottomSheetBinding private constructor(
    val root: ViewGroup,
    val dragHandleView: ZMPrismBottomSheetDragHandleView,
    val toolBar: ZMPrismFullScreenDialogToolbar
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ZMPrismStandardBottomSheetBinding {
            val context = inflater.context
            val handle = ZMPrismBottomSheetDragHandleView(context)
            // GONE, so the toolbar takes no space until something makes it visible.
            val toolbar = ZMPrismFullScreenDialogToolbar(context).apply { visibility = android.view.View.GONE }
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            // Added in this order, so the handle sits above the toolbar. The LinearLayout params
            // assume the parent is a LinearLayout, and any children it already has stay before
            // these two.
            parent.addView(handle, LinearLayout.LayoutParams(match, wrap))
            parent.addView(toolbar, LinearLayout.LayoutParams(match, wrap))
            return ZMPrismStandardBottomSheetBinding(parent, handle, toolbar)
        }
    }
}
