// Stand-in for XUI's ExpandableLayout (com.github.xuexiangjys:XUI): a layout that shows (expanded) or hides
// (collapsed) its content; starts expanded unless app:el_expanded is false.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private boolean mExpanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mExpanded = attrs == null || attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "el_expanded", true);
        setVisibility(mExpanded ? VISIBLE : GONE);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand(boolean animate) {
        mExpanded = true;
        setVisibility(VISIBLE);
    }

    public void collapse(boolean animate) {
        mExpanded = false;
        setVisibility(GONE);
    }
}
