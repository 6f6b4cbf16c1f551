// Stand-in for com.alibaba.android:vlayout (GridLayoutHelper): spanCount items per row; autoExpand is on by
// default: a short last row shares the full width.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

public class GridLayoutHelper extends MarginLayoutHelper {
    private final int spanCount;
    private int hGap;
    private int vGap;
    private boolean autoExpand = true;

    public GridLayoutHelper(int spanCount) {
        // A count below 1 becomes 1 here, while vlayout's GridLayoutHelper rejects it with an
        // IllegalArgumentException.
        this.spanCount = Math.max(1, spanCount);
    }

    public void setHGap(int hGap) {
        this.hGap = hGap;
    }

    public void setVGap(int vGap) {
        this.vGap = vGap;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    @Override
    protected int columns() {
        return spanCount;
    }

    @Override
    protected int spanSize(int local, int count, int total) {
        int lastRow = count % spanCount;
        if (autoExpand && lastRow != 0 && local >= count - lastRow) return total / lastRow;
        return total / spanCount;
    }

    @Override
    protected boolean inRow(int local, int count, boolean first) {
        return first ? local < spanCount : local / spanCount == (count - 1) / spanCount;
    }

    @Override
    protected void getItemOffsets(Rect out, int local, int count, int spanIndex, int spanSize, int total) {
        super.getItemOffsets(out, local, count, spanIndex, spanSize, total);
        out.left += hGap * spanIndex / total;
        out.right += hGap * (total - spanIndex - spanSize) / total;
        if (local >= spanCount) out.top += vGap;
    }
}
