// Stand-in for RichTextView (com.shuyu:textutillib, not on Maven Central): shows text with its web links, and its
// numbers when asked, made clickable (by the platform's Linkify).
package com.shuyu.textutillib;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RichTextView extends AppCompatTextView {
    private boolean needNumberShow;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedNumberShow(boolean needNumberShow) {
        this.needNumberShow = needNumberShow;
    }

    public void setRichText(String text) {
        setText(text);
        Linkify.addLinks(this, Linkify.WEB_URLS | (needNumberShow ? Linkify.PHONE_NUMBERS : 0));
    }
}
