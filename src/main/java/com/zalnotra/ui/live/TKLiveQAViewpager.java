package com.zalnotra.ui.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the live Q&A view (all questions, my questions). */
public class TKLiveQAViewpager extends ViewPager {

    public TKLiveQAViewpager(Context context) {
        super(context);
    }

    public TKLiveQAViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
