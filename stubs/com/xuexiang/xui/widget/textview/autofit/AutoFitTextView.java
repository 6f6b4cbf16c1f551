// Stand-in for XUI's AutoFitTextView (com.github.xuexiangjys:XUI): a text view that shrinks its text to fit.
package com.xuexiang.xui.widget.textview.autofit;

import android.content.Context;
import android.util.AttributeSet;

public class AutoFitTextView extends androidx.appcompat.widget.AppCompatTextView {
    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
