/*
 * Builds the multitasking container's view tree in code rather than from a layout. A pull bar
 * holding the title slot sits at the top of a RelativeLayout root, and a content area below it
 * holds the fragment container with the loading text over it. inflate returns every view the
 * caller fills or toggles.
 */
package us.zoom.proguard

import android.view.View

/** The multitasking container's views: pull bar, title slot, content slot, and the loading hint. */
class ZmMultitaskingContainerBinding private constructor(
    val root: android.widget.RelativeLayout,
    val pullBarContainer: androidx.appcompat.widget.LinearLayoutCompat,
    val multitaskingTitleContainer: android.widget.FrameLayout,
    val bottomSheetContentContainer: android.widget.RelativeLayout,
    val containerRoot: android.widget.FrameLayout,
    val fragmentLoadingText: androidx.appcompat.widget.AppCompatTextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater): ZmMultitaskingContainerBinding {
            val c = inflater.context
            val match = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            val wrap = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            val root = android.widget.RelativeLayout(c).apply { setBackgroundColor(0xFFEEEEEE.toInt()) }
            // The pull bar needs a generated id because the content's BELOW rule refers to it;
            // without an id that rule has nothing to anchor to.
            val pullBar = androidx.appcompat.widget.LinearLayoutCompat(c).apply { id = View.generateViewId(); orientation = androidx.appcompat.widget.LinearLayoutCompat.VERTICAL }
            val title = android.widget.FrameLayout(c)
            pullBar.addView(title, match, wrap)
            val content = android.widget.RelativeLayout(c)
            val containerRoot = android.widget.FrameLayout(c)
            val loading = androidx.appcompat.widget.AppCompatTextView(c).apply { text = "Loading…" }
            content.addView(containerRoot, match, match)
            // Both children sit at the top-left of the content RelativeLayout, and the loading
            // text is added last, so it is drawn over the top of the container.
            content.addView(loading, match, wrap)
            root.addView(pullBar, android.widget.RelativeLayout.LayoutParams(match, wrap))
            // The content fills the height left under the pull bar, whatever height the
            // wrap-content pull bar ends up with.
            root.addView(content, android.widget.RelativeLayout.LayoutParams(match, match).apply { addRule(android.widget.RelativeLayout.BELOW, pullBar.id) })
            return ZmMultitaskingContainerBinding(root, pullBar, title, content, containerRoot, loading)
        }
    }
}
