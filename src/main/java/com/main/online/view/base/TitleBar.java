/*
 * Text view used as a title bar: its text is centred, and setLeftText turns the same view into a
 * left-aligned back button.
 */
package com.main.online.view.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 标题栏：居中的标题
 */
public class TitleBar extends TextView {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTitle(String title) {
        setText(title);
    }

    /**
     * 左边的返回文字：点了回到上一页
     */
    public void setLeftText(int resId) {
        // The bar holds one text, so this replaces any title set before.
        setText(resId);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The cast needs the view to be inflated with an Activity context, or a click throws
        // ClassCastException.
        setOnClickListener(v -> ((Activity) getContext()).onBackPressed());
    }
}
