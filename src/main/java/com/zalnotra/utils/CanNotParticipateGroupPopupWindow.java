/*
 * Shows a draggable notice popup that either lists nicknames from GroupingNumsUtil's low-version
 * list or shows a message passed by the caller. Callers get the single instance from getInstance
 * and drive it with setPopVisibility. That method inflates a pad or phone layout, places the
 * window over the root view, and reapplies any drag offset recorded by onMove. dismiss discards
 * the PopupWindow, so the next show builds a new window with a new touch listener. The remembered
 * offsets survive across shows.
 */
package com.zalnotra.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.Tools;
import com.velmeren.room.entity.RoomUser;

public class CanNotParticipateGroupPopupWindow implements MovePopupwindowTouchListener.onMoveListener {
    private Activity mActivity;
    private PopupWindow popupWindow;
    private View contentView;
    private TextView tv_lower_version_tip;
    private TextView tv_power_version_tip;
    private TextView tv_power_version_tip_title;
    private TextView tv_lower_version_tip_title;
    private TextView tv_i_know;

    private boolean isShow = false;
    private String mContent;

    private MovePopupwindowTouchListener movePopupwindowTouchListener;
    private View mRootView;
    private boolean isHaiping;
    private double moveX, movieY;
    private int offsetX, offsetY;

    /**
     * 私有化构造函数
     */
    private CanNotParticipateGroupPopupWindow() {
        // Throws if an instance is already set, so no second object can be built next to the
        // singleton.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * 双重校验锁单例
     */
    private static volatile CanNotParticipateGroupPopupWindow instance;

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static CanNotParticipateGroupPopupWindow getInstance() {
        // 若instance为null进入代码块
        if (instance == null) {
            // 双重锁，保证线程安全
            // 只有instance为null时进入加锁区
            synchronized (CanNotParticipateGroupPopupWindow.class) {
                // 保证只有首次创建instance时才需要加同步锁
                // 若已被创建，无需同步，避免每次获取单例时重复同步
                if (instance == null) {
                    // The volatile field makes other threads see the fully built object once this
                    // assignment is visible.
                    instance = new CanNotParticipateGroupPopupWindow();
                }
            }
        }
        return instance;
    }

    public void resetInstance() {
        // The next getInstance call builds a fresh object; a window shown by the old one is not
        // dismissed here.
        instance = null;
    }

    private void initData() {
        if (GroupingNumsUtil.getLowVersionList() != null && GroupingNumsUtil.getLowVersionList().size() > 0) {
            tv_lower_version_tip.setVisibility(View.VISIBLE);
            String info = "";
            for (int i = 0; i < GroupingNumsUtil.getLowVersionList().size(); i++) {
                // Nicknames are joined with "、" and the trailing separator is cut below; e.g.
                // users A and B give "A、B、", then "A、B".
                info = info + ((RoomUser) GroupingNumsUtil.getLowVersionList().get(i)).getNickName() + "、";
            }
            //去除末尾的、号
            tv_lower_version_tip.setText(info.substring(0, info.length() - 1));
            tv_lower_version_tip.setVisibility(View.VISIBLE);
            tv_lower_version_tip_title.setVisibility(View.VISIBLE);
        } else {
            tv_lower_version_tip.setVisibility(View.GONE);
            tv_lower_version_tip_title.setVisibility(View.GONE);
        }

        // The power tip rows are hidden in both content modes.
        tv_power_version_tip.setVisibility(View.GONE);
        tv_power_version_tip_title.setVisibility(View.GONE);

        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initDataStr() {
        // The custom message goes into the low-version title view, while the name list view is
        // hidden.
        tv_lower_version_tip_title.setText(mContent);
        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_lower_version_tip.setVisibility(View.GONE);
        tv_power_version_tip_title.setVisibility(View.GONE);
        tv_power_version_tip.setVisibility(View.GONE);
    }

    private void initPopupWindow() {
        if (Tools.isPad(mActivity)) {
            // Both layouts must define the five view ids looked up below.
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.cannot_participate_group_popupwindow, null);
        } else {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.cannot_participate_group_popupwindow_phone, null);
        }

        // Measuring with zero (unspecified) specs gives the content's natural size, which sizes
        // the window only when it is created; a reused window keeps its first size.
        contentView.measure(0, 0);
        // After dismiss() sets popupWindow to null, a new window is made, and the touch listener
        // is made again for it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
            movePopupwindowTouchListener = null;
        }
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        //拖动弹窗的触摸监听
        if (movePopupwindowTouchListener == null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
            movePopupwindowTouchListener.setOnMoveListener(this);
        }
        // Set on every call because each call inflates a new contentView.
        contentView.setOnTouchListener(movePopupwindowTouchListener);

        tv_lower_version_tip = contentView.findViewById(R.id.tv_lower_version_tip);
        tv_power_version_tip = contentView.findViewById(R.id.tv_power_version_tip);
        tv_power_version_tip_title = contentView.findViewById(R.id.tv_power_version_tip_title);
        tv_lower_version_tip_title = contentView.findViewById(R.id.tv_lower_version_tip_title);
        tv_i_know = contentView.findViewById(R.id.tv_i_know);

        // Empty or null content selects the name-list mode.
        if (TextUtils.isEmpty(mContent)) {
            initData();
        } else {
            initDataStr();
        }
    }

    /**
     * Stores the position so a later setPopVisibility can repeat it.
     */
    private void movePopupWindow(View rootView, double moveX, double movieY, boolean isHaiping) {
        mRootView = rootView;
        this.moveX = moveX;
        this.movieY = movieY;
        this.isHaiping = isHaiping;
        PopupWindowTools.movePopupWindow(popupWindow, mRootView, moveX, movieY, isHaiping);
    }

    private void showPopupWindow(View view) {
        isShow = true;
        // Inflates only if no content exists yet; setPopVisibility already initializes before
        // calling this.
        if (contentView == null) {
            initPopupWindow();
        }
        // A window already on screen is left in place, so repeated show calls don't reposition it.
        if (popupWindow.isShowing()) {
            return;
        }
        movePopupwindowTouchListener.setView(view);

        //1.获取参照控件在屏幕上的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        //2.参照控件的宽高
        int px = view.getMeasuredWidth();//--得到组件在布局中的宽
        int py = view.getMeasuredHeight();

        //3.水平居中、垂直偏上显示pop
        int xOff = px - popupWindow.getWidth();
        int yOff = py - popupWindow.getHeight();

        if (mActivity != null && !mActivity.isFinishing()) {
            // e.g. a 1920x1080 anchor at (0,0) with a 600x400 window gives x = 660 and y = 170;
            // showing is skipped while the activity is finishing.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x + xOff / 2, y + yOff / 4);
        }
    }

    public void dismiss() {
        isShow = false;
        // Clearing the reference makes the next initPopupWindow create a new window, while
        // contentView is kept.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public boolean isShowing() {
        // Returns false after dismiss because the window reference is cleared.
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 显示或隐藏弹窗
     */
    public void setPopVisibility(Activity activity, View view, boolean visibility, String content) {
        mRootView = view;
        mActivity = activity;
        mContent = content;
        if (!visibility) {
            dismiss();
            if (popupWindow != null) {
                popupWindow.setTouchable(false);
            }
        } else {
            // Re-inflates on every show, so the texts reflect the current list or message.
            initPopupWindow();
            showPopupWindow(mRootView.getRootView());
            if (moveX != 0 || movieY != 0) {
                movePopupWindow(mRootView.getRootView(), moveX, movieY, isHaiping);
            }
            // Offsets from the last drag are reapplied so the window reopens where it was last
            // dragged.
            if (offsetX != 0 || offsetY != 0) {
                PopupWindowTools.movePopupWindow(popupWindow, offsetX, offsetY);
            }
            popupWindow.setTouchable(true);
        }
        if (popupWindow != null) {
            // Applies the touchable and position changes to the window.
            popupWindow.update();
        }
    }

    @Override
    public void onMove(int xOffset, int yOffset) {
        // Only records the latest offsets; they take effect on the next show through
        // setPopVisibility.
        offsetX = xOffset;
        offsetY = yOffset;
    }
}
