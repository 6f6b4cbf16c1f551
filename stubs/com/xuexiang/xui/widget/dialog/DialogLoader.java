// Stand-in for XUI's DialogLoader (com.github.xuexiangjys:XUI):
// shows list and confirm dialogs.
package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogLoader {
    private static final DialogLoader INSTANCE = new DialogLoader();

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    /** A list dialog; the listener gets the chosen index. */
    public Dialog showContextMenuDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setTitle(title).setItems(items, listener).show();
    }

    /** A confirm dialog with title, content and two buttons. */
    public Dialog showConfirmDialog(Context context, String title, String content, String positiveText, DialogInterface.OnClickListener positive,
                    String negativeText, DialogInterface.OnClickListener negative) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(content).setCancelable(false)
                .setPositiveButton(positiveText, positive).setNegativeButton(negativeText, negative).show();
    }

    /** A confirm dialog without a title. */
    public Dialog showConfirmDialog(Context context, String content, String positiveText, DialogInterface.OnClickListener positive,
                    String negativeText, DialogInterface.OnClickListener negative) {
        return new AlertDialog.Builder(context).setMessage(content).setCancelable(false)
                .setPositiveButton(positiveText, positive).setNegativeButton(negativeText, negative).show();
    }
}
