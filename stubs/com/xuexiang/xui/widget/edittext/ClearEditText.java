// Stand-in for XUI's ClearEditText (com.github.xuexiangjys:XUI): a text field with a clear button.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

public class ClearEditText extends androidx.appcompat.widget.AppCompatEditText {
    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
