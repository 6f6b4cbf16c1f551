// Stand-in for com.github.bumptech.glide:glide (BaseRequestOptions): diskCacheStrategy, placeholder, transform;
// centerCrop() and fitCenter() have no effect here (the view's own scale type does the scaling), so they only
// return the options.
package com.bumptech.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    private int placeholderId;
    private Drawable placeholder;
    private CircleCrop transformation;
    private DiskCacheStrategy diskCacheStrategy;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return self();
    }

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return self();
    }

    public T placeholder(Drawable drawable) {
        placeholder = drawable;
        return self();
    }

    public T transform(CircleCrop transformation) {
        this.transformation = transformation;
        return self();
    }

    public T centerCrop() {
        return self();
    }

    public T fitCenter() {
        return self();
    }

    /** The placeholder drawable, or null when none is set. */
    public Drawable placeholderDrawable(Context context) {
        return placeholderId == 0 ? placeholder : context.getDrawable(placeholderId);
    }

    /** The bitmap after the set transformation. */
    public Bitmap transform(Bitmap bitmap) {
        return transformation == null ? bitmap : transformation.transform(bitmap);
    }
}
