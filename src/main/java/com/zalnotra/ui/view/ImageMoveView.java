/*
 * An image view that follows the finger while dragged. It consumes ACTION_DOWN to receive the rest
 * of the gesture, and on each move shifts itself by the distance from the down point.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ImageMoveView extends AppCompatImageView {

    private float downX, downY, newX, newY, dX, dY;

    public ImageMoveView(Context context) {
        super(context);
    }

    public ImageMoveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageMoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are local to the view. After each move shifts the view, the finger sits back
        // at about the down point, so downX and downY stay valid as the anchor for the whole drag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on down is what makes the view receive the following MOVE events.
                return true;
            case MotionEvent.ACTION_MOVE:
                newX = event.getX();
                newY = event.getY();
                dX = newX - downX;
                dY = newY - downY;
                setX(getX() + dX);
                setY(getY() + dY);
                break;
            default:
        }
        return super.onTouchEvent(event);
    }
}
