/*
 * Builds the picture-in-picture window's views in code instead of from layout XML.
 * PipWindowBinding.inflate makes a dark root frame that stacks a full-size content frame, a
 * centered hint, a top column of title and subtitle lines, and a bottom action panel container.
 * The title lines are not kept as fields. They carry tags, so PipOverlayBinding.bind can find them
 * later under the same root. PipActionPanelBinding builds a separate row of four buttons.
 */
package us.zoom.proguard

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

/**
 * These tags tie the views made in PipWindowBinding.inflate to the lookups in
 * PipOverlayBinding.bind. If only one side changes, bind throws.
 */
private const val TAG_TITLE = "pip_title"
private const val TAG_SUBTITLE = "pip_subtitle"

/** The PiP window: video frame, hint, title lines and the action panel container. */
class PipWindowBinding private constructor(
    val root: FrameLayout,
    val contentFrame: FrameLayout,
    val hintText: AppCompatTextView,
    val actionPanelContainer: FrameLayout,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PipWindowBinding {
            val context = inflater.context
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            val root = FrameLayout(context).apply { setBackgroundColor(0xFF232323.toInt()) }
            val content = FrameLayout(context)
            val hint = AppCompatTextView(context).apply { setTextColor(0xFFFFFFFF.toInt()); gravity = Gravity.CENTER }
            val titles = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            // The title goes in first and the subtitle second, so the vertical column shows the
            // title above the subtitle.
            titles.addView(AppCompatTextView(context).apply { tag = TAG_TITLE; setTextColor(0xFFFFFFFF.toInt()) })
            titles.addView(AppCompatTextView(context).apply { tag = TAG_SUBTITLE; setTextColor(0xFFCCCCCC.toInt()) })
            val panel = FrameLayout(context)
            // The order of addView sets the drawing order. The content frame is drawn first, so
            // the hint, the titles and the panel all lie on top of it.
            root.addView(content, FrameLayout.LayoutParams(match, match))
            root.addView(hint, FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER))
            root.addView(titles, FrameLayout.LayoutParams(match, wrap, Gravity.TOP))
            root.addView(panel, FrameLayout.LayoutParams(match, wrap, Gravity.BOTTOM))
            return PipWindowBinding(root, content, hint, panel)
        }
    }
}

/** The title lines inside a PiP window root. */
class PipOverlayBinding private constructor(val titleText: AppCompatTextView, val subtitleText: AppCompatTextView) {
    /**
     * bind searches the whole tree under root with findViewWithTag, so it works on a root from
     * PipWindowBinding.inflate. A root that lacks either tag makes it throw a NullPointerException
     * that names the missing tag.
     */
    companion object {
        @JvmStatic
        fun bind(root: View): PipOverlayBinding = PipOverlayBinding(
            root.findViewWithTag(TAG_TITLE) ?: throw NullPointerException("Missing view with tag: $TAG_TITLE"),
            root.findViewWithTag(TAG_SUBTITLE) ?: throw NullPointerException("Missing view with tag: $TAG_SUBTITLE"),
        )
    }
}

/** The PiP action buttons in one row. */
class PipActionPanelBinding private constructor(
    val root: LinearLayout,
    val audioButton: AppCompatImageButton,
    val videoButton: AppCompatImageButton,
    val expandButton: AppCompatImageButton,
    val closeButton: AppCompatImageButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PipActionPanelBinding {
            val context = inflater.context
            val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
            // Indices 0 and 1 become the audio and video buttons and get no image here. Indices 2
            // and 3 become expand and close and get platform icons.
            val buttons = List(4) { AppCompatImageButton(context) }
            buttons[2].setImageResource(android.R.drawable.ic_menu_zoom)
            buttons[3].setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            // Each button has zero width and weight 1, so the four buttons split the row width
            // evenly.
            buttons.forEach { row.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
            return PipActionPanelBinding(row, buttons[0], buttons[1], buttons[2], buttons[3])
        }
    }
}
