/*
 * Contract for loading an image from path into an ImageView with a placeholder and a disk-cache
 * strategy; GlideImageLoader implements it.
 */
package com.torretix.online.widget.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载接口（轮播图等使用）
 */
public interface ImageLoader {

    void displayImage(Context context, Object path, ImageView imageView, Drawable placeholder, DiskCacheStrategy strategy);
}
