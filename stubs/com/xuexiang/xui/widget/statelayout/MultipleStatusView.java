// Stand-in for XUI's MultipleStatusView (com.github.xuexiangjys:XUI): a layout that can put an "empty" view over its
// content.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class MultipleStatusView extends RelativeLayout {
    private View mEmptyView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given view as the empty state, hiding the other children. */
    public void showEmpty(View view, ViewGroup.LayoutParams params) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        mEmptyView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, params);
    }
}
