package com.talmeno.fragment;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.talmeno.common.JSWhitePadInterface;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's WebView runs no scripts, so this plays the part of the shipped whiteboard page's script
 * (assets/react_mobile_new_publishdir/index.html): when the page is loaded it tells its bridge so, and a courseware
 * address handed to JsSocket.loadCourseware is reported loaded.
 */
@Implements(WebView.class)
public class WhiteboardPage extends ShadowWebView {
    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url != null && url.endsWith("react_mobile_new_publishdir/index.html") && bridge() != null) {
            bridge().onPageFinished();
        }
    }

    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        String call = "JsSocket.loadCourseware(";
        if (script.startsWith(call) && script.length() > call.length() + 1 && bridge() != null) {
            try {
                if (new JSONObject(script.substring(call.length(), script.length() - 1)).has("url")) {
                    bridge().docLoadSuccess("{\"scale\":2}");
                }
            } catch (org.json.JSONException ignored) {
            }
        }
    }

    private JSWhitePadInterface bridge() {
        Object o = getJavascriptInterface("JSWhitePadInterface");
        return o instanceof JSWhitePadInterface ? (JSWhitePadInterface) o : null;
    }
}
