package us.zoom.proguard

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager

object ContextUtils {
    @JvmStatic
    fun isAccessibilityEnabled(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    /** Sets the view's description to the string and announces it. */
    @JvmStatic
    fun setAccessibilityDescription(view: View, resId: Int) {
        val text = view.context.getString(resId)
        view.contentDescription = text
        view.announceForAccessibility(text)
    }

    /** Gives the view accessibility focus now and once more after delayMs. */
    @JvmStatic
    fun requestFocusDelayed(view: View, delayMs: Long) {
        val focus = Runnable { view.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED) }
        focus.run()
        view.postDelayed(focus, delayMs)
    }
}
