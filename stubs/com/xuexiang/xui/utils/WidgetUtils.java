// Stand-in for XUI's WidgetUtils (com.github.xuexiangjys:XUI), under the one-letter names the project calls:
// builds the loading dialogs.
package com.xuexiang.xui.utils;

import android.content.Context;

import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public class WidgetUtils {
    public static LoadingDialog a(Context context, String message) {
        return new LoadingDialog(context, message);
    }

    public static MiniLoadingDialog b(Context context, String message) {
        return new MiniLoadingDialog(context, message);
    }
}
