/*
 * Callback that styles a TextView: it renders an HTML string as spanned text, makes its links
 * clickable and sets the primary text color.
 */
package com.belrozo.videobox.billing

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat
import us.zoom.videomeetings.R

internal class PrivacyTextStyle(
    private val privacyHtml: String,
) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        it.text = HtmlCompat.fromHtml(
            privacyHtml,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // Without this movement method the HTML anchors show as links but do not react to taps.
        it.movementMethod = LinkMovementMethod.getInstance()
        it.setTextColor(it.resources.getColor(R.color.zm_v2_txt_primary))
    }
}
