package com.zalnotra.weplayer.videocontroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The area over the video where watermarks float: moves them every frame while floating. */
public class FloatBackground extends View {
    private static final int FRAME_MS = 30;
    private final List<FloatObject> floats = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The size the floats move in (set by onSizeChanged; 0 makes the next call take the new size). */
    public int oldw;
    public int oldh;
    private boolean floating;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            for (FloatObject f : floats) f.move(oldw, oldh);
            invalidate();
            if (floating) postDelayed(this, FRAME_MS);
        }
    };

    public FloatBackground(Context context) {
        super(context);
    }

    public FloatBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFloatView(FloatObject object) {
        floats.add(object);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.oldw = w;
        this.oldh = h;
    }

    public void startFloat() {
        if (floating) return;
        floating = true;
        post(frame);
    }

    public void endFloat() {
        floating = false;
        removeCallbacks(frame);
    }

    /** Ends floating and drops the floats. */
    public void onRelease() {
        endFloat();
        floats.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (FloatObject f : floats) f.draw(canvas, paint);
    }
}
