/*
 * A PopupWindow that wraps a single text bubble. It shows the bubble below a visible anchor view,
 * centred on it and shifted right by 20 pixels, and closeTipPop dismisses it only while it is
 * showing.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;

/**
 * 直播回放气泡提示
 */


public class LiveClassPlayBackTipPop extends PopupWindow {
    private View view;
    private TextView playbackBubble;
    private Context mContext;
    public LiveClassPlayBackTipPop(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.live_class_playback_tip_pop, null);
        //设置宽和高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //将view添加到pop中
        setContentView(view);
        //获取控件

        playbackBubble = (TextView) view.findViewById(R.id.playback_bubble);

    }

    /**
     * Nothing is shown when the anchor is null or not VISIBLE.
     */
    public void ShowTipPop(View activityView, String content) {
        if (activityView == null) {
            return;
        }
        if (activityView.getVisibility() == View.VISIBLE) {
            playbackBubble.setText(content);
            // The content is measured unconstrained first, so its width is known before placement.
            // Example: anchor width 200 and bubble width 120 give xoff 100-60+20=60.
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int animViewWidth = activityView.getWidth();
            int popWidth = getContentView().getMeasuredWidth();
            showAsDropDown(activityView, animViewWidth / 2 - popWidth / 2+20, 0);//xoff是增量 可+可-
        }
    }

    /**
     * 关闭气泡弹窗
     */
    public void closeTipPop() {
        if(isShowing()){
            dismiss();
        }
    }
}
