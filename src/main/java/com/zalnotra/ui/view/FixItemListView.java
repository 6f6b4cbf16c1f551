/*
 * Limits a ListView's height to a fixed number of rows, sized from the measured height of the
 * adapter's first row. Both setFixItemCount and setAdapter go through resetListViewHeight, so the
 * count can be set before or after the adapter.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 修复ListView条目个数
 */
public class FixItemListView extends ListView {
    /**
     * Count last applied to the layout; resetListViewHeight skips work when asked for the same
     * count again.
     */
    private int mMaxItemCount;

    /**
     * Count most recently asked for, kept so a later adapter can have it applied.
     */
    private int mRequestedItemCount;

    public FixItemListView(Context context) {
        super(context);
    }


    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Re-applies the requested count for a new adapter; the applied count is cleared so the
        // equality check in resetListViewHeight does not skip the resize.
        mMaxItemCount = 0;
        resetListViewHeight(mRequestedItemCount);
    }

    public FixItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 修复一屏幕可以显示maxItemCount个条目
     */
    public void setFixItemCount(
            int maxItemCount) {
        mRequestedItemCount = maxItemCount;
        resetListViewHeight(maxItemCount);
    }

    /**
     * Returns without change when there is no adapter, the count is 0, or the adapter is empty.
     */
    private void resetListViewHeight(int maxItemCount) {
        Adapter adapter = this.getAdapter();
        if (adapter == null) {
            return;
        }
        if (maxItemCount == 0) {
            return;
        }
        if (adapter.getCount() <= 0) {
            return;
        }
        if (maxItemCount == mMaxItemCount) {
            return;
        }
        // The first row is measured with both measure specs 0 (unspecified), so every row is
        // assumed to share its height.
        View item = adapter.getView(0, null, this);
        item.measure(0, 0);
        int itemHeight = item.getMeasuredHeight();
        // For example, with 48-pixel rows and a count of 5, an adapter of 8 items gets a height of
        // 240 pixels, while 3 items get WRAP_CONTENT. The layout params are replaced with
        // LinearLayout params either way.
        if (adapter.getCount() <= maxItemCount) {
            this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight * maxItemCount));
        }
        mMaxItemCount = maxItemCount;
    }

}
