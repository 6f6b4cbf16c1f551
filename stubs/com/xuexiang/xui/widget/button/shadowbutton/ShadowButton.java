// Stand-in for XUI's ShadowButton (com.github.xuexiangjys:XUI): a button with a shadow that darkens while pressed.
package com.xuexiang.xui.widget.button.shadowbutton;

import android.content.Context;
import android.util.AttributeSet;

public class ShadowButton extends androidx.appcompat.widget.AppCompatButton {
    public ShadowButton(Context context) {
        this(context, null);
    }

    public ShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
