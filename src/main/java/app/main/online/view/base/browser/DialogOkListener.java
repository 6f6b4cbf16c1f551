/*
 * Handles the OK button of a BrowserActivity dialog by dismissing the dialog.
 */
package app.main.online.view.base.browser;

import android.content.DialogInterface;

import com.main.online.view.base.webview.BrowserActivity;

/**
 * 进教室出错提示的确定：只为进教室打开的页面（没有网页）随之关闭
 */
public class DialogOkListener implements DialogInterface.OnClickListener {

    private final BrowserActivity activity;

    public DialogOkListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A null webView means the activity has no page to show, so it is closed too; otherwise it
        // stays open.
        if (activity.webView == null) {
            activity.finish();
        }
    }
}
