// Stand-in for XUI's FocusShape (com.github.xuexiangjys:XUI): the shape of a guide's highlighted area.
package com.xuexiang.xui.widget.guidview;

public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
