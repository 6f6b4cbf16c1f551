/*
 * Animator update listener that sets a view's height to each animated int and scales its top and
 * bottom margins by that value's ratio to the starting height.
 */
package b.m.b.h.b;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.main.online.view.activity.Act_Register;

/**
 * 收起提示：高度跟着动画变，上下边距按同样的比例缩小
 */
public class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private final View view;
    private final int height;
    private final int bottomMargin;
    private final int topMargin;

    public HeightAnimatorListener(Act_Register activity, View view, int height, int bottomMargin, int topMargin) {
        this.view = view;
        this.height = height;
        this.bottomMargin = bottomMargin;
        this.topMargin = topMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, such as one from ofInt, or this cast fails.
        int value = (Integer) animation.getAnimatedValue();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.height = value;
        // Example: height 200, topMargin 40, value 100 gives 40*100/200 = 20; integer division
        // rounds down, and height 0 gives margins of 0 without dividing.
        lp.topMargin = height == 0 ? 0 : topMargin * value / height;
        lp.bottomMargin = height == 0 ? 0 : bottomMargin * value / height;
        view.setLayoutParams(lp);
    }
}
