/*
 * Shows a full-screen guide popup over an activity and dims the activity's window while it is
 * open. The constructor inflates the layout and shifts its content right by the given left offset.
 * showAtScreenBottom displays the popup and then lowers the window alpha; a dismiss listener
 * restores it. Tapping the chat content area closes the popup.
 */
package com.zalnotra.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;

public class GuidChatPopupWindow extends PopupWindow {

    private Activity activity;
    /**
     * Left padding in pixels applied to the content container, which shifts the guide
     * horizontally.
     */
    private int left;
    private RelativeLayout rlyt_chat_content, rlyt_content;
    private CheckBox tk_cb_jump;
    private TextView tk_tv_ok;

    public GuidChatPopupWindow(Activity activity, int left) {
        this.activity = activity;
        this.left = left;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_guid_chat, null);
        rlyt_content = (RelativeLayout) contentView.findViewById(R.id.rlyt_content);
        rlyt_chat_content = (RelativeLayout) contentView.findViewById(R.id.rlyt_chat_content);
        tk_cb_jump = (CheckBox) contentView.findViewById(R.id.tk_cb_jump);
        tk_tv_ok = (TextView) contentView.findViewById(R.id.tk_tv_ok);
        rlyt_chat_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Touches outside the popup can close it. Width and height are MATCH_PARENT, so it covers
        // the screen.
        setOutsideTouchable(true);
        /** 设置弹出窗体的View */
        this.setContentView(contentView);
        /** 设置弹出窗体的宽 */
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        /** 设置弹出窗体的高 */
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenScale.scaleView(contentView, "");
        // Padding is set after ScreenScale.scaleView, so the left offset is applied as given.
        rlyt_content.setPadding(left, 0, 0, 0);
    }

    /**
     * Lowers the host window's alpha to 0.5 and sets a dismiss listener that restores it to 1.
     * This replaces any dismiss listener set earlier, so the restore depends on this one staying
     * in place.
     */
    private void popOutShadow() {
        // 设置背景颜色变暗
        final Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1f;
                window.setAttributes(lp);
            }
        });
    }

    /**
     * 显示popupWindow
     */
    public void showAtScreenBottom(View parent) {
        // 显示窗口
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dimming happens after showAtLocation, so it only starts once the popup has been shown.
        popOutShadow();
    }
}
