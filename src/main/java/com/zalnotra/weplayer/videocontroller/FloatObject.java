package com.zalnotra.weplayer.videocontroller;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Something that floats over the video (a text or picture watermark): FloatBackground moves it across its area and
 * bounces it off the edges, and it draws itself where it is.
 */
public abstract class FloatObject {
    /** Pixels moved a frame on each axis (a default when 0 is given). */
    protected float moveSpeed;
    protected float x;
    protected float y;
    protected float dx;
    protected float dy;
    protected int alpha = 255;

    public FloatObject(float moveSpeed, float startX) {
        this.moveSpeed = moveSpeed > 0 ? moveSpeed : 2f;
        this.x = startX;
        this.dx = this.moveSpeed;
        this.dy = this.moveSpeed;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** One frame: moves inside width x height, turning at the edges. */
    void move(int width, int height) {
        x += dx;
        y += dy;
        if (x < 0 || x > width) dx = -dx;
        if (y < 0 || y > height) dy = -dy;
        x = Math.max(0, Math.min(width, x));
        y = Math.max(0, Math.min(height, y));
    }

    void draw(Canvas canvas, Paint paint) {
        paint.setAlpha(alpha);
        drawFloatObject(canvas, x, y, paint);
    }

    public abstract void drawFloatObject(Canvas canvas, float x, float y, Paint paint);
}
