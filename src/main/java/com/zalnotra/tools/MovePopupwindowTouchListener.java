/*
 * Works as a small state machine over one touch stream: the down event saves the finger's raw
 * screen point and the content's screen position, moves add the finger's offset to that start, and
 * the up event decides between drag and click. The popup, view, type and listeners can be changed
 * by setters between gestures and are read on every event.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

/**
 * Lets the user drag a popup by its content. A drag moves the popup and reports its new screen
 * position to the move listener; a touch that does not move reports a click. With a view set and
 * type 1 the popup is kept inside that view.
 */
public class MovePopupwindowTouchListener implements View.OnTouchListener {
    /**
     * The popup being moved; while it is null or hidden every event is passed on untouched.
     */
    private PopupWindow popupWindow;
    private Context context;
    private View view;
    private int type;
    private onMoveListener moveListener;
    private onClickListener clickListener;
    /**
     * Raw screen position of the finger at the last down event.
     */
    private float downX, downY;
    /**
     * Screen position of the popup's content at the last down event; each move offsets from this,
     * not from the previous move.
     */
    private int startLeft, startTop;
    /**
     * Set at the first move past the touch slop and cleared only on down, so it also stops the
     * click on up.
     */
    private boolean dragging;

    public MovePopupwindowTouchListener(PopupWindow popupWindow, Context context) {
        setPopupWindow(popupWindow, context);
    }

    public void setPopupWindow(PopupWindow popupWindow, Context context) {
        this.popupWindow = popupWindow;
        this.context = context;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnMoveListener(onMoveListener listener) {
        this.moveListener = listener;
    }

    public void setOnClickListener(onClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false here lets other handlers of the view take the event.
        if (popupWindow == null || !popupWindow.isShowing()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                int[] location = new int[2];
                // The content view's screen position is the start of the drag, so the popup
                // follows the finger without a jump.
                popupWindow.getContentView().getLocationOnScreen(location);
                startLeft = location[0];
                startTop = location[1];
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // The slop comes from the stored context, or from the touched view's context when
                // none was set.
                int slop = ViewConfiguration.get(context != null ? context : v.getContext()).getScaledTouchSlop();
                // Until the finger passes the slop the gesture may still be a click, so the popup
                // does not move; e.g. with slop 8, a move of (5, 3) is ignored. Once dragging,
                // even small moves are applied.
                if (!dragging && Math.abs(dx) < slop && Math.abs(dy) < slop) return true;
                dragging = true;
                int x = startLeft + (int) dx;
                int y = startTop + (int) dy;
                if (type == 1 && view != null) {
                    int[] bounds = new int[2];
                    view.getLocationOnScreen(bounds);
                    View content = popupWindow.getContentView();
                    // Clamps the popup inside the view. For a view at x 100 that is 800 wide and
                    // content 300 wide, x stays between 100 and 600; if the content is wider than
                    // the view, the max puts it at the view's left edge.
                    x = Math.max(bounds[0], Math.min(x, bounds[0] + view.getWidth() - content.getWidth()));
                    y = Math.max(bounds[1], Math.min(y, bounds[1] + view.getHeight() - content.getHeight()));
                }
                // A width and height of -1 keep the popup's present size.
                popupWindow.update(x, y, -1, -1);
                if (moveListener != null) moveListener.onMove(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                // Only a gesture that never passed the slop counts as a click.
                if (!dragging && clickListener != null) clickListener.onClick();
                return true;
            // Other actions, including cancel, are not handled and dragging is kept until the next
            // down.
            default:
                return false;
        }
    }

    public interface onMoveListener {
        void onMove(int x, int y);
    }

    public interface onClickListener {
        void onClick();
    }
}
