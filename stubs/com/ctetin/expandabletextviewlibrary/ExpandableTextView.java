// Stand-in for ExpandableTextView (com.github.MZCretin:ExpandableTextView, JitPack only); the app uses it as a
// plain TextView (setText, clicks), which is what it is here, plus setContent and the expand/collapse toggle.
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

    private boolean expanded;

    public void setContent(String content) {
        setText(content);
        setMaxLines(expanded ? Integer.MAX_VALUE : 3);
    }

    /** As in the library, null flips between collapsed (three lines) and expanded. */
    public void setCurrStatus(Object status) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : 3);
    }
}
