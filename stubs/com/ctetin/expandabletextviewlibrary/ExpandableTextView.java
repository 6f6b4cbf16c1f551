// Stand-in for ExpandableTextView (com.github.MZCretin:ExpandableTextView, JitPack only); the app uses it as a
// plain TextView (setText, clicks), which is what it is here.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
