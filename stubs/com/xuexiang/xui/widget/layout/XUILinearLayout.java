// Stand-in for XUI's XUILinearLayout (com.github.xuexiangjys:XUI): a LinearLayout with optional rounded corners and shadow.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

public class XUILinearLayout extends android.widget.LinearLayout {
    public XUILinearLayout(Context context) {
        this(context, null);
    }

    public XUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
