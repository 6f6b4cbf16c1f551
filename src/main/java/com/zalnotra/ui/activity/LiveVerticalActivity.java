/*
 * Runs a portrait live-room screen. It lays out a whiteboard area, a fullscreen video area, small
 * teacher and student video slots, a chat list and a row of controls, then reacts to the room
 * callbacks it overrides from TKBaseActivity. Remote signaling arrives through onRemotePubMsg and
 * onRemoteDelMsg, which dispatch by message name to handlers for class begin and end, notices,
 * sign-in, answer sheets, chat bans, pushed streams and double-click fullscreen swaps. User joins
 * and property changes create, move, pause or remove video tiles, all kept in
 * videoItemToManyHashMap and built only through getVideoView. Static state in RoomSession,
 * RoomOperation, DisableChatUtil and BlackListUtil is read and written throughout, and a shared
 * timer advances RoomOperation's clock once class has begun.
 */
package com.zalnotra.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talmeno.bean.ShareDoc;
import com.talmeno.fragment.FaceShareFragment;
import com.talmeno.fragment.WBFragment;
import com.talmeno.interfaces.FragmentUserVisibleHint;
import com.talmeno.interfaces.IWBStateCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.adapter.ChatListAdapter;
import com.zalnotra.entity.ChatData;
import com.zalnotra.entity.CheckRoomBean;
import com.zalnotra.interfaces.TranslateCallback;
import com.zalnotra.interfaces.UploadPhotoPopupWindowClick;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomMediaManager;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.toolcase.RaseHandTipPopWindow;
import com.zalnotra.tools.FunctionSetManage;
import com.zalnotra.tools.HttpTextView;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.tools.Tools;
import com.zalnotra.tools.Translate;
import com.zalnotra.tools.TxVideoViewCatchUtils;
import com.zalnotra.ui.holder.TKVLiveRootHolder;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.live.model.TKSignInModel;
import com.zalnotra.ui.view.FullScreenImageView;
import com.zalnotra.ui.vlive.TKLiveSignDialog;
import com.zalnotra.ui.vlive.TKVLiveNoticeDialog;
import com.zalnotra.ui.vlive.TKVLiveWebViewActivity;
import com.zalnotra.ui.vlive.anwser.TKAnswerDialog;
import com.zalnotra.utils.BlackListUtil;
import com.zalnotra.utils.DataUtil;
import com.zalnotra.utils.DisableChatUtil;
import com.zalnotra.utils.SharePreferenceUtil;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.utils.bgzoom.GestureViewBinder;
import com.zalnotra.viewutils.InputWindowPop;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveBaseListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;

/**
 * Of the interface methods implemented here, onClick, onWhiteBoradAction and onResult do real
 * work. The image-upload, scale, scroll, visibility-hint, zoom and download callbacks have empty
 * bodies, so events routed to them are dropped.
 */
public class LiveVerticalActivity extends TKBaseActivity implements IWBStateCallBack, TranslateCallback, FragmentUserVisibleHint, GestureViewBinder.OnScaleScrollListener, View.OnClickListener, InputWindowPop.InputSelectImageListener, UploadPhotoPopupWindowClick {
    /**
     * Gives access to every view of the inflated layout; all UI changes in this class go through
     * it.
     */
    private TKVLiveRootHolder mRootHolder;
    private WBFragment wbFragment;
    /**
     * Second fragment from WhiteBoradConfig, added to wb_protogenesis; this activity registers
     * itself as its FragmentUserVisibleHint listener in initData.
     */
    private FaceShareFragment mWb_proto;
    /**
     * Adapter over the shared static RoomSession.chatList; every path here that appends to that
     * list calls notifyDataSetChanged on this adapter afterwards.
     */
    private ChatListAdapter chlistAdapter;
    /**
     * Created on the first chat image click and reused for later clicks, attached to the root
     * layout.
     */
    private FullScreenImageView mFullScreenImageView;
    private InputWindowPop mInputWindowPop;

    /**
     * The three dialogs are created on first use and reused; acceptSignalingClassOver dismisses
     * whichever of them exist.
     */
    private TKLiveSignDialog signDialog;
    private TKVLiveNoticeDialog noticeDialog;
    private TKAnswerDialog answerDialog;

    /**
     * Holds a sign-in message that arrived as a replayed (inlist) InitSignIn. Each later
     * UpdateTime re-runs acceptSignalingInitSignIn with signJson and signTs until an "end" action
     * clears isSign.
     */
    private boolean isSign;
    private String signJson;
    private long signTs;

    /**
     * Text of the current room notice. When empty, tapping the notice icon shows a "no notice"
     * toast instead of the dialog; it is cleared when the notice message is deleted.
     */
    private String noticeContent;
    /**
     * Largest 9:16 portrait box that fits the screen, computed in initData; used as the fullscreen
     * tile size and, in getVideoView, to size the cover image of tiles that are not 73dp wide.
     */
    private int videoScreenWidth;
    private int videoScreenHeight;
    /**
     * 73dp in pixels; getVideoView compares a tile's measured width with it to decide how wide the
     * cover image should be.
     */
    private int videoWidth;
    /**
     * Selects the canvas shape in setWhiteBoardCanvasSize: 0 gives 4:3, 1 gives 9:16 and 2 uses
     * the custom ratio in irregular. The default of 1 makes the first layout pass 9:16.
     */
    private int whiteBoardScale = 1;
    /**
     * Width divided by height of the whiteboard when whiteBoardScale is 2; reset to 1 after any
     * non-custom resize.
     */
    private double irregular;
    /**
     * Video tiles keyed either by a bare peer id or by "peerId:cameraId" for users that report
     * main or vice camera ids. Most lookups pick the key shape from whether the user has camera
     * ids.
     */
    public HashMap<String, VideoItemToMany> videoItemToManyHashMap = new HashMap<>();

    /**
     * Ad link read once in initData; it decides whether the link icon exists at all, so
     * clear-screen only toggles the icon when this is non-empty.
     */
    private String linkUrl;
    private boolean isClearScreen = false;
    /**
     * Key of the tile now shown in the fullscreen area, or "" when none. It is never null, so the
     * equals calls on it elsewhere are valid.
     */
    private String screenPeerid = "";

    /**
     * Inflates the layout, wraps it in TKVLiveRootHolder, optionally loads the video licence, then
     * runs initData and initListener. RoomClient.handOn comes last, so by then chlistAdapter, both
     * whiteboard fragments and all click listeners are in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null root because the view goes straight to setContentView; the lint
        // warning for that is suppressed.
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.activity_live_vertical, null, false);
        setContentView(view);
        mRootHolder = new TKVLiveRootHolder(view);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        // The licence is set only when both URL and key are configured; otherwise TXLiveBase is
        // left untouched. The listener just uploads the load result and reason to the log.
        String licenceURL = FunctionSetManage.getInstance().getTxLicenceUrl();
        String licenceKey = FunctionSetManage.getInstance().getTxLicenceKey();
        if (!TextUtils.isEmpty(licenceURL) && !TextUtils.isEmpty(licenceKey)) {
            TXLiveBase.setListener(new TXLiveBaseListener() {
                @Override
                public void onLicenceLoaded(int result, String reason) {
                    TKLog.uploadLog("onLicenceLoaded: result:" + result + ", reason:" + reason);
                }
            });
            TXLiveBase.getInstance().setLicence(this, licenceURL, licenceKey);
        }
        initData();
        initListener();
        RoomClient.getInstance().handOn(this); // RoomClient opens this screen once the room is joined
    }

    /**
     * isShowHandup is only ever set for spectators, from the room's support_connection flag, and
     * gates the hand-up row. isRoomJoin makes onRoomJoin's setup run once per activity instance.
     */
    private boolean isShowHandup = false;
    private boolean isRoomJoin = false;

    /**
     * Clears the join guard so a new join on this instance would run the join setup again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        isRoomJoin = false;
    }

    /**
     * Sizes the video box and chat area from the screen, fills the title bar, attaches the chat
     * adapter and adds both whiteboard fragments. Must run before any room callback uses
     * chlistAdapter or wbFragment.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        // Fits the largest 9:16 box on screen. On 1080x2400, 1080*16/9 = 1920 is not above 2400,
        // so the box is 1080x1920. On 1200x1600, 2133 exceeds 1600, so min becomes 1600*9/16 = 900
        // and the box is 900x1600.
        int min = Math.min(ScreenScale.getScreenWidth(), ScreenScale.getScreenHeight());
        int max = Math.max(ScreenScale.getScreenHeight(), ScreenScale.getScreenWidth());
        if (min * 16 / 9 > max) {
            min = max * 9 / 16;
        }

        videoScreenWidth = min;
        videoScreenHeight = min * 16 / 9;
        // Width of a small video slot; getVideoView uses this exact value to tell small tiles from
        // the fullscreen one.
        videoWidth = KeyBoardUtil.dp2px(this, 73);

        mRootHolder.vRoomTitleTv.setText(RoomInfo.getInstance().getRoomName());
        mRootHolder.vRoomIdTv.setText("ID:" + RoomInfo.getInstance().getSerial());

        // The link icon is shown only when the room has an ad link; otherwise it stays gone for
        // the life of the screen.
        linkUrl = RoomInfo.getInstance().getAdLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            mRootHolder.vRoomLinkIv.setVisibility(View.VISIBLE);
        } else {
            mRootHolder.vRoomLinkIv.setVisibility(View.GONE);
        }

        // When the room disables the message list, the whole bottom chat block is hidden, though
        // the adapter below is still attached.
        if (!RoomControler.isShowImList()) {
            mRootHolder.lin_bottom_chat.setVisibility(View.GONE);
        }

        // Chat block is 70% of the smaller of wid and hid wide and 30% of the larger tall; 1080
        // and 2400 give 756 by 720 pixels.
        int chatWidth = Math.min(wid, hid) * 7 / 10;
        int chatheight = Math.max(wid, hid) * 3 / 10;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(chatWidth, chatheight);
        mRootHolder.lin_bottom_chat.setLayoutParams(params);

        // Styles the chat input as a pill 36dp tall and at least 110dp wide with 14dp side
        // padding; it is a TextView that opens the real input popup when tapped.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, KeyBoardUtil.dp2px(this, 36));
        mRootHolder.tv_input.setMinWidth(KeyBoardUtil.dp2px(this, 110));
        mRootHolder.tv_input.setLayoutParams(params1);
        mRootHolder.tv_input.setBackgroundResource(R.drawable.bg_vlive_chat_input);
        mRootHolder.tv_input.setTextSize(14);
        mRootHolder.tv_input.setTextColor(ContextCompat.getColor(this, R.color.color_ccffffff));
        mRootHolder.tv_input.setText(getString(R.string.tk_vlive_chat_tips));
        mRootHolder.tv_input.setPadding(KeyBoardUtil.dp2px(this, 14), 0, KeyBoardUtil.dp2px(this, 14), 0);
        mRootHolder.rl_message.setPadding(0, 0, 0, 0);

        // Adapter and list both switch to the vertical-live style. Chat images open in the full
        // screen viewer, created on first use against the root layout.
        chlistAdapter = new ChatListAdapter(RoomSession.chatList, this, mRootHolder.lv_chat_list);
        mRootHolder.lv_chat_list.setAdapter(chlistAdapter);
        mRootHolder.lv_chat_list.setVLiveType(true);
        chlistAdapter.setVLiveType(true);
        chlistAdapter.setOnChatListImageClickListener(new ChatListAdapter.OnChatListImageClickListener() {
            @Override
            public void onChatListImageClick(String url) {
                if (mFullScreenImageView == null) {
                    mFullScreenImageView = new FullScreenImageView(LiveVerticalActivity.this, mRootHolder.vRoomRootViewRl);
                }
                mFullScreenImageView.show(url);
            }
        });
        // Two transactions are used because each fragment is added conditionally, and a
        // FragmentTransaction can be committed only once.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FragmentTransaction transaction1 = fragmentManager.beginTransaction();
        wbFragment = WhiteBoradConfig.getsInstance().CreateWhiteBorad(this);
        mWb_proto = WhiteBoradConfig.getsInstance().CreateWhiteBoardView(allMargin);

        // Besides isAdded, the tag lookup prevents adding a second WBFragment when the fragment
        // manager already holds one under the same tag.
        if (!wbFragment.isAdded() && fragmentManager.findFragmentByTag(WBFragment.class.getSimpleName()) == null) {
            transaction.add(R.id.wb_container, wbFragment, WBFragment.class.getSimpleName());
            transaction.commit();
        }
        // mWb_proto is added without a tag, so only its isAdded state guards against a second add.
        if (!mWb_proto.isAdded()) {
            transaction1.add(R.id.wb_protogenesis, mWb_proto);
            transaction1.commit();
        }

        mWb_proto.setFragmentUserVisibleHint(this);

        // Deferred with post because setWhiteBoardCanvasSize reads the parent's measured size,
        // which is 0 before the first layout pass.
        mRootHolder.vRoomWhiteboardRl.post(new Runnable() {
            @Override
            public void run() {
                setWhiteBoardCanvasSize();
            }
        });
    }


    /**
     * 初始化监听
     **/
    private void initListener() {
        // Every control routes to this activity's onClick, which dispatches on the view id.
        mRootHolder.vRoomTeacherVideoHiddenRl.setOnClickListener(this);
        mRootHolder.vRoomStudentVideoHiddenRl.setOnClickListener(this);
        mRootHolder.vRoomTeacherVideoFl.setOnClickListener(this);
        mRootHolder.vRoomTeacherVideoShowIv.setOnClickListener(this);
        mRootHolder.vRoomStudentVideoFl.setOnClickListener(this);
        mRootHolder.vRoomStudentVideoShowIv.setOnClickListener(this);
        mRootHolder.vRoomCloseIv.setOnClickListener(this);
        mRootHolder.vRoomNoteIv.setOnClickListener(this);
        mRootHolder.vRoomCameraIv.setOnClickListener(this);
        mRootHolder.vRoomVideoCloseIv.setOnClickListener(this);
        mRootHolder.vRoomLinkIv.setOnClickListener(this);
        mRootHolder.vRoomClearIv.setOnClickListener(this);
        mRootHolder.tv_input.setOnClickListener(this);
        // Registers this activity as the translation callback, so finished translations come back
        // through onResult.
        Translate.getInstance().setCallback(this, this);
    }

    /**
     * Dispatches by view id: hide and show buttons for the two video slots, close, notice, chat
     * input, camera switch, video on or off, ad link and clear-screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The hide button collapses a slot: the video frame and the button go away and a small
        // show icon takes their place until it is tapped.
        if (id == R.id.vRoomTeacherVideoHiddenRl) {
            mRootHolder.vRoomTeacherVideoShowIv.setVisibility(View.VISIBLE);
            mRootHolder.vRoomTeacherVideoFl.setVisibility(View.GONE);
            mRootHolder.vRoomTeacherVideoHiddenRl.setVisibility(View.GONE);
        } else if (id == R.id.vRoomStudentVideoHiddenRl) {
            mRootHolder.vRoomStudentVideoShowIv.setVisibility(View.VISIBLE);
            mRootHolder.vRoomStudentVideoFl.setVisibility(View.GONE);
            mRootHolder.vRoomStudentVideoHiddenRl.setVisibility(View.GONE);
        } else if (id == R.id.vRoomTeacherVideoFl) {
            if (mRootHolder.vRoomTeacherVideoHiddenRl.getVisibility() == View.GONE) {
                mRootHolder.vRoomTeacherVideoHiddenRl.setVisibility(View.VISIBLE);
                mRootHolder.vRoomTeacherVideoHiddenRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRootHolder.vRoomTeacherVideoHiddenRl.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        } else if (id == R.id.vRoomTeacherVideoShowIv) {
            mRootHolder.vRoomTeacherVideoShowIv.setVisibility(View.GONE);
            mRootHolder.vRoomTeacherVideoFl.setVisibility(View.VISIBLE);
        } else if (id == R.id.vRoomStudentVideoFl) {
            if (mRootHolder.vRoomStudentVideoHiddenRl.getVisibility() == View.GONE) {
                mRootHolder.vRoomStudentVideoHiddenRl.setVisibility(View.VISIBLE);
                mRootHolder.vRoomStudentVideoHiddenRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRootHolder.vRoomStudentVideoHiddenRl.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        } else if (id == R.id.vRoomStudentVideoShowIv) {
            mRootHolder.vRoomStudentVideoShowIv.setVisibility(View.GONE);
            mRootHolder.vRoomStudentVideoFl.setVisibility(View.VISIBLE);
        } else if (id == R.id.vRoomCloseIv) {
            exitRoom();
        } else if (id == R.id.vRoomNoteIv) {
            clickNotice();
        } else if (id == R.id.tv_input) {
            clickInputChat();
        } else if (id == R.id.vRoomCameraIv) {
            // Switching cameras is allowed only in publish state 2 or 3, the states in which this
            // class shows the camera icon; other states get a toast. isFrontCamera is flipped and
            // its new value passed to selectCameraPosition.
            if (TKUserUtil.mySelf().getPublishState() == 3 || TKUserUtil.mySelf().getPublishState() == 2) {
                if (isFrontCamera) {
                    isFrontCamera = false;
                    TKRoomManager.getInstance().selectCameraPosition(false);
                } else {
                    isFrontCamera = true;
                    TKRoomManager.getInstance().selectCameraPosition(true);
                }
            } else {
                TKToast.showToast(LiveVerticalActivity.this, getString(R.string.tips_camera), 0);
            }
        } else if (id == R.id.vRoomVideoCloseIv) {
            // Flips video while keeping the audio side: 1 and 3 swap, 2 and 4 swap.
            // onUserPropertyChanged plays video and audio for 3, video only for 2, audio only for
            // 1 and neither for 4. Any other state, 0 included, maps to 0. For example state 3
            // becomes 1: the icon turns to "open" and the camera icon hides.
            int publishState = TKUserUtil.mySelf().getPublishState();
            int newPublishState;
            switch (publishState) {
                case 1:
                    newPublishState = 3;
                    break;
                case 2:
                    newPublishState = 4;
                    break;
                case 3:
                    newPublishState = 1;
                    break;
                case 4:
                    newPublishState = 2;
                    break;
                default:
                    newPublishState = 0;
                    break;
            }
            // The local icons are updated at once from the new state, before the property change
            // round-trips through the room.
            mRootHolder.vRoomVideoCloseIv.setImageResource(newPublishState == 2 || newPublishState == 3 ? R.drawable.icon_v_video_close : R.drawable.icon_v_video_open);
            mRootHolder.vRoomCameraIv.setVisibility(newPublishState == 2 || newPublishState == 3 ? View.VISIBLE : View.GONE);
            // Sends the new publishstate for this user to everyone in the room; the resulting
            // onUserPropertyChanged performs the actual pause or resume.
            TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "publishstate", newPublishState);
        } else if (id == R.id.vRoomLinkIv) {
            // Opens the ad link in the in-app web view, reading the URL again from RoomInfo rather
            // than from linkUrl.
            Intent intent = new Intent(LiveVerticalActivity.this, TKVLiveWebViewActivity.class);
            intent.putExtra("url", RoomInfo.getInstance().getAdLinkUrl());
            TKLog.d("  url : " + RoomInfo.getInstance().getAdLinkUrl());
            startActivity(intent);
        } else if (id == R.id.vRoomClearIv) {
            clickClearScreen();
        }
    }


    /**
     * Called from the AddTime timer thread, so the label update is posted to the UI thread.
     */
    private void showTime() {
        runOnUiThread(() -> updateTime(false));

    }

    /**
     * true shows a zeroed clock; false formats RoomOperation.localTime, the seconds since class
     * start that AddTime maintains.
     */
    public void updateTime(boolean isEmpty) {
        if (isEmpty) {
            mRootHolder.vRoomTimeTv.setText("00:00:00");
        } else {
            mRootHolder.vRoomTimeTv.setText(DataUtil.formatTime(RoomOperation.localTime));
        }
    }

    /**
     * Teardown order: reset the shared session, release cached video views, tell RoomClient the
     * leave is complete, destroy the room manager and close the screen. Reached from onRoomLeave,
     * exitRoom and back presses.
     */
    @Override
    public void onRoomRelease() {
        super.onRoomRelease();
        RoomSession.getInstance().resetRoomSession();
        TxVideoViewCatchUtils.getmInstance().onRelease();

        RoomClient.getInstance().leftRoomComplete();
        TKRoomManager.getInstance().destroy();
        finish();
    }

    /**
     * Runs the join-only setup once per instance: the clock shows zeros, the room introduction
     * goes into chat, students and spectators fetch their blacklist state, and the chat, hand-up
     * row and hand-up action are prepared.
     */
    @Override
    public void onRoomJoin() {
        super.onRoomJoin();
        if (isRoomJoin) {
            return;
        }
        isRoomJoin = true;
        super.onRoomJoin();
        updateTime(true);

        // The room introduction is appended to the shared chat list as a system message, then
        // shown through the adapter refresh below.
        String liveIntroduction = RoomInfo.getInstance().getLiveIntroduction();
        if (!TextUtils.isEmpty(liveIntroduction)) {
            ChatData chatData = new ChatData();
            chatData.setStystemMsg(true);
            chatData.setMessage(liveIntroduction);
            TKLog.d("liveIntroduction :" + liveIntroduction);
            RoomSession.chatList.add(chatData);
        }

        // The null check covers a join arriving before initData has built the adapter.
        if (chlistAdapter != null) {
            chlistAdapter.notifyDataSetChanged();
        }

        // Only students and spectators load their blacklist state; it later decides whether chat
        // input is allowed.
        if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator()) {
            BlackListUtil.getMeCatchBlackState(this);
        }

        showChatPopupWindow();
        initViewByRoomTypeAndTeacher();
        // Passes the hand-up views to RoomOperation so it can drive them when the user raises a
        // hand.
        RoomOperation.getInstance().handAction(mRootHolder.iv_hand_up, mRootHolder.txt_hand_up, mRootHolder.rl_hand_up, this);
    }

    /**
     * Does nothing when the list is already visible. The input field is visible for teacher,
     * student, spectator and playback roles and invisible, keeping its space, for patrol and
     * auditors; other roles leave it untouched.
     */
    private void showChatPopupWindow() {
        if (mRootHolder.lv_chat_list.getVisibility() == View.VISIBLE) {
            return;
        }
        mRootHolder.lv_chat_list.setTranslationX(0);
        mRootHolder.lv_chat_list.setVisibility(View.VISIBLE);
        mRootHolder.lv_chat_list.setEnabled(true);
        if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator()) {
            mRootHolder.tv_input.setVisibility(View.VISIBLE);
        } else if (TKUserUtil.mySelf_isPatrol()) {
            mRootHolder.tv_input.setVisibility(View.INVISIBLE);
        } else if (TKUserUtil.mySelf_isPlayback()) {
            mRootHolder.tv_input.setVisibility(View.VISIBLE);
        } else if (TKUserUtil.mySelf_isAuditors()) {
            mRootHolder.tv_input.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The input popup is created once, bound to the shared chat list, and reused; it is anchored
     * to the root layout with width wid.
     */
    private void showInputPopup() {
        if (mInputWindowPop == null) {
            mInputWindowPop = new InputWindowPop(this, RoomSession.chatList, 0);
            mInputWindowPop.setVLiveType(true);
        }
        mInputWindowPop.showInputPopupWindow(wid, 0, mRootHolder.vRoomRootViewRl, mRootHolder.cb_message, 0, false, this);
    }


    /**
     * Moves the tile now in the fullscreen area back to its small slot. It does nothing unless the
     * fullscreen area has a child and screenPeerid is set, or when its user is no longer in the
     * room.
     */
    private void onRecoveryOldVideo() {
        if (mRootHolder.vRoomVideoFullscreenRl.getChildCount() > 0 && !StringUtils.isEmpty(screenPeerid)) {
            RoomUser screenUser;
            // Keys of the form "peerId:cameraId" are looked up by the part before the colon;
            // "u1:c2" resolves user "u1".
            if (screenPeerid.contains(":")) {
                screenUser = TKRoomManager.getInstance().getUser(screenPeerid.substring(0, screenPeerid.indexOf(":")));
            } else {
                screenUser = TKRoomManager.getInstance().getUser(screenPeerid);
            }
            if (screenUser == null) {
                return;
            }
            // A tile counts as a vice camera when its key contains the user's vice camera id. Such
            // tiles have no small slot, so they are only stopped and detached, not re-docked.
            boolean isViceCamera = false;
            if (!StringUtils.isEmpty(screenUser.getTkViceCamera())) {
                if (screenPeerid.contains(screenUser.getTkViceCamera())) {
                    isViceCamera = true;
                }
            }
            if (isViceCamera) {
                RoomMediaManager.getInstance().unPlayVideo(screenPeerid);
            }


            // Detaching first is needed because a View can have only one parent, and addView
            // throws if it still has one.
            if (videoItemToManyHashMap.get(screenPeerid) != null) {
                TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(screenPeerid).parent);
            }
            // 老师
            if (screenUser.getRole() == 0) {
                if (!isViceCamera) {
                    if (screenUser.getPublishState() == 3 || screenUser.getPublishState() == 2) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                    }
                    mRootHolder.vRoomTeacherVideoFl.addView(videoItemToManyHashMap.get(screenPeerid).parent);
                    FrameLayout.LayoutParams teacherVlp = (FrameLayout.LayoutParams) videoItemToManyHashMap.get(screenPeerid).parent.getLayoutParams();
                    teacherVlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    teacherVlp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    videoItemToManyHashMap.get(screenPeerid).parent.setLayoutParams(teacherVlp);
                }
            }
            // 学生
            else if (screenUser.getRole() == 2 || screenUser.getRole() == 98) {
                mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.VISIBLE);
                mRootHolder.vRoomStudentVideoFl.addView(videoItemToManyHashMap.get(screenPeerid).parent);
                FrameLayout.LayoutParams studentVlp = (FrameLayout.LayoutParams) videoItemToManyHashMap.get(screenPeerid).parent.getLayoutParams();
                studentVlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                studentVlp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                videoItemToManyHashMap.get(screenPeerid).parent.setLayoutParams(studentVlp);
            }
        }
    }

    /**
     * A user whose inblacklist property is true gets a one-time toast and no input popup.
     */
    private void clickInputChat() {
        if (TKUserUtil.mySelf().getProperties().containsKey("inblacklist") && (Boolean) TKUserUtil.mySelf().getProperties().get("inblacklist")) {
            TKToast.customToastOnce(LiveVerticalActivity.this, getString(R.string.tk_vlive_chat_forbidden_words));//显示提示
            return;
        }


        // Spectators are blocked when the whole room is banned from chat or BlackListUtil marks
        // them. Patrol users never get the input popup, on either branch.
        if (TKUserUtil.mySelf_isSpectator()) {//判断是否是旁听
            if (DisableChatUtil.isAllDisChatNew || BlackListUtil.ISBLACKLISTT) {
                TKToast.customToast(LiveVerticalActivity.this, getString(R.string.tk_vlive_chat_forbidden_words3));//显示提示
            } else if (!TKUserUtil.mySelf_isPatrol()) {//不是巡课的话
                showInputPopup();
            }
        } else {
            if (!TKUserUtil.mySelf_isPatrol()) {
                showInputPopup();
            }
        }
    }

    /**
     * Asks the room manager to leave. If the session already reports not being in the room,
     * teardown runs right away; otherwise it waits for onRoomLeave.
     */
    private void exitRoom() {
        TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_click&message=LiveVerticalActivity.exitRoom");
        TKRoomManager.getInstance().leaveRoom();//离开教室
        if (!RoomSession.isInRoom) {
            onRoomRelease();
        }
    }

    /**
     * An empty notice only shows a toast; otherwise the notice dialog opens with the stored text.
     */
    private void clickNotice() {
        if (TextUtils.isEmpty(noticeContent)) {
            TKToast.showToast(LiveVerticalActivity.this, R.string.not_notice, 0);
            return;
        }
        showLiveNoticeDialog();
    }

    /**
     * Toggles clear-screen mode, hiding or restoring the title bar, notice icon and chat. The
     * hand-up row is touched only during class when hand-up is allowed, and the link icon only
     * when a link exists, so clearing never reveals items that were hidden for other reasons.
     */
    private void clickClearScreen() {
        isClearScreen = !isClearScreen;
        mRootHolder.vRoomClearIv.setImageResource(isClearScreen ? R.drawable.icon_v_clear_selected : R.drawable.icon_v_clear);
        mRootHolder.vRoomTitleContainerRl.setVisibility(isClearScreen ? View.GONE : View.VISIBLE);
        mRootHolder.vRoomNoteIv.setVisibility(isClearScreen ? View.GONE : View.VISIBLE);
        mRootHolder.vRoomChatLl.setVisibility(isClearScreen ? View.GONE : View.VISIBLE);
        if (RoomSession.isClassBegin) {
            if (isShowHandup) {
                mRootHolder.rl_hand_up.setVisibility(isClearScreen ? View.GONE : View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            mRootHolder.vRoomLinkIv.setVisibility(isClearScreen ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 显示直播间公告
     */
    private void showLiveNoticeDialog() {
        // The dialog is reused and its content refreshed on every show, so edits made since the
        // last show appear.
        if (noticeDialog == null) {
            noticeDialog = new TKVLiveNoticeDialog(this);
        }
        noticeDialog.setNoticeContent(noticeContent);
        noticeDialog.show();
    }

    /**
     * Leaving the room always ends in full teardown and closes this screen.
     */
    @Override
    public void onRoomLeave() {
        super.onRoomLeave();
        onRoomRelease();
    }

    /**
     * Normalises data into jsonData: a String is used as is, a Map is converted through
     * JSONObject, anything else leaves it null. The doubleClickVideo and OnPushStream branches
     * parse data.toString() instead.
     */
    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inlist, String associatedMsgID) {
        super.onRemotePubMsg(id, name, ts, data, inlist, associatedMsgID); // the room's state (class begun) first
        String jsonData = null;
        if (data != null) {
            if (data instanceof String) {
                jsonData = (String) data;
            } else if (data instanceof Map) {
                JSONObject jsonObject = new JSONObject((Map) data);
                jsonData = jsonObject.toString();
            }
        }
        switch (name) {
            case "PublishResult":
                //发布答题器结果
                acceptPublishResult(jsonData);
                break;
            case "UpdateTime":
                //房间时间相关
                acceptSignalingUpdateTime();
                //如果是补课 实时去更新后续的数据
                if (isSign) {
                    acceptSignalingInitSignIn(signJson, signTs, true);
                }
                break;
            case "ClassBegin":
                //上课动作
                acceptSignalingClassBegin(inlist);
                break;
            case "LiveRoomNoticeInform":
                //直播公告
                acceptSignalingLiveRoomNoticeInform(jsonData, inlist);
                break;
            // Patrol users ignore sign-in. A replayed sign-in is only cached here; the dialog
            // appears on the next UpdateTime, when the room clock is known.
            case "InitSignIn":
                //需要判断身份，巡课人员不应该有此消息
                if (TKUserUtil.mySelf_isPatrol()) {
                    return;
                }
                if (inlist) {
                    //如果是补课，需要记录下后续的状态
                    isSign = true;
                    signJson = jsonData;
                    signTs = ts;
                    return;
                }
                acceptSignalingInitSignIn(jsonData, ts, inlist);
                break;
            case "EveryoneBanChat":
                acceptSignalingEveryoneBanChat(ts, inlist);
                break;
            case "Question":
                TKLog.d("Question 答题器");
                acceptQuestion(jsonData, ts, inlist);
                break;
            // The payload names a tile with "doubleId" and a direction with "isScreen". Messages
            // are ignored when the tile does not exist here or its user has left.
            case "doubleClickVideo":
                try {
                    JSONObject object = new JSONObject(data.toString());
                    String fullId = object.optString("doubleId");
                    if (videoItemToManyHashMap.get(fullId) == null) {
                        return;
                    }
                    boolean isScreen = object.optBoolean("isScreen");
                    RoomUser fullUser;
                    if (fullId.contains(":")) {
                        fullUser = TKRoomManager.getInstance().getUser(fullId.substring(0, fullId.indexOf(":")));
                    } else {
                        fullUser = TKRoomManager.getInstance().getUser(fullId);
                    }
                    if (fullUser == null) {
                        return;
                    }
                    // A key containing the user's vice camera id marks a second camera, which is
                    // played only while it is fullscreen.
                    boolean fullIsViceCamera = false;
                    if (fullUser != null) {
                        if (!StringUtils.isEmpty(fullUser.getTkViceCamera())) {
                            if (fullId.contains(fullUser.getTkViceCamera())) {
                                fullIsViceCamera = true;
                            }
                        }
                    }
                    // Entering fullscreen: any previous fullscreen tile is returned first, then
                    // the new key is recorded and its tile moved into the fullscreen area at
                    // videoScreenWidth by videoScreenHeight. The RelativeLayout params cast relies
                    // on the fullscreen area generating that type on addView.
                    if (isScreen) {
                        onRecoveryOldVideo();
                        screenPeerid = fullId;
                        TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(fullId).parent);
                        mRootHolder.vRoomVideoFullscreenRl.addView(videoItemToManyHashMap.get(fullId).parent);
                        // 如果不是上麦状态
                        if (fullUser.getPublishState() != 3 && fullUser.getPublishState() != 2) {
                            videoItemToManyHashMap.get(fullId).img_video_back.setVisibility(View.VISIBLE);
                        }
                        RelativeLayout.LayoutParams fullVlp = (RelativeLayout.LayoutParams) videoItemToManyHashMap.get(fullId).parent.getLayoutParams();
                        fullVlp.width = videoScreenWidth;
                        fullVlp.height = videoScreenHeight;
                        videoItemToManyHashMap.get(fullId).parent.setLayoutParams(fullVlp);
                        // The slot the tile came from is hidden while empty: the teacher container
                        // for a teacher's main camera, the student container for role 2.
                        if (!fullIsViceCamera && fullUser.getRole() == 0) {
                            // 隐藏老师
                            mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                        } else if (fullUser.getRole() == 2) {
                            // 隐藏学生
                            mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.GONE);
                        }
                        if (fullIsViceCamera) {
                            RoomMediaManager.getInstance().playVideo(fullId, videoItemToManyHashMap.get(fullId), RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                        }
                    } else {
                        screenPeerid = "";
                        if (fullIsViceCamera) {
                            RoomMediaManager.getInstance().unPlayVideo(fullId);
                        }
                        if (videoItemToManyHashMap.get(fullId) != null) {
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(fullId).parent);
                        }
                        // 老师
                        if (fullUser.getRole() == 0) {
                            if (!fullIsViceCamera) {
                                mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                                mRootHolder.vRoomTeacherVideoFl.addView(videoItemToManyHashMap.get(fullId).parent);
                                FrameLayout.LayoutParams teacherVlp = (FrameLayout.LayoutParams) videoItemToManyHashMap.get(fullId).parent.getLayoutParams();
                                teacherVlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                                teacherVlp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                                videoItemToManyHashMap.get(fullId).parent.setLayoutParams(teacherVlp);


                                // A teacher in state 4 or 1 has its video, cover and container
                                // hidden. The tile's parent is set visible again just after, so
                                // only the container controls whether it shows.
                                if (fullUser.getPublishState() == 4 || fullUser.getPublishState() == 1) {
                                    videoItemToManyHashMap.get(fullId).txsf_video.setVisibility(View.GONE);
                                    videoItemToManyHashMap.get(fullId).parent.setVisibility(View.GONE);
                                    videoItemToManyHashMap.get(fullId).img_video_back.setVisibility(View.GONE);
                                    mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                                }
                                videoItemToManyHashMap.get(fullId).parent.setVisibility(View.VISIBLE);
                            }
                        }
                        // 学生
                        else if (fullUser.getRole() == 2 || fullUser.getRole() == 98) {
                            mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.VISIBLE);
                            mRootHolder.vRoomStudentVideoFl.addView(videoItemToManyHashMap.get(fullId).parent);
                            FrameLayout.LayoutParams studentVlp = (FrameLayout.LayoutParams) videoItemToManyHashMap.get(fullId).parent.getLayoutParams();
                            studentVlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                            studentVlp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                            videoItemToManyHashMap.get(fullId).parent.setLayoutParams(studentVlp);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "OnPushStream":

                try {
                    JSONObject js = new JSONObject(data.toString());
                    JSONArray array = js.optJSONArray("streamlist");
                    int i = 0;
                    // only the first stream that carries pull urls is handled
                    while (i < array.length()) {
                        JSONObject pullUrl = ((JSONObject) array.get(i)).optJSONObject("pullurl");
                        if (pullUrl.length() == 0) {
                            i++;
                            continue;
                        }
                        String userId = ((JSONObject) array.get(i)).optString("userid");
                        String extensionId = ((JSONObject) array.get(i)).optString("extensionid");
                        // URL choice for the stream: the "webrtc" entry first, then "rtmp",
                        // otherwise the value of the first key in pullurl, stored against the
                        // extension id.
                        if (pullUrl.has("webrtc")) {
                            TxVideoViewCatchUtils.getmInstance().setRoomTxVideoUrl(extensionId, pullUrl.optString("webrtc"));
                        } else if (pullUrl.has("rtmp")) {
                            TxVideoViewCatchUtils.getmInstance().setRoomTxVideoUrl(extensionId, pullUrl.optString("rtmp"));
                        } else {
                            String urlKey = pullUrl.keys().next();
                            TxVideoViewCatchUtils.getmInstance().setRoomTxVideoUrl(extensionId, pullUrl.get(urlKey).toString());
                        }
                        // An extension id that differs from the user id is treated as a media-file
                        // stream when what remains after removing the user id contains "media";
                        // for example user "u1" with extension "u1:media1" leaves ":media1".
                        if (!userId.equals(extensionId)) {
                            JSONObject options = ((JSONObject) array.get(i)).optJSONObject("options");
                            String mediaFileName = extensionId.replace(userId, "");
                            // A media file with video marks isPublishMp4. For live messages only,
                            // it gets a tile filling the fullscreen area and starts playing.
                            if (mediaFileName.contains("media") && options.has("video") && options.optBoolean("video")) {
                                RoomSession.isPublishMp4 = true;
                                if (!inlist) {
                                    VideoItemToMany mediaItem = getVideoView(extensionId);
                                    videoItemToManyHashMap.put(mediaItem.peerid, mediaItem);
                                    TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(mediaItem.parent);
                                    mRootHolder.vRoomVideoFullscreenRl.addView(mediaItem.parent);
                                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mediaItem.parent.getLayoutParams();
                                    lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                    lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                                    mediaItem.parent.setLayoutParams(lp);
                                    RoomMediaManager.getInstance().playVideo(mediaItem.peerid, mediaItem, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                                }
                            }
                        }
                        // Tiles are placed only for live pushes; replayed pushes just record URLs
                        // above. The user is looked up by the part of userid before any colon.
                        if (!inlist) {
                            RoomUser pushUser = TKRoomManager.getInstance().getUser(userId.contains(":") ? userId.substring(0, userId.indexOf(":")) : userId);
                            // 老师
                            if (pushUser.getRole() == 0) {
                                if (!StringUtils.isEmpty(pushUser.getTkViceCamera()) && extensionId.contains(pushUser.getTkViceCamera())) {
                                    VideoItemToMany viceItem;
                                    if (!videoItemToManyHashMap.containsKey(pushUser.getPeerId())) {
                                        viceItem = getVideoView(pushUser.getPeerId() + ":" + pushUser.getTkViceCamera());
                                        videoItemToManyHashMap.put(viceItem.peerid, viceItem);
                                    } else {
                                        viceItem = videoItemToManyHashMap.get(pushUser.getPeerId());
                                    }
                                    videoItemToManyHashMap.put(viceItem.peerid, viceItem);
                                    break;
                                }
                                // Main-camera key: peer "u1" with main camera "c1" gives "u1:c1",
                                // with no main camera just "u1". The tile fills the teacher frame
                                // and starts playing.
                                String mainId = pushUser.getPeerId() + (!StringUtils.isEmpty(pushUser.getTkMainCamera()) ? ":" + pushUser.getTkMainCamera() : "");
                                VideoItemToMany teacherItem;
                                if (!videoItemToManyHashMap.containsKey(mainId)) {
                                    teacherItem = getVideoView(mainId);
                                    videoItemToManyHashMap.put(teacherItem.peerid, teacherItem);
                                } else {
                                    teacherItem = videoItemToManyHashMap.get(mainId);
                                }
                                TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(teacherItem.parent);
                                mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                                mRootHolder.vRoomTeacherVideoFl.addView(teacherItem.parent);
                                FrameLayout.LayoutParams teacherVlp = (FrameLayout.LayoutParams) teacherItem.parent.getLayoutParams();
                                teacherVlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                                teacherVlp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                                teacherItem.parent.setLayoutParams(teacherVlp);
                                RoomMediaManager.getInstance().playVideo(teacherItem.peerid, teacherItem, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                                break;
                            }
                            // 学生
                            if (pushUser.getRole() != 2 && pushUser.getRole() != 98) {
                                break;
                            }
                            VideoItemToMany studentItem;
                            if (!videoItemToManyHashMap.containsKey(pushUser.getPeerId())) {
                                studentItem = getVideoView(pushUser.getPeerId() + (!StringUtils.isEmpty(pushUser.getTkMainCamera()) ? ":" + pushUser.getTkMainCamera() : ""));
                                videoItemToManyHashMap.put(studentItem.peerid, studentItem);
                            } else {
                                studentItem = videoItemToManyHashMap.get(pushUser.getPeerId());
                            }
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(studentItem.parent);
                            mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.VISIBLE);
                            mRootHolder.vRoomStudentVideoFl.addView(studentItem.parent);
                            FrameLayout.LayoutParams studentVlp = (FrameLayout.LayoutParams) studentItem.parent.getLayoutParams();
                            studentVlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                            studentVlp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                            studentItem.parent.setLayoutParams(studentVlp);
                            // A student in state 1 shows the cover instead of video; any state
                            // above 0 starts playback so audio can still be heard.
                            if (pushUser.getPublishState() == 1) {
                                studentItem.txsf_video.setVisibility(View.GONE);
                                if (studentItem.sf_video != null) {
                                    studentItem.sf_video.setVisibility(View.GONE);
                                }
                                studentItem.img_video_back.setVisibility(View.VISIBLE);
                            }
                            if (pushUser.getPublishState() > 0) {
                                RoomMediaManager.getInstance().playVideo(studentItem.peerid, studentItem, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                            }
                        }
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * The dialog exists even when parsing fails. Action "start" loads question data with its
     * timestamp, "end" loads results, and other actions are ignored.
     */
    private void acceptQuestion(String jsonData, long ts, boolean inList) {
        if (answerDialog == null) {
            answerDialog = new TKAnswerDialog(this);
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String action = jsonObject.getString("action");

            if (action.equals("start")) {
                answerDialog.setStartData(jsonObject, ts, inList);
                answerDialog.show();
            }
            if (action.equals("end")) {
                answerDialog.setEndData(jsonObject, inList);
                answerDialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * hasPub defaults to false; the raw text is checked for "hasPub" first because getBoolean
     * throws when the key is missing.
     */
    private void acceptPublishResult(String jsonData) {
        try {
            JSONObject jsContent = new JSONObject(jsonData);
            boolean hasPub = false;
            if (jsonData.contains("hasPub")) {
                hasPub = jsContent.getBoolean("hasPub");
            }

            if (answerDialog == null) {
                answerDialog = new TKAnswerDialog(this);
            }
            answerDialog.publishResultOperation(hasPub);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播间公告信令
     *
     * @param jsonData
     */
    private void acceptSignalingLiveRoomNoticeInform(String jsonData, boolean inList) {
        try {
            // A message without "text" keeps the previous notice. With no notice at all nothing is
            // shown. "pub" opens the dialog; "edit" refreshes an existing dialog's content and
            // reopens it only for replayed messages.
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.has("text")) {
                noticeContent = jsonObject.getString("text");
            }
            if (TextUtils.isEmpty(noticeContent)) {
                return;
            }

            if (jsonObject.has("status")) {
                String status = jsonObject.getString("status");

                switch (status) {
                    case "pub":
                        showLiveNoticeDialog();
                        break;
                    case "edit":
                        if (noticeDialog != null) {
                            noticeDialog.setNoticeContent(noticeContent);
                        }
                        if (inList) {
                            showLiveNoticeDialog();
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 签到
     *
     * @param jsonData
     * @param inList
     */
    private void acceptSignalingInitSignIn(String jsonData, long ts, boolean inList) {
        try {
            JSONObject object = new JSONObject(jsonData);
            // The model is filled only with the fields present; missing ones keep their defaults.
            TKSignInModel model = new TKSignInModel();
            if (object.has("timer")) {
                model.setTimer(object.getLong("timer"));
            }
            if (object.has("prompt")) {
                model.setPrompt(object.getString("prompt"));
            }
            if (object.has("signinid")) {
                model.setSigninid(object.getString("signinid"));
            }
            if (object.has("action")) {
                String action = object.getString("action");
                switch (action) {
                    // A start is skipped when isLiveRoomSignInInfo reports that this user is
                    // already signed in. An end clears the pending replay and the stored flag,
                    // closes the dialog and shows an end toast.
                    case "start":
                        if (SharePreferenceUtil.isLiveRoomSignInInfo(LiveVerticalActivity.this))
                            return;
                        if (signDialog == null) {
                            signDialog = new TKLiveSignDialog(this);
                        }
                        signDialog.setSignData(model, ts, inList);
                        signDialog.show();
                        break;
                    case "end":
                        isSign = false;
                        SharePreferenceUtil.saveLiveRoomSignInInfo(LiveVerticalActivity.this, false);
                        if (signDialog != null) {
                            signDialog.dismissPopup();
                        }
                        TKToast.showImageToast(this, getString(R.string.sign_in_end), R.drawable.tk_ic_signin_end);
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 超管禁言/取消禁言
     *
     * @param ts
     */
    private void acceptSignalingCancelEveryoneBanChat(long ts) {
        // Appends a system message announcing the ban is lifted, then clears the room-wide ban
        // flag last.
        ChatData chatData = new ChatData();
        chatData.setStystemMsg(true);
        chatData.setMsgTime(System.currentTimeMillis());
        chatData.setMessage(getString(R.string.chat_prompt_no));
        chatData.setTrans(false);
        // Stamped with the current time when RoomVariable.path is empty and with the message
        // timestamp otherwise, as "HH:mm", e.g. "14:05".
        String time = new SimpleDateFormat("HH:mm").format(StringUtils.isEmpty(RoomVariable.path) ? new Date(System.currentTimeMillis()) : new Date(ts));
        chatData.setTime(time);
        RoomSession.chatList.add(chatData);
        chlistAdapter.notifyDataSetChanged();


        // The input hint returns to the normal prompt unless this user is still blacklisted.
        if (!BlackListUtil.ISBLACKLISTT) {
            mRootHolder.tv_input.setText(getString(R.string.tk_vlive_chat_tips));
        } else {
            mRootHolder.tv_input.setText(getString(R.string.tk_vlive_chat_unable_speak));
        }
        DisableChatUtil.isAllDisChatNew = false;
    }

    /**
     * 超管禁言
     *
     * @param ts
     */
    private void acceptSignalingEveryoneBanChat(long ts, boolean inList) {
        // Appends a system message with state 1 for the ban, closes any open input popups and
        // toasts the user.
        ChatData chatData = new ChatData();
        chatData.setStystemMsg(true);
        chatData.setMsgTime(System.currentTimeMillis());
        chatData.setMessage(getString(R.string.chat_prompt_yes));
        chatData.setTrans(false);
        chatData.setChatMsgState(1);

        String time = new SimpleDateFormat("HH:mm").format(StringUtils.isEmpty(RoomVariable.path) ? new Date(System.currentTimeMillis()) : new Date(ts));
        chatData.setTime(time);
        RoomSession.chatList.add(chatData);
        chlistAdapter.notifyDataSetChanged();

        if (mInputWindowPop != null) {
            mInputWindowPop.dismissPopupWindow();//关闭输入框
            mInputWindowPop.dismissInputPopupWindow();
        }

        TKToast.showToast(LiveVerticalActivity.this, getString(R.string.tk_vlive_chat_unable_speak2), 0);

        // Teachers and assistants keep chatting; everyone else gets the "unable to speak" hint and
        // the room-wide ban flag is set.
        if (!TKUserUtil.mySelf_isTeacher() && !TKUserUtil.mySelf_isAssistant()) {

            if (!BlackListUtil.ISBLACKLISTT) {
                mRootHolder.tv_input.setText(getString(R.string.tk_vlive_chat_unable_speak));
            } else {
                mRootHolder.tv_input.setText(getString(R.string.tk_vlive_chat_unable_speak));
            }
            DisableChatUtil.isAllDisChatNew = true;
        }
    }

    /**
     * 上课信令
     */
    private void acceptSignalingClassBegin(boolean inlist) {
        // A class-begin message only refreshes the hand-up row, which depends on whether class has
        // begun.
        initViewByRoomTypeAndTeacher();
    }

    /**
     * 上课时间更新信令
     */
    private void acceptSignalingUpdateTime() {
        // The timer is stored statically on RoomOperation, so repeated UpdateTime messages start
        // at most one 1-second ticker while it exists.
        if (RoomSession.isClassBegin) {//如果已经上课了
            if (RoomOperation.timerAddTime == null) {
                RoomOperation.timerAddTime = new Timer();
                RoomOperation.timerAddTime.schedule(new LiveVerticalActivity.AddTime(), 1000, 1000);//创建定时器进行计时
            }
        }
    }


    /**
     * During class a spectator may raise a hand only when the room's support_connection is "1";
     * the row shows unless clear-screen mode is on. Outside class the row is always hidden.
     */
    private void initViewByRoomTypeAndTeacher() {
        if (RoomSession.isClassBegin) {//是否上课
            if (TKUserUtil.mySelf_isSpectator()) {//是否是旁听
                CheckRoomBean bean = RoomClient.getInstance().getCheckRoomBean();
                if (bean.getSupport_connection() != null && "1".equals(bean.getSupport_connection())) {
                    isShowHandup = true;
                } else {
                    isShowHandup = false;
                }
            }
            if (!isClearScreen) {
                if (isShowHandup) {
                    mRootHolder.rl_hand_up.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mRootHolder.rl_hand_up.setVisibility(View.GONE);
        }
    }


    /**
     * Ignored once the room has been left. The JSON is parsed on the UI thread because it resizes
     * views; parse failures are logged and ignored.
     */
    @Override
    public void onWhiteBoradAction(String result, boolean inlist) {
        if (RoomSession.isRoomLeaved) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {
                        if (jsonObject.has("scale")) {
                            // A resize happens when the scale changes or stays 2; with scale 2 it
                            // happens only if irregular changed, so a repeated custom message with
                            // the same ratio does nothing.
                            if (whiteBoardScale != jsonObject.optInt("scale") || whiteBoardScale == 2) {
                                //scale 2 用户自定义全屏大小
                                whiteBoardScale = jsonObject.optInt("scale");
                                if (whiteBoardScale == 2) {
                                    if (irregular != jsonObject.optDouble("irregular")) {
                                        irregular = jsonObject.optDouble("irregular");//用户自定义全屏宽高比例系数
                                        setWhiteBoardCanvasSize();
                                    }
                                } else {
                                    setWhiteBoardCanvasSize();
                                    irregular = 1;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sizes the whiteboard and its companion fragment to the largest box of the chosen shape
     * inside vRoomWhiteboardRl, then passes the same size to WhiteBoradConfig. Scale values other
     * than 0, 1 and 2 give 0 by 0.
     */
    private void setWhiteBoardCanvasSize() {
        //wb_parent
        RelativeLayout.LayoutParams params;
        int w = 0;
        int h = 0;
        RelativeLayout parent = mRootHolder.vRoomWhiteboardRl;
        int maxWidth = parent.getMeasuredWidth();
        int maxHeight = parent.getMeasuredHeight();
        switch (whiteBoardScale) {
            // With a 1080x1920 parent, 4:3 starts at w=2560, which is too wide, so it becomes 1080
            // wide by 810 high.
            case 0:
                // 4:3
                w = maxHeight * 4 / 3;
                h = w * 3 / 4;
                if (w > maxWidth) {
                    h = maxWidth * 3 / 4;
                    w = maxWidth;
                }
                break;
            // With a 1080x1920 parent, 9:16 gives w=1080, which is not below maxWidth, so h is
            // recomputed as 1080*16/9 = 1920.
            case 1:
                // 9:16
                w = maxHeight * 9 / 16;
                h = w * 16 / 9;
                if (w >= maxWidth) {
                    h = maxWidth * 16 / 9;
                    w = maxWidth;
                }
                break;
            // Custom ratio: with irregular 0.5 and a 1080x1920 parent, 0.5*1920 = 960 fits, giving
            // 960x1920; with irregular 2 it does not fit, so 1080x540.
            case 2:
                if (irregular * maxHeight <= maxWidth) {
                    w = (int) ((irregular) * maxHeight);
                    h = maxHeight;
                } else {
                    w = maxWidth;
                    h = (int) (maxWidth / irregular);
                }
                break;
        }

        params = (RelativeLayout.LayoutParams) mRootHolder.vRoomWbFragment.getLayoutParams();
        RelativeLayout.LayoutParams faceParams = (RelativeLayout.LayoutParams) mRootHolder.vRoomFaceFragment.getLayoutParams();
        params.width = w;
        faceParams.width = w;
        params.height = h;
        faceParams.height = h;
        mRootHolder.vRoomWbFragment.setLayoutParams(params);
        mRootHolder.vRoomFaceFragment.setLayoutParams(faceParams);
        WhiteBoradConfig.getsInstance().SetFaceShareSize(w, h);
    }

    /**
     * Only replayed users already publishing get tiles, and only after initTxVideo succeeds. Users
     * with no camera ids get a bare-key tile, a main camera gets a "peer:main" tile, a vice camera
     * is only registered. An existing tile returns early and skips the remaining steps.
     */
    @Override
    public void onUserJoined(RoomUser user, boolean inList) {
        super.onUserJoined(user, inList);
        if (inList && user.getPublishState() > 0) {
            if (RoomMediaManager.getInstance().initTxVideo()) {
                if (StringUtils.isEmpty(user.getTkMainCamera()) && StringUtils.isEmpty(user.getTkViceCamera())) {
                    if (videoItemToManyHashMap.containsKey(user.getPeerId())) {
                        return;
                    }
                    VideoItemToMany videoItem = getVideoView(user.getPeerId());
                    TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItem.parent);
                    //老师
                    if (user.getRole() == 0) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                        mRootHolder.vRoomTeacherVideoFl.addView(videoItem.parent);
                    } else if (user.getRole() == 2 || user.getRole() == 98) {//学生
                        mRootHolder.vRoomStudentVideoFl.addView(videoItem.parent);
                        mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.VISIBLE);
                        // A student in state 4 or 1 shows the cover image instead of the video
                        // surface.
                        if (user.getPublishState() == 4 || user.getPublishState() == 1) {
                            videoItem.txsf_video.setVisibility(View.GONE);
                            videoItem.img_video_back.setVisibility(View.VISIBLE);
                        }
                    }
                    FrameLayout.LayoutParams vlp = (FrameLayout.LayoutParams) videoItem.parent.getLayoutParams();
                    vlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    vlp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    videoItem.parent.setLayoutParams(vlp);
                    videoItemToManyHashMap.put(videoItem.peerid, videoItem);
                    RoomMediaManager.getInstance().playVideo(videoItem.peerid, videoItem, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                }

                if (!StringUtils.isEmpty(user.getTkMainCamera())) {
                    if (videoItemToManyHashMap.containsKey(user.getPeerId() + ":" + user.getTkMainCamera())) {
                        return;
                    }
                    VideoItemToMany videoItem = getVideoView(user.getPeerId() + ":" + user.getTkMainCamera());
                    TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItem.parent);
                    //老师
                    if (user.getRole() == 0) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                        mRootHolder.vRoomTeacherVideoFl.addView(videoItem.parent);
                    } else if (user.getRole() == 2 || user.getRole() == 98) {//学生
                        mRootHolder.vRoomStudentVideoFl.addView(videoItem.parent);
                        mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.VISIBLE);
                        if (user.getPublishState() == 4 || user.getPublishState() == 1) {
                            videoItem.txsf_video.setVisibility(View.GONE);
                            videoItem.img_video_back.setVisibility(View.VISIBLE);
                        }
                    }
                    FrameLayout.LayoutParams vlp = (FrameLayout.LayoutParams) videoItem.parent.getLayoutParams();
                    vlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    vlp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    videoItem.parent.setLayoutParams(vlp);
                    videoItemToManyHashMap.put(videoItem.peerid, videoItem);
                    // Main-camera playback passes the camera id so the right stream of a
                    // multi-camera user is played.
                    RoomMediaManager.getInstance().playVideo(videoItem.peerid, videoItem, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED,
                            user.getTkMainCamera());
                }
                if (!StringUtils.isEmpty(user.getTkViceCamera())) {
                    if (videoItemToManyHashMap.containsKey(user.getPeerId() + ":" + user.getTkViceCamera())) {
                        return;
                    }
                    VideoItemToMany videoItem = getVideoView(user.getPeerId() + ":" + user.getTkViceCamera());
                    videoItemToManyHashMap.put(videoItem.peerid, videoItem);
                }
                // A teacher not publishing video (4 or 1) keeps the teacher container hidden.
                if (user.getRole() == 0) {
                    if (user.getPublishState() == 4 || user.getPublishState() == 1) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onUserLeft(RoomUser user) {
        // Only the slot container is hidden; role 0 hides the teacher container and role 2 the
        // student one. Tiles stay in the map.
        super.onUserLeft(user);
        if (user.getRole() == 0) {
            mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
        } else if (user.getRole() == 2) {//学生
            mRootHolder.vRoomStudentVideoContainerRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserPropertyChanged(RoomUser user, Map<String, Object> tmpMap, String fromId) {
        super.onUserPropertyChanged(user, tmpMap, fromId);
        // Hand-up reset runs on publish changes, or when someone else changed this user's
        // raisehand. For a student or spectator whose raisehand is now off, state other than 0, 2
        // or 4 resets the look and tip; otherwise the look is reset and raisehand is also cleared
        // room-wide.
        if (tmpMap.containsKey("publishstate") || (tmpMap.containsKey("raisehand") && user.getPeerId().equals(TKUserUtil.mySelf().getPeerId())
                && !fromId.equals(user.getPeerId()))) {
            //当用户是学生或者旁听的时候处理
            if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator()) {
                //当前触发改变用户是我 且上麦的时候 取消举手的相关属性
                if (user.getPeerId().equals(TKUserUtil.mySelf().getPeerId())
                        && !Tools.isTure(TKUserUtil.mySelf().getProperties().get("raisehand"))) {
                    if (TKUserUtil.mySelf().getPublishState() != 0 && TKUserUtil.mySelf().getPublishState() != 2 && TKUserUtil.mySelf().getPublishState() != 4) {
                        mRootHolder.rl_hand_up.setBackgroundResource(R.drawable.transparent);
                        mRootHolder.iv_hand_up.setImageResource(R.drawable.icon_v_handup);
                        mRootHolder.txt_hand_up.setText(R.string.raise);
                        mRootHolder.txt_hand_up.setTextColor(getResources().getColor(R.color.color_80ffffff));
                        RaseHandTipPopWindow.getInstance().dismiss();
                    } else {
                        mRootHolder.rl_hand_up.setBackgroundResource(R.drawable.transparent);
                        mRootHolder.iv_hand_up.setImageResource(R.drawable.icon_v_handup);
                        mRootHolder.txt_hand_up.setTextColor(getResources().getColor(R.color.color_BA4803_));
                        mRootHolder.txt_hand_up.setText(R.string.raise);
                        TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                    }
                }
            }
        }
        // Blacklist changes affect only this user's own input controls.
        if (tmpMap.containsKey("inblacklist")) {
            if (user == null) {
                return;
            }
            boolean inBlackList = Tools.isTure(tmpMap.get("inblacklist"));
            if (TKUserUtil.mySelf().getPeerId().equals(user.getPeerId())) {
                BlackListUtil.setBlackList(this, inBlackList, mRootHolder.tv_input, mInputWindowPop);
            }
        }
        // An emptied vice camera removes every tile whose key has value 0. "publishstate:c2" keys
        // map to "u1:c2" for user u1, and the method returns. The cast requires every other value
        // in tmpMap to be an Integer.
        if (tmpMap.containsKey("tk_vicecamera") && StringUtils.isEmpty(tmpMap.get("tk_vicecamera").toString())) {
            for (String key: tmpMap.keySet()) {
                if (!key.equals("tk_vicecamera")){
                    if ((int)tmpMap.get(key) == 0){
                        String viewKey = key.startsWith("publishstate:") ? user.getPeerId() + key.substring(key.indexOf(":")) : key;
                        if (videoItemToManyHashMap.containsKey(viewKey)){
                            RoomMediaManager.getInstance().unPlayVideo(viewKey);
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(viewKey).parent);
                            videoItemToManyHashMap.remove(viewKey);
                            continue;
                        }
                    }
                }
            }
            return;
        }
        // Users without camera ids keep one tile under their bare peer id.
        if (StringUtils.isEmpty(user.getTkViceCamera()) && StringUtils.isEmpty(user.getTkMainCamera())) {
            if (tmpMap.containsKey("publishstate")) {
                // This user's own controls follow the new state: camera and video icons appear for
                // 2 or 3, the camera icon hides otherwise, and the video icon hides only at 0.
                if (user.getPeerId().equals(TKUserUtil.mySelf().getPeerId())) {
                    if (TKUserUtil.mySelf().getPublishState() == 2 || TKUserUtil.mySelf().getPublishState() == 3) {
                        if (mRootHolder.vRoomCameraIv.getVisibility() != View.VISIBLE) {
                            mRootHolder.vRoomCameraIv.setVisibility(View.VISIBLE);
                            mRootHolder.vRoomVideoCloseIv.setVisibility(View.VISIBLE);
                        }
                        mRootHolder.vRoomVideoCloseIv.setImageResource(R.drawable.icon_v_video_close);
                    } else {
                        if (mRootHolder.vRoomCameraIv.getVisibility() != View.GONE) {
                            mRootHolder.vRoomCameraIv.setVisibility(View.GONE);
                        }
                        mRootHolder.vRoomVideoCloseIv.setImageResource(R.drawable.icon_v_video_open);
                        if (TKUserUtil.mySelf().getPublishState() == 0) {
                            mRootHolder.vRoomVideoCloseIv.setVisibility(View.GONE);
                        } else {
                            mRootHolder.vRoomVideoCloseIv.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // States 3 and 2 resume video; 3 also plays audio while 2 stops it. The cover is
                // hidden and the teacher container shown again.
                if (user.getPublishState() == 3 || user.getPublishState() == 2) {
                    if (videoItemToManyHashMap.get(user.getPeerId()) == null) {
                        return;
                    }
                    RoomMediaManager.getInstance().onResumeLiveVideo(videoItemToManyHashMap.get(user.getPeerId()));
                    if (user.getPublishState() == 3) {
                        RoomMediaManager.getInstance().playAudio(user.getPeerId());
                    }
                    if (user.getPublishState() == 2) {
                        RoomMediaManager.getInstance().unPlayAudio(user.getPeerId());
                    }
                    videoItemToManyHashMap.get(user.getPeerId()).img_video_back.setVisibility(View.GONE);
                    if (videoItemToManyHashMap.get(user.getPeerId()).txsf_video != null) {
                        videoItemToManyHashMap.get(user.getPeerId()).txsf_video.setVisibility(View.VISIBLE);
                    }
                    if (videoItemToManyHashMap.get(user.getPeerId()).sf_video != null) {
                        videoItemToManyHashMap.get(user.getPeerId()).sf_video.setVisibility(View.VISIBLE);
                    }
                    if (user.getRole() == 0) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                    }
                    if (screenPeerid.equals(user.getPeerId())) {
                        videoItemToManyHashMap.get(user.getPeerId()).txsf_video.setVisibility(View.VISIBLE);
                        videoItemToManyHashMap.get(user.getPeerId()).img_video_back.setVisibility(View.GONE);
                    }

                } else if (user.getPublishState() == 4 || user.getPublishState() == 1) {
                    if (videoItemToManyHashMap.get(user.getPeerId()) == null) {
                        return;
                    }
                    RoomMediaManager.getInstance().onPauseVideo(user.getPeerId());
                    if (user.getPublishState() == 4) {
                        RoomMediaManager.getInstance().unPlayAudio(user.getPeerId());
                    } else if (user.getPublishState() == 1) {
                        RoomMediaManager.getInstance().playAudio(user.getPeerId());
                    }

                    if (videoItemToManyHashMap.get(user.getPeerId()).sf_video != null) {
                        videoItemToManyHashMap.get(user.getPeerId()).sf_video.setVisibility(View.GONE);
                    }
                    if (videoItemToManyHashMap.get(user.getPeerId()).txsf_video != null) {
                        videoItemToManyHashMap.get(user.getPeerId()).txsf_video.setVisibility(View.GONE);
                    }
                    videoItemToManyHashMap.get(user.getPeerId()).img_video_back.setVisibility(View.VISIBLE);
                    if (screenPeerid.equals(user.getPeerId())) {
                        videoItemToManyHashMap.get(user.getPeerId()).txsf_video.setVisibility(View.GONE);
                        videoItemToManyHashMap.get(user.getPeerId()).img_video_back.setVisibility(View.VISIBLE);
                    }
                    if (user.getRole() == 0) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                    }
                } else {
                    RoomMediaManager.getInstance().unPlayVideo(user.getPeerId());
                    if (videoItemToManyHashMap.get(user.getPeerId()) != null) {
                        TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(user.getPeerId()).parent);
                    }
                    videoItemToManyHashMap.remove(user.getPeerId());
                    if (user.getRole() == 0) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Multi-camera users update this user's own controls with the same rules as the
            // single-camera branch.
            if (user.getPeerId().equals(TKUserUtil.mySelf().getPeerId())) {
                if (TKUserUtil.mySelf().getPublishState() == 2 || TKUserUtil.mySelf().getPublishState() == 3) {
                    if (mRootHolder.vRoomCameraIv.getVisibility() != View.VISIBLE) {
                        mRootHolder.vRoomCameraIv.setVisibility(View.VISIBLE);
                        mRootHolder.vRoomVideoCloseIv.setVisibility(View.VISIBLE);
                    }
                    mRootHolder.vRoomVideoCloseIv.setImageResource(R.drawable.icon_v_video_close);
                } else {
                    if (mRootHolder.vRoomCameraIv.getVisibility() != View.GONE) {
                        mRootHolder.vRoomCameraIv.setVisibility(View.GONE);
                    }
                    mRootHolder.vRoomVideoCloseIv.setImageResource(R.drawable.icon_v_video_open);
                    if (TKUserUtil.mySelf().getPublishState() == 0) {
                        mRootHolder.vRoomVideoCloseIv.setVisibility(View.GONE);
                    } else {
                        mRootHolder.vRoomVideoCloseIv.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Main camera changes arrive under "publishstate:<mainCamera>" and are applied to the
            // "peer:main" tile with the same 3/2, 4/1 and other rules.
            if (tmpMap.containsKey("publishstate:" + user.getTkMainCamera())) {
                VideoItemToMany videoItem = videoItemToManyHashMap.get(user.getPeerId() + ":" + user.getTkMainCamera());
                if (user.getPublishState() == 3 || user.getPublishState() == 2) {
                    if (videoItem == null) {
                        return;
                    }
                    RoomMediaManager.getInstance().onResumeLiveVideo(videoItem);
                    if (user.getPublishState() == 3) {
                        RoomMediaManager.getInstance().playAudio(videoItem.peerid);
                    }
                    if (user.getPublishState() == 2) {
                        RoomMediaManager.getInstance().unPlayAudio(videoItem.peerid);
                    }
                    videoItem.img_video_back.setVisibility(View.GONE);
                    videoItem.txsf_video.setVisibility(View.VISIBLE);
                    if (screenPeerid.equals(videoItem.getPeerid())) {
                        videoItem.txsf_video.setVisibility(View.VISIBLE);
                        videoItem.img_video_back.setVisibility(View.GONE);
                    } else if (user.getRole() == 0) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.VISIBLE);
                    }
                } else if (user.getPublishState() == 4 || user.getPublishState() == 1) {
                    if (videoItem == null) {
                        return;
                    }
                    RoomMediaManager.getInstance().onPauseVideo(videoItem.peerid);
                    if (user.getPublishState() == 4) {
                        RoomMediaManager.getInstance().unPlayAudio(videoItem.peerid);

                    } else if (user.getPublishState() == 1) {
                        RoomMediaManager.getInstance().playAudio(videoItem.peerid);
                    }
                    videoItem.txsf_video.setVisibility(View.GONE);
                    // While something is fullscreen the paused tile's cover is hidden; if this
                    // tile is the fullscreen one, the cover is shown instead.
                    if (mRootHolder.vRoomVideoFullscreenRl.getChildCount() > 0) {
                        videoItem.img_video_back.setVisibility(View.GONE);
                    } else {
                        videoItem.img_video_back.setVisibility(View.VISIBLE);
                    }
                    if (screenPeerid.equals(videoItem.getPeerid())) {
                        videoItem.txsf_video.setVisibility(View.GONE);
                        videoItem.img_video_back.setVisibility(View.VISIBLE);
                    } else if (user.getRole() == 0) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                    }
                } else {
                    if (user.getRole() == 0) {
                        mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                    }
                    if (videoItem == null) {
                        return;
                    }
                    RoomMediaManager.getInstance().unPlayVideo(videoItem.getPeerid());
                    if (videoItemToManyHashMap.get(videoItem.getPeerid()) != null) {
                        TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(videoItem.getPeerid()).parent);
                    }
                    videoItemToManyHashMap.remove(videoItem.getPeerid());
                }
            } else if (tmpMap.containsKey("publishstate:" + user.getTkViceCamera())) {
                VideoItemToMany videoItem = videoItemToManyHashMap.get(user.getPeerId() + ":" + user.getTkViceCamera());
                if (videoItem == null) {
                    return;
                }
                if ((int) tmpMap.get("publishstate:" + user.getTkViceCamera()) == 2) {
                    RoomMediaManager.getInstance().onResumeLiveVideo(videoItem);
                    videoItem.img_video_back.setVisibility(View.GONE);
                    videoItem.txsf_video.setVisibility(View.VISIBLE);
                } else if ((int) tmpMap.get("publishstate:" + user.getTkViceCamera()) == 4) {
                    RoomMediaManager.getInstance().onPauseVideo(videoItem.peerid);
                    videoItem.img_video_back.setVisibility(View.VISIBLE);
                    videoItem.txsf_video.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs once a second on the timer's thread: serviceTime advances and localTime becomes
     * serviceTime minus classStartTime, so 1000 and 940 give 60 seconds. The label updates only
     * during class, through showTime.
     */
    public class AddTime extends TimerTask {
        @Override
        public void run() {
            RoomOperation.serviceTime++;
            RoomOperation.localTime = RoomOperation.serviceTime - RoomOperation.classStartTime;
            if (RoomSession.isClassBegin) {
                showTime();
            }
        }
    }


    @Override
    public void onUserAudioStatus(String peerId, int value) {
        super.onUserAudioStatus(peerId, value);
    }

    @Override
    public void onUserVideoStatus(String peerId, int value, String videoId) {
        super.onUserVideoStatus(peerId, value, videoId);
    }


    @Override
    public void onInfo(int code, String msg) {
        super.onInfo(code, msg);
        // For code 1506, cached URL keys with a colon are scanned; those whose part after the
        // colon contains "media" and whose saved options say video true get a fullscreen tile and
        // start playing.
        if (code == 1506) {
            for (String item : TxVideoViewCatchUtils.getmInstance().getUrlArrayList().keySet()) {
                if (!item.contains(":")) {
                    continue;
                }
                String mediaFileId = item.substring(item.indexOf(":") + 1);
                JSONObject data = (JSONObject) TxVideoViewCatchUtils.getmInstance().getMediaOptions().get(item);
                if (mediaFileId.contains("media")) {
                    if (data != null) {
                        if (data.has("video") && data.optBoolean("video")) {
                            RoomSession.isPublishMp4 = true;
                            VideoItemToMany videoItem = getVideoView(item);
                            videoItemToManyHashMap.put(videoItem.peerid, videoItem);
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItem.parent);
                            mRootHolder.vRoomVideoFullscreenRl.addView(videoItem.parent);
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams();
                            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                            videoItem.parent.setLayoutParams(lp);
                            RoomMediaManager.getInstance().playVideo(videoItem.peerid, videoItem, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void hideDownload(boolean isHide) {

    }

    /**
     * Returns the cached tile for a key or builds one; an empty key yields null. A new tile gets a
     * hidden cover, 6dp corners and a name label. For colon keys only the main camera is named,
     * and that user must be in the room. A bare key for this user gets a local renderer at index
     * 0.
     */
    private VideoItemToMany getVideoView(String peerid) {
        if (StringUtils.isEmpty(peerid)) {
            return null;
        }
        VideoItemToMany videoItem;
        if (!videoItemToManyHashMap.containsKey(peerid)) {
            videoItem = new VideoItemToMany(this);
            videoItem.img_video_back.setVisibility(View.GONE);
            TkVideoViewCatchUtils.getmInstance().onSetRadius(videoItem.parent, KeyBoardUtil.dp2px(this, 6));
            if (peerid.contains(":")) {
                RoomUser user = TKRoomManager.getInstance().getUser(peerid.substring(0, peerid.indexOf(":")));
                if (!StringUtils.isEmpty(user.getTkMainCamera()) && peerid.contains(user.getTkMainCamera())) {
                    videoItem.txt_name.setText(user.getNickName());
                }
            } else {
                if (TKRoomManager.getInstance().getUser(peerid) != null) {
                    videoItem.txt_name.setText(TKRoomManager.getInstance().getUser(peerid).getNickName());
                    if (TKRoomManager.getInstance().getUser(peerid).getPeerId().equals(TKUserUtil.mySelf().getPeerId())) {
                        videoItem.sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(this, peerid, 0);
                        videoItem.rlVideoRoot.addView(videoItem.sf_video, 0);
                        RelativeLayout.LayoutParams lpv = (RelativeLayout.LayoutParams) videoItem.sf_video.getLayoutParams();
                        lpv.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        lpv.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        videoItem.sf_video.setLayoutParams(lpv);
                    }
                }
            }
            videoItem.img_video_back.setImageResource(R.drawable.tk_live_vertical_mic);
            videoItem.img_video_back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            videoItem.lin_gift.setVisibility(View.GONE);
            videoItem.peerid = peerid;


            // The listener reacts only to size changes. A tile exactly videoWidth wide gets a
            // cover 73% of that width; any other size gets 38.4% of videoScreenWidth. A 219px tile
            // gives 159px; a 1080px screen width gives 414px.
            final VideoItemToMany finalVideoItem = videoItem;
            videoItem.parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private int relWbContainerWid;
                private int relWbContainerHid;

                @Override
                public void onGlobalLayout() {
                    int w = finalVideoItem.parent.getMeasuredWidth();
                    int h = finalVideoItem.parent.getMeasuredHeight();
                    if (w != relWbContainerWid || h != relWbContainerHid) {
                        relWbContainerWid = w;
                        relWbContainerHid = h;
                        RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) finalVideoItem.img_video_back.getLayoutParams();
                        vlp.width = (int) (w == videoWidth ? relWbContainerWid * 0.73 : videoScreenWidth * 0.384);
                        finalVideoItem.img_video_back.setLayoutParams(vlp);
                    }
                }
            });
            videoItemToManyHashMap.put(peerid, videoItem);
        } else {
            videoItem = videoItemToManyHashMap.get(peerid);
        }
        return videoItem;
    }

    @Override
    public void onRoomDocChange(boolean change, boolean remove, ShareDoc doc) {

    }

    @Override
    public void onDownloadProgress(int proess, int fid) {
    }

    @Override
    public void onAssessment(int status, JSONObject object) {
    }

    @Override
    public void cameraClickListener() {
    }

    @Override
    public void photoClickListener(int which) {
    }

    @Override
    public void photosClickListener(int which) {
    }

    @Override
    public void onScale(float scale, boolean isUp) {
    }

    @Override
    public void onScroll() {
    }

    @Override
    public void setUserVisibleHint() {
    }

    /**
     * Ignores positions beyond the chat list. The child index is the position minus the first
     * visible one, so position 12 with row 9 first is child 3. Off-screen rows just refresh the
     * adapter; the last message is scrolled into view.
     */
    @Override
    public void onResult(final int position, final String translation) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (RoomSession.chatList.size() > position) {
                    RoomSession.chatList.get(position).setTrans(true);
                    RoomSession.chatList.get(position).setTrans(translation);
                    mRootHolder.lv_chat_list.setTranslationX(0);
                    View view = mRootHolder.lv_chat_list.getChildAt(position - mRootHolder.lv_chat_list.getFirstVisiblePosition());
                    if (view == null) {
                        chlistAdapter.notifyDataSetChanged();
                        return;
                    }
                    HttpTextView txt_ch_msg = view.findViewById(R.id.txt_ch_msg);
                    ImageView img_translation = view.findViewById(R.id.img_translation);
                    TextView txt_eng_msg = view.findViewById(R.id.txt_eng_msg);
                    View view_ = view.findViewById(R.id.view);
                    ChatData chatData = RoomSession.chatList.get(position);
                    chlistAdapter.setTranslation(chatData, position, txt_ch_msg, txt_eng_msg, img_translation, view_);
                    chlistAdapter.notifyDataSetChanged();
                    if (position == RoomSession.chatList.size() - 1) {
                        mRootHolder.lv_chat_list.setSelection(position);
                    }
                }
            }
        });
    }

    /**
     * The adapter is refreshed so the new message shows.
     */
    @Override
    public void onMessageReceived(RoomUser roomUser, JSONObject object) {
        super.onMessageReceived(roomUser, object); // the message goes into the room's chat list
        chlistAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


    /**
     * Handles removed signals: ClassBegin removed ends class and leaves, the notice is cleared,
     * the answer sheet closed, the chat ban lifted, and pushed streams taken down.
     */
    @Override
    public void onRemoteDelMsg(String name, Object data, boolean inlist, long ts, String id) {
        super.onRemoteDelMsg(name, data, inlist, ts, id);
        switch (name) {
            case "ClassBegin":
                acceptSignalingClassOver();
                break;
            case "LiveRoomNoticeInform":
                noticeContent = "";
                break;
            case "Question":
                if (answerDialog == null) {
                    answerDialog = new TKAnswerDialog(this);
                }
                answerDialog.dismiss();
                break;
            case "EveryoneBanChat":
                acceptSignalingCancelEveryoneBanChat(ts);
                break;
            case "OnPushStream":
                JSONObject js = null;
                try {
                    js = new JSONObject(data.toString());
                    JSONArray array = js.optJSONArray("streamlist");

                    for (int i = 0; i < array.length(); i++) {
                        String extensionId = ((JSONObject) array.get(i)).optString("extensionid");
                        String userId = ((JSONObject) array.get(i)).optString("userid");

                        // Tiles under both key shapes, the bare extension id and
                        // "userId:extensionId", are detached from their parents but stay in the
                        // map.
                        if (videoItemToManyHashMap.get(extensionId) != null) {
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(extensionId).parent);
                        }

                        if (videoItemToManyHashMap.get(userId + ":" + extensionId) != null) {
                            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToManyHashMap.get(userId + ":" + extensionId).parent);
                        }

                        // A non-media stream from a teacher hides the teacher container.
                        if (!extensionId.contains("media")) {
                            RoomUser pullUser = TKRoomManager.getInstance().getUser(userId);
                            if (pullUser != null) {
                                if (pullUser.getRole() == 0) {
                                    mRootHolder.vRoomTeacherVideoContainerRl.setVisibility(View.GONE);
                                }
                            }
                        }

                        // When a renderer with the extension id exists, its video stops and the
                        // method returns, so later entries in streamlist are not processed.
                        for (String rendererid : TxVideoViewCatchUtils.getmInstance().getRendererArrayList().keySet()) {
                            if (rendererid.equals(extensionId)) {
                                RoomMediaManager.getInstance().unPlayVideo(extensionId);
                                return;
                            }
                        }
                        // Removing a media file stream with video clears isPublishMp4.
                        if (!userId.equals(extensionId)) {
                            JSONObject options = ((JSONObject) array.get(i)).optJSONObject("options");
                            String mediaFileName = extensionId.replace(userId, "");
                            if (mediaFileName.contains("media")) {
                                if (options.has("video") && options.optBoolean("video")) {
                                    RoomSession.isPublishMp4 = false;

                                }
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * 下课动作
     */
    public void acceptSignalingClassOver() {
        // Refreshes the hand-up row, closes any open dialogs, then leaves the room the same way
        // exitRoom does.
        initViewByRoomTypeAndTeacher();
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
        if (signDialog != null) {
            signDialog.dismissPopup();
        }
        if (answerDialog != null) {
            answerDialog.dismiss();
        }
        TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_click&message=LiveVerticalActivity.acceptSignalingClassOver");
        TKRoomManager.getInstance().leaveRoom();//离开教室
    }

    /**
     * Back does not call super; the screen closes only through room teardown in onRoomRelease.
     */
    @Override
    public void onBackPressed() {
        exitRoom();
    }

    @Override
    public void onWhiteBoradZoom(boolean isZoom, boolean isUp) {

    }
}
