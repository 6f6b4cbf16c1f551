/*
 * Shows a draggable grouping panel over the classroom. In it the teacher picks random or manual
 * grouping and, for random grouping, a group count, then starts grouping. One shared instance is
 * reached through getInstance. setPopVisibility builds the views through initPopupWindow, which
 * loads member data in initData, then centers the popup on the toolbar's root view and replays any
 * saved position. Clicks go to onClick, which either restyles the mode buttons, opens the count
 * picker, or runs checks and then opens the random or manual details window and closes itself.
 * dismiss drops both the PopupWindow and the shared instance, so the next getInstance call starts
 * from fresh fields.
 */
package com.zalnotra.toolcase;

import com.zalnotra.toolcase.groups.ManualGroupingDetailsPopupWindow;
import com.zalnotra.toolcase.groups.RandomGroupingDetailsPopupWindow;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotra.R;
import com.zalnotra.interfaces.ShowingPopupWindowInterface;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.utils.CanNotParticipateGroupPopupWindow;
import com.zalnotra.utils.GroupingNumsUtil;
import com.zalnotra.utils.StartGroupingDataUtil;

public class GroupingPopupWindow implements View.OnClickListener, MovePopupwindowTouchListener.onMoveListener {
	public Activity mActivity;
	/**
	 * Shared instance. resetInstance clears it on dismiss, and the saved moves and drag offsets
	 * are lost with it.
	 */
	public static volatile GroupingPopupWindow instance = null;
	// 分组面板
	public View contentView;

	public ImageView tools_img_close; // 关闭

	// 随机分组和手动分组
	public TextView tv_grouping_people_num, tv_random_grouping_num, tv_random_grouping_nums, tv_manual_grouping, tv_automatic_grouping, tv_start_grouping;
	public ConstraintLayout cl_random_grouping_num;

	public PopupWindow popupWindow;
	public View mToolBar;
	public MovePopupwindowTouchListener movePopupwindowTouchListener;

	public View anchorView;
	public GroupingNumsPopupWindow groupNumsPopupWindow;

	public ShowingPopupWindowInterface showingPopupWindowInterface;

	/**
	 * Set true on show and false on dismiss. isShowing does not read it; it asks the PopupWindow
	 * directly.
	 */
	public boolean isShow = false;

	public void setShowingPopupWindowInterface(ShowingPopupWindowInterface showingPopupWindowInterface) {
		this.showingPopupWindowInterface = showingPopupWindowInterface;
	}

	/**
	 * Same view as mToolBar. showGroupNumsPopu adds its helper anchor to this view's parent.
	 */
	public View outView;

	/**
	 * Throws if an instance already exists, so callers must use getInstance. After dismiss the
	 * field is null again, and a new object can be built.
	 */
	public GroupingPopupWindow() {
		if (instance != null) {
			throw new RuntimeException("instance is exist!");
		}
	}

	/**
	 * Double-checked locking on the volatile field, so concurrent first calls create only one
	 * object.
	 */
	public static GroupingPopupWindow getInstance() {
		if (instance == null) {
			synchronized (GroupingPopupWindow.class) {
				if (instance == null) {
					instance = new GroupingPopupWindow();
				}
			}
		}
		return instance;
	}

	private void initClick() {
		tools_img_close.setOnClickListener(this);
		tv_manual_grouping.setOnClickListener(this);
		tv_automatic_grouping.setOnClickListener(this);
		tv_start_grouping.setOnClickListener(this);
		cl_random_grouping_num.setOnClickListener(this);
	}

	/**
	 * Asks for fresh member data, cancelling the big-class number timer first. It then fills in
	 * the head count and the default group count and wires up the clicks. It runs every time the
	 * views are inflated.
	 */
	private void initData() {

		if (OneToManyActivity.isBigClass) {
			if (RoomOperation.numberTimer != null) {
				RoomOperation.numberTimer.cancel();
				RoomOperation.numberTimer = null;
			}
			RoomOperation.getInstance().getBigRoomUnmberAndUsers(mActivity);
		} else {
			RoomSession.getInstance().getMemberList();
		}

		// The head count leaves out audit students: 30 members with 2 in the audit list shows 28
		// followed by the people string. It is read right after the request above, from whatever
		// memberList holds at that moment.
		tv_grouping_people_num.setText((RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size()) + mActivity.getString(R.string.people));
		tv_random_grouping_num.setText(GroupingNumsUtil.getMinGroupNums() + "");

		initClick();
	}

	/**
	 * Inflates the pad or phone layout, sizes the popup, attaches the drag listener and looks up
	 * the views. It must run before any view field is used.
	 */
	private void initPopupWindow() {

		if (Tools.isPad(mActivity)) {
			contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_tools_grouping, null);
		} else {
			contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_tools_grouping_phone, null);
		}
		// measure(0, 0) uses unspecified specs, which gives the layout's natural size. That size
		// is applied only when the PopupWindow is first created.
		contentView.measure(0, 0);
		if (popupWindow == null) {
			popupWindow = new PopupWindow(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
		}
		popupWindow.setContentView(contentView);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setTouchable(true);
		contentView.setTag(6);
		// The drag listener is created once per instance and reports moves back through onMove.
		if (movePopupwindowTouchListener == null) {
			movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
			movePopupwindowTouchListener.setOnMoveListener(this);
			movePopupwindowTouchListener.setType(6);
		}
		contentView.setOnTouchListener(movePopupwindowTouchListener);

		tools_img_close = contentView.findViewById(R.id.tools_img_close);
		tv_grouping_people_num = contentView.findViewById(R.id.tv_grouping_people_num);

		tv_manual_grouping = contentView.findViewById(R.id.tv_manual_grouping);
		tv_automatic_grouping = contentView.findViewById(R.id.tv_automatic_grouping);
		tv_start_grouping = contentView.findViewById(R.id.tv_start_grouping);
		cl_random_grouping_num = contentView.findViewById(R.id.cl_random_grouping_num);
		tv_random_grouping_num = contentView.findViewById(R.id.tv_random_grouping_num);
		tv_random_grouping_nums = contentView.findViewById(R.id.tv_random_grouping_nums);

		initData();
	}

	public double moveX;
	public double movieY;
	public boolean isHaiping;
	public View mRootView;

	/**
	 * Records the last absolute move so setPopVisibility can replay it on the next show.
	 */
	private void movePopupWindow(View anchor, double popX, double popY, boolean haiPing) {
		this.mRootView = anchor;
		moveX = popX;
		movieY = popY;
		this.isHaiping = haiPing;
		PopupWindowTools.movePopupWindow(popupWindow, anchor, popX, popY, haiPing);
	}

	/**
	 * Centers the popup on the anchor using x = anchorX + (anchorWidth - popupWidth) / 2, and the
	 * same for y. For example, an anchor at 0 that is 1920 wide with a 600-wide popup gives 660.
	 * Returns early if the popup is already showing, and does not show it while the activity is
	 * finishing.
	 */
	private void showPopupWindow(View anchor) {
		isShow = true;
		if (contentView == null) {
			initPopupWindow();
		}

		if (popupWindow.isShowing()) {
			return; // 正在显示中
		}

		movePopupwindowTouchListener.setView(anchor);
		int[] windowPos = new int[2];
		anchor.getLocationOnScreen(windowPos);
		int windowX = windowPos[0];
		int windowY = windowPos[1];
		int dx = anchor.getMeasuredWidth() - popupWindow.getWidth();
		int dy = anchor.getMeasuredHeight() - popupWindow.getHeight();

		if (mActivity != null && !mActivity.isFinishing()) {
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, windowX + dx / 2, windowY + dy / 2);
		}
	}

	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	/**
	 * Sets popupWindow to null so the next show builds a new one, then clears the shared instance.
	 */
	public void dismiss() {
		isShow = false;
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			popupWindow = null;
		}
		resetInstance();
	}

	public void resetInstance() {
		instance = null;
	}

	/**
	 * Dispatches by view id. The two mode buttons swap highlighted and plain styles and store the
	 * choice in isRandomGrouping.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tools_img_close) {
			dismiss();
		} else if (v.getId() == R.id.tv_manual_grouping) {
			isRandomGrouping = false;
			tv_manual_grouping.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_slide_8690ae));
			tv_manual_grouping.setTextColor(mActivity.getResources().getColor(R.color.color_3997F8));
			tv_automatic_grouping.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_f6fbff_8));
			tv_automatic_grouping.setTextColor(mActivity.getResources().getColor(R.color.color_4a4b4e));

			// Manual mode hides the group-count chooser, because only random grouping uses a
			// count.
			cl_random_grouping_num.setVisibility(View.GONE);
			tv_random_grouping_nums.setVisibility(View.GONE);
		} else if (v.getId() == R.id.tv_automatic_grouping) {
			isRandomGrouping = true;
			tv_automatic_grouping.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_slide_8690ae));
			tv_automatic_grouping.setTextColor(mActivity.getResources().getColor(R.color.color_3997F8));
			tv_manual_grouping.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_f6fbff_8));
			tv_manual_grouping.setTextColor(mActivity.getResources().getColor(R.color.color_4a4b4e));

			cl_random_grouping_num.setVisibility(View.VISIBLE);
			tv_random_grouping_nums.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.tv_start_grouping) {
			// The checks run in order: the class must have begun, GroupingNumsUtil must allow
			// grouping, and big classes are refused. Each failure shows a toast and leaves the
			// panel open.
			if (!RoomSession.isClassBegin) {
				TKToast.showToast(mActivity, R.string.grouping_function_can_only_be_used_while_class);
				return;
			}

			if (!GroupingNumsUtil.isCanGroup()) {
				TKToast.showToast(mActivity, R.string.can_not_grouping_tip);
				return;
			}

			if (OneToManyActivity.isBigClass) {
				TKToast.showToast(mActivity, R.string.big_class_tip);
				return;
			}

			// The count shown in tv_random_grouping_num drives the random group list; the manual
			// path does not use it.
			String numStr = tv_random_grouping_num.getText().toString();
			if (isRandomGrouping) {
				RandomGroupingDetailsPopupWindow.getInstance().setPopVisibility(mActivity, mToolBar, true, numStr, StartGroupingDataUtil.getGroupList(numStr), false, "");
			} else {
				ManualGroupingDetailsPopupWindow.getInstance().setPopVisibility(mActivity, mToolBar, true, false, 0, false, 0);
			}

			// If anyone is on the low-power or low-version list, a second popup opens next to the
			// details window for those who cannot take part.
			if (GroupingNumsUtil.getLowPowerList() != null && GroupingNumsUtil.getLowPowerList().size() > 0 || GroupingNumsUtil.getLowVersionList() != null && GroupingNumsUtil.getLowVersionList().size() > 0) {
				CanNotParticipateGroupPopupWindow.getInstance().setPopVisibility(mActivity, mToolBar, true, null);
			}
			// The panel closes once a details window has been opened.
			dismiss();
		}else if(v.getId()==R.id.cl_random_grouping_num){
			if (mActivity == null) {
				return;
			}
			showGroupNumsPopu();
		}
	}

	/**
	 * Defaults to random grouping until the manual button is clicked.
	 */
	public boolean isRandomGrouping = true;

	/**
	 * 显示
	 *
	 * @param isPopup
	 */
	public void setPopVisibility(Activity mActivity, View mToolBar, boolean isPopup) {
		// Stores the toolbar and activity on every call. The popup is positioned against the
		// toolbar's root view.
		this.mToolBar = mToolBar;
		outView = mToolBar;
		mRootView = mToolBar.getRootView();
		this.mActivity = mActivity;

		if (!isPopup) {
			dismiss();
			// dismiss() 已释放 popupWindow
			return;
		} else {
			// Inflates only when the popup is not showing. A call while it is visible skips the
			// show and only replays the position below.
			if (!isShowing()) {
				initPopupWindow();
			}
			showPopupWindow(mRootView);

			// Replays a saved absolute move, then a saved drag offset from onMove, so a reopened
			// panel stays where the user left it for as long as this instance lives.
			if (moveX != 0 || movieY != 0) {
				movePopupWindow(mRootView, moveX, movieY, isHaiping);
			}

			if (offsetX != 0 || offsetY != 0) {
				PopupWindowTools.movePopupWindow(popupWindow, offsetX, offsetY);
			}
			popupWindow.setTouchable(true);

		}
		popupWindow.update();
	}

	public int offsetX, offsetY;

	@Override
	public void onMove(int offsetX, int offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	/**
	 * Refreshes the head count with the same formula as initData. The null checks skip the refresh
	 * when the panel has never been built.
	 */
	public void setData() {
		if (tv_grouping_people_num != null && mActivity != null) {
			tv_grouping_people_num.setText((RoomSession.memberList.size() - GroupingNumsUtil.auditStudentList().size()) + mActivity.getString(R.string.people));
		}
	}

	/**
	 * Places a helper anchor view over the count chooser and shows the count picker against it.
	 */
	private void showGroupNumsPopu() {
		// The anchor is created once and added to outView's parent. That parent's layout params
		// must be RelativeLayout.LayoutParams, or the cast fails.
		if (anchorView == null) {
			anchorView = new View(mActivity);
			ViewGroup viewGroup = (ViewGroup) outView.getParent();
			viewGroup.addView(anchorView);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorView.getLayoutParams();
			layoutParams.width = cl_random_grouping_num.getMeasuredWidth();
			layoutParams.height = cl_random_grouping_num.getMeasuredHeight();
			anchorView.setLayoutParams(layoutParams);
		}
		int[] downPos = new int[2];
		// The chooser's screen coordinates are copied into the anchor's X and Y on every call, so
		// the anchor tracks the panel after it is dragged.
		cl_random_grouping_num.getLocationOnScreen(downPos);
		int justifyDownX = downPos[0];
		int justifyDownY = downPos[1];
		anchorView.setX(justifyDownX);
		anchorView.setY(justifyDownY);

		if (groupNumsPopupWindow != null) {
			groupNumsPopupWindow = null;
		}
		// The picker is built after a 100 ms delay. It receives tv_random_grouping_num and the
		// panel's measured height at that moment.
		anchorView.postDelayed(new Runnable() {
			@Override
			public void run() {
				groupNumsPopupWindow = new GroupingNumsPopupWindow(mActivity, tv_random_grouping_num, contentView.getMeasuredHeight());
				groupNumsPopupWindow.showGroupNumsPopupWindow(anchorView);
			}
		}, 100);
	}
}
