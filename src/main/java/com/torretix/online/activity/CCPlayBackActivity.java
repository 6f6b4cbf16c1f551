/*
 * Plays a recorded lesson in a landscape WebView. onCreate reads the playback_url extra and loads
 * it with JavaScript enabled, and the WebView's pause, resume and destroy calls follow the
 * activity's lifecycle. Back presses step back through the page's history before they leave the
 * activity.
 */
package com.torretix.online.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.torretix.online.R;
import com.torretix.online.core.BaseActivity;

public class CCPlayBackActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ccplay_back;
    }

    /**
     * Assigned in onCreate. onBackPressed and every lifecycle override dereference it, so they all
     * rely on onCreate having run first.
     */
    WebView wvPlayback;

    @Override
    public void onBackPressed() {
        if (wvPlayback.canGoBack()) wvPlayback.goBack();
        else super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar
                .with(this)
                .fitsSystemWindows(false)
                /**
                 * status bar text color. true : dark ; false : white
                 */
                .statusBarDarkFont(true)
                .init();
        String url = getIntent().getStringExtra("playback_url");

        wvPlayback = findViewById(R.id.wv_playback);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
        wvPlayback.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser. That is what gives onBackPressed a history to walk back through.
        wvPlayback.setWebViewClient(new WebViewClient());
        wvPlayback.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wvPlayback.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        wvPlayback.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        wvPlayback.onResume();
    }
}
