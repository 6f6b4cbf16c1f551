package com.zalnotra.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;
import com.zalnotra.adapter.ChatListAdapter;
import com.zalnotra.entity.ChatData;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.LayoutPopupWindow;
import com.zalnotra.toolcase.RaseHandTipPopWindow;
import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.dialog.ReportProblemDialog;
import com.zalnotra.ui.dialog.SelectChatUserDialog;
import com.zalnotra.ui.holder.BaseVideoItem;
import com.zalnotra.ui.holder.TKBaseRootHolder;
import com.zalnotra.ui.view.ChlistView;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.ui.view.TKAllActionPopupView;
import com.zalnotra.ui.holder.OneToManyRootHolder;
import com.zalnotra.ui.holder.OneToOneRootHolder;
import com.zalnotra.utils.ChatManager;
import com.zalnotra.utils.SpeechTranslationManager;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.TeacherRaseHandPopWindowUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * What the classroom screens (one to one, one to many, large class) share on top of BaseClassRoomActivity: the title
 * bar, tools, page bar and whiteboard set up from the screen's root holder, the class state in the title bar, the
 * raise-hand button, the chat, and the calls BaseClassRoomActivity leaves to the screen. Each screen shows the video
 * tiles its own way (showVideos).
 */
public abstract class RoomScreenActivity extends BaseClassRoomActivity
        implements TKAllActionPopupView.OnTKAllActionItemClickListener, ChatManager.OnChatManagerOperateListener,
        com.zalnotra.interfaces.OnVideoClickCallbackListener {
    /** The inflated classroom layout (the problem report takes its screenshot from it). */
    public View view;
    protected ChatListAdapter chatAdapter;
    private EditText chatInput;
    private TextView chatTo;
    private TextView remarkText;
    private TextView stateText;
    /** The connection to the room was lost and the room not joined again yet. */
    private boolean connectionLost;
    /** When the class began (the class-begin signal's time, in seconds). */
    private long classBeginTs;
    /** The room shows speech subtitles (SpeechTranslationManager). */
    private boolean subtitles;

    /** Lays the video tiles out anew for the room's users. */
    protected abstract void showVideos();

    /** Finds the views every classroom layout has. */
    protected void fillRootHolder(TKBaseRootHolder h) {
        h.iv_root_bg = view.findViewById(R.id.iv_root_bg);
        h.re_loading = view.findViewById(R.id.re_loading);
        h.rel_tool_bar = view.findViewById(R.id.rel_tool_bar);
        h.rl_course_touch = view.findViewById(R.id.rl_course_touch);
        h.rl_course_screenshots = view.findViewById(R.id.rl_course_screenshots);
        h.wb_container = view.findViewById(R.id.wb_container);
        h.wb_proto_genesis = view.findViewById(R.id.wb_proto_genesis);
        h.fl_share_screen = view.findViewById(R.id.fl_share_screen);
        h.tools_include = view.findViewById(R.id.tools_include);
        h.tk_page_view = view.findViewById(R.id.tk_page_view);
        h.tk_remark = view.findViewById(R.id.tk_remark);
        h.ppt_remark = view.findViewById(R.id.ppt_remark);
        h.mp3ControlView = view.findViewById(R.id.mp3ControlView);
    }

    /** Hands the screen's views to the base and puts the whiteboard, the chat and the hand button in place. */
    protected void initRoomScreen(TKBaseRootHolder holder, boolean isOneToOne) {
        setTkBaseRootHolder(holder);
        LayoutPopupWindow.getInstance().layoutState = 1;
        initTitleBarView(holder.rel_tool_bar);
        initToolsView(holder.tools_include);
        initPagesView(holder.tk_page_view);
        initTitleControlView(this, isOneToOne);
        getSupportFragmentManager().beginTransaction().add(R.id.wb_container, WhiteBoradConfig.getsInstance().CreateWhiteBorad(this)).commitNow();
        wbFragment = WhiteBoradConfig.getsInstance().getWbFragment();
        holder.mp3ControlView.bindMediaListener(); // the audio courseware's panel, shown while an audio file is shared
        holder.mp3ControlView.initViewSize();
        initData();
        ToolCaseMgr.getInstance().setActivity(this);
        // the collaborative code editor opens over the whiteboard's area when the room's signal comes
        ToolCaseMgr.getInstance().syncEditView.setRootView(holder.wb_container, view.findViewById(R.id.rel_wb_container));
        remarkText = view.findViewById(R.id.tv_ppt_remark);
        stateText = view.findViewById(R.id.tk_room_state);
        ChlistView list = view.findViewById(R.id.lv_chat_list);
        chatAdapter = new ChatListAdapter(RoomSession.chatList, this, list);
        list.setAdapter(chatAdapter);
        list.setTranscriptMode(android.widget.AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL); // the list follows new lines
        ChatManager.getInstance().setListener(this);
        chatInput = view.findViewById(R.id.tk_room_chat_input);
        view.findViewById(R.id.tk_room_send).setOnClickListener(v -> {
            String text = chatInput.getText().toString().trim();
            if (!text.isEmpty()) {
                ChatManager.getInstance().sendTextMessage(text);
                chatInput.setText("");
            }
        });
        chatTo = view.findViewById(R.id.tk_room_chat_to);
        chatTo.setOnClickListener(v -> {
            SelectChatUserDialog dialog = SelectChatUserDialog.newInstance();
            dialog.setListener(this::showChatUser);
            dialog.showDialog(getSupportFragmentManager(), SelectChatUserDialog.class.getName());
        });
        ChatManager.getInstance().setChatUser(null);
        showChatUser();
        // a student's hand button raises the hand; the teacher's opens the raised hands' list (onClick)
        if (!TKUserUtil.mySelf_isTeacher()) RoomOperation.getInstance().handAction(titleBarView.iv_hand_up, titleBarView.txt_hand_up, titleBarView.rl_hand_up, this);
        reportProblemDialog = new ReportProblemDialog(this);
        // a class already on when the room was joined counts from now until its replayed signal (handOn below) gives its time
        if (RoomSession.isClassBegin) classBeginTs = seconds(0);
        refresh();
        // the room's speech subtitles ("subtitle" on): the teacher's speech recognised, or translated, under the whiteboard
        subtitles = TKRoomManager.getInstance().getRoomEntity() != null && TKRoomManager.getInstance().getRoomEntity().getSubtitle() == 1;
        if (subtitles && isOneToOne) SpeechTranslationManager.getInstance().onInitSubTitleView(this, (OneToOneRootHolder) holder);
        else if (subtitles) SpeechTranslationManager.getInstance().onInitSubTitleView(this, (OneToManyRootHolder) holder);
        RoomClient.getInstance().handOn(this); // the join and what the room told before this screen opened
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subtitles) SpeechTranslationManager.getInstance().resetInstance();
        if (RoomOperation.timerAddTime != null) RoomOperation.timerAddTime.cancel();
        RoomOperation.timerAddTime = null;
    }

    /**
     * The title bar's class clock: from the class's begin, shown anew each second (RoomOperation.timerAddTime) until the
     * class ends, when it keeps the class's length.
     */
    private void countClassTime(boolean on) {
        if (RoomOperation.timerAddTime != null) RoomOperation.timerAddTime.cancel();
        RoomOperation.timerAddTime = on ? new java.util.Timer(true) : null;
        Runnable show = () -> {
            RoomOperation.localTime = Math.max(0, seconds(0) - classBeginTs);
            titleBarView.updateTime(false);
        };
        if (!on) show.run();
        else RoomOperation.timerAddTime.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (RoomSession.isClassBegin) show.run(); // not a tick that came after the class's end
                });
            }
        }, 0, 1000);
    }

    /** The title bar's back button asks before leaving the room; the teacher's hand button lists the raised hands; the base takes the other buttons. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llyt_back) {
            showExitDialog();
        } else if (v.getId() == R.id.rl_hand_up) {
            TeacherRaseHandPopWindowUtil.getInstance().showPopupWindow(this, v);
        } else {
            super.onClick(v);
        }
    }

    /** The title bar's layout chooser closed: the layout chosen there is taken. */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        if (buttonView.getId() == R.id.cb_layout && !isChecked && LayoutPopupWindow.getInstance().layoutState != mLayoutState) {
            switchLayout(LayoutPopupWindow.getInstance().layoutState);
        }
    }

    /**
     * Takes a layout of the videos (LayoutPopupWindow's: 1 videos with the whiteboard, 2 the speaker's video large,
     * 3 videos only, without the whiteboard).
     */
    protected void switchLayout(int state) {
        mLayoutState = state;
        if (subtitles) SpeechTranslationManager.getInstance().setRoomLayout(state);
        LayoutPopupWindow.getInstance().layoutState = state;
        view.findViewById(R.id.rel_wb_container).setVisibility(state == 3 ? View.GONE : View.VISIBLE);
        showVideos();
    }

    /** A user's trophies on the tile, and the pen sign while the user may draw. */
    protected void showTileState(BaseVideoItem item, RoomUser user) {
        Object gifts = user.getProperties().get("giftnumber");
        item.txt_gift_num.setText(gifts == null ? "" : String.valueOf(gifts));
        boolean pen = RoomSession.isClassBegin && Tools.isTure(user.getProperties().get("candraw"));
        item.img_pen_new.setVisibility(pen ? View.VISIBLE : View.GONE);
        if (TKUserUtil.isMyself(user.getPeerId()) && !TKUserUtil.mySelf_isTeacher()) toolsView.showTools(pen);
    }

    /** Shows the class state, the hand button (the teacher's: the raised hands' list, kept current while open) and the tiles. */
    protected void refresh() {
        if (titleBarView == null) return;
        stateText.setText(connectionLost ? R.string.tk_room_connection_lost
                : RoomSession.isClassBegin ? R.string.tk_room_class_in_progress : R.string.tk_room_waiting_class);
        boolean hand = TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isTeacher();
        titleBarView.rl_hand_up.setVisibility(RoomSession.isClassBegin && hand ? View.VISIBLE : View.GONE);
        titleBarView.txt_hand_up.setVisibility(RoomSession.isClassBegin && hand ? View.VISIBLE : View.GONE);
        titleBarView.txt_hand_up.setText(TKUserUtil.mySelf_isTeacher() ? R.string.hands_up_list
                : TKUserUtil.mySelf().isRaiseHand() ? R.string.tk_room_put_hand_down : R.string.tk_room_raise_hand);
        if (!RoomSession.isClassBegin || !TKUserUtil.mySelf().isRaiseHand()) RaseHandTipPopWindow.getInstance().dismiss(); // goes with the button
        if (TeacherRaseHandPopWindowUtil.getInstance().isShowing()) TeacherRaseHandPopWindowUtil.getInstance().notifyList();
        titleBarView.txt_class_begin.setVisibility(TKUserUtil.mySelf_isTeacher() ? View.VISIBLE : View.GONE);
        // the teacher's controls (files, tools, control, the groups' go big class, assemble and dismiss) are not a student's, nor a playback viewer's
        if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isPlayback()) for (View v : new View[]{titleBarView.cb_file_person_media_list, ClassRoomTitleBarView.cb_tool_case,
                ClassRoomTitleBarView.cb_control, titleBarView.txt_go_big_class, titleBarView.txt_list, titleBarView.txt_disband}) v.setVisibility(View.GONE);
        showVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatManager.getInstance().setListener(this);
        refresh();
    }

    @Override
    public void onRoomJoin() {
        super.onRoomJoin();
        connectionLost = false;
        tkBaseRootHolder.re_loading.setVisibility(View.GONE);
        refresh();
    }

    @Override
    public void onRoomLeave() {
        super.onRoomLeave();
        RaseHandTipPopWindow.getInstance().dismiss(); // the hand's pop-ups go with the screen
        TeacherRaseHandPopWindowUtil.getInstance().dismiss();
        finish();
        RoomClient.getInstance().leftRoomComplete();
    }

    @Override
    public void onConnectionLost() {
        connectionLost = true;
        super.onConnectionLost();
        refresh();
    }

    @Override
    public void onInfo(int infoType, String infoMsg) {
        super.onInfo(infoType, infoMsg);
        refresh();
    }

    private boolean memberListShowing() {
        return memberListPopupWindowUtils != null && memberListPopupWindowUtils.isShowing();
    }

    /** A user came: the open member list shows the user online. */
    @Override
    public void onUserJoined(RoomUser user, boolean inList) {
        super.onUserJoined(user, inList);
        if (memberListShowing()) memberListPopupWindowUtils.updateMemberList(user, true);
        refresh();
    }

    /** A user left: the open member list shows the user offline, or no more. */
    @Override
    public void onUserLeft(RoomUser user) {
        super.onUserLeft(user);
        if (memberListShowing()) memberListPopupWindowUtils.updateMemberList(user, false);
        refresh();
    }

    @Override
    public void onUserPropertyChanged(RoomUser user, Map<String, Object> changed, String fromId) {
        super.onUserPropertyChanged(user, changed, fromId);
        if (memberListShowing()) memberListPopupWindowUtils.notifyMemberListAdapter();
        refresh();
    }

    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID) {
        super.onRemotePubMsg(id, name, ts, data, inList, fromID);
        if ("ClassBegin".equals(name)) {
            classBeginTs = seconds(ts);
            acceptSignalingClassBegin(true);
            countClassTime(true);
        }
        if ("switchLayout".equals(name) && !TKUserUtil.mySelf_isTeacher() && data != null) {
            try {
                switchLayout(signalData(data).optInt("nowLayout", 1));
            } catch (JSONException ignored) {
            }
        }
        refresh();
    }

    /** A signal's data (a map, or its JSON text) as JSON. */
    protected static JSONObject signalData(Object data) throws JSONException {
        return data instanceof Map ? new JSONObject((Map<?, ?>) data) : new JSONObject(data.toString());
    }

    @Override
    public void onRemoteDelMsg(String id, String name, boolean inList, long ts, String fromID) {
        super.onRemoteDelMsg(id, name, inList, ts, fromID);
        if ("ClassBegin".equals(name)) {
            acceptSignalingClassBegin(false);
            countClassTime(false);
            RoomClient.getInstance().onClassDismiss();
            if (!inList && !TKUserUtil.mySelf_isTeacher() && RoomControler.haveTimeQuitClassroomAfterClass()) showClassOver(ts);
        }
        refresh();
    }

    /** An audio file shared in the room (or no longer): its panel shows its name and, to the teacher, play and seek. */
    @Override
    public void onShareMediaState(String peerId, int state, Map<String, Object> attrs) {
        super.onShareMediaState(peerId, state, attrs);
        RoomSession.isPublishMp3 = state == 1 && Tools.isTure(attrs.get("audio"));
        mp3ControlView.setVisibility(RoomSession.isPublishMp3 ? View.VISIBLE : View.GONE);
        if (RoomSession.isPublishMp3) mp3ControlView.onShareMediaState(peerId, state, attrs, false);
    }

    /**
     * The class is over in a room whose students leave after class: the room is left and the end-of-class screen shows
     * how long the class lasted (or the room's class-over page, told who the user was).
     */
    private void showClassOver(long endTs) {
        long seconds = Math.max(0, seconds(endTs) - classBeginTs);
        Intent intent = new Intent(this, TKEndClassActivity.class);
        intent.putExtra("roomTime", String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        if (TKRoomManager.getInstance().getRoomProperties() != null) {
            intent.putExtra("roomjson", TKRoomManager.getInstance().getRoomProperties().toString());
        }
        beforeLeaveRole = TKUserUtil.mySelf().getRole();
        if (!TextUtils.isEmpty(RoomInfo.getInstance().getClassOverUrl())) {
            intent.putExtra("classOverUrl", RoomInfo.getInstance().getClassOverUrl() + "&userid=" + TKUserUtil.mySelf().getPeerId() + "&role=" + beforeLeaveRole);
        }
        startActivity(intent);
        TKRoomManager.getInstance().leaveRoom();
    }

    /** A signal's time in seconds (a signal without one happened now). */
    private static long seconds(long ts) {
        return ts <= 0 ? System.currentTimeMillis() / 1000 : ts > 100_000_000_000L ? ts / 1000 : ts;
    }

    /** The one the chat goes to (chosen in SelectChatUserDialog): everyone, or one user privately. */
    private void showChatUser() {
        boolean toAll = ChatManager.getInstance().isToAll();
        ChatManager.getInstance().setIsPrivateChat(!toAll);
        chatTo.setText(toAll ? getString(R.string.tk_room_chat_to_all) : getString(R.string.tk_room_chat_to, ChatManager.getInstance().getChatUser().getNickName()));
    }

    @Override
    public void onGetMsgSuccess() {
        if (chatAdapter != null) chatAdapter.notifyDataSetChanged();
    }

    /** One's own private message: shown in the list at once (the room sends it only to the other). */
    @Override
    public void onPrivateChat(ChatData chatData) {
        RoomSession.chatList.add(chatData);
        ChatManager.getInstance().setChatListResult();
    }

    // ------------------------------------------------ the page bar: the page's notes, the board's screenshot

    /** The notes of the page now shown came (the teacher's): the page bar offers them if there are any. */
    @Override
    public void changePPtRemark(String remark) {
        remarkText.setText(remark);
        if (pagesViewTemp != null) pagesViewTemp.setVisiblityremark(!remark.isEmpty());
        if (remark.isEmpty()) hideRemark();
    }

    @Override
    public void showRemark() {
        remarkText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRemark() {
        remarkText.setVisibility(View.GONE);
    }

    /** The page bar's screenshot button saves the board as a picture (the board's size, not the button's). */
    @Override
    public void onCourseScreenshots(View v) {
        onSaveWhiteBord(getWhiteBoardView());
    }

    @Override
    public void onCourseScreenshotsFinish(File file) {
        TKToast.showToast(this, getString(R.string.save_picture_ok));
    }

    // ------------------------------------------------ the teacher's all-users menu

    /** Gives a trophy to every student on stage. */
    @Override
    public void sendAllGift() {
        Map<String, RoomUser> users = new HashMap<>();
        for (RoomUser u : RoomSession.memberList) {
            if (u.getRole() == 2 && u.getPublishState() > RoomUser.PUBLISH_STATE_NONE) users.put(u.getPeerId(), u);
        }
        if (!users.isEmpty()) RoomOperation.getInstance().sendGift(users, null, this);
    }

    /** Puts every video tile back in its place. */
    @Override
    public void recoveryAll() {
        showVideos();
    }

    // ------------------------------------------------ the teacher's tools for one user (the member list's)

    /** A reward for the users: mode 0 the room's one trophy, mode 1 the one the teacher picks from the room's trophies. */
    @Override
    public void onSendGift(int mode, com.zalnotra.entity.Trophy trophy, HashMap<String, RoomUser> users, boolean isAll) {
        if (mode == 0) {
            sendTrophy(trophy, users);
            return;
        }
        java.util.List<com.zalnotra.entity.Trophy> trophies = RoomInfo.getInstance().getTrophyList();
        String[] names = new String[trophies.size()];
        for (int i = 0; i < names.length; i++) names[i] = trophies.get(i).getTrophyname();
        new android.app.AlertDialog.Builder(this).setItems(names, (d, i) -> sendTrophy(trophies.get(i), users)).setOnCancelListener(d -> {
            // closed without a pick: the member list, which counted before the pick, shows the count it saw again
            for (RoomUser u : users.values()) {
                Long seen = RoomSession.getInstance().getStudentTrophy().remove(u.getPeerId());
                if (seen != null) u.getProperties().put("giftnumber", seen);
            }
            if (memberListShowing()) memberListPopupWindowUtils.notifyMemberListAdapter();
        }).show();
    }

    /** Gives the users the trophy (its name, image, sound and effect go with it, as the answer tool sends them). */
    private void sendTrophy(com.zalnotra.entity.Trophy trophy, Map<String, RoomUser> users) {
        Map<String, Object> info = new HashMap<>();
        info.put("trophyname", trophy.getTrophyname());
        info.put("trophyimg", trophy.getTrophyimg());
        info.put("trophyvoice", trophy.getTrophyvoice());
        info.put("trophyeffect", trophy.getTrophyeffect());
        RoomOperation.getInstance().sendGift(users, info, this);
    }

    /** A tapped tile opens the tools for its user beside it (the teacher's for any user, a user's for the own tile). */
    protected void showVideoTools(BaseVideoItem item) {
        if (item.peerid.isEmpty() || !TKUserUtil.mySelf_isTeacher() && !TKUserUtil.isMyself(item.peerid)) return;
        int[] at = new int[2];
        item.parent.getLocationInWindow(at);
        com.zalnotra.ui.dialog.TkVideoToolsDialogFragment tools = new com.zalnotra.ui.dialog.TkVideoToolsDialogFragment();
        tools.setOnCallbackListener(this);
        tools.showDialog(getSupportFragmentManager(), tools.setBundle(item.videoState, mLayoutState, at[0] + item.parent.getWidth(), at[1],
                item.parent.getHeight(), android.view.Gravity.LEFT | android.view.Gravity.TOP, item.peerid, "only"), "TkVideoToolsDialogFragment");
    }

    @Override
    public void onAudioClick() {
        refresh();
    }

    /** The tiles here keep no moved or enlarged state: putting one or all back, another camera, a zoom lay them out anew. */
    @Override
    public void onFuweClick() {
        showVideos();
    }

    @Override
    public void onAllFuweClick() {
        showVideos();
    }

    @Override
    public void onVideoChange(String peerId) {
        showVideos();
    }

    @Override
    public void onVideoZoomChange(String peerId) {
        showVideos();
    }

    // ------------------------------------------------ what BaseClassRoomActivity leaves to the screen

    @Override
    public void onClickMemberList(boolean isChecked) {
        titleBarView.cb_member_list.setEnabled(true);
        if (!isChecked) return;
        if (memberListPopupWindowUtils == null) { // opened by the title bar's member button; closing it unchecks the button
            memberListPopupWindowUtils = new com.zalnotra.viewutils.MemberListPopupWindowUtils(this, false, this);
            memberListPopupWindowUtils.setPopupWindowClick(() -> titleBarView.cb_member_list.setChecked(false));
        }
        memberListPopupWindowUtils.showMemberListPopupWindow(view, titleBarView.cb_member_list, com.talmeno.tools.ScreenScale.getScaleValueByWidth(390), 0);
    }

    @Override
    public void onClickFileList() {
        titleBarView.cb_file_person_media_list.setEnabled(true);
        // the list unchecks the button when it closes (back, a tap outside), so one tap opens it again
        com.zalnotra.ui.dialog.CourseDialog.getInstance().setPopupWindowClick(new com.zalnotra.ui.dialog.CourseDialog.PopupWindowClick() {
            @Override
            public void choose_photo() {
            }

            @Override
            public void take_photo() {
            }

            @Override
            public void chooseFile() {
            }

            @Override
            public void close_window() {
                titleBarView.cb_file_person_media_list.setChecked(false);
            }
        });
    }

    @Override
    public void onClickToolCase(boolean isChecked) {
    }

    @Override
    public void onClickSpeedMode(boolean isChecked) {
    }

    @Override
    public void onClickUploadFile(boolean isChecked) {
    }

    @Override
    public void onClickSetting(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) return;
        // the pop-up unchecks the button when it closes (a list opened from it closes it too)
        com.zalnotra.setting.SettingPopupWindow.getInstance().setOnDisMissListener(new com.zalnotra.setting.SettingPopupWindow.OnDisMissListener() {
            @Override
            public void onDisMiss() {
                buttonView.setChecked(false);
            }

            @Override
            public void openMyVideo(boolean isEnable) {
            }
        });
        com.zalnotra.setting.SettingPopupWindow.getInstance().showPopupWindow(this, view, buttonView, titleBarView.re_top_right, false);
    }

    @Override
    public void onClickNotice() {
    }

    @Override
    public void onClickStartClass() {
    }

    @Override
    public void onClickExitActivity() {
    }

    /** The settings button is there once the class has begun, or for the teacher. */
    @Override
    public void setSettingBtnUi(CheckBox cbSetting) {
        cbSetting.setVisibility(RoomSession.isClassBegin || TKUserUtil.mySelf_isTeacher() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRemindClassEndDialog() {
        showClassDissMissDialog();
    }

    /** The teacher confirms ending the class: the class-begin signal is deleted for everyone. */
    @Override
    public void showClassDissMissDialog() {
        Tools.showDialog(this, R.string.remind, getString(R.string.tk_room_end_class_confirm), dialog -> {
            try {
                TKRoomManager.getInstance().delMsg("ClassBegin", "ClassBegin", RoomPubMsgToIdUtil.getInstance().getToAll(),
                        new JSONObject().put("recordchat", true).toString());
            } catch (JSONException ignored) {
            }
            dialog.dismiss();
        });
    }

    @Override
    public void showRefreshRoomLoading() {
        tkBaseRootHolder.re_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkCamera() {
        TKToast.showToast(this, getString(R.string.tips_camera));
    }

    @Override
    public void checkMicrophone() {
        TKToast.showToast(this, getString(R.string.tk_room_mic_needed));
    }

    /** Tells the room which device the user lacks (the teacher's list shows it). */
    @Override
    public void setChangeUerPropertyAudio(String deviceErrMsg) {
        TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf_peerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "audioErr", deviceErrMsg);
    }

    @Override
    public void setChangeUerPropertyVideo(String deviceErrMsg) {
        TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf_peerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "videoErr", deviceErrMsg);
    }

    /** The windows floating over the whiteboard (the collaborative editor) give way to a shared screen. */
    @Override
    public void setPopupWindowVisibilityWithShareScreen(int visibility) {
        ToolCaseMgr.getInstance().syncEditView.setVisibility(visibility);
    }

    @Override
    public void sendDismissPopRemoteMsgWithShareScreen() {
    }

    @Override
    public void hidePopupWindow(boolean isAll) {
        if (allActionPopupView != null) allActionPopupView.dismiss();
    }
}
