/*
 * A full-screen RelativeLayout that shows a classroom's live stream in a 16:9 area of its parent,
 * with a side panel for chat or Q&A, a teacher placeholder strip and, in one layout, the viewer's
 * own camera tile. setActivity must be called first: it stores the activity, the room layout
 * number and the status-bar value, then initView(Context) inflates the views and posts the
 * geometry pass initView(int). That pass places every region for the layout number and sets
 * isPostFinish, and visibility changes requested before it are applied only then. One lazily built
 * V2TXLivePlayer plays the stream URL. Its observer, onPlayLive, onPauseLive, onResumeLive,
 * stopPlay and onRelease share the flags isPlay, isPause, isLiveLoading and isLiveError, and on
 * error the same URL is retried after a delay. When time shift is on, a MediaControlView switches
 * between the live view and a second shift view through a listener.
 */
package com.zalnotra.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.Constant;
import com.talmeno.tools.ScreenScale;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.SkinTool;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.activity.LiveClassActivity;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.live.TKLiveChatQAContainer;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.weplayer.widget.MediaControlView;
import com.velmeren.room.TKRoomManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;

public class LargeClassLiveView extends RelativeLayout {

    private RelativeLayout rlIm;
    private RelativeLayout rlLiveTeabg,rlLiveVideobg,rl_loadding,rl_pause;
    private TXCloudVideoView liveVideoView,shiftVideoView;
    /**
     * Width and height in pixels of the viewer's own camera tile, computed only in the layout-13
     * spectator branch of initView(int).
     */
    private float myVideoWid;
    private float myVideoHid;
    private ImageView ivSnapShot;
    /**
     * Height of the teacher placeholder strip: a quarter of the video width scaled by the room's
     * height-to-width ratio.
     */
    private int mTeaVideoHid;
    /**
     * Width used by the last geometry pass; compared with the inflated view's real width to decide
     * whether to lay out again.
     */
    private int wid;

    private TextView tvLiveStatus,tv_load;
    private LinearLayout llLiveStatus;//暂未开课
    private RelativeLayout.LayoutParams videoParams;
    private View contentView;
    private ImageView loadingImageView;
    private VideoItemToMany videoItem;
    private View v_bg;
    private RelativeLayout.LayoutParams rlImParams;

    /**
     * hid is the parent's measured height; mVideoLeft and mVideoTop are the letterbox offsets of
     * the 16:9 video area inside this view.
     */
    private int hid,mVideoLeft, mVideoTop;
    private int imWidth,imHeight;
    private int mVideoWid,toolBarHeight;
    private ImageView ivTeaBg;
    /**
     * Number of retries scheduled from onError; its value modulo 3 picks a retry delay of 1, 2 or
     * 3 seconds.
     */
    private int reStartCount = 0;
    /**
     * Room layout number passed to setActivity; the values 1, 3, 4 and 13 each select a different
     * placement of the panel and teacher strip.
     */
    private int mLayoutState;
    private boolean isClassOver;
    private Context mContext;
    boolean roomjoin;
    private LargeClassRoomActivity largeClassRoomActivity;
    private TKLiveChatQAContainer container;
    public MediaControlView mcvControl;
    private boolean isPlay;
    private boolean isPause;
    /**
     * Last value passed to onLiveViewState, kept so the geometry pass can apply it once views are
     * sized.
     */
    boolean isLive;
    /**
     * Guards onRoomJoin so it starts playing the own camera tile at most once.
     */
    boolean playvideo;
    /**
     * Set from outside; onError retries only while it is true, and onVideoPlaying clears it.
     */
    private boolean isClickClassbegin;

    /**
     * Once true, onStatus ignores later calls until onPlayLive resets it.
     */
    private boolean isDelClassBegin;//用于标识onclassbegin和delclassbegin信令:false为收到了onclassbegin，true为收到了delclassbegin
    private int heightStatusBar;
    /**
     * When true, the geometry pass uses heightStatusBar as the width instead of the screen width;
     * it is not assigned in this class, so it stays false unless that changes.
     */
    private boolean isHaiping;

    private V2TXLivePlayer mLivePlayer;
    /**
     * Last URL given to startLivePlay; the error retry replays this value rather than the argument
     * it was scheduled with.
     */
    private String mLiveRtmp;
    /**
     * isLiveLoading and isLiveError make the observer upload only the first loading or error log
     * of a run; onVideoPlaying clears both.
     */
    private boolean isLiveLoading;
    private boolean isLiveError;

    public LargeClassLiveView(Context context) {
        this(context, null);
    }

    public LargeClassLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only sets MATCH_PARENT params and keeps the context; child views do not exist until
     * setActivity inflates them.
     */
    public LargeClassLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        mContext = context;
    }

    /**
     * Inflates the layout into this view, looks up the children and sets the initial status, then
     * posts the geometry pass.
     */
    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.tk_layout_large_class_live,this);
        liveVideoView = contentView.findViewById(R.id.sv_live);
        shiftVideoView = contentView.findViewById(R.id.sv_shift);
        v_bg = contentView.findViewById(R.id.v_bg);
        ivTeaBg = contentView.findViewById(R.id.iv_live_teabg);
        rlLiveTeabg = contentView.findViewById(R.id.rl_live_teabg);
        rlLiveVideobg = contentView.findViewById(R.id.rl_live_videobg);
        rl_pause = contentView.findViewById(R.id.rl_pause);
        llLiveStatus = contentView.findViewById(R.id.ll_live_status);
        tvLiveStatus = contentView.findViewById(R.id.tv_live_status);
        loadingImageView = contentView.findViewById(R.id.loadingImageView);
        SkinTool.getmInstance().setLoadingSkin(mContext,loadingImageView);
        tv_load = contentView.findViewById(R.id.tv_load);
        rlIm = contentView.findViewById(R.id.rl_im);
        rl_loadding = contentView.findViewById(R.id.rl_loadding);
        ivSnapShot = contentView.findViewById(R.id.iv_snapshot);
        // Posted so the parent has been measured before initView(int) reads its height; a direct
        // call here could read zero.
        rl_loadding.post(new Runnable() {
            @Override
            public void run() {
              initView(isHaiping ? heightStatusBar : ScreenScale.getScreenWidth() + 0);
            }
        });
        // Starts in the not-started state: onStatus(true) clears isDelClassBegin and shows the
        // first status text.
        onStatus(true);

        // isPostFinish is still false here, so this only records isLive as false for the posted
        // pass to apply.
        onLiveViewState(false);

        // Time-shift controls are built only when time shift is enabled and the room layout is not
        // 13; otherwise mcvControl stays null and every use of it is guarded.
        if(RoomControler.isTimeShift() && RoomInfo.getInstance().getRoomlayout() != 13){
            mcvControl = new MediaControlView(context);
            ivSnapShot.setOnClickListener(mcvControl.onClickListener);
            liveVideoView.setOnClickListener(mcvControl.onClickListener);

            // The listener lets the control bar freeze, resume or leave the live stream while it
            // handles the shift view itself.
            mcvControl.setActivity(largeClassRoomActivity, this, shiftVideoView,new MediaControlView.OnTimeShiftStateListener() {
                @Override
                public void onPauseAll() {
                    // Takes a snapshot before pausing so onSnapshotComplete can show the frozen
                    // frame in ivSnapShot; only the audio is paused here.
                    if (null != mLivePlayer) {
                        mLivePlayer.snapshot();
                    }
                    isPause = true;
                    isPlay = false;
                    if (null != mLivePlayer) {
                        mLivePlayer.pauseAudio();
                    }
                }

                @Override
                public void onStartLive() { //开启直播视频的时候
                    mcvControl.setBackVisibale(false);
                    shiftVideoView.setVisibility(GONE);
                    ivSnapShot.setVisibility(GONE);
                    // onResumeLive restarts playback because isPause was set by the earlier pause,
                    // then the spinner is hidden.
                    onResumeLive();
                    isVideoLoadding(false);
                }

                @Override
                public void onStartTimeShift() { //开启时移的时候
                    // The live player is paused while the shift view plays, so the two streams do
                    // not run at once.
                    mcvControl.setBackVisibale(true);
                    ivSnapShot.setVisibility(GONE);
                    onPauseLive();
                }
            });
        }
    }

    /**
     * Builds the viewer's own camera tile once, taking its renderer from the view cache keyed by
     * the own peer id, and adds it to rlLiveVideobg; later calls only reset its renderer to fill
     * the tile.
     */
    private void on1v1LayoutInit(){
        rlIm.setBackground(null);
        if(videoItem == null){
            videoItem = new VideoItemToMany((Activity) mContext);
            videoItem.lin_gift.setVisibility(GONE);
            videoItem.img_video_back.setVisibility(GONE);
            rlLiveVideobg.setVisibility(VISIBLE);
            videoItem.sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(mContext,TKUserUtil.mySelf().getPeerId(),0);
            videoItem.rlVideoRoot.addView(videoItem.sf_video,0);
            videoItem.sf_video.setZOrderMediaOverlay(true);
            videoItem.sf_video.setVisibility(View.VISIBLE);
            videoItem.txt_name.setText(TKUserUtil.mySelf().getNickName());
            rlLiveVideobg.addView(videoItem.parent);
        }
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        videoItem.sf_video.setLayoutParams(videoParams);
    }

    /**
     * Spinner and teacher strip show while loading, except that layout 4 keeps the strip hidden;
     * the status text shows only when not loading.
     */
    public void isVideoLoadding(boolean isVideoLoadding) {
        rl_loadding.setVisibility(isVideoLoadding ? View.VISIBLE : View.GONE);
        rlLiveTeabg.setVisibility((isVideoLoadding && mLayoutState != 4) ? View.VISIBLE : View.GONE);
        tvLiveStatus.setVisibility(isVideoLoadding ? View.GONE : View.VISIBLE);
    }

    /**
     * Records class-over state; the ending steps run only when it ends inside a LiveClassActivity.
     */
    public void onClassOver(boolean b) {
        isClassOver = b;
        if(mcvControl != null){
            mcvControl.setClassOver(b);
        }
        if(b && mContext instanceof LiveClassActivity){
            // A viewer who is watching time shift gets a dialog first, and the room is left only
            // after they confirm; everyone else is handled at once in the else branch.
            if(RoomControler.isTimeShift() && mcvControl != null && mcvControl.isTimeShift()){
                Tools.showDialogOneButton(largeClassRoomActivity, R.string.tk_notice, getResources().getString(R.string.tk_class_has_been_ended), getResources().getString(R.string.i_know), new Tools.OnDialogClick() {
                    @Override
                    public void dialog_ok(Dialog dialog) {
                        // Releases the player and views before leaving the room, so no callback
                        // touches them afterward.
                        onRelease();
                        ((LiveClassActivity) mContext).acceptSignalingClassOver();
                        onStatus(false);

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        TKRoomManager.getInstance().leaveRoom();

                        // If the session is no longer in the room after leaveRoom, the client
                        // completes the exit and the room manager is destroyed.
                        if(!RoomSession.isInRoom){
                            RoomClient.getInstance().leftRoomComplete();
                            TKRoomManager.getInstance().destroy();
                        }
                    }
                });
            }else{
                ((LiveClassActivity) mContext).acceptSignalingClassOver();
                onStatus(false);
            }
        }
    }

    /**
     * Before the first geometry pass only isLive is stored; after it, visibility changes at once.
     * The teacher strip shows only when not live, the layout is not 3 or 4, and the user is not a
     * patrol in old layout 8.
     */
    public void onLiveViewState(boolean b) {
        isLive = b;
            if(isPostFinish){
                liveVideoView.setVisibility(b ? VISIBLE : GONE);
                rlLiveTeabg.setVisibility(!b && (!(TKUserUtil.mySelf_isPatrol() && RoomInfo.getInstance().getOldRoomLayout() == 8)
                        && mLayoutState != 4 && mLayoutState != 3) ? View.VISIBLE : View.GONE);
                ivTeaBg.setVisibility(b ? GONE : VISIBLE);
                v_bg.setVisibility(b ? GONE : VISIBLE);
                llLiveStatus.setVisibility(b ? View.GONE : View.VISIBLE);
                rlIm.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Pauses but keeps the player, so onResumeLive can restart the same instance; isPlay false
     * lets onPlayLive run again.
     */
    public void onPauseLive() {
        isPause = true;
        isPlay = false;
        if(mLivePlayer != null) {
            mLivePlayer.pauseAudio();
            mLivePlayer.pauseVideo();
        }
        liveVideoView.setVisibility(GONE);
    }

    /**
     * Ignores an empty URL and calls made while already playing; the player and its observer are
     * created once and reused by later calls.
     */
    public void onPlayLive(String liveRtmp,boolean isHelp) {
        if(TextUtils.isEmpty(liveRtmp)) {
            return;
        }
        if(isPlay) { //已经在播放
            return;
        }
        isDelClassBegin = false;
        isPlay = true;
        tv_load.setText(mContext.getResources().getString(isHelp ? R.string.help_loading :R.string.please_be_patient));
        isVideoLoadding(true);
        llLiveStatus.setVisibility(View.GONE);

        // A URL starting with "webrtc" skips the cache settings that the other stream types get.
        boolean isWebrtc = liveRtmp.startsWith("webrtc");
        if(mLivePlayer == null) {
            mLivePlayer = new V2TXLivePlayerImpl(mContext);
            mLivePlayer.setRenderView(liveVideoView);
            if(!isWebrtc) {
                // Minimum and maximum cache times of 1 and 5 for non-webrtc streams.
                mLivePlayer.setCacheParams(1, 5);
            }

            mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
                public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                    super.onConnected(player, extraInfo);
                }

                // Called when playback stalls. After class over, a stall ends the class unless the
                // viewer is in time shift; otherwise isPlay is cleared so the next onPlayLive call
                // can start again.
                public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                    super.onVideoLoading(player, extraInfo);
                    if(!isLiveLoading){
                        TKLog.uploadLog("TxLargeClassLivePlayer-onVideoLoading");
                    }
                    isLiveLoading = true;
                    if(isClassOver){
                        if (!(RoomControler.isTimeShift() && (null != mcvControl) && mcvControl.isTimeShift())) {
                            if (mContext instanceof LiveClassActivity) {
                                ((LiveClassActivity) mContext).acceptSignalingClassOver();
                            }
                            onStatus(false);
                        }
                    }else{
                        isPlay = false;
                    }
                }

                // The first frame or a recovery clears the loading and error flags, hides the
                // spinner and switches the view to live.
                public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                    super.onVideoPlaying(player, firstPlay, extraInfo);
                    isClickClassbegin = false;
                    isVideoLoadding(false);
                    onLiveViewState(true);
                    TKLog.uploadLog("TxLargeClassLivePlayer-onVideoPlaying:firstPlay:" + firstPlay);
                    isPlay = true;
                    isLiveError = false;
                    isLiveLoading = false;
                }

                public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                    super.onStatisticsUpdate(player, statistics);
                }

                // Completes the snapshot requested in onPauseAll by laying the frozen frame over
                // the video.
                public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
                    super.onSnapshotComplete(player, image);
                    if (image != null) {
                        ivSnapShot.setImageBitmap(image);
                        ivSnapShot.setVisibility(VISIBLE);
                    }
                }

                // Retries only after the user started the class and while it is not over. The
                // delay is read before the increment: counts 0, 1, 2, 3 give 1000, 2000, 3000 and
                // 1000 ms.
                public void onError(V2TXLivePlayer player, int errCode, String errMsg, Bundle extraInfo) {
                    super.onError(player, errCode, errMsg, extraInfo);
                    if (!isClickClassbegin || isClassOver) {
                        return;
                    }
                    if(!isLiveError){
                        TKLog.uploadLog("TxLargeClassLivePlayer-onError:code:"+errCode+"-:msg"+errMsg);
                    }
                    isLiveError = true;

        postDelayed(new Runnable() {
            @Override
            public void run() {
                reStartCount++;
                // The player may have been released during the delay, in which case the retry does
                // nothing.
                if(mLivePlayer != null){
                    mLivePlayer.startLivePlay(mLiveRtmp);
                }
            }
        },(reStartCount % 3 + 1)*1000);
            }

        public void onWarning(V2TXLivePlayer player, int warningCode, String warningMsg, Bundle extraInfo) {
            super.onWarning(player, warningCode, warningMsg,extraInfo);
        }
        public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {
            super.onReceiveSeiMessage(player,payloadType,data);
        }
        public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame frame) {
            super.onRenderVideoFrame(player,frame);
        }
        public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
            super.onPlayoutVolumeUpdate(player,volume);
        }
            } );
        }
        // Stored before starting so a later retry plays this URL.
        mLiveRtmp = liveRtmp;
        int result = mLivePlayer.startLivePlay(liveRtmp);
        TKLog.uploadLog("TxLargeClassLivePlayer-startPlay:"+liveRtmp+"result:"+result);
    }

    /**
     * Destroys both render views, ends time shift and stops and drops the player; the next
     * onPlayLive builds a new player and observer.
     */
    public void onRelease() {

        if (liveVideoView != null)
            liveVideoView.onDestroy();

        if(shiftVideoView != null)
            shiftVideoView.onDestroy();

        if(mcvControl != null){
            mcvControl.releaseTimeShift();
        }

        if(mLivePlayer != null ) {
            mLivePlayer.stopPlay();
            // The observer is detached before the reference is dropped, so a late callback cannot
            // drive this view.
            mLivePlayer.setObserver(null);
            mLivePlayer = null;
        }
        isPlay = false;
        isVideoLoadding(false);
    }

    /**
     * After a pause, isPlay is false, so onPlayLive restarts the room's stream on the existing
     * player before video and audio resume; with no pause it only resumes.
     */
    public void onResumeLive() {
        if(isPause){
            onPlayLive(RoomInfo.getInstance().getLiveRtmp(),false);
        }
        liveVideoView.setVisibility(VISIBLE);
        if(mLivePlayer != null) {
            mLivePlayer.resumeVideo();
            mLivePlayer.resumeAudio();
        }
        isPause = false;
    }

    /**
     * Set at the end of the first geometry pass and never reset; onLiveViewState waits for it.
     */
    boolean isPostFinish;
    /**
     * Starts the own camera only when the tile exists, which happens only in layout 13 for a
     * spectator; posting waits until the tile view is attached.
     */
    public void onRoomJoin() {
        roomjoin = true;
        if(!playvideo && videoItem != null && videoItem.sf_video != null){
            videoItem.sf_video.post(()-> TKRoomManager.getInstance().playVideo(TKUserUtil.mySelf().getPeerId(), videoItem.sf_video,RendererCommon.ScalingType.SCALE_ASPECT_BALANCED));
            playvideo = true;
        }
    }

    /**
     * A false value marks the class as deleted and hides the live view; later calls are ignored
     * until onPlayLive clears the flag. Example: onStatus(false) then onStatus(true) leaves the
     * second text unset.
     */
    public void onStatus(boolean b) {
        if(isDelClassBegin){
            return;
        }
        isDelClassBegin = !b;
        if(isDelClassBegin){

            liveVideoView.setVisibility(View.GONE);
        }
        tvLiveStatus.setText(
                mContext.getString(b ? R.string.live_statue1 : R.string.live_statue2
                ));
    }

    /**
     * True turns the own camera off and shows the disabled icon; false restores the placeholder
     * and plays the camera again. Needs videoItem, so it applies only where on1v1LayoutInit has
     * run.
     */
    public void openMyVideo(boolean b) {
        if (b){
            TKRoomManager.getInstance().unPlayVideo(TKUserUtil.mySelf().getPeerId());
            videoItem.sf_video.setVisibility(View.GONE);
            videoItem.img_video_back.setVisibility(View.VISIBLE);
            videoItem.img_video_back.setImageResource(R.drawable.tk_icon_disable_camera);
        } else {
            videoItem.img_video_back.setVisibility(View.GONE);
            videoItem.img_video_back.setImageResource(R.drawable.tk_bg_stu_place_holder);
            TKRoomManager.getInstance().playVideo(TKUserUtil.mySelf().getPeerId(), videoItem.sf_video,RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
            videoItem.sf_video.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before the other public methods, since it inflates the views; heightStatusBar is
     * stored first because the posted pass may read it.
     */
    public void setActivity(LargeClassRoomActivity activity, int roomlayout, int heightStatusBar) {
        largeClassRoomActivity = activity;
        mLayoutState = roomlayout;
        this.heightStatusBar = heightStatusBar;
        initView(mContext);
    }

    public void setImView(RelativeLayout imLayout){
        setUpStageChatQaView(rlIm,imLayout);
    }

    public void setOnClickClassBegin(boolean isClick){
        isClickClassbegin = isClick;
    }

    /**
     * Lays out the 16:9 video area. Example: wid 1920, parent height 1000, toolbar 100 gives
     * 900*16/9 = 1600, so width 1600, left (1920-1600)/2 = 160, top 0, height 900. With wid 1200,
     * width is 1200, left 0, top (900-675)/2 = 112.
     */
    private void initView(int wid){
        this.wid = wid;
        // Requires the parent to be a View that has already been measured.
        hid = ((View)getParent()).getMeasuredHeight();
        toolBarHeight = Constant.toolBarHeight+ ScreenScale.getScaleValueByWidth(10);
        mVideoWid = Math.min((hid-toolBarHeight)*16/9,this.wid);
        mVideoLeft = (hid-toolBarHeight)*16/9 > this.wid ? 0 : (this.wid-(hid-toolBarHeight)*16/9)/2;
        mVideoTop = (hid-toolBarHeight)*16/9 > this.wid ? (hid-toolBarHeight - mVideoWid*9/16)/2: 0;
        // Example: width 1600 gives a panel width of 400; with a 4:3 ratio the teacher strip is
        // 400*3/4 = 300 tall, leaving imHeight 900-300 = 600 for the panel below it.
        mTeaVideoHid = (int) ((mVideoWid/4)* RoomInfo.getInstance().getHid_ratio()/ RoomInfo.getInstance().getWid_ratio());
        imWidth = mVideoWid/4;

        videoParams = (RelativeLayout.LayoutParams) liveVideoView.getLayoutParams();
        videoParams.width = mVideoWid;
        videoParams.height = mVideoWid*9/16;
        videoParams.topMargin = mVideoTop;
        videoParams.leftMargin = mVideoLeft;
        liveVideoView.setLayoutParams(videoParams);

        // The shift view gets the same rectangle as the live view, so time-shift playback covers
        // it exactly.
        videoParams = (RelativeLayout.LayoutParams) shiftVideoView.getLayoutParams();
        videoParams.width = mVideoWid;
        videoParams.height = mVideoWid*9/16;
        videoParams.topMargin = mVideoTop;
        videoParams.leftMargin = mVideoLeft;
        shiftVideoView.setLayoutParams(videoParams);

        imHeight = videoParams.height - mTeaVideoHid;

        rlImParams = (RelativeLayout.LayoutParams) rlIm.getLayoutParams();
        rlImParams.width = imWidth;
        rlImParams.height = imHeight;
        rlImParams.topMargin = mTeaVideoHid+mVideoTop;

        // Must run before the layout-13 branch below, which sizes videoItem.parent.
        if(mLayoutState == 13 && TKUserUtil.mySelf_isSpectator()){
            on1v1LayoutInit();
        }

        RelativeLayout.LayoutParams rlTeaBgParams = (RelativeLayout.LayoutParams) rlLiveTeabg.getLayoutParams();
        rlTeaBgParams.width = rlImParams.width;
        rlTeaBgParams.height = mTeaVideoHid;

        // Geometry is collected into params here and applied in the post at the end, once child
        // sizes are known.
        RelativeLayout.LayoutParams v_bgParam = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();

            // 视频背景
        if(TKUserUtil.mySelf_isPatrol() && RoomInfo.getInstance().getOldRoomLayout() == 8
            || mLayoutState == 4 || mLayoutState == 3){ // 隐藏老师区域
                // Layouts 3 and 4, and patrols in old layout 8, have no teacher area: the panel
                // aligns left and the strip is hidden.
                rlIm.setBackground(null);
                rlLiveTeabg.setVisibility(View.GONE);
                rlImParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }else{
            // Layout 1 puts the strip and panel at the left edge of the video area and the
            // background in the remaining three quarters to their right.
            if(mLayoutState == 1) {
                v_bgParam.width = mVideoWid - rlImParams.width;
                v_bgParam.height = mVideoWid * 9/16;
                v_bgParam.leftMargin = mVideoLeft + imWidth;
                v_bgParam.topMargin = mVideoTop;

                rlImParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlImParams.leftMargin = mVideoLeft;
                rlTeaBgParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlTeaBgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlTeaBgParams.leftMargin = mVideoLeft;
                rlTeaBgParams.topMargin = mVideoTop;
            }else if(mLayoutState == 13 && TKUserUtil.mySelf_isSpectator()){
                // Sizes two stacked tiles so the area left of them is 16:9. Example with 4:3:
                // multipleWid 4/6*9 = 6, ratio 6/22, own width 1600*6/22 ≈ 436, height ≈ 327; the
                // remaining width ≈ 1164 gives 1164*9/16 ≈ 655, the same as the two tiles.
                float multipleWid = (float) (RoomInfo.getInstance().getWid_ratio() / (RoomInfo.getInstance().getHid_ratio() * 2.0)) * 9;
                float multipleHid = 16 + multipleWid;
                myVideoWid = mVideoWid * (multipleWid / multipleHid);
                myVideoHid = (float) (myVideoWid * RoomInfo.getInstance().getHid_ratio() / RoomInfo.getInstance().getWid_ratio());

                // Centers the two tiles vertically: (900-655)/2 ≈ 122 plus mVideoTop; the teacher
                // tile is on top and the own tile starts one tile height lower.
                rlTeaBgParams.topMargin = (int) ((videoParams.height - 2*myVideoHid)/2) + mVideoTop;
                v_bgParam.width = (int) (mVideoWid - myVideoWid);
                v_bgParam.height = (int) (2*myVideoHid);
                v_bgParam.leftMargin = mVideoLeft;
                v_bgParam.addRule(CENTER_VERTICAL);

                rlImParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlImParams.leftMargin = mVideoLeft;

                RelativeLayout.LayoutParams myVideoParam = new RelativeLayout.LayoutParams((int) myVideoWid, (int) myVideoHid);
                myVideoParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlTeaBgParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlTeaBgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlTeaBgParams.width = (int) myVideoWid;
                rlTeaBgParams.height = (int)myVideoHid;
                myVideoParam.width = (int) myVideoWid;
                myVideoParam.height = (int) myVideoHid;
                myVideoParam.topMargin = (int) (rlTeaBgParams.topMargin+myVideoHid);
                myVideoParam.rightMargin = rlTeaBgParams.rightMargin = mVideoLeft;
                videoItem.parent.setLayoutParams(myVideoParam);
                // Posted so the tile is laid out first; a camera the user has disabled shows the
                // icon instead of being played.
                videoItem.sf_video.post(()-> {
                    if (TKUserUtil.mySelf().isDisableVideo()) {
                        videoItem.sf_video.setVisibility(View.GONE);
                        videoItem.img_video_back.setVisibility(View.VISIBLE);
                        videoItem.img_video_back.setImageResource(R.drawable.tk_icon_disable_camera);
                    } else {
                        TKRoomManager.getInstance().playVideo(TKUserUtil.mySelf().getPeerId(), videoItem.sf_video,RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                    }
                });
            } else {
                // Default layout: the panel sits at the right edge, and the strip starts at left +
                // 3 × panel width, which is the panel's own left edge because the panel is a
                // quarter of the width.
                rlImParams.rightMargin = mVideoLeft;
                rlImParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                v_bgParam.width = mVideoWid - rlImParams.width;
                v_bgParam.height = mVideoWid * 9 / 16;
                v_bgParam.leftMargin = mVideoLeft;
                v_bgParam.topMargin = mVideoTop;

                rlTeaBgParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlTeaBgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlTeaBgParams.rightMargin = mVideoLeft;
                rlTeaBgParams.leftMargin = mVideoLeft + rlImParams.width*3;
                rlTeaBgParams.topMargin = mVideoTop;
            }
        }

        RelativeLayout.LayoutParams ivTeaBgParams = (RelativeLayout.LayoutParams) ivTeaBg.getLayoutParams();
        ivTeaBgParams.width = rlImParams.width;
        // The teacher image is the panel width wide and 3/5 of the strip height.
        ivTeaBgParams.height = mTeaVideoHid*3/5;

        // Posted so getMeasuredWidth of the status and loading views is valid when centering them.
        llLiveStatus.post(new Runnable() {
            @Override
            public void run() {
                rlIm.setLayoutParams(rlImParams);
                rlLiveTeabg.setLayoutParams(rlTeaBgParams);
                v_bg.setLayoutParams(v_bgParam);
                RelativeLayout.LayoutParams llLiveStatusParmas = (RelativeLayout.LayoutParams) llLiveStatus.getLayoutParams();
                RelativeLayout.LayoutParams rlloadingParmas = (RelativeLayout.LayoutParams) rl_loadding.getLayoutParams();
                /**对老师占位图的位置进行调整*/
                if((TKUserUtil.mySelf_isPatrol() && RoomInfo.getInstance().getOldRoomLayout() == 8)
                        || mLayoutState == 4 || mLayoutState == 3){ // 隐藏老师区域
                    // With no teacher area, both views are centered on the whole video area.
                    llLiveStatusParmas.leftMargin = mVideoLeft + mVideoWid/2 - llLiveStatus.getMeasuredWidth()/2;
                    rlloadingParmas.leftMargin = mVideoLeft + mVideoWid/2 - rl_loadding.getMeasuredWidth()/2;
                }else{
                    if(mLayoutState == 1){
                        // Layout 1 centers on 5/8 of the width, the middle of the three quarters
                        // right of the panel; the default branch uses 3/8, the middle of the left
                        // three quarters.
                        rlloadingParmas.leftMargin = mVideoLeft + (mVideoWid/8)*5 - rl_loadding.getMeasuredWidth()/2;
                        llLiveStatusParmas.leftMargin = mVideoLeft + (mVideoWid/8)*5 - llLiveStatus.getMeasuredWidth()/2;
                    }else if(mLayoutState == 13 && TKUserUtil.mySelf_isSpectator()){
                        // Layout 13 centers on the area left of a 3/11-width strip, which equals
                        // the own-tile share 6/22 when the ratio is 4:3.
                        rlloadingParmas.leftMargin = mVideoLeft + (mVideoWid - mVideoWid/11*3 - rl_loadding.getMeasuredWidth())/2;
                        llLiveStatusParmas.leftMargin = mVideoLeft + (mVideoWid - mVideoWid/11*3- llLiveStatus.getMeasuredWidth())/2;
                    }else{
                        rlloadingParmas.leftMargin = mVideoLeft + ((mVideoWid/8)*3 - rl_loadding.getMeasuredWidth()/2);
                        llLiveStatusParmas.leftMargin = mVideoLeft + ((mVideoWid/8)*3 - llLiveStatus.getMeasuredWidth()/2);
                    }
                }

                llLiveStatus.setLayoutParams(llLiveStatusParmas);
                rl_loadding.setLayoutParams(rlloadingParmas);

                // Marks geometry done and applies the last requested live state, which
                // onLiveViewState could not show earlier.
                isPostFinish = true;
                liveVideoView.setVisibility(isLive ? VISIBLE : GONE);
                rlLiveTeabg.setVisibility(!isLive && (!(TKUserUtil.mySelf_isPatrol() && RoomInfo.getInstance().getOldRoomLayout() == 8)
                        && mLayoutState != 4 && mLayoutState != 3)? View.VISIBLE : View.GONE);
                ivTeaBg.setVisibility(isLive ? GONE : VISIBLE);
                v_bg.setVisibility(isLive ? GONE : VISIBLE);
                llLiveStatus.setVisibility(isLive ? View.GONE : View.VISIBLE);
                rlIm.setVisibility(View.VISIBLE);
                // If the real width is over 100 px and differs from the width used by more than 10
                // px, the pass runs again with the real width; the next pass then uses that width.
                if(contentView.getWidth() > 100 && (Math.abs(wid - contentView.getWidth())) > 10 ){
                    initView(contentView.getWidth());
                }
            }
        });
    }

    /**
     * Moves chatView under rlWebview; it is first detached from any current parent, since a view
     * can have only one parent.
     */
    public void setUpStageChatQaView(RelativeLayout rlWebview, RelativeLayout chatView) {
        if (!RoomControler.isShowImList()) {
            return;
        }
        if (chatView.getParent() != null && chatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) chatView.getParent()).removeView(chatView);
        }
        JSONObject object = TKRoomManager.getInstance().getRoomProperties();
        // Defaults to 3, but the branch below also needs non-null properties, so missing
        // properties fall through to a plain chat list.
        int roomlayout = 3;
        if(object != null) {
            roomlayout = object.optInt("roomlayout");
        }
        if(object != null && ( 3 == roomlayout || 12 == roomlayout)){
            // The translucent background is set only when the target is not the panel built here.
            if(rlWebview != rlIm) {
                rlWebview.setBackgroundColor(Color.parseColor("#4D000000"));
            }
            // The container is created once and detached before being added again, so repeated
            // calls move it instead of failing.
            if (null == container) {
                container = new TKLiveChatQAContainer(mContext);
            }
            if(RoomControler.isShowChatList()){
                container.setChatView(chatView);
            }

            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            // Skipped before the geometry pass has filled rlImParams. A publish state above zero
            // gives a panel one fifth of the screen wide, with a height of the screen minus the
            // toolbar, one tile and the margins.
            if(rlImParams != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlWebview.getLayoutParams();
                rlImParams.bottomMargin = 0;
                // Layout 3 adjusts the right and bottom margins, while layout 12 adjusts the left
                // margin.
                if (3 == roomlayout) {
                    rlImParams.rightMargin = TKUserUtil.mySelf().getPublishState() > 0 ? TKBaseActivity.allMargin * 2 : mVideoLeft;
                    rlImParams.bottomMargin = TKUserUtil.mySelf().getPublishState() > 0 ? TKBaseActivity.allMargin * 2 : 0;
                } else {
                    rlImParams.leftMargin = TKUserUtil.mySelf().getPublishState() > 0 ? TKBaseActivity.allMargin * 2 : mVideoLeft;
                }

                if (rlWebview == rlIm) {
                    rlImParams.width = TKUserUtil.mySelf().getPublishState() > 0 ? (int) (TKBaseActivity.mScreenValueWidth / 5) : imWidth;
                    rlImParams.height = TKUserUtil.mySelf().getPublishState() > 0 ? (int) (TKBaseActivity.mScreenValueHeight - TKBaseActivity.toolBarHeight - (TKBaseActivity.mScreenValueWidth / 5) * RoomInfo.getInstance().getHid_ratio() / RoomInfo.getInstance().getWid_ratio()) - TKBaseActivity.videoMargin * 2 - TKBaseActivity.allMargin * 2 : imHeight;
                } else {
                    rlImParams.width = TKUserUtil.mySelf().getPublishState() > 0 ? (int) (TKBaseActivity.mScreenValueWidth / 5) : imWidth;
                    rlImParams.height = TKUserUtil.mySelf().getPublishState() > 0 ? (int) (TKBaseActivity.mScreenValueHeight - TKBaseActivity.toolBarHeight - (TKBaseActivity.mScreenValueWidth / 5) * RoomInfo.getInstance().getHid_ratio() / RoomInfo.getInstance().getWid_ratio()) - TKBaseActivity.videoMargin * 2 - TKBaseActivity.allMargin * 2 : layoutParams.height;
                }

                layoutParams.width = rlImParams.width;
                layoutParams.height = rlImParams.height;
                layoutParams.bottomMargin = rlImParams.bottomMargin;
                layoutParams.rightMargin = rlImParams.rightMargin;

                // When on stage, the target keeps its own params with the copied size and margins;
                // otherwise it takes rlImParams itself.
                rlWebview.setLayoutParams(TKUserUtil.mySelf().getPublishState() > 0 ? layoutParams : rlImParams);
            }
            rlWebview.addView(container);
            if (TKUserUtil.mySelf().getPublishState() > 0 && rlImParams != null) {
                ViewGroup.LayoutParams params = container.getLayoutParams();
                params.width = LayoutParams.MATCH_PARENT;
                params.height = (int) (rlImParams.height);
                container.setLayoutParams(params);
            }
        }else if(RoomControler.isShowChatList()){
            rlWebview.addView(chatView);
        }
    }

    /**
     * Showing the pause overlay pauses the live stream, and hiding it resumes it through
     * onResumeLive.
     */
    public void showPause(boolean show) {
        if(rl_pause != null){
            rl_pause.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if(show){
            //调用pause的方法true
            onPauseLive();
        }else{
            //调用pause的方法falsue
            onResumeLive();
        }
    }

    /**
     * Stops the stream and any time shift but keeps the player, so a later onPlayLive reuses it
     * because isPlay is now false.
     */
    public void stopPlay() {
        if(mLivePlayer != null) {
            mLivePlayer.stopPlay();
        }
        if (mcvControl != null && mcvControl.isTimeShift()){
            mcvControl.stopTimeShift();
        }
        isPlay = false;
        isVideoLoadding(false);
    }

    /**
     * Hops to the UI thread, so it can be called from any thread; it does nothing without
     * time-shift controls.
     */
    public void updateTime() {
        largeClassRoomActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mcvControl != null){
                    mcvControl.updateTime();
                }
            }
        });
    }

    public enum LiveState {
        start,
        pause,
        stop,
        resume,
        release
    }

}
