package com.velmeren.media;

import org.tkwebrtc.SurfaceViewRenderer;

/**
 * The local media of the room SDK: which camera is used, whether local capture runs, and the renderer that a device
 * test's camera preview is drawn on.
 */
public class TKMediaEngine {
    private boolean frontCamera = true;
    private boolean localMedia;
    private SurfaceViewRenderer testRenderer;

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void selectCameraPosition(boolean front) {
        frontCamera = front;
    }

    public void startLocalMedia() {
        localMedia = true;
    }

    /** Draws the local camera on renderer (called off the main thread; the view is set up on its own thread). */
    public void setVideoTestRenderer(SurfaceViewRenderer renderer) {
        if (!localMedia || renderer == null) {
            return;
        }
        testRenderer = renderer;
        renderer.post(() -> renderer.init(null, null));
    }

    public void stopVideoTestRenderer() {
        SurfaceViewRenderer renderer = testRenderer;
        testRenderer = null;
        if (renderer != null) {
            renderer.post(renderer::release);
        }
    }
}
