/*
 * Inflates the view_volume layout into itself from every constructor, so the same children appear
 * whether built in code or from XML. It adds no behaviour of its own.
 */
package com.pritalio.libclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pritalio.libclass.R;

/**
 * 音量视图
 */

public class XdyVolumeView extends RelativeLayout {

    private void init() {
        // Passing this as root attaches the inflated views directly as children of this
        // RelativeLayout.
        View.inflate(getContext(), R.layout.view_volume, this);
    }

    public XdyVolumeView(Context context) {
        super(context);
        init();
    }

    public XdyVolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XdyVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
