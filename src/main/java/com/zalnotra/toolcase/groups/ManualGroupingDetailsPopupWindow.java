/*
 * Drives the teacher's full-screen manual grouping panel. It has a left list of groups, each with
 * its students plus a trailing add-button entry, and a right list of students not yet grouped;
 * once groups are published it switches to a discussing view. Checking a student on the right
 * copies them into the selected group. Starting or continuing a discussion turns the groups into
 * RandomGroupingDetailsBean rows through StartGroupingDataUtil, closes other classroom tools and
 * publishes a "DivideIntoGroup" room message. dismiss drops the singleton, so the lists, payload
 * and discussion choice are parked in ManualGroupDataHoldingUtil static fields and reloaded by
 * setPopVisibility, which must run first because it supplies the Activity and root view.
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
import com.zalnotra.adapter.ManualGroupingStudentAdapter;
import com.zalnotra.adapter.ManualGroupingStudentDetailsAdapter;
import com.zalnotra.adapter.RandomGroupingDetailsAdapter;
import com.zalnotra.entity.ManualGroupingStudentBean;
import com.zalnotra.entity.ManualGroupingStudentDetailsBean;
import com.zalnotra.entity.RandomGroupingDetailsBean;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.LotteryPopupWindow;
import com.zalnotra.toolcase.ResponderPopupWindow;
import com.zalnotra.toolcase.SmallWhiteBoardPopupWindow;
import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.minimize.ToolsMinimizeType;
import com.zalnotra.tools.GetSystenLanguageUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.OneToManyActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own buttons, for the regroup dialog (SendJsonData), for the
 * discussing-groups adapter (clickItem), for the ungrouped-students adapter and for the
 * group-details adapter. Every callback edits the same shared lists held in the fields below.
 */
public class ManualGroupingDetailsPopupWindow implements View.OnClickListener, AgainGroupingPopupWindow.SendJsonData, RandomGroupingDetailsAdapter.clickItem,
        ManualGroupingStudentAdapter.ManualGroupingStudentAdapterClick, ManualGroupingStudentDetailsAdapter.OnClickItem {
    /**
     * Set only in setPopVisibility. Nearly every other method reads it for strings, drawables and
     * layouts, so calling them earlier fails.
     */
    private Activity mActivity;
    /**
     * The view passed to setPopVisibility. Its height becomes the panel's top margin, and it is
     * the anchor for showAtLocation.
     */
    private View mRootView;
    private View contentView;
    /**
     * Set to true in showPopupWindow and to false in dismiss.
     */
    private boolean isShow = false;
    private PopupWindow popupWindow;
    /**
     * Marked volatile so the double-checked locking in getInstance never sees a half-built object.
     */
    private static volatile ManualGroupingDetailsPopupWindow instance = null;
    /**
     * Chooses between the editing layout (group lists and ungrouped list) and the discussing
     * layout (published groups with discuss/view toggles).
     */
    private boolean isDiscussioning = false;
    /**
     * Number of students placed in groups. initLeftRVData recomputes it from the group lists, then
     * itemClick adjusts it by one per check or uncheck. The start-discussion button is enabled
     * only while it is above zero.
     */
    private int checkStudents = 0;
    /**
     * Display number of the group the teacher joined. It is set by operationItem and
     * changeDVButton and read through getGroupNumber.
     */
    private int groupNumber;
    /**
     * JSON payload of the last "DivideIntoGroup" message. It is rebuilt on every start or
     * continue, and on end it is republished after StartGroupingDataUtil.changeSendData.
     */
    private String sendData;

    /**
     * 私有构造函数
     */
    private ManualGroupingDetailsPopupWindow() {
        // A second construction is refused, so getInstance is the only way in. After resetInstance
        // nulls the field, a new object can be created again.
        if (null != instance) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * 获取单例 (单例模式)
     **/
    public static ManualGroupingDetailsPopupWindow getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each creating one.
        if (null == instance) {
            synchronized (ManualGroupingDetailsPopupWindow.class) {
                if (null == instance) {
                    instance = new ManualGroupingDetailsPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * 销毁单例
     */
    public void resetInstance() {
        // Called from dismiss. The next getInstance builds a fresh object with all fields at their
        // defaults, which is why the data that must survive lives in ManualGroupDataHoldingUtil.
        instance = null;
    }

    /**
     * 控件初始化
     */
    private ConstraintLayout cl_manual_bg;
    private TextView tv_manual_people_num;
    private View view_manual_top, view_manual_fold;
    private TextView tv_manual_tittle, tv_manual_exit;
    private RecyclerView rv_manual_ungrouping, rv_manual_grouping_details, rv_manual_grouping_discussing_details;
    private TextView tv_manual_group_again;
    private CheckBox cb_manual_synchronize_teacher;
    private TextView tv_manual_synchronize_teacher;
    private TextView tv_manual_start_discussion, tv_manual_end_discussion;
    private View view_manual_mantle;
    private ConstraintLayout cl_manual_parent;
    private TextView tv_manual_ungrouping_stu_num;
    private ConstraintLayout cl_manual_ungrouping;
    private TextView tv_manual_grouping_mode;
    private TextView tv_manual_grouping_nums;
    private TextView tv_manual_no_student;

    /**
     * Created only by initDiscussingRVData. operationItem uses it without a null check, while
     * changeDVButton checks for null first.
     */
    private RandomGroupingDetailsAdapter randomGroupingDetailsAdapter;
    private LinearLayoutManager manualDetailsLinearLayoutManager;
    /**
     * Right-hand ungrouped students. An entry stays here with checked set while the same student
     * also sits in a group; rightGroupRemoveOperation, delGroup, clearGroup and
     * initDiscussingRVData remove such entries.
     */
    private List<ManualGroupingStudentBean> studentGroupList;
    private ManualGroupingStudentAdapter manualGroupingStudentAdapter;
    private ManualGroupingStudentDetailsAdapter manualGroupingStudentDetailsAdapter;
    /**
     * Left-hand groups. The last entry is always the add-button placeholder with a null student
     * list: addGroup inserts before it, and the empty-group checks in onClick stop at size() - 1
     * to skip it.
     */
    private List<ManualGroupingStudentDetailsBean> manualGroupingStudentDetailsBeanList;
    /**
     * Published discussion groups. They are rebuilt from the two edit lists on start or continue
     * and restored from ManualGroupDataHoldingUtil on reopen.
     */
    private List<RandomGroupingDetailsBean> mDetailsBeans = new ArrayList<>();

    /**
     * Together with mChecked and mPosition, records which discussing row the teacher toggled:
     * mType 0 means take part in the discussion and any other value means watch (sideline).
     * initDiscussingRVData reapplies this choice.
     */
    private int mType = 0;
    private boolean mChecked = false;
    private int mPosition = 0;
    /**
     * Content size saved just before doMinimizeEvent shrinks the popup to 1x1, and restored when
     * it is called with isAnimation false.
     */
    private int saveHeight, saveWidth;
    private boolean buttomState = false;
    /**
     * Loaded once and reused by every minThisPop. Each call attaches a new listener to the same
     * Animation, replacing the previous one.
     */
    private Animation animation;

    /**
     * PopupWindow初始化
     */
    private void initPopupWindow() {
        // Picks the tablet or phone layout. Both layouts must contain every view id looked up
        // below.
        if (Tools.isPad(mActivity))
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_manual_grouping_details, null);
        else
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_manual_grouping_details_phone, null);

        contentView.measure(0, 0);
        // The PopupWindow is reused while it exists. dismiss nulls it, so the first show after a
        // dismiss creates a new full-screen window.
        if (null == popupWindow)
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setContentView(contentView);
        // A full-screen window with a translucent color background, which dims everything behind
        // the panel.
        popupWindow.setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.color_99000000)));
        // With outside touches off and the window filling the screen, the panel can only be closed
        // or minimized through its own controls.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.tk_group_in);

        cl_manual_bg = contentView.findViewById(R.id.cl_manual_bg);
        ConstraintLayout.LayoutParams cl_manual_bg_params = (ConstraintLayout.LayoutParams) cl_manual_bg.getLayoutParams();
        // Pushes the panel down by the root view's height, so the top band of the full-screen
        // window stays uncovered by the panel.
        cl_manual_bg_params.topMargin = mRootView.getHeight();
        cl_manual_bg.setLayoutParams(cl_manual_bg_params);
        tv_manual_people_num = contentView.findViewById(R.id.tv_manual_people_num);
        view_manual_top = contentView.findViewById(R.id.view_manual_top);
        tv_manual_tittle = contentView.findViewById(R.id.tv_manual_tittle);
        view_manual_fold = contentView.findViewById(R.id.view_manual_fold);
        tv_manual_exit = contentView.findViewById(R.id.tv_manual_exit);
        rv_manual_ungrouping = contentView.findViewById(R.id.rv_manual_ungrouping);
        rv_manual_grouping_details = contentView.findViewById(R.id.rv_manual_grouping_details);
        rv_manual_grouping_discussing_details = contentView.findViewById(R.id.rv_manual_grouping_discussing_details);
        tv_manual_group_again = contentView.findViewById(R.id.tv_manual_group_again);
        cb_manual_synchronize_teacher = contentView.findViewById(R.id.cb_manual_synchronize_teacher);
        tv_manual_synchronize_teacher = contentView.findViewById(R.id.tv_manual_synchronize_teacher);
        tv_manual_start_discussion = contentView.findViewById(R.id.tv_manual_start_discussion);
        tv_manual_end_discussion = contentView.findViewById(R.id.tv_manual_end_discussion);
        view_manual_mantle = contentView.findViewById(R.id.view_manual_mantle);
        cl_manual_parent = contentView.findViewById(R.id.cl_manual_parent);
        tv_manual_ungrouping_stu_num = contentView.findViewById(R.id.tv_manual_ungrouping_stu_num);
        cl_manual_ungrouping = contentView.findViewById(R.id.cl_manual_ungrouping);
        tv_manual_grouping_mode = contentView.findViewById(R.id.tv_manual_grouping_mode);
        tv_manual_grouping_nums = contentView.findViewById(R.id.tv_manual_grouping_nums);
        tv_manual_no_student = contentView.findViewById(R.id.tv_manual_no_student);

        // While a discussion is running the exit button stays hidden, and the published groups are
        // shown again from the restored mDetailsBeans.
        if (isDiscussioning) {
            tv_manual_exit.setVisibility(View.GONE);
            if (null != mDetailsBeans && mDetailsBeans.size() > 0) {
                initDiscussingRVData(mDetailsBeans);
            }
        } else {
            // Outside a discussion the title-bar tools background is turned on;
            // initDiscussingRVData turns it off when a discussion begins.
            ClassRoomTitleBarView.setToolsBg(true);
            tv_manual_exit.setVisibility(View.VISIBLE);
        }

        // ManualButtonState is saved by minThisPop from the button's label. onClick compares that
        // label to decide between a first start and a continue, so the label itself carries the
        // state.
        if (ManualGroupDataHoldingUtil.ManualButtonState) {
            tv_manual_start_discussion.setText(mActivity.getString(R.string.start_discussion));
        }else {
            tv_manual_start_discussion.setText(mActivity.getString(R.string.continue_discussion));
        }

        // 初始化右侧rv
        initRightRVData();
        // 初始化左侧rv
        initLeftRVData();
        // 点击事件初始化
        initClick();
    }

    /**
     * Shared by the ungrouped list and the discussing list. Each init method replaces it with a
     * new manager, because a RecyclerView needs its own LayoutManager instance.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Switches the panel into discussing mode for the given groups. It binds the discussing
     * adapter, shows every row's buttons and restores the one saved discuss/view choice. It then
     * hides the edit lists, drops students already placed in groups from the ungrouped list, and
     * shows how many groups there are. Every start, continue and reopen during a discussion goes
     * through here.
     */
    private void initDiscussingRVData(List<RandomGroupingDetailsBean> detailsBeans) {
        mDetailsBeans = detailsBeans;
        if (null != linearLayoutManager) {
            linearLayoutManager = null;
        }
        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        randomGroupingDetailsAdapter = new RandomGroupingDetailsAdapter(mActivity, detailsBeans, cb_manual_synchronize_teacher, tv_manual_synchronize_teacher);
        rv_manual_grouping_discussing_details.setLayoutManager(linearLayoutManager);
        rv_manual_grouping_discussing_details.setAdapter(randomGroupingDetailsAdapter);
        randomGroupingDetailsAdapter.setClick(this);

        // 点击开始讨论按钮，设置状态为true
        isDiscussioning = true;
        ClassRoomTitleBarView.setToolsBg(false);
        rv_manual_grouping_discussing_details.setVisibility(View.VISIBLE);
        tv_manual_end_discussion.setVisibility(View.VISIBLE);
        tv_manual_start_discussion.setVisibility(View.GONE);
        tv_manual_group_again.setVisibility(View.GONE);
        tv_manual_exit.setVisibility(View.GONE);

        // Only the saved row keeps a state, and only if mChecked is true. Example: mPosition 1,
        // mChecked true, mType 0 gives row 1 discuss=1 and view=0, while all other rows get 0/0.
        // With mChecked false every row is cleared.
        for (int i = 0; i < mDetailsBeans.size(); i++) {
            mDetailsBeans.get(i).setShowButton(true);
            if (mPosition == i && mChecked) {
                if (mType == 0) {
                    mDetailsBeans.get(i).setParticipateDiscussionState(1);
                    mDetailsBeans.get(i).setSidelinesState(0);
                } else {
                    mDetailsBeans.get(i).setParticipateDiscussionState(0);
                    mDetailsBeans.get(i).setSidelinesState(1);
                }
            } else {
                mDetailsBeans.get(i).setParticipateDiscussionState(0);
                mDetailsBeans.get(i).setSidelinesState(0);
            }
        }

        rv_manual_grouping_details.setVisibility(View.GONE); // 分组详情隐藏
        cl_manual_ungrouping.setVisibility(View.GONE); // 未分组区域隐藏
        tv_manual_grouping_mode.setVisibility(View.VISIBLE); // 讨论标题展示
        tv_manual_grouping_nums.setVisibility(View.VISIBLE); // 分组数量展示

        // 分组后，删除未分组列表中已经选中的学生
        List<ManualGroupingStudentBean> removeListData = new ArrayList<>();
        for (int i = 0; i < studentGroupList.size(); i++) {
            if (studentGroupList.get(i).isChecked()) {
                removeListData.add(studentGroupList.get(i));
            }
        }
        if (removeListData.size() > 0) {
            studentGroupList.removeAll(removeListData);
        }

        // 刷新未分组学生列表及数量
        if (null != manualGroupingStudentAdapter) manualGroupingStudentAdapter.notifyDataSetChanged();
        // Counter text is "ungrouped/eligible", where eligible is room members minus the audit
        // students. Example: 10 members, 2 audit students and 3 left ungrouped show "3/8".
        tv_manual_ungrouping_stu_num.setText(studentGroupList.size() + "/" + (RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size()));

        if (studentGroupList.size() == 0) {
            rv_manual_ungrouping.setVisibility(View.GONE);
            tv_manual_no_student.setVisibility(View.VISIBLE);
        } else {
            rv_manual_ungrouping.setVisibility(View.VISIBLE);
            tv_manual_no_student.setVisibility(View.GONE);
        }

        // Counts every row except the one whose groupId is "unGrouped". Example: rows g1, g2 and
        // "unGrouped" show 2. Every row must have a non-null group id.
        int groupSize = 0;
        for (int j = 0; j < mDetailsBeans.size(); j++) {
            if (!mDetailsBeans.get(j).getGroupId().equals("unGrouped")) {
                groupSize += 1;
            }
        }
        tv_manual_grouping_nums.setText(mActivity.getString(R.string.number_of_groups) + groupSize);
    }

    /**
     * 控件点击事件
     */
    private void initClick() {
        // All five views dispatch to onClick, which branches on the view id.
        tv_manual_exit.setOnClickListener(this);
        tv_manual_group_again.setOnClickListener(this);
        tv_manual_start_discussion.setOnClickListener(this);
        tv_manual_end_discussion.setOnClickListener(this);
        view_manual_fold.setOnClickListener(this);

        // Returning true for every event, including ACTION_DOWN, is what makes the view receive
        // the later ACTION_UP. Releasing or cancelling a touch on the top band then minimizes the
        // panel.
        view_manual_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    minThisPop();
                }
                return true;
            }
        });

        tv_manual_tittle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    minThisPop();
                }
                return true;
            }
        });

        // Toggling only acts during a discussion. Checked publishes "SynchronizeTeacherAV" with
        // {"synchronize":true}, unchecked deletes that message, and then the panel minimizes.
        // Outside a discussion only the box's state changes; it is read when a discussion is
        // started or continued.
        cb_manual_synchronize_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = ((CheckBox) v).isChecked();
                if (isDiscussioning) {
                    if (isChecked) {
                        JSONObject param = new JSONObject();
                        try {
                            param.put("synchronize", isChecked);
                            TKRoomManager.getInstance().pubMsg("SynchronizeTeacherAV", "SynchronizeTeacherAV",
                                    RoomPubMsgToIdUtil.getInstance().getToAll(), param.toString(), true, "ClassBegin", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        TKRoomManager.getInstance().delMsg("SynchronizeTeacherAV", "SynchronizeTeacherAV",
                                RoomPubMsgToIdUtil.getInstance().getToAll(), null);
                    }
                    minThisPop();
                }

            }
        });
    }

    /**
     * 左侧RV数据初始化
     */
    private void initLeftRVData() {
        // Builds the group list and enables the start button only when at least one group has
        // students. Example: groups holding 2, 0 and 1 students give checkStudents 3 and an
        // enabled button; all-empty groups give 0 and a disabled button.
        if (null != manualDetailsLinearLayoutManager) {
            manualDetailsLinearLayoutManager = null;
        }
        manualDetailsLinearLayoutManager = new LinearLayoutManager(mActivity);
        manualDetailsLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // When no saved list exists, initManualGroupingStudentDetailsList assigns the field as
        // well as returning it. The adapter and this class therefore edit the same list object.
        manualGroupingStudentDetailsAdapter = new ManualGroupingStudentDetailsAdapter(mActivity, null == manualGroupingStudentDetailsBeanList ? initManualGroupingStudentDetailsList() : manualGroupingStudentDetailsBeanList);
        rv_manual_grouping_details.setLayoutManager(manualDetailsLinearLayoutManager);
        rv_manual_grouping_details.setAdapter(manualGroupingStudentDetailsAdapter);
        manualGroupingStudentDetailsAdapter.setOnClickItem(this);

        // Any scroll of the group list closes every open per-group popup by clearing showPop on
        // all entries.
        rv_manual_grouping_details.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                for (int i = 0; i < manualGroupingStudentDetailsBeanList.size(); i++) {
                    manualGroupingStudentDetailsBeanList.get(i).setShowPop(false);
                }
                manualGroupingStudentDetailsAdapter.notifyDataSetChanged();
            }
        });

        boolean touchStart = false;
        // Reset before counting, so reopening the panel never adds to a stale count.
        checkStudents = 0;
        // 判断左侧分组集合中是否有数据，有人才可以讨论按钮才可以点击
        if (null != manualGroupingStudentDetailsBeanList && manualGroupingStudentDetailsBeanList.size() > 0) {
            for (int i = 0; i < manualGroupingStudentDetailsBeanList.size(); i++) {
                // The add-button entry has a null list and is skipped by the null check.
                if (manualGroupingStudentDetailsBeanList.get(i).getList() != null && manualGroupingStudentDetailsBeanList.get(i).getList().size() > 0) {
                    touchStart = true;
                    checkStudents += manualGroupingStudentDetailsBeanList.get(i).getList().size();
                }
            }
        }
        if (touchStart) {
            tv_manual_start_discussion.setEnabled(true);
            tv_manual_start_discussion.setBackground(mActivity.getDrawable(R.drawable.bg_3997f8_100));
            tv_manual_start_discussion.setTextColor(mActivity.getColor(R.color.white));
        } else {
            tv_manual_start_discussion.setEnabled(false);
            tv_manual_start_discussion.setBackground(mActivity.getDrawable(R.drawable.bg_803997f8_26));
            tv_manual_start_discussion.setTextColor(mActivity.getColor(R.color.color_80ffffff));
        }
    }

    /**
     * 右侧RV数据初始化
     */
    private void initRightRVData() {
        // Builds the ungrouped list, either from the saved list or from the room's current
        // members. It then fills the header people count and the "ungrouped/eligible" counter, and
        // shows the empty-state text when nobody is left ungrouped.
        if (null != linearLayoutManager) {
            linearLayoutManager = null;
        }
        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        manualGroupingStudentAdapter = new ManualGroupingStudentAdapter(mActivity, null == studentGroupList ? initManualGroupingStudentList() : studentGroupList);
        rv_manual_ungrouping.setLayoutManager(linearLayoutManager);
        rv_manual_ungrouping.setAdapter(manualGroupingStudentAdapter);
        manualGroupingStudentAdapter.setManualGroupingStudentAdapterClick(this);
        // Eligible people equal room members minus audit students, the same total the ungrouped
        // counter uses.
        tv_manual_people_num.setText((RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size())
                + mActivity.getResources().getString(R.string.people));
        tv_manual_ungrouping_stu_num.setText(studentGroupList.size() + "/" + (RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size())); // 未分组数量

        if (studentGroupList.size() == 0) {
            rv_manual_ungrouping.setVisibility(View.GONE);
            tv_manual_no_student.setVisibility(View.VISIBLE);
        } else {
            rv_manual_ungrouping.setVisibility(View.VISIBLE);
            tv_manual_no_student.setVisibility(View.GONE);
        }
    }

    /**
     * 讨论分组初始化数据
     */
    private List<ManualGroupingStudentDetailsBean> initManualGroupingStudentDetailsList() {
        // Default layout: two empty groups with the first one selected, followed by the add-button
        // entry, which has a null list. Example result: [group(selected, []), group([]),
        // add-button(null)].
        manualGroupingStudentDetailsBeanList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ManualGroupingStudentDetailsBean bean = new ManualGroupingStudentDetailsBean();
            bean.setAddButton(false);
            if (i == 0) {
                bean.setCheckGroup(true);
            } else {
                bean.setCheckGroup(false);
            }
            bean.setShowPop(false);
            bean.setList(new ArrayList<>());
            manualGroupingStudentDetailsBeanList.add(bean);
        }
        ManualGroupingStudentDetailsBean bean = new ManualGroupingStudentDetailsBean();
        bean.setAddButton(true);
        bean.setCheckGroup(false);
        bean.setShowPop(false);
        bean.setList(null);
        manualGroupingStudentDetailsBeanList.add(bean);
        return manualGroupingStudentDetailsBeanList;
    }

    /**
     * 待分组列表初始化数据
     */
    private List<ManualGroupingStudentBean> initManualGroupingStudentList() {
        // Builds unchecked entries: first the students that can be grouped (tag true), then the
        // rest (tag false). Students re-added to this list elsewhere always get tag true.
        List<RoomUser> users = GroupingNumsUtil.canGroupingStudentLists();
        List<RoomUser> offLineMember = GroupingNumsUtil.notCanGroupingStudentList();
        studentGroupList = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            ManualGroupingStudentBean bean = new ManualGroupingStudentBean();
            bean.setChecked(false);
            bean.setNickName(users.get(i).getNickName());
            bean.setPeerId(users.get(i).getPeerId());
            bean.setTag(true);
            studentGroupList.add(bean);
        }

        for (int i = 0; i < offLineMember.size(); i++) {
            ManualGroupingStudentBean bean = new ManualGroupingStudentBean();
            bean.setChecked(false);
            bean.setNickName(offLineMember.get(i).getNickName());
            bean.setPeerId(offLineMember.get(i).getPeerId());
            bean.setTag(false);
            studentGroupList.add(bean);
        }

        return studentGroupList;
    }


    /**
     * 获取PopupWindow显示状态
     */
    public boolean isShowing() {
        // False when no window exists, which is the state after dismiss or before the first show.
        if (null == popupWindow) {
            return false;
        }
        return popupWindow.isShowing();
    }

    /**
     * onClick事件
     */
    @Override
    public void onClick(View view) {
        // Routes clicks by view id: minimize, exit with confirmation, regroup, start or continue
        // the discussion, or end it.
        if (view.getId() == R.id.view_manual_fold) { // 最小化
            minThisPop();
        } else if (view.getId() == R.id.tv_manual_exit) { // 退出分组
            showExceptionRemind(R.string.quit_group, mActivity.getString(R.string.quit_group_tip), mActivity.getString(R.string.no), mActivity.getString(R.string.exit), 1, null);
        } else if (view.getId() == R.id.tv_manual_group_again) { // 重新分组
            // Regroup resets GroupingNumsUtil, opens the regroup dialog and shows the mantle over
            // this panel. The mantle stays until manualJsonContent or close hides it.
            GroupingNumsUtil.initData();
            AgainGroupingPopupWindow.getInstance().setPopVisibility(mActivity, mRootView, true, false);
            view_manual_mantle.setVisibility(View.VISIBLE);
            AgainGroupingPopupWindow.getInstance().setSendJsonData(this);
        } else if (view.getId() == R.id.tv_manual_start_discussion) { // 开始讨论
            // Group discussion is refused in big-class rooms, and a toast is shown instead.
            if (OneToManyActivity.isBigClass) {
                TKToast.showToast(mActivity, R.string.big_class_tip);
                return;
            }

            // The label tells a first start apart from a continue after an earlier discussion
            // ended. A continue always asks for confirmation (type 4).
            if (tv_manual_start_discussion.getText().equals(mActivity.getString(R.string.start_discussion))) {
                String language = GetSystenLanguageUtil.getSysytemLanguage(mActivity);
                String noStudent = "";
                // Stops at size() - 1 to skip the add-button entry, and collects the 1-based
                // numbers of empty groups. Example: groups 1 and 3 empty on a non-Chinese system
                // give the group label plus "1," followed by the group label plus "3,".
                for (int i = 0; i < manualGroupingStudentDetailsBeanList.size() - 1; i++) {
                    if (manualGroupingStudentDetailsBeanList.get(i).getList() == null || manualGroupingStudentDetailsBeanList.get(i).getList().size() == 0) {
                        if (language.contains("zh-CN") || language.contains("zh-TW")) {
                            noStudent += "【" + (i + 1) + mActivity.getString(R.string.group) + "】";
                        } else {
                            noStudent += mActivity.getString(R.string.group) + (i + 1) + ",";
                        }
                    }
                }
                // If any group is empty, a warning is shown and this click ends. In the type 2
                // dialog, dialog_ok only dismisses so grouping can go on, while dialog_cancle
                // starts the discussion anyway.
                if (!TextUtils.isEmpty(noStudent)) {
                    if (language.contains("zh-CN") || language.contains("zh-TW")) {
                        showExceptionRemind(R.string.note,noStudent + mActivity.getString(R.string.empty_group_tip),
                                mActivity.getString(R.string.yes),mActivity.getString(R.string.continue_grouping), 2, mActivity.getDrawable(R.drawable.bg_3997f8_100));
                    } else {
                        showExceptionRemind(R.string.note, mActivity.getString(R.string.empty_group_tip1) + noStudent + mActivity.getString(R.string.empty_group_tip2),
                                mActivity.getString(R.string.yes),mActivity.getString(R.string.continue_grouping), 2, mActivity.getDrawable(R.drawable.bg_3997f8_100));
                    }
                    return;
                }

                // Start sequence: build the discussion rows, switch the view, serialize the
                // payload, park everything in ManualGroupDataHoldingUtil, close conflicting tools,
                // publish "DivideIntoGroup", then publish teacher sync if the box is ticked.
                mDetailsBeans = StartGroupingDataUtil.getManualGroupList(manualGroupingStudentDetailsBeanList, studentGroupList);

                if (null != mDetailsBeans && mDetailsBeans.size() > 0) {
                    initDiscussingRVData(mDetailsBeans);
                }
                // Builds the payload even if mDetailsBeans came back empty, in which case the
                // discussing view was not shown.
                sendData = StartGroupingDataUtil.getManualSendGroupMsgData(mDetailsBeans,"0");

                ManualGroupDataHoldingUtil.manualGroupingLeftDataList = manualGroupingStudentDetailsBeanList;
                ManualGroupDataHoldingUtil.manualGroupingRightDataList = studentGroupList;
                ManualGroupDataHoldingUtil.ManualGroupDiscussioningData = mDetailsBeans;
                ManualGroupDataHoldingUtil.ManualGroupDiscussioningSendServiceData = sendData;

                // Other tools are closed and their messages deleted before the groups are
                // announced.
                closeToolsCase(mDetailsBeans);

                TKRoomManager.getInstance().pubMsg("DivideIntoGroup", "DivideIntoGroup", RoomPubMsgToIdUtil.getInstance().getToAll(),
                        sendData, true, "ClassBegin", null);
                if (cb_manual_synchronize_teacher.isChecked()) {
                    JSONObject param = new JSONObject();
                    try {
                        param.put("synchronize", true);
                        TKRoomManager.getInstance().pubMsg("SynchronizeTeacherAV", "SynchronizeTeacherAV",
                                RoomPubMsgToIdUtil.getInstance().getToAll(), param.toString(), true, "ClassBegin", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Continue path: the same empty-group check as a first start, but using type 6.
                // With no empty groups, a confirmation dialog (type 4) is shown.
                String language = GetSystenLanguageUtil.getSysytemLanguage(mActivity);
                String noStudent = "";
                for (int i = 0; i < manualGroupingStudentDetailsBeanList.size() - 1; i++) {
                    if (manualGroupingStudentDetailsBeanList.get(i).getList() == null || manualGroupingStudentDetailsBeanList.get(i).getList().size() == 0) {
                        if (language.contains("zh-CN") || language.contains("zh-TW")) {
                            noStudent += "【" + (i + 1) + mActivity.getString(R.string.group) + "】";
                        } else {
                            noStudent += mActivity.getString(R.string.group) + (i + 1) + ",";
                        }
                    }
                }
                if (!TextUtils.isEmpty(noStudent)) {
                    if (language.contains("zh-CN") || language.contains("zh-TW")) {
                        showExceptionRemind(R.string.note,noStudent + mActivity.getString(R.string.empty_group_tip),
                                mActivity.getString(R.string.yes),mActivity.getString(R.string.continue_grouping), 6, mActivity.getDrawable(R.drawable.bg_3997f8_100));
                    } else {
                        showExceptionRemind(R.string.note, mActivity.getString(R.string.empty_group_tip1) + noStudent + mActivity.getString(R.string.empty_group_tip2),
                                mActivity.getString(R.string.yes),mActivity.getString(R.string.continue_grouping), 6, mActivity.getDrawable(R.drawable.bg_3997f8_100));
                    }
                    return;
                }

                showExceptionRemind(R.string.note, mActivity.getString(R.string.sure_to_continue_the_group_discussion),
                        mActivity.getString(R.string.not_yet), mActivity.getString(R.string.yes), 4, mActivity.getDrawable(R.drawable.bg_3997f8_100));
            }

        } else if (view.getId() == R.id.tv_manual_end_discussion) { // 结束讨论
            // Ending is confirmed first; type 5 runs the actual teardown in dialog_ok.
            showExceptionRemind(R.string.note, mActivity.getString(R.string.sure_end_the_group_discussion),
                    mActivity.getString(R.string.not_yet), mActivity.getString(R.string.end_discussion), 5, mActivity.getDrawable(R.drawable.bg_eb4e3d_26));
        }
    }

    /**
     * 展示提示弹窗
     */
    public void showExceptionRemind(int title, String content, String cancel, String define, int type, Drawable drawable) {
        // Shared confirmation dialog whose type picks the action. 1 exits grouping, 2 and 6 are
        // the empty-group warnings (ok keeps editing, cancel starts anyway), 3 is the group-size
        // cap notice, 4 continues the discussion and 5 ends it. dialog_cancle dismisses after any
        // type.
        Tools.showDialog(mActivity, title, content, cancel, define, drawable, new Tools.OnDialogClickListener() {
            @Override
            public void dialog_ok(Dialog dialog) {
                if (1 == type) { // 退出分组
                    dialog.dismiss();
                    exitGroup();
                } else if (2 == type) {
                    // 继续分组
                    dialog.dismiss();
                } else if(3 == type){
                    // 超出人数上限提示
                    dialog.dismiss();
                } else if (4 == type) { // 继续讨论
                    // 直接更新讨论分组信息，构造发送数据，
                    mDetailsBeans = StartGroupingDataUtil.getManualGroupList(manualGroupingStudentDetailsBeanList, studentGroupList);
                    if (null != mDetailsBeans && mDetailsBeans.size() > 0) {
                        for (int i = 0; i < mDetailsBeans.size(); i++) {
                            mDetailsBeans.get(i).setParticipateDiscussionState(0);
                            mDetailsBeans.get(i).setSidelinesState(0);
                        }
                        initDiscussingRVData(mDetailsBeans);
                    }
                    sendData = StartGroupingDataUtil.getManualSendGroupMsgData(mDetailsBeans, "0");

                    ManualGroupDataHoldingUtil.manualGroupingLeftDataList = manualGroupingStudentDetailsBeanList;
                    ManualGroupDataHoldingUtil.manualGroupingRightDataList = studentGroupList;
                    ManualGroupDataHoldingUtil.ManualGroupDiscussioningData = mDetailsBeans;
                    ManualGroupDataHoldingUtil.ManualGroupDiscussioningSendServiceData = sendData;

                    closeToolsCase(mDetailsBeans);

                    TKRoomManager.getInstance().pubMsg("DivideIntoGroup", "DivideIntoGroup",
                            RoomPubMsgToIdUtil.getInstance().getToAll(), sendData, true, "ClassBegin", null);
                    if (cb_manual_synchronize_teacher.isChecked()) {
                        JSONObject param = new JSONObject();
                        try {
                            param.put("synchronize", true);
                            TKRoomManager.getInstance().pubMsg("SynchronizeTeacherAV", "SynchronizeTeacherAV",
                                    RoomPubMsgToIdUtil.getInstance().getToAll(), param.toString(), true, "ClassBegin", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else if (5 == type) { // 结束讨论
                    // Type 5: clears the parked data and returns the panel to editing with a
                    // "continue" label. It resets mChecked so the next discussion starts with no
                    // row selected, republishes the payload in its changed form, and deletes the
                    // discussion-view and teacher-sync messages.
                    ManualGroupDataHoldingUtil.manualGroupingLeftDataList = null;
                    ManualGroupDataHoldingUtil.manualGroupingRightDataList = null;
                    ManualGroupDataHoldingUtil.ManualGroupDiscussioningData = null;
                    ManualGroupDataHoldingUtil.ManualGroupDiscussioningSendServiceData = null;

                    isDiscussioning = false;
                    rv_manual_grouping_discussing_details.setVisibility(View.GONE);
                    tv_manual_end_discussion.setVisibility(View.GONE);
                    tv_manual_grouping_mode.setVisibility(View.GONE);
                    tv_manual_grouping_nums.setVisibility(View.GONE);
                    tv_manual_start_discussion.setVisibility(View.VISIBLE);
                    tv_manual_start_discussion.setText(mActivity.getString(R.string.continue_discussion));
                    tv_manual_group_again.setVisibility(View.VISIBLE);
                    rv_manual_grouping_details.setVisibility(View.VISIBLE);
                    cl_manual_ungrouping.setVisibility(View.VISIBLE);
                    tv_manual_exit.setVisibility(View.VISIBLE);
                    ClassRoomTitleBarView.setToolsBg(true);

                    for (int i = 0; i < mDetailsBeans.size(); i++) {
                        mDetailsBeans.get(i).setParticipateDiscussionState(0);
                        mDetailsBeans.get(i).setSidelinesState(0);
                    }
                    mChecked = false;
                    // TextUtils.isEmpty covers both null and "", so nothing is republished when no
                    // payload was ever built.
                    if (!TextUtils.isEmpty(sendData))
                        TKRoomManager.getInstance().pubMsg("DivideIntoGroup", "DivideIntoGroup",
                                RoomPubMsgToIdUtil.getInstance().getToAll(), StartGroupingDataUtil.changeSendData(sendData), true, "ClassBegin", null);
                    TKRoomManager.getInstance().delMsg("DiscussionOrView", "DiscussionOrView",
                            RoomPubMsgToIdUtil.getInstance().getToAll(), null);
                    TKRoomManager.getInstance().delMsg("SynchronizeTeacherAV", "SynchronizeTeacherAV",
                            RoomPubMsgToIdUtil.getInstance().getToAll(), null);
                } else if (6 == type) {
                    // 继续分组
                    dialog.dismiss();
                }
            }

            @Override
            public void dialog_cancle(Dialog dialog) {
                // For the empty-group warnings, the cancel button goes ahead with the discussion
                // using the current groups, empty ones included, following the same steps as a
                // normal start.
                if (2 == type || 6 == type) {
                    // 取消按钮分组
                    mDetailsBeans = StartGroupingDataUtil.getManualGroupList(manualGroupingStudentDetailsBeanList, studentGroupList);
                    if (null != mDetailsBeans && mDetailsBeans.size() > 0) {
                        initDiscussingRVData(mDetailsBeans);
                    }
                    sendData = StartGroupingDataUtil.getManualSendGroupMsgData(mDetailsBeans, "0");

                    ManualGroupDataHoldingUtil.manualGroupingLeftDataList = manualGroupingStudentDetailsBeanList;
                    ManualGroupDataHoldingUtil.manualGroupingRightDataList = studentGroupList;
                    ManualGroupDataHoldingUtil.ManualGroupDiscussioningData = mDetailsBeans;
                    ManualGroupDataHoldingUtil.ManualGroupDiscussioningSendServiceData = sendData;

                    closeToolsCase(mDetailsBeans);

                    TKRoomManager.getInstance().pubMsg("DivideIntoGroup", "DivideIntoGroup", RoomPubMsgToIdUtil.getInstance().getToAll(),
                            sendData, true, "ClassBegin", null);
                    if (cb_manual_synchronize_teacher.isChecked()) {
                        JSONObject param = new JSONObject();
                        try {
                            param.put("synchronize", true);
                            TKRoomManager.getInstance().pubMsg("SynchronizeTeacherAV", "SynchronizeTeacherAV",
                                    RoomPubMsgToIdUtil.getInstance().getToAll(), param.toString(), true, "ClassBegin", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 退出分组
     */
    public void exitGroup() {
        // dismiss runs first and resets the singleton. The rest only touches static state and room
        // messages. Setting ManualButtonState to true makes the next open show the "start" label.
        dismiss();
        ClassRoomTitleBarView.setToolsBg(true);
        ManualGroupDataHoldingUtil.ManualButtonState = true;
        ManualGroupDataHoldingUtil.manualGroupingLeftDataList = null;
        ManualGroupDataHoldingUtil.manualGroupingRightDataList = null;
        ManualGroupDataHoldingUtil.ManualGroupDiscussioningData = null;
        ManualGroupDataHoldingUtil.ManualGroupDiscussioningSendServiceData = null;

        TKRoomManager.getInstance().delMsg("DivideIntoGroup", "DivideIntoGroup",
                RoomPubMsgToIdUtil.getInstance().getToAll(), null);
        TKRoomManager.getInstance().delMsg("DiscussionOrView", "DiscussionOrView",
                RoomPubMsgToIdUtil.getInstance().getToAll(), null);
        // The "AddIntoGroup" message is deleted for the "__allSuperUsers" target rather than for
        // all users.
        TKRoomManager.getInstance().delMsg("AddIntoGroup", "AddIntoGroup", "__allSuperUsers",
                null);
    }

    /**
     * 关闭popupWindow
     */
    public void dismiss() {
        // Hides the window, drops it and releases the singleton. Anything not copied to
        // ManualGroupDataHoldingUtil beforehand is lost.
        isShow = false;
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        resetInstance();
    }

    /**
     * 点击添加按钮
     */
    @Override
    public void addGroup() {
        // Deselects every group, so the new group becomes the only selected one.
        for (int i = 0; i < manualGroupingStudentDetailsBeanList.size(); i++) {
            manualGroupingStudentDetailsBeanList.get(i).setCheckGroup(false);
        }

        ManualGroupingStudentDetailsBean bean = new ManualGroupingStudentDetailsBean();
        bean.setAddButton(false);
        bean.setCheckGroup(true);
        bean.setShowPop(false);
        bean.setList(new ArrayList<>());
        // Inserts just before the add-button entry. Example: [g1, g2, add] of size 3 gets the new
        // group at index 2, giving [g1, g2, g3, add].
        manualGroupingStudentDetailsBeanList.add(manualGroupingStudentDetailsBeanList.size() - 1, bean);
        manualGroupingStudentDetailsAdapter.notifyDataSetChanged();
        // Re-syncs the ungrouped list against all groups after the group list changes.
        rightGroupRemoveOperation();
    }

    /**
     * 分组点击事件
     */
    @Override
    public void detailsItemClick(int pos) {
        // Leaves exactly one group selected, the one at pos. itemClick adds students to every
        // selected group.
        for (int i = 0; i < manualGroupingStudentDetailsBeanList.size(); i++) {
            manualGroupingStudentDetailsBeanList.get(i).setCheckGroup(false);
            if (pos == i) {
                manualGroupingStudentDetailsBeanList.get(pos).setCheckGroup(true);
            }
        }
        manualGroupingStudentDetailsAdapter.notifyDataSetChanged();
        rightGroupRemoveOperation();
    }

    /**
     * 显示popupWindow
     */
    private void showPopupWindow(View view) {
        // Builds the content if needed and ignores the call while the window is already showing.
        // It shows the window at the bottom with no offset, and only while the Activity is not
        // finishing. GroupingPopupWindow is dismissed after this panel appears, so the two panels
        // do not stay open together.
        isShow = true;
        if (contentView == null) {
            initPopupWindow();
        }
        if (popupWindow.isShowing()) {
            return;
        }

        int[] location = new int[2];
        // 获取状态位置
        view.getLocationOnScreen(location);
        // 宽度
        int width = view.getMeasuredWidth();
        // 获取高度
        int height = view.getMeasuredHeight();
        int popupWidth = popupWindow.getWidth();
        int popupHeight = popupWindow.getHeight();
        if (mActivity != null && !mActivity.isFinishing()) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            GroupingPopupWindow.getInstance().dismiss();
        }
    }

    @Override
    public void manualJsonContent() {
        // The regroup dialog chose manual grouping. The mantle is removed and both lists are
        // nulled, so the init methods rebuild fresh students from GroupingNumsUtil and the default
        // two empty groups.
        view_manual_mantle.setVisibility(View.GONE);

        studentGroupList = null;
        manualGroupingStudentDetailsBeanList = null;

        initRightRVData();
        initLeftRVData();
    }

    @Override
    public void randomJsonContent(List<RandomGroupingDetailsBean> detailsBeans, String sendData) { }

    /**
     * 未分组列表checkbox点击事件
     */
    @Override
    public void itemClick(int pos, boolean isChecked) {
        // Both stay "" if pos is outside the ungrouped list, and an empty name and id would then
        // be added to the group.
        String nikeName = "", peerId = "";
        for (int i = 0; i < studentGroupList.size(); i++) {
            if (pos == i) {
                studentGroupList.get(pos).setChecked(isChecked);
                nikeName = studentGroupList.get(pos).getNickName();
                peerId = studentGroupList.get(pos).getPeerId();
            }
        }
        manualGroupingStudentAdapter.notifyDataSetChanged();

        // Applies the change to each selected group. Checking adds a StudentAttr copy; unchecking
        // removes entries with the same peerId.
        for (int i = 0; i < manualGroupingStudentDetailsBeanList.size(); i++) {
            if (manualGroupingStudentDetailsBeanList.get(i).isCheckGroup()) {
                if (isChecked) {
                    ManualGroupingStudentDetailsBean.StudentAttr student = new ManualGroupingStudentDetailsBean.StudentAttr();
                    student.setNickNameDetails(nikeName);
                    student.setPeerIdDetails(peerId);
                    manualGroupingStudentDetailsBeanList.get(i).getList().add(student);
                    // A group is capped at the smaller of 12 and the room's maximum video count.
                    // The dialog shows 12 when the room allows more, otherwise the room limit. The
                    // student is added before this check and is taken out and unchecked again
                    // when the cap is exceeded.
                    if (manualGroupingStudentDetailsBeanList.get(i).getList().size() > 12 ||
                            manualGroupingStudentDetailsBeanList.get(i).getList().size() > RoomInfo.getInstance().getMaxVideo()) {
                        if (RoomInfo.getInstance().getMaxVideo() > 12) {
                            showExceptionRemind(R.string.note, mActivity.getString(R.string.max_video_tip1) + "12" + mActivity.getString(R.string.max_video_tip2),
                                    null, mActivity.getString(R.string.got_it), 3, mActivity.getDrawable(R.drawable.bg_3997f8_100));
                        } else {
                            showExceptionRemind(R.string.note, mActivity.getString(R.string.max_video_tip1) + RoomInfo.getInstance().getMaxVideo() + mActivity.getString(R.string.max_video_tip2),
                                    null, mActivity.getString(R.string.got_it), 3, mActivity.getDrawable(R.drawable.bg_3997f8_100));
                        }
                        manualGroupingStudentDetailsBeanList.get(i).getList().remove(student);
                        studentGroupList.get(pos).setChecked(false);
                        manualGroupingStudentAdapter.notifyDataSetChanged();
                        // Cancels the +1 applied below for this check. Example: checkStudents 5
                        // drops to 4 here and returns to 5 after the increment, so a refused add
                        // leaves the count unchanged.
                        checkStudents -= 1;
                    }
                } else {
                    for (int j = 0; j < manualGroupingStudentDetailsBeanList.get(i).getList().size(); j++) {
                        if (peerId.equals(manualGroupingStudentDetailsBeanList.get(i).getList().get(j).getPeerIdDetails())) {
                            manualGroupingStudentDetailsBeanList.get(i).getList().remove(j);
                        }
                    }
                }
            }
        }

        manualGroupingStudentDetailsAdapter.notifyDataSetChanged();
        // checkStudents starts from the grouped count set in initLeftRVData and then tracks net
        // check/uncheck clicks.
        if (isChecked) {
            checkStudents += 1;
        } else {
            checkStudents -= 1;
        }

        // The start button follows the running count. Example: unchecking the only grouped student
        // takes checkStudents from 1 to 0 and disables the button.
        if (checkStudents > 0) {
            tv_manual_start_discussion.setEnabled(true);
            tv_manual_start_discussion.setBackground(mActivity.getDrawable(R.drawable.bg_3997f8_100));
            tv_manual_start_discussion.setTextColor(mActivity.getColor(R.color.white));
        } else {
            tv_manual_start_discussion.setEnabled(false);
            tv_manual_start_discussion.setBackground(mActivity.getDrawable(R.drawable.bg_803997f8_26));
            tv_manual_start_discussion.setTextColor(mActivity.getColor(R.color.color_80ffffff));
        }
    }

    /**
     * 移除操作
     */
    @Override
    public void delGroupStudent(int studentPos) {
        // studentPos indexes the student inside the selected group. That student leaves the group
        // and goes to the top of the ungrouped list as a fresh unchecked entry. Any existing entry
        // with the same peerId is removed first, so the student is never listed twice.
        for (int i = 0; i < manualGroupingStudentDetailsBeanList.size(); i++) {
            if (null != manualGroupingStudentDetailsBeanList.get(i) && manualGroupingStudentDetailsBeanList.get(i).isCheckGroup() &&
                    null != manualGroupingStudentDetailsBeanList.get(i).getList() && manualGroupingStudentDetailsBeanList.get(i).getList().size() != 0) {
                for (int j = 0; j < manualGroupingStudentDetailsBeanList.get(i).getList().size(); j++) {
                    if (studentPos == j) {
                        ManualGroupingStudentBean bean = null;
                        if (null != studentGroupList) {
                            for (int k = 0; k < studentGroupList.size(); k++) {
                                if (manualGroupingStudentDetailsBeanList.get(i).getList().get(j).getPeerIdDetails().equals(studentGroupList.get(k).getPeerId())) {
                                    bean = studentGroupList.get(k);
                                }
                            }
                        }
                        if (null != bean) {
                            studentGroupList.remove(bean);
                        }

                        String peerId = manualGroupingStudentDetailsBeanList.get(i).getList().get(j).getPeerIdDetails();
                        String nickName = manualGroupingStudentDetailsBeanList.get(i).getList().get(j).getNickNameDetails();

                        ManualGroupingStudentBean studentBean = new ManualGroupingStudentBean();
                        studentBean.setChecked(false);
                        studentBean.setTag(true);
                        studentBean.setPeerId(peerId);
                        studentBean.setNickName(nickName);
                        studentGroupList.add(0, studentBean);

                        // The counter and empty-state view are refreshed right after the student
                        // is re-added, using the same "ungrouped/eligible" formula as elsewhere.
                        tv_manual_ungrouping_stu_num.setText(studentGroupList.size() + "/" + (RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size())); // 未分组数量

                        if (studentGroupList.size() == 0) {
                            rv_manual_ungrouping.setVisibility(View.GONE);
                            tv_manual_no_student.setVisibility(View.VISIBLE);
                        } else {
                            rv_manual_ungrouping.setVisibility(View.VISIBLE);
                            tv_manual_no_student.setVisibility(View.GONE);
                        }

                        manualGroupingStudentAdapter.notifyDataSetChanged();
                        manualGroupingStudentDetailsBeanList.get(i).getList().remove(j);
                    }
                }
            }
        }

        manualGroupingStudentDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void delGroup(int pos) {
        // Removes the group at pos and selects whatever entry is now first. Its students then
        // return to the top of the ungrouped list. Example: a deleted group [A, B] is re-added
        // with add(0) each time, so the list starts B, A.
        ManualGroupingStudentDetailsBean groupingStudentDetailsBean = null;
        for (int i = 0; i < manualGroupingStudentDetailsBeanList.size(); i++) {
            if (pos == i) {
                groupingStudentDetailsBean = manualGroupingStudentDetailsBeanList.get(i);
                manualGroupingStudentDetailsBeanList.remove(pos);
            }
        }

        for (int i = 0; i < manualGroupingStudentDetailsBeanList.size(); i++) {
            manualGroupingStudentDetailsBeanList.get(i).setCheckGroup(false);
        }
        manualGroupingStudentDetailsBeanList.get(0).setCheckGroup(true);

        manualGroupingStudentDetailsAdapter.notifyDataSetChanged();

        if (null != groupingStudentDetailsBean && null != groupingStudentDetailsBean.getList()) {
            // Checked entries are students already sitting in a group. They are removed from the
            // ungrouped list before the deleted group's students are added back.
            List<ManualGroupingStudentBean> studentBeans = new ArrayList<>();
            for (int i = 0; i < studentGroupList.size(); i++) {
                if (studentGroupList.get(i).isChecked()) {
                    studentBeans.add(studentGroupList.get(i));
                }
            }
            if (studentBeans.size() > 0) {
                studentGroupList.removeAll(studentBeans);
            }
            for (int i = 0; i < groupingStudentDetailsBean.getList().size(); i++) {
                ManualGroupingStudentBean bean = new ManualGroupingStudentBean();
                bean.setNickName(groupingStudentDetailsBean.getList().get(i).getNickNameDetails());
                bean.setPeerId(groupingStudentDetailsBean.getList().get(i).getPeerIdDetails());
                bean.setTag(true);
                bean.setChecked(false);
                studentGroupList.add(0, bean);
            }

            manualGroupingStudentAdapter.notifyDataSetChanged();
            tv_manual_ungrouping_stu_num.setText(studentGroupList.size() + "/" + (RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size())); // 未分组数量

            if (studentGroupList.size() == 0) {
                rv_manual_ungrouping.setVisibility(View.GONE);
                tv_manual_no_student.setVisibility(View.VISIBLE);
            } else {
                rv_manual_ungrouping.setVisibility(View.VISIBLE);
                tv_manual_no_student.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPop(int pos, boolean isShow) {
        // Only one group's popup can be open: every flag is cleared, then pos gets the requested
        // state.
        for (int i = 0; i < manualGroupingStudentDetailsBeanList.size(); i++) {
            manualGroupingStudentDetailsBeanList.get(i).setShowPop(false);
            if (pos == i) {
                manualGroupingStudentDetailsBeanList.get(pos).setShowPop(isShow);
            }
        }
        manualGroupingStudentDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearGroup(int pos) {
        // 将分组中的人清除，之前已分组的人，进入未分组列表
        List<ManualGroupingStudentDetailsBean.StudentAttr> studentAttrs = new ArrayList<>();

        for (int i = 0; i < manualGroupingStudentDetailsBeanList.size(); i++) {
            if (pos == i) {
                for (int j = 0; j < manualGroupingStudentDetailsBeanList.get(i).getList().size(); j++) {
                    studentAttrs.add(0, manualGroupingStudentDetailsBeanList.get(i).getList().get(j));
                }
                manualGroupingStudentDetailsBeanList.get(pos).getList().clear();
            }
        }

        manualGroupingStudentDetailsAdapter.notifyDataSetChanged();

        if (studentAttrs.size() > 0) {
            // 删除未分组列表中已经被选中的
            List<ManualGroupingStudentBean> removeList = new ArrayList<>();
            for (int i = 0; i < studentGroupList.size(); i++) {
                if (studentGroupList.get(i).isChecked()) {
                    removeList.add(studentGroupList.get(i));
                }
            }
            if (removeList.size() > 0) {
                studentGroupList.removeAll(removeList);
            }

            for (int i = 0; i < studentAttrs.size(); i++) {
                ManualGroupingStudentBean bean = new ManualGroupingStudentBean();
                bean.setNickName(studentAttrs.get(i).getNickNameDetails());
                bean.setPeerId(studentAttrs.get(i).getPeerIdDetails());
                bean.setTag(true);
                bean.setChecked(false);
                studentGroupList.add(0, bean);
            }

            manualGroupingStudentAdapter.notifyDataSetChanged();
            tv_manual_ungrouping_stu_num.setText(studentGroupList.size() + "/" + (RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size())); // 未分组数量

            if (studentGroupList.size() == 0) {
                rv_manual_ungrouping.setVisibility(View.GONE);
                tv_manual_no_student.setVisibility(View.VISIBLE);
            } else {
                rv_manual_ungrouping.setVisibility(View.VISIBLE);
                tv_manual_no_student.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void close() {
        view_manual_mantle.setVisibility(View.GONE);
    }


    /**
     * 设置PopupWindow显示
     *
     * @param isShowing 是否显示
     */
    public void setPopVisibility(Activity activity, View view, boolean isShowing, boolean isDiscussing, int mPosition, boolean isChecked, int mType) {
        // Every call replaces the Activity and root view and reloads all parked state from
        // ManualGroupDataHoldingUtil. The saved discussion choice comes from there too; this. is
        // needed because the parameters share the field names.
        mRootView = view;
        mActivity = activity;
        this.mType = ManualGroupDataHoldingUtil.ManualGroupDiscussioningMTypeData;
        this.mChecked = ManualGroupDataHoldingUtil.ManualGroupDiscussioningMCheckedServiceData;
        this.mPosition = ManualGroupDataHoldingUtil.ManualGroupDiscussioningMPositionSendServiceData;

        isDiscussioning = isDiscussing;

        studentGroupList = ManualGroupDataHoldingUtil.manualGroupingRightDataList;
        manualGroupingStudentDetailsBeanList = ManualGroupDataHoldingUtil.manualGroupingLeftDataList;
        sendData = ManualGroupDataHoldingUtil.ManualGroupDiscussioningSendServiceData;
        mDetailsBeans = ManualGroupDataHoldingUtil.ManualGroupDiscussioningData;
        // Hiding dismisses and drops the singleton. Showing rebuilds the whole content view each
        // time, so views and adapters from an earlier show are not reused.
        if (!isShowing) {
            dismiss();
        } else {
            initPopupWindow();
            showPopupWindow(mRootView);
        }
    }

    /**
     * 最小化事件
     */
    public void minThisPop() {
        // Parks both edit lists, the discussion rows and the payload so the next instance can
        // restore them.
        ManualGroupDataHoldingUtil.manualGroupingLeftDataList = manualGroupingStudentDetailsBeanList;
        ManualGroupDataHoldingUtil.manualGroupingRightDataList = studentGroupList;
        ManualGroupDataHoldingUtil.ManualGroupDiscussioningData = mDetailsBeans;
        ManualGroupDataHoldingUtil.ManualGroupDiscussioningSendServiceData = sendData;

        // Records which label the start button shows, so initPopupWindow can set the same label
        // after reopening.
        if (tv_manual_start_discussion.getText().equals(mActivity.getString(R.string.start_discussion))) {
            ManualGroupDataHoldingUtil.ManualButtonState = true;
        } else {
            ManualGroupDataHoldingUtil.ManualButtonState = false;
        }

        if (null == animation) {
            animation = AnimationUtils.loadAnimation(mActivity, R.anim.group_out_animationset);
        }
        // The listener is set right after startAnimation. The animation only runs on later frames,
        // so onAnimationEnd still reaches it and completes the minimize.
        cl_manual_parent.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                doMinimizeEvent(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    /**
     * 最小化事件
     */
    public void doMinimizeEvent(boolean isAnimation) {
        // Acts only while a window exists and the manual-group entry is not already in the
        // minimize bar.
        if ((null != popupWindow) && (!MinimizeToolsPopupWindow.getInstance().isAddMiniType(ToolsMinimizeType.group_manual))) {
            if (isAnimation) {
                int contentHeight = ScreenScale.getScreenHeight();
                // When the content fills the screen height, the background's top margin is set
                // again to the root view's height before the size is saved.
                if (contentView.getHeight() == contentHeight && mRootView != null) {
                    if (cl_manual_bg != null) {
                        ConstraintLayout.LayoutParams cl_loterry_params = (ConstraintLayout.LayoutParams) cl_manual_bg.getLayoutParams();
                        cl_loterry_params.topMargin = mRootView.getHeight();
                        cl_manual_bg.setLayoutParams(cl_loterry_params);
                    }
                }
                saveWidth = contentView.getWidth();
                saveHeight = contentView.getHeight();
                // Shrinks the window to 1x1 instead of dismissing it, which keeps the instance and
                // views alive. The minimize entry gets the "discussing" label only during a
                // discussion.
                popupWindow.update(1, 1);
                MinimizeToolsPopupWindow.getInstance().addMinimizeTool(mActivity, ToolsMinimizeType.group_manual,
                        isDiscussioning ? mActivity.getString(R.string.discussing) : null, !isDiscussioning );
            } else {
                // Restores the size saved by the last minimize. If no minimize ran on this
                // instance, both values are 0.
                popupWindow.update(saveWidth, saveHeight);
            }
        }
    }

    /**
     * 列表中选中操作
     */
    @Override
    public void operationItem(int mPosition, int mType, boolean isChecked, int groupNumber, String groupName) {
        // Called when the teacher toggles discuss or view on a discussing row. Every row is reset
        // and only the toggled one gets the new state. The group number is then taken from the
        // row's name, the title bar is updated, and the panel minimizes.
        mChecked = isChecked;
        this.mType = mType;
        this.mPosition = mPosition;
        for (int j = 0; j < mDetailsBeans.size(); j++) {
            mDetailsBeans.get(j).setShowButton(true);
            mDetailsBeans.get(j).setParticipateDiscussionState(0); // 参与讨论状态
            mDetailsBeans.get(j).setSidelinesState(0); // 旁听状态

            if (mPosition == j) {
                if (mType == 0) {   // 讨论
                    if (isChecked) {
                        mDetailsBeans.get(mPosition).setParticipateDiscussionState(1);
                    } else {
                        mDetailsBeans.get(mPosition).setParticipateDiscussionState(0);
                    }
                } else {    // 旁听
                    if (isChecked) {
                        mDetailsBeans.get(mPosition).setSidelinesState(1);
                    } else {
                        mDetailsBeans.get(mPosition).setSidelinesState(0);
                    }
                }
            }
        }

        randomGroupingDetailsAdapter.notifyDataSetChanged();

        // 从分组名称中取出组号
        String mGroupPosition = groupName.replace(mActivity.getString(R.string.group), "");
        int intPosition = Integer.parseInt(mGroupPosition);
        if (isChecked) {
            this.groupNumber = groupNumber;
            ClassRoomTitleBarView.tv_group_discussing.setText(mActivity.getString(R.string.group_discussing, intPosition));
            // Only the row position is saved here; mType and mChecked are not written to
            // ManualGroupDataHoldingUtil in this method.
            ManualGroupDataHoldingUtil.ManualGroupDiscussioningMPositionSendServiceData = mPosition;
            // During playback the same text and visibility are mirrored onto the playback holder's
            // views.
            if (TKUserUtil.mySelf_isPlayback()) {
                TKBaseRootHolder.play_back_tv_group_discussing.setText(mActivity.getString(R.string.group_discussing, intPosition));
            }
        } else {
            ClassRoomTitleBarView.tv_group_discussing.setText(mActivity.getString(R.string.discussing));
            if (TKUserUtil.mySelf_isPlayback()) {
                TKBaseRootHolder.play_back_tv_group_discussing.setText(mActivity.getString(R.string.discussing));
            }
        }
        ClassRoomTitleBarView.ll_group_discussing.setVisibility(View.VISIBLE);
        if (TKUserUtil.mySelf_isPlayback()) {
            TKBaseRootHolder.play_back_ll_group_discussing.setVisibility(View.VISIBLE);
        }

        if (1 == mType && isChecked) {
            buttomState = true;
        }

        minThisPop();
    }


    public int getGroupNumber() {
        return groupNumber;
    }


    /**
     * 音频切换按钮显示
     *
     * @param isChecked 是否可切换
     */
    public void changeAVButton(boolean isChecked) {
        // setChecked changes the box without firing its OnClickListener, so no sync message is
        // published or deleted from here.
        cb_manual_synchronize_teacher.setChecked(isChecked);
    }

    /**
     * 面板选择切换
     */
    @SuppressLint("StringFormatMatches")
    public void changeDVButton(String mGroupId, String key, boolean isChecked) {
        // Applies a discuss/view change for the group with id mGroupId. key "view" sets the view
        // state and any other key sets the discuss state. When checked it also updates the title
        // bar and the saved row position.
        int groupNums = 1;

        // groupNums becomes 0 when an "unGrouped" row exists, otherwise it stays 1.
        for (int i = 0; i < mDetailsBeans.size(); i++) {
            if (mDetailsBeans.get(i).getGroupId().equals("unGrouped") ){
                groupNums = 0;
            }
        }

        for (int i = 0; i < mDetailsBeans.size(); i++) {
            if (mDetailsBeans.get(i).getGroupId().equals(mGroupId)) {
                if (isChecked) {
                    ManualGroupDataHoldingUtil.ManualGroupDiscussioningMPositionSendServiceData = i;

                    // With no "unGrouped" row the number is i + 1. With one, the added term is -1,
                    // giving i. Example: the group at index 2 shows 3 without an "unGrouped" row
                    // and 2 with one.
                    int IntPosition = (i + 1) + (groupNums == 1 ? 0 : (groupNums - 1));
                    groupNumber = IntPosition;
                    ClassRoomTitleBarView.tv_group_discussing.setText(mActivity.getString(R.string.group_discussing, IntPosition));
                    ClassRoomTitleBarView.ll_group_discussing.setVisibility(View.VISIBLE);

                    if (TKUserUtil.mySelf_isPlayback()) {
                        TKBaseRootHolder.play_back_tv_group_discussing.setText(mActivity.getString(R.string.group_discussing, groupNumber));
                        TKBaseRootHolder.play_back_ll_group_discussing.setVisibility(View.VISIBLE);
                    }
                }

                if ("view".equals(key)) {
                    mDetailsBeans.get(i).setSidelinesState(isChecked ? 1 : 0);
                } else {
                    mDetailsBeans.get(i).setParticipateDiscussionState(isChecked ? 1 : 0);
                }
            }
        }

        if (null != randomGroupingDetailsAdapter) {
            randomGroupingDetailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 右侧分组时的操作
     */
    private void rightGroupRemoveOperation() {
        // Removes from the ungrouped list every student whose peerId appears in any group, then
        // refreshes the counter and the empty-state view. The add-button entry is skipped by its
        // null list.
        for (int i = 0; i < manualGroupingStudentDetailsBeanList.size(); i++) {
            if (null != manualGroupingStudentDetailsBeanList.get(i) && null != manualGroupingStudentDetailsBeanList.get(i).getList() &&
                manualGroupingStudentDetailsBeanList.get(i).getList().size() != 0) {
                for (int j = 0; j < manualGroupingStudentDetailsBeanList.get(i).getList().size(); j++) {
                    String peerId = manualGroupingStudentDetailsBeanList.get(i).getList().get(j).getPeerIdDetails();
                    for (int k = 0; k < studentGroupList.size(); k++) {
                        if (peerId.equals(studentGroupList.get(k).getPeerId())) {
                            studentGroupList.remove(k);
                        }
                    }
                }
            }
        }

        manualGroupingStudentAdapter.notifyDataSetChanged();
        tv_manual_ungrouping_stu_num.setText(studentGroupList.size() + "/" + (RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size())); // 未分组数量

        if (studentGroupList.size() == 0) {
            rv_manual_ungrouping.setVisibility(View.GONE);
            tv_manual_no_student.setVisibility(View.VISIBLE);
        } else {
            rv_manual_ungrouping.setVisibility(View.VISIBLE);
            tv_manual_no_student.setVisibility(View.GONE);
        }
    }

    /**
     * 讨论分组被点击时需要关闭的工具
     */
    private void closeToolsCase(List<RandomGroupingDetailsBean> mDetailsBeans) {
        // Before groups are published, any open quiz, small whiteboard, responder, lottery video,
        // dial or board-game tool is closed. Its room messages are deleted for the target returned
        // by getToExauditor, or by getToAll for videoDisk.
        if (AnswerPopupWindow.getInstance().isShowing()) {
            AnswerPopupWindow.getInstance().dismiss();
            // The quiz message id is "Question_" followed by the room's "serial" property.
            String questionMsgId = "Question_" + TKRoomManager.getInstance().getRoomProperties().optString("serial");
            TKRoomManager.getInstance().delMsg("Question", questionMsgId, RoomPubMsgToIdUtil.getInstance().getToExauditor(), new HashMap<>());
            TKRoomManager.getInstance().delMsg("PublishResult",
                    "PublishResult", RoomPubMsgToIdUtil.getInstance().getToExauditor(), "");
        }

        if (SmallWhiteBoardPopupWindow.isShowing()) {
            HashMap<String, Object> properties = new HashMap<>();
            TKRoomManager.getInstance().delMsg("BlackBoard_new", "BlackBoard_new", RoomPubMsgToIdUtil.getInstance().getToExauditor(),
                    new JSONObject(properties).toString());
            TKRoomManager.getInstance().delMsg("tellall",
                    "MiniBlackBoard_upload", RoomPubMsgToIdUtil.getInstance().getToExauditor(), "");
        }

        if (ResponderPopupWindow.getInstance().isShowing()) {
            String mAutomaticTone = "qiangDaQi";
            TKRoomManager.getInstance().delMsg(mAutomaticTone, mAutomaticTone + "Mesg", RoomPubMsgToIdUtil.getInstance().getToExauditor(), new HashMap<>());
        }

        if (LotteryVideoView.isShowing()) {
            HashMap<String, Object> properties = new HashMap<>();
            TKRoomManager.getInstance().delMsg("videoDisk", "videoDisk", RoomPubMsgToIdUtil.getInstance().getToAll(), properties);
        }

        if (LotteryPopupWindow.getInstance().isShowing()) {  // 抽奖
            HashMap<String, Object> properties = new HashMap<>();
            TKRoomManager.getInstance().delMsg("dial", "dialMesg", RoomPubMsgToIdUtil.getInstance().getToExauditor(), properties);
        }

        if (WeiQiWebViewUtil.WEIQISHOESTATE) {
            WeiQiWebViewUtil.openWeiQi(false);
        }

        // The speaker-control message is deleted whether or not any tool was open.
        TKRoomManager.getInstance().delMsg("ControlStudentSpeakers", "ControlStudentSpeakers", RoomPubMsgToIdUtil.getInstance().getToExauditor(), "");

        // Every member whose role is 2 loses the total-authority, draw, upload and share
        // permissions through a user-property change sent to all.
        for (int i = 0; i < RoomSession.memberList.size(); i++) {
            RoomUser u = RoomSession.memberList.get(i);
            if (u.getRole() == 2) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("totalauthority", false);
                map.put("candraw", false);
                map.put("canupload", false);
                map.put("canshare", false);
                TKRoomManager.getInstance().changeUserProperty(u.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), map);
            }
        }

        // 关闭同步翻页
        try {
            // JSONObject.put returns the same object, so the chained call yields
            // {"allTurnPage":false}. It is published as a kept message tied to "ClassBegin",
            // turning synchronized page turning off.
            TKRoomManager.getInstance().pubMsg("allTurnPage", "allTurnPage",
                    RoomPubMsgToIdUtil.getInstance().getToAll(), new JSONObject().put("allTurnPage", false).toString(), true, "ClassBegin", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 关闭协同文档
        if (ToolCaseMgr.getInstance().syncEditView.isShow()) {
            HashMap<String, Object> properties = new HashMap<>();
            TKRoomManager.getInstance().delMsg("CoopEditor", "CoopEditor", RoomPubMsgToIdUtil.getInstance().getToAll(), properties);
        }
    }
}
