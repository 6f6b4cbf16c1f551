/*
 * A watermark picture, decoded once into a bitmap when built; FloatObject.draw calls
 * drawFloatObject each frame with the current position and a paint already set to the object's
 * alpha.
 */
package com.zalnotra.weplayer.videocontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A picture (a drawable resource) floating over the video. */
public class FloatImage extends FloatObject {
    private final Bitmap bitmap;

    public FloatImage(float moveSpeed, float startX, int resId, Context context) {
        super(moveSpeed, startX);
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    @Override
    public void drawFloatObject(Canvas canvas, float x, float y, Paint paint) {
        // A resource that cannot be decoded leaves the bitmap null, and nothing is drawn.
        if (bitmap != null) canvas.drawBitmap(bitmap, x, y, paint);
    }
}
