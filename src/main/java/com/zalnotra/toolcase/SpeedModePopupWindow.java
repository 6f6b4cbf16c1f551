/*
 * Shows a speed-mode notice centered horizontally below an anchor view. If the notice is already
 * showing, showPopupWindow returns at once. Otherwise it rebuilds the layout and window, sets a
 * fixed 365dp width and shows the window. The confirm button saves the checkbox state under the
 * "speedmode" preference and dismisses the window. Every dismissal then reaches the
 * CloseSpeedModeWindow callback. dismiss drops the window, so the next show builds a new one.
 */
package com.zalnotra.toolcase;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.ui.view.BasePopupWindow;
import com.zalnotra.utils.SharePreferenceUtil;

public class SpeedModePopupWindow {

    private static volatile SpeedModePopupWindow instance = null;

    public PopupWindow speedModePopupWindow;
    private View contentView;
    private ConstraintLayout speedModeCl;
    private CheckBox speed_mode_cb;
    private TextView speed_mode_tv_know;

    // 自定义接口 供调用者实现
    public interface CloseSpeedModeWindow {
        void close_speed_mode_window();
    }

    /**
     * Set by the caller, and invoked from the window's dismiss listener.
     */
    private CloseSpeedModeWindow popup_click;

    public void setPopupWindowClick(CloseSpeedModeWindow click) {
        this.popup_click = click;
    }

    private SpeedModePopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static SpeedModePopupWindow getInstance() {
        if (instance == null) {
            synchronized (SpeedModePopupWindow.class) {
                if (instance == null) {
                    instance = new SpeedModePopupWindow();
                }
            }
        }
        return instance;
    }

    //初始化窗口
    public void initPopupWindow(Context mContext) {
        // Inflates a new layout and window on each call. The window takes no focus and is
        // outside-touchable, so a touch outside closes it, and that also fires the close callback.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_speed_model_pop, null);
        speedModeCl = contentView.findViewById(R.id.speed_mode_cl);
        speed_mode_cb = contentView.findViewById(R.id.speed_mode_cb);
        speed_mode_tv_know = contentView.findViewById(R.id.speed_mode_tv_know);
        speedModePopupWindow = new BasePopupWindow(mContext);
        speedModePopupWindow.setContentView(contentView);
        speedModePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        speedModePopupWindow.setFocusable(false);
        speedModePopupWindow.setOutsideTouchable(true);

        speed_mode_tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whether the checkbox is ticked under "speedmode". dismiss then closes the
                // window, which fires popup_click through the dismiss listener.
                SharePreferenceUtil.putBoolean(mContext, "speedmode", speed_mode_cb.isChecked());
                dismiss();
            }
        });

        speedModeCl.setBackgroundResource(R.drawable.tk_round_423c71);
        speed_mode_tv_know.setBackgroundResource(R.drawable.tk_round_ffdc54);
        speed_mode_cb.setBackgroundResource(R.drawable.tk_speed_model_checkbox);
    }

    public void showPopupWindow(Context context, View parenView) {
        // Prevents a second window from being stacked over one that is still showing.
        if (speedModePopupWindow != null && speedModePopupWindow.isShowing()) {
            return;
        }
        initPopupWindow(context);
        contentView.measure(0, 0);
        // 设置popwindow的宽度
        speedModePopupWindow.setWidth(KeyBoardUtil.dp2px(context, 365));
        speedModePopupWindow.getContentView().measure(0, 0);

        // 相对锚点水平居中
        int anchorWidth = parenView.getWidth();
        int contentWidth = KeyBoardUtil.dp2px(context, 365);
        // Centers the popup under the anchor. For example, a 200 px anchor and 1000 px of content
        // give 100-500=-400, so the popup starts 400 px left of the anchor.
        int moveLeft = anchorWidth / 2 - contentWidth / 2;
        if (speedModePopupWindow != null) {
            speedModePopupWindow.showAsDropDown(parenView, moveLeft, 0);
        }

        if (speedModePopupWindow != null) {
            // Set after the window is shown. It fires for the confirm button, an outside touch and
            // dismiss alike.
            speedModePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popup_click != null) {
                        popup_click.close_speed_mode_window();
                    }
                }
            });
        }

    }

    /**
     * Setting the reference to null makes the next showPopupWindow build a new window instead of
     * returning early.
     */
    public void dismiss() {
        if (speedModePopupWindow != null) {
            if (speedModePopupWindow.isShowing()) {
                speedModePopupWindow.dismiss();
            }
            speedModePopupWindow = null;
        }
    }

    /**
     * After this call, getInstance creates a new object with no window and no callback.
     */
    public void resetInstance() {
        instance = null;
    }
}
