/*
 * Puts the placeholder on the view at once, then starts a Glide load of path with the given
 * disk-cache strategy and the same placeholder, with the result drawn into the view.
 */
package com.torretix.online.widget.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 加载图片，加载前先显示占位图
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView, Drawable placeholder, DiskCacheStrategy strategy) {
        // Skipped when placeholder is null, and the view's image is left for Glide to set.
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().diskCacheStrategy(strategy).placeholder(placeholder))
                .into(imageView);
    }
}
