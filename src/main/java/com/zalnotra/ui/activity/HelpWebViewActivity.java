/*
 * Shows the room's help page inside a full-screen WebView. onCreate inflates the layout and binds
 * the three views, then initWebView configures and loads the page, and initOnClick wires the
 * buttons; both rely on the views already being bound. After every finished page load, the web
 * client pushes a layout object and the current user's room info into the page through JavaScript
 * calls. SSL errors cancel the load and show a dialog. JavaScript alert, confirm and prompt each
 * show a toast before the default handling runs.
 */
package com.zalnotra.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.zalnotra.R;
import com.zalnotra.interfaces.JSWhitePadInterface;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.tools.TKToast;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动教室求助
 */
public class HelpWebViewActivity extends Activity {


	/**
	 * Bound in onCreate and used by both init methods, so they must not run before findViewById.
	 */
	private WebView help_wv;
	private ImageView help_back;
	private ImageView  help_close;


	private void initOnClick() {

		//点击返回
		help_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button steps through WebView history. It closes the activity instead
				// when there is no history, or when the current URL is the help address itself or
				// that address plus "/index". For example, with help address H, the pages H and
				// H/index both close the screen.
				String url = help_wv.getUrl();
				if (help_wv.canGoBack() && !url.equals(RoomInfo.getInstance().getHelpaddress()) &&
						!url.equals(RoomInfo.getInstance().getHelpaddress() + "/index")){

					help_wv.goBack();
				} else {
					finish();
				}
			}
		});

		//点击退出
		help_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * 加载页面
	 */
	private void initWebView() {
		help_wv.getSettings().setJavaScriptEnabled(true);
		help_wv.setBackgroundColor(0);

		// Remote debugging of the page is on only when the app is built as debuggable.
		WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

		// Page scripts reach the shared JSWhitePadInterface singleton under the global name
		// "JSWhitePadInterface".
		help_wv.addJavascriptInterface(JSWhitePadInterface.getInstance(), "JSWhitePadInterface");

		help_wv.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				JSONObject info = new JSONObject();
				JSONObject layout = new JSONObject();
				JSONObject text = new JSONObject();
				try {
					// The serial is added only when room properties exist; otherwise info carries
					// only id, nickname and role.
					if (TKRoomManager.getInstance().getRoomProperties() != null) {
						info.put("serial", TKRoomManager.getInstance().getRoomProperties().optString("serial"));
					}
					info.put("id", TKUserUtil.mySelf().getPeerId());
					info.put("nickname", TKUserUtil.mySelf().getNickName());
					info.put("role", TKUserUtil.mySelf_role());
					layout.put("width", 50);
					layout.put("height", 50);
					text.put("help", "求助1");
					text.put("loading", getString(R.string.help_loading));
					layout.put("text", text);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (null != help_wv) {
					// Layout is sent before info. Both run after each navigation, so every page
					// the user opens receives them again.
					help_wv.loadUrl("javascript:window.setLayout(" + layout.toString() + ")");
					help_wv.loadUrl("javascript:window.setInfo(" + info.toString() + ")");
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// The load is cancelled before the dialog appears. The "continue" button and the
				// back key only dismiss the dialog.
				handler.cancel();
				new AlertDialog.Builder(
						HelpWebViewActivity.this)
						.setTitle(
								HelpWebViewActivity.this.getResources().getString(R.string.ssl_error))
						.setMessage(
								HelpWebViewActivity.this.getResources().getString(R.string.ssl_fail))
						.setPositiveButton(
								HelpWebViewActivity.this.getResources().getString(R.string.ssl_continue),
								(dialog, which) -> dialog.dismiss())
						.setOnKeyListener((dialog, keyCode, event) -> {
							if (event.getAction() == KeyEvent.ACTION_UP
									&& keyCode == KeyEvent.KEYCODE_BACK) {
								dialog.dismiss();
								return true;
							}
							return false;
						})
						.create()
						.show();
			}
		});

		help_wv.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				// The toast only reports the call; super keeps the default dialog handling.
				TKToast.showToast(HelpWebViewActivity.this, "注意! onJsAlert", 1);
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				TKToast.showToast(HelpWebViewActivity.this, "注意! onJsConfirm", 1);
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
				TKToast.showToast(HelpWebViewActivity.this, "注意! onJsPrompt", 1);
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}
		});

		// Initial page; the back-button check above compares against this same address.
		help_wv.loadUrl(RoomInfo.getInstance().getHelpaddress());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
		setContentView(R.layout.activity_help_web_view);

		help_wv = findViewById(R.id.help_wv);
		help_back = findViewById(R.id.help_back);
		help_close = findViewById(R.id.help_close);

		initWebView();
		initOnClick();
	}

	@Override
	public void onDestroy() {
		// Nothing is released here beyond the superclass teardown.
		super.onDestroy();
	}


}
