// Stands in for the renamed copy of SmartRefreshLayout (com.talmeno.thirdpartysource.smartrefresh): the text shown above the
// list while it refreshes.
package com.talmeno.thirdpartysource.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("Refreshing...");
    }
}
