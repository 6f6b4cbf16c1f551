/*
 * Builds and drives a popup that lists the room's members and, for one selected member, shows a
 * side panel of controls: moving the member on or off the stage, camera, upload permission,
 * screen-share permission, chat blacklist, removal from the room, and adding or removing trophies.
 * The adapter is bound once to memberList, and every refresh clears and refills that same list
 * from RoomSession.memberList plus bound users who are not online. showMemberListPopupWindow must
 * run first because it inflates and looks up every view. Several other public methods therefore
 * check their view for null and return early. Picking a row reaches clickListener, which calls
 * initStudentMessage to rebind every panel button to that member. Each button handler sends a
 * property or publish-state change and then redraws its button through the matching *Operation
 * method.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.talmeno.tools.ScreenScale;
import com.talmeno.tools.VersionJudgeUtil;
import com.zalnotra.R;
import com.zalnotra.adapter.BlackListAdapter;
import com.zalnotra.adapter.MemberListAdapter;
import com.zalnotra.interfaces.OnMultiClickListener;
import com.zalnotra.interfaces.OnVideoClickCallbackListener;
import com.zalnotra.TkStatisticsManager;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.SoftKeyBoardListener;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.BlackListUtil;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.MaxVideoUtil;
import com.zalnotra.utils.MemberRaiseHandutil;
import com.zalnotra.utils.SharePreferenceUtil;
import com.zalnotra.utils.StartGroupingDataUtil;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.weplayer.util.TkEduGifManager;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the popup's tabs, search and close controls, and as the adapter's
 * more-click listener, so one instance owns both the list and the per-member panel.
 */
public class MemberListPopupWindowUtils implements View.OnClickListener, MemberListAdapter.MoreClickListener {
    /**
     * Written by the touch interceptor on each touch the popup sees: true when the event falls
     * inside the cb_view passed to the first show, false otherwise.
     */
    boolean isInView = true;
    /**
     * Inflated once on the first show and kept, so later shows reuse the same views and their
     * listeners.
     */
    View contentView = null;
    private TextView tv_popup_title, tv_black_list,tv_view;
    private PopupWindow popupWindowMemberList, munber_input_popup;
    private Activity activity;
    private MemberListAdapter memberListAdapter;
    private ListView lv_student_name_data;
    private LinearLayout memberListView;
    private TextView memberTvStudentStepDown, memberTvStudentName, tvAddGiftNumber, tvDelGiftNumber, memberTvStudentEquipment, memberTvStudentCloseVideo, memberTvStudentUpFile, memberTvStudentSpeak, memberTvStudentBlacList, memberTvStudentOutRoom, memberTvStudentShare, memberListSearchTv, memberListCancelTv;
    private EditText memberListSearchEt;
    private RecyclerView memberBlackListRv;
    private BlackListAdapter blackListAdapter;
    private View memberListViewView,viewLineDelgif,viewLineAddgif,viewLineSpeak,viewLineShare,viewLineUpFile, viewLineBlackList, viewLineStepDown, viewLineVideo;
    private Drawable drawable_2;
    /**
     * The one list instance handed to the adapter. Refreshes clear and refill it in place rather
     * than replacing it, so the adapter's reference stays valid.
     */
    private ArrayList<RoomUser> memberList = new ArrayList<>();
    private CloseMemberListWindow popup_click;
    private ConstraintLayout memberListLv, memberListNone,memberListSearchCl;
    /**
     * Drives the repeating trophy add and remove while a button is held. The runnables below are
     * posted here and removed on touch-up or cancel.
     */
    private Handler giftHandler = new Handler();
    private Runnable addGiftRunnable;
    private Runnable delGiftRunnable;
    /**
     * Reused buffer for search results. It is cleared on each search, and after a search the
     * adapter's userList points at this same object.
     */
    private ArrayList<RoomUser> arrayList;
    private OnVideoClickCallbackListener onCallbackListener;
    /**
     * Full screen height, read on the first show and used as the popup height.
     */
    private int layoutHeight = 0;
    private RelativeLayout parentView;
    /**
     * Stays null until a bound-user list has been loaded. getMemberList treats null or empty as
     * "not loaded yet" and fetches again.
     */
    private ArrayList<RoomUser> bindMemberList;
    /**
     * Bound users whose peer id was not in RoomSession.memberList when the bound list was built or
     * updated. They are appended after the online members so they appear at the end of the list.
     */
    private ArrayList<RoomUser> notOnlineMemberList = new ArrayList<>();

    /**
     * Only the adapter is created here, with this as its more-click listener. No views exist until
     * the first showMemberListPopupWindow call.
     */
    public MemberListPopupWindowUtils(Activity activity, boolean isOnceShowAssistant,OnVideoClickCallbackListener onCallbackListener) {
        this.activity = activity;
        this.memberList.clear();
        this.onCallbackListener = onCallbackListener;
        memberListAdapter = new MemberListAdapter(activity, memberList, this, isOnceShowAssistant);
    }

    /**
     * Sets panel and tab visibility from the room settings. With the IM list enabled, room type 0
     * hides search, speak and blacklist, while other types show search and blacklist and hide
     * speak. Without the IM list, the speak row (in a OneToOneActivity) or the blacklist row
     * (elsewhere) is shown greyed and disabled, and the blacklist tab is hidden.
     * initStudentMessage first makes every row visible and then calls this, so these hiding rules
     * win over that reset.
     */
    private void setShow(){
        if (RoomControler.isShowImList()) {
            tv_black_list.setVisibility(View.VISIBLE);
            tv_view.setVisibility(View.VISIBLE);
            if (RoomInfo.getInstance().getRoomType() == 0){
                memberListSearchCl.setVisibility(View.GONE);
                memberTvStudentSpeak.setVisibility(View.GONE);
                memberTvStudentBlacList.setVisibility(View.GONE);
                viewLineBlackList.setVisibility(View.GONE);
                tv_black_list.setVisibility(View.GONE);
                tv_view.setVisibility(View.GONE);
            }else {
                memberListSearchCl.setVisibility(View.VISIBLE);
                memberTvStudentSpeak.setVisibility(View.GONE);
                memberTvStudentBlacList.setVisibility(View.VISIBLE);
                viewLineBlackList.setVisibility(View.VISIBLE);
            }
            memberTvStudentStepDown.setVisibility(View.VISIBLE);
            viewLineStepDown.setVisibility(View.VISIBLE);
            memberTvStudentShare.setVisibility(View.VISIBLE);
            viewLineShare.setVisibility(View.VISIBLE);
            memberTvStudentUpFile.setVisibility(View.VISIBLE);
            viewLineUpFile.setVisibility(View.VISIBLE);
            memberTvStudentCloseVideo.setVisibility(View.VISIBLE);
            viewLineVideo.setVisibility(View.VISIBLE);
        }else {
            // This local Drawable shadows the drawable_2 field. Bounds are set to its intrinsic
            // minimum size because setCompoundDrawables draws a drawable only within its bounds.
            Drawable drawable_2 = activity.getResources().getDrawable(R.drawable.tk_button_speak_black_disable);
            drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(), drawable_2.getMinimumHeight());
            if (activity != null && activity instanceof OneToOneActivity){
                memberTvStudentSpeak.setCompoundDrawables(drawable_2, null, null, null);
                memberTvStudentSpeak.setCompoundDrawablePadding(10);
                memberTvStudentSpeak.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                memberTvStudentSpeak.setText(activity.getResources().getString(R.string.forbidden_words));
                memberTvStudentSpeak.setEnabled(false);
                memberTvStudentBlacList.setVisibility(View.GONE);
            }else {
                memberTvStudentSpeak.setVisibility(View.GONE);
                memberTvStudentBlacList.setCompoundDrawables(drawable_2, null, null, null);
                memberTvStudentBlacList.setCompoundDrawablePadding(10);
                memberTvStudentBlacList.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                memberTvStudentBlacList.setText(activity.getResources().getString(R.string.popup_student_name_title_forbidden_speak));
                memberTvStudentBlacList.setEnabled(false);
            }
            viewLineBlackList.setVisibility(View.GONE);
            tv_black_list.setVisibility(View.GONE);
            tv_view.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the user count, then labels the blacklist tab with BlackListUtil's size plus off.
     * The blacklist handler passes +1 when adding and -1 when removing, so the label shows the
     * count after the change it is sending. Example: 3 stored entries with off = 1 gives "（4）".
     * The tab is forced visible here, so callers that need it hidden must call setShow afterwards,
     * as the first show does.
     */
    public void setTiteNumber(int off/*负数或者正数*/) {
        setUserListNumber();
        if (tv_black_list != null && tv_view != null) {
            RoomControler.isShowImList();
            tv_black_list.setVisibility(View.VISIBLE);
            tv_view.setVisibility(View.VISIBLE);
            int size = BlackListUtil.getBlackListSize();
            size += off;
            tv_black_list.setText(activity.getString(R.string.black_list) + "（" + size + "）");
        }
    }

    //显示用户列表
    public void showMemberListPopupWindow(View viewTop, final View cb_view, int PopupWindowWidth, int PopupWindowHeightTop) {
        // Second and later calls take this branch: the existing window is re-shown anchored
        // bottom-right with the adapter reset to memberList. The first build below anchors it
        // top-right instead.
        if (popupWindowMemberList != null) {
            popupWindowMemberList.setFocusable(true);
            memberListAdapter.setUserList(memberList);
            memberListAdapter.notifyDataSetChanged();
            popupWindowMemberList.showAtLocation(viewTop, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        } else {
            //获取屏幕高度
            layoutHeight = ScreenScale.getScreenHeight();
            // The layout is inflated without a parent because its size comes from the PopupWindow.
            // scaleView then rescales it for the current screen.
            contentView = LayoutInflater.from(activity).inflate(R.layout.tk_layout_member_list_popupwindow, null);
            ScreenScale.scaleView(contentView, "MemberListAdapter");
            tv_popup_title = contentView.findViewById(R.id.tv_popup_title);
            tv_black_list = contentView.findViewById(R.id.tv_black_list);
            tv_view = contentView.findViewById(R.id.tv_view);
            memberBlackListRv = contentView.findViewById(R.id.member_black_list_rv);
            lv_student_name_data = contentView.findViewById(R.id.lv_student_name_data);
            memberListView = contentView.findViewById(R.id.member_list_view);
            parentView = contentView.findViewById(R.id.parent_view);
            memberListViewView = contentView.findViewById(R.id.member_list_view_view);
            memberListSearchTv = contentView.findViewById(R.id.member_list_search_tv);
            memberListCancelTv = contentView.findViewById(R.id.member_list_cancel_tv);
            memberListSearchEt = contentView.findViewById(R.id.member_list_search_et);
            memberListSearchCl = contentView.findViewById(R.id.member_list_search_cl);
            memberListNone = contentView.findViewById(R.id.member_list_none);

            memberTvStudentName = contentView.findViewById(R.id.member_tv_student_name);
            memberTvStudentEquipment = contentView.findViewById(R.id.member_tv_student_equipment);

            memberTvStudentStepDown = contentView.findViewById(R.id.tv_student_step_down);
            memberTvStudentCloseVideo = contentView.findViewById(R.id.tv_student_close_video);
            memberTvStudentUpFile = contentView.findViewById(R.id.tv_student_up_file);
            memberTvStudentShare = contentView.findViewById(R.id.tv_student_share);
            memberTvStudentSpeak = contentView.findViewById(R.id.tv_student_speak);
            memberTvStudentBlacList = contentView.findViewById(R.id.tv_student_blaclist);
            memberTvStudentOutRoom = contentView.findViewById(R.id.tv_student_out_room);
            tvAddGiftNumber = contentView.findViewById(R.id.tvAddGiftNumber);
            tvDelGiftNumber = contentView.findViewById(R.id.tvDelGiftNumber);

            viewLineShare = contentView.findViewById(R.id.view_line_share);
            viewLineBlackList = contentView.findViewById(R.id.view_line_black_list);
            viewLineSpeak = contentView.findViewById(R.id.view_line_speak);
            viewLineDelgif = contentView.findViewById(R.id.view_line_delgif);
            viewLineAddgif = contentView.findViewById(R.id.view_line_addgif);
            viewLineUpFile = contentView.findViewById(R.id.view_line_up_file);
            viewLineStepDown = contentView.findViewById(R.id.view_line_step_down);
            viewLineVideo = contentView.findViewById(R.id.view_line_video);
            memberListLv = contentView.findViewById(R.id.member_list_lv);

            View iv_popup_close =  contentView.findViewById(R.id.iv_popup_close);

            iv_popup_close.setOnClickListener(this);
            memberListSearchCl.setVisibility(View.VISIBLE);
            // The count label runs before setShow on purpose. setTiteNumber makes the blacklist
            // tab visible, and setShow may then hide it for this room type.
            setTiteNumber(0);
            setShow();
            // Width comes from the caller and height is the whole screen height measured above.
            popupWindowMemberList = new PopupWindow(PopupWindowWidth, layoutHeight);
            // INPUT_METHOD_NEEDED together with ADJUST_RESIZE lets the search field raise the soft
            // keyboard inside the popup and shrinks the content to fit above it.
            popupWindowMemberList.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindowMemberList.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindowMemberList.setContentView(contentView);

            // The adapter is attached before getMemberList fills memberList, so the notify at the
            // end of that call reaches the ListView.
            lv_student_name_data.setAdapter(memberListAdapter);
            getMemberList();

            popupWindowMemberList.setBackgroundDrawable(new BitmapDrawable());//点击空白处时，隐藏掉pop窗口
            popupWindowMemberList.setFocusable(false);
            popupWindowMemberList.setOutsideTouchable(true);
            // Tapping the dimmed overlay closes only the per-member panel and leaves the list
            // open.
            memberListViewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    memberListViewView.setVisibility(View.GONE);
                    memberListView.setVisibility(View.GONE);
                }
            });
            // Every dismissal, whether from an outside tap or from dismiss(), reports to the
            // registered CloseMemberListWindow.
            popupWindowMemberList.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popup_click != null) {
                        popup_click.close_member_list_window();
                    }
                }
            });
            // Returning false lets the window handle the touch as usual. The interceptor only
            // records whether it landed on cb_view.
            popupWindowMemberList.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (Tools.isInView(event, cb_view)) {
                        isInView = true;
                    } else {
                        isInView = false;
                    }
                    return false;
                }
            });

            popupWindowMemberList.setAnimationStyle(R.style.three_popup_animation);
            popupWindowMemberList.setFocusable(true);
            // Focus is enabled just before showing so the search EditText can take input. The
            // earlier false only applies while the window is being configured.
            popupWindowMemberList.showAtLocation(viewTop,
                    Gravity.TOP | Gravity.RIGHT, 0, 0);
            // These listeners are attached once during the first build. The views are kept, so
            // later shows do not need them again.
            memberListSearchTv.setOnClickListener(this);
            memberListCancelTv.setOnClickListener(this);
            tv_popup_title.setOnClickListener(this);
            tv_black_list.setOnClickListener(this);
        }
    }

    /**
     * Replaces the whole list with a page of users. The title count is computed from memberList
     * before the replacement. The adapter check guards against calls made before construction
     * finished.
     */
    public void bigRoomUserList(ArrayList<RoomUser> userList) {
        setUserListNumber();
        memberList.clear();
        memberList.addAll(userList);
        if (memberListAdapter != null) {
            memberListAdapter.setUserList(memberList);
            memberListAdapter.notifyDataSetChanged();
        }
    }

    // 大班课 加载用户
    public void setBigRoomuserList(ArrayList<RoomUser> userList) {
        // Merges a page into the current list by peer id. Each incoming user whose id matches an
        // existing entry is collected, removed from the incoming list, and also passed to
        // memberList.removeAll, which drops any elements equals() matches. What remains of the
        // incoming list is then appended. Example: memberList [A, B] and incoming [B', C] with B'
        // sharing B's id give noUserLiet [B'] and incoming [C], so C is appended. The caller's
        // list is modified. An incoming user that matches several entries is collected more than
        // once, which removeAll tolerates.
        ArrayList<RoomUser> noUserLiet = new ArrayList<>();
        for (int u = 0; u < userList.size(); u++) {
            for (int l = 0; l < memberList.size(); l++) {
                if (userList.get(u).getPeerId().equals(memberList.get(l).getPeerId())) {
                    noUserLiet.add(userList.get(u));
                }
            }
        }
        userList.removeAll(noUserLiet);
        memberList.removeAll(noUserLiet);
        memberList.addAll(userList);
        memberListAdapter.setUserList(memberList);
        memberListAdapter.notifyDataSetChanged();
        setUserListNumber();
    }

    /**
     * The count is memberList's size, so it includes appended bound users who are offline. The
     * full-width brackets match the blacklist tab label.
     */
    private void setUserListNumber() {
        if (tv_popup_title != null && activity != null) {
            tv_popup_title.setText(activity.getString(R.string.userlist) + "（" + memberList.size() + "）");
        }
    }

    //初始化学生信息
    private void initStudentMessage(final RoomUser roomUser) {
        // VersionJudgeUtil.versionTip with "3" gates upload and share. When it returns false, a
        // toast is shown and both are disabled. Otherwise both are disabled only for a member
        // holding totalauthority. The enabled flags are set only here; the *Operation methods
        // change only looks and labels.
        if (!VersionJudgeUtil.versionTip(roomUser, "3")) {
            TKToast.showToast(activity, R.string.old_version_more_tip,1);
            memberTvStudentUpFile.setEnabled(false);
            memberTvStudentShare.setEnabled(false);
        } else {
            if (getSpeakerAndRoomControler(roomUser)) {
                memberTvStudentUpFile.setEnabled(false);
                memberTvStudentShare.setEnabled(false);
            } else {
                memberTvStudentUpFile.setEnabled(true);
                memberTvStudentShare.setEnabled(true);
            }
        }
        memberTvStudentName.setText(roomUser.getNickName());
        // The device label is updated only when the property exists and is non-null. The panel
        // views are shared by every member opened.
        if (roomUser.getProperties().containsKey("devicetype") && roomUser.getProperties().get("devicetype") != null) {
            memberTvStudentEquipment.setText((String) roomUser.getProperties().get("devicetype"));
        }

        // Trophy buttons are redrawn for this member before the listeners are rebound. Each
        // setOnClickListener and setOnTouchListener below replaces the previous member's handler.
        initDelGiftView(roomUser);
        initAddGiftView(roomUser);
        // Checks run in order and each one can end the click: class not begun; too many videos
        // when the member is not publishing (state below 1); role 1 while assistant audio and
        // video are hidden; and a non-publishing member reported in the background.
        memberTvStudentStepDown.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!RoomSession.isClassBegin) {
                    return;
                }
                /** 点击上下讲台 */
                AliYunBuryingPoint.BuryingPointEvent("android_tool_026");
                RoomSession.getInstance().getUserPublishStateList();
                if (MaxVideoUtil.isAchieveMaxVideo(roomUser) && roomUser.getPublishState() < 1) {
                    TKToast.showToast(activity, R.string.member_overload,Toast.LENGTH_SHORT);
                    return;
                }

                if (roomUser.getRole() == 1) {
                    if (!RoomControler.isShowAssistantAV()) {
                        return;
                    }
                }

                if (roomUser.getPublishState() == 0 && roomUser.getProperties().containsKey("isInBackGround") && Tools.isTure(roomUser.getProperties().get("isInBackGround"))) {
                    TKToast.showToast(activity, roomUser.getNickName() + activity.getResources().getString(R.string.select_back_hint),Toast.LENGTH_LONG);
                    return;
                }

                // A publishing member (state 1 or higher) is sent to state 0, loses candraw if
                // role 2, and has raisehand cleared. Otherwise the member is sent to state 3, or
                // to state 1 when tk_disablevideo is true, the room is audio-only, or the
                // teacher-closed-camera setting is on. Example: none of those set gives 3.
                if (roomUser.getPublishState() >= 1) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 0);
                    TkStatisticsManager.getInstance().onEventUserListClick("click_video_updownfloor", "下台");
                    if (roomUser.getRole() == 2) {
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", false);
                    }
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                } else {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), !Tools.isTure(roomUser.getProperties().get("tk_disablevideo")) && !RoomSession.isOnliyAudioRoom && !RoomControler.isTeaClosecamera() ? 3 : 1);
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                    TkStatisticsManager.getInstance().onEventUserListClick("click_video_updownfloor", "上台");
                }

                // Both redraws pass false, which renders the opposite of the member's current
                // publish state. The local roomUser still holds the state from before this click,
                // so the buttons show what the click has just requested.
                stepDownOperation(roomUser, false);
                videoOperation(roomUser, false);
            }
        });


        // Camera toggle. Audio-only rooms ignore it, and the max-video check blocks only members
        // not yet publishing.
        memberTvStudentCloseVideo.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (RoomSession.isOnliyAudioRoom) {
                    return;
                }
                /** 点击控制终端摄像头 */
                AliYunBuryingPoint.BuryingPointEvent("android_tool_028");
                RoomSession.getInstance().getUserPublishStateList();
                if (MaxVideoUtil.isAchieveMaxVideo(roomUser) && roomUser.getPublishState() < 1) {
                    TKToast.showToast(activity, R.string.member_overload,Toast.LENGTH_SHORT);
                    return;
                }

                // A member without a video device gets a one-time toast and no state change.
                if (roomUser != null && !roomUser.isHasVideo()) {
                    TKToast.customToastOnce(activity, activity.getString(R.string.tk_device_have_no_permissions));
                    return;
                }

                // When videoError contains "&", only the text after its last underscore is kept.
                // Example: "a_b&c_d" splits into [a, b&c, d] and yields "d". Any non-empty result
                // shows the device-problem toast and stops the toggle.
                if (roomUser != null && roomUser.getProperties().containsKey("videoError") && roomUser.getProperties().get("videoError") != null) {
                    // 显示视频设备异常的toast
                    String errInfo = (String) roomUser.getProperties().get("videoError");
                    if (StringUtils.isNotEmpty(errInfo)) {
                        if (errInfo.contains("&")) {
                            errInfo = errInfo.split("_")[errInfo.split("_").length - 1];
                        }
                    } else {
                        errInfo = "";
                    }
                    if (StringUtils.isNotEmpty(errInfo)) {
                        TKToast.showDeviceProblemToastAudio(activity, errInfo);
                        return;
                    }
                }

                // The publish state picks the action: 0 or 4 asks openVideoPush for 2, 1 asks for
                // 3, 2 is sent to 4, and 3 is sent to 1. The two opening cases return early
                // because openVideoPush redraws the buttons itself.
                if (roomUser.getPublishState() == 0 || roomUser.getPublishState() == 4) {   //打开摄像头
                    openVideoPush(roomUser, 2);
                    return;
                }
                if (roomUser.getPublishState() == 1) {
                    openVideoPush(roomUser, 3);
                    return;
                }
                if (roomUser.getPublishState() == 2) { //关闭视频
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                    TkStatisticsManager.getInstance().onEventUserListClick("click_video_camera_authorizatio", "关闭摄像头");
                }

                if (roomUser.getPublishState() == 3) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 1);               //关闭video
                    TkStatisticsManager.getInstance().onEventUserListClick("click_video_camera_authorizatio", "关闭摄像头");
                }
                videoOperation(roomUser, false);
            }
        });


        //控制终端上传文件
        memberTvStudentUpFile.setOnClickListener(view -> {
            /** 点击控制终端上传文件 */
            boolean flag = false;
            // The stored canupload flag is read, and its negation is written back for all. The
            // statistics label names the action being taken: forbid when it was allowed, allow
            // otherwise.
            if (roomUser.getProperties().containsKey("canupload") && Tools.isTure(roomUser.getProperties().get("canupload"))) {
                flag = true;
            }
            TkStatisticsManager.getInstance().onEventUserListClick("click_uploadfile_authorizatio", flag ? "禁止文件上传" : "允许文件上传");
            TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "canupload", !flag);
            upFileOperation(roomUser,false);
        });

        memberTvStudentShare.setOnClickListener(view -> {
            // Members detected as using a mobile browser get a toast instead of a toggle. For the
            // rest, canshare is inverted and broadcast, then the button is redrawn with false so
            // it shows the new state.
            if (VersionJudgeUtil.isMobileBrowser(roomUser)) {
                TKToast.showToast(activity, activity.getString(R.string.tk_mobile_browser_unavailable));
            } else {
                /** 点击控制终端屏幕分享 */
                boolean isShare = roomUser.getProperties().containsKey("canshare")
                        && Tools.isTure(roomUser.getProperties().get("canshare"));
                AliYunBuryingPoint.BuryingPointEvent("android_tool_009");
                TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "canshare", !isShare);
                desktopShareOperation(roomUser,false);
            }
        });
        //黑名单
        memberTvStudentBlacList.setOnClickListener(view -> {
            /** 点击控制终端黑名单列表 */
            boolean blacklist = false;
            // blacklist holds the member's current inblacklist flag, and the new value sent is its
            // negation. The nickname goes with it so the receiving side can label the entry.
            if (roomUser.getProperties().containsKey("inblacklist") && Tools.isTure(roomUser.getProperties().get("inblacklist"))) {
                blacklist = true;
            }
            HashMap<String, Object> tkObject = new HashMap<>();
            //添加黑名单userproperty
            if (!blacklist) {
                //添加黑名单提示
                TKToast.customToast(activity, activity.getResources().getString(R.string.add_black_list_toast));
            }
            // "yes" is stored when the member was blacklisted, which is the removal case, and "no"
            // when adding.
            SharePreferenceUtil.putString(activity, "selfIsOrNotChat", blacklist ? "yes" : "no");
            setTiteNumber(blacklist?-1:1);
            TkStatisticsManager.getInstance().onEventUserListClick("click_sendmsg_authorizatio", blacklist ? "移除黑名单" : "加入黑名单");
            tkObject.put("nickname", roomUser.getNickName());
            tkObject.put("inblacklist", !blacklist);
            // Unlike the other toggles, this change goes to "__allSuperUsers" as a map of
            // properties rather than to everyone as a single key.
            TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), "__allSuperUsers", tkObject);
            blackListOperation(roomUser, !blacklist);
        });
        // Removal only goes ahead after the confirmation dialog. On confirm the member is evicted
        // with code 1 and the panel is closed.
        memberTvStudentOutRoom.setOnClickListener(view -> {
            Tools.showDialog(activity, R.string.remind, activity.getString(R.string.sure_get_out_the_people), new Tools.OnDialogClick() {
                @Override
                public void dialog_ok(Dialog dialog) {
                    /** 点击移除房间 */
                    TKRoomManager.getInstance().evictUser(roomUser.getPeerId(), 1);
                    TkStatisticsManager.getInstance().onEventUserListClick("click_remove_room", "移出房间");
                    dialog.dismiss();
                    memberListView.setVisibility(View.GONE);
                }
            });

        });


        // Touch-down adds one trophy at once and then repeats every second until touch-up or
        // cancel removes the runnable. Returning false on touch-down before class begins means the
        // view gets no further events for that gesture. Returning true otherwise consumes the
        // events, so no click listener is involved.
        tvAddGiftNumber.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!RoomSession.isClassBegin){
                        return false;
                    }
                    startAddGiftCounting(roomUser);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    giftHandler.removeCallbacks(addGiftRunnable);
                    break;
            }
            return true;
        });

        // Same press-and-hold scheme for removing trophies. addOrDelGift also stops the repeat by
        // itself once the count reaches 0.
        tvDelGiftNumber.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!RoomSession.isClassBegin){
                        return false;
                    }
                    startDelGiftCounting(roomUser);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //关闭计时器
                    giftHandler.removeCallbacks(delGiftRunnable);
                    break;
            }
            return true;
        });

        // Role-specific layout. Role 98 loses the media, upload, share and trophy rows and has
        // only the stage button redrawn.
        if (roomUser.getRole() == 98) { //大班课广播
            memberTvStudentShare.setVisibility(View.GONE);
            memberTvStudentCloseVideo.setVisibility(View.GONE);
            memberTvStudentUpFile.setVisibility(View.GONE);
            tvDelGiftNumber.setVisibility(View.GONE);
            tvAddGiftNumber.setVisibility(View.GONE);

            viewLineBlackList.setVisibility(View.GONE);
            viewLineVideo.setVisibility(View.GONE);
            viewLineStepDown.setVisibility(View.GONE);
            viewLineUpFile.setVisibility(View.GONE);
            viewLineSpeak.setVisibility(View.GONE);
            viewLineShare.setVisibility(View.GONE);

            stepDownOperation(roomUser, true);
        } else if (roomUser.getRole() == 6) {     //课堂访客
            memberListSearchCl.setVisibility(View.GONE);
            memberTvStudentSpeak.setVisibility(View.GONE);
            memberTvStudentBlacList.setVisibility(View.GONE);
            tv_black_list.setVisibility(View.GONE);
            tv_view.setVisibility(View.GONE);
            memberTvStudentStepDown.setVisibility(View.GONE);
            tvDelGiftNumber.setVisibility(View.GONE);
            tvAddGiftNumber.setVisibility(View.GONE);
            memberTvStudentShare.setVisibility(View.GONE);
            memberTvStudentCloseVideo.setVisibility(View.GONE);
            memberTvStudentUpFile.setVisibility(View.GONE);
            viewLineBlackList.setVisibility(View.GONE);
            viewLineVideo.setVisibility(View.GONE);
            viewLineStepDown.setVisibility(View.GONE);
            viewLineUpFile.setVisibility(View.GONE);
            viewLineSpeak.setVisibility(View.GONE);
            viewLineShare.setVisibility(View.GONE);
            viewLineDelgif.setVisibility(View.GONE);
            viewLineAddgif.setVisibility(View.GONE);
            // The drawable here is applied without setBounds, unlike the other compound drawables
            // in this class.
            Drawable drawable_2 = activity.getResources().getDrawable(R.drawable.tk_delete_black);
            memberTvStudentOutRoom.setCompoundDrawables(drawable_2, null, null, null);
            memberTvStudentOutRoom.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
            memberTvStudentOutRoom.setEnabled(true);
            memberListSearchCl.setVisibility(View.VISIBLE);
        } else {
            // Ordinary roles: the trophy buttons follow isHideGif, every row is first made
            // visible, and then setShow applies the room-level hiding rules on top.
            tvDelGiftNumber.setVisibility(RoomControler.isHideGif() ? View.GONE : View.VISIBLE);
            tvAddGiftNumber.setVisibility(RoomControler.isHideGif() ? View.GONE : View.VISIBLE);

            memberListSearchCl.setVisibility(View.VISIBLE);
            memberTvStudentSpeak.setVisibility(View.VISIBLE);
            memberTvStudentBlacList.setVisibility(View.VISIBLE);
            tv_black_list.setVisibility(View.VISIBLE);
            tv_view.setVisibility(View.VISIBLE);
            memberTvStudentStepDown.setVisibility(View.VISIBLE);
            memberTvStudentShare.setVisibility(View.VISIBLE);
            memberTvStudentCloseVideo.setVisibility(View.VISIBLE);
            memberTvStudentUpFile.setVisibility(View.VISIBLE);

            viewLineBlackList.setVisibility(View.VISIBLE);
            viewLineVideo.setVisibility(View.VISIBLE);
            viewLineStepDown.setVisibility(View.VISIBLE);
            viewLineUpFile.setVisibility(View.VISIBLE);
            viewLineSpeak.setVisibility(View.VISIBLE);
            viewLineShare.setVisibility(View.VISIBLE);

            setShow();
            // Roles 1, 30 and 31 get the remove button greyed and disabled. Everyone else gets it
            // active.
            if (RoomControler.isHideKickPeople()) {
                memberTvStudentOutRoom.setVisibility(View.GONE);
            } else {
                //移除房间功能
                Drawable drawable_1 = activity.getResources().getDrawable(roomUser.getRole() == 1 || roomUser.getRole() == 30 || roomUser.getRole() == 31 ? R.drawable.tk_button_remove_black_disable : R.drawable.tk_delete_black);
                drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(), drawable_1.getMinimumHeight());
                memberTvStudentOutRoom.setCompoundDrawables(drawable_1, null, null, null);
                memberTvStudentOutRoom.setCompoundDrawablePadding(10);
                memberTvStudentOutRoom.setEnabled(roomUser.getRole() == 1 || roomUser.getRole() == 30 || roomUser.getRole() == 31 ? false : true);
                memberTvStudentOutRoom.setTextColor(activity.getResources().getColor(roomUser.getRole() == 1 || roomUser.getRole() == 30 || roomUser.getRole() == 31 ? R.color.color_4d4a4b4e : R.color.color_4a4b4e));
                memberTvStudentOutRoom.setVisibility(View.VISIBLE);
            }

            //禁言
            if (RoomControler.isShowImList()) {
                //判断是否禁言
                blackListOperation(roomUser, Tools.isTure(roomUser.getProperties().get("inblacklist")));
            } else {
                Drawable drawable_2 = activity.getResources().getDrawable(R.drawable.tk_button_speak_black_disable);
                drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(), drawable_2.getMinimumHeight());
                memberTvStudentBlacList.setCompoundDrawables(drawable_2, null, null, null);
                memberTvStudentBlacList.setCompoundDrawablePadding(10);
                memberTvStudentBlacList.setEnabled(false);
                memberTvStudentBlacList.setText(activity.getResources().getString(R.string.popup_student_name_title_forbidden_speak));
                memberTvStudentBlacList.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
            }

            //设置摄像头
            videoOperation(roomUser, true);
            // 设置文件上传
            upFileOperation(roomUser, true);
            stepDownOperation(roomUser, true);
            desktopShareOperation(roomUser,true);
        }

        // Applies to every role, including the two special ones above, so isHideKickPeople alone
        // decides whether the remove button is visible.
        if (RoomControler.isHideKickPeople()) {
            memberTvStudentOutRoom.setVisibility(View.GONE);
        } else {
            memberTvStudentOutRoom.setVisibility(View.VISIBLE);
        }

        // When grouped discussion is running and the session holds at least one role 2 member, the
        // stage, camera, share and upload buttons are all shown greyed and disabled. The loop
        // returns at the first such member, so the outcome does not depend on how many there are.
        if (!StartGroupingDataUtil.isDiscussioning) {
            return;
        }
        for (int index = 0; index < RoomSession.memberList.size(); index++) {
            RoomUser userTmp = RoomSession.memberList.get(index);
            if (userTmp.getRole() == 2) {
                Drawable drawable;
                if (roomUser.getPublishState() == 0) {
                    drawable = activity.getResources().getDrawable(R.drawable.tk_button_shangjiangtai_black_disable);
                } else {
                    drawable = activity.getResources().getDrawable(R.drawable.tk_button_xiajiangtai_black_disable);
                }
                memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                memberTvStudentStepDown.setCompoundDrawables(drawable, null, null, null);
                memberTvStudentStepDown.setCompoundDrawablePadding(10);
                memberTvStudentStepDown.setText(activity.getResources().getString(R.string.step_down));
                memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                memberTvStudentStepDown.setEnabled(false);


                if (roomUser.getPublishState() == 2 || roomUser.getPublishState() == 3) {
                    drawable = activity.getResources().getDrawable(R.drawable.tk_button_open_video_black_disable);
                } else {
                    drawable = activity.getResources().getDrawable(R.drawable.tk_button_close_video_black_disable);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                memberTvStudentCloseVideo.setCompoundDrawables(drawable, null, null, null);
                memberTvStudentCloseVideo.setCompoundDrawablePadding(10);
                memberTvStudentCloseVideo.setText(activity.getResources().getString(R.string.video_on));
                memberTvStudentCloseVideo.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                memberTvStudentCloseVideo.setEnabled(false);

                memberTvStudentShare.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                drawable = activity.getResources().getDrawable(R.drawable.disable_desktop_sharing_click_black_disable);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                memberTvStudentShare.setCompoundDrawables(drawable, null, null, null);
                memberTvStudentShare.setCompoundDrawablePadding(10);
                memberTvStudentShare.setText(activity.getResources().getString(R.string.can_esktop_sharing));
                memberTvStudentShare.setEnabled(false);

                memberTvStudentUpFile.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                drawable = activity.getResources().getDrawable(R.drawable.tk_button_not_up_file_black_disable);
                memberTvStudentUpFile.setText(activity.getResources().getString(R.string.up_file));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                memberTvStudentUpFile.setCompoundDrawables(drawable, null, null, null);
                memberTvStudentUpFile.setCompoundDrawablePadding(10);
                memberTvStudentUpFile.setText(activity.getResources().getString(R.string.up_file));
                memberTvStudentUpFile.setEnabled(false);
                return;
            }
        }
    }

    //减少奖杯动画使用的视图
    public View getDelAnimView(){
        // The line view below the remove-trophy row is the anchor passed to the trophy-removal
        // animation in addOrDelGift.
        return viewLineDelgif;
    }

    /**
     * Redraws only the stage button's icon and text and leaves its enabled flag alone. true shows
     * the on-stage icon with the step-down label, and false shows the off-stage icon with the
     * step-up label. openVideoPush calls it with true after starting a video push.
     */
    public void setStepState(boolean onStage) {
        if (onStage) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.tk_button_shangjiangtai_black);
            memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentStepDown.setCompoundDrawables(drawable, null, null, null);
            memberTvStudentStepDown.setCompoundDrawablePadding(10);
            memberTvStudentStepDown.setText(activity.getResources().getString(R.string.step_down));
        } else {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.tk_button_xiajiangtai_black);
            memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentStepDown.setCompoundDrawables(drawable, null, null, null);
            memberTvStudentStepDown.setCompoundDrawablePadding(10);
            memberTvStudentStepDown.setText(activity.getResources().getString(R.string.step_up));
        }
    }

    //上下讲台按钮状态
    public void stepDownOperation(RoomUser studentUser, boolean isClassStatus) {
        // Returns quietly if the panel has not been built yet. Role 1 without assistant audio and
        // video, or any member before class begins, gets a disabled step-up look. Otherwise the
        // label is chosen from the publish state and isClassStatus: above 0 with true gives
        // step_down, above 0 with false gives step_up, 0 with true gives step_up, and 0 with false
        // gives step_down. In every branch, a member with totalauthority gets the greyed icon and
        // a disabled button.
        if (memberTvStudentStepDown == null) {
            return;
        }
        if ((studentUser.getRole() == 1 && !RoomControler.isShowAssistantAV()) || !RoomSession.isClassBegin) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.tk_button_xiajiangtai_black_disable);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentStepDown.setCompoundDrawables(drawable, null, null, null);
            memberTvStudentStepDown.setCompoundDrawablePadding(10);
            memberTvStudentStepDown.setText(activity.getResources().getString(R.string.step_up));
            memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
            memberTvStudentStepDown.setEnabled(false);
        } else if (studentUser.getPublishState() > 0) {
            if (isClassStatus) {
                //下讲台
                Drawable drawable;
                if (getSpeakerAndRoomControler(studentUser)) {
                    drawable = activity.getResources().getDrawable(R.drawable.tk_button_shangjiangtai_black_disable);
                    memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                    memberTvStudentStepDown.setEnabled(false);
                } else {
                    drawable = activity.getResources().getDrawable(R.drawable.tk_button_shangjiangtai_black);
                    memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                    memberTvStudentStepDown.setEnabled(true);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                memberTvStudentStepDown.setCompoundDrawables(drawable, null, null, null);
                memberTvStudentStepDown.setCompoundDrawablePadding(10);
                memberTvStudentStepDown.setText(activity.getResources().getString(R.string.step_down));
            } else {
                Drawable drawable;
                if (getSpeakerAndRoomControler(studentUser)) {
                    drawable = activity.getResources().getDrawable(R.drawable.tk_button_xiajiangtai_black_disable);
                    memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                    memberTvStudentStepDown.setEnabled(false);
                } else {
                    drawable = activity.getResources().getDrawable(R.drawable.tk_button_xiajiangtai_black);
                    memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                    memberTvStudentStepDown.setEnabled(true);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                memberTvStudentStepDown.setCompoundDrawables(drawable, null, null, null);
                memberTvStudentStepDown.setCompoundDrawablePadding(10);
                memberTvStudentStepDown.setText(activity.getResources().getString(R.string.step_up));
            }
        } else if (isClassStatus) {
            //上讲台
            Drawable drawable;
            if (getSpeakerAndRoomControler(studentUser)) {
                drawable = activity.getResources().getDrawable(R.drawable.tk_button_xiajiangtai_black_disable);
                memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                memberTvStudentStepDown.setEnabled(false);
            } else {
                drawable = activity.getResources().getDrawable(R.drawable.tk_button_xiajiangtai_black);
                memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                memberTvStudentStepDown.setEnabled(true);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentStepDown.setCompoundDrawables(drawable, null, null, null);
            memberTvStudentStepDown.setCompoundDrawablePadding(10);
            memberTvStudentStepDown.setText(activity.getResources().getString(R.string.step_up));
        } else {
            Drawable drawable;
            if (getSpeakerAndRoomControler(studentUser)) {
                drawable = activity.getResources().getDrawable(R.drawable.tk_button_shangjiangtai_black_disable);
                memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                memberTvStudentStepDown.setEnabled(false);
            } else {
                drawable = activity.getResources().getDrawable(R.drawable.tk_button_shangjiangtai_black);
                memberTvStudentStepDown.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                memberTvStudentStepDown.setEnabled(true);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentStepDown.setCompoundDrawables(drawable, null, null, null);
            memberTvStudentStepDown.setCompoundDrawablePadding(10);
            memberTvStudentStepDown.setText(activity.getResources().getString(R.string.step_down));
        }
    }

    //文件上传权限
    public void upFileOperation(final RoomUser roomUser, boolean isClassStatus) {
        // The label comes from canupload and isClassStatus: allowed with true gives not_up_file,
        // allowed with false gives up_file, not allowed with true gives up_file, and not allowed
        // with false gives not_up_file. So true shows the action available now, and false shows
        // the action after a toggle. An old client version or totalauthority selects a greyed icon
        // and text colour. The enabled flag is not changed here.
        if (memberTvStudentUpFile == null) {
            return;
        }
        if (roomUser.getProperties().containsKey("canupload") && Tools.isTure(roomUser.getProperties().get("canupload"))) {
            Drawable drawable;
            if (!VersionJudgeUtil.versionTip(roomUser, "3")) {
                memberTvStudentUpFile.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                drawable = activity.getResources().getDrawable(R.drawable.tk_button_up_file_black_disable);
            } else {
                if (isClassStatus) {
                    if (getSpeakerAndRoomControler(roomUser)) {
                        drawable = activity.getResources().getDrawable(R.drawable.tk_button_up_file_black_disable);
                        memberTvStudentUpFile.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                    } else {
                        drawable = activity.getResources().getDrawable(R.drawable.tk_button_up_file_black);
                        memberTvStudentUpFile.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                    }
                } else {
                    if (getSpeakerAndRoomControler(roomUser)) {
                        drawable = activity.getResources().getDrawable(R.drawable.tk_button_not_up_file_black_disable);
                        memberTvStudentUpFile.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                    } else {
                        drawable = activity.getResources().getDrawable(R.drawable.tk_button_not_up_file_black);
                        memberTvStudentUpFile.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                    }
                }
            }
            if (isClassStatus) {
                memberTvStudentUpFile.setText(activity.getResources().getString(R.string.not_up_file));
            } else {
                memberTvStudentUpFile.setText(activity.getResources().getString(R.string.up_file));
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentUpFile.setCompoundDrawables(drawable, null, null, null);
            memberTvStudentUpFile.setCompoundDrawablePadding(10);
        } else {
            Drawable drawable;
            if (!VersionJudgeUtil.versionTip(roomUser, "3")) {
                memberTvStudentUpFile.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                drawable = activity.getResources().getDrawable(R.drawable.tk_button_not_up_file_black_disable);
            } else {
                if (isClassStatus) {
                    if (getSpeakerAndRoomControler(roomUser)) {
                        drawable = activity.getResources().getDrawable(R.drawable.tk_button_not_up_file_black_disable);
                        memberTvStudentUpFile.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                    } else {
                        drawable = activity.getResources().getDrawable(R.drawable.tk_button_not_up_file_black);
                        memberTvStudentUpFile.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                    }
                } else {
                    if (getSpeakerAndRoomControler(roomUser)) {
                        drawable = activity.getResources().getDrawable(R.drawable.tk_button_up_file_black_disable);
                        memberTvStudentUpFile.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                    } else {
                        drawable = activity.getResources().getDrawable(R.drawable.tk_button_up_file_black);
                        memberTvStudentUpFile.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                    }
                }
            }
            if (isClassStatus) {
                memberTvStudentUpFile.setText(activity.getResources().getString(R.string.up_file));
            } else {
                memberTvStudentUpFile.setText(activity.getResources().getString(R.string.not_up_file));
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentUpFile.setCompoundDrawables(drawable, null, null, null);
            memberTvStudentUpFile.setCompoundDrawablePadding(10);
        }
        // Roles 1, 31 and 30 override every branch above with the greyed icon and the not_up_file
        // label.
        if (roomUser.getRole() == 1 || roomUser.getRole() == 31 || roomUser.getRole() == 30) {
            memberTvStudentUpFile.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
            Drawable drawable = activity.getResources().getDrawable(R.drawable.tk_button_up_file_black_disable);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentUpFile.setCompoundDrawables(drawable, null, null, null);
            memberTvStudentUpFile.setCompoundDrawablePadding(10);
            memberTvStudentUpFile.setText(activity.getResources().getString(R.string.not_up_file));
        }
    }

    //桌面共享权限
    public void desktopShareOperation(final RoomUser roomUser, boolean isClassStatus) {
        // Returns if the panel does not exist. The share row is visible only during class, with
        // student screen sharing allowed, and on a known device type that is a Windows or Mac
        // client or PC, or when isNewVersion with "11" holds. Every other case hides the row and
        // its divider.
        if (memberTvStudentShare == null) {
            return;
        }
        String deviceType = roomUser.getDeviceType();
        //上课且允许学生共享屏幕时按设备类型显示
        if (RoomSession.isClassBegin && RoomControler.isSetStudentShareScreen()) {
            if (!deviceType.equals("DeviceUnknown")
                    && (deviceType.equals("WindowClient")
                    || deviceType.equals("WindowPC")
                    || deviceType.equals("MacClient")
                    || deviceType.equals("MacPC")
                    || VersionJudgeUtil.isNewVersion(roomUser, "11"))) {
                memberTvStudentShare.setVisibility(View.VISIBLE);
                viewLineShare.setVisibility(View.VISIBLE);
            } else {
                memberTvStudentShare.setVisibility(View.GONE);
                viewLineShare.setVisibility(View.GONE);
            }
        } else {
            memberTvStudentShare.setVisibility(View.GONE);
            viewLineShare.setVisibility(View.GONE);
        }
        // Label mapping by canshare and isClassStatus: allowed with true gives
        // prohibit_esktop_sharing, allowed with false gives can_esktop_sharing, not allowed with
        // true gives can_esktop_sharing, and not allowed with false gives prohibit_esktop_sharing.
        // The old-version grey icon applies only when canshare is not set. totalauthority greys it
        // in either case.
        if (roomUser.getProperties().containsKey("canshare") && Tools.isTure(roomUser.getProperties().get("canshare"))) {
            //允许
            Drawable drawable;
            if (isClassStatus) {
                if (getSpeakerAndRoomControler(roomUser)) {
                    drawable = activity.getResources().getDrawable(R.drawable.allow_desktop_sharing_click_black_disable);
                    memberTvStudentShare.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                } else {
                    drawable = activity.getResources().getDrawable(R.drawable.allow_desktop_sharing_click_black);
                    memberTvStudentShare.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                }
            } else {
                if (getSpeakerAndRoomControler(roomUser)) {
                    drawable = activity.getResources().getDrawable(R.drawable.disable_desktop_sharing_click_black_disable);
                    memberTvStudentShare.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                } else {
                    drawable = activity.getResources().getDrawable(R.drawable.disable_desktop_sharing_click_black);
                    memberTvStudentShare.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                }
            }
            if (isClassStatus) {
                memberTvStudentShare.setText(activity.getResources().getString(R.string.prohibit_esktop_sharing));
            } else {
                memberTvStudentShare.setText(activity.getResources().getString(R.string.can_esktop_sharing));
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentShare.setCompoundDrawables(drawable, null, null, null);
        } else {
            //禁止
            Drawable drawable;
            if (isClassStatus) {
                if (!VersionJudgeUtil.versionTip(roomUser, "3")) {
                    memberTvStudentShare.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                    drawable = activity.getResources().getDrawable(R.drawable.disable_desktop_sharing_click_black_disable);
                } else if (getSpeakerAndRoomControler(roomUser)) {
                    drawable = activity.getResources().getDrawable(R.drawable.disable_desktop_sharing_click_black_disable);
                    memberTvStudentShare.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                } else {
                    drawable = activity.getResources().getDrawable(R.drawable.disable_desktop_sharing_click_black);
                    memberTvStudentShare.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                }
                memberTvStudentShare.setText(activity.getResources().getString(R.string.can_esktop_sharing));
            } else {
                if (!VersionJudgeUtil.versionTip(roomUser, "3")) {
                    memberTvStudentShare.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                    drawable = activity.getResources().getDrawable(R.drawable.allow_desktop_sharing_click_black_disable);
                } else if (getSpeakerAndRoomControler(roomUser)) {
                    drawable = activity.getResources().getDrawable(R.drawable.allow_desktop_sharing_click_black_disable);
                    memberTvStudentShare.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                } else {
                    drawable = activity.getResources().getDrawable(R.drawable.allow_desktop_sharing_click_black);
                    memberTvStudentShare.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
                }
                memberTvStudentShare.setText(activity.getResources().getString(R.string.prohibit_esktop_sharing));
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentShare.setCompoundDrawables(drawable, null, null, null);
        }
        // Roles 1, 31 and 30 end up greyed with the can_esktop_sharing label whatever branch ran
        // above. Padding is applied once after all branches.
        if (roomUser.getRole() == 1 || roomUser.getRole() == 31 || roomUser.getRole() == 30) {
            memberTvStudentShare.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
            Drawable drawable = activity.getResources().getDrawable(R.drawable.allow_desktop_sharing_click_black_disable);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentShare.setCompoundDrawables(drawable, null, null, null);
            memberTvStudentShare.setText(activity.getResources().getString(R.string.can_esktop_sharing));
        }
        memberTvStudentShare.setCompoundDrawablePadding(10);
    }

    //黑名单
    public void blackListOperation(final RoomUser roomUser, boolean isClassStatus) {
        // Both the blacklist and remove views must exist. Here isClassStatus carries "is
        // blacklisted". true shows the speak label to lift the ban, disabled and greyed for roles
        // 1, 30 and 31. false shows the forbid-speaking label and is enabled for every role.
        if (memberTvStudentBlacList == null || memberTvStudentOutRoom == null) {
            return;
        }

        Drawable drawable;
        if (isClassStatus) {
            drawable = activity.getResources().getDrawable(roomUser.getRole() == 1 || roomUser.getRole() == 30 || roomUser.getRole() == 31 ? R.drawable.tk_button_speak_black_disable : R.drawable.tk_button_can_speak_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentBlacList.setCompoundDrawables(drawable, null, null, null);
            memberTvStudentBlacList.setCompoundDrawablePadding(10);
            memberTvStudentBlacList.setEnabled(roomUser.getRole() == 1 || roomUser.getRole() == 30 || roomUser.getRole() == 31 ? false : true);
            memberTvStudentBlacList.setText(activity.getResources().getString(R.string.speak));
            memberTvStudentBlacList.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
        } else {
            drawable = activity.getResources().getDrawable(R.drawable.tk_button_can_speak_black);
            memberTvStudentBlacList.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
            memberTvStudentBlacList.setEnabled(true);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            memberTvStudentBlacList.setCompoundDrawables(drawable, null, null, null);
            memberTvStudentBlacList.setCompoundDrawablePadding(10);
            memberTvStudentBlacList.setText(activity.getResources().getString(R.string.popup_student_name_title_forbidden_speak));
        }
    }

    /**
     * Reports false before the first show, because the window is only created then.
     */
    public boolean isShowing() {
        if (popupWindowMemberList != null) {
            return popupWindowMemberList.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Also hides the per-member panel and overlay, so the next show opens on the list alone.
     */
    public void dismissPopupWindow() {
        if (popupWindowMemberList != null) {
            popupWindowMemberList.dismiss();
            memberListViewView.setVisibility(View.GONE);
            memberListView.setVisibility(View.GONE);
        }
    }

    /**
     * Only one listener is held. A later call replaces the earlier one.
     */
    public void setPopupWindowClick(CloseMemberListWindow popup_click) {
        this.popup_click = popup_click;
    }

    /**
     * When the camera-disable setting is on and the member has video disabled and is not in state
     * 2 or 3, no push is sent. Instead waitingPublish is set to the requested state and the camera
     * button is greyed. videoOperation keeps the button disabled while waitingPublish is 2 or 3.
     * Otherwise the state is pushed, the stage button is set to on-stage, and the camera button is
     * redrawn with false.
     */
    private void openVideoPush(RoomUser user, int state){
        if (RoomControler.isDisablecamera()) {
            if (user.isDisableVideo() && (user.getPublishState() != 2 && user.getPublishState() != 3)) {
                TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "waitingPublish", state);
                memberTvStudentCloseVideo.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
                memberTvStudentCloseVideo.setEnabled(false);
            } else{
                DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), state);
                TkStatisticsManager.getInstance().onEventUserListClick("click_video_camera_authorizatio", "打开摄像头");
                setStepState(true);
                videoOperation(user,false);
            }
        } else {
            //打开视频
            DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), state);
            TkStatisticsManager.getInstance().onEventUserListClick("click_video_camera_authorizatio", "打开摄像头");
            setStepState(true);
            videoOperation(user,false);
        }
    }

    //摄像头操作
    public void videoOperation(RoomUser roomUser, boolean isClassStatus) {
        // Returns if the panel does not exist. waitingPublish is read with Integer.parseInt on its
        // string form. The button is greyed and disabled while waitingPublish is 2 or 3, when the
        // teacher-closed camera is not reopenable, for role 1 without assistant audio and video,
        // before class, and in audio-only rooms. In that case its label is video_on unless the
        // member is in state 2 or 3. When the button is enabled, true labels by the current state
        // (not 2 or 3 gives video_on) and false gives the inverse.
        if (memberTvStudentCloseVideo == null) {
            return;
        }
        //是否打开视频 0 关闭
        int isOpenVideo = 0;
        if (roomUser.getProperties().get("waitingPublish") != null) {
            isOpenVideo = Integer.parseInt(roomUser.getProperties().get("waitingPublish").toString());
        }
        //判断如果不允许打开摄像头
        if (isOpenVideo == 2 || isOpenVideo == 3 || (RoomControler.isTeaClosecamera() && !RoomControler.isOpenmcamera()) ||
                (roomUser.getRole() == 1 && !RoomControler.isShowAssistantAV()) || !RoomSession.isClassBegin || RoomSession.isOnliyAudioRoom) {
            if (roomUser.getPublishState() != 2 && roomUser.getPublishState() != 3) {
                memberTvStudentCloseVideo.setText(activity.getResources().getString(R.string.video_on));
                drawable_2 = activity.getResources().getDrawable(R.drawable.tk_button_close_video_black_disable);
            } else {
                memberTvStudentCloseVideo.setText(activity.getResources().getString(R.string.video_off));
                drawable_2 = activity.getResources().getDrawable(R.drawable.tk_button_open_video_black_disable);
            }
            drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(), drawable_2.getMinimumHeight());
            memberTvStudentCloseVideo.setCompoundDrawables(drawable_2, null, null, null);
            memberTvStudentCloseVideo.setCompoundDrawablePadding(10);
            memberTvStudentCloseVideo.setTextColor(activity.getResources().getColor(R.color.color_4d4a4b4e));
            memberTvStudentCloseVideo.setEnabled(false);
        } else {
            memberTvStudentCloseVideo.setTextColor(activity.getResources().getColor(R.color.color_4a4b4e));
            memberTvStudentCloseVideo.setEnabled(true);
            Drawable drawable_1;
            if (isClassStatus) {
                if (roomUser.getPublishState() != 2 && roomUser.getPublishState() != 3) {
                    drawable_1 = activity.getResources().getDrawable(R.drawable.tk_button_close_video_black);
                    drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(), drawable_1.getMinimumHeight());
                    memberTvStudentCloseVideo.setCompoundDrawables(drawable_1, null, null, null);
                    memberTvStudentCloseVideo.setCompoundDrawablePadding(10);
                    memberTvStudentCloseVideo.setText(activity.getResources().getString(R.string.video_on));
                } else {
                    drawable_1 = activity.getResources().getDrawable(R.drawable.tk_button_open_video_black);
                    drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(), drawable_1.getMinimumHeight());
                    memberTvStudentCloseVideo.setCompoundDrawables(drawable_1, null, null, null);
                    memberTvStudentCloseVideo.setCompoundDrawablePadding(10);
                    memberTvStudentCloseVideo.setText(activity.getResources().getString(R.string.video_off));
                }
            } else {
                if (roomUser.getPublishState() != 2 && roomUser.getPublishState() != 3) {
                    drawable_1 = activity.getResources().getDrawable(R.drawable.tk_button_open_video_black);
                    drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(), drawable_1.getMinimumHeight());
                    memberTvStudentCloseVideo.setCompoundDrawables(drawable_1, null, null, null);
                    memberTvStudentCloseVideo.setCompoundDrawablePadding(10);
                    memberTvStudentCloseVideo.setText(activity.getResources().getString(R.string.video_off));
                } else {
                    drawable_1 = activity.getResources().getDrawable(R.drawable.tk_button_close_video_black);
                    drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(), drawable_1.getMinimumHeight());
                    memberTvStudentCloseVideo.setCompoundDrawables(drawable_1, null, null, null);
                    memberTvStudentCloseVideo.setCompoundDrawablePadding(10);
                    memberTvStudentCloseVideo.setText(activity.getResources().getString(R.string.video_on));
                }
            }
        }
        if (roomUser.getProperties().containsKey("videoError") && roomUser.getProperties().get("videoError") != null) {
            String errInfo = (String) roomUser.getProperties().get("videoError");
            if (StringUtils.isNotEmpty(errInfo)) {
                if (errInfo.contains("&")) {
                    errInfo = errInfo.split("_")[errInfo.split("_").length - 1];
                }
            } else {
                errInfo = "";
            }
            if (StringUtils.isNotEmpty(errInfo)) {
                drawable_2 = activity.getResources().getDrawable(R.drawable.tk_button_close_video_black_disable);
            }
        }
        if (!roomUser.isHasVideo()) {
            drawable_2 = activity.getResources().getDrawable(R.drawable.tk_button_close_video_black_disable);
        }
    }

    /**
     * true only when totalauthority is present and Tools.isTure accepts its value. Every
     * *Operation method uses it to grey that member's controls.
     */
    private boolean getSpeakerAndRoomControler(RoomUser roomUser) {
        boolean isSpeaker;
        if (roomUser.getProperties().containsKey("totalauthority") && Tools.isTure(roomUser.getProperties().get("totalauthority"))) {
            isSpeaker = true;
        } else {
            isSpeaker = false;
        }
        return isSpeaker;
    }

    /**
     * Implemented by the owner of the popup. It is invoked from the dismiss listener and from the
     * close button.
     */
    public interface CloseMemberListWindow {
        void close_member_list_window();
    }

    //添加礼物的操作
    private void addOrDelGift(boolean isAdd,RoomUser roomUser){
        //礼物数量
        long giftNum = 0;
        // giftnumber is parsed from its string form, and a missing key counts as 0. A removal at 0
        // returns before anything is sent. The count before the change is cached in RoomSession's
        // trophy map under the member's peer id.
        if (roomUser.getProperties().containsKey("giftnumber")) {
            giftNum = Long.parseLong(roomUser.getProperties().get("giftnumber").toString());
        }

        //如果没有礼物的时候点击删除就返回了。
        if (!isAdd && giftNum == 0) {
            return;
        }

        //将学生的礼物数量写入到本地缓存
        RoomSession.getInstance().getStudentTrophy().put(roomUser.getPeerId(), giftNum);

        // The map holds this one member keyed by peer id. The second put under the same key only
        // repeats the first entry.
        HashMap<String, RoomUser> map = new HashMap<>();
        map.put(roomUser.getPeerId(), roomUser);
        if (isAdd) {
            if (!TextUtils.isEmpty(roomUser.getPeerId())) {
                map.put(roomUser.getPeerId(), roomUser);
            }
            // Sending goes ahead only when checkUsersBeforeSend returns false for every user in
            // the map. The first user it accepts shows the trophy-limit toast to teachers and ends
            // the method with no send and no count change.
            int trophySize = RoomInfo.getInstance().getTrophyList().size();
            for (RoomUser user : map.values()) {
                if (!RoomOperation.getInstance().checkUsersBeforeSend(user)) {
                    continue;
                }
                if (TKUserUtil.mySelf_isTeacher()) {
                    TKToast.showToast(activity, R.string.trophy_max_limit);
                }
                return;
            }

            // With one configured trophy, onSendGift gets mode 0. With several it gets mode 1,
            // which also passes the first trophy. With none, the trophy is sent directly through
            // RoomOperation.
            if (trophySize == 1) {
                onCallbackListener.onSendGift(0, RoomInfo.getInstance().getTrophyList().get(0), map, false);
            } else if (trophySize > 1) {
                onCallbackListener.onSendGift(1, RoomInfo.getInstance().getTrophyList().get(0), map, false);
            } else {
                //发奖杯
                RoomOperation.getInstance().sendGift(map, null, activity);
            }
        } else {
            // The removal animation plays on the trophy line view only for a member whose publish
            // state is 0, then the removal is sent.
            if (roomUser.getPublishState() == 0) {
                TkEduGifManager.getInstance().onDelGiftNumber(activity,getDelAnimView());
            }
            //删除奖杯
            RoomOperation.getInstance().delGift(map, null, activity);
        }
        // The local count is updated right away so the list redraws without waiting for the
        // property echo. Example: 0 becomes 1 on add and re-enables the remove button. 1 becomes 0
        // on remove, greys that button and cancels the held-button repeat.
        roomUser.getProperties().put("giftnumber", isAdd ? giftNum + 1 : giftNum - 1);
        memberListAdapter.notifyDataSetChanged();
        if (giftNum == 0 && isAdd) {
            initDelGiftView(roomUser);
        }
        if (!isAdd && (giftNum - 1) == 0) {
            initDelGiftView(roomUser);
            giftHandler.removeCallbacks(delGiftRunnable);
        }
    }

    /**
     * 长按增加奖杯数
     */
    private void startAddGiftCounting(RoomUser roomUser) {
        // Adds one trophy immediately, then every 1000 ms while the runnable stays posted.
        // Example: holding for 2.5 s gives calls at 0, 1 and 2 s, three trophies in all. Each
        // press builds a new runnable and stores it in the field, so touch-up removes the one
        // currently posted.
        addGiftRunnable = new Runnable() {
            public void run() {
                addOrDelGift(true, roomUser);
                giftHandler.postDelayed(this, 1000);
            }
        };
        addOrDelGift(true, roomUser);
        giftHandler.postDelayed(addGiftRunnable, 1000);
    }

    /**
     * 长按减少奖杯数
     */
    private void startDelGiftCounting(RoomUser roomUser) {
        // Mirror of the add counter for removal. Example: holding with a count of 2 removes at 0
        // and 1 s, and the second call hits 0 and removes the runnable itself.
        delGiftRunnable = new Runnable() {
            public void run() {
                addOrDelGift(false, roomUser);
                giftHandler.postDelayed(this, 1000);
            }
        };
        addOrDelGift(false, roomUser);
        giftHandler.postDelayed(delGiftRunnable, 1000);
    }

    /**
     * Only the look changes: the active icon and colour require a nonzero count and a running
     * class, otherwise it is greyed. The touch listener and the zero check in addOrDelGift do the
     * actual blocking.
     */
    private void initDelGiftView(RoomUser roomUser) {
        boolean delTrueFalse = true;
        long hasGiftNum = 0;
        if (roomUser.getProperties().containsKey("giftnumber")) {
            hasGiftNum = Long.parseLong(roomUser.getProperties().get("giftnumber").toString());
        }
        if (hasGiftNum != 0 && RoomSession.isClassBegin) {
            delTrueFalse = false;
        }
        Drawable drawable = activity.getResources().getDrawable(delTrueFalse ? R.drawable.tkedu_member_list_more_delgift_disable : R.drawable.tkedu_member_list_more_delgift);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvDelGiftNumber.setTextColor(activity.getResources().getColor(delTrueFalse ? R.color.color_4d4a4b4e : R.color.color_4a4b4e));
        tvDelGiftNumber.setCompoundDrawables(drawable, null, null, null);
        tvDelGiftNumber.setCompoundDrawablePadding(10);
    }

    /**
     * The add button's look depends only on whether class has begun. The trophy count is not
     * consulted.
     */
    private void initAddGiftView(RoomUser roomUser) {
        boolean addTrueFalse = !RoomSession.isClassBegin;
        Drawable drawable = activity.getResources().getDrawable(addTrueFalse ? R.drawable.tkedu_member_list_more_addgift_disable : R.drawable.tkedu_member_list_more_addgift);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAddGiftNumber.setTextColor(activity.getResources().getColor(addTrueFalse ? R.color.color_4d4a4b4e : R.color.color_4a4b4e));
        tvAddGiftNumber.setCompoundDrawables(drawable, null, null,null);
        tvAddGiftNumber.setCompoundDrawablePadding(10);
    }

    /**
     * Does nothing while a search key is set, so background refreshes cannot overwrite search
     * results. Otherwise it rebuilds memberList from the ordered session members. For room type 3
     * in a big room, it asks TKRoomManager for role 98 users, sorted ascending by ts and role,
     * from RoomOperation.start up to RoomOperation.max; those results come back through other
     * calls. Other type 3 rooms fetch the bound users over HTTP the first time, and the response
     * rebuilds the list itself. Later calls append the cached offline bound users.
     */
    public void getMemberList() {
        if (memberListAdapter != null) {
            if (memberListAdapter.getSearchKey() != null && !TextUtils.isEmpty(memberListAdapter.getSearchKey())) {
                return;
            }
        }
        memberList.clear();
        // 整理顺序
        RoomSession.getInstance().getMemberList();
        memberList.addAll(MemberRaiseHandutil.orderList(RoomSession.memberList));
        int room_type = RoomInfo.getInstance().getRoomType();
        // 大并发 分页加载用户
        if (room_type == 3) {
            if (RoomSession._bigroom) {
                HashMap<String, Object> hash = new HashMap<String, Object>();
                hash.put("ts", "asc");
                hash.put("role", "asc");
                int[] role = { 98 };
                TKRoomManager.getInstance().getRoomUsers(role, RoomOperation.start, RoomOperation.max, null, hash);
            } else {
                // 小班课 加载所有绑定过的用户
                if (bindMemberList == null || bindMemberList.isEmpty()) {
                    requestBindUserList();
                } else {
                    memberList.addAll(notOnlineMemberList);
                }
            }
        } else if (room_type == 0) {
            // 一对一加载所有绑定的
            if (bindMemberList == null || bindMemberList.isEmpty()) {
                getBindListWithCheckRoom();
            }
            memberList.addAll(notOnlineMemberList);
        }
        memberListAdapter.setUserList(memberList);
        memberListAdapter.notifyDataSetChanged();
        setUserListNumber();
    }

    /**
     * Handles the popup's own controls, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        ArrayList<RoomUser> arrayList;
        if (v.getId() == R.id.iv_popup_close) {
            if (popupWindowMemberList != null) {
                popupWindowMemberList.dismiss();
                if (popup_click != null) {
                    popup_click.close_member_list_window();
                }
            }

        } else if (v.getId() == R.id.member_list_search_tv) {  //用户搜索
            // The search filters memberList by nickname substring on the trimmed text. The
            // adapter's userList is pointed at the result buffer. In big rooms the count timer is
            // cancelled so periodic refreshes stop while results are shown. An empty result shows
            // the "none" view instead of the list.
            String name = memberListSearchEt.getText().toString().trim();
            memberListAdapter.setSearchKey(name);
            arrayList = getMemberList(name);
            memberListAdapter.userList = arrayList;
            if (memberListAdapter != null) {
                memberListAdapter.notifyDataSetChanged();
            }
            //关闭定时器
            if (RoomSession._bigroom) {
                if (RoomOperation.numberTimer != null) {
                    RoomOperation.numberTimer.cancel();
                    RoomOperation.numberTimer = null;
                }
            }
            if (memberListAdapter.userList != null && memberListAdapter.userList.size() == 0) {
                memberListLv.setVisibility(View.GONE);
                memberListNone.setVisibility(View.VISIBLE);
            } else {
                memberListLv.setVisibility(View.VISIBLE);
                memberListNone.setVisibility(View.GONE);
            }
            if (SoftKeyBoardListener.isSoftShowing(activity)) {
                KeyBoardUtil.hideKeyBoard(activity, memberListSearchEt);
            }
        } else if (v.getId() == R.id.member_list_cancel_tv) {         //搜索取消
            // Cancel restores the adapter to memberList and clears the search key, which lets
            // getMemberList refresh again. Big rooms restart the count-and-user fetch cancelled by
            // the search.
            memberListAdapter.userList = memberList;
            memberListAdapter.setSearchKey("");
            memberListSearchEt.setText("");
            if (memberListAdapter != null) {
                memberListAdapter.notifyDataSetChanged();
            }
            if (RoomSession._bigroom) {
                RoomOperation.getInstance().getBigRoomUnmberAndUsers(activity);
            }
            memberListLv.setVisibility(View.VISIBLE);
            memberListNone.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_popup_title) {  //用户列表
            // The list tab brightens its own title, dims the blacklist title, and shows the list
            // and search bar.
            tv_popup_title.setTextColor(activity.getResources().getColor(R.color.white));
            tv_black_list.setTextColor(activity.getResources().getColor(R.color.color_80ffffff));
            memberBlackListRv.setVisibility(View.GONE);
            memberListLv.setVisibility(View.VISIBLE);
            memberListSearchCl.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tv_black_list) {   //黑名单列表

            tv_popup_title.setTextColor(activity.getResources().getColor(R.color.color_80ffffff));
            tv_black_list.setTextColor(activity.getResources().getColor(R.color.white));
            memberBlackListRv.setVisibility(View.VISIBLE);
            memberListLv.setVisibility(View.GONE);
            memberListView.setVisibility(View.GONE); // a student's actions sit beside the list, not in it
            memberListViewView.setVisibility(View.GONE);
            memberListNone.setVisibility(View.GONE);
            memberListSearchCl.setVisibility(View.GONE);

            // The blacklist adapter is rebuilt on each switch to this tab, so it reads
            // BlackListUtil's current entries.
            initBlackListData();
        }
    }

    /**
     * Matching uses String.contains, so it is case-sensitive, and an empty name matches every
     * member. The result is the shared arrayList field, refilled in place.
     */
    private ArrayList<RoomUser> getMemberList(String name) {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        for (int p = 0; p < memberList.size(); p++) {
            RoomUser member = memberList.get(p);
            String peerId = member.getNickName();
            if (peerId.contains(name)) {
                arrayList.add(member);
            }

        }
        return arrayList;
    }

    /**
     * Called by the adapter when a row's more control is tapped. It opens the overlay and panel,
     * then rebinds every panel control to this member.
     */
    @Override
    public void clickListener(View view, RoomUser usershow) {
        memberListViewView.setVisibility(View.VISIBLE);
        memberListView.setVisibility(View.VISIBLE);
        initStudentMessage(usershow);
    }

    /**
     * tv_black_list is handed to the adapter along with the list and item layout. A new vertical
     * LinearLayoutManager is created each time.
     */
    private void initBlackListData() {
        blackListAdapter = new BlackListAdapter(activity, BlackListUtil.getBlackList(), R.layout.tk_layout_black_list_item, tv_black_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        memberBlackListRv.setLayoutManager(linearLayoutManager);
        memberBlackListRv.setAdapter(blackListAdapter);
    }

    /**
     * Builds the bound list for one-to-one rooms from the roomUserInfo array in the room
     * properties. Entries with role_id "0" and non-object entries are skipped. Each kept entry
     * becomes a RoomUser with receiveid as peer id, a nickname, and online "0". Those not in the
     * session's member list go to notOnlineMemberList. If the property is missing, bindMemberList
     * stays empty, so the next refresh parses again.
     */
    private void getBindListWithCheckRoom() {
        bindMemberList = new ArrayList<>();
        notOnlineMemberList.clear();
        JSONObject jsonObject = TKRoomManager.getInstance().getRoomProperties();
        if (null == jsonObject || !jsonObject.has("roomUserInfo")) {
            return;
        }
        JSONArray bindList = jsonObject.optJSONArray("roomUserInfo");
        if (null == bindList) {
            return;
        }
        for (int i = 0; i < bindList.length(); i++) {
            JSONObject object = bindList.optJSONObject(i);
            if (null == object) {
                continue;
            }
            String role = object.optString("role_id");
            if ("0".equals(role)) {
                continue;
            }
            RoomUser roomUser = new RoomUser();
            roomUser.setPeerId(object.optString("receiveid"));
            roomUser.setNickName(object.optString("nickname"));
            roomUser.setOnline("0");
            bindMemberList.add(roomUser);
            if (!isInList(roomUser.getPeerId(), RoomSession.memberList)) {
                notOnlineMemberList.add(roomUser);
            }
        }
    }

    // 请求绑定的用户信息
    private void requestBindUserList() {
        // Only teachers request the bound list. The POST carries the company id and room serial to
        // the room web server's getBindUserList endpoint.
        if (!TKUserUtil.mySelf_isTeacher()) {
            return;
        }
        String url = "https://" + RoomClient.webServer + ":" + RoomVariable.port + "/ClientAPI/getBindUserList";
        RequestParams params = new RequestParams();
        params.add("companyid", RoomInfo.getInstance().getCompanyid());
        params.add("serial", RoomInfo.getInstance().getSerial());
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {

            @Override
            public void success(int code, JSONObject jsonObject) {
                // Any code other than 0 leaves bindMemberList unchanged, so the next getMemberList
                // call requests again. A failure response is ignored in the same way.
                if (jsonObject.optInt("code") != 0) {
                    return;
                }
                try {
                    JSONArray jsonArr = jsonObject.getJSONArray("data");
                    bindMemberList = new ArrayList<>();
                    notOnlineMemberList.clear();
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject obj = new JSONObject(jsonArr.get(i).toString());
                        RoomUser roomUser = new RoomUser();
                        roomUser.setPeerId(obj.optString("id"));
                        roomUser.setNickName(obj.getString("nickname"));
                        // A role that does not parse as an integer falls back to 2. Role 0 entries
                        // are dropped from both lists.
                        try {
                            roomUser.setRole(Integer.parseInt(obj.optString("role")));
                        } catch (Exception e) {
                            roomUser.setRole(2);
                        }
                        if (roomUser.getRole() == 0) {
                            continue;
                        }
                        roomUser.setOnline(obj.optString("online"));
                        bindMemberList.add(roomUser);
                        if (!isInList(roomUser.getPeerId(), RoomSession.memberList)) {
                            notOnlineMemberList.add(roomUser);
                        }
                    }
                    // The list is rebuilt here, ordered session members first and then offline
                    // bound users, because the request finished after getMemberList had already
                    // returned. Only notifyDataSetChanged is called on the adapter.
                    memberList.clear();
                    memberList.addAll(MemberRaiseHandutil.orderList(RoomSession.memberList));
                    memberList.addAll(notOnlineMemberList);
                    memberListAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject responseString) {
            }

        });
    }

    /**
     * Closes the member panel when the session has no members left, so it cannot act on a user who
     * is gone, then refreshes the list.
     */
    public void notifyMemberListAdapter() {
        if (memberListView != null && RoomSession.memberList.size() == 0 && memberListView.getVisibility() == View.VISIBLE) {
            memberListView.setVisibility(View.GONE);
        }
        getMemberList();
    }

    /**
     * Returns false for a null or empty list or a null peer id. Otherwise it does a linear scan
     * comparing peer ids with equals.
     */
    private synchronized boolean isInList(String peerId, ArrayList<RoomUser> list) {
        if (list == null || list.isEmpty() || peerId == null) {
            return false;
        }
        for (RoomUser node : list) {
            if (peerId.equals(node.getPeerId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * isBindList true handles a bound member coming online: the first offline entry with that peer
     * id is removed and the passed user is marked online "1". false handles a member leaving: a
     * bound user not already in the offline list is marked "0" and appended. Either way the list
     * is rebuilt as ordered session members followed by offline bound users, and the title count
     * is refreshed.
     */
    public void updateMemberList(RoomUser roomUser, boolean isBindList) {
        if (isBindList) {
            for (int i = 0; i < notOnlineMemberList.size(); i++) {
                if (notOnlineMemberList.get(i).getPeerId().equals(roomUser.getPeerId())) {
                    roomUser.setOnline("1");
                    notOnlineMemberList.remove(i);
                    break;
                }
            }
        } else {
            if (isInList(roomUser.getPeerId(), bindMemberList) && !isInList(roomUser.getPeerId(), notOnlineMemberList)) {
                roomUser.setOnline("0");
                notOnlineMemberList.add(roomUser);
            }
        }
        memberList.clear();
        memberList.addAll(MemberRaiseHandutil.orderList(RoomSession.memberList));
        memberList.addAll(notOnlineMemberList);
        memberListAdapter.setUserList(memberList);
        memberListAdapter.notifyDataSetChanged();
        setUserListNumber();
    }
}
