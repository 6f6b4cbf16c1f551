/*
 * Decides each WebView navigation in turn. tel: links go to an ACTION_VIEW intent, URLs containing
 * the classroom substrings go to the activity's handleClassUrl, and all others load in the
 * WebView. A failed top-level load reveals h5_error2.
 */
package core.main.app.web;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.main.edudemo2.R;
import com.main.edudemo2.web.WebActivity;

/**
 * 网页里的链接：电话链接拨号，教室链接进教室，其余在本页打开；主页面加载失败时显示出错页
 */
public class WebClient extends WebViewClient {

    private final WebActivity activity;

    public WebClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("tel:")) {
            // ACTION_VIEW on a tel: URI opens the dialer with the number filled in, without
            // placing the call.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        // Matches a substring anywhere in the URL, so a query parameter that holds one of these
        // strings also routes to the classroom.
        if (url.contains("pclive.xuedianyun.com/pcRelease") || url.contains("pclive.xuedianyun.com/pcBase")
                || url.contains("WebAPI/entry/domain/kkyy")) {
            activity.handleClassUrl(url);
            return true;
        }
        // false lets the WebView load the URL itself.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failed sub-resources such as images are ignored; only the page's own document shows the
        // error view.
        if (request.isForMainFrame()) {
            activity.findViewById(R.id.h5_error2).setVisibility(View.VISIBLE);
        }
    }
}
