/*
 * Shows a bottom-right popup listing the playback records of a PlayBackListBean in a vertical
 * RecyclerView, or an empty-state text when there are none. The constructor inflates the layout
 * and looks up the views once. ShowPlayBackListPop sizes and shows the popup, then binds the data
 * through initData. Subclasses supply closePop, which runs whenever the popup is dismissed, and
 * playVideoItem, which receives the tapped row's position.
 */
package com.zalnotra.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.adapter.PlaybackListAdapter;
import com.zalnotra.entity.PlayBackListBean;

public abstract class LiveClassPlayBackListPop extends PopupWindow {


    private PlaybackListAdapter playbackListAdapter;


    private Context mContext;
    private View view;
    private int width;
    private int height;
    private PlayBackListBean playBackListBean;
    private final TextView playbackListTitle;
    private final RecyclerView playbackListRv;
    private final TextView playbackListTv;
    private LinearLayoutManager linearLayoutManager;

    /**
     * width and height describe the area the popup sits in: the popup takes 3/7 of the width and
     * the height minus the anchor view's height.
     */
    public LiveClassPlayBackListPop(Context context, PlayBackListBean playBackListBean, int width, int height) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.live_class_playback_list_pop, null);
        setContentView(view);
        this.width = width;
        this.height = height;
        this.playBackListBean = playBackListBean;
        playbackListTitle = view.findViewById(R.id.playback_list_title);
        playbackListRv = view.findViewById(R.id.playback_list_rv);
        playbackListTv = view.findViewById(R.id.playback_list_tv);
    }

    /**
     * The title shows the record count in full-width brackets. A new adapter is made on each call,
     * so reopening the popup rebuilds the list from the bean.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(mContext);
        }
        if (playBackListBean != null && playBackListBean.getRecordlist() != null) {
            playbackListTitle.setText(mContext.getResources().getString(R.string.play_back_list) + "（" + playBackListBean.getRecordlist().size() + "）");
            if (playBackListBean.getRecordlist().size() == 0) {
                playbackListRv.setVisibility(View.GONE);
                playbackListTv.setVisibility(View.VISIBLE);
            } else {
                playbackListRv.setVisibility(View.VISIBLE);
                playbackListTv.setVisibility(View.GONE);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                playbackListRv.setLayoutManager(linearLayoutManager);
                // After the subclass handles the tap, the whole list is rebound so the rows
                // reflect the change.
                playbackListAdapter = new PlaybackListAdapter(mContext, playBackListBean.getRecordlist()) {
                    @Override
                    public void itemClick(int position) {
                        playVideoItem(position);
                        playbackListAdapter.notifyDataSetChanged();
                    }
                };
                playbackListRv.setAdapter(playbackListAdapter);
            }
        } else {
            playbackListTitle.setText(mContext.getResources().getString(R.string.play_back_list) + "（0）");
            playbackListRv.setVisibility(View.GONE);
            playbackListTv.setVisibility(View.VISIBLE);
        }
    }

    public void ShowPlayBackListPop(View view) {
        setOutsideTouchable(true);
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int viewHeight = view.getHeight();
        // For example, a height of 800 with an anchor 100 high gives a popup 700 high.
        int popHeight = height - viewHeight;
        // The division happens first: a width of 1400 gives 200 * 3 = 600, while 1000 gives 142 *
        // 3 = 426.
        setWidth(width / 7 * 3);
        setHeight(popHeight);
        showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        setAnimationStyle(R.style.three_popup_animation);
        // Dismissal by an outside touch or by closePlayBackListPop both end in closePop.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
               closePop();
            }
        });
        // The data is bound again on every show, after the popup is displayed.
        initData();
    }

    /**
     * Does nothing when the popup is not showing.
     */
    public void closePlayBackListPop() {
        if (isShowing()) {
            dismiss();
        }
    }

    public abstract void closePop();
    public abstract void playVideoItem(int position);
}
