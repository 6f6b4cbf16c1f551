package com.zalnotra.weplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Shows one frame of a preview sprite sheet while the user drags the progress. */
public class SpriteImageView extends AppCompatImageView {
    public SpriteImageView(Context context) {
        super(context);
    }

    public SpriteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
