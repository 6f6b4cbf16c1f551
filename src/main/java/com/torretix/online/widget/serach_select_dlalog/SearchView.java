package com.torretix.online.widget.serach_select_dlalog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search field of the searchable select dialog's layout (dialog_select_search): one line of text that filters the
 * list.
 */
public class SearchView extends EditText {

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }
}
