package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The chat message list. */
public class ChlistView extends ListView {

    public ChlistView(Context context) {
        super(context);
    }

    public ChlistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list of the portrait live class: over the video, so without background or dividers. */
    public void setVLiveType(boolean isVLive) {
        if (isVLive) {
            setBackgroundColor(android.graphics.Color.TRANSPARENT);
            setDivider(null);
            setDividerHeight(0);
        }
    }
}
