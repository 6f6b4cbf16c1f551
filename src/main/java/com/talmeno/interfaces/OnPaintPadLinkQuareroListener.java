package com.talmeno.interfaces;

import java.io.File;

/** What the whiteboard's paint pad tells the classroom's page bar: its zoom changed, a screenshot was taken. */
public interface OnPaintPadLinkQuareroListener {
    void onPaintPadScaleUpdate(float scaleX, float scaleY);

    void onPaintScreenShot(File imgFile);
}
