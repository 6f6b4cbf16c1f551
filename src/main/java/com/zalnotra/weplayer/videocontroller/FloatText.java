/*
 * Holds a string and draws it in light grey on the caller's canvas at the given coordinates; speed
 * and start position are passed to the parent, and alpha starts at 255.
 */
package com.zalnotra.weplayer.videocontroller;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Description： 悬浮文字类<br>
 */
public class FloatText extends FloatObject {
    String text;
    public FloatText(float moveSpeed, float startX, String text) {
        super(moveSpeed, startX);
        this.text = text;
        setAlpha(255);
    }

    @Override
    public void drawFloatObject(Canvas canvas, float x, float y, Paint barrageTextPaint) {
        // Size and colour are reset on the shared paint at each draw, overriding what the caller
        // set.
        barrageTextPaint.setTextSize(14);
        barrageTextPaint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawText(text, x, y, barrageTextPaint);
    }
    public void setText(String text){
        this.text = text;
    }
}
