/*
 * Tile holder for the one-to-many classroom layout, adding a scale button, a speaker icon, a
 * speaker background and a raise-hand animation to the base tile. setParentLayoutParamt always
 * applies the layout params to the tile but rescales children only when the size changes, sizing
 * the extra icons from the pen icon the base has just sized. setPenStatus decides the pen icon and
 * the local toolbar from the user's candraw property and the class state, sets the pen colour, and
 * ends with setSpeakerStatue, which has the final say on the pen icon. setVolumeStatus sets the
 * volume icon and the raise-hand animation.
 */
package com.zalnotra.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.talmeno.thirdpartysource.lottie.LottieAnimationView;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.SetRoomInfor;
import com.zalnotra.tools.CustomizedManage;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.view.ToolsView;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.CommonUtil;
import com.velmeren.room.entity.RoomUser;

public class VideoItemToMany extends BaseVideoItem {

    public ImageView           tk_img_scale_video;
    public ImageView           iv_sperker;
    public int               page;
    public int               number;
    public boolean           isShow;
    public boolean           isOnlyShowTeachersAndVideos = true;
    public View              speaker_bg;
    public boolean           isShowBig                   = false;
    public String            tk_vicecamera;
    public LottieAnimationView mLottieAnimationView;
    public String             tk_maincamera;

    public VideoItemToMany(Activity activity) {
        isShow = false;
        initView(activity);
    }

    @Override
    public void initView(Activity activity) {
        // Inflated before super.initView, which reads all shared views through parent.
        parent = (TkVideoRelativeLayout) LayoutInflater.from(activity).inflate(R.layout.tk_item_video_frame_one_to_many, null);
        super.initView(activity);
        speaker_bg = parent.findViewById(R.id.speaker_bg);
        mLottieAnimationView = parent.findViewById(R.id.animation_view);
        tk_img_scale_video = (ImageView) parent.findViewById(R.id.tk_img_scale_video);
        iv_sperker = (ImageView) parent.findViewById(R.id.iv_sperker);
    }

    public void setOnlyShowTeachersAndVideos(boolean onlyShowTeachersAndVideos) {
        this.isOnlyShowTeachersAndVideos = onlyShowTeachersAndVideos;
    }

    /**
     * The params are applied on every call, but a size equal to the stored parentWid and parentHid
     * returns before any rescaling; the base call updates those fields. A new instance holds 0 by
     * 0, so the first nonzero size always rescales.
     */
    public void setParentLayoutParamt(RelativeLayout.LayoutParams layoutParams) {
        parent.setLayoutParams(layoutParams);
        if (parentWid == layoutParams.width && parentHid == layoutParams.height) {
            return;
        }
        super.setParentLayoutParamt(layoutParams);

        // Depends on the base having just set the pen icon's width. The scale and speaker icons
        // then share one LayoutParams object, so changing the params of one changes both.
        RelativeLayout.LayoutParams scaleLp = (RelativeLayout.LayoutParams) tk_img_scale_video.getLayoutParams();
        scaleLp.height = img_pen_new.getLayoutParams().width;
        scaleLp.width = img_pen_new.getLayoutParams().width;
        tk_img_scale_video.setLayoutParams(scaleLp);
        iv_sperker.setLayoutParams(scaleLp);

        // The raise-hand animation takes half the tile's width and height.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mLottieAnimationView.getLayoutParams();
        layoutParams1.height = (layoutParams.height/2);
        layoutParams1.width = (layoutParams.width/2);

        mLottieAnimationView.setLayoutParams(layoutParams1);
    }

    /**
     * The pen icon is visible only when candraw is true and the class has begun, and even then it
     * is hidden when tk_vicecamera is set. For the local user the toolbar is shown in that case
     * unless a screen share is running, and it is hidden otherwise.
     */
    public void setPenStatus(Context context, RoomUser roomUser, ToolsView toolsView) {
        if (Tools.isTure(roomUser.getProperties().get("candraw")) && RoomSession.isClassBegin) {
            img_pen_new.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(tk_vicecamera)) {
                img_pen_new.setVisibility(View.GONE);
            } else {
                img_pen_new.setVisibility(View.VISIBLE);
            }
            if (roomUser.getPeerId().equals(TKUserUtil.mySelf().getPeerId())) {
                if (toolsView != null&&!RoomSession.isShareScreen) {
                    toolsView.showTools(true);
                }
            }
        } else {
            img_pen_new.setVisibility(View.GONE);
            if (roomUser.getPeerId().equals(TKUserUtil.mySelf().getPeerId())) {
                if (toolsView != null) {
                    toolsView.showTools(false);
                }
            }
        }
        // A user with a primaryColor property has the pen icon and toolbar pen recoloured, but
        // only when a toolbar was passed; a user without the key gets a colour assigned through
        // SetRoomInfor.
        if (roomUser.getProperties().containsKey("primaryColor")) {
            String primaryColor = (String) roomUser.getProperties().get("primaryColor");
            if (!TextUtils.isEmpty(primaryColor)) {
                if (toolsView != null) {
                    CommonUtil.changeBtimapColor(img_pen_new, primaryColor);
                    toolsView.setToolPenColor();
                }
            }
        } else {
            SetRoomInfor.getInstance().setUserPenColor(context, roomUser);
        }
        // Runs last, so a visible speaker icon overrides the pen visibility chosen above.
        setSpeakerStatue(roomUser);
    }

    /**
     * A visible speaker icon always hides the pen icon; otherwise the same candraw, class-begun
     * and tk_vicecamera rules as in setPenStatus decide it.
     */
    public void setSpeakerStatue(RoomUser roomUser) {
        if (iv_sperker.getVisibility() == View.VISIBLE) {
            img_pen_new.setVisibility(View.GONE);
        } else {
            if (Tools.isTure(roomUser.getProperties().get("candraw")) && RoomSession.isClassBegin) {
                img_pen_new.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(tk_vicecamera)) {
                    img_pen_new.setVisibility(View.GONE);
                } else {
                    img_pen_new.setVisibility(View.VISIBLE);
                }
            } else {
                img_pen_new.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据权限设置音量图标状态
     */
    public void setVolumeStatus(RoomUser roomUser, VideoItemToMany videoItemToMany) {
        int publishState = roomUser.getPublishState();
        boolean disableAudio = roomUser.isDisableAudio();
        boolean isAudio = !disableAudio;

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

        // Posted to the animation view's queue. A user without a raised hand gets INVISIBLE rather
        // than GONE, so the animation keeps its space in the layout.
        mLottieAnimationView.post(()->{
            if (mLottieAnimationView != null) {
                mLottieAnimationView.setVisibility(roomUser.isRaiseHand() ? View.VISIBLE : View.INVISIBLE);
            }
        });

    }

    /**
     * Only the peer id is included, so two tiles for the same peer print alike.
     */
    @Override
    public String toString() {
        return "VideoItemToMany{" + "peerid='" + peerid + '\'' + '}';
    }
}
