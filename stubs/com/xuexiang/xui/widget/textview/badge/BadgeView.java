// Stand-in for XUI's BadgeView (com.github.xuexiangjys:XUI): a red round number drawn over the top-right corner of its
// target; binding wraps the target in a frame holding both.
package com.xuexiang.xui.widget.textview.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView implements Badge {
    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE53935);
        bg.setCornerRadius(dp(8));
        setBackground(bg);
        setVisibility(GONE);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public Badge bindTarget(View target) {
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return this;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(target, new FrameLayout.LayoutParams(lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? lp.width
                : ViewGroup.LayoutParams.WRAP_CONTENT, lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? lp.height
                : ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        parent.addView(frame, index, lp);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        // A negative number is shown here as its digits, for example "-1". XUI's badge shows a
        // plain dot for a negative number.
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        setTranslationX(-(isDpValue ? dp(offsetX) : offsetX));
        setTranslationY(isDpValue ? dp(offsetY) : offsetY);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate argument is ignored here and the badge simply disappears. XUI's badge can
        // play an animation as it hides when animate is true.
        setVisibility(GONE);
    }
}
