// Stand-in for XUI's ValidatorEditText (com.github.xuexiangjys:XUI): a text field that checks its text.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

public class ValidatorEditText extends androidx.appcompat.widget.AppCompatEditText {
    public ValidatorEditText(Context context) {
        this(context, null);
    }

    public ValidatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
