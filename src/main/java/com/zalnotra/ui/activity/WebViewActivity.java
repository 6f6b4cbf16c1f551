/*
 * Shows a full-screen WebView page chosen by the "type" extra, under a title bar with a back
 * button. Types "1" to "3" set a fixed title and pass a page key to WebViewUtil.onHelpWebInit,
 * using Google variants for types 2 and 3 when GoogleUtil.isGooglePacket is set. Type "4" passes
 * "4" itself and takes the title from the loaded page. File-picker results are handed back to
 * WebViewUtil.
 */
package com.zalnotra.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmeno.utils.GoogleUtil;
import com.zalnotra.R;
import com.zalnotra.tools.FullScreenTools;
import com.zalnotra.tools.FunctionSetManage;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.zalnotra.viewutils.WebViewUtil;

public class WebViewActivity extends Activity implements View.OnClickListener {

    private WebView wv;
    private TextView tv_title;
    private ImageView iv_back;
    /**
     * Page keys passed to onHelpWebInit as its fourth argument.
     */
    private final String userAgreement = "user-protocal";
    private final String privacyProtocol = "privacy-policy";
    private final String childrenPrivacyPolicy = "children-privacy-policy";

    private final String googlePrivacyProtocol = "google-privacy-policy";
    private final String googleChildrenPrivacyPolicy = "google-children-privacy-policy";

    /**
     * True when any of the four notch checks reports a notch.
     */
    private boolean isHaiping;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_view);
        tv_title = findViewById(R.id.tv_title);
        wv = findViewById(R.id.wv);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        isHaiping = FullScreenTools.hasNotchInScreen(this) || FullScreenTools.hasNotchInOppo(this)
                || FullScreenTools.hasNotchInScreenAtVoio(this) || FullScreenTools.hasNotchForXiaoMi(this);
        // On notched phones that are not tablets, once laid out, if the content fills the full
        // screen height, the title is pushed down by the status bar height.
        if (!Tools.isPad(this) && isHaiping) {
            findViewById(R.id.cl_content).post(new Runnable() {
                @Override
                public void run() {
                    if (findViewById(R.id.cl_content).getMeasuredHeight() >= ScreenScale.getScreenHeight()) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.tv_title).getLayoutParams();
                        layoutParams.topMargin = ScreenScale.getStatusBarHeight();
                        findViewById(R.id.tv_title).setLayoutParams(layoutParams);
                    }
                }
            });

        }

        initData();
    }

    private void initData() {
        // A missing or unknown type loads nothing and leaves the title as the layout sets it.
        String type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            tv_title.setText(getResources().getString(R.string.user_agreement));
            WebViewUtil.onHelpWebInit(this, wv, getString(FunctionSetManage.getInstance().getAppName()), userAgreement, "", "");
        } else if ("2".equals(type)) {
            tv_title.setText(getResources().getString(R.string.privacy_protocol));
            WebViewUtil.onHelpWebInit(this, wv, getString(FunctionSetManage.getInstance().getAppName()), GoogleUtil.isGooglePacket ? googlePrivacyProtocol : privacyProtocol, "", "");
        } else if ("3".equals(type)) {
            tv_title.setText(getResources().getString(R.string.children_privacy_protocol));
            WebViewUtil.onHelpWebInit(this, wv, getString(FunctionSetManage.getInstance().getAppName()), GoogleUtil.isGooglePacket ? googleChildrenPrivacyPolicy : childrenPrivacyPolicy, "", "");
        } else if ("4".equals(type)) {
            WebViewUtil.onHelpWebInit(this, wv, getString(FunctionSetManage.getInstance().getAppName()), type, "", "");
            // The title follows every page title the WebView reports.
            WebChromeClient webChromeClient = new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    tv_title.setText(title);
                }
            };
            wv.setWebChromeClient(webChromeClient);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file-picker request is forwarded, with its result code and data, to
        // WebViewUtil.
        if (requestCode == WebViewUtil.REQUEST_FILE_PICKER) {
            WebViewUtil.onFileChooserResult(resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
