// Stand-in for XUI's RadiusImageView (com.github.xuexiangjys:XUI): an image view with rounded corners or a circle.
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

public class RadiusImageView extends androidx.appcompat.widget.AppCompatImageView {
    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
