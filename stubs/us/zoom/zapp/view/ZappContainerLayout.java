// Stand-in for the in-meeting apps runtime's us.zoom.zapp.view.ZappContainerLayout (not available): the frame that
// holds one app's web view.
package us.zoom.zapp.view;

import android.content.Context;
import android.widget.FrameLayout;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public class ZappContainerLayout extends FrameLayout {
    private final String appId;
    private final String webviewId;
    private final ZmSafeWebView safeWebView;

    public ZappContainerLayout(Context context, String appId, String webviewId) {
        super(context);
        this.appId = appId;
        this.webviewId = webviewId;
        safeWebView = new ZmSafeWebView(context);
        safeWebView.setAppId(appId);
        addView(safeWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getAppId() { return appId; }

    public String getWebviewId() { return webviewId; }

    public ZmSafeWebView getSafeWebView() { return safeWebView; }
}
