package com.zalnotra.ui.holder;

import android.content.Context;
import android.util.AttributeSet;

import org.tkwebrtc.SurfaceViewRenderer;

/** The view a user's video is drawn in on a video tile. */
public class TkSurfaceViewRenderer extends SurfaceViewRenderer {
    public TkSurfaceViewRenderer(Context context) {
        super(context);
    }

    public TkSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
