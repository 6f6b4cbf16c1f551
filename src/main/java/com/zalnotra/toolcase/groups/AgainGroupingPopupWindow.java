/*
 * Shows a draggable singleton regroup popup in which the user picks random or manual regrouping
 * and, for random, a group count. setPopVisibility is the entry point: it stores the activity and
 * anchor, records the mode the popup was opened with, inflates the phone or tablet layout, shows
 * the window over the root view and reapplies the last drag offset. onClick then either reports
 * the choice through the SendJsonData callback, when the selected tab matches the opening mode, or
 * switches to the other mode's detail popup. Because the object is a singleton, drag offsets and
 * the helper anchor view persist across openings until resetInstance.
 */
package com.zalnotra.toolcase.groups;

import android.app.Activity;
import android.graphics.Color;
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
 * 重新分组弹窗
 * @see com.zalnotra.toolcase.groups.GroupingNumsPopupWindow  选择分组数量列表
 * @see com.zalnotra.toolcase.groups.RandomGroupingDetailsPopupWindow  随机分组详情弹窗
 * @see com.zalnotra.toolcase.groups.ManualGroupingDetailsPopupWindow  手动分组详情弹窗
 */
public class AgainGroupingPopupWindow implements View.OnClickListener, MovePopupwindowTouchListener.onMoveListener {
    /**
     * Single shared instance built lazily in getInstance; volatile so the double-checked lock
     * there sees a fully constructed object.
     */
    private static volatile AgainGroupingPopupWindow instance;
    private ImageView tools_img_close_regrouping;
    private TextView tv_regrouping_people_num, tv_manual_regrouping, tv_automatic_regrouping, tv_random_regrouping_num, tv_random_regrouping_nums, tv_regrouping, tv_cancel_regrouping;
    private Activity mActivity;
    private View anchorView, outView, mRootView;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * isShow mirrors the last requested visibility; mIsRandomGroup is the mode the popup was
     * opened with and, unlike groupState, does not change when the user switches tabs.
     */
    private boolean isShow = false,mIsRandomGroup;
    private MovePopupwindowTouchListener movePopupwindowTouchListener;
    /**
     * Last position passed to movePopupWindow; movieY pairs with moveX.
     */
    private double moveX, movieY;
    private boolean isHaiping;
    /**
     * Drag offsets reported by the touch listener through onMove, kept in the singleton so a later
     * opening can reapply them.
     */
    private int offsetX, offsetY;
    /**
     * Receives the outcome; onClick calls it without a null check when closing or confirming, so
     * it must be set through setSendJsonData before the popup is used.
     */
    private SendJsonData sendJsonData = null;
    private GroupingNumsPopupWindow groupNumsPopupWindow;
     private ConstraintLayout cl_random_regrouping_num;//选择分组数量，随机分组标签
    private final String random="RANDOMSTATE"; //随机分组状态
    /**
     * Currently selected tab, either random or manual; starts empty, is set from the opening mode
     * in setPopVisibility and is then changed by the two tab buttons.
     */
    private String groupState="";
    private final String manual="MANUALSTATE";//手动分组状态

    /**
     * Callback for the regroup outcome: randomJsonContent gets the generated group list and the
     * chosen count as text, manualJsonContent signals a confirmed manual regroup, and close
     * signals that the user closed or cancelled.
     */
    public interface SendJsonData {
        void randomJsonContent(List<RandomGroupingDetailsBean> list, String num);

        void manualJsonContent();
        
        void close();
    }

    /**
     * Private so instances come only from getInstance; a second construction while one exists
     * throws.
     */
    private AgainGroupingPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads from both creating one.
     */
    public static AgainGroupingPopupWindow getInstance() {
        if (instance == null) {
            // 加同步安全
            synchronized (AgainGroupingPopupWindow.class) {
                if (instance == null) {
                    instance = new AgainGroupingPopupWindow();
                }
            }
        }
        return instance;

    }

    /**
     * Wired again after every inflation because initPopupWindow creates fresh child views each
     * time.
     */
    private void initClick() {
        tools_img_close_regrouping.setOnClickListener(this);
        tv_manual_regrouping.setOnClickListener(this);
        tv_automatic_regrouping.setOnClickListener(this);
        tv_regrouping.setOnClickListener(this);
        cl_random_regrouping_num.setOnClickListener(this);
        tv_cancel_regrouping.setOnClickListener(this);
    }

    /**
     * Styles the two tabs from the opening mode: the selected one gets the highlighted background
     * and blue text, the other the plain look, and the count selector is shown only in random
     * mode.
     */
    private void initData() {
        tv_automatic_regrouping.setBackground(mActivity.getResources().getDrawable(mIsRandomGroup ? R.drawable.shape_slide_8690ae : R.drawable.bg_f6fbff_8));
        tv_automatic_regrouping.setTextColor(mActivity.getResources().getColor(mIsRandomGroup ? R.color.tk_color_3997F8 : R.color.color_4a4b4e));
        tv_manual_regrouping.setBackground(mActivity.getResources().getDrawable(mIsRandomGroup ? R.drawable.bg_f6fbff_8 : R.drawable.shape_slide_8690ae));
        tv_manual_regrouping.setTextColor(mActivity.getResources().getColor(mIsRandomGroup ? R.color.color_4a4b4e : R.color.tk_color_3997F8));
        cl_random_regrouping_num.setVisibility(mIsRandomGroup ? View.VISIBLE : View.GONE);
        tv_random_regrouping_nums.setVisibility(mIsRandomGroup ? View.VISIBLE : View.GONE);
        // Random mode starts at 2 groups; manual mode shows the minimum group count, which is also
        // the count used if the user later switches to the random tab without picking another.
        tv_random_regrouping_num.setText(String.valueOf(mIsRandomGroup?2:GroupingNumsUtil.getMinGroupNums()));
        // Member count minus the size of the list returned by auditStudentList, followed by the
        // localized people suffix.
        tv_regrouping_people_num.setText((RoomSession.memberList.size()-GroupingNumsUtil.auditStudentList().size())+mActivity.getString(R.string.people));
        initClick();
    }

    /**
     * Inflates a new content view on every call, using the tablet or phone layout, and reuses the
     * PopupWindow only while it has not been dismissed.
     */
    private void initPopupWindow() {
        if(Tools.isPad(mActivity)){
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_again_grouping_pop, null);
        }else{
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_again_grouping_phone_pop, null);
        }
        // Measuring with unspecified specs yields the layout's natural size, which the window
        // created below takes as its fixed width and height.
        contentView.measure(0, 0);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
            // The drag listener is bound to the window it was created with, so a new window needs
            // a new listener; clearing it here makes the check below build one.
            movePopupwindowTouchListener = null;
        }
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        // The drag listener is created with each new window and reused. Each newly inflated contentView is
        // attached to it again.
        if (movePopupwindowTouchListener == null) {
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

    /**
     * Stores the offset the drag listener reports so the next opening can restore it.
     */
    @Override
    public void onMove(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    //拖动方法
    private void movePopupWindow(View parent, double x, double y, boolean isHaiping){
        // Records the position and screen-mode flag before moving, so these values stay in the
        // singleton.
        mRootView = parent;
        moveX = x;
        movieY = y;
        this.isHaiping = isHaiping;
        PopupWindowTools.movePopupWindow(popupWindow,parent,x,y,isHaiping);
    }

    //显示随机分组数量列表
    private void showGroupNumsPopu() {
        // A blank helper view is added once to the parent of outView and sized like the count
        // selector, to act as the anchor for the count list; the cast assumes that parent uses
        // RelativeLayout parameters.
        if (anchorView == null) {
            anchorView = new View(mActivity);
            ((ViewGroup) outView.getParent()).addView(anchorView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorView.getLayoutParams();
            layoutParams.width = cl_random_regrouping_num.getMeasuredWidth();
            layoutParams.height = cl_random_regrouping_num.getMeasuredHeight();
            anchorView.setLayoutParams(layoutParams);
        }
        // The helper is moved to the selector's on-screen coordinates on every call, since the
        // regroup popup may have been dragged since the last time.
        int[] locationSelect = new int[2];
        this.cl_random_regrouping_num.getLocationOnScreen(locationSelect);
        anchorView.setX(locationSelect[0]);
        anchorView.setY(locationSelect[1]);
        // The previous count list is dropped; a new one is built each time so it reflects the
        // current count text.
        if (groupNumsPopupWindow != null) {
            groupNumsPopupWindow = null;
        }
         // The 100 ms delay gives the moved anchor a layout pass before the list is shown against
         // it.
         anchorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list writes the picked number straight into tv_random_regrouping_num
                        // and is limited to this popup's content height.
                        groupNumsPopupWindow = new GroupingNumsPopupWindow(mActivity, tv_random_regrouping_num, contentView.getMeasuredHeight());
                        groupNumsPopupWindow.showGroupNumsPopupWindow(anchorView);
                    }
                }, 100);
    }

    /**
     * Centers the popup horizontally on parent and places it a quarter of the spare height below
     * the top. Example: a 1000 by 800 parent at (0,0) and a 400 by 400 popup give xOff 600 and
     * yOff 400, so the popup shows at (300, 100).
     */
    private void showPopupWindow(View parent) {
        isShow = true;
        if (contentView == null){
            initPopupWindow();
        }
        // An already visible window keeps its current position.
        if (popupWindow.isShowing()) {
            return;
        }
        movePopupwindowTouchListener.setView(parent);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        int width = parent.getMeasuredWidth();
        int height = parent.getMeasuredHeight();
        int xOff = width - popupWindow.getWidth();
        int yOff = height - popupWindow.getHeight();

        // Nothing is shown while the activity is finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x + xOff / 2, y + yOff / 4);
        }
    }

    /**
     * Nulls the window so the next initPopupWindow builds a new one with a new drag listener; the
     * content view and the stored offsets are kept.
     */
    public void dismiss() {
        isShow = false;
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    //设置popupWindow弹出/隐藏
    public void setPopVisibility(Activity activity, View parent, boolean isShow, boolean isRandomGroup) {
        // parent serves as the anchor for the detail popups opened from onClick and, through
        // outView, as the holder of the count list's helper view; only its root view is used for
        // placement.
        mRootView = parent;
        outView = parent;
        mActivity = activity;
        mIsRandomGroup=isRandomGroup;
        // The selected tab starts on the mode the popup opens with.
        if (isRandomGroup){
            groupState=random;
        }else {
            groupState=manual;
        }
        if (!isShow) {
            dismiss();
            if (popupWindow != null) {
                popupWindow.setTouchable(false);
            }
        } else {
            // Showing always reinflates the content, so the tab styles, the people count and the
            // count text are reset from the current mode on each opening.
            initPopupWindow();
            showPopupWindow(mRootView.getRootView());
            //拖动
            if (moveX != 0 || movieY != 0){
                movePopupWindow(mRootView.getRootView(), moveX, movieY, isHaiping);
            }
            // Restores the last offset recorded through onMove, so the reopened window appears
            // where the user dragged it.
            if (offsetX != 0 || offsetY != 0){
                PopupWindowTools.movePopupWindow(popupWindow, offsetX, offsetY);
            }
            popupWindow.setTouchable(true);
        }
        // Applies the touchable change to a window that is already showing; after a dismiss the
        // window is null and this is skipped.
        if (popupWindow != null) {
            popupWindow.update();
        }
    }

    /**
     * Only clears the static reference; the next getInstance creates a new object with fresh
     * offsets and no callback.
     */
    public void resetInstance() {
        instance = null;
    }

    @Override
    public void onClick(View v) {
        // Close and cancel behave the same: the window is dismissed and the callback is told.
        if (v.getId() == R.id.tools_img_close_regrouping || v.getId() == R.id.tv_cancel_regrouping) {
            dismiss();
            sendJsonData.close();
        } else if (v.getId() == R.id.tv_manual_regrouping) {
            groupState=manual;
            tv_manual_regrouping.setBackground(mActivity.getDrawable(R.drawable.shape_slide_8690ae));
            tv_manual_regrouping.setTextColor(mActivity.getColor(R.color.tk_color_3997F8));
            tv_automatic_regrouping.setBackground(mActivity.getDrawable(R.drawable.bg_f6fbff_8));
            tv_automatic_regrouping.setTextColor(mActivity.getColor(R.color.color_4a4b4e));
            cl_random_regrouping_num.setVisibility(View.GONE);
            tv_random_regrouping_nums.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_automatic_regrouping) {
            groupState=random;
            tv_automatic_regrouping.setBackground(mActivity.getDrawable(R.drawable.shape_slide_8690ae));
            tv_automatic_regrouping.setTextColor(mActivity.getColor(R.color.tk_color_3997F8));
            tv_manual_regrouping.setBackground(mActivity.getDrawable(R.drawable.bg_f6fbff_8));
            tv_manual_regrouping.setTextColor(mActivity.getColor(R.color.color_4a4b4e));
            cl_random_regrouping_num.setVisibility(View.VISIBLE);
            tv_random_regrouping_nums.setVisibility(View.VISIBLE);
        }  else if (v.getId() == R.id.tv_regrouping) {
              // Either failed check shows a toast and returns, leaving the popup open.
              if (!GroupingNumsUtil.isCanGroup()){
                  TKToast.showToast(mActivity,R.string.can_not_grouping_tip);
                  return;
              }
             if (OneToManyActivity.isBigClass){
                 TKToast.showToast(mActivity,R.string.big_class_tip);
                 return;
             }
             // The action depends on both the opening mode and the selected tab: the tab matching
             // the opening mode reports through the callback, while the other tab closes the
             // current mode's detail popup and opens the other one. Example: opened for random
             // with the manual tab selected, the random details close and the manual details open.
             if (mIsRandomGroup) {
                 if(random.equals(groupState)){
                     // The count text is used both to build the group list and as the reported
                     // count.
                     sendJsonData.randomJsonContent(StartGroupingDataUtil.getGroupList(tv_random_regrouping_num.getText().toString()),tv_random_regrouping_num.getText().toString());
                 }else {
                     RandomGroupingDetailsPopupWindow.getInstance().dismiss();
                     ManualGroupingDetailsPopupWindow.getInstance().setPopVisibility(mActivity, mRootView, true, false,0,false,0);
                 }
            } else {
                if(manual.equals(groupState)){
                    sendJsonData.manualJsonContent();
                }else {
                    ManualGroupingDetailsPopupWindow.getInstance().dismiss();
                    String num=tv_random_regrouping_num.getText().toString();
                    RandomGroupingDetailsPopupWindow.getInstance().setPopVisibility(mActivity, mRootView, true,num, StartGroupingDataUtil.getGroupList(num),false,"");
                }
            }
            // Every path that passes the two checks closes the regroup popup.
            dismiss();
        } else if (v.getId() == R.id.cl_random_regrouping_num) {
            // mActivity stays null until the first setPopVisibility call.
            if (mActivity == null){
                return;
            }
            showGroupNumsPopu();
        }
    }

    public void setSendJsonData(SendJsonData mSendJsonData) {
        sendJsonData = mSendJsonData;
    }
}
