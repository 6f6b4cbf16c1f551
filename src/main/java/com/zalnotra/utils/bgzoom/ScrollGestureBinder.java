/*
 * A GestureDetector that sends its gesture callbacks to the given ScrollGestureListener and adds
 * no behaviour of its own.
 */
package com.zalnotra.utils.bgzoom;

import android.content.Context;
import android.view.GestureDetector;

public class ScrollGestureBinder extends GestureDetector{

    public ScrollGestureBinder(Context mContext, ScrollGestureListener scrollGestureListener) {
        super(mContext, scrollGestureListener);
    }
}
