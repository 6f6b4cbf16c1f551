/*
 * Caps the measured height of a RecyclerView at a set value by rewriting the height spec in
 * onMeasure.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list that grows with its rows up to a highest height, then scrolls. */
public class GroupingRecyclerView extends RecyclerView {
    private int maxHeight;

    public GroupingRecyclerView(Context context) {
        super(context);
    }

    public GroupingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Without a new layout pass the new cap would not apply until something else remeasured
        // the list.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST lets the list take its rows' height but no more than the cap. Rows summing 300
        // with maxHeight 200 give 200, and the rest scrolls. A value of zero or less keeps the
        // parent's spec.
        if (maxHeight > 0) heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
