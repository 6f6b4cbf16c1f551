/*
 * Shows a raise-hand tip bubble to the left of an anchor view. Each showPopupWindow call inflates
 * a fresh layout and window through initPopupWindow. Room type 8 gets a blue style, and the bubble
 * is offset so it sits beside the anchor. dismiss hides the window and drops it. resetInstance
 * clears the singleton, so the next getInstance call creates a new object.
 */
package com.zalnotra.toolcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.ui.view.BasePopupWindow;

public class RaseHandTipPopWindow {

    private static RaseHandTipPopWindow instance = null;

    public PopupWindow raseHandTipPopWindow;
    private View contentView;

    private RaseHandTipPopWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static RaseHandTipPopWindow getInstance() {
        if (instance == null) {
            synchronized (RaseHandTipPopWindow.class) {
                if (instance == null) {
                    instance = new RaseHandTipPopWindow();
                }
            }
        }
        return instance;
    }

    /**
     * After this call, getInstance builds a new object; callers holding the old one keep using it.
     */
    public void resetInstance(){
        instance = null;
    }

    //初始化窗口
    public void initPopupWindow(Context context) {
        // Room type 8 switches to a blue background and arrow with white text. The window takes no
        // focus and is outside-touchable, so a touch outside the bubble closes it.
        contentView = LayoutInflater.from(context).inflate(R.layout.tk_rase_hand_tip_pop, null);
        TextView tv_rase_hand_tip = contentView.findViewById(R.id.tv_rase_hand_tip);
        ImageView iv_rase_hand_tip = contentView.findViewById(R.id.iv_rase_hand_tip);
        if(RoomInfo.getInstance().getRoomType() == 8){
            tv_rase_hand_tip.setBackgroundResource(R.drawable.tk_round_39f_12);
            tv_rase_hand_tip.setTextColor(0xFFFFFFFF);
            iv_rase_hand_tip.setImageResource(R.drawable.tk_rase_hand_right_blue);
        }
        raseHandTipPopWindow = new BasePopupWindow(context);
        raseHandTipPopWindow.setContentView(contentView);
        raseHandTipPopWindow.setBackgroundDrawable(new BitmapDrawable());
        raseHandTipPopWindow.setFocusable(false);
        raseHandTipPopWindow.setOutsideTouchable(true);
    }

    public void showPopupWindow(Activity context, View parenView) {
        initPopupWindow(context);
        contentView.measure(0, 0);
        raseHandTipPopWindow.getContentView().measure(0, 0);
        // 设置popwindow的高度
        raseHandTipPopWindow.setHeight(parenView.getHeight() + 20);

        int contentViewWidth = contentView.getMeasuredWidth();
        int contentViewHeight = contentView.getMeasuredHeight();

        // 获取anchorView的高度
        int anchorViewHeight = parenView.getMeasuredHeight();

        int[] location = new int[2];
        parenView.getLocationOnScreen(location);

        if (context != null &&
            !context.isDestroyed() &&
            !context.isFinishing()) {
            // showAsDropDown starts at the anchor's bottom-left corner. The x offset moves the
            // bubble fully left of the anchor with a 10 px gap, and the y offset lifts it by the
            // anchor height plus half its own height. For example, 200x80 content beside a 60 px
            // anchor gives offsets (-210, -100).
            raseHandTipPopWindow.
                showAsDropDown(parenView, -contentViewWidth - 10,
                    -anchorViewHeight - contentViewHeight / 2);
        }
    }


    /**
     * The reference is set to null so that a later call here does nothing.
     */
    public void dismiss() {
        if (raseHandTipPopWindow != null) {
            if (raseHandTipPopWindow.isShowing()) {
                raseHandTipPopWindow.dismiss();
            }
            raseHandTipPopWindow = null;
        }
    }
}
