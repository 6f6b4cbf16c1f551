// Stand-in for com.alibaba.android:vlayout (LinearLayoutHelper): one item per row, dividerHeight pixels apart.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

public class LinearLayoutHelper extends MarginLayoutHelper {
    private final int dividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    protected boolean inRow(int local, int count, boolean first) {
        return first ? local == 0 : local == count - 1;
    }

    @Override
    protected void getItemOffsets(Rect out, int local, int count, int spanIndex, int spanSize, int total) {
        super.getItemOffsets(out, local, count, spanIndex, spanSize, total);
        if (local > 0) out.top += dividerHeight;
    }
}
