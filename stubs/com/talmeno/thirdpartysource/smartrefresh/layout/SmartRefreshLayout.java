// Stands in for the renamed copy of SmartRefreshLayout (com.talmeno.thirdpartysource.smartrefresh): a frame around one
// scrolling list; a pull down at its top refreshes, a pull up at its end loads more, each until the caller finishes it.
package com.talmeno.thirdpartysource.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.talmeno.thirdpartysource.smartrefresh.layout.api.RefreshLayout;
import com.talmeno.thirdpartysource.smartrefresh.layout.footer.ClassicsFooter;
import com.talmeno.thirdpartysource.smartrefresh.layout.header.ClassicsHeader;
import com.talmeno.thirdpartysource.smartrefresh.layout.listener.OnRefreshListener;
import com.talmeno.thirdpartysource.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Refresh and load more start as soon as a move past the touch slop reaches an end of the list,
 * with no header drag and without taking the touch from the list; the real SmartRefreshLayout
 * drags its header and starts only when released past a threshold.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private View header, footer;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, refreshing, loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
    }

    public void setRefreshHeader(ClassicsHeader view) {
        header = replace(header, view, Gravity.TOP);
    }

    public void setRefreshFooter(ClassicsFooter view) {
        footer = replace(footer, view, Gravity.BOTTOM);
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void finishRefresh() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    /** Ends the refresh whether it succeeded or not. */
    public void finishRefresh(boolean success) {
        // The success flag is ignored here, whereas SmartRefreshLayout hands it to the header to
        // show a finished or failed refresh.
        finishRefresh();
    }

    public void finishLoadMore() {
        loading = false;
        if (footer != null && !noMoreData) footer.setVisibility(GONE);
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        if (footer instanceof ClassicsFooter) {
            ((ClassicsFooter) footer).setNoMoreData(true);
            footer.setVisibility(VISIBLE);
        }
    }

    public void resetNoMoreData() {
        noMoreData = false;
        if (footer instanceof ClassicsFooter) {
            ((ClassicsFooter) footer).setNoMoreData(false);
            footer.setVisibility(GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) return v;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            View content = content();
            if (content == null || Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                return false;
            }
            if (dy > 0 && enableRefresh && !content.canScrollVertically(-1)) {
                refreshing = true;
                if (header != null) header.setVisibility(VISIBLE);
                if (refreshListener != null) refreshListener.onRefresh(this);
            } else if (dy < 0 && enableLoadMore && !noMoreData && !content.canScrollVertically(1)
                    && refreshListener instanceof OnRefreshLoadMoreListener) {
                loading = true;
                if (footer != null) footer.setVisibility(VISIBLE);
                ((OnRefreshLoadMoreListener) refreshListener).onLoadMore(this);
            }
        }
        return false;
    }
}
