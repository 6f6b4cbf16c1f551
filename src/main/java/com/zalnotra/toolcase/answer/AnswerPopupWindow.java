/*
 * Manages one shared popup for an in-room question, where answering roles pick options in one
 * child view and other roles watch statistics in another. getInstance creates the object lazily.
 * setActivity must come before initPopupWindow or showPopupWindow, because inflation and resource
 * lookups use that activity. Room messages drive the content: setStartData opens a question,
 * setStuCommit and setQuestionCount feed statistics, and setEndData switches to results. Positions
 * from dragging (onMove) and from movePopupWindow are kept across hide and show, while dismiss
 * drops the window, views and drag listener so the next show inflates again.
 */
package com.zalnotra.toolcase.answer;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.bean.AnswerBean;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.interfaces.ShowingPopupWindowInterface;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.LayoutPopupWindow;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.minimize.ToolsMinimizeType;
import com.zalnotra.toolcase.toolsmenu.SmallToolsType;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.PlayBackSeekPopupWindow;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click handler for the close button and the two type tabs, and as the drag listener's
 * move callback that records where the popup was dropped.
 */
public class AnswerPopupWindow implements View.OnClickListener, View.OnTouchListener,
		AnswerStatisticsView.StatisticsListener, MovePopupwindowTouchListener.onMoveListener {

	/**
	 * Null until initPopupWindow runs and again after dismiss; showPopupWindow inflates only when
	 * this is null.
	 */
	public View contentView;
	private PopupWindow popupWindow;
	private Activity mActivity;
	private MovePopupwindowTouchListener movePopupwindowTouchListener;
	AnswerStatisticsView answerStatisticsView;
	PublishAnswerView publishAnswerView;
	private ImageView close;
	private LinearLayout llyt_type;
	private TextView tv_judgment, tv_selected,answer_title,answer_student_title;
	/**
	 * The same list object is handed to both child views, so whatever one of them writes into it
	 * the other sees.
	 */
	private List<AnswerBean> answerList = new ArrayList<AnswerBean>();
	private int answerCount = 0;

	private ShowingPopupWindowInterface showingPopupWindowInterface;
	/**
	 * Set by showPopupWindow and cleared only by dismiss; setVisibility(VISIBLE) reshows the popup
	 * only while this is true, which lets a hidden or minimized popup come back.
	 */
	private boolean isShow = false;

	/**
	 * Last position passed to movePopupWindow; reapplied in setVisibility when either coordinate
	 * is nonzero.
	 */
	private double moveX = 0;
	private double movieY = 0;
	/**
	 * Last position reported by dragging through onMove; zero on both means never dragged, and the
	 * popup opens centered.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	private View mRootView;
	private boolean isHaiping = false;
	/**
	 * volatile so the double-checked lock in getInstance never hands out a half-built object.
	 */
	private static volatile AnswerPopupWindow instance;
    JSONArray rightOptions;
    /**
     * True for a true/false question and false for a choice question; it picks the title text and
     * which tab is styled as chosen.
     */
    private boolean isSelectedType = false;
    private ImageView ivMinimize;
    private String quesID;

	/**
	 * Throws if an instance already exists, so a second object can't be built while the shared one
	 * is alive.
	 */
	private AnswerPopupWindow() {
		if (instance!=null)
			throw new RuntimeException("instance is exist!");

	}

	public static AnswerPopupWindow getInstance() {
		if (instance == null) {
			synchronized (AnswerPopupWindow.class) {
				if (instance == null) {
					instance = new AnswerPopupWindow();
				}
			}
		}
		return instance;
	}

	/**
	 * Clears only the static reference; the old object's popup is left as is, and the next
	 * getInstance returns a fresh object that needs setActivity again.
	 */
	public void resetInstance(){
	    instance = null;
    }
	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Marks the popup as wanted, inflating on first use, then shows it centered or at the dragged
	 * spot, and may hide it right away for some layouts.
	 */
	public void showPopupWindow(View root) {
		mRootView = root;
		isShow = true;
		if (contentView == null)
			initPopupWindow();

		// Returning here still leaves isShow true, so a minimized popup can be restored later
		// through setVisibility.
		if (popupWindow.isShowing() || MinimizeToolsPopupWindow.getInstance().isMinimize(ToolsMinimizeType.answer)) {
			TKLog.uploadLog("TOOLS_DATIQI GONE");
			return;
		}

		// Only the teacher can close the question, so other roles lose the close button.
		if (!TKUserUtil.mySelf_isTeacher()) {
			close.setVisibility(View.GONE);
		}
		
		if (showingPopupWindowInterface != null) {
			showingPopupWindowInterface.popupWindowShowing(1);
		}
		// The drag listener needs the root view to bound or place its moves.
		movePopupwindowTouchListener.setView(root.getRootView());
		// Showing is skipped when the host activity is finishing, destroyed or windowless, which
		// would otherwise fail to attach a window.
		if (root.getRootView() != null && root.getContext() != null && root.getContext() instanceof Activity && !((Activity)root.getContext()).isFinishing() && !((Activity)root.getContext()).isDestroyed() && ((Activity) root.getContext()).getWindow() != null) {
			TKLog.uploadLog("TOOLS_DATIQI  showAtLocation" + "   X:" + (offsetX == 0 ? 0 : offsetX - (ScreenScale.getScreenWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2) + "    ---Y:" + (offsetY == 0 ? 0 : offsetY - (ScreenScale.getScreenHeight() - popupWindow.getContentView().getMeasuredHeight()) / 2));

			// With Gravity.CENTER the offset is measured from the centered position, so a stored
			// left edge is converted: screen 2000, popup 1000, offsetX 600 gives 600 - (2000 -
			// 1000) / 2 = 100, i.e. 100 px right of center. Measured sizes come from the measure
			// call in initPopupWindow.
			popupWindow.showAtLocation(root.getRootView(), Gravity.CENTER, offsetX == 0 ? 0 : offsetX - (ScreenScale.getScreenWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2, offsetY == 0 ? 0 : offsetY - (ScreenScale.getScreenHeight() - popupWindow.getContentView().getMeasuredHeight()) / 2);
		}
		// In room type 0 the popup is hidden again when layoutState is 3. In other room types,
		// except 4 and 7, it is hidden when layoutState is 2 or 3. setVisibility(GONE) only
		// dismisses the window, so isShow stays true.
		if ((RoomInfo.getInstance().getRoomType() == 0)) {

			if ((LayoutPopupWindow.getInstance().layoutState == 3)) {
				TKLog.uploadLog("TOOLS_DATIQI GONE1");
				instance.setVisibility(View.GONE);
			}
		} else if (LayoutPopupWindow.getInstance().layoutState == 2 || LayoutPopupWindow.getInstance().layoutState == 3) {
			if ((RoomInfo.getInstance().getRoomType() != 4)&&(RoomInfo.getInstance().getRoomType() != 7)){
			    TKLog.uploadLog("TOOLS_DATIQI GONE2");
                instance.setVisibility(View.GONE);
            }
		}
	}

	@Override
	public void onClick(View view) {
		// In playback the controls only mirror what happened, so clicks are ignored.
		if (TKUserUtil.mySelf_isPlayback()) {
			return;
		}
		switch (view.getId()) {
			case R.id.tools_img_close:
				closeAnswerPopup();
				break;
			// Choice tab: rebuilds the grid with 4 options and sets the column count from
			// answerList, capped at 5.
			case R.id.tv_selected:
				selectedType(false);
                if (publishAnswerView != null) {
                    publishAnswerView.initData(false, 4 ,isSelectedType);
					publishAnswerView.gridView.setNumColumns(Math.min(answerList.size(), 5));
					publishAnswerView.refreshView();
					publishAnswerView.setDefaultDesc();
				}

				break;
			// Judgment tab: rebuilds the grid with 2 options in 2 columns.
			case R.id.tv_judgment:
				selectedType(true);
                if (publishAnswerView != null) {
                    publishAnswerView.initData(false, 2,isSelectedType);
                    publishAnswerView.gridView.setNumColumns(2);
					publishAnswerView.refreshView();
					publishAnswerView.setDefaultDesc();
				}
				break;
		}

	}

	private void selectedType(boolean isSelected) {
	    isSelectedType = isSelected;
		// Answering roles get a read-only title naming the question type instead of the tabs;
		// every other role gets the tabs.
		if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors()) {
            answer_title.setVisibility(View.VISIBLE);
            llyt_type.setVisibility(View.GONE);
            if (isSelectedType){
                answer_title.setText(mActivity.getResources().getString(R.string.tk_true_or_false));
            }else {
                answer_title.setText(mActivity.getResources().getString(R.string.tk_choice));
            }
        }else {
            answer_title.setVisibility(View.GONE);
            llyt_type.setVisibility(View.VISIBLE);
        }
		// The chosen tab gets color_99232325 at 16sp and the other color_232325_p30 at 14sp, so
		// the larger text marks the active type.
		if (isSelected) {
			tv_judgment.setTextColor(mActivity.getResources().getColor(R.color.color_99232325));
			tv_judgment.setTextSize(16);
			tv_selected.setTextColor(mActivity.getResources().getColor(R.color.color_232325_p30));
			tv_selected.setTextSize(14);
		} else {
			tv_selected.setTextColor(mActivity.getResources().getColor(R.color.color_99232325));
			tv_selected.setTextSize(16);
			tv_judgment.setTextColor(mActivity.getResources().getColor(R.color.color_232325_p30));
			tv_judgment.setTextSize(14);
		}
	}

	/**
	 * Inflates the layout, wires the child views and listeners, and configures the PopupWindow;
	 * mActivity must already be set.
	 */
	public void initPopupWindow() {
		contentView = LayoutInflater.from(mActivity)
				.inflate(R.layout.tk_layout_tools_answer_pad, null);
		publishAnswerView = (PublishAnswerView) contentView.findViewById(R.id.publish_answer_view);
		answerStatisticsView = (AnswerStatisticsView) contentView.findViewById(R.id.answer_statistics_view);
		answer_title = (TextView) contentView.findViewById(R.id.answer_title);
		answer_student_title = (TextView) contentView.findViewById(R.id.answer_student_title);
		llyt_type = (LinearLayout) contentView.findViewById(R.id.llyt_type);
		tv_selected = (TextView) contentView.findViewById(R.id.tv_selected);
		tv_judgment = (TextView) contentView.findViewById(R.id.tv_judgment);
		tv_selected.setOnClickListener(this);
		tv_judgment.setOnClickListener(this);

		publishAnswerView.setAnswerList(answerList);

		answerStatisticsView.setAnswerList(answerList);
		
		close = (ImageView) contentView.findViewById(R.id.tools_img_close);
		close.setOnClickListener(this);
		ivMinimize = (ImageView) contentView.findViewById(R.id.tk_iv_minimize);
		// The minimize button stays hidden for the patrol role, and minimizing is refused during
		// playback.
		if (!TKUserUtil.mySelf_isPatrol()) {
			ivMinimize.setVisibility(View.VISIBLE);
			ivMinimize.setOnClickListener(v -> {
				if (!TKUserUtil.mySelf_isPlayback()) {
					doMinimizeEvent(true);
				}
			});
		}

		// Non-answering roles start on the choice tab with a 4-option grid.
		if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors()) {
			answer_title.setVisibility(View.VISIBLE);
		} else {
			answer_title.setVisibility(View.GONE);
			llyt_type.setVisibility(View.VISIBLE);

			selectedType(false);
			if (publishAnswerView != null) {
				publishAnswerView.initData(false, 4,isSelectedType);
				publishAnswerView.refreshView();
			}
		}
		
		 // 重新计算contentView的size
	    contentView.measure(0, 0);

		// After dismiss this is null, so a new PopupWindow is created; otherwise the existing one
		// is reused with the new content.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mActivity);
		}
		// Resizes a showing popup as options change: 519/1024 of screen width for up to 4 options,
		// plus a quarter of 300/1024 of the screen for each extra one. Screen 1024 and 6 options
		// give 519 + 75 * 2 = 669.
		publishAnswerView.setPoPuPWindowUpdate(new PublishAnswerView.PoPuPWindowUpdate() {
			@Override
			public void update(int size) {
				if (mActivity != null &&!mActivity.isDestroyed() && !mActivity.isFinishing() && popupWindow!=null){
					if (popupWindow.isShowing()){
						if (size <= 4){
							popupWindow.update(ScreenScale.getScreenWidth() * 519 / 1024, WindowManager.LayoutParams.WRAP_CONTENT);
						}else {
							popupWindow.update(ScreenScale.getScreenWidth() * 519/1024+(ScreenScale.getScreenWidth() * 300/1024/4)*(size-4), WindowManager.LayoutParams.WRAP_CONTENT);
						}
					}
				}
			}
		});
        popupWindow.setContentView(contentView);

		// 设置背景色
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));

		// 点击外面的不消失
		popupWindow.setOutsideTouchable(false);
		popupWindow.setTouchable(true);
		// From API 29, turning touch-modal off lets touches outside the popup reach the windows
		// behind it.
		if (Build.VERSION.SDK_INT >= 29) {
			popupWindow.setTouchModal(false);
		}
		// Playback keeps the popup unfocusable so it doesn't take input from the playback screen.
		if (TKUserUtil.mySelf_isPlayback()) {
			popupWindow.setFocusable(false);
		} else {
			popupWindow.setFocusable(true);
		}

		contentView.setTag(1);
		
		// Created once per PopupWindow and dropped in dismiss; it reports drops to onMove.
		if (movePopupwindowTouchListener == null) {
			movePopupwindowTouchListener = new MovePopupwindowTouchListener(
					popupWindow, mActivity);
			movePopupwindowTouchListener.setOnMoveListener(this);
			movePopupwindowTouchListener.setType(1);
		}
		
		contentView.setOnTouchListener(movePopupwindowTouchListener);

        // Fires on any dismissal, including setVisibility(GONE) and minimizing, and resets the
        // answer tool's entry in the tools menu.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
				ToolsPopupWindow.getInstance().setSmallToolReset(SmallToolsType.answer);
            }
        });

	}

	public void setFocus(boolean focus) {
		if (focus) {
			popupWindow.setFocusable(true);
		} else {
			popupWindow.setFocusable(false);
		}
	}
	
	/**
	 * GONE dismisses without clearing any state. VISIBLE reshows through showPopupWindow, then
	 * reapplies the movePopupWindow position and then the drag offset, so the drag offset is
	 * applied last. Other values only call update().
	 */
	public void setVisibility(int visible) {
		if (popupWindow != null) {
			if (visible == View.GONE) {
				popupWindow.dismiss();
			} else if (visible == View.VISIBLE) {
				if (mRootView != null && isShow) {
					showPopupWindow(mRootView);

					if (moveX != 0 || movieY != 0) {
						PopupWindowTools.movePopupWindow(popupWindow, mRootView, (moveX - (ScreenScale.getScreenWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2), (movieY - (ScreenScale.getScreenHeight() - popupWindow.getContentView().getMeasuredHeight()) / 2), isHaiping);
					}
					if (offsetX != 0 || offsetY != 0) {
						PopupWindowTools.movePopupWindow(popupWindow, offsetX - (ScreenScale.getScreenWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2, offsetY - (ScreenScale.getScreenHeight() - popupWindow.getContentView().getMeasuredHeight()) / 2);

					}
				}
			}

			popupWindow.update();
		}
	}

	/**
	 * Full teardown. The static type flags are reset, the children are cleared only if the window
	 * is showing, and every view reference is nulled so the next show inflates anew. The minimize
	 * bar entry is also removed.
	 */
	public void dismiss() {
		isShow = false;
		PublishAnswerView.isSelectedType = false;
		AnswerStatisticsView.isSelectedType = false;
		if (popupWindow != null && popupWindow.isShowing()) {
			clear();
			popupWindow.dismiss();
		}

		movePopupwindowTouchListener = null;
		contentView = null;
		popupWindow = null;
		MinimizeToolsPopupWindow.getInstance().removeMinimizeTool(ToolsMinimizeType.answer);
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	/**
	 * Starts a question from the room message. The options count sizes the answer grid.
	 * rightOptions is kept for the teacher statistics and for judging a student's commit. A
	 * questionType of "JudgeQuestion" means true/false, and anything else means choice. Nothing
	 * happens until initPopupWindow has created the child views.
	 */
	public void setStartData(JSONObject json, long startTime, boolean isPlayBack) {
		// Does nothing before initPopupWindow has created the child views.
		if (json == null || answerStatisticsView == null || publishAnswerView == null) {
			return;
		}
		try {
			quesID = json.getString("quesID");
			answerStatisticsView.setQuestionId(quesID);
			publishAnswerView.setQuestionId(quesID);
			JSONArray options = json.getJSONArray("options");
			String tip="";
			JSONObject state = json.optJSONObject("state");
			String questionType = state.getString("questionType");
			if (state.has("questionDesc")) {
				tip = state.getString("questionDesc");
			}
			rightOptions = json.getJSONArray("rightOptions");
			// Answering roles get the answer grid and the correct options, with statistics hidden
			// and cleared.
			if (TKUserUtil.mySelf_isStudent()||TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors()) {
				isSelectedType = questionType.equals("JudgeQuestion");
				if (popupWindow != null && popupWindow.isShowing() && popupWindow.isAttachedInDecor()) {
					if (isSelectedType) {
						popupWindow.update(ScreenScale.getScreenWidth() * 519 / 1024, WindowManager.LayoutParams.WRAP_CONTENT);
					} else {
						popupWindow.update(ScreenScale.getScreenWidth() * 519 / 1024, WindowManager.LayoutParams.WRAP_CONTENT);
					}
				}
				publishAnswerView.setquestionDescState(tip);
				selectedType(isSelectedType);
				// An empty options array leaves the grid as it was.
				if (options.length() > 0) {
					if (publishAnswerView != null) {
						publishAnswerView.initData(true, options.length(), isSelectedType);
					}
				}
				answerStatisticsView.setVisibility(View.GONE);
				answerStatisticsView.clear();
				publishAnswerView.setRightAnswerSize(rightOptions.length());
				publishAnswerView.setRightOptions(rightOptions);
				publishAnswerView.setVisibility(View.VISIBLE);
				publishAnswerView.setAnswerList(answerList);
				// The playback flag is passed on so the answer view can treat a replayed start
				// differently.
				publishAnswerView.studentStartAnswer(isPlayBack);
				updatePopSize();
			} else {// 是老师端的答题器
				if (popupWindow != null && popupWindow.isShowing() && popupWindow.isAttachedInDecor()) {
					popupWindow.update(ScreenScale.getScreenWidth() * 519 / 1024, WindowManager.LayoutParams.WRAP_CONTENT);
				}
				answer_title.setVisibility(View.VISIBLE);
				llyt_type.setVisibility(View.GONE);
                isSelectedType = questionType.equals("JudgeQuestion");
                PublishAnswerView.isSelectedType = questionType.equals("JudgeQuestion");
                AnswerStatisticsView.isSelectedType = questionType.equals("JudgeQuestion");
                if (isSelectedType){
                    answer_title.setText(mActivity.getResources().getString(R.string.tk_true_or_false));
                }else {
                    answer_title.setText(mActivity.getResources().getString(R.string.tk_choice));
                }
				publishAnswerView.setVisibility(View.GONE);
				answerStatisticsView.setVisibility(View.VISIBLE);
				// The statistics view is seeded with the option count and correct options, then
				// builds its counts, the list of users yet to answer and the user total.
				answerStatisticsView.setAnswerCount(options.length());
				answerStatisticsView.setRightOptions(rightOptions);
				answerStatisticsView.answerCount();
				answerStatisticsView.initAnswerNumber();// 老师第一次打开是必须初始化数据的
				answerStatisticsView.getNoAnswerList();
				answerStatisticsView.setUserNumber();
				updatePopSize();
				if (!TKUserUtil.mySelf_isStudent() && !TKUserUtil.mySelf_isSpectator()) {
					answerStatisticsView.startTime(startTime);// 老师回放下的跳转时间的传递
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs whether or not the JSON parsed; answerStatisticsView exists by then because of the
		// guard at the top.
		if (isPlayBack) {
			answerStatisticsView.getCount();
		}
	}

	private void updatePopSize() {
	}

	/**
	 * Needs initPopupWindow to have run, since it forwards straight to the statistics view.
	 */
	public void setStuCommit(JSONObject json) {
		answerStatisticsView.setStuCommit(json);
	}

	public void setShowingPopupWindowInterface(ShowingPopupWindowInterface showingPopupWindowInterface) {
		this.showingPopupWindowInterface = showingPopupWindowInterface;
	}

	@Override
	public void endAnswerCallBack() {
	}

	/**
	 * Always closes locally. Only a teacher with class begun also deletes the Question message
	 * keyed by the room's serial property and the PublishResult message.
	 */
	public void closeAnswerPopup() {
		this.dismiss();
		if (!RoomSession.isClassBegin)
			return;
		//老师结束答题，才发广播
		if(TKUserUtil.mySelf_isTeacher()){
			String roomprops = TKRoomManager.getInstance().getRoomProperties().optString("serial");
			TKRoomManager.getInstance().delMsg("Question","Question_" +roomprops , RoomPubMsgToIdUtil.getInstance().getToExauditor(), new HashMap<>());
			TKRoomManager.getInstance().delMsg("PublishResult", "PublishResult", RoomPubMsgToIdUtil.getInstance().getToExauditor(), "");
		}
	}

	public boolean isShowing() {
		return (popupWindow != null && popupWindow.isShowing()) ? true : false;

	}

	/**
	 * Stores the position and flag so setVisibility can reapply them after the popup is hidden and
	 * shown.
	 */
	public void movePopupWindow(View root, double x, double y, boolean isHaiping) {
		mRootView = root;
		moveX = x;
		movieY = y;
		this.isHaiping = isHaiping;
		PopupWindowTools.movePopupWindow(popupWindow, root, x, y, isHaiping);
	}

	/**
	 * Ignored until the statistics view exists; the true flag is passed through unchanged.
	 */
	public void setQuestionCount(JSONObject json) {
		if (json != null) {
			try {
				if (answerStatisticsView != null)
					answerStatisticsView.setQuestionCount(json, true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards the user's previous answer to the statistics view, which must already exist.
	 */
	public void setLastMyAnswer(StringBuffer lastMyAnswer) {
		answerStatisticsView.setLastAnswer(lastMyAnswer);
	}

	/**
	 * Resizes a showing popup to the base width, then switches to results. The question type comes
	 * from state when present, otherwise the current isSelectedType is kept. With needInit, the
	 * grid is rebuilt using the length of state.result.
	 */
	public void setEndData(JSONObject json, final boolean needInit) {
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.update(ScreenScale.getScreenWidth() * 519/1024, WindowManager.LayoutParams.WRAP_CONTENT);
        }
		if (json != null) {
			try {
				JSONObject state = json.optJSONObject("state");
				JSONArray optionCount = state.optJSONArray("result");
				quesID = json.getString("quesID");
                if(publishAnswerView != null && answerStatisticsView != null) {
                    answerStatisticsView.setQuestionId(quesID);
                    publishAnswerView.setQuestionId(quesID);
                    if (state.has("questionType")) {
						if(needInit && optionCount != null) {
							publishAnswerView.initData(true, optionCount.length(), isSelectedType);
						}
                        String type = state.getString("questionType");
                        PublishAnswerView.isSelectedType = type.equals("JudgeQuestion");
						AnswerStatisticsView.isSelectedType = type.equals("JudgeQuestion");
                        if (type.equals("JudgeQuestion")) {
                            answer_title.setText(mActivity.getResources().getString(R.string.tk_true_or_false));
                        } else {
                            answer_title.setText(mActivity.getResources().getString(R.string.tk_choice));
                        }
                        setEndAnswerUi(json);
                    }else {
						if(needInit && optionCount != null) {
							publishAnswerView.initData(true, optionCount.length(), isSelectedType);
						}
                        PublishAnswerView.isSelectedType = isSelectedType;
                        AnswerStatisticsView.isSelectedType = isSelectedType;
                        if (isSelectedType) {
                            answer_title.setText(mActivity.getResources().getString(R.string.tk_true_or_false));
                        } else {
                            answer_title.setText(mActivity.getResources().getString(R.string.tk_choice));
                        }
                        setEndAnswerUi(json);
                    }
                }
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ClassCastException ce) {
				ce.printStackTrace();
			}
		}
	}

	/**
	 * Hands the end message to the statistics view and swaps it in for the answer grid.
	 */
	public void setEndAnswerUi(JSONObject json) throws JSONException, ClassCastException {
		answerStatisticsView.answerEnd(json);
		publishAnswerView.setVisibility(View.GONE);
		answerStatisticsView.setVisibility(View.VISIBLE);
		this.updatePopSize();
	}

	/**
	 * Resets both children and returns to the answer grid, the layout a new question starts from.
	 */
	public void clear(){
        publishAnswerView.clear();
        answerStatisticsView.clear();
		publishAnswerView.setVisibility(View.VISIBLE);
		answerStatisticsView.setVisibility(View.GONE);
		updatePopSize();
	}

	/**
	 * Returns an empty map before initialization so callers never get null.
	 */
	public Map<String,Integer> getMyOption() {
		if (publishAnswerView != null){
			return publishAnswerView.getActions();
		}
		return new HashMap<>();
	}

	/**
	 * Keeps the list of users yet to answer in step with users joining or leaving.
	 */
	public void onUserJoin(RoomUser roomUser, boolean isJoin) {
		if (answerStatisticsView != null) {
			answerStatisticsView.updateNoAnswerList(roomUser, isJoin);
		}

	}

	public void publishResultOperation(boolean state) {
		if (answerStatisticsView != null) {
			answerStatisticsView.publishResultOperation(state);
		}
	}

	public void setPlayBackSeekPopupWindow(PlayBackSeekPopupWindow playBackSeekPopupWindow) {
		answerStatisticsView.setPlayBackSeekPopupWindow(playBackSeekPopupWindow);
	}

	/**
	 * Initializes first when needed. Minimizing hides the popup and adds an entry to the minimize
	 * bar. Restoring goes through setVisibility, which reshows only if isShow is true and a root
	 * view is known.
	 */
	public void doMinimizeEvent(boolean minimize) {
		if (popupWindow == null) {
			initPopupWindow();
		}

		if (minimize) {

			setVisibility(View.GONE);
			MinimizeToolsPopupWindow.getInstance().addMinimizeTool(mActivity, ToolsMinimizeType.answer, null, true);
		} else {
			setVisibility(View.VISIBLE);
		}

	}

	public void upDateBigRoom() {
		if (answerStatisticsView != null) {
			answerStatisticsView.upDateBigRoom();
		}
	}

	/**
	 * Keeps the dropped position, which the next showPopupWindow or setVisibility(VISIBLE) uses.
	 */
	@Override
	public void onMove(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	/**
	 * Returns true, consuming every touch it is given.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
