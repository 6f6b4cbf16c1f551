// Stand-in for XUI's SmoothCheckBox (com.github.xuexiangjys:XUI): a check box whose setChecked may animate.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class SmoothCheckBox extends AppCompatCheckBox {
    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }
}
