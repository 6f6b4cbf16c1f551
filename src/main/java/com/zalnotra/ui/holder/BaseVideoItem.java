/*
 * Base holder for one video tile in a classroom view. A subclass inflates the tile layout into
 * parent, then initView binds the child views, optionally adds a Tencent video view as the bottom
 * child, and loads the trophy icon. setParentLayoutParamt rescales the placeholder, bottom bar,
 * icons, text and any watermark from the tile height, clamped by limits taken from the screen
 * height. showReward toggles the reward icon and title and starts scrolling the gift row when it
 * overflows. showWaterMark lazily creates a single watermark image whose loaded size
 * setParentLayoutParamt later reuses to keep its aspect ratio.
 */
package com.zalnotra.ui.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talmeno.thirdpartysource.glide.Glide;
import com.talmeno.thirdpartysource.glide.load.DataSource;
import com.talmeno.thirdpartysource.glide.load.engine.DiskCacheStrategy;
import com.talmeno.thirdpartysource.glide.load.engine.GlideException;
import com.talmeno.thirdpartysource.glide.request.RequestListener;
import com.talmeno.thirdpartysource.glide.request.target.Target;
import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.entity.RewardTilte;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomMediaManager;
import com.zalnotra.setting.NetworkStatusPopupWindow;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.viewutils.SendGiftPopUtils;
import com.quarero.view.AutoHScrollView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class BaseVideoItem {

    public TkSurfaceViewRenderer sf_video;
    public TXCloudVideoView txsf_video;
    public ImageView img_video_back;

    public ProgressBar volume_bar;
    public ImageView  img_volume;
    public TextView   txt_name;
    public ImageView  img_pen_new;
    public ViewGroup  lin_gift;
    public TextView   txt_gift_num;

    public AutoHScrollView SVAuto;
    public RelativeLayout  rlVideoRoot;
    public TkVideoRelativeLayout parent;
    public Activity     mActivity;
    /**
     * Peer id of the user shown in this tile; it starts as an empty string rather than null.
     */
    public String peerid     = "";
    public int    role = -1;
    /**
     * Last tile height and width passed to setParentLayoutParamt; VideoItemToMany compares new
     * sizes against them to skip relayout when nothing changed.
     */
    public int parentHid;
    public int parentWid;
    public boolean isDrag;

    public boolean canMove = false;
    public float moveScale;
    public float moveLeft;
    public float moveTop;
    public RelativeLayout rlButtom;
    public TextView  tvCenterText;
    public ImageView ivRewardIcon;
    public TextView  txt_reward_title;
    public VideoState videoState = VideoState.defult;
    public String     rewardId;
    public View              view_choose_selected;
    public ImageView         ivWaterMark;
    /**
     * Intrinsic size of the loaded watermark drawable, written by the load listener in
     * showWaterMark; bitmapWidth stays 0 until that load succeeds, which setParentLayoutParamt
     * treats as unknown and answers with a square watermark.
     */
    public int               bitmapWidth;
    public int               bitmapHeight;
    /**
     * Mirrors the isShow argument of the most recent showReward call.
     */
    public boolean     isRewardShow      = false;
    public ImageView          icon_gif;
    /**
     * The older tile layout's names, still used by the video group's layouts: its label, video group and background
     * layers are this tile's video root, its name row is the bottom bar, its background image the video placeholder.
     */
    public RelativeLayout rel_video_label, rel_group, re_background, lin_name_label;
    public ImageView bg_video_back;

    public BaseVideoItem() {
    }

    public String getPeerid() {
        return peerid;
    }

    /**
     * Requires parent to be set by the subclass before the call, since every view lookup goes
     * through it; both subclasses inflate their layout first and then call this.
     */
    public void initView(Activity activity) {
        mActivity = activity;
        rlVideoRoot = parent.findViewById(R.id.rlVideoRoot);
        rlButtom = parent.findViewById(R.id.rlButtom);
        TkVideoViewCatchUtils.getmInstance().onSetRadius(parent,KeyBoardUtil.dp2px(activity,4));

        // When the Tencent view is enabled it is inserted at index 0, so it draws beneath the
        // placeholder, labels and other children of the video root; its switch to fill the root
        // runs in a posted runnable, after the add has taken effect.
        if (RoomMediaManager.getInstance().initTxVideo()) {
            txsf_video = new TXCloudVideoView(mActivity);
            rlVideoRoot.addView(txsf_video, 0);
            txsf_video.post(() -> {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txsf_video.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                txsf_video.setLayoutParams(layoutParams);
            });
        } else if (txsf_video != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(txsf_video);
        }

        img_video_back = (ImageView) parent.findViewById(R.id.img_video_back);
        tvCenterText = (TextView) parent.findViewById(R.id.tvCenterText);
        volume_bar = (ProgressBar) parent.findViewById(R.id.volume_bar);
        img_volume = (ImageView) parent.findViewById(R.id.img_volume);
        txt_name = (TextView) parent.findViewById(R.id.txt_name);
        img_pen_new = (ImageView) parent.findViewById(R.id.img_pen_new);
        SVAuto = parent.findViewById(R.id.SVAuto);

        lin_gift = parent.findViewById(R.id.lin_gift);
        icon_gif = parent.findViewById(R.id.icon_gif);
        txt_gift_num = parent.findViewById(R.id.txt_gift_num);
        ivRewardIcon = parent.findViewById(R.id.ivRewardIcon);
        txt_reward_title = parent.findViewById(R.id.txt_reward_title);

        view_choose_selected = parent.findViewById(R.id.view_choose_selected);
        rel_video_label = rel_group = re_background = rlVideoRoot;
        lin_name_label = rlButtom;
        bg_video_back = img_video_back;

        // The trophy image is loaded only while the activity is still alive and only when exactly
        // one trophy icon is configured; otherwise icon_gif keeps the image from its layout.
        if (!mActivity.isFinishing() && !mActivity.isDestroyed() && SendGiftPopUtils.trophy_icon != null && SendGiftPopUtils.trophy_icon.size() == 1) {
            Glide.with(mActivity).load(SendGiftPopUtils.trophy_icon.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon_gif);
        }
    }

    /**
     * Each size is params.height times a share over 89 (cZoom), clamped between limits computed
     * the same way from floatHei, which is 16% of the screen height. For a screen height of 1000
     * and a tile height of 178: floatHei is 160, the placeholder becomes 112, the bottom bar's 60
     * is cut to its maximum 53, the icons' 28 is cut to 25 and the text's 24 is cut to 21 pixels.
     */
    public void setParentLayoutParamt(RelativeLayout.LayoutParams params) {

        parentWid = params.width;
        parentHid = params.height;

        int floatHei  = (int) (TKBaseActivity.mScreenValueHeight * 16f / 100);
        int cZoom = 89;

        // The placeholder height follows the tile height without clamping.
        RelativeLayout.LayoutParams videoViewLp = (RelativeLayout.LayoutParams) img_video_back.getLayoutParams();
        videoViewLp.height = (int) (params.height * 56f / cZoom);
        img_video_back.setLayoutParams(videoViewLp);

        RelativeLayout.LayoutParams rlBbuttomLp = (RelativeLayout.LayoutParams) rlButtom.getLayoutParams();
        int height = (int) (params.height * 30f / cZoom);
        int maxScale = (int) (floatHei * 30f / cZoom);
        if (height > maxScale) {
            height = maxScale;
        } else {
            int minScale = (int) (floatHei * 12f / cZoom);
            if (height < minScale) {
                height = minScale;
            }
        }
        rlBbuttomLp.height = height;
        rlButtom.setLayoutParams(rlBbuttomLp);

        // One square size is shared by the pen, volume, trophy and reward icons, so all four stay
        // the same size.
        int iconWid = (int) (params.height * 14f / cZoom);
        int iconWidMax = (int) (floatHei * 14f / cZoom);
        int iconWidMin = (int) (floatHei * 7f / cZoom);
        if (iconWid > iconWidMax) {
            iconWid = iconWidMax;
        } else if (iconWid < iconWidMin) {
            iconWid = iconWidMin;
        }
        LinearLayout.LayoutParams rewardLp = (LinearLayout.LayoutParams) ivRewardIcon.getLayoutParams();
        LinearLayout.LayoutParams trophyLp = (LinearLayout.LayoutParams) icon_gif.getLayoutParams();
        RelativeLayout.LayoutParams imgVolumeLp = (RelativeLayout.LayoutParams) img_volume.getLayoutParams();
        RelativeLayout.LayoutParams imgPenNewLp = (RelativeLayout.LayoutParams) img_pen_new.getLayoutParams();
        imgPenNewLp.width = iconWid;
        imgPenNewLp.height = iconWid;
        imgVolumeLp.width = iconWid;
        imgVolumeLp.height = iconWid;
        trophyLp.width = iconWid;
        trophyLp.height = iconWid;
        rewardLp.width = iconWid;
        rewardLp.height = iconWid;
        img_pen_new.setLayoutParams(imgPenNewLp);
        img_volume.setLayoutParams(imgVolumeLp);
        icon_gif.setLayoutParams(trophyLp);
        ivRewardIcon.setLayoutParams(rewardLp);


        int volumeBar = (int) (params.height * 2f / cZoom);
        int volumeBarMax = (int) (floatHei * 2f / cZoom);
        if (volumeBar > volumeBarMax) {
            volumeBar = volumeBarMax;
        } else {
            int volumeBarMin = (int) (floatHei * 2f / cZoom);
            if (volumeBar < volumeBarMin) {
                volumeBar = volumeBarMin;
            }
        }
        RelativeLayout.LayoutParams volumeBarLp = (RelativeLayout.LayoutParams) volume_bar.getLayoutParams();
        volumeBarLp.height = volumeBar;
        volume_bar.setLayoutParams(volumeBarLp);


        // Text size is applied in raw pixels, so it tracks the tile height directly and is not
        // scaled by the system font setting.
        int textSize = (int) (params.height * 12f / cZoom);
        int textSizeMax = (int) (floatHei * 12f / cZoom);
        if (textSize > textSizeMax) {
            textSize = textSizeMax;
        } else {
            int textSizeMin = (int) (floatHei * 7f / cZoom);
            if (textSize < textSizeMin) {
                textSize = textSizeMin;
            }
        }
        txt_reward_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_gift_num.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        tvCenterText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

        // The watermark is resized only when it exists and is visible. Its height is the room's
        // imgsize percentage of the tile height, and its width keeps the bitmap's aspect ratio:
        // imgsize "20" on a 178-pixel tile gives a height of 35, and a 200 by 100 bitmap then gets
        // a width of 70. Before the bitmap has loaded, bitmapWidth is 0 and the watermark stays
        // square.
        if (ivWaterMark != null && ivWaterMark.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWaterMark.getLayoutParams();
            int imgSize = (int) (Float.parseFloat(RoomInfo.getInstance().getImgsize()) / 100 * params.height);
            layoutParams.height = imgSize;
            if (bitmapWidth != 0) {
                layoutParams.width = (int) (((float) bitmapWidth * (float) imgSize) / (float) bitmapHeight);
            } else {
                layoutParams.width = imgSize;
            }
            ivWaterMark.setLayoutParams(layoutParams);
        }

        // The renderer, when a subclass has created it, is sized to match the tile exactly.
        if (sf_video != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sf_video.getLayoutParams();
            layoutParams.width = params.width;
            layoutParams.height = params.height;
            sf_video.setLayoutParams(layoutParams);
        }
    }

    /**
     * rewardTilte is read even when hiding, so it must not be null on either path. An empty icon
     * URL falls back to the built-in flower drawable.
     */
    public void showReward(boolean isShow, RewardTilte rewardTilte) {
        parent.findViewById(R.id.vLineGifReward).setVisibility(isShow ? View.VISIBLE : View.GONE);
        ivRewardIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
        txt_reward_title.setVisibility(isShow ? View.VISIBLE : View.GONE);

        txt_reward_title.setText(rewardTilte.getName());
        if (isShow) {
            if (!TextUtils.isEmpty(rewardTilte.getIcon())) {
                Glide.with(mActivity).load(rewardTilte.getIcon()).into(ivRewardIcon);
            } else {
                ivRewardIcon.setImageResource(R.drawable.tk_flower);
            }
        }
        isRewardShow = isShow;

        // The width check is posted so that it runs after the new title and icon have been laid
        // out; only a gift row wider than the tile starts scrolling.
        if (isShow) {
            lin_gift.post(() -> {
                if (lin_gift.getMeasuredWidth() > parent.getMeasuredWidth()) {
                    SVAuto.onStartScroll();
                }
            });
        }
    }

    /**
     * Room type 8 returns early, as does a room missing any of position, image path, opacity or
     * size, so the later parses of imgsize and opacity get non-empty strings. An existing
     * watermark makes the call do nothing, so each tile holds at most one.
     */
    public void showWaterMark() {

        if (RoomInfo.getInstance().getRoomType() == 8) {
            return;
        }
        if (TextUtils.isEmpty(RoomInfo.getInstance().getPosition()) || TextUtils.isEmpty(RoomInfo.getInstance().getWatermark_path()) || TextUtils.isEmpty(RoomInfo.getInstance().getOpacity()) || TextUtils.isEmpty(RoomInfo.getInstance().getImgsize())) {
            return;
        }

        if (ivWaterMark != null) {
            return;
        }
        ivWaterMark = new ImageView(mActivity);
        ivWaterMark.setAdjustViewBounds(true);
        ivWaterMark.setScaleType(ImageView.ScaleType.FIT_XY);
        rlVideoRoot.addView(ivWaterMark);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWaterMark.getLayoutParams();
        // Loads at original size so the intrinsic dimensions read in the listener are the image's
        // own. On success the listener records that size. If no height has been set yet, it
        // derives one from the tile's layout height before fitting the width to the aspect ratio.
        // Both callbacks return false, so Glide still puts the image into the view itself.
        Glide.with(mActivity).load(RoomInfo.getInstance().getWatermark_path()).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                bitmapWidth = resource.getIntrinsicWidth();
                bitmapHeight = resource.getIntrinsicHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWaterMark.getLayoutParams();
                if (layoutParams != null) {
                    if (layoutParams.height <= 0 && parent.getLayoutParams() != null) {
                        layoutParams.height = (int) (Float.parseFloat(RoomInfo.getInstance().getImgsize()) / 100 * ((parent.getLayoutParams()).height));
                    }
                    layoutParams.width = (int) (((float) bitmapWidth * (float) layoutParams.height) / (float) bitmapHeight);
                }
                ivWaterMark.setLayoutParams(layoutParams);
                return false;
            }
        }).into(ivWaterMark);
        int margins;
        // Position was checked non-empty above, so "1".endsWith(position) holds only for exactly
        // "1". Codes 1, 2 and 3 pin the watermark top-left, bottom-left and top-right, and any
        // other value pins it bottom-right.
        if ("1".endsWith(RoomInfo.getInstance().getPosition())) {
            margins = ScreenScale.getScaleValueByWidth(2);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if ("2".endsWith(RoomInfo.getInstance().getPosition())) {
            margins = ScreenScale.getScaleValueByWidth(2);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if ("3".endsWith(RoomInfo.getInstance().getPosition())) {
            margins = ScreenScale.getScaleValueByWidth(2);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            margins = ScreenScale.getScaleValueByWidth(2);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        // Opacity is parsed as an integer and combined with 100 by NetworkStatusPopupWindow.chuFa
        // to give the alpha; a non-numeric opacity string throws a NumberFormatException here.
        float v = (float) NetworkStatusPopupWindow.chuFa(100L, Integer.parseInt(RoomInfo.getInstance().getOpacity()));
        ivWaterMark.setAlpha(v);
        // The right margin is four times the others.
        layoutParams.setMargins(margins, margins, margins * 4, margins);
        ivWaterMark.setLayoutParams(layoutParams);
    }
}
