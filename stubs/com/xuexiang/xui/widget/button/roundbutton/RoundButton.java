// Stand-in for XUI's RoundButton (com.github.xuexiangjys:XUI): a button with rounded corners.
package com.xuexiang.xui.widget.button.roundbutton;

import android.content.Context;
import android.util.AttributeSet;

public class RoundButton extends androidx.appcompat.widget.AppCompatButton {
    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
