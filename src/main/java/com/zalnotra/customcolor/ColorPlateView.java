/*
 * Paints the saturation-brightness square of a colour picker for the hue held in hsv. setHue swaps
 * in a new hue and asks for a redraw. Each onDraw builds two gradients sized to the measured view
 * and multiplies them.
 */
package com.zalnotra.customcolor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** The square of the colour picker: saturation from left to right and brightness from bottom to top, at one hue. */
public class ColorPlateView extends View {
    private final Paint paint = new Paint();
    /**
     * Saturation and value stay at 1, so HSVToColor gives the pure hue, which is the right-hand
     * end of the horizontal gradient.
     */
    private final float[] hsv = {0f, 1f, 1f};

    public ColorPlateView(Context context) {
        super(context);
    }

    public ColorPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        Shader value = new LinearGradient(0, 0, 0, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(0, 0, w, 0, Color.WHITE, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
        // Multiplying the vertical white-to-black gradient by the horizontal white-to-hue one
        // gives white at top left, the pure hue at top right and black along the bottom. Halfway
        // down, every colour is scaled to half brightness.
        paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, w, h, paint);
    }
}
