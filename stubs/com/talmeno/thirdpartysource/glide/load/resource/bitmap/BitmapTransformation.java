// Stands in for the renamed copy of Glide's BitmapTransformation (com.talmeno.thirdpartysource.glide): a step that
// turns the decoded bitmap into the one shown, for a target of outWidth x outHeight pixels.
package com.talmeno.thirdpartysource.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {
    public abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);
}
