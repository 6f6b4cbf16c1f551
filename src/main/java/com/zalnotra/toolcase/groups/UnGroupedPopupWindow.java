/*
 * A PopupWindow subclass that shows a fixed layout 320dp wide and as tall as its content, and
 * closes when touched outside. Every dismissal, from an outside touch or from closePop, is passed
 * to the dismissListener hook that subclasses implement.
 */
package com.zalnotra.toolcase.groups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talmeno.utils.KeyBoardUtil;
import com.zalnotra.R;

public abstract class UnGroupedPopupWindow extends PopupWindow {


    private Context mContext;
    private View view;

    public UnGroupedPopupWindow(Context context) {
        this.mContext = context;

        view = LayoutInflater.from(context).inflate(R.layout.un_grouped_popup_window, null);

        setWidth(KeyBoardUtil.dp2px(mContext, 320));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        setOutsideTouchable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener();
            }
        });
    }

    public abstract void dismissListener();

    public void closePop() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }


    /**
     * 显示弹窗
     * @param anchor 弹窗以该view左下为基准点
     */
    public void showUnGroupedPopupWindow(View anchor){

        // The popup has not been laid out yet, so it is measured here; without this,
        // getMeasuredWidth below would return 0.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // A negative x offset of width plus 5dp puts the popup's right edge 5dp left of the
        // anchor's left edge. The -32dp y offset raises it from below the anchor, so it sits
        // beside the anchor rather than under it.
        showAsDropDown(anchor  ,-(getContentView().getMeasuredWidth()+ KeyBoardUtil.dp2px(mContext,5)), -KeyBoardUtil.dp2px(mContext,32));

    }



}
