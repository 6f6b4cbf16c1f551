/*
 * Builds and shows one shared settings dropdown for the classroom screen, placed under an anchor
 * view, with rows for network status, translation language, location, privacy terms, video mirror,
 * camera side, eye protection, member notifications, auto microphone and device disabling.
 * getInstance hands out the single object. showPopupWindow stores the context and content view,
 * inflates the layout through initWindow only while no window exists, positions the arrow and
 * shows the window. updateUiWithRole picks visible rows from the user's role and room flags.
 * onClick either toggles a switch and persists it or opens a sibling popup and dismisses this one.
 * Several paths cast the context to BaseClassRoomActivity and TKBaseActivity, so callers pass such
 * an activity.
 */
package com.zalnotra.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.LocationMessagePopupWindow;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.BaseClassRoomActivity;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.activity.WebViewActivity;
import com.zalnotra.ui.view.BasePopupWindow;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.SharePreferenceUtil;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TKVideoMirrorMode;

public class SettingPopupWindow implements View.OnClickListener {

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built object to
	 * other threads.
	 */
	private static volatile SettingPopupWindow instance;
	/**
	 * Replaced on every showPopupWindow call and used by later clicks, preference reads and
	 * activity casts.
	 */
	private Context mContext;
	private View contentView;
	/**
	 * Null means the views are not built yet; dissmis resets it so the next show inflates again.
	 */
	private BasePopupWindow settingPop;
	/**
	 * Content view handed to the sibling popups as their host view.
	 */
	private View mView;
	private TextView tvSettingAnim;
	private TextView tvSettingBeauty;
	private LinearLayout notification_ll;
	private View notification_v;
	private ImageView notification_iv;
	public CheckBox eyemode_iv;
	private ImageView disable_camera_iv, disable_audio_iv;
	private boolean isOpenMemberNotification = false;
	private boolean isOpenMicAuto = false;
	private CheckBox mic_iv;
	private boolean disableCamera = false;
	private boolean disableAudio = false;
	private LinearLayout setting_wifi_ll, setting_fanyi_ll, setting_location_ll, privacy_protocol_ll;
	private View tv_setting_location_icon;
	private TextView fanyi_tv, location_tv;
	private LinearLayout ll_setting_buttom;
	private View iv_setting_wifi, iv_setting_fanyi, iv_setting_privacy, iv_camera, iv_eyepromotion;
	/**
	 * Layout params of the arrow image, re-ruled on every show.
	 */
	private RelativeLayout.LayoutParams arr;
	private ImageView upArr;
	private LinearLayout llVideoMirror;
	private TextView tvVideoMirror;
	private View viewVideoMirrorLine;
	private TextView camera_back, camera_front;
	/**
	 * Kept so updateUiWithRole can reapply these choices after the views are inflated again.
	 */
	private boolean isShowEyepro;
	private boolean isShowCamera;
	private LinearLayout eye_promotion_ll;
	private LinearLayout camera_ll;

	/**
	 * Throws once an instance exists, so a second construction after getInstance fails.
	 */
	private SettingPopupWindow() {
		if (instance != null) {
			throw new RuntimeException("instance is exist!");
		}
	}

	public static SettingPopupWindow getInstance() {
		if (null == instance) {
			synchronized (SettingPopupWindow.class) {
				if (instance == null) {
					instance = new SettingPopupWindow();
				}
			}
		}
		return instance;
	}

	/**
	 * Nulling the window forces initWindow on the next show, so the views are inflated again with
	 * the context passed then.
	 */
	public void dissmis() {
		if (settingPop != null && settingPop.isShowing()) {
			settingPop.dismiss();
		}
		 settingPop = null;
	}

	/**
	 * Needs mContext set first; with a null context nothing is inflated and settingPop stays null.
	 */
	private void initWindow() {
		if (mContext == null) {
			return;
		}
		if (Tools.isPad(mContext)) {
			contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_setting_pop, null);
		} else {
			contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_setting_pop_phone, null);
		}

		// Scaling runs before any layout params are read or changed below.
		ScreenScale.scaleView(contentView, "SettingPopupWindow");

		upArr = contentView.findViewById(R.id.up_arr);
		ConstraintLayout lin_root = contentView.findViewById(R.id.tools_lin_root);
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) lin_root.getLayoutParams();
		// Negative top margin of ten density units, e.g. density 2.0 gives -20 px.
		params1.topMargin = (int) -(ScreenScale.getAndroiodDensity() * 10);
		lin_root.setLayoutParams(params1);

		arr = (RelativeLayout.LayoutParams) upArr.getLayoutParams();

		tvSettingBeauty = contentView.findViewById(R.id.tv_setting_beauty);
		tvSettingAnim = contentView.findViewById(R.id.tv_setting_anim);
		setting_wifi_ll = contentView.findViewById(R.id.setting_wifi_ll);
		eye_promotion_ll = contentView.findViewById(R.id.eye_mode_ll);
		camera_ll = contentView.findViewById(R.id.camera_ll);

		iv_setting_wifi = contentView.findViewById(R.id.wifi_line);
		iv_setting_fanyi = contentView.findViewById(R.id.fanyi_line);
		iv_setting_privacy = contentView.findViewById(R.id.privacy_protocol_line);
		iv_camera = contentView.findViewById(R.id.iv_camera);
		iv_eyepromotion = contentView.findViewById(R.id.iv_eyepro);
		ll_setting_buttom = contentView.findViewById(R.id.ll_setting_buttom);
		setting_fanyi_ll = contentView.findViewById(R.id.setting_fanyi_ll);
		privacy_protocol_ll = contentView.findViewById(R.id.privacy_protocol_ll);
		fanyi_tv = contentView.findViewById(R.id.fanyi_tv);
		setting_location_ll = contentView.findViewById(R.id.setting_location_ll);
		tv_setting_location_icon = contentView.findViewById(R.id.location_line);
		notification_iv = contentView.findViewById(R.id.notification_iv);
		location_tv = contentView.findViewById(R.id.location_tv);
		disable_camera_iv = contentView.findViewById(R.id.disable_camera_iv);
		notification_ll = contentView.findViewById(R.id.notification_ll);
		notification_v = contentView.findViewById(R.id.notification_v);
		disable_audio_iv = contentView.findViewById(R.id.disable_audio_iv);
		eyemode_iv = contentView.findViewById(R.id.eyemode_iv);
		mic_iv = contentView.findViewById(R.id.mic_iv);

		camera_back = contentView.findViewById(R.id.camera_back);
		camera_front = contentView.findViewById(R.id.camera_front);
		llVideoMirror = contentView.findViewById(R.id.tk_video_mirror_ll);
		tvVideoMirror = contentView.findViewById(R.id.tk_video_mirror_tv);
		viewVideoMirrorLine = contentView.findViewById(R.id.tk_mirror_line);
		// The disable-camera row appears only when the room enables it and the user is teacher,
		// student or spectator; the switch starts from the user's current disabled-video flag.
		if (RoomControler.isDisablecamera() && (TKUserUtil.mySelf_isTeacher()||TKUserUtil.mySelf_isStudent()||TKUserUtil.mySelf_isSpectator())) {
			disableCamera = TKUserUtil.mySelf().isDisableVideo();
			disable_camera_iv.setImageResource(disableCamera ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
			disable_audio_iv.setImageResource(disableCamera ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
			contentView.findViewById(R.id.ll_disable_camera).setVisibility(View.VISIBLE);
			contentView.findViewById(R.id.view_disable_camera).setVisibility(View.VISIBLE);
		}
		// Both switches start from stored preferences, defaulting to off.
		isOpenMemberNotification = SharePreferenceUtil.getBoolean(mContext, "isOpenMemberNotification", false);
		notification_iv.setImageResource(isOpenMemberNotification ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
		isOpenMicAuto = SharePreferenceUtil.getBoolean(mContext, "isOpenMicAuto", false);
		mic_iv.setChecked(isOpenMicAuto);

		setting_location_ll.setOnClickListener(this);
		setting_fanyi_ll.setOnClickListener(this);
		privacy_protocol_ll.setOnClickListener(this);
		setting_wifi_ll.setOnClickListener(this);
		tvSettingAnim.setOnClickListener(this);
		tvSettingBeauty.setOnClickListener(this);
		notification_iv.setOnClickListener(this);
		disable_camera_iv.setOnClickListener(this);
		disable_audio_iv.setOnClickListener(this);
		llVideoMirror.setOnClickListener(this);

		camera_front.setOnClickListener(this);
		camera_back.setOnClickListener(this);

		settingPop = new BasePopupWindow(mContext);
		// Mirrors every check change onto the title bar's eye-protection box; showPopupWindow
		// copies the title bar state back on each show.
		eyemode_iv.setOnCheckedChangeListener((compoundButton, b) -> {
			((BaseClassRoomActivity) mContext).titleBarView.eye_protection.setChecked(b);
		});
		// The auto-mic choice is written to preferences on every change, with no separate save
		// step.
		mic_iv.setOnCheckedChangeListener((compoundButton, b) -> {
			SharePreferenceUtil.putBoolean(mContext, "isOpenMicAuto", b);
		});

		// Runs after every view above is found, since it changes their visibility.
		updateUiWithRole();

		boolean isdisable = contentView.findViewById(R.id.ll_disable_camera).getVisibility() == View.GONE;
		// Scaled width of 390 units; showPopupWindow also uses it to decide arrow placement and
		// horizontal offset.
		settingPop.setWidth(ScreenScale.getScaleValueByWidth(390));
		settingPop.setContentView(contentView);
		// A background together with outside-touchable lets taps outside the window close it; not
		// focusable, so it does not take key focus.
		settingPop.setBackgroundDrawable(new BitmapDrawable());
		settingPop.setFocusable(false);
		settingPop.setOutsideTouchable(true);
	}

	/**
	 * Mirror row only for students and teachers; the label comes from the stored mode name.
	 */
	private void setMirrorUi() {
		if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isTeacher()) {
			String videoMirror = SharePreferenceUtil.getString(mContext,
					"tk_video_mirror", "");
			// Stored name "TKVideoMirrorModeEnable" shows tk_on, "TKVideoMirrorModeDisabled" shows
			// tk_off; the auto mode, an empty string or any other value shows the
			// front-facing-camera text.
			String videoMirrorStr = videoMirror.equals(TKVideoMirrorMode.TKVideoMirrorModeAuto.name())?mContext.getString(R.string.tk_only_front_facing_camera):videoMirror.equals(TKVideoMirrorMode.TKVideoMirrorModeEnable.name())?mContext.getString(R.string.tk_on):videoMirror.equals(TKVideoMirrorMode.TKVideoMirrorModeDisabled.name())?mContext.getString(R.string.tk_off):mContext.getString(R.string.tk_only_front_facing_camera);
			tvVideoMirror.setText(videoMirrorStr);
			llVideoMirror.setVisibility(View.VISIBLE);
			viewVideoMirrorLine.setVisibility(View.VISIBLE);
		}else {
			llVideoMirror.setVisibility(View.GONE);
			viewVideoMirrorLine.setVisibility(View.GONE);
		}
	}

	public boolean isShowing() {
		return settingPop != null && settingPop.isShowing();
	}

	/**
	 * Context and content view are replaced on every call, but views are built only while
	 * settingPop is null, so an open window keeps the views from the earlier context.
	 */
	public void showPopupWindow(Context context, View content, View anchor, View parent, boolean onBottom) {

		mContext = context;
		mView = content;

		if (settingPop == null) {
			initWindow();
		}
		int w = anchor.getMeasuredWidth();

		// Unspecified measure gives the content a size before it is shown.
		contentView.measure(0, 0);

		// arr persists across shows, so both rules are cleared before one is chosen again.
		arr.removeRule(RelativeLayout.CENTER_HORIZONTAL);
		arr.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		int parentWidth = ((View) anchor.getParent()).getWidth();
		int x = anchor.getRight();
		// Centres the arrow when the room right of the anchor's right edge exceeds half the popup
		// width; e.g. parent 1000, anchor right 900, popup 390 gives 100 > 195 false, so the arrow
		// is pinned right.
		if ((parentWidth - x) > settingPop.getWidth() / 2) {
			arr.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else {
			arr.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			int error = 20;
			// Right margin = parent width - anchor right + half anchor width - half arrow width +
			// 20; e.g. 1000 - 900 + 30 - 15 + 20 = 135.
			arr.setMargins(0, 0, parent.getMeasuredWidth() - anchor.getRight() + w / 2 - arr.width / 2 + error, 0);
		}

		if (settingPop != null) {
			// Horizontal offset centres the popup under the anchor: popup 390 and anchor 60 give
			// -195 + 30 = -165; vertical gap is 10 scaled units.
			settingPop.showAsDropDown(anchor, -settingPop.getWidth() / 2 + w / 2, ScreenScale.getScaleValueByHeight(10));
		}
		// The listener is set again on every show and only forwards to the external listener if
		// one is set.
		settingPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if(onDisMissListener != null) {
					onDisMissListener.onDisMiss();
				}
			}
		});
		// Camera side and eye mode are copied from the activity on each show, since they can
		// change while the popup is closed.
		setCameraUI(((TKBaseActivity) mContext).isFrontCamera);
		if (((BaseClassRoomActivity) mContext).titleBarView.eye_protection != null) {
			eyemode_iv.setChecked(((BaseClassRoomActivity) mContext).titleBarView.eye_protection.isChecked());
		}
	}

	/**
	 * The disable-camera icon is refreshed only when the icon view itself is visible.
	 */
	public void onUpdateUi(){
		if(disable_camera_iv !=null && disable_camera_iv.getVisibility() == View.VISIBLE) {
			disableCamera = TKUserUtil.mySelf().isDisableVideo();
			disable_camera_iv.setImageResource(disableCamera
					? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
		}
	 	setCameraUI(((TKBaseActivity)mContext).isFrontCamera);
	}
	/**
	 * Counts hidden bottom rows in i; four rows (network, translation, location, privacy) can
	 * hide, and when all four hide the bottom container is hidden too.
	 */
	public void updateUiWithRole() {
		setMirrorUi();
		int i = 0;
		// Students lose the network row when the room hides their network status, or before class
		// unless the room is released before class.
		if (TKUserUtil.mySelf_isStudent()) {
			if (RoomControler.isHideStudentWifiStatus()) {
				setting_wifi_ll.setVisibility(View.GONE);
				iv_setting_wifi.setVisibility(View.GONE);
				i++;
			} else {
				if (!RoomSession.isClassBegin && !RoomControler.isReleasedBeforeClass()) {
					setting_wifi_ll.setVisibility(View.GONE);
					iv_setting_wifi.setVisibility(View.GONE);
					i++;
				} else {
					setting_wifi_ll.setVisibility(View.VISIBLE);
					iv_setting_wifi.setVisibility(View.VISIBLE);
				}
			}

		} else {
			// Patrol, spectator and auditor users never see the network row; other roles follow
			// the class-begin rule.
			if (!TKUserUtil.mySelf_isPatrol() && !TKUserUtil.mySelf_isSpectator() && !TKUserUtil.mySelf_isAuditors()) {
				if (!RoomSession.isClassBegin && !RoomControler.isReleasedBeforeClass()) {
					setting_wifi_ll.setVisibility(View.GONE);
					iv_setting_wifi.setVisibility(View.GONE);
					i++;
				} else {
					setting_wifi_ll.setVisibility(View.VISIBLE);
					iv_setting_wifi.setVisibility(View.VISIBLE);
				}
			} else {
				setting_wifi_ll.setVisibility(View.GONE);
				iv_setting_wifi.setVisibility(View.GONE);
				i++;
			}
		}

		if (RoomControler.isHideChatButton()) {
			setting_fanyi_ll.setVisibility(View.GONE);
			iv_setting_fanyi.setVisibility(View.GONE);
			i++;
		} else {
			setting_fanyi_ll.setVisibility(View.VISIBLE);
			iv_setting_fanyi.setVisibility(View.VISIBLE);
		}

		// IP type 1 hides the location row; otherwise the label shows country and locality of the
		// first address when the list has a non-null first entry.
		if(TKRoomManager.getInstance().getRoomEntity() != null &&
				TKRoomManager.getInstance().getRoomEntity().getIpType() == 1
		) {
			setting_location_ll.setVisibility(View.GONE);
			tv_setting_location_icon.setVisibility(View.GONE);
			i++;
		}else {
			setting_location_ll.setVisibility(View.VISIBLE);
			tv_setting_location_icon.setVisibility(View.VISIBLE);
			if(TKRoomManager.getInstance().getAddressList() != null && TKRoomManager.getInstance().getAddressList().size() > 0 && TKRoomManager.getInstance().getAddressList().get(0) != null) {
				location_tv.setText(((Address) TKRoomManager.getInstance().getAddressList().get(0)).getCountryName() + " " + ((Address) TKRoomManager.getInstance().getAddressList().get(0)).getLocality());
			}
		}

		// Privacy row visibility follows the "Privacy_Agreement" flag in the "RoomNuberAndNick"
		// preferences, defaulting to hidden.
		boolean privacy = mContext.getSharedPreferences("RoomNuberAndNick", Context.MODE_PRIVATE).getBoolean("Privacy_Agreement", false);
		privacy_protocol_ll.setVisibility(privacy ? View.VISIBLE : View.GONE);
		iv_setting_privacy.setVisibility(privacy ? View.VISIBLE : View.GONE);
		if (!privacy) i++;

		// Example: a student in a room that hides network status and chat, with IP type 1 and no
		// privacy flag, counts 4 and the container goes away.
		if (i == 4) {
			ll_setting_buttom.setVisibility(View.GONE);
		}

		// An empty stored language name shows the operating-system-language label.
		String languageName = SharePreferenceUtil.getString(mContext, "languageName", "");
		if (TextUtils.isEmpty(languageName)) {
			fanyi_tv.setText(mContext.getString(R.string.operating_system_language));
		} else {
			fanyi_tv.setText(languageName);
		}

		if (TKUserUtil.mySelf_isTeacher()) {
			notification_ll.setVisibility(View.VISIBLE);
			notification_v.setVisibility(View.VISIBLE);
		} else {
			notification_ll.setVisibility(View.GONE);
			notification_v.setVisibility(View.GONE);
		}

		// Null checks cover calls before the views exist; the eye-protection row stays hidden for
		// teachers whatever isShowEyepro says.
		if (eye_promotion_ll != null) {
			eye_promotion_ll.setVisibility(isShowEyepro && !TKUserUtil.mySelf_isTeacher() ? View.VISIBLE : View.GONE);
			iv_eyepromotion.setVisibility(isShowEyepro && !TKUserUtil.mySelf_isTeacher() ? View.VISIBLE : View.GONE);
		}

		if (camera_ll != null) {
			camera_ll.setVisibility(isShowCamera ? View.VISIBLE : View.GONE);
			iv_camera.setVisibility(isShowCamera ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Rows that open a sibling popup pass mView and the activity to it, then dismiss this window,
	 * which also nulls settingPop.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.notification_iv) {
			isOpenMemberNotification = !isOpenMemberNotification;
			notification_iv.setImageResource(isOpenMemberNotification ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
			SharePreferenceUtil.putBoolean(mContext, "isOpenMemberNotification", isOpenMemberNotification);

		} else if (v.getId() == R.id.setting_fanyi_ll) {
			TranslationLanguagePopupWindow.getInstance().setViewAndActivity(mView, (Activity) mContext);
			TranslationLanguagePopupWindow.getInstance().showPopupWindow();
			dissmis();
		} else if (v.getId() == R.id.setting_wifi_ll) {
			NetworkStatusPopupWindow.getInstance().setViewAndActivity(mView, (Activity) mContext);
			NetworkStatusPopupWindow.getInstance().showPopupWindow();
			dissmis();
		} else if (v.getId() == R.id.setting_location_ll) {
			LocationMessagePopupWindow.getInstance().setViewAndActivity(mView, (Activity) mContext);
			LocationMessagePopupWindow.getInstance().showPopupWindow();
			dissmis();
		} else if (v.getId() == R.id.disable_camera_iv) {
			// Toggles the local flag, tells the room manager, and commits it synchronously under
			// "tk_disablevideo".
			disableCamera = !disableCamera;
			disable_camera_iv.setImageResource(disableCamera ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
			TKRoomManager.getInstance().disableVideoDevice(disableCamera);
			SharedPreferences.Editor carameratatusji = mContext.getSharedPreferences("RoomNuberAndNick", Context.MODE_PRIVATE).edit();
			carameratatusji.putBoolean("tk_disablevideo", disableCamera);
			carameratatusji.commit();

			// Only when class is running or released and the user publishes and is not a
			// spectator; re-enabling maps state 1 to 3, 4 to 2, and keeps other states.
			if ((RoomSession.isClassBegin || RoomControler.isReleasedBeforeClass())
					&& (TKUserUtil.mySelf().getPublishState() > 0 && !TKUserUtil.mySelf_isSpectator())) {
				int state = TKUserUtil.mySelf().getPublishState();
				if (!disableCamera) {
					DoubleShotUtils.getInstance().pushNewStateMain(
							TKUserUtil.mySelf(),
							RoomPubMsgToIdUtil.getInstance().getToAll(),
							state == 1 ? 3 : state == 4 ? 2 : state
					);
				}
			}
			// Before class, or in room type 4 with layout 13, the listener gets the new
			// disableCamera value to open or close the user's own video.
			if (!RoomSession.isClassBegin || ((RoomInfo.getInstance().getRoomType() == 4 && RoomInfo.getInstance().getRoomlayout() == 13))
			) {
				if (onDisMissListener != null) {
					onDisMissListener.openMyVideo(disableCamera);
				}
			}
		} else if (v.getId() == R.id.disable_audio_iv) {
			// disableAudio is changed only here and is not read back from preferences or the user.
			disableAudio = !disableAudio;
			disable_audio_iv.setImageResource(disableAudio ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
			TKRoomManager.getInstance().disableAudioDevice(disableAudio);
			SharedPreferences.Editor carameratatusji = mContext.getSharedPreferences("RoomNuberAndNick", Context.MODE_PRIVATE).edit();
			carameratatusji.putBoolean("tk_disablevideo", disableCamera);
			carameratatusji.commit();

			// The audio state is pushed for any publishing user, without the class-begin or
			// spectator checks of the camera branch.
			if (TKUserUtil.mySelf().getPublishState() > 0) {
				int state = TKUserUtil.mySelf().getPublishState();
				// New publish state from the audio toggle: disabling turns 3 into 2 and any other
				// state into 4; enabling turns 2 into 3 and any other state into 1.
				DoubleShotUtils.getInstance().pushNewStateMain(
						TKUserUtil.mySelf(),
						RoomPubMsgToIdUtil.getInstance().getToAll(),
						disableAudio ? state == 3 ? 2 : 4 : state == 2 ? 3 : 1
				);
			}
		} else if (v.getId() == R.id.privacy_protocol_ll) {
			// Opens the web page screen with type "2".
			Intent intent = new Intent(mContext, WebViewActivity.class);
			intent.putExtra("type", "2");
			mContext.startActivity(intent);
		} else if (v.getId() == R.id.tk_video_mirror_ll) {
			VideoMirrorPopupWindow.getInstance().setViewAndActivity(mView, (Activity)mContext);
			VideoMirrorPopupWindow.getInstance().showPopupWindow();
			 dissmis();
		} else if(v.getId() == R.id.camera_back) {
			// Flips only when the front camera is active, by clicking the title bar's flip button,
			// then redraws from the activity's flag.
			if(((TKBaseActivity)mContext).isFrontCamera) {
				((BaseClassRoomActivity)mContext).titleBarView.flipCamera.performClick();
				setCameraUI(((TKBaseActivity)mContext).isFrontCamera);
			}
		} else if(v.getId() == R.id.camera_front) {
			if(!((TKBaseActivity)mContext).isFrontCamera) {
				((BaseClassRoomActivity)mContext).titleBarView.flipCamera.performClick();
				setCameraUI(((TKBaseActivity)mContext).isFrontCamera);
			}
		}
	}

	/**
	 * One listener at a time; a later call replaces the earlier one.
	 */
	public void setOnDisMissListener(OnDisMissListener onDisMissListener) {
		this.onDisMissListener = onDisMissListener;
	}

	public OnDisMissListener onDisMissListener;

	/**
	 * onDisMiss fires whenever the window closes; openMyVideo receives the new disableCamera
	 * value.
	 */
	public interface OnDisMissListener {
		void onDisMiss();

		void openMyVideo(boolean isEnable);
	}

	/**
	 * Acts only after the views exist; a later updateUiWithRole sets the row again from the stored
	 * privacy flag.
	 */
	public void hiddenPrivacy() {
		if (privacy_protocol_ll != null && iv_setting_privacy != null) {
			privacy_protocol_ll.setVisibility(View.GONE);
			iv_setting_privacy.setVisibility(View.GONE);
		}
	}

	/**
	 * Needs the camera views from initWindow; the selected side gets the highlighted background.
	 */
	public void setCameraUI(boolean isFrontCamera) {
		if (isFrontCamera) {
			camera_front.setBackgroundResource(R.drawable.shape_camera_select_bg);
			camera_back.setBackgroundResource(R.drawable.shape_camera_unselect_bg);
		} else {
			camera_back.setBackgroundResource(R.drawable.shape_camera_select_bg);
			camera_front.setBackgroundResource(R.drawable.shape_camera_unselect_bg);
		}
	}

	// 是否显示护眼模式
	public void setEyePromotionVisiable(boolean isShow) {
		// Unlike updateUiWithRole, this applies no teacher check.
		isShowEyepro = isShow;
		if (eye_promotion_ll != null) {
			eye_promotion_ll.setVisibility(isShow ? View.VISIBLE : View.GONE);
			iv_eyepromotion.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	// 是否显示相机
	public void setCamaraVisiable(boolean isShow) {
		// Stored for reinflation; only takes effect on the views now if they have been built.
		isShowCamera = isShow;
		if (camera_ll != null) {
			camera_ll.setVisibility(isShow ? View.VISIBLE : View.GONE);
			iv_camera.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}
}
