// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout (ClassicsFooter): a one-line "Loading" footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        // Text never changes; the library's follows each state.
        setText("Loading...");
        setGravity(Gravity.CENTER);
    }
}
