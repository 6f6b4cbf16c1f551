// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout (ClassicsHeader): a one-line "Refreshing" header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        // Text never changes; the library's follows each state.
        setText("Refreshing...");
        setGravity(Gravity.CENTER);
    }
}
