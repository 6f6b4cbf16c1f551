// Stand-in for XUI's TabControlView (com.github.xuexiangjys:XUI): a segmented control of text options, each with a
// value; reports the chosen one.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class TabControlView extends RadioGroup {
    private String[] mItems = new String[0];
    private String[] mValues = new String[0];
    private OnTabSelectionChangedListener mListener;

    public TabControlView(Context context) {
        this(context, null);
    }

    /**
     * No layout attribute is read here, so items and values have to be given through setItems.
     * XUI's control can also take them from layout attributes.
     */
    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setOnCheckedChangeListener((group, checkedId) -> {
            View checked = findViewById(checkedId);
            int index = indexOfChild(checked);
            if (mListener != null && index >= 0 && checked instanceof RadioButton && ((RadioButton) checked).isChecked()) {
                mListener.newSelection(mItems[index], index < mValues.length ? mValues[index] : mItems[index]);
            }
        });
    }

    public interface OnTabSelectionChangedListener {
        void newSelection(String title, String value);
    }

    public TabControlView setItems(String[] items, String[] values) {
        mItems = items;
        mValues = values;
        removeAllViews();
        for (String item : items) {
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setText(item);
            button.setGravity(Gravity.CENTER);
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }

    public TabControlView setOnTabSelectionChangedListener(OnTabSelectionChangedListener listener) {
        mListener = listener;
        return this;
    }

    public TabControlView setDefaultSelection(int index) {
        if (index >= 0 && index < getChildCount()) {
            check(getChildAt(index).getId());
        }
        return this;
    }
}
