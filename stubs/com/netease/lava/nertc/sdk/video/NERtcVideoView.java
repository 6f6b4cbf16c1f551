// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): the video view, a plain View.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.view.View;

public class NERtcVideoView extends View {
    private int scalingType;

    public NERtcVideoView(Context context) {
        super(context);
    }

    public void setScalingType(int scalingType) {
        this.scalingType = scalingType;
    }
}
