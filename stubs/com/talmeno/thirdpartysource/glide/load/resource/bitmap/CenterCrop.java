// Stands in for the renamed copy of Glide's CenterCrop (com.talmeno.thirdpartysource.glide): scales the bitmap to
// cover the target and cuts off what sticks out, keeping the centre.
package com.talmeno.thirdpartysource.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public class CenterCrop extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap in, int outWidth, int outHeight) {
        if (outWidth <= 0 || outHeight <= 0 || (in.getWidth() == outWidth && in.getHeight() == outHeight)) return in;
        float scale = Math.max(outWidth / (float) in.getWidth(), outHeight / (float) in.getHeight());
        int w = Math.round(outWidth / scale), h = Math.round(outHeight / scale);
        Bitmap cut = Bitmap.createBitmap(in, Math.max(0, (in.getWidth() - w) / 2), Math.max(0, (in.getHeight() - h) / 2),
                Math.min(w, in.getWidth()), Math.min(h, in.getHeight()));
        return Bitmap.createScaledBitmap(cut, outWidth, outHeight, true);
    }
}
