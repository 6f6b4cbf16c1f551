/*
 * Inflates a fixed notice layout into itself and has no state or behaviour beyond construction.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalnotra.R;

public class TKNoticeBarItemView extends LinearLayout {

    public TKNoticeBarItemView(Context context) {
        this(context, null);
    }

    public TKNoticeBarItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TKNoticeBarItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context){
        // Passing this as the root attaches the layout's views as children of this LinearLayout,
        // so no addView is needed.
        View.inflate(context, R.layout.tk_action_bar_item_notice, this);

    }

}
