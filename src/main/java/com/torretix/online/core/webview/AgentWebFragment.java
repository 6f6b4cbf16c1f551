/*
 * Builds its whole view in code: a vertical LinearLayout with a title bar (back arrow and title)
 * above a WebView that fills the rest of the height. The arguments drive it. KEY_URL is loaded and
 * sets the host whose links stay inside the view, KEY_TITLE fixes the title or, when empty, lets
 * the page's own title show, and KEY_SHOW_TOP_BAR hides the bar. goBack serves the activity's back
 * handling, and the WebView is destroyed along with the view.
 */
package com.torretix.online.core.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torretix.online.AppJavaScriptProxy;
import com.torretix.online.R;

/**
 * A web page under a title bar with a back button. The page can call the app through
 * MyJavaScriptProxy, named "android" in the page's scripts, and share or download through
 * AppJavaScriptProxy, named "app".
 */
public class AgentWebFragment extends Fragment {
    public static final String KEY_URL = "base.webview.key_url";
    public static final String KEY_TITLE = "base.webview.key_title";
    public static final String KEY_SHOW_TOP_BAR = "base.webview.key_show_top_bar";

    private WebView webView;
    private View titleView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments become an empty Bundle, so every key falls back to its default: no
        // page is loaded, there is no title, and the bar is shown.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        // 12 dp in pixels, for example 36 at density 3.0. It is used on all four sides of the back
        // arrow.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView back = new TextView(getContext());
        back.setText("<");
        back.setTextColor(Color.WHITE);
        back.setPadding(pad, pad, pad, pad);
        // The arrow goes through the activity's back press, not straight to the WebView.
        back.setOnClickListener(v -> requireActivity().onBackPressed());
        final TextView title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        title.setText(args.getString(KEY_TITLE));
        bar.addView(back);
        bar.addView(title);
        // Kept so hideTitleView can find the bar. It must be set before the hideTitleView call
        // just below.
        titleView = bar;
        if (!args.getBoolean(KEY_SHOW_TOP_BAR, true)) {
            hideTitleView();
        }

        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String target) {
                // Links on the same host as KEY_URL (case ignored) return false and load inside
                // the WebView. Any other host, including a subdomain of it, returns true and is
                // handed to an outside app through ACTION_VIEW. With no KEY_URL, String.valueOf
                // yields the text null, which has no host, so every link is sent outside.
                String home = Uri.parse(String.valueOf(args.getString(KEY_URL))).getHost();
                if (home != null && home.equalsIgnoreCase(Uri.parse(target).getHost())) {
                    return false;
                }
                // If no app can open the link, it is dropped without notice, and returning true
                // still keeps the WebView from loading it.
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page's title is shown only when no KEY_TITLE was given; a title that was
                // given is never replaced.
                if (TextUtils.isEmpty(args.getString(KEY_TITLE))) {
                    title.setText(pageTitle);
                }
            }
        });
        // Both objects are added before loadUrl, so the first page already sees them.
        webView.addJavascriptInterface(new MyJavaScriptProxy(this), "android");
        // the page's share and download buttons
        webView.addJavascriptInterface(new AppJavaScriptProxy(requireActivity(), R.mipmap.ic_launcher), "app");
        String url = args.getString(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the WebView all the height left below the bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    public WebView getWebview() {
        return webView;
    }

    public void hideTitleView() {
        // Works only after onCreateView, because titleView is set there.
        titleView.setVisibility(View.GONE);
    }

    /**
     * Goes back in the page's history; false when there is nothing to go back to.
     */
    public boolean goBack() {
        // The null check lets goBack run before the view exists. It then answers false, and
        // popPage finishes the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The WebView ends with the view; onCreateView builds a new one if the view is created
        // again.
        webView.destroy();
        super.onDestroyView();
    }
}
