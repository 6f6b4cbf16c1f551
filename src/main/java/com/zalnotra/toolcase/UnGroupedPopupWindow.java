/*
 * Base popup that inflates a fixed layout, 320 dp wide with wrapped height, dismisses on outside
 * touch and forwards every dismissal to the subclass's dismissListener.
 */
package com.zalnotra.toolcase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talmeno.utils.KeyBoardUtil;
import com.zalnotra.R;

public abstract class UnGroupedPopupWindow extends PopupWindow {

    public Context mContext;
    public View view;

    public UnGroupedPopupWindow(Context context) {
        this.mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.un_grouped_popup_window, null);
        //设置宽度
        this.setWidth(KeyBoardUtil.dp2px(mContext, 320.0F));
        //设置高度
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置加载布局
        this.setContentView(view);
        //设置外部可触
        this.setOutsideTouchable(true);
        // Routing through the abstract method lets each subclass react to any dismissal, including
        // outside taps.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener();
            }
        });
    }

    public void showUnGroupedPopupWindow(View view) {
        // Measured first so the offset can use the content width; the window's right edge lands 5
        // dp left of the anchor's left edge and 32 dp higher than a plain drop-down.
        getContentView().measure(0, 0);
        int xOff = -getContentView().getMeasuredWidth() - KeyBoardUtil.dp2px(mContext, 5.0F);
        int yOff = -KeyBoardUtil.dp2px(mContext, 32.0F);
        //显示PopupWindow
        this.showAsDropDown(view, xOff, yOff);
    }

    public abstract void dismissListener();

    /**
     * Dismisses only when showing, so a second call has no effect.
     */
    public void closePop() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }
}
