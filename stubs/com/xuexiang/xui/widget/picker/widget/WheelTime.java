// Stand-in for XUI's WheelTime (com.github.xuexiangjys:XUI): its shared date format is what the project uses.
package com.xuexiang.xui.widget.picker.widget;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class WheelTime {
    /** yyyy-MM-dd HH:mm:ss */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
}
