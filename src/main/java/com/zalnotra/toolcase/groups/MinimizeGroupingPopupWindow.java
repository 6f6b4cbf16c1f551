/*
 * Shows a small draggable bar that stands in for a minimized random or manual grouping/discussion
 * details window. One of two setPopVisibility overloads saves the state needed to rebuild that
 * window, then inflates and shows the bar centred horizontally at the bottom edge of the root
 * view. Random grouping state is the group details, count and send data; manual grouping state is
 * type, checked flag and position; both also save the discussion and sync flags. Tapping the bar,
 * through the touch listener's click callback, reopens the matching details window with the saved
 * state and dismisses the bar. The close icon, shown only outside discussion, asks for
 * confirmation before clearing grouping data and deleting the room's grouping messages.
 */
package com.zalnotra.toolcase.groups;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.R;
import com.zalnotra.entity.ManualGroupingStudentBean;
import com.zalnotra.entity.ManualGroupingStudentDetailsBean;
import com.zalnotra.entity.RandomGroupingDetailsBean;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.utils.ManualGroupDataHoldingUtil;
import com.velmeren.room.TKRoomManager;

import java.util.List;

/**
 * 最小化 分组/讨论 窗口
 */
public class MinimizeGroupingPopupWindow implements View.OnClickListener, MovePopupwindowTouchListener.onMoveListener, MovePopupwindowTouchListener.onClickListener {

    private View contentView;
    private Activity mActivity;
    private PopupWindow popupWindow;
    private MovePopupwindowTouchListener movePopupwindowTouchListener;
    private ImageView iv_min_group_close;
    private double moveX;
    private double movieY;
    private boolean isHaiping;
    private View mRootView;
    private View mToolBarView;
    /**
     * Group details saved by the random overload and passed back to the random details window on
     * restore.
     */
    private List<RandomGroupingDetailsBean> mDetailsBeans;
    private TextView tv_min_group_discussion, tv_min_group;
    private int offsetX;//水平移动距离
    private int offsetY;//垂直移动距离

    private List<ManualGroupingStudentBean> mManualGroupingStudentBeans;
    private List<ManualGroupingStudentDetailsBean> mManualGroupingStudentDetailsBeans;
    private String mGroups;
    private ConstraintLayout cl_min_group_parent;
    private boolean mDiscussioning;
    private boolean mFormRandomgroup;
    private boolean mSynchronizeState;
    private List<RandomGroupingDetailsBean> mRandomGroupingDetailsBeans;
    private static volatile MinimizeGroupingPopupWindow instance;
    private Animation animation;
    private ImageView iv_min_group;
    /**
     * Manual-grouping type, checked flag and position, saved by the manual overload and passed
     * back to the manual details window when the bar is tapped.
     */
    private int mType = 0;//手动分组的状态
    private boolean mChecked = false;//手动分组的状态
    private int mPosition = 0;//手动分组的状态
    /**
     * Send data saved by the random overload and forwarded unchanged when the random details
     * window is reopened.
     */
    private String mSendData = "";
    private int oldX;
    private int oldY;
    private int newX;
    private int newY;

    /**
     * Refuses construction while an instance is set, so only one object exists at a time.
     */
    private MinimizeGroupingPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * 获取单例
     */
    public static MinimizeGroupingPopupWindow getInstance() {
        // Double-checked locking: the outer check avoids the lock once built, and the inner one
        // stops two threads each creating an instance.
        if (instance == null) {
            synchronized (MinimizeGroupingPopupWindow.class) {
                if (instance == null) {
                    instance = new MinimizeGroupingPopupWindow();
                }
            }
        }
        return instance;
    }

    private void initData() {
        // During discussion the close icon is hidden and the discussion label shown, so the
        // grouping can only be quit from the bar outside discussion.
        if (mDiscussioning) {
            iv_min_group_close.setVisibility(View.GONE);
            tv_min_group_discussion.setVisibility(View.VISIBLE);
        } else {
            iv_min_group_close.setVisibility(View.VISIBLE);
            tv_min_group_discussion.setVisibility(View.GONE);
        }

        initOnClick();
    }

    private void initOnClick() {
        iv_min_group_close.setOnClickListener(this);
    }

    /**
     * 让PopupWindow显示/不显示
     */
    private void initPop(final boolean isShowPopupWindow) {
        // A false flag dismisses and returns before update. A true flag re-inflates the content on
        // every call, then centres the bar and replays any stored move and drag offset.
        if (!isShowPopupWindow) {
            dismiss();
            // dismiss() 已将 popupWindow 置空
            return;
        } else {
            initPopupWindow();
            showPopupWindow(mRootView);
            if (moveX != 0 || movieY != 0) {
                movePopupWindow(mRootView, moveX, movieY, isHaiping);
            }
            if (offsetX != 0 || offsetY != 0) {
                PopupWindowTools.movePopupWindow(popupWindow, offsetX, offsetY);
            }
            popupWindow.setTouchable(true);

        }
        popupWindow.update();
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopupWindow() {
        // Each call builds new views and replaces the field references, so initData must run after
        // these lookups.
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_minimize_grouping_pop, null);
        iv_min_group_close = contentView.findViewById(R.id.iv_min_group_close);
        iv_min_group = contentView.findViewById(R.id.iv_min_group);
        tv_min_group = contentView.findViewById(R.id.tv_min_group);
        cl_min_group_parent = contentView.findViewById(R.id.cl_min_group_parent);
        tv_min_group_discussion = contentView.findViewById(R.id.tv_min_group_discussion);
        initData();
        contentView.measure(0, 0);
        // The window is built only when null and keeps its first measured size; after dismiss both
        // the window and the instance are cleared.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        }
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.tk_group_in);

        // Built once; its move callback feeds onMove and its click callback feeds onClick(), which
        // restores the details window.
        if (movePopupwindowTouchListener == null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(
                    popupWindow, mActivity);
            movePopupwindowTouchListener.setOnMoveListener(this);
            movePopupwindowTouchListener.setOnClickListener(this);
        }
        contentView.setOnTouchListener(movePopupwindowTouchListener);

    }

    /**
     * 移动PopupWindow
     */
    private void movePopupWindow(View mRootView, double moveX, double movieY, boolean isHaiping) {
        this.mRootView = mRootView;
        this.moveX = moveX;
        this.movieY = movieY;
        this.isHaiping = isHaiping;
        PopupWindowTools.movePopupWindow(this.popupWindow, mRootView, moveX,
                movieY, isHaiping);
    }

    /**
     * 退出分组时的弹窗
     */
    private void showExceptionRemind(int ri, String m, String cancel, String ok,
                                     final int type, Drawable drawable) {
        // Only type 1 has an OK action. Cancel always just closes the dialog.
        Tools.showDialog(mActivity, ri, m, cancel, ok, drawable,
                new Tools.OnDialogClickListener() {
                    @Override
                    public void dialog_ok(Dialog dialog) {
                        // On confirm, the dialog closes, the title bar's discussing indicator is
                        // hidden, the bar is dismissed, manual group data is cleared, and the
                        // DivideIntoGroup message to everyone and the AddIntoGroup message to
                        // super users are deleted.
                        if (1 == type) {
                            dialog.dismiss();
                            ClassRoomTitleBarView.ll_group_discussing.setVisibility(View.GONE);
                            MinimizeGroupingPopupWindow.this.dismiss();
                            ManualGroupDataHoldingUtil.clearManualGroup();
                            TKRoomManager.getInstance().delMsg("DivideIntoGroup", "DivideIntoGroup", RoomPubMsgToIdUtil.getInstance().getToAll(), null);
                            TKRoomManager.getInstance().delMsg("AddIntoGroup", "AddIntoGroup", "__allSuperUsers", null);
                        }
                    }

                    @Override
                    public void dialog_cancle(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Centres the bar horizontally and puts its bottom at the view's height, ignoring the view's
     * screen top; for a 1920x1080 root and a 400x120 bar: xPos = 1520/2 = 760 and yPos = 960.
     */
    private void showPopupWindow(View view) {
        if (contentView == null) {
            initPopupWindow();
        }
        if (popupWindow.isShowing()) {
            return;
        }
        movePopupwindowTouchListener.setView(view);
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int curX = location[0];

        int parentWidth = view.getMeasuredWidth();
        int parentHeight = view.getMeasuredHeight();
        int windowWidth = parentWidth - popupWindow.getWidth();
        int windowHeight = parentHeight - popupWindow.getHeight();

        int xPos = curX + windowWidth / 2;
        int yPos = windowHeight;

        if (mActivity != null && !mActivity.isFinishing()) {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);
        }

    }

    /**
     * 隐藏PopupWindow
     */
    public void dismiss() {
        // Dismisses and drops the window, then resets the shared instance, so the next getInstance
        // returns a new object with zeroed offsets.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        resetInstance();
    }

    /**
     * Returns the flag from the last setPopVisibility call; true means a tap reopens the random
     * details window.
     */
    public boolean formRandomgroup() {
        return mFormRandomgroup;
    }

    /**
     * PopupWindow是否在显示
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        // Closing goes through a confirmation dialog with type 1, whose OK action clears all
        // grouping state.
        if (v.getId() == R.id.iv_min_group_close) {//关闭讨论/分组的最小化，清除所有数据
            showExceptionRemind(
                    R.string.quit_group,
                    mActivity.getString(R.string.quit_group_tip),
                    mActivity.getString(R.string.no),
                    mActivity.getString(R.string.exit), 1, null);
        }
    }

    /**
     * Stores the latest drag offsets so the next initPop can reapply them after centring.
     */
    @Override
    public void onMove(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }


    public void resetInstance() {
        instance = null;
    }


    /**
     * 随机分组还原
     *
     * @param thirdLayout     根View
     * @param isShow          是否显示
     * @param detailsBeans    数据
     * @param groups          组数
     * @param discussioning   是否是讨论
     * @param FormRandomgroup 是否来自随机分组
     */
    public void setPopVisibility(Activity second,
                                 View thirdLayout, boolean isShow,
                                 List<RandomGroupingDetailsBean> detailsBeans, String groups, boolean discussioning, boolean FormRandomgroup, String sendData, boolean synchronizeState) {
        // This random overload leaves mType, mChecked and mPosition untouched; onClick() reads
        // them only when mFormRandomgroup is false.
        mRootView = thirdLayout.getRootView();
        mToolBarView = thirdLayout;
        mActivity = second;
        mDetailsBeans = detailsBeans;
        mDiscussioning = discussioning;
        mFormRandomgroup = FormRandomgroup;
        mSynchronizeState = synchronizeState;
        mGroups = groups;
        mSendData = sendData;
        // initPop runs last because initData reads mDiscussioning, which must already be set.
        initPop(isShow);
    }

    /**
     * Called for a tap on the bar. It reopens the details window chosen by mFormRandomgroup, syncs
     * its AV button from mSynchronizeState, and then dismisses the bar, which resets the
     * singleton.
     */
    @Override
    public void onClick() {
        if (mFormRandomgroup) {
            RandomGroupingDetailsPopupWindow.getInstance().setPopVisibility(mActivity, mToolBarView, true, mGroups, mDetailsBeans, mDiscussioning, mSendData);
            RandomGroupingDetailsPopupWindow.getInstance().changeAVButton(mSynchronizeState);
        } else {
            ManualGroupingDetailsPopupWindow.getInstance().setPopVisibility(mActivity, mToolBarView, true, mDiscussioning, mType, mChecked, mPosition);
            ManualGroupingDetailsPopupWindow.getInstance().changeAVButton(mSynchronizeState);
        }
        dismiss();
    }

    /**
     * 手动分组还原
     */
    public void setPopVisibility(Activity second,
                                 View thirdLayout, boolean isShow,
                                 boolean discussioning, boolean FormRandomgroup, int type, boolean checked, int position, boolean synchronizeState) {
        // This manual overload leaves mDetailsBeans, mGroups and mSendData as they were; only the
        // random branch of onClick() uses them.
        mRootView = thirdLayout.getRootView();
        mToolBarView = thirdLayout;
        mActivity = second;
        mDiscussioning = discussioning;
        mFormRandomgroup = FormRandomgroup;
        mSynchronizeState = synchronizeState;
        mType = type;
        mChecked = checked;
        mPosition = position;
        // Showing comes after every field is assigned, so initData and any later tap see the new
        // state.
        initPop(isShow);
    }

}
