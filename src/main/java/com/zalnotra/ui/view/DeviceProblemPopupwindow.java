/*
 * A single shared popup that shows a device-problem title and message, with a cancel button and a
 * confirm button that opens this app's system settings page. The content view is inflated lazily,
 * on the first showPopupWindow, from the activity passed in then; later calls reuse that view and
 * update only mActivity, which confirm uses to launch settings. resetInstance drops the shared
 * object, so the next getInstance builds a new one with its own view.
 */
package com.zalnotra.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.PermissionUtil;
import com.zalnotra.tools.ScreenScale;

/**
 * 设备问题提示弹窗（单例）
 */
public class DeviceProblemPopupwindow {

    /**
     * Replaced on each showPopupWindow call; initPopupWindow needs it set before it runs.
     */
    private Activity mActivity;
    private PopupWindow popupWindow;
    private volatile  static DeviceProblemPopupwindow instance;
    private View contentView;
    private TextView tk_problem_title,tk_problem_content,tk_problem_cancel,tk_problem_confirm;

    private DeviceProblemPopupwindow() {
        // Throws when an instance is already stored, so a second object can exist only after
        // resetInstance.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static DeviceProblemPopupwindow getInstance() {
        if (instance == null) {
            synchronized (DeviceProblemPopupwindow.class) {
                if (instance == null) {
                    instance = new DeviceProblemPopupwindow();
                }
            }
        }
        return instance;
    }

    public void initPopupWindow() {
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_device_problem_popup, null);

        tk_problem_title = contentView.findViewById(R.id.tk_problem_title);
        tk_problem_content = contentView.findViewById(R.id.tk_problem_content);
        tk_problem_cancel = contentView.findViewById(R.id.tk_problem_cancel);
        tk_problem_confirm = contentView.findViewById(R.id.tk_problem_confirm);

        contentView.measure(0,0);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
        }
        // Measuring with unspecified size lets the content report its natural height; the width is
        // then fixed at 500 units scaled to the screen width.
        contentView.measure(0,0);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ScreenScale.getScaleValueByWidth(500));

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Touches outside the popup do not dismiss it, so it closes only through cancel or
        // confirm.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        tk_problem_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tk_problem_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(PermissionUtil.getAppDetailSettingIntent(mActivity));
                popupWindow.dismiss();
            }
        });
    }

    public void resetInstance() {
        instance = null;
    }


    public void showPopupWindow(Activity activity, View rootView, String title, String content) {
        mActivity = activity;
        if (contentView == null) {
            initPopupWindow();
        }

        // The popup is shown only on a live activity window. The texts below are still updated
        // even when showing is skipped.
        if( mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed() && mActivity.getWindow() != null ) {
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0,0);
        }

        tk_problem_title.setText(title);
        tk_problem_content.setText(content);
    }

}
