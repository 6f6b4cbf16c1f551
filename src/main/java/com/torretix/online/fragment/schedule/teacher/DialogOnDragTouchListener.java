/*
 * Makes a view draggable inside its grandparent's bounds, or the display's bounds when it has no
 * grandparent. ACTION_DOWN records the raw touch point and its offset from the view's top-left
 * corner. ACTION_MOVE computes new bounds, clamps them, lays the view out there and stores right
 * and bottom margins in its RelativeLayout parameters. ACTION_UP treats a small total movement as
 * a click for the listener. The left, top and bottom fields keep the last position for
 * startAutoPull, which either pins the margins or animates the view to the nearer side.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.xuexiang.xutil.display.DensityUtils;

public class DialogOnDragTouchListener implements View.OnTouchListener{
    private OnDraggableClickListener mListener=null;
    /**
     * Raw screen coordinates of the down event, used to tell a tap from a drag.
     */
    private float mOriginalX;
    private float mOriginalY;
    /**
     * Offset from the view's left and top edges to the touch point, so the view keeps the same
     * spot under the finger.
     */
    private float mDistanceX;
    private float mDistanceY;
    /**
     * Bounds used for clamping, refreshed on every ACTION_DOWN.
     */
    private int mScreenHeight;
    private  int mScreenWidth;
    /**
     * Last computed bounds, kept as fields so startAutoPull can reuse them.
     */
    private int bottom;
    private  int left;
    private int top;

    /**
     * 监听器
     */
    public interface OnDraggableClickListener {
        /**
         * 当控件被点击的时候
         *
         * @param v 控件
         */
        void onClick(View v);

        /**
         * 当控件被拖拽的时候
         *
         * @param x 控件移动后x
         * @param y 控件移动后y
         */
        void onDragged(int x, int y);
    }

    // 是否贴边
    private boolean hasAutoPullToBorder;

    /**
     * 无参构造函数
     * 控件默认不贴边
     */
    public DialogOnDragTouchListener() {
        super();
    }

    /**
     * 控件是否贴边自定义构造函数
     *
     * @param hasAutoPullToBorder 控件是否贴边
     */
    public DialogOnDragTouchListener(boolean hasAutoPullToBorder) {
        this.hasAutoPullToBorder = hasAutoPullToBorder;
    }

    /**
     * 控件是否贴边
     *
     * @param hasAutoPullToBorder 控件是否贴边
     */
    public void setHasAutoPullToBorder(boolean hasAutoPullToBorder) {
        this.hasAutoPullToBorder = hasAutoPullToBorder;
    }

    /**
     * 控件是否贴边
     *
     * @return 控件是否贴边
     */
    public boolean isHasAutoPullToBorder() {
        return hasAutoPullToBorder;
    }

    /**
     * 设置控件可点击监听器
     *
     * @param listener 监听器
     */
    public void setOnDraggableClickListener(OnDraggableClickListener listener) {
        mListener = listener;
    }



    /**
     * 获取控件可点击监听器
     *
     * @return 监听器
     */
    public OnDraggableClickListener getOnDraggableClickListener() {
        return mListener;
    }

    /**
     * dialog移动方法
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewGroup.MarginLayoutParams layoutParams;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 获取屏幕宽高
                mScreenWidth = v.getResources().getDisplayMetrics().widthPixels;
                mScreenHeight =  v.getResources().getDisplayMetrics().heightPixels;
                // 存在父布局时以父布局的宽高为边界
                if (v.getParent().getParent() != null) {
                    ViewGroup parent= (ViewGroup) v.getParent().getParent();
                    int width=parent.getWidth();
                    int height=parent.getHeight();
                    mScreenWidth=width;
                    mScreenHeight=height;
                }

                // 获取触摸点坐标，以便计算是否是点击事件
                mOriginalX = event.getRawX();
                mOriginalY = event.getRawY();
                // 获取控件到触摸位置的距离
                mDistanceX = event.getRawX() -
                        (v.getLeft());
                mDistanceY = event.getRawY() -
                        (v.getTop());
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // 计算控件上下左右四个方向目标距离

                left = (int) (event.getRawX() - mDistanceX);
                top = (int) (event.getRawY() - mDistanceY);
                int right = left + v.getWidth();
                bottom = top + v.getHeight();

                // 控件移动时不能超过屏幕边缘
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (right > mScreenWidth) {
                    right = mScreenWidth;
                    left = right - v.getWidth();
                }
                if (bottom > mScreenHeight) {
                    bottom = mScreenHeight;
                    top = bottom - v.getHeight();
                }
                // Until the finger moves at least DensityUtils.b(context, 5) from the down point
                // on one axis, the view is not moved, so a tap does not jitter it.
                if (Math.abs(event.getRawX() - mOriginalX) < DensityUtils.b(v.getContext(), 5) && Math.abs(event.getRawY() - mOriginalY) < DensityUtils.b(v.getContext(), 5)) {
                break;
                }


                v.layout(left, top, right, bottom);

                // The cast requires RelativeLayout layout parameters on the view; any other type
                // throws ClassCastException.
                layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // Margins are stored from the right and bottom: with bound 1080, width 200 and
                // left 880, the right margin is 0, and the bottom margin never goes below 0.
                layoutParams.setMargins(0, 0, mScreenWidth - left - v.getWidth(), Math.max(mScreenHeight - top - v.getHeight(), 0));
                v.setLayoutParams(layoutParams);
            }
            break;
            case MotionEvent.ACTION_UP:
                // 如果偏移量太小则认为是点击事件
                if ((Math.abs(event.getRawX() - mOriginalX) < DensityUtils.b(v.getContext(), 5)) && (Math.abs(event.getRawY() - mOriginalY) < DensityUtils.b(v.getContext(), 5))) {
                    if (mListener != null) mListener.onClick(v);
                }

                // performClick runs on every up, whether drag or tap, after any listener onClick.
                v.performClick();
                break;

        }
        // Returning true for every action keeps the rest of the gesture coming to this listener.
        return true;
    }

    private void startAutoPull(final View v, final ViewGroup.MarginLayoutParams layoutParams) {

        // Without snapping, the last left and top become the left and top margins.
        if (!hasAutoPullToBorder) {
            layoutParams.setMargins(left, top, 0, 0);
            v.setLayoutParams(layoutParams);

            return;
        }
        // Snaps to the nearer side by comparing the view's centre with the middle of the bounds:
        // bound 1080, width 200 and left 500 give centre 600, which is at least 540, so the target
        // is 880.
        float target = (left + v.getWidth() / 2 >= mScreenWidth / 2) ? mScreenWidth - v.getWidth() : 0;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(left, target);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        // Each frame moves only the left margin, and top stays at the last dragged value.
        valueAnimator.addUpdateListener(animation -> {
            layoutParams.setMargins((int) (float) animation.getAnimatedValue(), top,
                    0, 0);
            v.setLayoutParams(layoutParams);
        });
        // The slide lasts 400 ms and slows down towards its end.
        valueAnimator.setDuration(400);
        valueAnimator.start();

    }


}
