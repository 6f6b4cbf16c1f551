// Stands in for the renamed copy of Glide (com.talmeno.thirdpartysource.glide): loads an image (http(s) address, file,
// content Uri or resource id) on a background thread, decodes it with BitmapFactory and puts it into the ImageView.
package com.talmeno.thirdpartysource.glide.request;

import android.widget.ImageView;

import com.talmeno.thirdpartysource.glide.load.engine.DiskCacheStrategy;
import com.talmeno.thirdpartysource.glide.load.resource.bitmap.BitmapTransformation;

public class RequestOptions {
    int placeholder;
    int error;
    int width = -1;
    int height = -1;
    ImageView.ScaleType scaleType;
    DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    boolean skipMemoryCache;
    BitmapTransformation[] transforms;

    public RequestOptions placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public RequestOptions error(int resId) {
        error = resId;
        return this;
    }

    /**
     * This only sets a scale type, where Glide's fitCenter adds a bitmap transformation instead.
     */
    public RequestOptions fitCenter() {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    public RequestOptions centerCrop() {
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    public RequestOptions transforms(BitmapTransformation... transformations) {
        transforms = transformations;
        return this;
    }

    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    RequestOptions copy() {
        RequestOptions o = new RequestOptions();
        o.placeholder = placeholder;
        o.error = error;
        o.width = width;
        o.height = height;
        o.scaleType = scaleType;
        o.diskCacheStrategy = diskCacheStrategy;
        o.skipMemoryCache = skipMemoryCache;
        o.transforms = transforms;
        return o;
    }

    void merge(RequestOptions o) {
        if (o.placeholder != 0) placeholder = o.placeholder;
        if (o.error != 0) error = o.error;
        if (o.width != -1) width = o.width;
        if (o.height != -1) height = o.height;
        if (o.scaleType != null) scaleType = o.scaleType;
        // The strategy is always taken, so options that never set one reset it to AUTOMATIC, while
        // Glide copies only fields that were set.
        diskCacheStrategy = o.diskCacheStrategy;
        skipMemoryCache |= o.skipMemoryCache;
        if (o.transforms != null) transforms = o.transforms;
    }
}
