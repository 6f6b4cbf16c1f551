// Stand-in for XUI's XUIGroupListView (com.github.xuexiangjys:XUI): a list of grouped setting rows.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;

public class XUIGroupListView extends android.widget.LinearLayout {
    public XUIGroupListView(Context context) {
        this(context, null);
    }

    public XUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
