/*
 * Shows a draggable floating panel, with a pad or phone layout, for starting student grouping in a
 * class. A caller passes an activity and a toolbar view to setPopVisibility. That call inflates
 * the content, looks up the views, refreshes the member count and shows the window centred over
 * the root view, then replays any stored move or drag offset. Clicks switch between random and
 * manual mode or open a group-count chooser. The start button runs class-state checks, then hands
 * off to the random or manual details window and closes this panel. Dismissing clears the shared
 * instance, so the next getInstance call builds a fresh object with zeroed offsets.
 */
package com.zalnotra.toolcase.groups;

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
import com.zalnotra.interfaces.ShowingPopupWindowInterface;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.utils.CanNotParticipateGroupPopupWindow;
import com.zalnotra.utils.GroupingNumsUtil;
import com.zalnotra.utils.StartGroupingDataUtil;

/**
 * Serves as the click listener for its own buttons and as the move callback, so drag offsets
 * reported by MovePopupwindowTouchListener are kept for later shows.
 */
public class GroupingPopupWindow implements View.OnClickListener, MovePopupwindowTouchListener.onMoveListener {

    private View contentView;
    private Activity mActivity;
    private PopupWindow popupWindow;
    private ShowingPopupWindowInterface showingPopupWindowInterface;
    private MovePopupwindowTouchListener movePopupwindowTouchListener;
    /**
     * PopupWindow是否在显示
     */
    private boolean isShow = false;
    /**
     * Written only by onMove; setPopVisibility replays it when either offset is non-zero.
     */
    private int offsetX;//水平移动距离
    private int offsetY;//垂直移动距离
    private ImageView tools_img_close;

    /**
     * Hold the last arguments given to movePopupWindow, which setPopVisibility replays when either
     * coordinate is non-zero.
     */
    private double moveX;
    private double movieY;
    private boolean isHaiping;
    private View mRootView;
    private View mToolBar;
    private TextView tv_manual_grouping;
    private TextView tv_automatic_grouping;
    private TextView tv_start_grouping;
    /**
     * Starts as true, so random grouping is selected until the manual button is clicked; it picks
     * which details window the start button opens.
     */
    private boolean isRandomGrouping = true;
    private ConstraintLayout cl_random_grouping_num;
    private TextView tv_random_grouping_num;
    private TextView tv_random_grouping_nums;
    /**
     * Created once by showGroupNumsPopu, added to outView's parent and moved over the group-count
     * row, so the chooser can be anchored to that spot.
     */
    private View anchorView;
    private GroupingNumsPopupWindow groupNumsPopupWindow;
    private View outView;

    /**
     * Volatile so the unlocked first check in getInstance sees a fully built object.
     */
    private static volatile GroupingPopupWindow instance;
    private TextView tv_grouping_people_num;

    /**
     * Refuses construction while an instance is set, so no second object can exist beside the
     * shared one.
     */
    private GroupingPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * 获取单例
     */
    public static GroupingPopupWindow getInstance() {
        // Double-checked locking: the outer check skips the lock once built, and the inner check
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (GroupingPopupWindow.class) {
                if (instance == null) {
                    instance = new GroupingPopupWindow();
                }
            }
        }
        return instance;
    }


    /**
     * Routes the close, mode, start and count-row views to onClick; initData calls it only after
     * initPopupWindow has looked those views up.
     */
    private void initClick() {
        tools_img_close.setOnClickListener(this);
        tv_manual_grouping.setOnClickListener(this);
        tv_automatic_grouping.setOnClickListener(this);
        tv_start_grouping.setOnClickListener(this);
        cl_random_grouping_num.setOnClickListener(this);
    }

    private void initData() {

        // In big-class mode, the shared numberTimer is cancelled and cleared before big-room users
        // are fetched; otherwise the member list is refreshed.
        if (OneToManyActivity.isBigClass) {
            if (RoomOperation.numberTimer != null) {
                RoomOperation.numberTimer.cancel();
                RoomOperation.numberTimer = null;

            }
            RoomOperation.getInstance().getBigRoomUnmberAndUsers(mActivity);
        } else {
            RoomSession.getInstance().getMemberList();
        }
        // The count is the member list size minus audit students; for example, 30 members with 2
        // auditing shows 28 followed by the people string.
        tv_grouping_people_num.setText(RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size() + mActivity.getString(R.string.people));
        // Preselects the minimum group count; the start button later reads this text as the group
        // count.
        tv_random_grouping_num.setText(GroupingNumsUtil.getMinGroupNums() + "");
        initClick();
    }

    private void initPopupWindow() {
        // A pad gets the larger layout and any other device gets the phone layout.
        if (Tools.isPad(mActivity)) {
            contentView = LayoutInflater.from(mActivity).inflate(
                    R.layout.tk_layout_tools_grouping, null);
        } else {
            contentView = LayoutInflater.from(mActivity).inflate(
                    R.layout.tk_layout_tools_grouping_phone, null);

        }
        // measure(0, 0) uses UNSPECIFIED specs, so the measured size is the content's natural
        // size, which then sizes the window.
        contentView.measure(0, 0);
        // The window is built only when null, so a re-inflated layout is put into an existing
        // window that keeps its first measured size.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        }
        popupWindow.setContentView(contentView);
        // A transparent background, and no dismissal on outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        contentView.setTag(6);

        // The drag listener is built once and stays bound to the window object it was created
        // with; it is reattached to each newly inflated content view.
        if (movePopupwindowTouchListener == null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(
                    popupWindow, mActivity);
            movePopupwindowTouchListener.setOnMoveListener(this);
            movePopupwindowTouchListener
                    .setType(6);
        }
        contentView.setOnTouchListener(movePopupwindowTouchListener);

        tools_img_close = contentView.findViewById(R.id.tools_img_close);
        tv_grouping_people_num = contentView.findViewById(R.id.tv_grouping_people_num);

        tv_manual_grouping = contentView.findViewById(R.id.tv_manual_grouping);
        tv_automatic_grouping = contentView.findViewById(R.id.tv_automatic_grouping);
        tv_start_grouping = contentView.findViewById(R.id.tv_start_grouping);
        cl_random_grouping_num = contentView.findViewById(R.id.cl_random_grouping_num);
        tv_random_grouping_num = contentView.findViewById(R.id.tv_random_grouping_num);
        tv_random_grouping_nums = contentView.findViewById(R.id.tv_random_grouping_nums);

        // initData must follow the view lookups above, because it writes to tv_grouping_people_num
        // and tv_random_grouping_num.
        initData();

    }


    /**
     * Saves its arguments before moving, so a later setPopVisibility can replay the same
     * placement.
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
     * 打开组数选择列表
     */
    private void showGroupNumsPopu() {
        // The casts require outView's parent to be a ViewGroup whose layout params are
        // RelativeLayout.LayoutParams. The anchor copies the measured size of the count row.
        if (anchorView == null) {
            anchorView = new View(mActivity);
            ((ViewGroup) outView.getParent()).addView(anchorView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorView.getLayoutParams();
            layoutParams.width = cl_random_grouping_num.getMeasuredWidth();
            layoutParams.height = cl_random_grouping_num.getMeasuredHeight();
            anchorView.setLayoutParams(layoutParams);
        }
        // The anchor is repositioned on every open, because the panel may have been dragged since
        // the last one.
        int[] location = new int[2];
        cl_random_grouping_num.getLocationOnScreen(location);
        anchorView.setX(location[0]);
        anchorView.setY(location[1]);

        if (groupNumsPopupWindow != null) {
            groupNumsPopupWindow = null;
        }
        // The chooser is built and shown 100 ms later on the anchor's queue, after the position
        // and size changes above.
        anchorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Receives the count label and the panel height; the start button reads the
                // label's text afterwards.
                groupNumsPopupWindow = new GroupingNumsPopupWindow(mActivity, tv_random_grouping_num, contentView.getMeasuredHeight());
                groupNumsPopupWindow.showGroupNumsPopupWindow(anchorView);
            }
        }, 100);

    }

    /**
     * Centres the window on the view, e.g. for a 1920x1080 view at (0,0) and a 600x400 window:
     * xPos = 1320/2 = 660 and yPos = 680/2 = 340. A window larger than the view gives negative
     * offsets.
     */
    private void showPopupWindow(View view) {

        isShow = true;// 标记此PopupWindow是否正在显示
        if (contentView == null) {
            initPopupWindow();
        }
        // An already visible window is left where it is, including any drag position.
        if (popupWindow.isShowing()) {
            return;
        }
        movePopupwindowTouchListener.setView(view);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int curX = location[0];
        int curY = location[1];

        int parentWidth = view.getMeasuredWidth();
        int parentHeight = view.getMeasuredHeight();
        int windowWidth = parentWidth - popupWindow.getWidth();
        int windowHeight = parentHeight - popupWindow.getHeight();

        int xPos = curX + windowWidth / 2;
        int yPos = curY + windowHeight / 2;
        // Showing is skipped for a null or finishing activity, since a window cannot be attached
        // to a finishing activity.
        if (mActivity != null && !mActivity.isFinishing()) {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);
        }

    }

    /**
     * 隐藏PopupWindow
     */
    public void dismiss() {
        // Dismisses the window, drops it, and resets the shared instance. This object keeps its
        // view references but is no longer returned by getInstance.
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
     * PopupWindow是否在显示
     */
    public boolean isShowing() {
        // Returns false after dismiss, because dismiss sets popupWindow to null.
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tools_img_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_manual_grouping) {//手动分组为false
            // Manual mode highlights the manual button and hides the group-count row and its
            // label, since only random grouping uses a count.
            isRandomGrouping = false;
            tv_manual_grouping.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_slide_8690ae));
            tv_manual_grouping.setTextColor(mActivity.getResources().getColor(R.color.tk_color_3997F8));
            tv_automatic_grouping.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_f6fbff_8));
            tv_automatic_grouping.setTextColor(mActivity.getResources().getColor(R.color.color_4a4b4e));
            cl_random_grouping_num.setVisibility(View.GONE);
            tv_random_grouping_nums.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_automatic_grouping) {//自动分组为true
            // Random mode mirrors the manual branch and shows the count row again.
            isRandomGrouping = true;
            tv_automatic_grouping.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_slide_8690ae));
            tv_automatic_grouping.setTextColor(mActivity.getResources().getColor(R.color.tk_color_3997F8));
            tv_manual_grouping.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_f6fbff_8));
            tv_manual_grouping.setTextColor(mActivity.getResources().getColor(R.color.color_4a4b4e));
            cl_random_grouping_num.setVisibility(View.VISIBLE);
            tv_random_grouping_nums.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tv_start_grouping) {
            // Three checks run in order: class started, GroupingNumsUtil allows grouping, and not
            // big-class mode. A failing check shows a toast and leaves the panel open.
            if (!RoomSession.isClassBegin) {
                TKToast.showToast(mActivity, R.string.grouping_function_can_only_be_used_while_class);
                return;
            }
            if (!GroupingNumsUtil.isCanGroup()) {
                TKToast.showToast(mActivity, R.string.can_not_grouping_tip);
                return;
            }
            if (OneToManyActivity.isBigClass) {
                TKToast.showToast(mActivity, R.string.big_class_tip);
                return;
            }

            // The count label's text is passed to the random details window and to
            // StartGroupingDataUtil.getGroupList to build the groups.
            String groupNum = tv_random_grouping_num.getText().toString();
            if (isRandomGrouping) {//自动分组
                RandomGroupingDetailsPopupWindow.getInstance().setPopVisibility(mActivity, mToolBar,
                        true, groupNum, StartGroupingDataUtil.getGroupList(groupNum), false, "");
            } else {//手动分组

                ManualGroupingDetailsPopupWindow.getInstance().setPopVisibility(mActivity, mToolBar,
                        true, false, 0, false, 0);
            }
            // If GroupingNumsUtil reports a non-empty low-version list, a separate window for
            // members who cannot join is also shown.
            if (GroupingNumsUtil.getLowVersionList() != null && GroupingNumsUtil.getLowVersionList().size() > 0)
                CanNotParticipateGroupPopupWindow.getInstance().setPopVisibility(mActivity, mToolBar, true, null);

            // Closing here also resets the singleton, so reopening the panel rebuilds it.
            dismiss();
        } else if (v.getId() == R.id.cl_random_grouping_num) {
            if (mActivity == null) {
                return;
            }
            showGroupNumsPopu();
        }


    }

    /**
     * Stores the latest drag offsets from the touch listener for replay on the next show.
     */
    @Override
    public void onMove(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Clears only the static reference; the window itself is left as it is.
     */
    public void resetInstance() {
        instance = null;
    }

    /**
     * 刷新可分组人数
     */
    public void setData() {
        // Does nothing until the views exist and an activity is known. It recomputes the same
        // count as initData but does not refresh the member list first.
        if (tv_grouping_people_num == null || mActivity == null) {
            return;
        }
        int nums = RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size();
        tv_grouping_people_num.setText(nums + mActivity.getString(R.string.people));

    }

    /**
     * Entry point. thirdLayout serves as the toolbar handed to the details windows, as outView
     * whose parent hosts the anchor, and as the source of the root view used for centring.
     */
    public void setPopVisibility(Activity second,
                                 View thirdLayout, boolean isShowPopupWindow) {
        mToolBar = thirdLayout;
        outView = thirdLayout;
        mRootView = thirdLayout.getRootView();
        mActivity = second;
        if (!isShowPopupWindow) {
            dismiss();
            // dismiss() 已将 popupWindow 置空
            return;
        } else {
            // initPopupWindow runs on every show that is not already up, re-inflating the content
            // even when the popup object is reused.
            if (!isShowing()) {
                initPopupWindow();
            }
            // Centres the window over the root view; if contentView were still null,
            // showPopupWindow would inflate it first.
            showPopupWindow(mRootView);
            if (moveX != 0 || movieY != 0) {
                movePopupWindow(mRootView, moveX, movieY, isHaiping);
            }
            // Drag offsets recorded by onMove are reapplied after centring.
            if (offsetX != 0 || offsetY != 0) {
                PopupWindowTools.movePopupWindow(popupWindow, offsetX, offsetY);
            }
            popupWindow.setTouchable(true);

        }
        // Only reached on the show path, and pushes the touchable flag to the window being shown.
        popupWindow.update();
    }


    public void setShowingPopupWindowInterface(ShowingPopupWindowInterface showingPopupWindowInterface) {
        this.showingPopupWindowInterface = showingPopupWindowInterface;
    }
}
