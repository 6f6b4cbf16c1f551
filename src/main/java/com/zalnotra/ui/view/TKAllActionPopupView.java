/*
 * Pop-up window of class-wide controls for a room: reward all, reset all, mute or unmute every
 * microphone, grant or revoke drawing, allow page flipping, focus mode and a student-speaker
 * switch. The constructor inflates and binds the views, sets up the window, shows or hides rows
 * from the room type and RoomControler flags, routes every click to onClick, and greys out items
 * when nobody is publishing. Clicks publish room messages through TKRoomManager. When the local
 * user's tkVersion is 11 or lower, they also change each user's publish state or draw permission
 * one by one. Reward and reset go to the registered listener. The owner syncs the toggles with the
 * public setters and then calls show(parent).
 */
package com.zalnotra.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.bean.ShareDoc;
import com.talmeno.common.Packager;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.tools.VersionJudgeUtil;
import com.zalnotra.R;
import com.zalnotra.TkStatisticsManager;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全体操作弹出框
 */
public class TKAllActionPopupView extends PopupWindow implements View.OnClickListener {

    /**
     * Widgets bound by initView from tk_layout_all_action; every other init method and
     * setImageDisable dereference them, so initView must run first.
     */
    LinearLayout mJiangliLl;
    LinearLayout mFuweiLl;
    ImageView mMicrophoneOffIv;
    ImageView mMicrophoneOpenIv;
    LinearLayout mMicrophoneLl;
    LinearLayout mBrushLl;
    ImageView mBrushOffIv;
    ImageView mBrushOpenIv;
    ImageView mSwitchPpeaker;
    LinearLayout mSwitchSpeaker;
    ImageView mFanyeIv;
    LinearLayout mFanyeLl;
    private LinearLayout llyt_layout_top;

    LinearLayout mFocusLl;
    ImageView mFocusIv;

    LinearLayout mVideoIsolationLl;
    ImageView mVideoIsolationIv;
    /**
     * Local toggle states for the isolation switches; flipped only by onClick.
     */
    private boolean isVideoIsolation;

    LinearLayout mAudioIsolationLl;
    ImageView mAudioIsolationIv;
    private boolean isAudioIsolation;
    private ImageView ivRewardAll;
    private ImageView ivReset;
    private TextView tvRewardAll;
    private TextView tvRewardAllDesc;
    private TextView tvReset;
    private TextView tvMicrophone;
    private TextView tvMicrophoneDesc;
    private TextView tvCoursewaWare;
    private TextView tvCoursewaWareDesc;
    /**
     * Receives the reward and reset clicks; may stay null, in which case those clicks only toast
     * and dismiss.
     */
    private OnTKAllActionItemClickListener mItemListener;
    private View mView;

    /**
     * Mirrors whether page flipping is currently allowed; drives both the flip icon and which
     * message onClick sends next.
     */
    private boolean isAllTurnPageState;

    /**
     * Public so the owner can read the focus state; onClick and setFocusMode keep it in step with
     * the icon.
     */
    public boolean isFocusMode;

    /**
     * Set through setIsVideoDrag; a true value keeps the items at full colour even when the
     * publish list is empty.
     */
    private boolean isVideoDrag;

    /**
     * Chooses whether the next speaker click deletes or publishes the ControlStudentSpeakers
     * message.
     */
    private boolean isOpenSpeaker = false;

    /**
     * Last value from setAllDraw; setImageDisable reapplies it to the brush buttons on every show,
     * so it survives the state refresh.
     */
    private boolean isAllDrawClickable = true;

    private Context mContext;

    /**
     * Callbacks for the two actions this view does not publish itself; both are invoked just
     * before the window dismisses.
     */
    public interface OnTKAllActionItemClickListener {
        void sendAllGift();

        void recoveryAll();
    }

    /**
     * The call order matters: initView binds the views that initWindowView sets as content and
     * that initData, initListener and setImageDisable then change.
     */
    public TKAllActionPopupView(Context context) {
        super(context);
        this.mContext = context;
        initView();
        initWindowView();
        initData();
        initListener();
        setImageDisable();
    }

    /**
     * Dims the reward, reset, microphone, brush and courseware items when nobody is publishing and
     * no video is being dragged; otherwise it restores the normal colours. Only the look changes:
     * the trailing setClickable calls leave these controls clickable either way, except the brush
     * buttons, which keep the state last set by setAllDraw.
     */
    private void setImageDisable() {
        // Called before publishState is read. An empty list with no video drag selects the dimmed
        // branch below.
        RoomSession.getInstance().getUserPublishStateList();
        if (RoomSession.publishState.size() <= 0 && !isVideoDrag) {
            ivRewardAll.setImageResource(R.drawable.tk_allaction_jiangli_icon_disabled);
            tvRewardAll.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));
            tvRewardAllDesc.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));

            ivReset.setImageResource(R.drawable.tk_allaction_fuwei_icon_disabled);
            tvReset.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));

            tvMicrophone.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));
            tvMicrophoneDesc.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));
            mMicrophoneOpenIv.setImageResource(R.drawable.tk_allaction_microphone_open_default_disabled);
            mMicrophoneOffIv.setImageResource(R.drawable.tk_allaction_microphone_off_default_disabled);
            mBrushOpenIv.setImageResource(R.drawable.tk_allaction_brush_open_default_disabled);
            mBrushOffIv.setImageResource(R.drawable.tk_allaction_brush_off_default_disabled);

            tvCoursewaWare.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));
            tvCoursewaWareDesc.setTextColor(mContext.getResources().getColor(R.color.color_232325_p30));
        } else {
            ivRewardAll.setImageResource(R.drawable.tk_allaction_jiangli_icon);
            tvRewardAll.setTextColor(mContext.getResources().getColor(R.color.color_ff232325));
            tvRewardAllDesc.setTextColor(mContext.getResources().getColor(R.color.color_232325_p50));

            ivReset.setImageResource(R.drawable.tk_allaction_fuwei_icon);
            tvReset.setTextColor(mContext.getResources().getColor(R.color.color_ff232325));

            tvMicrophone.setTextColor(mContext.getResources().getColor(R.color.color_ff232325));
            tvMicrophoneDesc.setTextColor(mContext.getResources().getColor(R.color.color_232325_p50));
            mMicrophoneOpenIv.setImageResource(R.drawable.tk_allaction_microphone_open_default);
            mMicrophoneOffIv.setImageResource(R.drawable.tk_allaction_microphone_off_default);
            mBrushOpenIv.setImageResource(R.drawable.tk_allaction_brush_open_default);
            mBrushOffIv.setImageResource(R.drawable.tk_allaction_brush_off_default);

            tvCoursewaWare.setTextColor(mContext.getResources().getColor(R.color.color_ff232325));
            tvCoursewaWareDesc.setTextColor(mContext.getResources().getColor(R.color.color_232325_p50));
        }
        // Applied after either branch, so dimming never blocks clicks on reward, reset or
        // microphone.
        mJiangliLl.setClickable(true);
        mFuweiLl.setClickable(true);
        mMicrophoneOpenIv.setClickable(true);
        mMicrophoneOffIv.setClickable(true);
        mBrushOpenIv.setClickable(isAllDrawClickable);
        mBrushOffIv.setClickable(isAllDrawClickable);
    }

    private void initListener() {
        mJiangliLl.setOnClickListener(this);
        mFuweiLl.setOnClickListener(this);
        mMicrophoneOffIv.setOnClickListener(this);
        mMicrophoneOpenIv.setOnClickListener(this);
        mBrushOffIv.setOnClickListener(this);
        mBrushOpenIv.setOnClickListener(this);
        mFanyeIv.setOnClickListener(this);
        mFocusIv.setOnClickListener(this);
        mVideoIsolationIv.setOnClickListener(this);
        mAudioIsolationIv.setOnClickListener(this);
        mSwitchPpeaker.setOnClickListener(this);
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        // Inflated with a null parent, so layout params come from the popup when it is shown;
        // ScreenScale then scales the tree to the screen.
        mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_all_action, null);
        ScreenScale.scaleView(mView);
        mJiangliLl = mView.findViewById(R.id.ll_aa_jiangli_container);
        mFuweiLl = mView.findViewById(R.id.ll_aa_fuwei_container);
        mSwitchSpeaker = mView.findViewById(R.id.ll_switch_speaker);
        llyt_layout_top = mView.findViewById(R.id.llyt_layout_top);
        mMicrophoneLl = mView.findViewById(R.id.ll_aa_microphone_container);
        mMicrophoneOffIv = mView.findViewById(R.id.iv_aa_microphone_off);
        mMicrophoneOpenIv = mView.findViewById(R.id.iv_aa_microphone_open);
        mBrushLl = mView.findViewById(R.id.ll_aa_brush_container);
        mBrushOffIv = mView.findViewById(R.id.iv_aa_brush_off);
        mBrushOpenIv = mView.findViewById(R.id.iv_aa_brush_open);
        mSwitchPpeaker = mView.findViewById(R.id.iv_switch_speaker);
        mFanyeLl = mView.findViewById(R.id.ll_aa_fanye);
        mFanyeIv = mView.findViewById(R.id.iv_aa_fanye);
        mFocusLl = mView.findViewById(R.id.ll_focusmode);
        mFocusIv = mView.findViewById(R.id.iv_focusmode);
        // Focus row visibility is fixed once here; initData does not revisit it.
        mFocusLl.setVisibility(RoomControler.isShowFocusMode() ? View.VISIBLE : View.GONE);

        //隔离
        mVideoIsolationLl = (LinearLayout) mView.findViewById(R.id.ll_aa_video_isolation);
        mVideoIsolationIv = mView.findViewById(R.id.iv_aa_video_isolation);

        ivRewardAll = mView.findViewById(R.id.iv_reward_all);
        ivReset = mView.findViewById(R.id.iv_reset);
        tvRewardAll = mView.findViewById(R.id.tv_reward_all);
        tvRewardAllDesc = mView.findViewById(R.id.tv_reward_all_desc);
        tvReset = mView.findViewById(R.id.tv_reset);
        tvMicrophone = mView.findViewById(R.id.tv_microphone);
        tvMicrophoneDesc = mView.findViewById(R.id.tv_microphone_desc);
        tvCoursewaWare = mView.findViewById(R.id.tv_coursewa_ware);
        tvCoursewaWareDesc = mView.findViewById(R.id.tv_coursewa_ware_desc);

        mAudioIsolationLl = (LinearLayout) mView.findViewById(R.id.ll_aa_audio_isolation);
        mAudioIsolationIv = mView.findViewById(R.id.iv_aa_audio_isolation);

        // The speaker row is always hidden, so its click handler in onClick cannot fire from this
        // layout as shown.
        mSwitchSpeaker.setVisibility(View.GONE);
        TextView tv_courseware_flip_desc = mView.findViewById(R.id.tv_courseware_flip_desc);
        // Caps the flip description at 298 width units scaled by the screen, so long text wraps.
        tv_courseware_flip_desc.setMaxWidth(ScreenScale.getScaleValueByWidth(298));
    }

    private void initWindowView() {
        setContentView(mView);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable is set so setOutsideTouchable can dismiss the window
        // on outside taps.
        setBackgroundDrawable(new ColorDrawable(0x0));
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * Public and safe to call again; it only sets visibility and, during class, the flip icon.
     */
    public void initData() {
        // 房间类型为0时隐藏全体麦克风、奖励、复位和翻页
        if (RoomInfo.getInstance().getRoomType() == 0) {
            mMicrophoneLl.setVisibility(View.GONE);
            mJiangliLl.setVisibility(View.GONE);
            mFuweiLl.setVisibility(View.GONE);
            mFanyeLl.setVisibility(View.GONE);

        } else {
            if (RoomControler.isHideGif()) {
                mJiangliLl.setVisibility(View.GONE);
            } else {
                mJiangliLl.setVisibility(View.VISIBLE);
            }
            // Outside room type 0 both isolation rows are always hidden, so their switches cannot
            // be clicked.
            mVideoIsolationLl.setVisibility(View.GONE);
            mAudioIsolationLl.setVisibility(View.GONE);
            mMicrophoneLl.setVisibility(View.VISIBLE);
            mFuweiLl.setVisibility(View.VISIBLE);
            if (RoomControler.isHiddenPageFlipButton()) {
                mFanyeLl.setVisibility(View.GONE);  //隐藏全体翻页按钮
            } else {
                mFanyeLl.setVisibility(View.VISIBLE);
            }
            if (RoomControler.isShowAllDraw()) {   // 显示全体批注按钮
                mBrushLl.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, so the brush row still takes up its space and the layout
                // does not shift.
                mBrushLl.setVisibility(View.INVISIBLE);
            }
        }
        // Before class begins the flip icon and state stay untouched; setAllTurnPageState can set
        // them later.
        if (RoomSession.isClassBegin) {
            if (RoomControler.isStudentCanTurnPage()) {
                setAllTurnPageState(true);
            } else {
                setAllTurnPageState(false);
            }
        }
    }

    /**
     * 关闭全体
     */
    private void allMute() {
        // Declared outside the try block and used as the loop counter further down.
        int i = 0;
        try {
            JSONObject data = new JSONObject();
            data.put("allMute", false);
            // Publishes "allMute" to everyone with the data flag false. A JSON failure is only
            // logged, and the per-user pass below still runs.
            TKRoomManager.getInstance().pubMsg("allMute", "allMute", RoomPubMsgToIdUtil.getInstance().getToAll(), data.toString(), true, "allMute", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tkVersion must parse as an integer; a non-numeric value throws NumberFormatException
        // here, after the message above is already sent.
        if (Integer.parseInt(TKUserUtil.mySelf().getTkVersion()) <= 11) {
            RoomSession.getInstance().getPlatformMemberList();
            for (; i < RoomSession.playingList.size(); i++) {
                RoomUser roomUser = RoomSession.playingList.get(i);
                // && binds tighter than ||, so a user is skipped when totalauthority is truthy or
                // the role is not 2. Only role-2 users without that flag are changed.
                if (roomUser.getProperties().containsKey("totalauthority") && Tools.isTure(roomUser.getProperties().get("totalauthority"))
                        || roomUser.getRole() != 2) {
                    continue;
                }
                // Publish state 3 becomes 2 and 1 becomes 4; any other state, such as 0, is left
                // as it is.
                if (roomUser.getPublishState() == 3) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 2);
                } else if (roomUser.getPublishState() == 1) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                }
            }
        }
    }

    /**
     * 打开全体
     */
    private void allUnmute() {
        try {
            JSONObject data = new JSONObject();
            data.put("allMute", true);
            // Same message as allMute but with the flag true.
            TKRoomManager.getInstance().pubMsg("allMute", "allMute", RoomPubMsgToIdUtil.getInstance().getToAll(), data.toString(), true, "allMute", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Integer.parseInt(TKUserUtil.mySelf().getTkVersion()) <= 11) {
            RoomSession.getInstance().getPlatformMemberList();
            for (int i = 0; i < RoomSession.playingList.size(); i++) {
                RoomUser roomUser = RoomSession.playingList.get(i);
                // Unlike allMute there is no totalauthority check, so every role-2 user is
                // considered.
                if (roomUser.getRole() != 2) {
                    continue;
                }
                // The reverse of allMute's mapping: 2 becomes 3 and 4 becomes 1; other states are
                // skipped.
                if (roomUser.getPublishState() == 2) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 3);
                } else if (roomUser.getPublishState() == 4) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 1);
                }
            }
        }
    }

    /**
     * 全体批注
     */
    private void allDraw(boolean isAllDraw) {
        try {
            JSONObject data = new JSONObject();
            if (isAllDraw) {
                data.put("type", "openGraffiti");
            } else {
                data.put("type", "closeGraffiti");
            }
            // Sent to the getToExauditor target rather than to all, with a single-space name and
            // the fourth boolean false, unlike the allMute messages.
            TKRoomManager.getInstance().pubMsg("AllGraffitiPermissions", " ", RoomPubMsgToIdUtil.getInstance().getToExauditor(), data.toString(), false, "AllGraffitiPermissions", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Integer.parseInt(TKUserUtil.mySelf().getTkVersion()) <= 11) {
            RoomSession.getInstance().getPlatformMemberList();
            for (int i = 0; i < RoomSession.playingList.size(); i++) {
                RoomUser roomUser = RoomSession.playingList.get(i);
                if (isAllDraw) {
                    // The condition reads "candraw missing or not truthy". Only those users get
                    // candraw set to true, whatever their role, so users who can already draw are
                    // not sent a change.
                    if (!roomUser.getProperties().containsKey("candraw") || roomUser.getProperties().containsKey("candraw") && !Tools.isTure(roomUser.getProperties().get("candraw"))) {
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(),
                                RoomPubMsgToIdUtil.getInstance().getToExauditor(), "candraw", true);
                    }
                } else {
                    // Closing drawing sets candraw false for every role-2 user, even those already
                    // at false.
                    if (roomUser.getRole() == 2)
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(),
                                RoomPubMsgToIdUtil.getInstance().getToExauditor(), "candraw", false);
                }
            }
            // 再发页面信息
            ShareDoc shareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
            JSONObject settingobj2 = new JSONObject();
            // The page data for the current whiteboard document replaces the fresh object made on
            // the line above.
            settingobj2 = Packager.pageSendData(shareDoc);
            // Republished after the permission changes so clients redraw the current page. This
            // happens only in the old-version branch.
            TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage",
                    RoomPubMsgToIdUtil.getInstance().getToAll(), settingobj2.toString(), true, null, null);
        }
    }

    /**
     * Public so callers can publish the flip state directly. Only JSONException is caught; an
     * exception from pubMsg propagates to the caller.
     */
    public void allFlipping(boolean isFlipping) {
        try {
            JSONObject data = new JSONObject();
            data.put("allTurnPage", isFlipping);
            TKRoomManager.getInstance().pubMsg("allTurnPage", "allTurnPage", RoomPubMsgToIdUtil.getInstance().getToAll(), data.toString(), true, "ClassBegin", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // 全体翻页
        if (v.getId() == R.id.iv_aa_fanye) {
            // Needs every student on a version passing allStudentUpdateNewVersion(3); otherwise it
            // toasts and returns with the state and icon unchanged.
            if (!VersionJudgeUtil.allStudentUpdateNewVersion(3)) {
                TKToast.customToastTop(mContext, mContext.getString(R.string.old_version_unuse_tip));
                return;
            }
            if (isAllTurnPageState) {
                isAllTurnPageState = false;
                TKToast.customToastTop(mContext, mContext.getString(R.string.no_flipping));
                allFlipping(false);
                mFanyeIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                // When flipping is turned off and the local user can draw, the current page is
                // republished so all clients land on the teacher's page.
                if (TKUserUtil.mySelf().isCanDraw()) {
                    JSONObject pageData = Packager.pageSendData(WhiteBoradManager.getInstance().getCurrentFileDoc());
                    TKRoomManager.getInstance().pubMsg("ShowPage"
                            , "DocumentFilePage_ShowPage", RoomPubMsgToIdUtil.getInstance().getToAll(), pageData.toString(), true, null, null);
                }
                TkStatisticsManager.getInstance().onEventAllControlClick("click_forbid_allpaging", "\u7981\u6b62\u5168\u4f53\u7ffb\u9875");
            } else {
                isAllTurnPageState = true;
                TKToast.customToastTop(mContext, mContext.getString(R.string.turn_the_page));
                allFlipping(true);
                mFanyeIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                TkStatisticsManager.getInstance().onEventAllControlClick("click_allow_allpaging", "\u5168\u4f53\u7ffb\u9875");
            }
        } else if (v.getId() == mSwitchPpeaker.getId()) {
            // True means the message is currently published, so this click deletes it; otherwise
            // it publishes it. The icon swaps to match.
            if (isOpenSpeaker) {
                isOpenSpeaker = false;
                mSwitchPpeaker.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                TKRoomManager.getInstance().delMsg("ControlStudentSpeakers", "ControlStudentSpeakers", RoomPubMsgToIdUtil.getInstance().getToExauditor(), "");
            } else {
                isOpenSpeaker = true;
                mSwitchPpeaker.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                TKRoomManager.getInstance().pubMsg("ControlStudentSpeakers", "ControlStudentSpeakers", RoomPubMsgToIdUtil.getInstance().getToExauditor(), "", true, "", "");
            }
        }
        // A separate if, not part of the chain above; the ids differ, so only one branch acts per
        // click. The popup stays open for toggles.
        if (v.getId() == R.id.iv_focusmode) {
            if (!isFocusMode) {
                isFocusMode = true;
                mFocusIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                // The FocusMode message is published to the getToExauditor target and deleted with
                // delMsg when switched off; the popup does not dismiss.
                TKRoomManager.getInstance().pubMsg("FocusMode", "FocusMode", RoomPubMsgToIdUtil.getInstance().getToExauditor(), "", true, "", "");
            } else {
                isFocusMode = false;
                mFocusIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                TKRoomManager.getInstance().delMsg("FocusMode", "FocusMode", RoomPubMsgToIdUtil.getInstance().getToExauditor(), "");
            }
        }
        // Reset toasts and dismisses even when no listener is registered.
        if (v.getId() == R.id.ll_aa_fuwei_container) {
            AliYunBuryingPoint.BuryingPointEvent("android_tool_014");
            TkStatisticsManager.getInstance().onEventAllControlClick("click_allreset", "\u5168\u4f53\u590d\u4f4d");
            TKToast.customToastTop(mContext, mContext.getString(R.string.reset_all_ready));
            if (null != mItemListener) {
                mItemListener.recoveryAll();
            }
            dismiss();
        }
        // This starts a new if/else-if chain that covers reward, the microphone, the brush and
        // isolation clicks.
        if (v.getId() == R.id.ll_aa_jiangli_container) {
            AliYunBuryingPoint.BuryingPointEvent("android_tool_013");
            if (null != mItemListener) {
                mItemListener.sendAllGift();
            }
            dismiss();
        }
        // 全体关麦
        else if (v.getId() == R.id.iv_aa_microphone_off) {
            AliYunBuryingPoint.BuryingPointEvent("android_tool_011");
            TkStatisticsManager.getInstance().onEventAllControlClick("click_close_allmic", "\u5168\u4f53\u5173\u9ea6");
            allMute();
            dismiss();
        }
        // 全体开麦
        else if (v.getId() == R.id.iv_aa_microphone_open) {
            AliYunBuryingPoint.BuryingPointEvent("android_tool_012");
            TkStatisticsManager.getInstance().onEventAllControlClick("click_open_allmic", "\u5168\u4f53\u5f00\u9ea6");
            allUnmute();
            dismiss();
        }
        // 全体关闭画笔
        else if (v.getId() == R.id.iv_aa_brush_off) {
            // Brush actions send messages and dismiss; whether they respond depends on the
            // clickable state from setAllDraw.
            allDraw(false);
            dismiss();
        }
        // 全体开启画笔
        else if (v.getId() == R.id.iv_aa_brush_open) {
            allDraw(true);
            dismiss();
        }
        //隔离视频开关
        else if (v.getId() == R.id.iv_aa_video_isolation) {
            // Flips the local flag and icon, then passes the new value to setVideoIsolation.
            if (isVideoIsolation) {
                isVideoIsolation = false;
                mVideoIsolationIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                setVideoIsolation(false);
            } else {
                isVideoIsolation = true;
                mVideoIsolationIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                setVideoIsolation(true);
            }
        }
        //隔离音频开关
        else if (v.getId() == R.id.iv_aa_audio_isolation) {
            // Same toggle pattern for audio, with setAudioIsolation.
            if (isAudioIsolation) {
                isAudioIsolation = false;
                mAudioIsolationIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                setAudioIsolation(false);
            } else {
                isAudioIsolation = true;
                mAudioIsolationIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                setAudioIsolation(true);
            }
        }
    }

    private void setVideoIsolation(boolean isOpen) {
    }

    private void setAudioIsolation(boolean isOpen) {
    }

    /**
     * The flag is stored before the null checks, so setImageDisable reapplies it even if the
     * buttons were not bound yet.
     */
    public void setAllDraw(boolean isAllDraw) {
        isAllDrawClickable = isAllDraw;
        if (isAllDraw) {
            if (mBrushOffIv == null || mBrushOpenIv == null) {
                return;
            }
            mBrushOffIv.setClickable(true);
            mBrushOpenIv.setClickable(true);
        } else {
            if (mBrushOffIv == null || mBrushOpenIv == null) {
                return;
            }
            mBrushOffIv.setClickable(false);
            mBrushOpenIv.setClickable(false);
        }
    }

    /**
     * Only updates local state and the icon; nothing is published, unlike the flip click in
     * onClick. Use it to mirror state received from the room.
     */
    public void setAllTurnPageState(boolean isCanTurnPage) {
        isAllTurnPageState = isCanTurnPage;
        if (isAllTurnPageState) {
            mFanyeIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
        } else {
            mFanyeIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
        }
    }

    /**
     * Like setAllTurnPageState, this syncs the icon and flag without publishing FocusMode.
     */
    public void setFocusMode(boolean isOpenFocusMode) {
        if (isOpenFocusMode) {
            isFocusMode = true;
            mFocusIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
        } else {
            isFocusMode = false;
            mFocusIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
        }
    }

    public void setmSwitchSpeaker(boolean isOpenSpeaker) {
    }

    /**
     * 设置单独教学界面
     */
    public void setOneToOneUI() {
        if (mBrushLl != null) {
            mBrushLl.setVisibility(View.GONE);
        }
        if (mFuweiLl != null) {
            mFuweiLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * parent布局完成后测量弹窗并确定显示位置
     */
    public void show(final View parent) {
        // Posted to the parent's queue so it runs after the parent is laid out and
        // parent.getWidth() is real.
        parent.post(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                int margins = 10;
                // Zero specs measure unbounded, giving the content's natural size for the offset
                // maths.
                mView.measure(0, 0);
                int mScreenWidth = ScreenScale.getScaleValueByWidth(margins);
                // Example: measured width 600, scaled margin 10 and parent width 100 give
                // (590*3)/4 = 442, minus 50 = 392. The window is then placed 392 to the left of
                // the anchor.
                int width = ((mView.getMeasuredWidth() - mScreenWidth) * 3) / 4 - parent.getWidth() / 2;
                // A show call while already visible does nothing, including the state refresh
                // below.
                if (!isShowing()) {
                    Paint mPaint = new Paint();
                    mPaint.setTextSize(tvRewardAllDesc.getTextSize());
                    // Example: measured width 600 and scaled 240 give a limit of (600-240)/2 =
                    // 180. A 200-pixel reward description then stacks the top row vertically.
                    if (mPaint.measureText(tvRewardAllDesc.getText().toString()) >= (mView.getMeasuredWidth() - ScreenScale.getScaleValueByWidth(240)) / 2) {
                        llyt_layout_top.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mJiangliLl.getLayoutParams();
                        // -1 is MATCH_PARENT, so the reward and reset rows span the full width
                        // once stacked. This switch is never undone on later shows.
                        mLayoutParams.width = -1;
                        mJiangliLl.setLayoutParams(mLayoutParams);
                        LinearLayout.LayoutParams mLayoutParams2 = (LinearLayout.LayoutParams) mFuweiLl.getLayoutParams();
                        mLayoutParams2.width = -1;
                        mFuweiLl.setLayoutParams(mLayoutParams2);
                    }
                    // The offset uses the width measured before any stacking change above.
                    showAsDropDown(parent, -width, ScreenScale.getScaleValueByHeight(14), Gravity.CENTER);
                    if (null != mView) {
                        // Recomputes the dimmed or normal look on every show, so publish-state and
                        // drag changes since the last show take effect.
                        setImageDisable();
                    }
                }
            }
        });
    }

    /**
     * Only stored; it takes effect the next time show runs setImageDisable.
     */
    public void setIsVideoDrag(boolean isVideoDrag) {
        this.isVideoDrag = isVideoDrag;
    }

    /**
     * Replaces any earlier listener; null is allowed because onClick checks for it.
     */
    public void setTKAllActionItemClickListener(OnTKAllActionItemClickListener listener) {
        mItemListener = listener;
    }

}
