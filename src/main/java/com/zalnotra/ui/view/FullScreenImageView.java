/*
 * Shows a picture over a parent view group. One ImageView is created on the first show and reused
 * after that. Each show attaches it to the parent if it is not attached and loads the url into it
 * with Glide; a tap on it, or a call to dismiss, detaches it again.
 */
package com.zalnotra.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** A chat picture shown over the whole screen; a tap closes it. */
public class FullScreenImageView {
    private final Activity activity;
    private final ViewGroup parent;
    private ImageView imageView;

    public FullScreenImageView(Activity activity, ViewGroup parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public void show(String url) {
        if (imageView == null) {
            imageView = new ImageView(activity);
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> dismiss());
        }
        // This check lets show be called while the picture is already up, swapping the picture
        // without adding the view twice, since addView throws for a view that already has a
        // parent.
        if (imageView.getParent() == null) {
            parent.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Glide.with(activity).load(url).into(imageView);
    }

    public void dismiss() {
        // Does nothing if the picture was never shown or has already been removed.
        if (imageView != null && imageView.getParent() != null) parent.removeView(imageView);
    }
}
