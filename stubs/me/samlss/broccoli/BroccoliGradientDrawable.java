// Stand-in for me.samlss:broccoli (BroccoliGradientDrawable): a rounded rectangle with a light band sweeping from
// one colour to the other, once per duration, while started.
package me.samlss.broccoli;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

public class BroccoliGradientDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int startColor;
    private final int endColor;
    private final float radius;
    private final ValueAnimator animator;
    private float progress;

    public BroccoliGradientDrawable(int startColor, int endColor, float cornerRadius, int duration,
                                    Interpolator interpolator) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.radius = cornerRadius;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width();
        float x = b.left - w + 2 * w * progress;
        paint.setShader(new LinearGradient(x, 0, x + w, 0, new int[]{startColor, endColor, startColor}, null,
                Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(b), radius, radius, paint);
    }

    @Override
    public void start() {
        if (!animator.isStarted()) animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
