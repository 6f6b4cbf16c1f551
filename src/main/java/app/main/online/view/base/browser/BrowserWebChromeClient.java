/*
 * Mirrors WebView load progress on the progress bar given at construction.
 */
package app.main.online.view.base.browser;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.main.online.view.base.webview.BrowserActivity;

/**
 * 加载进度显示在进度条上，加载完藏起进度条
 */
public class BrowserWebChromeClient extends WebChromeClient {

    private final ProgressBar progressBar;

    public BrowserWebChromeClient(BrowserActivity activity, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // Progress 40 keeps the bar shown; 100 hides it, and a new load's lower value shows it
        // again.
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
