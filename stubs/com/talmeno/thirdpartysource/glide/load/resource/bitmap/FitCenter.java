// Stands in for the renamed copy of Glide's FitCenter (com.talmeno.thirdpartysource.glide): scales the bitmap,
// keeping its shape, until it just fits inside the target.
package com.talmeno.thirdpartysource.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public class FitCenter extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap in, int outWidth, int outHeight) {
        if (outWidth <= 0 || outHeight <= 0) return in;
        float scale = Math.min(outWidth / (float) in.getWidth(), outHeight / (float) in.getHeight());
        int w = Math.max(1, Math.round(in.getWidth() * scale)), h = Math.max(1, Math.round(in.getHeight() * scale));
        return w == in.getWidth() && h == in.getHeight() ? in : Bitmap.createScaledBitmap(in, w, h, true);
    }
}
