/*
 * Manages one movable popup window that plays a Lottie animation near the bottom centre of the
 * host screen. Callers set the context with setActivity, then call showPopupWindow, which builds
 * the window on first use through initPopupWindow. Drag positions arrive through onMove and are
 * kept, so setVisibility can hide the window and later show it again at the same offset.
 * Dismissing the window, by any path, tells ToolsPopupWindow to reset its timer tool entry.
 */
package com.zalnotra.toolcase.answer;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.talmeno.thirdpartysource.lottie.LottieAnimationView;
import com.zalnotra.R;
import com.zalnotra.interfaces.ShowingPopupWindowInterface;
import com.zalnotra.toolcase.TimerPopupWindw;
import com.zalnotra.toolcase.toolsmenu.SmallToolsType;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.utils.TabletDeviceUtil;

public class StartReadingPopupWindow implements View.OnClickListener, MovePopupwindowTouchListener.onMoveListener {

    private Context mContext;
    private PopupWindow startReadingPopupWindow;
    private RelativeLayout contentView;
    private View mRootView;
    private MovePopupwindowTouchListener movePopupwindowTouchListener;
    private ShowingPopupWindowInterface showingPopupWindowInterface;
    /**
     * True from showPopupWindow until dismiss(). setVisibility(View.GONE) hides the window but
     * leaves it true, which is how View.VISIBLE knows to show it again.
     */
    private boolean isShow = false;
    private static volatile StartReadingPopupWindow instance;
    /**
     * Values recorded by movePopupWindow; when nonzero they are recorded again on reshow.
     */
    private double moveX, movieY;
    private boolean isHaiping;
    private LottieAnimationView tk_animal_view;
    /**
     * Last drag position reported by onMove; it is reapplied through PopupWindowTools when the
     * window is shown again.
     */
    private int offsetX;
    private int offsetY;

    private StartReadingPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Lazily creates the shared instance under a class lock; after resetInstance the next call
     * builds a new one.
     */
    public static StartReadingPopupWindow getInstance() {
        // 双重校验
        if (instance == null) {
            synchronized (TimerPopupWindw.class) {
                if (instance == null) {
                    instance = new StartReadingPopupWindow();
                }
            }
        }
        return instance;
    }

    public PopupWindow getPopupWindow() {
        return startReadingPopupWindow;
    }

    /**
     * Needs mContext from setActivity. The window is a quarter of the screen width by 13% of the
     * screen height on tablets, or 20% on phones, so a 1920x1200 tablet screen gives 480x156. The
     * window object and touch listener are built once; later calls only swap in a freshly inflated
     * content view.
     */
    public void initPopupWindow() {
        contentView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout
                .tk_layout_tools_start_reading, null);
        tk_animal_view = contentView.findViewById(R.id.tk_animal_view);
        contentView.measure(0, 0);
        int height;
        if (TabletDeviceUtil.isTabletDevice(mContext)) {
            height = (int) ((double) ScreenScale.getScreenHeight() * 0.13);
        } else {
            height = (int) ((double) ScreenScale.getScreenHeight() * 0.2);
        }
        if (startReadingPopupWindow == null) {
            startReadingPopupWindow = new PopupWindow(ScreenScale.getScreenWidth() / 4, height);
        }
        startReadingPopupWindow.setContentView(contentView);
        // Fully transparent background drawable.
        startReadingPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        startReadingPopupWindow.setOutsideTouchable(false);
        startReadingPopupWindow.setTouchable(true);
        // Tag 6 is the same id passed to popupWindowShowing when the window first appears.
        contentView.setTag(6);
        if (movePopupwindowTouchListener == null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(startReadingPopupWindow, mContext);
            movePopupwindowTouchListener.setOnMoveListener(this);
        }
        // The touch listener drags the window and reports its position through onMove.
        contentView.setOnTouchListener(movePopupwindowTouchListener);
        startReadingPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolsPopupWindow.getInstance().setSmallToolReset(SmallToolsType.timer);
            }
        });
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShowingPopupWindowInterface(ShowingPopupWindowInterface showingPopupWindowInterface) {
        this.showingPopupWindowInterface = showingPopupWindowInterface;
    }

    public void setVisibility(int visibility) {
        if (startReadingPopupWindow != null) {
            // GONE dismisses the window and blocks touches. VISIBLE reshows it only if it was
            // shown and not closed through dismiss(), then reapplies the saved drag offset.
            if (visibility == View.GONE) {
                startReadingPopupWindow.dismiss();
                startReadingPopupWindow.setTouchable(false);
            } else if (visibility == View.VISIBLE) {
                if (contentView != null && isShow) {
                    showPopupWindow(mRootView);
                    if (moveX != 0 || movieY != 0)
                        movePopupWindow(mRootView, moveX, movieY, isHaiping);
                    if (offsetX != 0 || offsetY != 0)
                        PopupWindowTools.movePopupWindow(startReadingPopupWindow, offsetX, offsetY);
                }
                startReadingPopupWindow.setTouchable(true);
            }
            startReadingPopupWindow.update();
        }
    }

    public void showPopupWindow(View view) {
        // Returns without showing when the view's context is missing or its Activity is finishing,
        // destroyed or windowless; the context is cast to Activity, so it must be one.
        if (view.getContext() == null || ((Activity) view.getContext()).isFinishing() || ((Activity) view.getContext()).isDestroyed() || ((Activity) view.getContext()).getWindow() == null) {
            return;
        }
        isShow = true;
        this.mRootView = view;
        if (contentView == null) {
            // The first call builds the window; later calls reuse it and restore the touch
            // handling that setVisibility(View.GONE) turned off.
            initPopupWindow();
        } else {
            startReadingPopupWindow.setTouchable(true);
        }
        tk_animal_view.playAnimation();
        // The touch listener is given the host's root view on every show.
        movePopupwindowTouchListener.setView(view.getRootView());
        if (!startReadingPopupWindow.isShowing()) {
            if (showingPopupWindowInterface != null) {
                showingPopupWindowInterface.popupWindowShowing(6);
            }
            int[] location = new int[2];
            view.getRootView().getLocationOnScreen(location);
            int startX = location[0];
            int startY = location[1];
            int w = view.getRootView().getMeasuredWidth();
            int h = view.getRootView().getMeasuredHeight();
            // Centres the window horizontally and puts its bottom edge 100 px above the root
            // view's bottom. For a 1920x1200 root at (0,0) and a 480x156 window, x = 720 and y =
            // 1200 - 156 - 100 = 944.
            int paddingW = w - startReadingPopupWindow.getWidth();
            int paddingH = h - startReadingPopupWindow.getHeight();
            startReadingPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    startX + (paddingW / 2), startY + (paddingH - 100));
        }
    }

    /**
     * 关闭popWindow
     */
    public void dismiss() {
        // The flag is cleared first, so a later setVisibility(View.VISIBLE) does not reopen the
        // window.
        isShow = false;
        if (startReadingPopupWindow != null && startReadingPopupWindow.isShowing()) {
            startReadingPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return startReadingPopupWindow != null && startReadingPopupWindow.isShowing();
    }

    /**
     * Only records the view, scale values and flag; nothing is moved here.
     */
    public void movePopupWindow(View view, double screenMoveScaleX, double screenMoveScaleY, boolean isHaiping) {
        this.mRootView = view;
        moveX = screenMoveScaleX;
        movieY = screenMoveScaleY;
        this.isHaiping = isHaiping;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    public void setActivity(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Drops the shared reference, so the next getInstance call builds a new object with no window.
     */
    public void resetInstance() {
        instance = null;
    }

    /**
     * Stores the dragged position so setVisibility can put the window back there.
     */
    @Override
    public void onMove(int previousX, int previousY) {
        offsetX = previousX;
        offsetY = previousY;
    }

}
