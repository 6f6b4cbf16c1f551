/*
 * A plain RelativeLayout used as the root of a video tile. Both constructors only pass through,
 * and the second one is used for XML inflation.
 */
package com.zalnotra.ui.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Root view of a video tile. */
public class TkVideoRelativeLayout extends RelativeLayout {

    public TkVideoRelativeLayout(Context context) {
        super(context);
    }

    public TkVideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
