/*
 * Shows a small draggable badge that stands in for a minimized grouping details window, and
 * restores that window when tapped. Each setPopVisibility overload stores the random or manual
 * details state, then initPop inflates a fresh layout, shows it and replays any saved position. A
 * tap reported through the drag listener's onClick() reopens RandomGroupingDetailsPopupWindow or
 * ManualGroupingDetailsPopupWindow with that stored state and closes the badge. The close icon,
 * visible only when no discussion is running, asks for confirmation, then clears the manual group
 * data and deletes the room's grouping messages. dismiss clears the shared instance, so the stored
 * state lasts only until then.
 */
package com.zalnotra.toolcase;

import com.zalnotra.toolcase.groups.ManualGroupingDetailsPopupWindow;
import com.zalnotra.toolcase.groups.RandomGroupingDetailsPopupWindow;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotra.R;
import com.zalnotra.entity.ManualGroupingStudentBean;
import com.zalnotra.entity.ManualGroupingStudentDetailsBean;
import com.zalnotra.entity.RandomGroupingDetailsBean;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.utils.ManualGroupDataHoldingUtil;
import com.velmeren.room.TKRoomManager;

import java.util.List;

/**
 * 分组最小化面板
 */
public class MinimizeGroupingPopupWindow implements View.OnClickListener, MovePopupwindowTouchListener.onMoveListener
		, MovePopupwindowTouchListener.onClickListener {
	public Activity mActivity;
	/**
	 * Shared instance. dismiss resets it to null, so each later getInstance call builds a new
	 * object.
	 */
	public static volatile MinimizeGroupingPopupWindow instance = null;

	public View contentView;  // 控制面板

	public View mRootView;  // 父布局

	public PopupWindow popupWindow;
	public MovePopupwindowTouchListener movePopupwindowTouchListener;

	public ImageView iv_min_group_close, iv_min_group; // 关闭
	public TextView tv_min_group, tv_min_group_discussion;

	public ConstraintLayout cl_min_group_parent;

	public Animation animation;
	public View mToolBarView;
	/**
	 * mFormRandomgroup decides which details window onClick() restores. mDiscussioning and
	 * mSynchronizeState are passed back to that window.
	 */
	public boolean mDiscussioning, mFormRandomgroup, mSynchronizeState;
	public List<RandomGroupingDetailsBean> mDetailsBeans;
	public String mGroups, mSendData = "";
	public List<ManualGroupingStudentBean> mManualGroupingStudentBeans;
	public List<ManualGroupingStudentDetailsBean> mManualGroupingStudentDetailsBeans;
	public List<RandomGroupingDetailsBean> mRandomGroupingDetailsBeans;

	public MinimizeGroupingPopupWindow() {
		if (instance != null) {
			throw new RuntimeException("instance is exist!");
		}
	}

	public static MinimizeGroupingPopupWindow getInstance() {
		if (instance == null) {
			synchronized (MinimizeGroupingPopupWindow.class) {
				if (instance == null) {
					instance = new MinimizeGroupingPopupWindow();
				}
			}
		}
		return instance;
	}

	/**
	 * Only the close icon is a plain click target. Taps on the rest of the badge arrive through
	 * the drag listener's onClick().
	 */
	private void initOnClick() {
		iv_min_group_close.setOnClickListener(this);
	}

	/**
	 * While a discussion runs, the discussion label replaces the close icon, so the group cannot
	 * be quit from the badge.
	 */
	private void initData() {
		if (mDiscussioning) {
			iv_min_group_close.setVisibility(View.GONE);
			tv_min_group_discussion.setVisibility(View.VISIBLE);
		} else {
			iv_min_group_close.setVisibility(View.VISIBLE);
			tv_min_group_discussion.setVisibility(View.GONE);
		}
		initOnClick();
	}

	private void initPopupWindow() {

		contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_minimize_grouping_pop, null);

		iv_min_group_close = contentView.findViewById(R.id.iv_min_group_close);
		iv_min_group = contentView.findViewById(R.id.iv_min_group);
		tv_min_group = contentView.findViewById(R.id.tv_min_group);
		cl_min_group_parent = contentView.findViewById(R.id.cl_min_group_parent);
		tv_min_group_discussion = contentView.findViewById(R.id.tv_min_group_discussion);

		// Runs before measure so the GONE view takes no space. The measured popup size then fits
		// whichever of the two views is visible.
		initData();

		contentView.measure(0, 0);
		if (popupWindow == null) {
			// The popup is sized only when first created. A reused PopupWindow keeps its old size
			// with the new content.
			popupWindow = new PopupWindow(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
		}
		popupWindow.setContentView(contentView);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setTouchable(true);
		popupWindow.setAnimationStyle(R.style.tk_group_in);

		// Created once per instance. It sends drags to onMove and taps to onClick().
		if (movePopupwindowTouchListener == null) {
			movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
			movePopupwindowTouchListener.setOnMoveListener(this);
			movePopupwindowTouchListener.setOnClickListener(this);
		}
		contentView.setOnTouchListener(movePopupwindowTouchListener);
	}

	public double moveX;
	public double movieY;
	public boolean isHaiping;

	/**
	 * Remembers the last absolute move so initPop can replay it.
	 */
	private void movePopupWindow(View anchor, double popX, double popY, boolean haiPing) {
		this.mRootView = anchor;
		moveX = popX;
		movieY = popY;
		this.isHaiping = haiPing;
		PopupWindowTools.movePopupWindow(popupWindow, anchor, popX, popY, haiPing);
	}

	/**
	 * Centers the popup horizontally on the anchor. The y argument is the anchor's height minus
	 * the popup's height; for example, 1080 and 120 give 960.
	 */
	private void showPopupWindow(View anchor) {

		if (contentView == null) {
			initPopupWindow();
		}

		if (popupWindow.isShowing()) {
			return; // 正在显示中
		}

		movePopupwindowTouchListener.setView(anchor);
		int[] windowPos = new int[2];
		// 获取view 在区域位置的坐标
		anchor.getLocationOnScreen(windowPos);
		final int windowX = windowPos[0];
		final int windowY = windowPos[1];
		// 计算宽高差
		final int dx = anchor.getMeasuredWidth() - popupWindow.getWidth();
		final int dy = anchor.getMeasuredHeight() - popupWindow.getHeight();

		if (mActivity != null && !mActivity.isFinishing()) {
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, windowX + dx / 2, dy);
		}
	}

	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	/**
	 * Drops the popup and the shared instance. contentView is kept, but the next getInstance call
	 * yields a new object anyway.
	 */
	public void dismiss() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			popupWindow = null;
		}
		resetInstance();
	}

	public boolean formRandomgroup() {
		return mFormRandomgroup;
	}

	public void resetInstance() {
		instance = null;
	}

	public boolean mChecked = false;
	public int mPosition = 0, mType = 0;

	/**
	 * The close icon opens a confirmation dialog. Type 1 makes its ok button quit the group.
	 */
	@Override
	public void onClick(View v) {   // 退出分组
		if (v.getId() == R.id.iv_min_group_close) {
			showExceptionRemind(R.string.quit_group, mActivity.getString(R.string.quit_group_tip),
					mActivity.getString(R.string.no), mActivity.getString(R.string.exit), 1, null);
		}
	}

	@Override
	public void onMove(int offsetX, int offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public int newY, oldY, offsetY;
	public int newX, oldX, offsetX;

	/**
	 * Restores the minimized window. Random grouping gets the group count, details beans and sent
	 * data; manual grouping gets type, checked and position. Both get the discussion flag and then
	 * changeAVButton with the saved sync state, after which the badge dismisses itself.
	 */
	@Override
	public void onClick() {
		if(mFormRandomgroup){
			RandomGroupingDetailsPopupWindow.getInstance().setPopVisibility(mActivity, mToolBarView, true,mGroups,mDetailsBeans,mDiscussioning,mSendData);
			RandomGroupingDetailsPopupWindow.getInstance().changeAVButton(mSynchronizeState);
		}else {
			ManualGroupingDetailsPopupWindow.getInstance().setPopVisibility(mActivity, mToolBarView, true, mDiscussioning, mType, mChecked, mPosition);
			ManualGroupingDetailsPopupWindow.getInstance().changeAVButton(mSynchronizeState);
		}
		dismiss();
	}

	/**
	 * Only type 1 acts on ok. For any other type ok does nothing, and cancel just closes the
	 * dialog.
	 */
	private void showExceptionRemind(int title, String msg, String cancel, String sure, final int type, Drawable drawableIcon) {
		Tools.showDialog(mActivity, title, msg, cancel, sure, drawableIcon, new Tools.OnDialogClickListener() {
			@Override
			public void dialog_cancle(Dialog dialog) {
				dialog.dismiss();
			}

			@Override
			public void dialog_ok(Dialog dialog) {
				if (1 == type) {
					dialog.dismiss();
					// Quitting hides the title bar's discussing marker and closes the badge. It
					// then clears the locally held manual group data and deletes the
					// DivideIntoGroup message for __all and the AddIntoGroup message for
					// __allSuperUsers.
					ClassRoomTitleBarView.ll_group_discussing.setVisibility(View.GONE);
					MinimizeGroupingPopupWindow.this.dismiss();
					ManualGroupDataHoldingUtil.clearManualGroup();
					TKRoomManager.getInstance().delMsg("DivideIntoGroup", "DivideIntoGroup", "__all", null);
					TKRoomManager.getInstance().delMsg("AddIntoGroup", "AddIntoGroup", "__allSuperUsers", null);
				}
			}
		});
	}

	/**
	 * 显示
	 *
	 * @param isPopup
	 */
	public void setPopVisibility(Activity mActivity, View mToolBarView, boolean isPopup, List<RandomGroupingDetailsBean> detailsBeans, String group,
	                             boolean isDisCussioning, boolean formRandomgroup, String sendData, boolean synchronizeState) {
		// Random-grouping overload: saves the details beans, group count and sent data for
		// onClick().
		mRootView = mToolBarView.getRootView();
		this.mToolBarView = mToolBarView;
		this.mActivity = mActivity;
		mDetailsBeans = detailsBeans;
		mDiscussioning = isDisCussioning;
		mFormRandomgroup = formRandomgroup;
		mSynchronizeState = synchronizeState;
		mGroups = group;
		mSendData = sendData;

		initPop(isPopup);
	}

	public void setPopVisibility(Activity mActivity, View mToolBarView, boolean isPopup,boolean isDisCussioning, boolean formRandomgroup, int type, boolean checked,
	                             int position,boolean synchronizeState) {
		// Manual-grouping overload: saves type, checked and position for onClick(). The
		// random-only fields keep whatever values this instance already had.
		mRootView = mToolBarView.getRootView();
		this.mToolBarView = mToolBarView;
		this.mActivity = mActivity;
		mDiscussioning = isDisCussioning;
		mFormRandomgroup = formRandomgroup;
		mSynchronizeState=synchronizeState;
		mType = type;
		mChecked = checked;
		mPosition = position;

		initPop(isPopup);
	}

	/**
	 * Inflates afresh on every show, so the discussion state just stored decides which views are
	 * visible. It then shows the popup and replays the saved move and drag offset.
	 */
	private void initPop(boolean isPopup) {
		if (!isPopup) {
			dismiss();
			// dismiss() 已释放 popupWindow
			return;
		} else {
			initPopupWindow();
			showPopupWindow(mRootView);

			if (moveX != 0 || movieY != 0) {
				movePopupWindow(mRootView, moveX, movieY, isHaiping);
			}

			if (offsetX != 0 || offsetY != 0) {
				PopupWindowTools.movePopupWindow(popupWindow, offsetX, offsetY);
			}
			popupWindow.setTouchable(true);
		}
		// Pushes the touchable flag and any moved position to the shown popup. The hide branch
		// returns before reaching this.
		popupWindow.update();
	}
}
