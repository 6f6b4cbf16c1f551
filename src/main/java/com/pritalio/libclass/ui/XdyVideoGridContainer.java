package com.pritalio.libclass.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.av.xrtc.appui.VideoGridContainer;

/**
 * The classroom's layer of video cards, laid out by RelativeLayout params; cleared when detached.
 */
public class XdyVideoGridContainer extends VideoGridContainer {
    public XdyVideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
