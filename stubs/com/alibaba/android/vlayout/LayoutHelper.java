// Stand-in for com.alibaba.android:vlayout (LayoutHelper): how one sub-adapter's items sit in the shared grid of a
// VirtualLayoutManager. The default is one item per row.
package com.alibaba.android.vlayout;

import android.graphics.Rect;

public abstract class LayoutHelper {
    /** The number of columns; the manager's grid is divisible by every value up to it. */
    protected int columns() {
        return 1;
    }

    /** Grid units (out of total) taken by the item at local position of count. */
    protected int spanSize(int local, int count, int total) {
        return total;
    }

    /** Spacing around the item, from its grid span (spanIndex, spanSize out of total). */
    protected void getItemOffsets(Rect out, int local, int count, int spanIndex, int spanSize, int total) {
    }
}
