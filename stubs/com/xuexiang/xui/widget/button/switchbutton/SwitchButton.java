// Stand-in for XUI's SwitchButton (com.github.xuexiangjys:XUI): an on/off switch.
package com.xuexiang.xui.widget.button.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds no behaviour of its own to SwitchCompat.
 */
public class SwitchButton extends androidx.appcompat.widget.SwitchCompat {
    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
