/*
 * Steers BrowserActivity's WebView: links matching three fixed fragments go to openClassroomUrl,
 * the page title fills the title bar when none was given, and a main-frame error reveals the
 * activity's errorView.
 */
package app.main.online.view.base.browser;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.main.online.view.base.TitleBar;
import com.main.online.view.base.webview.BrowserActivity;

/**
 * 教室链接进教室，其余在本页打开；没有给标题时用网页标题；主页面出错时显示出错页
 */
public class BrowserWebViewClient extends WebViewClient {

    private final BrowserActivity activity;
    private final String title;
    private final TitleBar titleBar;

    public BrowserWebViewClient(BrowserActivity activity, String title, TitleBar titleBar) {
        this.activity = activity;
        this.title = title;
        this.titleBar = titleBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Returning true stops the WebView from loading the matched link itself; any other link
        // returns false and loads in place.
        if (url.contains("pclive.xuedianyun.com/pcRelease") || url.contains("pclive.xuedianyun.com/pcBase")
                || url.contains("WebAPI/entry/domain/kkyy")) {
            activity.openClassroomUrl(url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // With a non-empty passed title, the page's own title is never applied here.
        if (TextUtils.isEmpty(title) && view.getTitle() != null) {
            titleBar.setTitle(view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors in images, scripts and other subresources are ignored, so only a failed page
        // shows the error view.
        if (request.isForMainFrame()) {
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }
}
