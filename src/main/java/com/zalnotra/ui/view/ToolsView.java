/*
 * Implements a draggable, collapsible whiteboard tool bar that lets the local user pick mouse,
 * finger, pen, text, shape or eraser, and writes each choice into the WhiteBoradConfig singleton
 * and the static GlobalToolsType fields. After XML inflation, onFinishInflate collects the icons
 * and calls initData, which applies role- and room-dependent visibility and builds one
 * ToolsPaintPopupWindow whose callbacks store color, width and pen or shape type for whichever
 * tool the popup is showing. onTouchEvent handles every touch: a short, nearly still tap is routed
 * to onClick by hit-testing the icons, and move and up events drag the bar with its margins
 * clamped inside the parent. Collapsing and expanding animate each icon's top margin step by step
 * through self-posting runnables. showTools and dismissToolsView decide visibility and reset the
 * current tool, and every tool change is reported to OnSelectedToolsListener and, for teachers,
 * broadcast to the room.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talmeno.Constant;
import com.talmeno.common.GlobalToolsType;
import com.talmeno.common.ToolsFormType;
import com.talmeno.common.ToolsPenType;
import com.talmeno.common.ToolsType;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.zalnotra.R;
import com.zalnotra.customcolor.CustomPickerPopupWindow;
import com.zalnotra.painttools.PaintToolsResourceData;
import com.zalnotra.painttools.ToolsPaintPopupWindow;
import com.zalnotra.painttools.ToolsPaintType;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.ColorConversionUtil;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects a RelativeLayout parent, because its own layout params are cast to
 * RelativeLayout.LayoutParams, and expects its inflated icons to sit in LinearLayout containers.
 */
public class ToolsView extends LinearLayout {

	/**
	 * One popup serves pen, text, shape and eraser; its toolsType field decides which setting each
	 * callback writes.
	 */
	private ToolsPaintPopupWindow mToolsPaintPopupWindow;
	public ImageView tools_save_whitebord, iv_default, iv_finger, iv_eraser, iv_pen, iv_form, iv_top_arrow, iv_font;
	public LinearLayout tools_form_all;
	public View view_line;
	/**
	 * True while the bar is expanded; the top arrow sets it false, and while it is false a tap on
	 * a tool icon only re-expands the bar.
	 */
	private boolean isShow = true;// 记录是否显示
	/**
	 * Changed only through changeToolsType; the collapse animation skips the icon of this tool, so
	 * the collapsed bar still shows the active tool.
	 */
	private ToolsType mToolsType = ToolsType.defaule;
	/**
	 * Order matters for taps: onTouchEvent clicks the first icon in this list whose screen
	 * rectangle contains the touch point.
	 */
	private ArrayList<ImageView> iv_arr;
	/**
	 * Drawable last chosen in the pen popup; 0 means changeToolsType shows the stock highlighted
	 * pen icon, and setDefaultPen resets it to 0.
	 */
	private int penResource = 0;
	/**
	 * Like penResource, 0 makes changeToolsType show the stock highlighted shape icon.
	 */
	private int shapeResource = 0;
	OnSelectToolListener listener;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Full measured height captured just before collapsing; onParentViewTopMargin uses it to
	 * compute the bottom-aligned top margin during the next expand.
	 */
	private int viewHeight;
	/**
	 * Margins saved by dismissToolsView; when both this and lastShowTop are 0, showToolsView
	 * applies the default right-centered layout.
	 */
	private int lastShowLeft;// 记录上次 显示的位置
	private int lastShowTop;// 记录上次 显示的位置
	/**
	 * Filled lazily from getParent by onTouchEvent and setLayoutParams(int, int); onOpenViewAnim
	 * only checks it against the bottom when it is non-null.
	 */
	private ViewGroup parentView;
	private int parentViewWidth;// 父View 的宽度
	private int parentViewHeight;
	private int toolsViewWidth;
	private int toolsViewHeight;
	private Context mContext;
	/**
	 * Guard so onParentViewTopMargin starts only once per expansion; onStartAnim clears it at the
	 * start of each expand.
	 */
	private boolean isParentViewTopMargin;

	/**
	 * Whether the finger icon takes part in the collapse and expand animations; initData sets it
	 * true only for students and spectators when the room does not hide the finger tool.
	 */
	private boolean isIvFinger;

	public ToolsView(Context context) {
		this(context, null);
	}

	public ToolsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Child views are not created here; onFinishInflate inflates them once XML inflation of this
	 * view completes.
	 */
	public ToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// 添加VIEW
		LayoutInflater.from(mContext).inflate(R.layout.tk_item_tools, this, true);
		tools_form_all = (LinearLayout) findViewById(R.id.ll_tools_all);
		iv_default = (ImageView) findViewById(R.id.tool_default);
		iv_finger = (ImageView) findViewById(R.id.tool_finger);
		iv_pen = (ImageView) findViewById(R.id.tools_pen);
		iv_font = (ImageView) findViewById(R.id.tools_font);
		iv_form = (ImageView) findViewById(R.id.tools_form);
		iv_eraser = (ImageView) findViewById(R.id.tools_eraser);
		iv_top_arrow = (ImageView) findViewById(R.id.iv_top_arrows);
		tools_save_whitebord = (ImageView) findViewById(R.id.tools_save_whitebord);
		view_line = findViewById(R.id.view_line);
		// The top arrow and save icons are included so taps on them reach onClick too.
		iv_arr = new ArrayList<>(Arrays.asList(iv_default, iv_finger, iv_pen, iv_font, iv_form, iv_eraser, iv_top_arrow, tools_save_whitebord));

		// INVISIBLE rather than GONE, so showToolsView, which returns early only on VISIBLE, can
		// still show the bar later.
		setVisibility(INVISIBLE);
		initData();
	}


	private void initData() {
		// Gap kept between the bar and the parent edges when dragging and in the default layout: 5
		// width-scaled units on a pad, 4 otherwise.
		margin = com.talmeno.tools.ScreenScale.getScaleValueByWidth(Tools.isPad(mContext) ? 5 : 4);
		// 初始化各分工具的弹窗view
		initPop();
		// For students and spectators the starting tool follows room settings: the mouse only when
		// mouse selection is on and the mouse is not hidden, otherwise the pen.
		if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator()) {
			if (RoomControler.isSelectMouse() && !RoomControler.isHiddenMouse())
				selectToolDefault();
			else
				selectToolPen();

			isShowEraser();

			if (RoomControler.isHiddenMouse())
				iv_default.setVisibility(GONE);

			if (RoomControler.isHiddenShapeTool())
				iv_form.setVisibility(GONE);
			if (RoomControler.isHiddenFontSize())
				iv_font.setVisibility(GONE);
		}
		// The room setting hides the finger for every role; otherwise students and spectators get
		// it, and other roles keep the XML visibility with isIvFinger left false.
		if (RoomControler.isHideToolFinger()) {
			iv_finger.setVisibility(GONE);
			isIvFinger = false;
		} else if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator()) {
			isIvFinger = true;
			iv_finger.setVisibility(VISIBLE);
		}
		// 开启自定义流程 并且 房间类型为0时 隐藏某些工具
		if (Constant.IS_CUSTOMZIED && RoomInfo.getInstance().getRoomType() == 0) {
			// onStartAnim tests the same custom-room condition, so these four icons are also left
			// out of later expand animations.
			iv_eraser.setVisibility(GONE);
			iv_finger.setVisibility(GONE);
			iv_font.setVisibility(GONE);
			iv_form.setVisibility(GONE);
		}
		// 外设鼠标选择状态变化回调
		SharePadMgr.getInstance().setSelectMouseListener(mSelectMouseListener);
	}

	/**
	 * Also called at the end of every onOpenViewAnim step, so an expand animation cannot leave the
	 * eraser showing for a student when the room hides it.
	 */
	private void isShowEraser() {
		if (TKUserUtil.mySelf_isStudent() && RoomControler.isHideEraser()) {
			// 学生隐藏橡皮工具 隐藏橡皮工具
			if (iv_eraser != null) {
				iv_eraser.setVisibility(GONE);
			}
		}
	}

	private void initPop() {
		// These two PaintToolsResourceData calls come first; the lines below read its static
		// selectColor, paintWidthValues and saveWidthPenPos.
		PaintToolsResourceData.getPaintSaveWidth(mContext);
		// 颜色
		PaintToolsResourceData.getCustomColorList(mContext);
		WhiteBoradConfig.getsInstance().setmToolsPenColor(PaintToolsResourceData.selectColor);
		WhiteBoradConfig.getsInstance().setmToolsPenType(ToolsPenType.fountainPen);
		WhiteBoradConfig.getsInstance().setmToolsFormType(ToolsFormType.hollow_rectangle);
		GlobalToolsType.global_pencolor = PaintToolsResourceData.selectColor;
		// A student in a room with the default-size setting always starts at pen size 12; everyone
		// else gets the saved entry of the width table.
		if (TKUserUtil.mySelf_isStudent() && RoomControler.paintPenSizeDefault()) {
			GlobalToolsType.global_pensize = 12;
		} else {
			GlobalToolsType.global_pensize = PaintToolsResourceData.paintWidthValues[PaintToolsResourceData.saveWidthPenPos];
		}
		// Publishes the starting pen color to the room as the hex string of the user's
		// "primaryColor" property.
		changeUserColor(ColorConversionUtil.colorTo16(PaintToolsResourceData.selectColor));
		mToolsPaintPopupWindow = new ToolsPaintPopupWindow(mContext, true, true, 1);
		mToolsPaintPopupWindow.setOnToolsListener(new ToolsPaintPopupWindow.ToolsPaintListener() {

			@Override
			public void setSelectedResource(int resource) {

				// 记一下选好的，方便样式回显
				iv_pen.setImageResource(resource);
				// Kept so that reselecting the pen restores this icon instead of the stock
				// highlighted one.
				penResource = resource;

			}

			@Override
			public void selectedColor(int color) {
				// Text and shape colors go only to their own settings; only a pen color also
				// updates the user's "primaryColor". The color is saved as selectColor for
				// whatever tool the popup shows, eraser included.
				if (mToolsPaintPopupWindow.toolsType == ToolsType.pen) {
					WhiteBoradConfig.getsInstance().setmToolsPenColor(color);
					GlobalToolsType.global_pencolor = color;
					changeUserColor(ColorConversionUtil.colorTo16(color));
				} else if (mToolsPaintPopupWindow.toolsType == ToolsType.font) {
					WhiteBoradConfig.getsInstance().setmToolsFontColor(color);
					GlobalToolsType.global_fontcolor = color;
				} else if (mToolsPaintPopupWindow.toolsType == ToolsType.form) {
					WhiteBoradConfig.getsInstance().setmToolsFormColor(color);
					GlobalToolsType.global_formcolor = color;
				}
				PaintToolsResourceData.selectColor = color;
				PaintToolsResourceData.savePaintColor(mContext);

			}

			@Override
			public void paintWidth(int paintWidth) {
				// Routes the width to the tool the popup shows, then saves it for that tool type.
				if (mToolsPaintPopupWindow.toolsType == ToolsType.pen) {
					WhiteBoradConfig.getsInstance().setmToolsPenProgress(paintWidth);
					GlobalToolsType.global_pensize = paintWidth;
				} else if (mToolsPaintPopupWindow.toolsType == ToolsType.font) {
					WhiteBoradConfig.getsInstance().setmToolsFontSize(paintWidth);
					GlobalToolsType.global_fontsize = paintWidth;
				} else if (mToolsPaintPopupWindow.toolsType == ToolsType.form) {
					WhiteBoradConfig.getsInstance().setmToolsFormWidth(paintWidth);
					GlobalToolsType.global_formsize = paintWidth;
				} else if (mToolsPaintPopupWindow.toolsType == ToolsType.eraser) {
					WhiteBoradConfig.getsInstance().setmToolsEraserWidth(paintWidth);
					GlobalToolsType.global_erasersize = paintWidth;
				}

				// 保存宽度
				PaintToolsResourceData.savePaintWidth(getContext(), mToolsPaintPopupWindow.toolsType);
			}

			@Override
			public void selectedPaintType(ToolsPaintType paintType) {
				// Any popup type other than pen is mapped through getFormType and stored as the
				// shape type.
				if (mToolsPaintPopupWindow.toolsType == ToolsType.pen) {
					WhiteBoradConfig.getsInstance().setmToolsPenType(getPenType(paintType));
					GlobalToolsType.global_pentype = getPenType(paintType);
				} else {
					WhiteBoradConfig.getsInstance().setmToolsFormType(getFormType(paintType));
					GlobalToolsType.global_formtype = getFormType(paintType);
				}
			}
		});

	}

	/**
	 * Values that are not shapes fall back to hollow_rectangle; for example line maps to
	 * hollow_rectangle.
	 */
	private ToolsFormType getFormType(ToolsPaintType paintType) {
		switch (paintType) {
		case hollow_rectangle:
			return ToolsFormType.hollow_rectangle;
		case solid_rectangle:
			return ToolsFormType.solid_rectangle;
		case hollow_circle:
			return ToolsFormType.hollow_circle;
		case solid_circle:
			return ToolsFormType.solid_circle;
		}
		return ToolsFormType.hollow_rectangle;
	}

	/**
	 * Values that are not pen styles fall back to fountainPen; for example solid_circle maps to
	 * fountainPen.
	 */
	private ToolsPenType getPenType(ToolsPaintType paintType) {
		switch (paintType) {
		case line:
			return ToolsPenType.line;
		case fountainPen:
			return ToolsPenType.fountainPen;
		case arrows:
			return ToolsPenType.arrows;
		case nitePen:
			return ToolsPenType.nitePen;
		default:
			return ToolsPenType.fountainPen;
		}

	}

	/**
	 * Recorded by showToolsView; 0 until the bar has been shown once.
	 */
	public int getToolsViewHeight() {
		return toolsViewHeight;
	}

	public int getToolsViewWidth() {
		return toolsViewWidth;
	}

	public View getView_line() {
		return view_line;
	}

	private void setDefaultColor() {
	}

	/**
	 * 将画笔弹窗恢复默认状态
	 */
	private void setDefaultPen() {
		if (mToolsPaintPopupWindow != null) {
			mToolsPaintPopupWindow.setDefault();
			// Runs after text, shape or eraser is picked, so the next pen selection shows the
			// stock highlighted pen icon.
			penResource = 0;
		}
	}

	/**
	 * 设置工具类型
	 *
	 * @param mToolsType
	 */
	private void changeToolsType(ToolsType mToolsType) {
		// Steps run in this order: tell the listener whether the mouse is active, store the tool
		// in config and globals, reset all six tool icons to their default drawables, then
		// highlight only the chosen one. The top arrow and save icons are not touched.
		this.mToolsType = mToolsType;
		if (null != onSelectedToolsListener) {
			onSelectedToolsListener.toolsViewSelectType(mToolsType == ToolsType.defaule);
		}
		WhiteBoradConfig.getsInstance().setToolsType(mToolsType);
		GlobalToolsType.global_type = mToolsType;
		iv_default.setImageResource(R.drawable.tk_tools_mouse_default);
		iv_finger.setImageResource(R.drawable.purple_finger_default);
		iv_pen.setImageResource(R.drawable.tk_tools_pen_default);
		iv_font.setImageResource(R.drawable.tk_tools_text_default);
		iv_form.setImageResource(R.drawable.tk_tools_juxing_default);
		iv_eraser.setImageResource(R.drawable.tk_tools_xiangpi_default);
		switch (mToolsType) {
		case defaule:
			iv_default.setImageResource(R.drawable.tk_tools_mouse_selected);
			break;
		case finger:
			iv_finger.setImageResource(R.drawable.purple_finger_press);
			break;
		case pen:
			// Shows the icon picked in the pen popup when there is one.
			if (penResource == 0) {
				iv_pen.setImageResource(R.drawable.tk_tools_pen_selected);
			} else {
				iv_pen.setImageResource(penResource);
			}

			break;
		case eraser:
			iv_eraser.setImageResource(R.drawable.tk_tools_xiangpi_selected);
			break;
		case form:
			if (shapeResource == 0) {
				iv_form.setImageResource(R.drawable.tk_tools_juxing_selected);
			} else {
				iv_form.setImageResource(shapeResource);
			}

			break;
		case font:
			iv_font.setImageResource(R.drawable.tk_tools_text_selected);
			break;
		default:
			break;
		}
	}

	/**
	 * 修改自己的画笔颜色
	 *
	 * @param primaryColor
	 */
	private void changeUserColor(String primaryColor) {
		// Sets the "primaryColor" property of the local peer, addressed to everyone in the room.
		TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "primaryColor", primaryColor);
	}

	/**
	 * Compares the touch's raw screen coordinates with the view's on-screen rectangle, edges
	 * included; a 40x40 view at (100,200) accepts rawX 100 to 140 and rawY 200 to 240.
	 */
	private boolean inRangeOfView(View view, MotionEvent ev) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		if (ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y || ev.getRawY() > (y + view.getHeight())) {
			return false;
		}
		return true;
	}

	/**
	 * The first four fields hold the parent bounds seen at the last layout; width, height and the
	 * two ratios are written by setLayoutParams(int, int).
	 */
	int left, top, right, bottom, width, height;
	float ratioW, ratioH;

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		ViewGroup vg = (ViewGroup) getParent();
		// When the parent's bounds change, the bar keeps its relative place: with parent width
		// 1000, bar width 100 and leftMargin 450, ratioW is 0.5; if the parent shrinks to 800 the
		// new leftMargin is (800 - 100) * 0.5 = 350.
		if (left != vg.getLeft() || top != vg.getTop() || right != vg.getRight() || bottom != vg.getBottom()) {
			// Posted so the new margins are applied after the current layout pass rather than
			// inside it.
			post(new Runnable() {
				@Override
				public void run() {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
					lp.leftMargin = (int) ((vg.getRight() - vg.getLeft() - width) * ratioW);
					lp.topMargin = (int) ((vg.getBottom() - vg.getTop() - height) * ratioH);
					setLayoutParams(lp);
				}
			});
		}
		// Saved on every layout so the next layout can detect a change.
		left = vg.getLeft();
		top = vg.getTop();
		right = vg.getRight();
		bottom = vg.getBottom();
	}

	/**
	 * Records the margins as fractions of the free space in the parent, so onLayout can rescale
	 * them, then positions the bar by explicit left and top margins.
	 */
	private void setLayoutParams(int leftMargin, int topMargin) {
		if (parentView == null) {
			parentView = (ViewGroup) getParent();
		}
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		ratioW = leftMargin / (float) (parentView.getRight() - parentView.getLeft() - width);
		ratioH = topMargin / (float) (parentView.getBottom() - parentView.getTop() - height);

		layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
		// Removing the rules added by setDefaultLayout is required; otherwise right alignment and
		// vertical centering would still decide the position instead of these margins.
		layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.setMargins(leftMargin, topMargin, 0, 0);

		setLayoutParams(layoutParams);
	}

	/*
	 * 与父布局边缘保留的间距
	 */
	int margin = 0;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/*
	 * 拖动时使用的变量
	 */
	private long startClickTime = 0;
	/**
	 * Last raw touch point; updated on down and after every move, so each drag step applies only
	 * the change since the previous event.
	 */
	private int tempRawX = 0;
	private int tempRawY = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (parentView == null) {
			parentView = (ViewGroup) getParent();
		}
		int parentWidth = parentView.getWidth();
		int parentHeight = parentView.getHeight();
		int event_x = (int) event.getRawX();
		int event_y = (int) event.getRawY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Returning true on down is what makes the rest of the gesture arrive here.
			startClickTime = System.currentTimeMillis();
			tempRawX = (int) event.getRawX();
			tempRawY = (int) event.getRawY();
			return true;
		// Falls through to the drag code below, as ACTION_UP does after its click check.
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			float xOffset = Math.abs(event.getRawX() - tempRawX);
			float yOffset = Math.abs((event.getRawY() - tempRawY));
			// A tap is under 5 px in both axes and under 200 ms: down at (300,400) and up at
			// (303,402) after 150 ms clicks the icon under the finger. Move events update
			// tempRawX/Y, so the offset is measured from the last move point, not from the down
			// point.
			if (xOffset < 5 && yOffset < 5) {
				long clickDuration = System.currentTimeMillis() - startClickTime;
				if (clickDuration < 200) {
					for (ImageView iv : iv_arr) {
						if (inRangeOfView(iv, event)) {
							onClick(iv);
							break;
						}
					}
				}
			}
			break;
		default:
			// Cancel and pointer events are consumed without moving the bar.
			return true;
		}
		/*
		 * 处理View移动
		 */
		int deltaX = event_x - tempRawX;
		// The offset since the last event is added to the current position, then the last point
		// becomes the new reference.
		int deltaY = event_y - tempRawY;

		int l = getLeft() + deltaX;
		int t = getTop() + deltaY;
		tempRawX = event_x;
		tempRawY = event_y;

		// Clamps so that at least margin pixels stay free on every side: with parentWidth 1000,
		// bar width 100 and margin 4, l = 950 gives 950 + 100 >= 996, so l becomes 896.
		if (l <= margin)
			l = margin;
		if (t <= margin)
			t = margin;

		if (l + getWidth() >= parentWidth - margin)
			l = parentWidth - getWidth() - margin;
		if (t + getHeight() >= parentHeight - margin)
			t = parentHeight - getHeight() - margin;

		// The two-int overload, which also updates ratioW and ratioH for onLayout.
		setLayoutParams(l, t);
		return true;
	}

	/**
	 * Reached only from onTouchEvent taps. When the bar is collapsed, tapping a tool only
	 * re-expands it, except the mouse icon, which selects and expands at once.
	 */
	private void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tool_default) {
			AliYunBuryingPoint.BuryingPointEvent("android_tool_039");
			selectToolDefault();
			sendToolType(true);
			if (!isShow) {
				isShow = true;
				onStartAnim(isShow);
			}
		} else if (id == R.id.tool_finger) {
			if (!isShow) { // 如果是隐藏状态，第一次按下时先显示，
				isShow = true;
				onStartAnim(isShow);
			} else {
				selectToolFinger();
				sendToolType(false);
			}
		} else if (id == R.id.tools_pen) {
			if (mToolsPaintPopupWindow != null) {
				if (!isShow) { // 如果是隐藏状态，第一次按下时先显示，
					isShow = true;
					onStartAnim(isShow);
				} else {
					AliYunBuryingPoint.BuryingPointEvent("android_tool_041");
					selectToolPen();
					// Passes the bar's width and left edge to the popup along with the tool it
					// should configure.
					mToolsPaintPopupWindow.showPopPen(iv_pen, this.getWidth(), this.getLeft(), ToolsType.pen);
					sendToolType(false);
				}
			}
		} else if (id == R.id.tools_font) {
			if (mToolsPaintPopupWindow != null) {
				if (!isShow) { // 如果是隐藏状态，第一次按下时先显示，
					isShow = true;
					onStartAnim(isShow);
				} else {
					AliYunBuryingPoint.BuryingPointEvent("android_tool_042");
					changeToolsType(ToolsType.font);
					WhiteBoradConfig.getsInstance().setVisibilityTop(true);
					WhiteBoradConfig.getsInstance().setHideDraw(false);

					mToolsPaintPopupWindow.showPopPen(iv_font, this.getWidth(), this.getLeft(), ToolsType.font);
					// After choosing a tool other than the pen, the pen popup and pen icon go back
					// to their defaults.
					setDefaultPen();
				}
			}

			// The text, shape and eraser branches call sendToolType(false) in every case,
			// including a tap that only expands the bar.
			sendToolType(false);
		} else if (id == R.id.tools_form) {
			if (mToolsPaintPopupWindow != null) {
				if (!isShow) { // 如果是隐藏状态，第一次按下时先显示，
					isShow = true;
					onStartAnim(isShow);
				} else {

					AliYunBuryingPoint.BuryingPointEvent("android_tool_043");

					changeToolsType(ToolsType.form);
					WhiteBoradConfig.getsInstance().setVisibilityTop(true);
					WhiteBoradConfig.getsInstance().setHideDraw(false);
					mToolsPaintPopupWindow.showPopPen(iv_form, this.getWidth(), this.getLeft(), ToolsType.form);
					setDefaultPen();
				}
			}

			sendToolType(false);
		} else if (id == R.id.tools_eraser) {
			if (mToolsPaintPopupWindow != null) {
				if (!isShow) { // 如果是隐藏状态，第一次按下时先显示，
					isShow = true;
					onStartAnim(isShow);
				} else {

					AliYunBuryingPoint.BuryingPointEvent("android_tool_044");

					changeToolsType(ToolsType.eraser);
					WhiteBoradConfig.getsInstance().setVisibilityTop(false);
					WhiteBoradConfig.getsInstance().setHideDraw(false);
					mToolsPaintPopupWindow.showPopPen(iv_eraser, this.getWidth(), this.getLeft(), ToolsType.eraser);
					setDefaultPen();
				}
			}

			sendToolType(false);
		} else if (id == R.id.tools_save_whitebord) {
			// The cast requires the hosting Context to be a BaseClassRoomActivity; any other
			// Context throws ClassCastException here.
			if (onSelectedToolsListener != null) {
				onSelectedToolsListener.onSaveWhiteBord(((com.zalnotra.ui.activity.BaseClassRoomActivity) mContext).getWhiteBoardView()); // the board gives the picture its size
			}
		} else if (id == R.id.iv_top_arrows || id == R.id.tools_top) {
			if (isShow == true) {
				isShow = false;// 开始收起动画
				// Captured while still expanded, so onParentViewTopMargin later knows the full
				// height.
				viewHeight = getMeasuredHeight();

				// Pins the current position as explicit margins before icons shrink, so the bar
				// keeps its top-left corner instead of staying right-aligned and centered while
				// its height changes.
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
				lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp.removeRule(RelativeLayout.CENTER_VERTICAL);
				lp.setMargins(getLeft(), getTop(), 0, 0);
				this.setLayoutParams(lp);
				onStartAnim(isShow);
			}
		}
	}

	/*
	 * 控制工具栏展开与收起动画
	 */
	private void onStartAnim(boolean isShow) {
		// Every icon except the active tool retracts, the top arrow included, so the collapsed bar
		// shows only the current tool; tapping it expands the bar again.
		if (isShow == false) {// 开始收起动画
			view_line.setVisibility(GONE); // 先隐藏横线

			if (mToolsType != ToolsType.defaule) {
				onRetractViewAnim(iv_default);
			}
			if (mToolsType != ToolsType.pen) {
				onRetractViewAnim(iv_pen);
			}
			// In a custom room of type 0 these icons are already GONE, so they are not animated.
			if (!Constant.IS_CUSTOMZIED || RoomInfo.getInstance().getRoomType() != 0) {
				if (isIvFinger) {
					if (mToolsType != ToolsType.finger) {
						onRetractViewAnim(iv_finger);
					}
				}
				if (mToolsType != ToolsType.font) {
					onRetractViewAnim(iv_font);
				}
				if (mToolsType != ToolsType.form) {
					onRetractViewAnim(iv_form);
				}
				if (mToolsType != ToolsType.eraser) {
					onRetractViewAnim(iv_eraser);
				}
				onRetractViewAnim(tools_save_whitebord);
			}
			onRetractViewAnim(iv_top_arrow);
		} else {
			// Clears the guard so this expand can bottom-align the bar once.
			isParentViewTopMargin = false;

			view_line.setVisibility(VISIBLE);// 恢复横线
			if (!Constant.IS_CUSTOMZIED || RoomInfo.getInstance().getRoomType() != 0) {
				if (mToolsType != ToolsType.eraser) {
					onOpenViewAnim(iv_eraser);
				}

				if (mToolsType != ToolsType.font) {
					// For students, text and shape icons return only if the room does not hide
					// them, matching initData.
					if (!TKUserUtil.mySelf_isStudent() || !RoomControler.isHiddenFontSize()) {
						onOpenViewAnim(iv_font);
					}
				}
				if (mToolsType != ToolsType.form) {
					if (!TKUserUtil.mySelf_isStudent() || !RoomControler.isHiddenShapeTool()) {
						onOpenViewAnim(iv_form);
					}
				}
				if (isIvFinger) {
					if (mToolsType != ToolsType.finger) {
						onOpenViewAnim(iv_finger);
					}
				}
				// 当前没有文件且不是学生时显示保存白板
				if (tools_save_whitebord != null) {
					// Same rule as changeSaveWhiteVisibility: the save icon returns only when no
					// file document is open and the user is not a student.
					if (WhiteBoradConfig.getsInstance().getCurrentFileDoc().isNotExists()) {
						if (!TKUserUtil.mySelf_isStudent()) {
							onOpenViewAnim(tools_save_whitebord);
						}
					}
				}
			}

			if (mToolsType != ToolsType.defaule) {
				if (!TKUserUtil.mySelf_isStudent() || !RoomControler.isHiddenMouse()) {
					onOpenViewAnim(iv_default);
				}
			}
			if (mToolsType != ToolsType.pen) {
				onOpenViewAnim(iv_pen);
			}
			onOpenViewAnim(iv_top_arrow);
		}
	}

	/**
	 * 打开View时的动画
	 *
	 * @param view
	 */
	private void onOpenViewAnim(final View view) {
		// Raises topMargin toward a resting value of 9 width-scaled units, one step per posted
		// call, adding 0.15 alpha per step. The step, |first topMargin| / 8, is kept in the view
		// tag. Taking 9 scaled units as 9 px and a start of -80: the step is 10, margins go -70,
		// -60 ... 0, the last step adds the remaining 9, and the next call finds 9, stops and
		// clears the tag.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		int distance = layoutParams.topMargin;
		if (view.getTag() == null) {
			view.setTag(Math.abs(distance / 8));
		}
		if (distance < ScreenScale.getScaleValueByWidth(9)) {
			distance = (ScreenScale.getScaleValueByWidth(9) - distance);
			final int interval = (int) view.getTag();
			if (view.getVisibility() == GONE) {
				view.setVisibility(INVISIBLE);
			}
			float alpha = (float) (view.getAlpha() + 0.15);
			view.setAlpha((alpha > 1.0f) ? 1.0f : alpha);
			layoutParams.topMargin += distance >= interval ? interval : distance;
			view.setLayoutParams(layoutParams);
			if (parentView != null) {
				// If the growing bar reaches the parent's bottom, it is slid upward once per
				// expansion instead of overflowing.
				if (getBottom() == parentView.getMeasuredHeight() && !isParentViewTopMargin) {
					isParentViewTopMargin = true;
					onParentViewTopMargin();
				}
			}
			if (view.getVisibility() == INVISIBLE) {
				view.setVisibility(VISIBLE);
			}
			post(new Runnable() {
				@Override
				public void run() {
					onOpenViewAnim(view);

				}
			});
		} else {
			if (view.getVisibility() == GONE) {
				view.setVisibility(VISIBLE);
			}
			view.setTag(null);
		}
		isShowEraser();
	}

	/**
	 * 展开时逐步将toolsView移动到父View最底部
	 */
	private void onParentViewTopMargin() {
		// Moves topMargin toward parentHeight - viewHeight by one tenth of that target every 10
		// ms, snapping once the next step would pass it: parent 1000 and viewHeight 400 give
		// target 600 and step 60, so 900 goes 840, 780 ... 660, then 600, and the loop stops.
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) getLayoutParams();
		int finallydistance = lp1.topMargin;
		if (finallydistance - (parentView.getMeasuredHeight() - viewHeight) / 10 < (parentView.getMeasuredHeight() - viewHeight)) {
			finallydistance = parentView.getMeasuredHeight() - viewHeight;
		} else {
			finallydistance = lp1.topMargin - (parentView.getMeasuredHeight() - viewHeight) / 10;
		}
		lp1.topMargin = finallydistance;
		setLayoutParams(lp1);
		if (lp1.topMargin != (parentView.getMeasuredHeight() - viewHeight)) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					onParentViewTopMargin();
				}
			}, 10);
		}
	}

	/**
	 * 关闭View时的动画
	 *
	 * @param view
	 */
	private void onRetractViewAnim(final View view) {
		// Lowers topMargin every 6 ms by a step of the first-seen distance / 6, kept in the view
		// tag, and fades 0.15 alpha per step. The distance is recomputed from getTop each call, so
		// the loop ends and the view becomes GONE once layout has pulled it up to the resting
		// offset; for iv_default the target is above the top by the view's own height.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		int backDistance = view.getTop();
		int distance;
		if (view == iv_default) {
			// 第一个按键高度不同所以单独处理
			distance = backDistance - (-layoutParams.height);
		} else {
			distance = backDistance - ScreenScale.getScaleValueByWidth(9);
		}
		if (view.getTag() == null) {
			view.setTag(distance / 6);
		}
		if (distance > 0) {
			final int interval = (int) view.getTag();
			if (distance - interval - layoutParams.height < interval) {
				// Turns invisible once the remaining distance is within about one step of the
				// view's own height, before it reaches the end.
				view.setVisibility(INVISIBLE);
			}
			// Takes the smaller of one step down and the remaining distance.
			layoutParams.topMargin = layoutParams.topMargin - interval < distance ? layoutParams.topMargin - interval : distance;
			view.setLayoutParams(layoutParams);
			float alpha = (float) (view.getAlpha() - 0.15);
			view.setAlpha((alpha < 0f) ? 0f : alpha);
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					onRetractViewAnim(view);
				}
			}, 6);
		} else {
			view.setVisibility(GONE);
			view.setTag(null);
		}
	}

	/**
	 * 选择手指图标
	 */
	private void selectToolFinger() {
		// Unlike selectToolPen, visibility and hide-draw flags are set after the tool change here;
		// no other state is touched.
		changeToolsType(ToolsType.finger);
		WhiteBoradConfig.getsInstance().setHideDraw(false);
		WhiteBoradConfig.getsInstance().setVisibilityTop(true);
	}

	/**
	 * 选择鼠标图标
	 */
	public void selectToolDefault() {
		// The OnSelectToolListener callback fires only for students.
		changeToolsType(ToolsType.defaule);
		WhiteBoradConfig.getsInstance().setVisibilityTop(true);
		if (TKUserUtil.mySelf_isStudent()) {
			if (null != listener) {
				listener.onSelectToolDefault();
			}
		}
	}

	/**
	 * 选择笔图标
	 */
	public void selectToolPen() {
		changeToolsType(ToolsType.pen);
		WhiteBoradConfig.getsInstance().setVisibilityTop(true);
		WhiteBoradConfig.getsInstance().setHideDraw(false);

	}

	/**
	 * Notified of mouse-or-not on every tool change and asked to save the board when the save icon
	 * is tapped.
	 */
	public OnSelectedToolsListener onSelectedToolsListener;

	/**
	 * 显示工具栏
	 */
	private void showToolsView() {
		// Negative roles, auditors and spectators never see the bar. Otherwise nothing happens
		// before class begins or when the bar is already visible.
		if (TKUserUtil.mySelf_role() < 0 || TKUserUtil.mySelf_isAuditors() || TKUserUtil.mySelf_isSpectator()) {
			setVisibility(GONE);
			return;
		}
		if (!RoomSession.isClassBegin || getVisibility() == VISIBLE) {
			return;
		}
		parentViewWidth = ((ViewGroup) getParent()).getWidth();

		// Both saved margins being 0 is taken as never positioned, so the default right-centered
		// layout is applied.
		if (lastShowTop == 0 && lastShowLeft == 0) {
			// 如果 上次位置为空，则处于初始状态
			setDefaultLayout();

		}
		// Measured size is recorded before becoming visible, for getToolsViewWidth and
		// getToolsViewHeight.
		toolsViewWidth = this.getMeasuredWidth();
		toolsViewHeight = this.getMeasuredHeight();
		WhiteBoradConfig.getsInstance().setToolsType(mToolsType);

		setVisibility(VISIBLE);

	}

	/**
	 * Registered with SharePadMgr in initData. When the bar is collapsed and the newly chosen icon
	 * is not showing, that icon is put at its resting margin, fully opaque, and the other tool
	 * icons are hidden, so the collapsed bar shows the forced tool.
	 */
	SharePadMgr.SelectMouseListener mSelectMouseListener = new SharePadMgr.SelectMouseListener() {
		@Override
		public void selectMouse(boolean isGlobalOn) {
			if (isGlobalOn) {
				// UI 为选择鼠标
				selectToolDefault();
				if (!isShow && iv_default.getVisibility() != VISIBLE) {
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_default.getLayoutParams();
					lp.topMargin = ScreenScale.getScaleValueByWidth(9);
					iv_default.setLayoutParams(lp);
					iv_default.setAlpha(1f);
					iv_default.setVisibility(VISIBLE);
					iv_finger.setVisibility(GONE);
					iv_pen.setVisibility(GONE);
					iv_font.setVisibility(GONE);
					iv_form.setVisibility(GONE);
					iv_eraser.setVisibility(GONE);
				}
			} else {
				// UI 为选择画笔
				if (!isShow && iv_pen.getVisibility() != VISIBLE) {
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_pen.getLayoutParams();
					lp.topMargin = ScreenScale.getScaleValueByWidth(9);
					iv_pen.setLayoutParams(lp);
					iv_pen.setAlpha(1f);
					iv_pen.setVisibility(VISIBLE);
					iv_finger.setVisibility(GONE);
					iv_default.setVisibility(GONE);
					iv_font.setVisibility(GONE);
					iv_form.setVisibility(GONE);
					iv_eraser.setVisibility(GONE);
				}
				// The pen branch also republishes the pen color when it differs from the stored
				// user property.
				selectToolPen();
				setToolPenColor();
			}
		}
	};

	/**
	 * Does nothing unless the user already has a "primaryColor" property and the pen is active. It
	 * compares the popup's selected color string with the stored value and republishes only on a
	 * mismatch. It needs the popup built by initPop.
	 */
	public void setToolPenColor() {
		ConcurrentHashMap<String, Object> users = TKUserUtil.mySelf().getProperties();
		if (!users.containsKey("primaryColor") || mToolsType != ToolsType.pen) {
			return;
		}
		if (!mToolsPaintPopupWindow.getSelectedColorString().equals(users.get("primaryColor"))) {

			GlobalToolsType.global_pencolor = PaintToolsResourceData.getSelectColor();
			// 将用户的画笔颜色同步为当前选中颜色
			TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "primaryColor", PaintToolsResourceData.getSelectColorString());
		}

	}

	/**
	 * 设置默认布局
	 */
	private void setDefaultLayout() {
		// Right-aligned and vertically centered with margin pixels on the right;
		// setLayoutParams(int, int) removes these rules on the first drag.
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) this.getLayoutParams();
		layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addRule(RelativeLayout.CENTER_VERTICAL);
		layout.rightMargin = margin;
		setLayoutParams(layout);
	}

	/**
	 * 关闭工具栏
	 */
	private void dismissToolsView() {
		// Saves the current margins so showToolsView can tell the bar was positioned before.
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) this.getLayoutParams();
		lastShowLeft = layout.leftMargin;
		lastShowTop = layout.topMargin;
		this.setVisibility(View.GONE);

		// The tool falls back to the pen only when mouse selection is off and class has begun;
		// otherwise the mouse.
		if (!RoomControler.isSelectMouse() && RoomSession.isClassBegin) {
			selectToolPen();
		} else {
			selectToolDefault();
		}

		dismissPop();
	}

	public void changeSaveWhiteVisibility() {
		if (tools_save_whitebord != null) {
			if (WhiteBoradConfig.getsInstance().getCurrentFileDoc().isNotExists()) {
				if (!TKUserUtil.mySelf_isStudent()) {
					tools_save_whitebord.setVisibility(View.VISIBLE);
				} else {
					tools_save_whitebord.setVisibility(View.GONE);
				}
			} else {
				tools_save_whitebord.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Besides closing the paint and custom color popups, resets the stored pen type to
	 * fountainPen.
	 */
	public void dismissPop() {
		if (mToolsPaintPopupWindow != null) {
			mToolsPaintPopupWindow.cleanDate();
			mToolsPaintPopupWindow.dismisspop();
		}
		WhiteBoradConfig.getsInstance().setmToolsPenType(ToolsPenType.fountainPen);
		if (CustomPickerPopupWindow.getInstance().isShowing()) {
			CustomPickerPopupWindow.getInstance().dismiss();
		}
	}

	public void showTools(boolean isVisibility) {
		// In a custom room of type 0 where the user's "candraw" property is true, the requested
		// visibility is replaced: hidden for an H5 document, shown otherwise.
		if (Constant.IS_CUSTOMZIED && RoomInfo.getInstance().getRoomType() == 0
				&& Tools.isTure(TKUserUtil.mySelf().getProperties().get("candraw"))) {
			if (WhiteBoradManager.getInstance().getCurrentFileDoc().isH5Docment()) {
				isVisibility = false;
			} else {
				isVisibility = true;
			}
		}
		// While the bar is not visible, the tool is reset with the same rule as dismissToolsView
		// before showing or hiding.
		if (getVisibility() != VISIBLE) {
			if (!RoomControler.isSelectMouse() && RoomSession.isClassBegin) {
				selectToolPen();
			} else {
				selectToolDefault();
			}
		}

		if (isVisibility) {
			showToolsView();
		} else {
			dismissToolsView();
		}
		if (mToolsType == ToolsType.defaule) {
			WhiteBoradConfig.getsInstance().setHideDraw(false);
		} else {
			WhiteBoradConfig.getsInstance().setHideDraw(false);
		}
	}

	public void setOnSelectedToolsListener(OnSelectedToolsListener onSelectedToolsListener) {
		this.onSelectedToolsListener = onSelectedToolsListener;
	}

	public interface OnSelectedToolsListener {
		/**
		 * isMouse is true only when the mouse tool is chosen.
		 */
		void toolsViewSelectType(boolean isMouse);

		void onSaveWhiteBord(View view);
	}

	/**
	 * 通知当前工具类型，老师端同时向所有人广播
	 */
	public void sendToolType(boolean isMouse) {

		// The local listener is always told first; only a teacher then broadcasts.
		if (null != onSelectedToolsListener) {
			onSelectedToolsListener.toolsViewSelectType(isMouse);
		}

		if (TKUserUtil.mySelf_isTeacher()) {
			// Payload is {"sourceInstanceId":"default","selectMouse":isMouse}, published under the
			// name and id "whiteboardMarkTool" to everyone; a JSONException is only printed.
			JSONObject object = new JSONObject();
			try {
				object.put("sourceInstanceId", "default");
				object.put("selectMouse", isMouse);
				TKRoomManager.getInstance().pubMsg("whiteboardMarkTool", "whiteboardMarkTool", RoomPubMsgToIdUtil.getInstance().getToAll(), object.toString(), true, null, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	public void setOnSelectToolListener(OnSelectToolListener listener) {
		this.listener = listener;
	}

	/**
	 * Called from selectToolDefault only when the local user is a student.
	 */
	public interface OnSelectToolListener {
		void onSelectToolDefault();
	}

}
