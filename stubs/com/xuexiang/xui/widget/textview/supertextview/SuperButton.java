// Stand-in for XUI's SuperButton (com.github.xuexiangjys:XUI): a button with shaped background.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.util.AttributeSet;

public class SuperButton extends androidx.appcompat.widget.AppCompatButton {
    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
