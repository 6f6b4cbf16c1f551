// Stand-in for XUI's ViewTooltip (com.github.xuexiangjys:XUI): a text bubble shown next to an anchor view in a PopupWindow; a tap closes it.
package com.xuexiang.xui.widget.popupwindow;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ViewTooltip {
    public enum Position {
        LEFT, RIGHT, TOP, BOTTOM
    }

    public interface ListenerDisplay {
        void onDisplay(View view);
    }

    public interface ListenerHide {
        void onHide(View view);
    }

    private final View mAnchor;
    private final TextView mText;
    private int mColor = Color.BLACK;
    private Position mPosition = Position.BOTTOM;
    private ListenerDisplay mOnDisplay;
    private ListenerHide mOnHide;

    private ViewTooltip(View anchor) {
        mAnchor = anchor;
        mText = new TextView(anchor.getContext());
        mText.setTextColor(Color.WHITE);
        int pad = (int) (8 * anchor.getResources().getDisplayMetrics().density);
        mText.setPadding(pad, pad, pad, pad);
    }

    public static ViewTooltip on(View anchor) {
        return new ViewTooltip(anchor);
    }

    public ViewTooltip color(int color) {
        mColor = color;
        return this;
    }

    public ViewTooltip position(Position position) {
        mPosition = position;
        return this;
    }

    public ViewTooltip text(String text) {
        mText.setText(text);
        return this;
    }

    public ViewTooltip textSize(int unit, float size) {
        mText.setTextSize(unit, size);
        return this;
    }

    public ViewTooltip onDisplay(ListenerDisplay listener) {
        mOnDisplay = listener;
        return this;
    }

    public ViewTooltip onHide(ListenerHide listener) {
        mOnHide = listener;
        return this;
    }

    /** Shows the tooltip once the anchor is on its window (so it goes with that window), and hides it after 4 s. */
    public void show() {
        mAnchor.postDelayed(this::display, 100);
    }

    private void display() {
        if (!mAnchor.isAttachedToWindow()) {
            return;
        }
        // The bubble here is a plain rounded box with no arrow. XUI's tooltip draws an arrow that
        // points at the anchor.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mColor);
        bg.setCornerRadius(mText.getPaddingLeft());
        mText.setBackground(bg);
        PopupWindow popup = new PopupWindow(mText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        mText.setOnClickListener(v -> popup.dismiss());
        popup.setOnDismissListener(() -> {
            if (mOnHide != null) {
                mOnHide.onHide(mText);
            }
        });
        mText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = mText.getMeasuredWidth(), h = mText.getMeasuredHeight();
        switch (mPosition) {
            case TOP:
                popup.showAsDropDown(mAnchor, 0, -mAnchor.getHeight() - h);
                break;
            case LEFT:
                popup.showAsDropDown(mAnchor, -w, -mAnchor.getHeight());
                break;
            case RIGHT:
                popup.showAsDropDown(mAnchor, mAnchor.getWidth(), -mAnchor.getHeight());
                break;
            default:
                popup.showAsDropDown(mAnchor);
                break;
        }
        mText.postDelayed(popup::dismiss, 4000);
        if (mOnDisplay != null) {
            mOnDisplay.onDisplay(mText);
        }
    }
}
