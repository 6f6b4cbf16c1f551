/*
 * Shows the end-of-class screen, either as a native summary panel or as a web page, depending on
 * whether the launching Intent carries a non-empty "classOverUrl". onCreate reads every input from
 * Intent extras: room time, a room JSON whose "serial" fills the room number, skin background,
 * header colour and the isTxLiveClass flag. That flag swaps the panel and back-button texts for
 * the ylive strings. The WebView is configured only on the web-page path, and tapping the
 * navigation bar closes the activity.
 */
package com.zalnotra.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talmeno.utils.GoogleUtil;
import com.zalnotra.R;
import com.zalnotra.skin.SkinUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TKEndClassActivity extends Activity {

	private WebView end_class_wv;
	private ImageView img_back;
	private TextView leave_room;
	private LinearLayout page_content;
	private RelativeLayout tk_end_rl;
	private LinearLayout page_content_ll;
	private TextView room_number;
	private TextView room_time;
	private ImageView iv_root_bg;
	/**
	 * Set once from the "isTxLiveClass" extra in onCreate, then read both there and in setTitleBar
	 * to pick the ylive wording.
	 */
	private boolean isTxLiveClass = false;
	private LinearLayout tk_end_nav_bar;

	/**
	 * Uses getRealMetrics, so the width is the full physical display, including any system bars,
	 * not just the area left to the app window.
	 */
	private int getWindowWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getRealMetrics(metric);
		return metric.widthPixels;
	}

	/**
	 * Only called when "classOverUrl" is non-empty; it sets up the WebView before loadUrl so the
	 * first page already runs with JavaScript and DOM storage on.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(String url) {
		end_class_wv.setWebChromeClient(new WebChromeClient());
		// Returning true consumes every long press, so the WebView never shows its text-selection
		// or context menu.
		end_class_wv.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View v) {
				return true;
			}
		});
		WebSettings settings = end_class_wv.getSettings();
		// File access is turned on only when GoogleUtil.isGooglePacket is false.
		settings.setAllowFileAccess(!GoogleUtil.isGooglePacket);
		settings.setAllowUniversalAccessFromFileURLs(!GoogleUtil.isGooglePacket);
		settings.setBuiltInZoomControls(false);
		settings.setBlockNetworkImage(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setBlockNetworkLoads(false);
		settings.setDomStorageEnabled(true);
		// Deferring to the default implementation keeps link navigation inside this WebView
		// instead of handing URLs to another app.
		end_class_wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return super.shouldOverrideUrlLoading(view, request);
			}
		});
		end_class_wv.loadUrl(url);
	}

	private TextView tv_end_class;

	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_t_k_end_class);

		// A missing "roomTime" yields null, which later shows as an empty room_time field.
		Intent intent = getIntent();
		String roomTimeStr = intent.getStringExtra("roomTime");
		isTxLiveClass = intent.getBooleanExtra("isTxLiveClass", false);

		page_content = (LinearLayout) findViewById(R.id.page_content);
		page_content_ll = (LinearLayout) findViewById(R.id.page_content_ll);
		end_class_wv = (WebView) findViewById(R.id.end_class_wv);
		img_back = (ImageView) findViewById(R.id.img_back);
		leave_room = (TextView) findViewById(R.id.leave_room);
		page_content = (LinearLayout) findViewById(R.id.page_content);
		tk_end_rl = (RelativeLayout) findViewById(R.id.tk_end_rl);
		iv_root_bg = (ImageView) findViewById(R.id.iv_root_bg);
		room_time = (TextView) findViewById(R.id.room_time);
		room_number = (TextView) findViewById(R.id.room_number);
		tk_end_nav_bar = (LinearLayout) findViewById(R.id.tk_end_nav_bar);

		// The background image URL and colour come straight from extras, and SkinUtil receives
		// them even when they are null.
		SkinUtil.getInstance().setBackgroundUI(tk_end_rl, iv_root_bg,getIntent().getStringExtra("urlBackground"),
				getIntent().getStringExtra("backgroundColor"));

		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) page_content.getLayoutParams();
		// Half of the real display width, e.g. 2400 px gives 1200 px. The params object is changed
		// in place before the first layout pass.
		linearParams.width = getWindowWidth() / 2;// 宽度设为屏幕宽度的一半

		try {
			if (getIntent().getStringExtra("roomjson")!=null){
				JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("roomjson"));
				// The check runs against the whole JSON text, so "serial" appearing as any key or
				// value passes. optString then returns "" when there is no actual "serial" key.
				if (jsonObject.toString().contains("serial")){
					room_number.setText(jsonObject.optString("serial"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		room_time.setText(roomTimeStr);
		String classOverUrl = getIntent().getStringExtra("classOverUrl");
		// An empty or missing URL shows the native summary panel and hides the WebView. Otherwise
		// only the WebView is shown.
		if (TextUtils.isEmpty(classOverUrl)) {
			page_content_ll.setVisibility(View.VISIBLE);
			if (isTxLiveClass) {
				((TextView)findViewById(R.id.class_finsh_title_tv)).setText(getString(R.string.ylive_class_finsh));
				((TextView)findViewById(R.id.class_finsh_tip_tv)).setText(getString(R.string.ylive_class_finsh_tip));
				((TextView)findViewById(R.id.room_number_title_tv)).setText(getString(R.string.ylive_class_number));
				((TextView)findViewById(R.id.class_time_title_tv)).setText(getString(R.string.ylive_class_time));
			}
			end_class_wv.setVisibility(View.GONE);
		} else {
			page_content_ll.setVisibility(View.GONE);
			end_class_wv.setVisibility(View.VISIBLE);
			initWebView(classOverUrl);
		}

		if (!TextUtils.isEmpty(getIntent().getStringExtra("headerBackgroundColor"))
				&& getIntent().getStringExtra("headerBackgroundColor").length() > 6){
			tk_end_nav_bar.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("headerBackgroundColor")));
		}

		tk_end_nav_bar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setTitleBar();
	}

	private void setTitleBar() {
		// Mode 1 selects the black back icon and a translucent dark text colour (alpha CC). Any
		// other value selects the grey icon and a light text colour.
		if (SkinUtil.getInstance().isDeepColorMode() == 1) {
			img_back.setImageResource(R.drawable.icon_back_black);
			leave_room.setTextColor(Color.parseColor("#CC303030"));
		} else {
			img_back.setImageResource(R.drawable.icon_back_grey);
			leave_room.setTextColor(Color.parseColor("#F2F2F2"));
		}

		if (isTxLiveClass) {
			leave_room.setText(getString(R.string.ylive_leave_the_classroom));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the page before dropping the reference, so the WebView field is null after
		// destroy.
		end_class_wv.loadUrl(null);
		end_class_wv = null;
	}
}
