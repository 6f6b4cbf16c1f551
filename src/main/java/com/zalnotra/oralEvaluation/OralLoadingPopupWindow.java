/*
 * Shows a small centred loading popup over an activity, held as one shared instance. Callers pass
 * the activity to setActicity, then call showPopupWindow. That call first tears down any previous
 * popup with dismiss, then rebuilds it with initPopupWindow, and shows it only when the anchor
 * view belongs to a live Activity. dismiss clears both references, so every show inflates a new
 * layout.
 */
package com.zalnotra.oralEvaluation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.utils.TKUserUtil;

public class OralLoadingPopupWindow implements View.OnClickListener {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile OralLoadingPopupWindow instance = null;


    private PopupWindow popupWindow;
    private View contentView;
    private Activity mActivity;

    /**
     * Throws if an instance already exists, so a second construction outside getInstance fails
     * instead of creating a rival popup.
     */
    private OralLoadingPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static OralLoadingPopupWindow getInstance() {
        if (instance == null) {
            synchronized (OralLoadingPopupWindow.class) {
                if (instance == null) {
                    instance = new OralLoadingPopupWindow();
                }
            }
        }
        return instance;
    }


    /**
     * Can be called when nothing was ever shown. Nulling both fields makes isShowing return false
     * and forces initPopupWindow to build a new PopupWindow next time.
     */
    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        contentView = null;
        popupWindow = null;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initPopupWindow() {
        // Needs mActivity from setActicity, since it is used here both to inflate the layout and
        // to create the PopupWindow.
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_oral_loading_pop, null);
        // measure(0, 0) uses unspecified specs, so the content gets its natural size before the
        // window is shown.
        contentView.measure(0, 0);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
        }
        popupWindow.setContentView(contentView);

        // The width is fixed at 60 dp, converted to pixels for the activity's screen density.
        popupWindow.setWidth(KeyBoardUtil.dp2px(mActivity, 60));
        popupWindow.setWidth(KeyBoardUtil.dp2px(mActivity, 60));

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    public boolean isShowing() {
        if (popupWindow != null)
            return popupWindow.isShowing();

        return false;

    }

    @Override
    public void onClick(View view) {
        if (TKUserUtil.mySelf_isPlayback()) return;


    }


    public void setActicity(Activity activity) {
        this.mActivity = activity;
    }

    public void showPopupWindow(View view) {
        dismiss();
        initPopupWindow();
        // If the anchor's context is not an Activity, or the activity is finishing, destroyed or
        // has no window, the popup is built but not shown, and isShowing stays false.
        if (view.getRootView() != null && view.getContext() != null && view.getContext() instanceof Activity) {
            Activity context = (Activity) view.getContext();
            if (context != null && !context.isFinishing() && !context.isDestroyed() && context.getWindow() != null) {
                popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
            }

        }
    }


}
