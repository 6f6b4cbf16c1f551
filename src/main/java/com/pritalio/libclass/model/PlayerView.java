/*
 * Binds one XdyCardView tile to a user id, routes clicks on the tile's buttons to a touchCallBack
 * listener, and keeps per-tile state such as playback, mute and selection flags. setCardView must
 * be called before createVideoView, which caches the card's child buttons, sends their clicks
 * through onClick and hides the three publisher buttons. setSelf later shows those buttons, but
 * only where the matching videoAudioBtnBool, videoMuteBtnBool or audioMuteBtnBool flag was already
 * set. setViewState turns numeric video and audio flags into the visibility of the audio-only
 * icon. stop resets the tile to an unassigned, invisible state so it can be reused for another
 * user.
 */
package com.pritalio.libclass.model;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalio.libclass.R;
import com.pritalio.libclass.view.XdyCardView;

public class PlayerView {
    private XdyCardView cardView;
    private RelativeLayout.LayoutParams layoutParams;
    private ImageView audioPlayView;
    private ImageButton soundBtn;
    private ImageButton zoomBtn;
    private ImageButton unpublishBtn;
    private ImageButton audioMuteBtn;
    private ImageButton videoMuteBtn;
    public TextView nameView;
    private int userId;
    public String vid;
    private String userRole;

    /* 网页版的窗口状态 */
    private int webVolumeState;
    private int webZoomState;

    public boolean isSelf;
    private String channelId;//房间id
    public boolean videoAudioBtnBool;
    public boolean videoMuteBtnBool;
    public boolean audioMuteBtnBool;

    public boolean getIsUp() {
        return isUp;
    }

    private boolean setupVideo ;
    private int upUserId ;
    /**
     * The corner radius is stored here so that stop() can put it back on the card. No other code
     * in this class applies it to the card.
     */
    private int radius;
    /* 按钮的选中状态 */
    public boolean isSoundBtnSelected = false;
    public boolean isZoomBtnSelected = false;
    public boolean isAudioMuteBtnSelected = false;
    public boolean isVideoMuteBtnSelected = false;


    private boolean audioMuted; //音频被禁用
    private boolean videoMuted; //视频被禁用
    private boolean isUp; //是否拥有发流权限
    private boolean isPlaying;
    /**
     * The listener may be null, and every handler checks for that before calling it.
     */
    private touchCallBack touchCallBack;

    public XdyCardView getCardView() {
        return cardView;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public ImageButton getSoundBtn() {
        return soundBtn;
    }

    public ImageButton getZoomBtn() {
        return zoomBtn;
    }

    public ImageButton getVideoMuteBtn() {
        return videoMuteBtn;
    }

    public ImageView getAudioPlayView() {
        return audioPlayView;
    }

    public ImageButton getAudioMuteBtn() {
        return audioMuteBtn;
    }

    public TextView getNameView() {
        return nameView;
    }

    public ImageButton getUnpublishBtn() {
        return unpublishBtn;
    }

    public int getUserId() {
        return userId;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Delegates to the card, so this throws NullPointerException if setCardView has not been
     * called.
     */
    public FrameLayout getVideoParentView() {
        return cardView.getVideoParentView();
    }

    public String getUserRole() {
        return userRole;
    }

    public int getRadius() {
        return radius;
    }

    public int getUpUserId() {
        return upUserId;
    }

    public int getWebVolumeState() {
        return webVolumeState;
    }

    public int getWebZoomState() {
        return webZoomState;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isSetupVideo() {
        return setupVideo;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }




    /**
     * Stores uid and caches the card's child views in fields, which setSelf, stop and the click
     * handlers use later. Calling this before setCardView throws NullPointerException.
     */
    public void createVideoView(final Context mContext, int uid, String userRole) {
        setUserId(uid);
        audioPlayView = cardView.getAudioPlayImgView();
        soundBtn = cardView.getSoundBtn();
        zoomBtn = cardView.getZoomBtn();
        unpublishBtn = cardView.getmUnpulshBtn();
        audioMuteBtn = cardView.getmAudioMuteBtn();
        videoMuteBtn = cardView.getmVideoMuteBtn();
        nameView =cardView.getNameTextView();


        soundBtn.setOnClickListener(this::onClick);
        zoomBtn.setOnClickListener(this::onClick);
        cardView.getmUnpulshBtn().setOnClickListener(this::onClick);
        cardView.getmAudioMuteBtn().setOnClickListener(this::onClick);
        cardView.getmVideoMuteBtn().setOnClickListener(this::onClick);
        // Touches on the card are forwarded with userId as it is at touch time. After stop() has
        // reset userId, the listener therefore receives 0.
        cardView.setTouchCallBack(new XdyCardView.touchCallBack() {
            @Override
            public void touchCallBack(View view) {
                if(PlayerView.this.touchCallBack!=null){
                    PlayerView.this.touchCallBack.cardViewCallBack(view,PlayerView.this.userId);
                }
            }
        });

        // The publisher-only buttons start hidden, and setSelf(true) is what can reveal them.
        unpublishBtn.setVisibility(View.GONE);
        audioMuteBtn.setVisibility(View.GONE);
        videoMuteBtn.setVisibility(View.GONE);

    }


    /**
     * Only 0 hides the zoom button; any other value, such as 1 or -1, shows it.
     */
    public void zoomBtnHidden(int hidden) {
        if (hidden==0){
            cardView.getZoomBtn().setVisibility(View.GONE);
        }else{
            Log.d("createVideoView", "createVideoView role:" + userRole);
            cardView.getZoomBtn().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as zoomBtnHidden: 0 hides the sound button and any other value shows it.
     */
    public void soundBtnHidden(int hidden) {
        if (hidden==0){
            cardView.getSoundBtn().setVisibility(View.GONE);
        }else{
            cardView.getSoundBtn().setVisibility(View.VISIBLE);
        }
    }


    /**
     * Removes the card's child views. The cached button fields still hold their references
     * afterwards.
     */
    public void destroy() {
        cardView.removeAllViews();
    }


    /**
     * Dispatches by view id to the matching toggle handler; an unknown id does nothing. The cast
     * holds for the five buttons registered in createVideoView.
     */
    public void onClick(View view)
    {
        ImageButton v = (ImageButton) view;
        int id = view.getId();
        if (id == R.id.soundBtn) {
            soundBtnClick(v);
        } else if (id == R.id.zoomBtn) {
            zoomBtnClick(v);
        } else if (id == R.id.unpulish) {
            unpulishBtnClick(v);
        } else if (id == R.id.videomute) {
            videoMuteBtnClcik(v);
        } else if (id == R.id.audiomute) {
            audioMuteBtnClick(v);
        }
    }

    /**
     * Toggles audio mute and clears the video mute button's selection, so at most one of the pair
     * is shown selected. Example: audio unselected and video selected, then a click leaves audio
     * selected and video cleared, and calls audioMuteCallBack(true, userId).
     */
    private void audioMuteBtnClick(ImageButton v) {
        v.setSelected(!v.isSelected());
        videoMuteBtn.setSelected(false);
        if(touchCallBack!=null){
            touchCallBack.audioMuteCallBack(v.isSelected(),userId);
        }
    }

    /**
     * The selection is toggled, but the listener receives only the uid and not the new state.
     */
    private void unpulishBtnClick(ImageButton v) {
        v.setSelected(!v.isSelected());
        if(touchCallBack!=null){
            touchCallBack.unpulishCallBack(getUserId());
        }
    }

    /**
     * Mirrors audioMuteBtnClick: it toggles video mute, clears the audio mute button's selection
     * and reports the new state.
     */
    private void videoMuteBtnClcik(ImageButton v) {
        v.setSelected(!v.isSelected());
        audioMuteBtn.setSelected(false);
        if(touchCallBack!=null){
            touchCallBack.videoMuteCallBack(v.isSelected(),userId);
        }
    }


    private void zoomBtnClick(ImageButton v) {
        v.setSelected(!v.isSelected());
        if(touchCallBack!=null){
            touchCallBack.zoomCallBack(v.isSelected(),userId);
        }
    }

    private void soundBtnClick(ImageButton v) {
        v.setSelected(!v.isSelected());
        if(touchCallBack!=null){
            touchCallBack.soundCallBack(v.isSelected(),userId);
        }
    }





    /**
     * Both argument values hide the audio-only icon. The null check lets this run before
     * createVideoView has cached the icon.
     */
    private void hideView(boolean isAudioPlay) {

        if (isAudioPlay){
            if(audioPlayView!=null){
                audioPlayView.setVisibility(View.GONE);
            }

        }else{
            if(audioPlayView!=null){
                audioPlayView.setVisibility(View.GONE);
            }
        }

    }

    public void setAudioMuted(boolean audioMuted) {
        this.audioMuted = audioMuted;
    }

    public void setAudioPlayView(ImageView audioPlayView) {
        this.audioPlayView = audioPlayView;
    }

    public void setCardView(XdyCardView cardView) {
        this.cardView = cardView;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

    public void setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setNameView(TextView nameView) {
        this.nameView = nameView;
    }

    /**
     * 设置是否是纯音频的绘制
     * @param isAudioShow 是否显示纯音频图标
     */
    public void setOnlySound(boolean isAudioShow){

        // INVISIBLE keeps the icon's layout space, unlike the GONE used in hideView. Unlike
        // hideView, this needs audioPlayView to be non-null.
        if (isAudioShow){
            audioPlayView.setVisibility(View.VISIBLE);
        }else {
            audioPlayView.setVisibility(View.INVISIBLE);
        }

    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Passing true reveals the publisher buttons whose flags are set; passing false hides nothing,
     * which is why stop() hides them itself. Set the three flags before calling this.
     */
    public void setSelf(boolean self) {
        isSelf = self;
        if(self){
            if(videoAudioBtnBool){
                unpublishBtn.setVisibility(View.VISIBLE);
            }
            if(videoMuteBtnBool){
                videoMuteBtn.setVisibility(View.VISIBLE);
            }
            if (audioMuteBtnBool){
                audioMuteBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setSetupVideo(boolean setupVideo) {
        this.setupVideo = setupVideo;
    }

    public void setTouchCallBack(PlayerView.touchCallBack touchCallBack) {
        this.touchCallBack = touchCallBack;
    }

    public void setUpUserId(int upUserId) {
        this.upUserId = upUserId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }

    public void setWebVolumeState(int webVolumeState) {
        this.webVolumeState = webVolumeState;
    }

    public void setWebZoomState(int webZoomState) {
        this.webZoomState = webZoomState;
    }

    /**
     * Worked cases: (0,1) or (-1,1) show the audio icon; (0,0) hides it; (1,any) first makes it
     * INVISIBLE and then GONE; any other pair, such as (-1,0) or (2,1), hides it.
     */
    public void setViewState(int videoShow, int audioShow) {
        Log.d("setViewState", "PlayerView setViewState uid:"+userId+" videoShow:"+videoShow+" audioShow:"+audioShow);
        if ((videoShow== 0||videoShow== -1) && audioShow== 1){
            setOnlySound(true);
        }else if (videoShow==0&&audioShow==0){
            hideView(true);
        }else if (videoShow==1){
            setOnlySound(false);
            hideView(false);
        }else {
            hideView(true);
        }
    }

    /**
     * Clears the user binding (userId and upUserId become 0), restores the saved radius and
     * layout, clears every selection and hides the card. It relies on createVideoView having
     * cached the buttons, or the getters below return null.
     */
    public void stop () {
        setPlaying(false);
        setViewState(0,0);
        setUserId(0);
        setUpUserId(0);
        setSetupVideo(false);
        getCardView().setRadius(getRadius());

        getSoundBtn().setSelected(false);
        getZoomBtn().setSelected(false);
        getVideoMuteBtn().setSelected(false);
        getAudioMuteBtn().setSelected(false);

        // Reapplies the layout params saved with setLayoutParams, so a reused tile returns to its
        // original placement.
        getCardView().setLayoutParams(getLayoutParams());
        getCardView().setVisibility(View.INVISIBLE);
        isSoundBtnSelected = false;
        isZoomBtnSelected = false;
        isAudioMuteBtnSelected = false;
        isVideoMuteBtnSelected = false;

        // The publisher buttons are hidden here because setSelf(false) would leave them as they
        // are.
        isSelf=false;
        unpublishBtn.setVisibility(View.GONE);
        videoMuteBtn.setVisibility(View.GONE);
        audioMuteBtn.setVisibility(View.GONE);
    }
    /**
     * Listener for tile actions. Each method receives the tile's userId at the time of the click,
     * and the boolean arguments are the button's selected state after it was toggled.
     */
    public interface touchCallBack{

        /**
         * 静音回调此方法
         * @param isSoundBtnSelect    声音按钮是否选中
         * @param uid   用户 id
         */
        public void soundCallBack(boolean isSoundBtnSelect,int uid);

        /**
         *  拖动缩放回调
         * @param isZoomBtnSelect  缩放按钮是否选中
         * @param uid  用户id
         */
        public void zoomCallBack(boolean isZoomBtnSelect,int uid);

        /**
         * Receives the view passed on by the card's own touch callback.
         */
        public void cardViewCallBack(View v, int uid);



        /**
         * Receives only the uid; the unpublish button's selected state is not passed.
         */
        public void unpulishCallBack(int uid);

        public void videoMuteCallBack(boolean isVideoMuteBtnSelectd,int uid);

        public void audioMuteCallBack(boolean isAudioMuteBtnSelect,int uid);


    }
}
