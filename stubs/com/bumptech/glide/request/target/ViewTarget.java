// Stand-in for com.github.bumptech.glide:glide (ViewTarget, as into(ImageView) returns it): shows the placeholder,
// the loaded drawable, or the drawable given on failure in the ImageView.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

public class ViewTarget<T extends View, Z> implements Target<Z> {
    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    private void show(Object drawable) {
        if (view instanceof ImageView) ((ImageView) view).setImageDrawable((Drawable) drawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        show(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (errorDrawable != null) show(errorDrawable);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        show(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        show(placeholder);
    }
}
