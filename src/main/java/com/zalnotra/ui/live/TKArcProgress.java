/*
 * A countdown view. It draws a clockwise arc from twelve o'clock whose sweep is progress over max
 * of a full circle, with the whole seconds printed in the middle. setMax and setProgress each
 * store a value and invalidate, and all sizing happens in onDraw, in the top-left square of side
 * min(width, height).
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The sign-in's countdown: an arc that shrinks from full to nothing as the seconds left run out, with the seconds in it. */
public class TKArcProgress extends View {
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int max = 1;
    private float progress;

    public TKArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arc.setStyle(Paint.Style.STROKE);
        arc.setColor(Color.rgb(0x30, 0x6f, 0xff));
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(Color.DKGRAY);
    }

    public void setMax(int max) {
        // Clamped to at least 1, so the division in onDraw never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        arc.setStrokeWidth(stroke);
        text.setTextSize(size / 3f);
        // The box is inset by a full stroke width, which keeps the arc's centered stroke inside
        // the square.
        box.set(stroke, stroke, size - stroke, size - stroke);
        // With max 30 and progress 15, the sweep is 360 × 15 / 30 = 180 degrees. Progress above
        // max is capped, so it draws a full circle.
        canvas.drawArc(box, -90, 360f * Math.min(progress, max) / max, false, arc);
        // Progress is truncated, so 14.7 shows "14". The size/9 drop brings the baseline down
        // toward the vertical center.
        canvas.drawText(String.valueOf((int) progress), size / 2f, size / 2f + size / 9f, text);
    }
}
