// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout (SmartRefreshLayout): a FrameLayout around one content
// view. Pulling down at the top (or up at the bottom) past a threshold, or autoRefresh(), calls the refresh
// (or load-more) listener; finishRefresh/finishLoadMore end that state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private View header;
    private View footer;
    private final int touchSlop;
    private final float threshold;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        // The library takes the header's view from getView(), but this stub casts the header
        // itself to View, so a header that is not a View throws ClassCastException.
        this.header = addEdge((View) header, this.header, Gravity.TOP);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        this.footer = addEdge((View) footer, this.footer, Gravity.BOTTOM);
        return this;
    }

    private View addEdge(View view, View old, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private void startRefresh() {
        refreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as if pulled down, once the layout is attached; false if one is already running. */
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        post(this::startRefresh);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The header is hidden at once, without the library's closing animation or delay.
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (refreshing || loading || content == null) break;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) dragging = true;
                if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) dragging = true;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) return false;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) content.setTranslationY(dy / 2);
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The refresh or load starts only on release past a fixed 60 dp, measured on
                    // half the finger's travel: at density 2 that is 120 px, so the finger must
                    // move more than 240 px. This stub has no automatic load-more when the list
                    // reaches its end.
                    if (dy / 2 > threshold && enableRefresh) startRefresh();
                    else if (-dy / 2 > threshold && enableLoadMore && !noMoreData) startLoadMore();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
