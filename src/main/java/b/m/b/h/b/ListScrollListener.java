/*
 * Scroll listener for the register screen's list that calls pauseSession when a fling starts;
 * other scroll states and positions are ignored.
 */
package b.m.b.h.b;

import android.widget.AbsListView;

import com.main.online.view.activity.Act_Register;

/**
 * 视频列表快速滑动时暂停正在放的视频
 */
public class ListScrollListener implements AbsListView.OnScrollListener {

    private final Act_Register activity;

    public ListScrollListener(Act_Register activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_FLING) activity.pauseSession();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
