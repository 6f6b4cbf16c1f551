/*
 * Moves a view inside its parent by dragging, and reports each move to the listener, or a tap when
 * the finger stays within the slop. The down event stores both the finger's screen position and
 * the view's position, and the move and up events measure from those values.
 */
package com.torretix.online.fragment.teacher;

import android.view.MotionEvent;
import android.view.View;

import com.xuexiang.xutil.display.DensityUtils;

/**
 * 可拖动的悬浮按钮：在父布局内拖动，移动不足 5dp 视为点击；可选松手后贴到左右边
 */
public class OnDragTouchListener implements View.OnTouchListener {

    public interface OnDraggableClickListener {
        void onClick();

        void onDragged(int x, int y);
    }

    private final boolean hasAutoPullToBorder;
    private OnDraggableClickListener mListener;
    private float mDownRawX, mDownRawY, mDownX, mDownY;

    public OnDragTouchListener(boolean hasAutoPullToBorder) {
        this.hasAutoPullToBorder = hasAutoPullToBorder;
    }

    public void setOnDraggableClickListener(OnDraggableClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View parent = (View) v.getParent();
        int slop = DensityUtils.b(v.getContext(), 5);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = v.getX();
                mDownY = v.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // Deltas are measured from the down point, not from the last move. Example: parent
                // 1000 wide, view 200, start x 700, dx 250 gives min(950, 800) = 800.
                if (Math.abs(dx) < slop && Math.abs(dy) < slop) break;
                float x = Math.max(0, Math.min(mDownX + dx, parent.getWidth() - v.getWidth()));
                float y = Math.max(0, Math.min(mDownY + dy, parent.getHeight() - v.getHeight()));
                v.setX(x);
                v.setY(y);
                if (mListener != null) mListener.onDragged((int) x, (int) y);
                break;
            }
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getRawX() - mDownRawX) < slop && Math.abs(event.getRawY() - mDownRawY) < slop) {
                    if (mListener != null) mListener.onClick();
                } else if (hasAutoPullToBorder) {
                    // Snaps by the view's centre: at x 350 with width 200, the centre 450 is left
                    // of 500 in a 1000-wide parent, so the view slides to 0.
                    boolean right = v.getX() + v.getWidth() / 2f >= parent.getWidth() / 2f;
                    v.animate().x(right ? parent.getWidth() - v.getWidth() : 0).setDuration(200).start();
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the view's own click listener never runs; taps arrive only
        // through onClick.
        return true;
    }
}
