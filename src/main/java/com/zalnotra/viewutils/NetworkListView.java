package com.zalnotra.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list that shows all its rows at full height, for use inside the network popup's scroll view. */
public class NetworkListView extends ListView {
    public NetworkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
