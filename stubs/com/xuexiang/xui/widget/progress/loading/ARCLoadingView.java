// Stand-in for XUI's ARCLoadingView (com.github.xuexiangjys:XUI): a spinning arc with an icon in its centre.
package com.xuexiang.xui.widget.progress.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class ARCLoadingView extends FrameLayout {
    private final ImageView mIcon;

    public ARCLoadingView(Context context) {
        this(context, null);
    }

    public ARCLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The arc here is the platform's indeterminate ProgressBar spinner, and no layout
        // attribute is read. XUI's view draws its own arc.
        ProgressBar arc = new ProgressBar(context);
        arc.setIndeterminate(true);
        addView(arc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoadingIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }
}
