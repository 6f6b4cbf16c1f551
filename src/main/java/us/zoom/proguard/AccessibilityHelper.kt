package us.zoom.proguard

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

object AccessibilityHelper {
    /** Chains the children's traversal order by their prismAccessibilityOrder (children without one keep theirs). */
    @JvmStatic
    fun onInitializeAccessibilityNodeInfo(group: ViewGroup, info: AccessibilityNodeInfo) {
        val ordered = (0 until group.childCount).map { group.getChildAt(it) }
            .filter { (it.layoutParams as? PrismAccessibilityOrder)?.accessibilityOrder ?: 0 > 0 && it.id != View.NO_ID }
            .sortedBy { (it.layoutParams as PrismAccessibilityOrder).accessibilityOrder }
        for (i in 1 until ordered.size) ordered[i].accessibilityTraversalAfter = ordered[i - 1].id
    }
}
