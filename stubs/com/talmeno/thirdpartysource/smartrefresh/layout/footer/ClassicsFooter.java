// Stands in for the renamed copy of SmartRefreshLayout (com.talmeno.thirdpartysource.smartrefresh): the text shown below the
// list while more is loading, or when there is no more.
package com.talmeno.thirdpartysource.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("Loading...");
    }

    public void setNoMoreData(boolean noMoreData) {
        setText(noMoreData ? "No more data" : "Loading...");
    }
}
