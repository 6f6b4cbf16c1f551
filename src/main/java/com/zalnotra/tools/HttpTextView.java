/*
 * Turns the web addresses in a text into clickable URL spans and shows the result with link
 * movement.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.TextView;

import java.util.regex.Matcher;

/** A text view whose web addresses are clickable links. */
public class HttpTextView extends TextView {

    public HttpTextView(Context context) {
        super(context);
    }

    public HttpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a new builder holding the text, with one URLSpan on each address found; null text
     * gives an empty builder with no spans.
     */
    public SpannableStringBuilder recognUrl(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.startsWith("http")) url = "http://" + url;
            // The exclusive-exclusive flag keeps text inserted at either end of an address out of
            // its link.
            builder.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public void setUrlText(CharSequence text) {
        setText(recognUrl(text));
        // Without LinkMovementMethod the spans are drawn as links but taps on them do nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
