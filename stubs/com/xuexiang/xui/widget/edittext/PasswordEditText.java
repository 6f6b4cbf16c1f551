// Stand-in for XUI's PasswordEditText (com.github.xuexiangjys:XUI): a password field whose text can be shown.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

public class PasswordEditText extends androidx.appcompat.widget.AppCompatEditText {
    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // typed characters are masked, as the widget's password field masks them
        setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
    }
}
