// Stands in for the renamed copy of Glide (com.talmeno.thirdpartysource.glide): loads an image (http(s) address, file,
// content Uri or resource id) on a background thread, decodes it with BitmapFactory and puts it into the ImageView.
// A GIF shows its first frame; start and stop only record whether it should be running.
package com.talmeno.thirdpartysource.glide.load.resource.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running;

    public GifDrawable(Resources res, Bitmap firstFrame) {
        super(res, firstFrame);
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
