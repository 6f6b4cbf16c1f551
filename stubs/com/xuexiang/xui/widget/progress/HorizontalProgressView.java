// Stand-in for XUI's HorizontalProgressView (com.github.xuexiangjys:XUI): a horizontal bar filled to a percentage.
package com.xuexiang.xui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressView extends View {
    private final Paint mTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colours are fixed here and no layout attribute is read. XUI's bar takes its colours
        // from layout attributes.
        mTrack.setColor(0xFFE0E0E0);
        mBar.setColor(0xFF299EE3);
    }

    /** Progress in percent (0..100). */
    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, mTrack);
        canvas.drawRoundRect(0, 0, getWidth() * mProgress / 100f, getHeight(), r, r, mBar);
    }
}
