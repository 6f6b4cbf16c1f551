/*
 * Binds a ScaleGestureListener to Android's ScaleGestureDetector with no added behaviour, so touch
 * events fed to it reach the listener's callbacks.
 */
package com.zalnotra.utils.bgzoom;

import android.content.Context;
import android.view.ScaleGestureDetector;

/** ScaleGestureDetector that delivers pinches to a ScaleGestureListener. */
public class ScaleGestureBinder extends ScaleGestureDetector {

    public ScaleGestureBinder(Context mContext, ScaleGestureListener scaleGestureListener) {
        super(mContext, scaleGestureListener);
    }
}
