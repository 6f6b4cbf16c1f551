/*
 * Retries a failed page in BrowserActivity when its error view is tapped.
 */
package app.main.online.view.base.browser;

import android.view.View;

import com.main.online.view.base.webview.BrowserActivity;

/**
 * 点出错页：藏起出错页，重新加载
 */
public class RetryClickListener implements View.OnClickListener {

    private final BrowserActivity activity;

    public RetryClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hiding the view first lets onReceivedError show it again if the reload fails too.
        activity.errorView.setVisibility(View.GONE);
        activity.webView.reload();
    }
}
