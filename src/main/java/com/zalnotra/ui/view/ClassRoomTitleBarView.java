/*
 * Builds the classroom title bar: a RelativeLayout that, once inflated from XML, inflates its own
 * tk_class_room_title_bar layout into itself, looks up its child views and sizes the buttons for
 * pad or phone. Callers then wire one shared click listener and one shared checked-change listener
 * across the buttons, and drive the bar through setters for upload, screen-share, record and time
 * state. Three clocks write to the same hour, minute and second text views or to a parallel online
 * set: elapsed class time from RoomOperation.localTime, online time capped at a maximum, and a
 * CountDownTimer counting down to the room's start time. Several views are static, so code without
 * a reference to the bar can reach them.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.skin.SkinUtil;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.TKUserUtil;

import java.text.DecimalFormat;

/**
 * Every view field stays null until onFinishInflate has run initView, so each setter and
 * initOnClick needs the bar to be inflated first.
 */
public class ClassRoomTitleBarView extends RelativeLayout {

	/**
	 * Kept from the constructor and used to inflate the child layout and for every pad-or-phone
	 * check.
	 */
	private Context mContext;
	public TextView txt_class_begin, txt_hand_up,
			    txt_disband, txt_mao_02,  txt_hour, txt_min, txt_ss, txt_hour_online,
            txt_min_online, txt_ss_online, txt_mao_01_online, txt_mao_02_online;
    public TextView txt_go_big_class;
    /**
     * The static views are reassigned by each instance's initView, so if more than one title bar
     * is inflated, static access reaches the last one inflated.
     */
    public static TextView tv_group_discussing;
    public TextView txt_list;
    public ImageView iv_hand_up, ivShareScreen;
    public TextView tv_statue,tk_line_name;
    public View view_statue;

    public TextView txt_mao_01;
    public ImageView iv_online_number, img_back,ivRefreshRoom;
    public TextView tv_online_number;
    public LinearLayout ll_online_number;
    public LinearLayout ll_top, ll_time_text, ll_online_time;
    public static LinearLayout ll_group_discussing;

    public static CheckBox cb_speed_mode;
    public CheckBox cb_member_list;
	public CheckBox cb_setting,eye_protection; // 更多, 护眼模式
    public ImageView flipCamera; // 摄像头切换
	public CheckBox cb_file_person_media_list; // 自己的文件, 视频列表
    public static CheckBox cb_tool_case; // 工具箱
    public CheckBox cb_layout; // 布局
    public static CheckBox cb_control; // 控制
	public CheckBox share;
    public ImageView playBackList, ivReportProblem;
    public RelativeLayout rl_hand_up, rl_member_list;
	public LinearLayout llyt_back; // 返回
	public LinearLayout ll_action_bar_container;
    public LinearLayout ll_action_bar_item_notice;
    public ImageView iv_actionbar_notice;
    public TextView tv_actionbar_notice;
    public View view_actionbar_item_notice_line;
    public View member_red_tip;

    public RelativeLayout title_bar_parent;
	public CheckBox cb_choose_photo;
	/**
	 * Sizes in dp, read only once, when setViewSize runs during onFinishInflate; changing them
	 * afterwards does not resize buttons that were already sized.
	 */
	public int padWidth = 34;
	public int phoneWidth = 27;
	public ImageView ivFocusMode;
	public ImageView ivChangeNetLine;
	public LinearLayout llyt_net_line;
	public LinearLayout llyt_time;
	public LinearLayout llyt_time_content;
	public ImageView iv_arrow_net;
	public LinearLayout re_top_right;
	public ImageView iv_time_arrow;
	public ImageView img_status;

	public LinearLayout llRewardTitle;
	public ImageView iconGif;
	public TextView tvGiftNum;
	public MarqueeTextView tvRewardTitle;
	public ImageView ivRewarTitle;
	private CountDownTimer countdownToClass;
	public View vLineGifReward;
	public String rewardId;

	/**
	 * Picks one of four backgrounds for the control box from two inputs, isSelf and whether the
	 * skin's deep color mode equals 1. Only the isSelf case gets the selector drawables; the other
	 * case also disables the box. The grouping flag passed to the tools popup is the inverse of
	 * isSelf. This relies on the static cb_control, so it needs a title bar to have been inflated.
	 */
	public static void setToolsBg(boolean isSelf) {
		if (isSelf) {
			if (SkinUtil.getInstance().isDeepColorMode() == 1) {
				cb_control.setBackgroundResource(R.drawable.tk_selector_control_black);
			} else {
				cb_control.setBackgroundResource(R.drawable.tk_selector_control);
			}
		} else {
			if (SkinUtil.getInstance().isDeepColorMode() == 1) {
				cb_control.setBackgroundResource(R.drawable.tk_control_unselect_deep);
			} else {
				cb_control.setBackgroundResource(R.drawable.tk_control_unselect_undeep);
			}
		}
		cb_control.setEnabled(isSelf);
		ToolsPopupWindow.getInstance().updateForGrouping(!isSelf);
	}

	/**
	 * Both shorter constructors pass through to the three-argument one, with null attributes and
	 * style 0, so mContext is always set.
	 */
	public ClassRoomTitleBarView(Context context) {
        this(context, null);
    }

    public ClassRoomTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassRoomTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only passes the measure specs to RelativeLayout, so the bar measures like any
        // RelativeLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 初始化界面
	private void initView() {

		txt_hand_up = (TextView) findViewById(R.id.txt_hand_up);
		rl_hand_up = (RelativeLayout) findViewById(R.id.rl_hand_up);
		iv_hand_up = (ImageView) findViewById(R.id.iv_hand_up);
		txt_class_begin = (TextView) findViewById(R.id.txt_class_begin);
		txt_go_big_class = (TextView) findViewById(R.id.txt_go_big_class);
		txt_list = (TextView) findViewById(R.id.txt_list);
		txt_disband = (TextView) findViewById(R.id.txt_disband);
		cb_setting = (CheckBox) findViewById(R.id.cb_setting);
		flipCamera = (ImageView) findViewById(R.id.flip_camera);
		eye_protection = (CheckBox) findViewById(R.id.eye_protection);
		cb_file_person_media_list = (CheckBox) findViewById(R.id.cb_file_person_media_list);
		cb_tool_case = (CheckBox) findViewById(R.id.cb_tool_case);
		cb_layout = (CheckBox) findViewById(R.id.cb_layout);
		cb_control = (CheckBox) findViewById(R.id.cb_control);
		cb_choose_photo = (CheckBox) findViewById(R.id.cb_choose_photo);
		share = (CheckBox) findViewById(R.id.share);
		playBackList = (ImageView) findViewById(R.id.playback_list);
		rl_member_list = (RelativeLayout) findViewById(R.id.rl_member_list);
		cb_member_list = (CheckBox) findViewById(R.id.cb_member_list);
		cb_speed_mode = (CheckBox) findViewById(R.id.cb_speed_mode);
		ll_action_bar_container = (LinearLayout) findViewById(R.id.ll_action_bar_container);
        ll_action_bar_item_notice = (LinearLayout) findViewById(R.id.ll_action_bar_item_notice);
        view_actionbar_item_notice_line = findViewById(R.id.view_actionbar_item_notice_line);
		ivShareScreen = (ImageView) findViewById(R.id.tk_iv_share_screen);
        ivReportProblem = (ImageView) findViewById(R.id.iv_report_problem);
        iv_actionbar_notice = (ImageView) findViewById(R.id.iv_actionbar_notice);
		tv_actionbar_notice = (TextView) findViewById(R.id.tv_actionbar_notice);
		re_top_right = (LinearLayout) findViewById(R.id.re_top_right);
		txt_mao_01 = (TextView) findViewById(R.id.txt_mao_01);
		txt_mao_02 = (TextView) findViewById(R.id.txt_mao_02);
		txt_mao_02_online = (TextView) findViewById(R.id.txt_mao_02_online);
		txt_mao_01_online = (TextView) findViewById(R.id.txt_mao_01_online);
		txt_hour = (TextView) findViewById(R.id.txt_hour);
		txt_min = (TextView) findViewById(R.id.txt_min);
		txt_ss = (TextView) findViewById(R.id.txt_ss);
		tv_statue = (TextView) findViewById(R.id.tv_statue);
		view_statue = findViewById(R.id.view_statue);
		ll_online_number = (LinearLayout) findViewById(R.id.ll_online_number);
		tv_online_number = (TextView) findViewById(R.id.tv_online_number);
		iv_online_number = (ImageView) findViewById(R.id.iv_online_number);
		llyt_time = (LinearLayout) findViewById(R.id.llyt_time);

		llyt_time_content = (LinearLayout) findViewById(R.id.llyt_time_content);
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		img_back = (ImageView) findViewById(R.id.img_back);
		llyt_back = (LinearLayout) findViewById(R.id.llyt_back);
		ll_group_discussing = (LinearLayout) findViewById(R.id.ll_group_discussing);
		tv_group_discussing = (TextView) findViewById(R.id.tv_group_discussing);
		member_red_tip = findViewById(R.id.member_red_tip);

		title_bar_parent = (RelativeLayout) findViewById(R.id.title_bar_parent);

		ivRefreshRoom = (ImageView) findViewById(R.id.tk_img_refresh_room);
		ivFocusMode = (ImageView) findViewById(R.id.tk_img_focus);
		ivChangeNetLine = (ImageView) findViewById(R.id.tk_img_change_net_line);
		llyt_net_line = (LinearLayout) findViewById(R.id.llyt_net_line);
		tk_line_name = (TextView) findViewById(R.id.tk_line_name);
		// The net-line name and its arrow appear only on a pad. On a phone only the net-line icon
		// stays, and setViewSize shrinks it.
		tk_line_name.setVisibility(Tools.isPad(mContext) ? View.VISIBLE : View.GONE);
		iv_arrow_net = (ImageView) findViewById(R.id.iv_arrow_net);
		iv_arrow_net.setVisibility(Tools.isPad(mContext) ? View.VISIBLE : View.GONE);

		//礼物相关UI
		llRewardTitle = findViewById(R.id.ll_reward_title);
		iconGif = findViewById(R.id.icon_gif);
		vLineGifReward = findViewById(R.id.vLineGifReward);
		tvGiftNum = findViewById(R.id.txt_gift_num);
		ivRewarTitle = findViewById(R.id.iv_reward_title);
		tvRewardTitle = findViewById(R.id.tv_reward_title);

		ll_time_text = findViewById(R.id.ll_time_text);
		ll_online_time = findViewById(R.id.ll_online_time);
		txt_hour_online = findViewById(R.id.txt_hour_online);
		txt_min_online = findViewById(R.id.txt_min_online);
		txt_ss_online = findViewById(R.id.txt_ss_online);
		iv_time_arrow = findViewById(R.id.iv_time_arrow);
		img_status = findViewById(R.id.img_status);

		// Sizing has to come after the lookups, because it reads and rewrites the layout params of
		// the views just found.
		setViewSize();
	}

    /**
     * Each button gets a square size: padWidth (34) on a pad, phoneWidth (27) on a phone. The
     * refresh, net line and status icons are 20 on a pad and 16 on a phone. The casts to
     * LinearLayout.LayoutParams or RelativeLayout.LayoutParams must match each view's parent in
     * the layout, or a ClassCastException is thrown. The numbers are in dp and are converted to
     * pixels for the screen density.
     */
    private void setViewSize() {
		// These locals hide the dp fields and hold pixel values. The fields themselves are left
		// unchanged.
		int padWidth = dp(this.padWidth);
		int phoneWidth = dp(this.phoneWidth);
		LinearLayout.LayoutParams imgBackLlp = (LinearLayout.LayoutParams) img_back.getLayoutParams();
		imgBackLlp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		imgBackLlp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		img_back.setLayoutParams(imgBackLlp);

		LinearLayout.LayoutParams tkIvShareScreenLlp = (LinearLayout.LayoutParams) ivShareScreen.getLayoutParams();
		tkIvShareScreenLlp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		tkIvShareScreenLlp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		ivShareScreen.setLayoutParams(tkIvShareScreenLlp);

		LinearLayout.LayoutParams ivReportProblemLlp = (LinearLayout.LayoutParams) ivReportProblem.getLayoutParams();
		ivReportProblemLlp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		ivReportProblemLlp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		ivReportProblem.setLayoutParams(ivReportProblemLlp);

		LinearLayout.LayoutParams cb_speed_modeLp = (LinearLayout.LayoutParams) cb_speed_mode.getLayoutParams();
		cb_speed_modeLp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_speed_modeLp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_speed_mode.setLayoutParams(cb_speed_modeLp);

		RelativeLayout.LayoutParams cb_member_listLp = (RelativeLayout.LayoutParams) cb_member_list.getLayoutParams();
		cb_member_listLp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_member_listLp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_member_list.setLayoutParams(cb_member_listLp);

		LinearLayout.LayoutParams playBackListLp = (LinearLayout.LayoutParams) playBackList.getLayoutParams();
		playBackListLp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		playBackListLp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		playBackList.setLayoutParams(playBackListLp);

		LinearLayout.LayoutParams shareLp = (LinearLayout.LayoutParams) share.getLayoutParams();
		shareLp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		shareLp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		share.setLayoutParams(shareLp);

		LinearLayout.LayoutParams cb_file_person_media_listLp = (LinearLayout.LayoutParams) cb_file_person_media_list.getLayoutParams();
		cb_file_person_media_listLp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_file_person_media_listLp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_file_person_media_list.setLayoutParams(cb_file_person_media_listLp);

		LinearLayout.LayoutParams cb_tool_caseLp = (LinearLayout.LayoutParams) cb_tool_case.getLayoutParams();
		cb_tool_caseLp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_tool_caseLp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_tool_case.setLayoutParams(cb_tool_caseLp);

		LinearLayout.LayoutParams cb_layoutLp = (LinearLayout.LayoutParams) cb_layout.getLayoutParams();
		cb_layoutLp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_layoutLp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_layout.setLayoutParams(cb_layoutLp);

		LinearLayout.LayoutParams cb_controlLp = (LinearLayout.LayoutParams) cb_control.getLayoutParams();
		cb_controlLp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_controlLp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_control.setLayoutParams(cb_controlLp);

		LinearLayout.LayoutParams cb_choose_photoLp = (LinearLayout.LayoutParams) cb_choose_photo.getLayoutParams();
		cb_choose_photoLp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_choose_photoLp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_choose_photo.setLayoutParams(cb_choose_photoLp);

		LinearLayout.LayoutParams eye_protectionLp = (LinearLayout.LayoutParams) eye_protection.getLayoutParams();
		eye_protectionLp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		eye_protectionLp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		eye_protection.setLayoutParams(eye_protectionLp);

		LinearLayout.LayoutParams flip_cameraLp = (LinearLayout.LayoutParams) flipCamera.getLayoutParams();
		flip_cameraLp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		flip_cameraLp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		flipCamera.setLayoutParams(flip_cameraLp);

		LinearLayout.LayoutParams cb_settingLp = (LinearLayout.LayoutParams) cb_setting.getLayoutParams();
		cb_settingLp.width = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_settingLp.height = Tools.isPad(mContext) ? padWidth : phoneWidth;
		cb_setting.setLayoutParams(cb_settingLp);

		LinearLayout.LayoutParams tk_img_refresh_roomLp = (LinearLayout.LayoutParams) ivRefreshRoom.getLayoutParams();
		// Small icons use fixed sizes instead of the fields: 20 dp on a pad, 16 dp on a phone.
		tk_img_refresh_roomLp.width = Tools.isPad(mContext) ? dp(20) : dp(16);
		tk_img_refresh_roomLp.height = Tools.isPad(mContext) ? dp(20) : dp(16);
		ivRefreshRoom.setLayoutParams(tk_img_refresh_roomLp);

		LinearLayout.LayoutParams tk_img_change_net_lineLp = (LinearLayout.LayoutParams) ivChangeNetLine.getLayoutParams();
		tk_img_change_net_lineLp.width = Tools.isPad(mContext) ? dp(20) : dp(16);
		tk_img_change_net_lineLp.height = Tools.isPad(mContext) ? dp(20) : dp(16);
		ivChangeNetLine.setLayoutParams(tk_img_change_net_lineLp);

		LinearLayout.LayoutParams img_statusLp = (LinearLayout.LayoutParams) img_status.getLayoutParams();
		img_statusLp.width = Tools.isPad(mContext) ? dp(20) : dp(16);
		img_statusLp.height = Tools.isPad(mContext) ? dp(20) : dp(16);
		img_status.setLayoutParams(img_statusLp);

	}

	/**
	 * Converts dp to whole pixels and rounds to the nearest one. For example, 27 dp at density
	 * 2.75 gives 74.25, which rounds to 74 px.
	 */
	private int dp(int value) {
		return Math.round(value * getResources().getDisplayMetrics().density);
	}

	private void initData(){

	}

	/**
	 * When isInit is true the clock is reset to 00:00:00. Otherwise RoomOperation.localTime is
	 * read as seconds and split into parts. For example, 3725 s gives 62 minutes and 1 hour; the
	 * seconds are 3725 - 3720 = 5, the minutes are 62 - 60 = 2, and the display is 01:02:05. Hours
	 * do not wrap, so 100 hours shows as 100.
	 */
	public void updateTime(boolean isInit){
		if(isInit){
			txt_hour.setText("00");
			txt_min.setText("00");
			txt_ss.setText("00");
		}else {
			long local = RoomOperation.localTime;
			long minutes = local / 60;
			long hour = minutes / 60;

			String ssStr = decimalFormat.format(local - minutes * 60);
			String minuteStr = decimalFormat.format(minutes - hour * 60);
			String hourStr = decimalFormat.format(hour);

			txt_hour.setText(hourStr);
			txt_min.setText(minuteStr);
			txt_ss.setText(ssStr);
		}
	}

	public void updateOnlineTime(boolean isInit, long maxOnlineTime){
		if(isInit){
			txt_hour_online.setText("00");
			txt_min_online.setText("00");
			txt_ss_online.setText("00");
		}else {
			// Shows the smaller of maxOnlineTime and the elapsed class time, so the online clock
			// stops at its maximum while the class clock keeps running. After that it is split the
			// same way as in updateTime.
			long local = maxOnlineTime <= RoomOperation.localTime ? maxOnlineTime : RoomOperation.localTime;
			long minutes = local / 60;
			long hour = minutes / 60;

			String ssStr = decimalFormat.format(local - minutes * 60);
			String minuteStr = decimalFormat.format(minutes - hour * 60);
			String hourStr = decimalFormat.format(hour);

			txt_hour_online.setText(hourStr);
			txt_min_online.setText(minuteStr);
			txt_ss_online.setText(ssStr);
		}
	}

	/**
	 * The pattern pads each part to at least two digits, so 5 becomes 05. Instance initializers
	 * run before the constructor body finishes, so this field is set before any method can use it,
	 * even though it is declared after them.
	 */
	private final DecimalFormat decimalFormat = new DecimalFormat("00");

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// A layout declared in XML finishes inflating as an empty shell, and its real children are
		// added here, with attachToRoot true. This order is why initView can call findViewById on
		// this.
		LayoutInflater.from(mContext).inflate(R.layout.tk_class_room_title_bar, this, true);
		initView();
		initData();
	}

	/**
	 * 获取TitleBar 布局参数
	 */
	public RelativeLayout.LayoutParams getTitleBarLayoutParams() {
		// Inside a RelativeLayout subclass, LayoutParams means RelativeLayout.LayoutParams. The
		// cast therefore throws a ClassCastException if the bar's parent gives it any other params
		// type.
		LayoutParams params = (LayoutParams) this.getLayoutParams();
		return params;
	}

	/**
	 * 隐藏或恢复工具箱
	 */
	public void hideToolView(boolean hide) {
		// The tag records that this method hid the tool box. A box that was already gone gets no
		// tag. Only a tagged box is shown again, so a box hidden for some other reason stays
		// hidden when hide is false. The tag is cleared on restore, so a second restore does
		// nothing.
		if (hide) {
			if (cb_tool_case.getVisibility() == View.VISIBLE) {
				cb_tool_case.setTag(true);
				cb_tool_case.setVisibility(View.GONE);
			}
		} else {
			if (cb_tool_case.getTag() != null) {
				cb_tool_case.setTag(null);
				cb_tool_case.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The same two listener objects are shared across the bar, so the handlers have to tell the
	 * source apart by view. Check boxes report through the checked-change listener; the other
	 * views, including the hand-up container and the time areas, report clicks.
	 */
	public void initOnClick(View.OnClickListener onClick, CompoundButton.OnCheckedChangeListener onCheckedChange) {
		txt_class_begin.setOnClickListener(onClick);
		llyt_back.setOnClickListener(onClick);
		flipCamera.setOnClickListener(onClick);
		llyt_time.setOnClickListener(onClick);

		cb_choose_photo.setOnCheckedChangeListener(onCheckedChange);
		cb_control.setOnCheckedChangeListener(onCheckedChange);
		cb_setting.setOnCheckedChangeListener(onCheckedChange);
		cb_file_person_media_list.setOnCheckedChangeListener(onCheckedChange);
		cb_tool_case.setOnCheckedChangeListener(onCheckedChange);
		cb_layout.setOnCheckedChangeListener(onCheckedChange);
		cb_member_list.setOnCheckedChangeListener(onCheckedChange);
		cb_speed_mode.setOnCheckedChangeListener(onCheckedChange);

		txt_go_big_class.setOnClickListener(onClick);
		txt_list.setOnClickListener(onClick);
		txt_disband.setOnClickListener(onClick);
		ivShareScreen.setOnClickListener(onClick);
        ivReportProblem.setOnClickListener(onClick);
		rl_hand_up.setOnClickListener(onClick);

		eye_protection.setOnCheckedChangeListener(onCheckedChange);
		share.setOnCheckedChangeListener(onCheckedChange);
		playBackList.setOnClickListener(onClick);
		ll_action_bar_item_notice.setOnClickListener(onClick);
		llyt_net_line.setOnClickListener(onClick);
		ivRefreshRoom.setOnClickListener(onClick);
		ll_time_text.setOnClickListener(onClick);
		ll_online_time.setOnClickListener(onClick);

		iv_time_arrow.setOnClickListener(onClick);
	}

	/**
	 * 显示图片上传的按钮
	 */
	public void onImageUpload(boolean isImage) {

        // Only students can see the photo button. For a student, isImage decides first, and the
        // checks after it can only hide the button, never show it again.
        if (!TKUserUtil.mySelf_isStudent()) {
            cb_choose_photo.setVisibility(View.GONE);
            return;
        }

        cb_choose_photo.setVisibility(isImage ? View.VISIBLE : View.GONE);


        // A per-user canupload property, if present, has priority. When it is absent, the
        // room-level course setting from RoomControler decides instead.
        if (TKUserUtil.mySelf().getProperties().containsKey("canupload")) {
            if (!Tools.isTure(TKUserUtil.mySelf().getProperties().get("canupload"))) {
                cb_choose_photo.setVisibility(View.GONE);
            }
        } else {
            if (!RoomControler.isShowUploadImageCourse()) {
                cb_choose_photo.setVisibility(View.GONE);
            }
        }
    }
	
	/**
	 * 桌面共享 TabBar 更新
	 */
	public void onShareScreenTabbarUi(boolean isDesktopShare) {
		// Teachers and patrols lose the file and media list while the desktop is shared. Everyone
		// else goes through onImageUpload with the inverted flag, so a student's photo button is
		// hidden during a share. In both cases the tools popup is then updated.
		if (TKUserUtil.mySelf_isTeacher() ||  TKUserUtil.mySelf_isPatrol()) {
		    cb_file_person_media_list.setVisibility(isDesktopShare ? View.GONE : View.VISIBLE);
		} else {
		    onImageUpload(!isDesktopShare);
        }

		ToolsPopupWindow.getInstance().screenShare();
	}

	public void onStartNoInClassTime(long currentTime) {
		// The start time and currentTime are in seconds; the timer below multiplies the difference
		// by 1000. With a zero or negative gap, CountDownTimer calls onFinish at once and never
		// ticks, so the digits keep their earlier text.
		long time = RoomInfo.getInstance().starttime - currentTime;
		// A countdown that is already running is stopped before a new one starts. Without this,
		// two timers would write to the same text views.
		if(countdownToClass != null){
			countdownToClass.cancel();
			countdownToClass.onFinish();
			countdownToClass = null;
		}
		txt_hour.setVisibility(View.VISIBLE);
		txt_min.setVisibility(View.VISIBLE);
		txt_mao_01.setVisibility(View.VISIBLE);
		txt_mao_02.setVisibility(View.VISIBLE);
		txt_ss.setVisibility(View.VISIBLE);
		// The timer ticks once a second and writes into the same hour, minute and second views
		// that updateTime uses.
		countdownToClass = new CountDownTimer(time * 1000,1 * 1000){

			@Override
			public void onTick(long millisUntilFinished) {
				long seconds = millisUntilFinished / 1000;
				long minutes = seconds / 60;
				long hour = minutes / 60;
				long day = hour / 24;

				String hourStr;
				String minuteStr;
				String ssStr;
				long min = 60;
				// When the countdown is a day or longer, the hours wrap at 24 and the whole days
				// appear in the status text instead. For example, 90061 s gives 1501 minutes, 25
				// hours and 1 day, so the display is 01:01:01 plus a one-day note.
				if (day > 0){
					ssStr = decimalFormat.format(seconds - minutes * min);
					minuteStr = decimalFormat.format(minutes - hour * min);
					hourStr = decimalFormat.format(hour - day * 24);
				}else {
					ssStr = decimalFormat.format(seconds - minutes * min);
					minuteStr = decimalFormat.format(minutes - hour * min);
					hourStr = decimalFormat.format(hour);
				}


				txt_hour.setText(hourStr);
				txt_min.setText(minuteStr);
				txt_ss.setText(ssStr);

				// On a pad, the status reads the countdown label, followed by a day note only when
				// day > 0. On a phone, the status is cleared.
				tv_statue.setText(Tools.isPad(mContext) ? mContext.getString(R.string.tk_countdown_to_class) + (day > 0 ? mContext.getString(R.string.tk_countdown_to_class_in_day,String.valueOf(day)) : "") : "");
			}

			@Override
			public void onFinish() {
			}
		}.start();

	}

    /**
     * Stops the class countdown and drops it. It does nothing when no countdown is running.
     */
    public void onStopTime() {
        if(countdownToClass != null){
            countdownToClass.cancel();
            countdownToClass.onFinish();
            countdownToClass = null;
        }
    }

    /**
     * Returns the class clock exactly as displayed, joined as HH:MM:SS, whether it last showed
     * elapsed time or the countdown. Right after a reset it is 00:00:00.
     */
    public String getTimeString(){
		return txt_hour.getText().toString()
				+ ":"
				+ txt_min.getText().toString()
				+ ":"
				+ txt_ss.getText().toString();
	}

	public void showTimeType(int type){
		// The choice is only applied before the class has begun. Type 0 shows the class clock and
		// any other value shows the online clock.
		if(!RoomOperation.getInstance().isAlreadyBegin){
			ll_time_text.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
			ll_online_time.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
		}
	}

	public void isShowTimeArrow() {
		// The null check lets this be called before inflation. The arrow appears only for a
		// teacher once the class has begun.
		if(null != iv_time_arrow){
			if(TKUserUtil.mySelf_isTeacher() && RoomSession.isClassBegin) {
				iv_time_arrow.setVisibility(View.VISIBLE);
			} else {
				iv_time_arrow.setVisibility(View.GONE);
			}
		}

	}

	public void setRecordStatus(boolean start) {

		/**控制title上的img_status的显示*/
		if (img_status != null) {
			// Visibility follows the start flag. The icon is enabled only while the class has
			// begun, so it can show in a disabled state before class.
			img_status.setVisibility(start ? VISIBLE: GONE);
		}
		if( img_status != null){
			img_status.setEnabled(RoomSession.isClassBegin);
		}

	}
}
