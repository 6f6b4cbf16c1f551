/*
 * Reports the full size its parent offers instead of a size fitted to the video's aspect ratio.
 */
package com.torretix.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父布局的VideoView（启动页视频），不按视频比例缩放
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, getDefaultSize gives the spec size for EXACTLY and AT_MOST, and 0
        // for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
