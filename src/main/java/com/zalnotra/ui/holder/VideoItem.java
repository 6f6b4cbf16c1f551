/*
 * Tile holder for a many-participant layout: it inflates the tile layout, lets the base bind the
 * shared views, inserts a rounded renderer from TkVideoViewCatchUtils at the bottom of the video
 * root and binds the retract and close buttons, while setVolumeStatus maps a user's publish state
 * and audio permission to the volume icon.
 */
package com.zalnotra.ui.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalnotra.R;
import com.zalnotra.tools.CustomizedManage;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.velmeren.room.entity.RoomUser;

public class VideoItem extends BaseVideoItem{
    public ImageView img_close;
    public boolean isClose;
    public ImageView  ivLRetract;
    public ImageView  ivRRetract;
    public boolean isFirstMove;

    public VideoItem(Activity activity) {
        initView(activity);
    }

    public void initView(Activity activity) {
        // parent must be inflated before super.initView, which looks up every shared view through
        // it.
        parent = (TkVideoRelativeLayout) LayoutInflater.from(activity).inflate(R.layout.tk_item_video_frame_many, null);
        super.initView(activity);
        sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(parent.getContext(), KeyBoardUtil.dp2px(activity,4));
        // Adding at index 0 after the base has run puts the renderer beneath any Tencent view the
        // base inserted.
        rlVideoRoot.addView(sf_video, 0);
        TkVideoViewCatchUtils.getmInstance().onSetRadius(rlVideoRoot,KeyBoardUtil.dp2px(activity,4));
        ivLRetract = (ImageView) parent.findViewById(R.id.ll_retract);
        ivRRetract = (ImageView) parent.findViewById(R.id.ll_r_retract);
        img_close = (ImageView) parent.findViewById(R.id.img_close);
    }


    /**
     * 根据权限设置音量图标状态
     */
    public void setVolumeStatus(RoomUser roomUser) {
        int publishState = roomUser.getPublishState();
        boolean disableAudio = roomUser.isDisableAudio();
        boolean isAudio = !disableAudio;

        // State 0 hides the icon. When audio is disabled, the unused icon shows for any other
        // state. When audio is allowed and the state is outside 0 to 4, the icon is left as it
        // was.
        if (publishState == 0) {
            img_volume.setVisibility(View.GONE);
        } else {
            if (isAudio) {
                if (publishState == 1 || publishState == 3) {//音频发布或音视频发布
                    img_volume.setVisibility(View.VISIBLE);
                    img_volume.setImageResource(CustomizedManage.getInstance().getAudioIconOpen());
                } else if (publishState == 2 || publishState == 4) {//仅视频发布
                    img_volume.setVisibility(View.VISIBLE);
                    img_volume.setImageResource(CustomizedManage.getInstance().getAudioIconOff());
                }
            } else {
                img_volume.setVisibility(View.VISIBLE);
                img_volume.setImageResource(R.drawable.tk_volume_unused);
            }
        }
    }

}
