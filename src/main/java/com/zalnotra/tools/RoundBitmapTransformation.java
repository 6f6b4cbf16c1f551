/*
 * Rounds a bitmap's corners for the image loader. The constructor turns the dp radii into pixels
 * once, and each call draws the source through a shader into a new transparent bitmap of the same
 * size.
 */
package com.zalnotra.tools;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.talmeno.thirdpartysource.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of a loaded image, with radii given in dp across and down.
 */
public class RoundBitmapTransformation extends BitmapTransformation {
    private final float radiusX, radiusY;

    public RoundBitmapTransformation(int radiusXDp, int radiusYDp) {
        // The system density is used, not an activity's, so 8 dp at density 3 gives a 24 px
        // radius.
        float density = Resources.getSystem().getDisplayMetrics().density;
        radiusX = radiusXDp * density;
        radiusY = radiusYDp * density;
    }

    @Override
    public Bitmap transform(Bitmap in, int outWidth, int outHeight) {
        // The output keeps the source size, and outWidth and outHeight are not used. ARGB_8888
        // keeps the cut corners transparent.
        Bitmap out = Bitmap.createBitmap(in.getWidth(), in.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source pixels into whatever shape is drawn. The rect matches the
        // bitmap exactly, so the clamp mode only decides edge pixels.
        paint.setShader(new BitmapShader(in, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, in.getWidth(), in.getHeight()), radiusX, radiusY, paint);
        return out;
    }
}
