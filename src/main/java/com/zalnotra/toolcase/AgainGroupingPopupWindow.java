/*
 * Shows a movable regrouping dialog, held by a singleton, in which the user picks manual or random
 * regrouping and, for random, a group count. Callers go through setPopVisibility, which records
 * the activity, root view and opening mode, inflates the pad or phone layout, shows it on the root
 * view and reapplies any earlier position and drag offset. A click on close or cancel reports
 * close through the sendJsonData callback. Regrouping either sends data through that callback or
 * opens the other grouping details popup. The count row opens a GroupingNumsPopupWindow that
 * writes the chosen count back into tv_random_regrouping_num.
 */
package com.zalnotra.toolcase;

import com.zalnotra.toolcase.groups.ManualGroupingDetailsPopupWindow;
import com.zalnotra.toolcase.groups.RandomGroupingDetailsPopupWindow;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotra.R;
import com.zalnotra.entity.RandomGroupingDetailsBean;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.utils.GroupingNumsUtil;
import com.zalnotra.utils.StartGroupingDataUtil;

import java.util.List;

/**
 * 重新分组弹出框
 */
public class AgainGroupingPopupWindow implements View.OnClickListener, MovePopupwindowTouchListener.onMoveListener {

    public Activity mActivity;
    public View contentView;// 布局
    public PopupWindow popupWindow;// 重新分组弹出框
    public View anchorView;
    public boolean isShow = false;
    public View mRootView;// 父布局
    /**
     * Last coordinates passed to movePopupWindow; setPopVisibility reapplies them when either is
     * non-zero, so a reopened dialog returns to that place.
     */
    public double moveX;// x轴移动
    public double movieY;// y轴移动
    public boolean isHaiping;
    /**
     * Last drag offsets reported through onMove; setPopVisibility applies them after showing when
     * either is non-zero.
     */
    public int offsetX, offsetY;
    /**
     * Root view from setPopVisibility; its parent hosts the invisible anchor used to place the
     * group count list.
     */
    public View outView;
    public MovePopupwindowTouchListener movePopupwindowTouchListener;
    public GroupingNumsPopupWindow groupNumsPopupWindow;
    public TextView tv_regrouping_people_num, tv_manual_regrouping, tv_automatic_regrouping,
            tv_regrouping, tv_random_regrouping_num, tv_random_regrouping_nums, tv_cancel_regrouping;
    public ConstraintLayout cl_random_regrouping_num;
    public ImageView tools_img_close_regrouping;

    /**
     * Mode the dialog was opened with, set by setPopVisibility; groupState holds the mode
     * currently picked in the dialog, and onClick compares the two.
     */
    public boolean mIsRandomGroup;

    public final String random = "RANDOMSTATE";
    public final String manual = "MANUALSTATE";


    public static volatile AgainGroupingPopupWindow instance = null;

    public AgainGroupingPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static AgainGroupingPopupWindow getInstance() {
        if (instance == null) {
            synchronized (AgainGroupingPopupWindow.class) {
                if (instance == null) {
                    instance = new AgainGroupingPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Clears only the static reference; the old object keeps its popup and fields, and the next
     * getInstance builds a new object.
     */
    public void resetInstance() {
        instance = null;
    }

    /**
     * 初始化弹出框
     */
    private void initPopupWindow() {
        //判断加载的视图
        if (Tools.isPad(mActivity)) {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_again_grouping_pop, null);
        } else {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_again_grouping_phone_pop, null);
        }
        // Measuring with 0 (UNSPECIFIED) gives the layout's natural size, which becomes the fixed
        // popup size when a popup is first created.
        contentView.measure(0, 0);
        // An existing popup is kept and only gets the new content view, so it keeps its first
        // size; the move listener is dropped only when a new popup is made.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
            movePopupwindowTouchListener = null;
        }
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Outside touches do not close the dialog; only close, cancel or a completed regroup
        // dismiss it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        //移动监听
        if (movePopupwindowTouchListener == null) {
            // The move listener is built again whenever a new popup is created, so it always
            // holds the popup currently shown.
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
            movePopupwindowTouchListener.setOnMoveListener(this);
        }
        contentView.setOnTouchListener(movePopupwindowTouchListener);
        tools_img_close_regrouping = contentView.findViewById(R.id.tools_img_close_regrouping);
        tv_regrouping_people_num = contentView.findViewById(R.id.tv_regrouping_people_num);
        tv_manual_regrouping = contentView.findViewById(R.id.tv_manual_regrouping);
        tv_automatic_regrouping = contentView.findViewById(R.id.tv_automatic_regrouping);
        tv_regrouping = contentView.findViewById(R.id.tv_regrouping);
        cl_random_regrouping_num = contentView.findViewById(R.id.cl_random_regrouping_num);
        tv_random_regrouping_num = contentView.findViewById(R.id.tv_random_regrouping_num);
        tv_random_regrouping_nums = contentView.findViewById(R.id.tv_random_regrouping_nums);
        tv_cancel_regrouping = contentView.findViewById(R.id.tv_cancel_regrouping);
        initData();
    }

    private void initData() {
        // Highlights the button for the opening mode and shows the count row only in random mode.
        // Random starts at 2 groups; manual puts GroupingNumsUtil.getMinGroupNums into the hidden
        // count, so switching to random later starts from that minimum.
        if (mIsRandomGroup) {
            tv_automatic_regrouping.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_slide_8690ae));
            tv_automatic_regrouping.setTextColor(mActivity.getResources().getColor(R.color.color_3997F8));
            tv_manual_regrouping.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_f6fbff_8));
            tv_manual_regrouping.setTextColor(mActivity.getResources().getColor(R.color.color_4a4b4e));
            cl_random_regrouping_num.setVisibility(View.VISIBLE);
            tv_random_regrouping_nums.setVisibility(View.VISIBLE);
            tv_random_regrouping_num.setText("2");
        } else {
            tv_manual_regrouping.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_slide_8690ae));
            tv_manual_regrouping.setTextColor(mActivity.getResources().getColor(R.color.color_3997F8));
            tv_automatic_regrouping.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_f6fbff_8));
            tv_automatic_regrouping.setTextColor(mActivity.getResources().getColor(R.color.color_4a4b4e));
            cl_random_regrouping_num.setVisibility(View.GONE);
            tv_random_regrouping_nums.setVisibility(View.GONE);
            tv_random_regrouping_num.setText(GroupingNumsUtil.getMinGroupNums() + "");
        }
        // The head count leaves out the entries of auditStudentList: 10 members with 2 in that
        // list show 8 followed by the people string.
        int num = RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size();
        tv_regrouping_people_num.setText(num + mActivity.getString(R.string.people));
        initClick();
    }

    private void initClick() {
        tools_img_close_regrouping.setOnClickListener(this);
        tv_manual_regrouping.setOnClickListener(this);
        tv_automatic_regrouping.setOnClickListener(this);
        tv_regrouping.setOnClickListener(this);
        cl_random_regrouping_num.setOnClickListener(this);
        tv_cancel_regrouping.setOnClickListener(this);
    }

    /**
     * 设置弹出框移动的坐标
     *
     * @param rootView 父布局
     * @param x        x轴移动
     * @param y        y轴移动
     * @param isHaiPing
     */
    private void movePopupWindow(View rootView, double x, double y, boolean isHaiPing) {
        this.mRootView = rootView;
        this.moveX = x;
        this.movieY = y;
        this.isHaiping = isHaiPing;
        PopupWindowTools.movePopupWindow(popupWindow, rootView, x, y, isHaiPing);
    }

    private void showPopupWindow(View rootView) {
        isShow = true;
        // contentView is kept after dismiss, so this lazy setup only runs if nothing has been
        // inflated yet; setPopVisibility calls initPopupWindow before showing anyway.
        if (contentView == null) {
            initPopupWindow();
        }
        if (popupWindow.isShowing()) {
            return;
        }
        movePopupwindowTouchListener.setView(rootView);
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        int ox = location[0];
        int oy = location[1];
        int spWidth = rootView.getMeasuredWidth();
        int hpHeight = rootView.getMeasuredHeight();
        // Centres the popup horizontally and places it a quarter of the free height down: a
        // 1000x800 root and a 400x300 popup put it at ox+300, oy+125.
        int XOffset = spWidth - popupWindow.getWidth();
        int YOffset = hpHeight - popupWindow.getHeight();
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, ox + XOffset / 2, oy + YOffset / 4);
    }

    /**
     * 销毁弹出框
     */
    public void dismiss() {
        isShow = false;
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // With the popup released, the next initPopupWindow builds a new one, sized from the
            // fresh measurement, together with a new move listener.
            popupWindow = null;
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void onClick(View view) {
        // Close and cancel both dismiss first and then report close through sendJsonData.
        if (view.getId() == R.id.tools_img_close_regrouping || view.getId() == R.id.tv_cancel_regrouping) {
            dismiss();
            sendJsonData.close();
        } else if (view.getId() == R.id.tv_manual_regrouping) {
            // Changing mode only updates groupState, the highlight and the count row; nothing is
            // sent until the regroup button is pressed.
            groupState = manual;
            tv_manual_regrouping.setBackground(mActivity.getDrawable(R.drawable.shape_slide_8690ae));
            tv_manual_regrouping.setTextColor(mActivity.getColor(R.color.color_3997F8));
            tv_automatic_regrouping.setBackground(mActivity.getDrawable(R.drawable.bg_f6fbff_8));
            tv_automatic_regrouping.setTextColor(mActivity.getColor(R.color.color_4a4b4e));
            cl_random_regrouping_num.setVisibility(View.GONE);
            tv_random_regrouping_nums.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_automatic_regrouping) {
            groupState = random;
            tv_automatic_regrouping.setBackground(mActivity.getDrawable(R.drawable.shape_slide_8690ae));
            tv_automatic_regrouping.setTextColor(mActivity.getColor(R.color.color_3997F8));
            tv_manual_regrouping.setBackground(mActivity.getDrawable(R.drawable.bg_f6fbff_8));
            tv_manual_regrouping.setTextColor(mActivity.getColor(R.color.color_4a4b4e));
            cl_random_regrouping_num.setVisibility(View.VISIBLE);
            tv_random_regrouping_nums.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_regrouping) {
            // Regrouping is refused with a toast when isCanGroup is false or
            // OneToManyActivity.isBigClass is set, and the dialog stays open in both cases.
            if (!GroupingNumsUtil.isCanGroup()) {
                TKToast.showToast(mActivity, R.string.can_not_grouping_tip);
                return;
            }
            if (OneToManyActivity.isBigClass) {
                TKToast.showToast(mActivity, R.string.big_class_tip);
                return;
            }

            // If the mode is unchanged, random sends a group list for the shown count and manual
            // asks the callback for manual data. If the mode was switched, the details popup of
            // the opening mode is hidden and the details popup of the new mode is opened. The
            // dialog closes afterwards in all four cases.
            if (mIsRandomGroup) {
                if (random.equals(groupState)) {
                    sendJsonData.randomJsonContent(StartGroupingDataUtil.getGroupList(tv_random_regrouping_num.getText().toString()),
                            tv_random_regrouping_num.getText().toString());
                } else {
                    RandomGroupingDetailsPopupWindow.getInstance().dismiss();
                    ManualGroupingDetailsPopupWindow.getInstance().setPopVisibility(mActivity, mRootView, true, false, 0, false, 0);
                }
            } else {
                if (manual.equals(groupState)) {
                    sendJsonData.manualJsonContent();
                } else {
                    ManualGroupingDetailsPopupWindow.getInstance().dismiss();
                    String randomGroupNum = tv_random_regrouping_num.getText().toString();
                    RandomGroupingDetailsPopupWindow.getInstance().setPopVisibility(mActivity, mRootView, true, randomGroupNum, StartGroupingDataUtil.getGroupList(randomGroupNum), false,"");
                }
            }
            dismiss();
        } else if (R.id.cl_random_regrouping_num == view.getId()) {
            if (mActivity == null) {
                return;
            }
            showGroupNumsPopu();
        }
    }

    /**
     * Current pick in the dialog; it starts as the opening mode and is changed by the mode
     * buttons.
     */
    public String groupState = "";

    /**
     * Implemented by the dialog's owner: random regrouping delivers a group list and the count
     * string, manual regrouping asks for manual data, and close reports that the dialog was closed
     * without regrouping.
     */
    public interface sendJsonData {
        public void randomJsonContent(List<RandomGroupingDetailsBean> groupList, String groupNums);

        public void manualJsonContent();

        public void close();
    }

    public sendJsonData sendJsonData = null;

    public void setSendJsonData(sendJsonData sendJsonData) {
        this.sendJsonData = sendJsonData;
    }

    /**
     * 移动监听
     *
     * @param xOffset x轴
     * @param yOffset y轴
     */
    @Override
    public void onMove(int xOffset, int yOffset) {
        this.offsetX = xOffset;
        this.offsetY = yOffset;
    }

    /**
     * 设置弹出框是否显示
     *
     * @param activity
     * @param rootView      父布局
     * @param visible       true 显示 false  隐藏
     * @param isRandomGroup 是否随机分组
     */
    public void setPopVisibility(Activity activity, View rootView, boolean visible, boolean isRandomGroup) {
        // Both fields get rootView: the popup is shown on mRootView's root view, and outView's
        // parent hosts the count anchor.
        mRootView = rootView;
        outView = rootView;
        mActivity = activity;
        mIsRandomGroup = isRandomGroup;
        // groupState starts equal to the opening mode, so pressing regroup without touching the
        // mode buttons takes the direct send branch.
        if (mIsRandomGroup) {
            groupState = random;
        } else {
            groupState = manual;
        }

        if (!visible) {
            dismiss();
            if (popupWindow != null) {
                popupWindow.setTouchable(false);
            }
        } else {
            // Showing always re-inflates the layout and resets the mode highlight. It then applies
            // the saved position and, after that, the saved drag offset.
            initPopupWindow();
            showPopupWindow(mRootView.getRootView());
            if (moveX != 0 || movieY != 0) {
                movePopupWindow(mRootView.getRootView(), moveX, movieY, isHaiping);
            }
            if (offsetX != 0 || offsetY != 0) {
                PopupWindowTools.movePopupWindow(popupWindow, offsetX, offsetY);
            }
            popupWindow.setTouchable(true);
        }
        if (popupWindow != null) {
            popupWindow.update();
        }
    }

    private void showGroupNumsPopu() {
        // The anchor is an invisible view added once to outView's parent and sized like the count
        // row; the cast assumes that parent is a RelativeLayout.
        if (anchorView == null) {
            anchorView = new View(mActivity);
            ViewGroup parent = (ViewGroup) outView.getParent();
            parent.addView(anchorView);
            RelativeLayout.LayoutParams anchorParams1 = (RelativeLayout.LayoutParams) anchorView.getLayoutParams();
            anchorParams1.width = cl_random_regrouping_num.getMeasuredWidth();
            anchorParams1.height = cl_random_regrouping_num.getMeasuredHeight();
            anchorView.setLayoutParams(anchorParams1);
        }
        int[] location = new int[2];
        // The anchor is moved to the count row's screen position on every click, so the list
        // follows the row after the dialog has been dragged.
        cl_random_regrouping_num.getLocationOnScreen(location);
        anchorView.setX(location[0]);
        anchorView.setY(location[1]);
        if (groupNumsPopupWindow != null) {
            groupNumsPopupWindow = null;
        }
        // A new list popup is built 100 ms later on each click, and its height is capped at this
        // dialog's measured height.
        anchorView.postDelayed(() -> {
            groupNumsPopupWindow = new GroupingNumsPopupWindow(mActivity, tv_random_regrouping_num, contentView.getMeasuredHeight());
            groupNumsPopupWindow.showGroupNumsPopupWindow(anchorView);
        }, 100);
    }

}
