/*
 * Shows and drives the teacher's panel for a random grouping result. It is a full-screen popup
 * that lists the groups and has controls to regroup, exit grouping, start or end a group
 * discussion, let the teacher join or watch one group, and sync the teacher's audio and video.
 * setPopVisibility is the entry point: it stores the activity, anchor view, group list and
 * discussion flag, then builds the views through initPopupWindow, initData and initClick and shows
 * the window. Clicks go through confirm dialogs in showExceptionRemind to room messages published
 * or deleted via TKRoomManager, while title-bar labels in ClassRoomTitleBarView and
 * TKBaseRootHolder mirror the active group. Minimizing plays an animation, shrinks the popup to
 * one pixel and registers it with MinimizeToolsPopupWindow. dismiss drops the singleton, and the
 * start/continue label survives that through ManualGroupDataHoldingUtil.randomButtonState.
 */
package com.zalnotra.toolcase.groups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.R;
import com.zalnotra.adapter.RandomGroupingDetailsAdapter;
import com.zalnotra.entity.RandomGroupingDetailsBean;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.LotteryPopupWindow;
import com.zalnotra.toolcase.ResponderPopupWindow;
import com.zalnotra.toolcase.SmallWhiteBoardPopupWindow;
import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.minimize.ToolsMinimizeType;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.holder.TKBaseRootHolder;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.ui.view.LotteryVideoView;
import com.zalnotra.utils.GroupingNumsUtil;
import com.zalnotra.utils.ManualGroupDataHoldingUtil;
import com.zalnotra.utils.StartGroupingDataUtil;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.WeiQiWebViewUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, as the regroup window's result callback (randomJsonContent,
 * close) and as the adapter's per-group callback (operationItem).
 */
public class RandomGroupingDetailsPopupWindow implements View.OnClickListener, AgainGroupingPopupWindow.SendJsonData, RandomGroupingDetailsAdapter.clickItem {

    /**
     * volatile so the double-checked locking in getInstance never hands a partly built object to
     * another thread; resetInstance sets it back to null.
     */
    private static volatile RandomGroupingDetailsPopupWindow instance;
    private Activity mActivity;
    private PopupWindow popupWindow;
    private TextView tv_random_exit, tv_random_grouping_nums, tv_random_group_again, tv_random_people_num, tv_random_start_discussion,
            tv_random_end_discussion, tv_random_synchronize_teacher, view_random_title;
    private RecyclerView rv_random_grouping;
    private View view_random_fold, view_random_top, view_random_mantle;
    private CheckBox cb_random_synchronize_teacher;
    private boolean isShow = false;
    /**
     * sendData holds the DivideIntoGroup payload last published; ending a discussion republishes
     * it through StartGroupingDataUtil.changeSendData, and an empty value skips that publish.
     */
    private String sendData, mGroupNum;
    private RandomGroupingDetailsAdapter randomGroupingDetailsAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The caller's list, kept by reference: the start, end, item and regroup actions change its
     * entries in place, so the caller sees those changes too.
     */
    private List<RandomGroupingDetailsBean> mDetailsBeans;
    private View contentView;
    private View mRootView;
    /**
     * isDiscussioning decides which buttons show and whether the sync checkbox publishes at once;
     * containUnGrouped is set when any entry has group id unGrouped and shifts the displayed group
     * number.
     */
    private boolean isDiscussioning = false, containUnGrouped = false;
    private Animation animation;
    private ConstraintLayout cl_random_parent,cl_random_bg;
    /**
     * -1 until a group is marked active; later writers store different kinds of value: a list
     * index in initData, a display number in changeDVButton and a group id in operationItem.
     */
    private int groupNumber=-1;
    private boolean buttomState = false;
    /**
     * Popup size recorded just before minimizing to 1x1 and given back by doMinimizeEvent(false).
     */
    private int saveWidth,saveHeight;
    //单例
    private RandomGroupingDetailsPopupWindow() {
        // Refuses a second object made outside getInstance, for example by reflection, while one
        // already exists.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }
    public static RandomGroupingDetailsPopupWindow getInstance() { //对象实例化时与否判断（不使用同步代码块，if内部的代码只执行一次，效率高）
        // After each dismiss the field is null again, so this builds a fresh object with default
        // field values.
        if (instance == null) {
            synchronized (RandomGroupingDetailsPopupWindow.class) { //锁定代码块
                if (instance == null) {
                    instance = new RandomGroupingDetailsPopupWindow();
                }
            }
        }
        return instance;
    }
    /**
     * Clears the room of other classroom tools before a discussion starts: each tool currently
     * shown has its room message deleted, speaker control is removed, every role 2 user loses
     * drawing, upload and share rights, and the all-turn-page flag is published as false.
     */
    private void closeToolsCase(List<RandomGroupingDetailsBean> mDetailsBeans) {
        //关闭答题器
        if (AnswerPopupWindow.getInstance().isShowing()) {
            AnswerPopupWindow.getInstance().dismiss();
            // The question message id is built from the room's serial, so it has to match the id
            // the answer tool published under.
            String serial = TKRoomManager.getInstance().getRoomProperties().optString("serial");
            TKRoomManager.getInstance().delMsg("Question", "Question_" + serial,
                    RoomPubMsgToIdUtil.getInstance().getToExauditor(), new HashMap<String, String>());
            TKRoomManager.getInstance().delMsg("PublishResult", "PublishResult",
                    RoomPubMsgToIdUtil.getInstance().getToExauditor(), "");
        }
        //关闭小黑板
        if (SmallWhiteBoardPopupWindow.isShowing()) {
            HashMap<String, String> attr = new HashMap<>();
            JSONObject value = new JSONObject(attr);
            TKRoomManager.getInstance().delMsg("BlackBoard_new", "BlackBoard_new",
                    RoomPubMsgToIdUtil.getInstance().getToExauditor(), value.toString());
            TKRoomManager.getInstance().delMsg("tellall", "MiniBlackBoard_upload",
                    RoomPubMsgToIdUtil.getInstance().getToExauditor(), "");
        }
        //关闭抢答器
        if (ResponderPopupWindow.getInstance().isShowing()) {
            TKRoomManager.getInstance().delMsg("qiangDaQi", "qiangDaQiMesg",
                    RoomPubMsgToIdUtil.getInstance().getToExauditor(), new HashMap<String, String>());
        }
        //关闭摇一摇
        if (LotteryVideoView.isShowing()) {
            TKRoomManager.getInstance().delMsg("videoDisk", "videoDisk",
                    RoomPubMsgToIdUtil.getInstance().getToAll(), new HashMap<String, String>());
        }
        //关闭转盘抽奖
        if (LotteryPopupWindow.getInstance().isShowing()) {
            TKRoomManager.getInstance().delMsg("dial", "dialMesg",
                    RoomPubMsgToIdUtil.getInstance().getToExauditor(), new HashMap<String, String>());
        }
        //关闭围棋
        if (WeiQiWebViewUtil.WEIQISHOESTATE) {
            WeiQiWebViewUtil.openWeiQi(false);
        }
        TKRoomManager.getInstance().delMsg("ControlStudentSpeakers", "ControlStudentSpeakers",
                RoomPubMsgToIdUtil.getInstance().getToExauditor(), "");
        //取消所有学生的画笔权限
        RoomSession.getInstance().getMemberList();
        for (int i = 0; i < RoomSession.memberList.size(); i++) {
            RoomUser roomUser = RoomSession.memberList.get(i);
            // Only role 2 users have their rights taken away; other roles keep theirs.
            if (roomUser.getRole() == 2) {
                // All four rights go into one property map, so each student gets a single
                // changeUserProperty call sent to everyone.
                HashMap<String, Object> ss = new HashMap<String, Object>();
                ss.put("totalauthority", false);
                ss.put("candraw", false);
                ss.put("canupload", false);
                ss.put("canshare", false);
                TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(),
                        RoomPubMsgToIdUtil.getInstance().getToAll(), ss);
            }
        }
        // JSONObject.put with a non-null key and a boolean does not throw, so the catch is not
        // expected to run here.
        try {
            TKRoomManager.getInstance().pubMsg("allTurnPage", "allTurnPage", RoomPubMsgToIdUtil.getInstance().getToAll(),
                    new JSONObject().put("allTurnPage", false).toString(), true, "ClassBegin", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //同步教学区编辑问答题
        if (ToolCaseMgr.getInstance().syncEditView.isShow()) {
            TKRoomManager.getInstance().delMsg("CoopEditor", "CoopEditor",
                    RoomPubMsgToIdUtil.getInstance().getToAll(), new HashMap<String, String>());
        }
    }

    /**
     * Wires the buttons to onClick and makes the header views minimize the panel; it runs from
     * initData on every build, on the newly inflated views.
     */
    private void initClick() {
        tv_random_exit.setOnClickListener(this);
        tv_random_group_again.setOnClickListener(this);
        tv_random_start_discussion.setOnClickListener(this);
        tv_random_end_discussion.setOnClickListener(this);
        view_random_fold.setOnClickListener(this);
        view_random_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //手指松开时最小化
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    minThisPop();
                }
                // Returning true consumes ACTION_DOWN, which Android requires for the later
                // ACTION_UP or ACTION_CANCEL to reach this listener; both a tap and a drag end in
                // minimizing.
                return true;
            }
        });
        view_random_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //手指松开时最小化
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {//松开操作逻辑
                    minThisPop();
                }
                return true;
            }
        });
        cb_random_synchronize_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelected = ((CheckBox) view).isChecked();
                // Outside a discussion a tick only changes the box locally; starting a discussion
                // reads isChecked and publishes the sync then.
                if (isDiscussioning) {
                    if (isSelected) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("synchronize", isSelected);
                            TKRoomManager.getInstance().pubMsg("SynchronizeTeacherAV",
                                    "SynchronizeTeacherAV",
                                    RoomPubMsgToIdUtil.getInstance().getToAll(), jsonObject.toString(),
                                    true, "ClassBegin", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Unticking deletes the sync message instead of publishing synchronize
                        // false.
                        TKRoomManager.getInstance().delMsg("SynchronizeTeacherAV",
                                "SynchronizeTeacherAV",
                                RoomPubMsgToIdUtil.getInstance().getToAll(), null);
                    }
                    // The panel is minimized only when a change was actually sent, that is during
                    // a discussion.
                    minThisPop();
                }
            }
        });
    }

    @SuppressLint("StringFormatMatches")
    private void initData() {
        // Counts everyone in the member list minus the audit students from GroupingNumsUtil; for
        // example 30 members with 2 audit students shows 28 followed by the people suffix.
        tv_random_people_num.setText(RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size()
                + mActivity.getResources().getString(R.string.people));
        if (linearLayoutManager != null) {
            linearLayoutManager = null;
        }
        // A new layout manager on each build, because initPopupWindow inflates a new RecyclerView
        // each time and a layout manager can serve only one.
        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        randomGroupingDetailsAdapter = new RandomGroupingDetailsAdapter(mActivity, mDetailsBeans,
                cb_random_synchronize_teacher, tv_random_synchronize_teacher);
        rv_random_grouping.setLayoutManager(linearLayoutManager);
        rv_random_grouping.setAdapter(randomGroupingDetailsAdapter);
        randomGroupingDetailsAdapter.setClick(this);
        tv_random_grouping_nums.setText(mActivity.getString(R.string.number_of_groups) + mGroupNum);
        if (mDetailsBeans != null) {
            // Scans every entry; groupNumber ends at the last index whose group is in discussion
            // or watched, and keeps its old value if none is.
            for (int m = 0; m < mDetailsBeans.size(); m++) {
                if (mDetailsBeans.get(m).getGroupId().equals("unGrouped")) {
                    containUnGrouped = true;
                }
                if (mDetailsBeans.get(m).getParticipateDiscussionState() == 1 || mDetailsBeans.get(m)
                        .getSidelinesState() == 1) {
                    groupNumber = m;
                }
            }
            // The shown number depends on the unGrouped entry: with it, [unGrouped, A, B] and B
            // active gives index 2, shown as 2; without it, [A, B] and B active gives index 1,
            // shown as 1+1 = 2.
            if (-1!=groupNumber) {
                if(containUnGrouped){
                    ClassRoomTitleBarView.tv_group_discussing.setText(mActivity.getString(R.string
                            .group_discussing,groupNumber));
                }else{
                    ClassRoomTitleBarView.tv_group_discussing.setText(mActivity.getString(R.string
                            .group_discussing,groupNumber+1));
                }
                ClassRoomTitleBarView.ll_group_discussing.setVisibility(View.VISIBLE);
                // The playback title bar has its own label; with an unGrouped entry it is given
                // the index plus 2.
                if(TKUserUtil.mySelf_isPlayback()){
                    if(containUnGrouped){
                        TKBaseRootHolder.play_back_tv_group_discussing.setText(mActivity.getString(R.string
                                .group_discussing,groupNumber+2));
                    }else{
                        TKBaseRootHolder.play_back_tv_group_discussing.setText(mActivity.getString(R.string
                                .group_discussing,groupNumber+1));
                    }
                    TKBaseRootHolder.play_back_ll_group_discussing.setVisibility(View.VISIBLE);
                }
                ClassRoomTitleBarView.ll_group_discussing.setVisibility(View.VISIBLE);
            }
        }

        // During a discussion only End shows; otherwise Start, Regroup and Exit show.
        tv_random_end_discussion.setVisibility(isDiscussioning ? View.VISIBLE : View.GONE);
        tv_random_start_discussion.setVisibility(isDiscussioning ? View.GONE : View.VISIBLE);
        tv_random_group_again.setVisibility(isDiscussioning ? View.GONE : View.VISIBLE);
        tv_random_exit.setVisibility(isDiscussioning ? View.GONE : View.VISIBLE);
        ClassRoomTitleBarView.setToolsBg(!isDiscussioning);
        // randomButtonState carries the label across rebuilt objects: minThisPop saves it from the
        // button text and exitGroup sets it back to true, so after an ended discussion a rebuilt
        // panel still reads Continue.
        tv_random_start_discussion.setText(mActivity.getString(ManualGroupDataHoldingUtil.randomButtonState ?
                R.string.start_discussion : R.string.continue_discussion));
        initClick();
    }

    /**
     * Inflates the pad or phone layout, attaches it to the popup (created once per object), looks
     * up every view and then fills them through initData. It must run before anything touches the
     * view fields; setPopVisibility calls it on each show, so the views are rebuilt every time.
     */
    private void initPopupWindow() {
        if (Tools.isPad(mActivity)) {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_random_grouping_details, null);
        } else {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_random_grouping_details_phone, null);
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size before
        // it is shown.
        contentView.measure(0, 0);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        popupWindow.setContentView(contentView);
        // The translucent colour fills the full-screen popup behind the panel, and outside touches
        // do not close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color
                .color_99000000)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.tk_group_in);
        cl_random_bg = ((ConstraintLayout) contentView.findViewById(R.id.cl_random_bg));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_random_bg.getLayoutParams();
        // The panel's top margin equals the root view's height, so that view must already be laid
        // out; doMinimizeEvent reapplies the same margin.
        layoutParams.topMargin= mRootView.getHeight();
        cl_random_bg.setLayoutParams(layoutParams);
        tv_random_people_num = contentView.findViewById(R.id.tv_random_people_num);
        view_random_top = contentView.findViewById(R.id.view_random_top);
        view_random_title = contentView.findViewById(R.id.view_random_title);
        view_random_fold = contentView.findViewById(R.id.view_random_fold);
        tv_random_exit = contentView.findViewById(R.id.tv_random_exit);
        tv_random_grouping_nums = contentView.findViewById(R.id.tv_random_grouping_nums);
        rv_random_grouping = contentView.findViewById(R.id.rv_random_grouping);
        tv_random_group_again = contentView.findViewById(R.id.tv_random_group_again);
        cb_random_synchronize_teacher = contentView.findViewById(R.id.cb_random_synchronize_teacher);
        tv_random_synchronize_teacher = contentView.findViewById(R.id.tv_random_synchronize_teacher);
        tv_random_start_discussion = contentView.findViewById(R.id.tv_random_start_discussion);
        tv_random_end_discussion = contentView.findViewById(R.id.tv_random_end_discussion);
        view_random_mantle = contentView.findViewById(R.id.view_random_mantle);
        cl_random_parent = contentView.findViewById(R.id.cl_random_parent);
        initData();
    }

    /**
     * Shows the full-screen popup at the bottom of the given view's window, but only while the
     * activity is not finishing; the grouping setup window is dismissed once this one is up.
     */
    private void showPopupWindow(View view) {
        isShow = true;
        if (contentView == null) {
            initPopupWindow();
        }
        // A call while the popup is already showing does nothing, so repeated
        // setPopVisibility(true) calls do not stack windows.
        if (popupWindow.isShowing()) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int w = popupWindow.getWidth();
        int h = popupWindow.getHeight();
        if (mActivity != null && !mActivity.isFinishing()) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            GroupingPopupWindow.getInstance().dismiss();
        }
    }

    /**
     * setChecked does not fire the OnClickListener set in initClick, so mirroring the sync state
     * this way publishes nothing.
     */
    public void changeAVButton(boolean isAVStart) {
        cb_random_synchronize_teacher.setChecked(isAVStart);
    }

    /**
     * Applies a join or watch change for one group: the entry with the matching id gets its watch
     * state when type is view, otherwise its discussion state, and when b is true the title bar
     * shows that group's number.
     */
    public void changeDVButton(String groupId, String type, boolean b) {
        int j=0;
        // j becomes 1 if any entry is the unGrouped bucket.
        for (int l = 0; l < mDetailsBeans.size(); l++) {
            if(mDetailsBeans.get(l).getGroupId().equals("unGrouped")){
                j=1;
            }
        }
        for (int i = 0; i < mDetailsBeans.size(); i++) {
            if (mDetailsBeans.get(i).getGroupId().equals(groupId)) {
                if(b) {
                    // Indexes count from 0, so 1 is added only without an unGrouped entry: [A, B]
                    // with B gives 1+1 = 2, while [unGrouped, A, B] with B gives 2.
                    groupNumber = i + (j>0?0:1);
                    ClassRoomTitleBarView.tv_group_discussing.setText(mActivity.getString(R.string
                            .group_discussing,groupNumber));
                    ClassRoomTitleBarView.ll_group_discussing.setVisibility(View.VISIBLE);
                    if(TKUserUtil.mySelf_isPlayback()){
                        TKBaseRootHolder.play_back_tv_group_discussing.setText(mActivity.getString(R.string
                                .group_discussing,groupNumber));
                        TKBaseRootHolder.play_back_ll_group_discussing.setVisibility(View.VISIBLE);
                    }
                }
                if ("view".equals(type)) {
                    mDetailsBeans.get(i).setSidelinesState(b ? 1 : 0);
                } else {
                    mDetailsBeans.get(i).setParticipateDiscussionState(b ? 1 : 0);
                }
            }
        }
        if (randomGroupingDetailsAdapter != null) {
            randomGroupingDetailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the regroup window; hides the mantle that onClick showed over this panel when
     * regrouping began.
     */
    @Override
    public void close() {
        view_random_mantle.setVisibility(View.GONE);
    }

    /**
     * Closes the popup and drops both the window and the singleton, so a later getInstance returns
     * a new object with default fields.
     */
    public void dismiss() {
        isShow = false;
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        resetInstance();
    }

    /**
     * Minimizing keeps the popup open but shrinks it to 1x1 after recording its size; restoring
     * grows it back to that recorded size.
     */
    public void doMinimizeEvent(boolean minimize) {
        if (popupWindow != null) {
            // Returns early while group_random is already registered as minimized. This stops a
            // second entry from being added, and it also means a restore only resizes once that
            // entry is gone.
            if (MinimizeToolsPopupWindow.getInstance().isAddMiniType(ToolsMinimizeType.group_random)) {
                return;
            }
            if (minimize) {
                //内容高度等于屏幕高度时，重新设置布局的顶部边距
                if (contentView.getHeight() == ScreenScale.getScreenHeight() && mRootView != null) {
                    if(cl_random_bg!=null){
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_random_bg.getLayoutParams();
                        layoutParams.topMargin= mRootView.getHeight();
                        cl_random_bg.setLayoutParams(layoutParams);
                    }
                }
                saveWidth = contentView.getWidth();
                saveHeight = contentView.getHeight();
                // update(1, 1) instead of dismiss keeps the window and its views alive while
                // minimized.
                popupWindow.update(1, 1);
                // The minimized entry carries a discussing label only during a discussion; its
                // last argument is true when no discussion is running.
                MinimizeToolsPopupWindow.getInstance().addMinimizeTool(mActivity, ToolsMinimizeType.group_random, isDiscussioning ? mActivity.getString(R.string.discussing) : null,!isDiscussioning);
            } else {
                popupWindow.update(saveWidth, saveHeight);
            }
        }
    }

    /**
     * Ends grouping for the room: the next panel starts with the Start label, the window and
     * singleton go away, the tool background is restored and the grouping messages are deleted,
     * with AddIntoGroup sent to __allSuperUsers rather than to all.
     */
    public void exitGroup() {
        ManualGroupDataHoldingUtil.randomButtonState = true;
        dismiss();
        ClassRoomTitleBarView.setToolsBg(true);
        TKRoomManager.getInstance().delMsg("DivideIntoGroup",
                "DivideIntoGroup", RoomPubMsgToIdUtil.getInstance().getToAll(), null);
        TKRoomManager.getInstance().delMsg("DiscussionOrView",
                "DiscussionOrView", RoomPubMsgToIdUtil.getInstance().getToAll(), null);
        TKRoomManager.getInstance().delMsg("AddIntoGroup",
                "AddIntoGroup", "__allSuperUsers", null);
    }

    /**
     * Returns whichever kind of value was stored last, as described at the field.
     */
    public int getGroupNumber() {
        return groupNumber;
    }

    public boolean isShowing() {
        return null != popupWindow && popupWindow.isShowing();
    }

    @Override
    public void manualJsonContent() {
    }

    /**
     * Plays the fold animation on the panel and minimizes when it ends; it also saves whether the
     * start button reads Start, so a rebuilt panel shows the same label.
     */
    public void minThisPop() {
        if (animation == null) {
            // Loaded once per object and reused; each call gives it a new listener in place of the
            // old one.
            animation = AnimationUtils.loadAnimation(mActivity, R.anim.group_out_animationset);
        }
        cl_random_parent.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                doMinimizeEvent(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //true:开始讨论，false:继续讨论
        if (tv_random_start_discussion.getText().equals(mActivity.getString(R.string.start_discussion))) {
            ManualGroupDataHoldingUtil.randomButtonState = true;
        } else {
            ManualGroupDataHoldingUtil.randomButtonState = false;
        }
    }

    /**
     * Fold minimizes; Exit, Continue and End ask for confirmation through showExceptionRemind with
     * types 1, 2 and 3; Start begins the discussion at once; Regroup opens the regroup window and
     * covers this panel with a mantle until it reports back.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_random_fold) {
            minThisPop();
        } else if (view.getId() == R.id.tv_random_exit) {
            showExceptionRemind(R.string.quit_group, mActivity.getString(R.string.quit_group_tip),
                    mActivity.getString(R.string.no), mActivity.getString(R.string.exit), 1, null);
        } else if (view.getId() == R.id.tv_random_group_again) {
            GroupingNumsUtil.initData();
            AgainGroupingPopupWindow.getInstance().setPopVisibility(mActivity, mRootView, true, true);
            view_random_mantle.setVisibility(View.VISIBLE);
            // This object then receives the new grouping in randomJsonContent and the closing in
            // close.
            AgainGroupingPopupWindow.getInstance().setSendJsonData(this);
        } else if (view.getId() == R.id.tv_random_start_discussion) {
            // In a big class a discussion cannot start; only a toast shows.
            if(OneToManyActivity.isBigClass){
                TKToast.showToast(mActivity,R.string.big_class_tip);
                return;
            }
            // The button text picks the branch: Start goes ahead directly, while Continue needs a
            // confirm dialog that runs these same steps.
            if (tv_random_start_discussion.getText().equals(mActivity.getString(R.string.start_discussion))) {
                isDiscussioning = true;
                tv_random_end_discussion.setVisibility(View.VISIBLE);
                tv_random_start_discussion.setVisibility(View.GONE);
                tv_random_group_again.setVisibility(View.GONE);
                tv_random_exit.setVisibility(View.GONE);
                // Each group is reset to neither joined nor watched and is marked to show its
                // buttons.
                for (int i = 0; i < mDetailsBeans.size(); i++) {
                    mDetailsBeans.get(i).setShowButton(true);
                    mDetailsBeans.get(i).setParticipateDiscussionState(0);
                    mDetailsBeans.get(i).setSidelinesState(0);
                }
                randomGroupingDetailsAdapter.notifyDataSetChanged();
                ClassRoomTitleBarView.setToolsBg(false);
                // The payload is built from the current groups with 1 as the state argument and
                // kept in sendData for the republish when the discussion ends.
                sendData = StartGroupingDataUtil.getManualSendGroupMsgData(mDetailsBeans, "1");
                // Other tools are cleared before the grouping message goes out.
                closeToolsCase(mDetailsBeans);
                TKRoomManager.getInstance().pubMsg("DivideIntoGroup",
                        "DivideIntoGroup", RoomPubMsgToIdUtil.getInstance().getToAll(), sendData, true, "ClassBegin", null);
                // A sync ticked before the discussion is only published now.
                if(cb_random_synchronize_teacher.isChecked()){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("synchronize", true);
                        TKRoomManager.getInstance().pubMsg("SynchronizeTeacherAV",
                                "SynchronizeTeacherAV",
                                RoomPubMsgToIdUtil.getInstance().getToAll(), jsonObject.toString(),
                                true, "ClassBegin", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                showExceptionRemind(R.string.note, mActivity.getString(R.string.sure_to_continue_the_group_discussion),
                        mActivity.getString(R.string.not_yet), mActivity.getString(R.string.yes), 2,
                        mActivity.getDrawable(R.drawable.bg_3997f8_100));
            }
        } else if (view.getId() == R.id.tv_random_end_discussion) {
            showExceptionRemind(R.string.note, mActivity.getString(R.string.sure_end_the_group_discussion),
                    mActivity.getString(R.string.not_yet), mActivity.getString(R.string.end_discussion), 3,
                    mActivity.getDrawable(R.drawable.bg_eb4e3d_26));
        }
    }

    /**
     * Called by the adapter when the teacher joins (type 0) or watches (any other type) a group.
     * Every entry is reset first, then only the entry at index gets the new state, so at most one
     * group is active; the title shows the group name when checked, and the panel minimizes.
     * mActivity must be a TKBaseActivity for the loading call.
     */
    @Override
    public void operationItem(int index, int type, boolean isChecked,int groupId,String groupName) {
        ((TKBaseActivity) mActivity).showLoading();
        for (int i = 0; i < mDetailsBeans.size(); i++) {
            mDetailsBeans.get(i).setShowButton(true);
            mDetailsBeans.get(i).setParticipateDiscussionState(0);
            mDetailsBeans.get(i).setSidelinesState(0);
            if (index == i) {
                if (0 == type) {
                    if (isChecked) {
                        mDetailsBeans.get(index).setParticipateDiscussionState(1);
                    } else {
                        mDetailsBeans.get(index).setParticipateDiscussionState(0);
                    }
                } else {
                    if (isChecked) {
                        mDetailsBeans.get(index).setSidelinesState(1);
                    } else {
                        mDetailsBeans.get(index).setSidelinesState(0);
                    }
                }
            }
        }
        randomGroupingDetailsAdapter.notifyDataSetChanged();
        if (isChecked) {
            // groupNumber takes the group id here, not a list index.
            groupNumber = groupId;
            ClassRoomTitleBarView.tv_group_discussing.setText(mActivity.getString(R.string.group_discussing_1) +"(" + groupName + ")");
            if(TKUserUtil.mySelf_isPlayback()){
                TKBaseRootHolder.play_back_tv_group_discussing.setText(mActivity.getString(R.string.group_discussing_1) +
                        "(" + groupName + ")");
                TKBaseRootHolder.play_back_ll_group_discussing.setVisibility(View.VISIBLE);
            }
        }else{
            ClassRoomTitleBarView.tv_group_discussing.setText(mActivity.getString(R.string.group_discussing_1));
            if(TKUserUtil.mySelf_isPlayback()){
                TKBaseRootHolder.play_back_tv_group_discussing.setText(mActivity.getString(R.string.group_discussing_1));
                TKBaseRootHolder.play_back_ll_group_discussing.setVisibility(View.VISIBLE);
            }
        }
        ClassRoomTitleBarView.ll_group_discussing.setVisibility(View.VISIBLE);
        // buttomState is set only for a checked watch.
        if(1==type&&isChecked){
            buttomState =true;
        }
        minThisPop();
    }

    /**
     * Receives a new grouping from the regroup window. The list is refilled in place instead of
     * reassigned, so the same object given to the adapter and to setPopVisibility's caller now
     * holds the new groups; currentPage is shown as the group count.
     */
    @Override
    public void randomJsonContent(List<RandomGroupingDetailsBean> list, String currentPage) {
        mDetailsBeans.clear();
        mDetailsBeans.addAll(list);
        mGroupNum = currentPage;
        view_random_mantle.setVisibility(View.GONE);
        randomGroupingDetailsAdapter.notifyDataSetChanged();
        tv_random_grouping_nums.setText(mActivity.getString(R.string.number_of_groups) + currentPage);
    }

    /**
     * Only clears the static field; dismiss calls it after closing the window.
     */
    public void resetInstance() {
        instance = null;
    }

    /**
     * Entry point: stores the activity, anchor view, group count, group list, discussion flag and
     * payload, then either dismisses the panel or builds and shows it. Each show rebuilds all
     * views from these values, so a live activity and a laid-out view have to be passed.
     */
    public void setPopVisibility(Activity activity, View view, boolean isShow, String mGroupNum, List<RandomGroupingDetailsBean>
            mDetailsBeans, boolean isDiscussioning, String sendData) {
        mRootView = view;
        mActivity = activity;
        this.mGroupNum = mGroupNum;
        this.mDetailsBeans = mDetailsBeans;
        this.sendData = sendData;
        this.isDiscussioning = isDiscussioning;
        if (!isShow) {
            dismiss();
            if (popupWindow != null) {
                popupWindow.setTouchable(false);
            }
        } else {
            initPopupWindow();
            showPopupWindow(mRootView);
            popupWindow.setTouchable(true);
        }
        if (popupWindow != null) {
            popupWindow.update();
        }
    }

    /**
     * Shows a two-button dialog whose confirm action depends on type: 1 exits grouping, 2 starts
     * the discussion with the same steps as the direct Start click, and 3 ends it; cancel only
     * closes the dialog.
     */
    public void showExceptionRemind(int title, String exception, String cancle, String confirm, int type, Drawable
            drawable) {
        Tools.showDialog(mActivity, title, exception, cancle, confirm, drawable, new Tools.OnDialogClickListener() {
            @Override
            public void dialog_cancle(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void dialog_ok(Dialog dialog) {
                if (1 == type) {
                    dialog.dismiss();
                    exitGroup();
                } else if (2 == type) {
                    // Same sequence as the Start branch of onClick: swap the buttons, reset every
                    // group, then clear other tools and publish the rebuilt payload.
                    isDiscussioning = true;
                    tv_random_end_discussion.setVisibility(View.VISIBLE);
                    tv_random_start_discussion.setVisibility(View.GONE);
                    tv_random_group_again.setVisibility(View.GONE);
                    tv_random_exit.setVisibility(View.GONE);
                    for (int i = 0; i < mDetailsBeans.size(); i++) {
                        mDetailsBeans.get(i).setShowButton(true);
                        mDetailsBeans.get(i).setParticipateDiscussionState(0);
                        mDetailsBeans.get(i).setSidelinesState(0);
                    }
                    randomGroupingDetailsAdapter.notifyDataSetChanged();
                    ClassRoomTitleBarView.setToolsBg(false);
                    sendData = StartGroupingDataUtil.getManualSendGroupMsgData(mDetailsBeans, "1");
                    closeToolsCase(mDetailsBeans);
                    TKRoomManager.getInstance().pubMsg("DivideIntoGroup",
                            "DivideIntoGroup", RoomPubMsgToIdUtil.getInstance().getToAll(), sendData, true, "ClassBegin", null);
                    if(cb_random_synchronize_teacher.isChecked()){
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("synchronize", true);
                            TKRoomManager.getInstance().pubMsg("SynchronizeTeacherAV",
                                    "SynchronizeTeacherAV",
                                    RoomPubMsgToIdUtil.getInstance().getToAll(), jsonObject.toString(),
                                    true, "ClassBegin", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (3 == type) {
                    // Ending puts the buttons back, sets the label to Continue, hides every
                    // group's buttons and clears their join and watch states.
                    isDiscussioning = false;
                    tv_random_end_discussion.setVisibility(View.GONE);
                    tv_random_start_discussion.setVisibility(View.VISIBLE);
                    tv_random_group_again.setVisibility(View.VISIBLE);
                    tv_random_exit.setVisibility(View.VISIBLE);
                    tv_random_start_discussion.setText(mActivity.getString(R.string.continue_discussion));
                    for (int i = 0; i < mDetailsBeans.size(); i++) {
                        mDetailsBeans.get(i).setSidelinesState(0);
                        mDetailsBeans.get(i).setParticipateDiscussionState(0);
                        mDetailsBeans.get(i).setShowButton(false);
                    }
                    randomGroupingDetailsAdapter.notifyDataSetChanged();
                    ClassRoomTitleBarView.setToolsBg(true);
                    // The saved payload is republished through changeSendData only if one exists;
                    // a null or empty sendData skips it.
                    if (!TextUtils.isEmpty(sendData)) {
                        TKRoomManager.getInstance().pubMsg("DivideIntoGroup",
                                "DivideIntoGroup", RoomPubMsgToIdUtil.getInstance().getToAll(),
                                StartGroupingDataUtil.changeSendData(sendData), true, "ClassBegin", null);
                    }
                    // Join-or-watch state and the teacher sync are then removed for everyone.
                    TKRoomManager.getInstance().delMsg("DiscussionOrView",
                            "DiscussionOrView", RoomPubMsgToIdUtil.getInstance().getToAll(), null);
                    TKRoomManager.getInstance().delMsg("SynchronizeTeacherAV",
                            "SynchronizeTeacherAV",
                            RoomPubMsgToIdUtil.getInstance().getToAll(), null);
                }
            }
        });
    }

}
