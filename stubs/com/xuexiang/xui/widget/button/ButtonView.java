// Stand-in for XUI's ButtonView (com.github.xuexiangjys:XUI): a button with a rounded outline whose stroke width and
// colour can be set.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ButtonView extends AppCompatButton {
    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColorAndWidth(int strokeWidth, int strokeColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.TRANSPARENT);
        bg.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        bg.setStroke(strokeWidth, strokeColor);
        setBackground(bg);
    }
}
