// Stand-in for XUI's MaterialDialog DialogAction (com.github.xuexiangjys:XUI): which dialog button was pressed.
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
