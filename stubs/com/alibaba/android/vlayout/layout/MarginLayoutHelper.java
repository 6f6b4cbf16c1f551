// Stand-in for com.alibaba.android:vlayout (MarginLayoutHelper): margins around a section.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class MarginLayoutHelper extends LayoutHelper {
    private int marginLeft, marginTop, marginRight, marginBottom;

    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    /** Whether the item is in the section's first (top) or last (bottom) row. */
    protected abstract boolean inRow(int local, int count, boolean first);

    @Override
    protected void getItemOffsets(Rect out, int local, int count, int spanIndex, int spanSize, int total) {
        if (spanIndex == 0) out.left += marginLeft;
        if (spanIndex + spanSize == total) out.right += marginRight;
        if (inRow(local, count, true)) out.top += marginTop;
        if (inRow(local, count, false)) out.bottom += marginBottom;
    }
}
