/*
 * Shows a large toast made of an optional icon and a message, both inflated from a layout into
 * this frame. With accessibility on, a spannable message hands focus from the text to the content
 * box. When that message holds exactly one clickable span, a click on the box runs that span.
 * Callers detach the view with removeFromParent.
 */
package us.zoom.uicommon.widget

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import us.zoom.proguard.ContextUtils
import us.zoom.videomeetings.R

internal class ZMBigToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val contentView: View
    private val iconView: ImageView
    private val messageView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.zm_big_toast, this)
        contentView = findViewById(R.id.contentView)
        iconView = findViewById(R.id.imgIcon)

        messageView = findViewById<TextView>(R.id.tvMessage)
        // Lets clickable spans in the message react to taps while the text view itself keeps
        // focus.
        messageView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setIconRes(@DrawableRes iconRes: Int) {
        // Passing View.NO_ID hides the icon instead of loading a resource.
        if (iconRes == View.NO_ID) {
            iconView.visibility = View.GONE
        } else {
            iconView.setImageResource(iconRes)
            iconView.visibility = View.VISIBLE
        }
    }

    fun getContentView(): View {
        return contentView
    }

    fun setMessage(text: CharSequence) {
        // Only with accessibility on do the content box's focus and click handling change;
        // otherwise the text is set exactly as given.
        if (ContextUtils.isAccessibilityEnabled(context)) {
            if (text is Spannable) {
                val spans =
                    text.getSpans(0, text.length, ClickableSpan::class.java)
                // if there's one span in this message. Dispatch click on the content box.
                if (spans.size == 1) {
                    // With zero or several clickable spans no click listener is set on the box
                    // here.
                    contentView.setOnClickListener { view ->
                        dispatchSpanClick(spans, this, view)
                    }
                }
                text.removeSpan(spans)
                messageView.isFocusable = false
                messageView.isFocusableInTouchMode = false
                // Focus moves from the text to the box, which is the view that holds the click
                // listener.
                contentView.isFocusable = true
                contentView.isFocusableInTouchMode = true
            }
        }
        messageView.text = text
    }

    fun removeFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }

    companion object {
        private fun dispatchSpanClick(
            spans: Array<ClickableSpan>,
            toastView: ZMBigToastView,
            view: View
        ) {
            // Runs the first span, the only one when called from setMessage, against the message
            // view rather than the clicked box.
            spans[0].onClick(toastView.messageView)
        }
    }
}
