/*
 * Wraps a horizontal RecyclerView with a PagerSnapHelper so each swipe settles on one item, and
 * reports the settled position to a single listener. mCurrentIndex holds the last reported
 * position. The scroll listener and setCurrentIndex both update it and notify only when it
 * changes, and setAdapter resets it to 0.
 */
package com.torretix.online.fragment.main.lesson;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滑动、一次停一页的课程轮播；停在新的一页时回调当前下标
 */
public class MyBannerLayout extends FrameLayout {

    public interface OnIndicatorIndexChangedListener {
        void onIndexChanged(int position);
    }

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnIndicatorIndexChangedListener mListener;
    private int mCurrentIndex = 0;

    public MyBannerLayout(Context context) {
        this(context, null);
    }

    public MyBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a settled scroll counts, since the snap view is still moving while dragging
                // or flinging.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                View snap = mSnapHelper.findSnapView(mLayoutManager);
                if (snap == null) return;
                // Settling on item 2 after item 0 reports 2 once, and snapping back to the same
                // item reports nothing.
                int index = mLayoutManager.getPosition(snap);
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mListener != null) mListener.onIndexChanged(index);
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // The index is reset without notifying, so the listener hears nothing until the next
        // change.
        mCurrentIndex = 0;
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnIndicatorIndexChangedListener(OnIndicatorIndexChangedListener listener) {
        mListener = listener;
    }

    public void setCurrentIndex(int index) {
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (adapter == null || index < 0 || index >= adapter.getItemCount()) return;
        // scrollToPosition jumps without a settling scroll, so the listener is called here
        // directly rather than from onScrollStateChanged.
        mRecyclerView.scrollToPosition(index);
        if (index != mCurrentIndex) {
            mCurrentIndex = index;
            if (mListener != null) mListener.onIndexChanged(index);
        }
    }
}
