/*
 * Adapts the banner library's image loader interface to the app's Glide loader.
 */
package com.main.online.base.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * 轮播图的图片加载：交给应用的 Glide 加载器
 */
public class GlideImageLoader extends com.torretix.online.widget.glide.GlideImageLoader implements ImageLoaderInterface {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both source and transformed images on disk, so banner images
        // shown again come from the cache.
        displayImage(context, path, imageView, null, DiskCacheStrategy.ALL);
    }
}
