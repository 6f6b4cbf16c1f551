// Stand-in for com.github.bumptech.glide:glide (SimpleTarget).
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class SimpleTarget<T> extends CustomTarget<T> {
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
