/*
 * Dialog fragment that keeps the page's raw JSON in its arguments and, when its view is created,
 * builds a WebView that loads the JSON's url.
 */
package com.pritalio.libclass.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * A dialog over the classroom showing the page that the class page's advisory message names in "url".
 */
public class WebViewDialogFragment extends DialogFragment {
    private static final String ARG_DATA = "data";

    /**
     * The data goes in the arguments, not a field, so the platform restores it when the fragment
     * is recreated.
     */
    public static WebViewDialogFragment newInstance(String data) {
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside the dialog instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        JSONObject data = JSON.parseObject(getArguments().getString(ARG_DATA));
        // A missing object or url leaves the WebView blank rather than failing.
        String url = data == null ? null : data.getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
