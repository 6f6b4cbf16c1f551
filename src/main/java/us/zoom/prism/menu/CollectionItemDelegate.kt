/*
 * Tells accessibility services that the host is the item in row itemPosition of a one-column
 * collection, spanning one row and one column, and not a heading.
 */
package us.zoom.prism.menu

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class CollectionItemDelegate(private val itemPosition: Int) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val nodeInfo = AccessibilityNodeInfoCompat.wrap(info)
        nodeInfo.setCollectionItemInfo(
            AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                itemPosition, 1, 0, 1, false
            )
        )
    }
}
