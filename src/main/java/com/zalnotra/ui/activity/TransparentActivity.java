/*
 * Acts as a loading screen that hands off to a classroom. It shows a spinner and a status text
 * chosen by the "statuetype" extra, and finishes the activities registered in CustomizedManage for
 * one-to-many, one-to-one and live classes. One second later it asks RoomClient to join the room,
 * using the user name, parent serial and user id stored in the "RoomNuberAndNick" preferences.
 * Permission results from the join flow mark the local user's camera and microphone as available
 * before RoomClient continues. The latest instance is published in the static m_Activity.
 */
package com.zalnotra.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.zalnotra.R;
import com.zalnotra.room.RoomClient;
import com.zalnotra.tools.CustomizedManage;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.SkinTool;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.TKUserUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 通透跳转
 */
public class TransparentActivity extends Activity {

	/**
	 * Assigned at the end of onCreate, so it always points at the most recently created instance.
	 */
	public static TransparentActivity m_Activity;
	private RelativeLayout re_loading;
	private TextView tv_load;

	private int statuetype = 0;

	/**
	 * Closes the activity through FinishActivityManager by class, the same manager that onCreate
	 * registers this instance with.
	 */
	public void finsh() {

		FinishActivityManager.getManager().finishActivity(TransparentActivity.class);

	}

	/**
	 * Message 1 is posted once from onCreate with a 1000 ms delay. Returning false lets the
	 * Handler's own handleMessage also run.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// All three preference reads fall back to "" when a key is missing, so the
					// join still proceeds with empty values.
					String room = getSharedPreferences("RoomNuberAndNick", 0).getString("userName", "");
					String serial = getSharedPreferences("RoomNuberAndNick", 0).getString("parentSerial", "");
					Map<String, Object> params = new HashMap<>();
					params.put("host", RoomClient.webServer);
					params.put("port", 443);
					params.put("serial", serial);
					params.put("nickname", room);
					params.put("clientType", "2");
					params.put("userrole", 2);
					params.put("isRequirePassword", "1");
					params.put("userid", getSharedPreferences("RoomNuberAndNick", 0).getString("userId", ""));

					RoomClient.getInstance().joinRoom(TransparentActivity.this, params);
					break;

				default:
					break;
			}
			return false;
		}
	});

	/**
	 * 修复安卓v8.0以上设置系统主题异常问题
	 * @param activity
	 */
	private static void fixOrientation(Activity activity) {
		// Reflection on the private mActivityInfo field sets screenOrientation to -1, unspecified.
		// Any failure is printed and ignored, leaving the orientation unchanged.
		try {
			Field field = Activity.class.getDeclaredField("mActivityInfo");
			field.setAccessible(true);
			ActivityInfo o = (ActivityInfo) field.get(activity);
			o.screenOrientation = -1;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解决targetSdkVersion 26不能调用setRequestedOrientation
	 * @param activity
	 */
	public static void hookOrientation(Activity activity) {
		// The reset is applied only when the app targets API 26 or later and the window style is
		// translucent or floating. Otherwise the declared orientation is kept.
		int targetSDKVersion = activity.getApplicationInfo().targetSdkVersion;
		if (targetSDKVersion >= Build.VERSION_CODES.O && isTranslucentOrFloating(activity)) {
			fixOrientation(activity);
		}
	}

	/**
	 * 反射判断窗口是否为透明或浮动样式
	 * @param activity
	 * @return
	 */
	private static boolean isTranslucentOrFloating(Activity activity) {
		boolean isTranslucentOrFloating = false;
		// Reads the internal Window styleable array and calls ActivityInfo's hidden
		// isTranslucentOrFloating on this activity's styled attributes. Any reflection failure
		// leaves the result false, so hookOrientation then skips the fix.
		try {
			int[] styleableRes = null;
			Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
			Field windowField = styleableClass.getDeclaredField("Window");
			windowField.setAccessible(true);
			styleableRes = (int[]) windowField.get(null);
			final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
			Method m = ActivityInfo.class.getDeclaredMethod("isTranslucentOrFloating", TypedArray.class);
			m.setAccessible(true);
			isTranslucentOrFloating = (boolean) m.invoke(null, ta);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isTranslucentOrFloating;
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so the orientation is already cleared when the base class
		// initialises the activity.
		hookOrientation(this);
		super.onCreate(savedInstanceState);
		FinishActivityManager.getManager().addActivity(TransparentActivity.this);
		// Window features must be requested before setContentView. The 1 ms Explode makes the
		// enter transition practically instant.
		this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		Explode ex = new Explode();
		ex.setDuration(1);
		this.getWindow().setEnterTransition(ex);
		setContentView(R.layout.activity_transparent);
		tv_load = findViewById(R.id.tv_load);
		re_loading = findViewById(R.id.re_laoding);
		ImageView ivloading = findViewById(R.id.loadingImageView);
		SkinTool.getmInstance().setLoadingSkin(this, ivloading);
		re_loading.setVisibility(View.VISIBLE);

		// Tablets get a 75 dp spinner with 15 sp text, and other devices a 100 dp spinner with the
		// layout's default text size.
		if (Tools.isPad(this)) {
			RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) ivloading.getLayoutParams();
			ll.width = KeyBoardUtil.dp2px(this, 75);
			ll.height = KeyBoardUtil.dp2px(this, 75);
			ivloading.setLayoutParams(ll);
			tv_load.setTextSize(15);
		} else {
			RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) ivloading.getLayoutParams();
			ll.width = KeyBoardUtil.dp2px(this, 100);
			ll.height = KeyBoardUtil.dp2px(this, 100);
			ivloading.setLayoutParams(ll);
		}

		// 1 and 2 pick the large- and small-class messages. A missing extra (default 0) or any
		// other value shows the generic joining text.
		statuetype = getIntent().getIntExtra("statuetype", 0);
		if (statuetype == 1) {
			tv_load.setText(R.string.jumping_to_large_class);
		} else if (statuetype == 2) {
			tv_load.setText(R.string.jumping_to_small_class);
		} else {
			tv_load.setText(R.string.joining_classroom_home);
		}
		FinishActivityManager.getManager().finishActivity(CustomizedManage.getInstance().getOnetoMany());
		FinishActivityManager.getManager().finishActivity(CustomizedManage.getInstance().getOnetoOne());
		FinishActivityManager.getManager().finishActivity(CustomizedManage.getInstance().getOnetoLive());

		// The join is delayed by one second after the previous classroom activities are told to
		// finish.
		mHandler.sendEmptyMessageDelayed(1, 1000);
		m_Activity = TransparentActivity.this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null){
			// Drops the pending delayed join, so a room join is never started after this activity
			// is destroyed.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// permissions and grantResults are parallel arrays. A grant only sets the video or audio
		// flag to true, and a denial leaves the existing value untouched.
		for (int i = 0; i < permissions.length; i++) {
			if (permissions[i].equals(Manifest.permission.CAMERA)) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					TKUserUtil.mySelf().setHasVideo(true);
				}
			} else if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					TKUserUtil.mySelf().setHasAudio(true);
				}
			}
		}
		// Called after every permission result, granted or not, so RoomClient always continues the
		// join.
		RoomClient.getInstance().checkPermissionsFinishJoinRoom(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Hides the loading overlay once the activity is no longer visible.
		re_loading.setVisibility(View.GONE);
	}
}
