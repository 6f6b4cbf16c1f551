/*
 * A single shared manager for a draggable floating bar that collects minimized classroom tools and
 * lets a tap restore them. addMinimizeTool and removeMinimizeTool keep a type-keyed map and an
 * ordered list in step, create the PopupWindow lazily and pick one of three layouts. Single shows
 * one tool with its title. Open shows every tool. Retract shows only the first tool. clickType
 * records the current layout and decides what the corner icon does. Drag offsets are kept across
 * dismissals, so recoveryPop and later adds rebuild the bar in the same place. When a teacher adds
 * a tool, the current list is published to the room.
 */
package com.zalnotra.toolcase.minimize;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.toolcase.groups.ManualGroupingDetailsPopupWindow;
import com.zalnotra.toolcase.groups.RandomGroupingDetailsPopupWindow;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.WeiQiWebViewUtil;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinimizeToolsPopupWindow implements View.OnClickListener, MovePopupwindowTouchListener.onMoveListener,
        MovePopupwindowTouchListener.onClickListener, MinimizeToolsAdapter.AdapterListener {

    /**
     * The map answers lookups by type. The list keeps insertion order, and its first element is
     * the tool shown in single and retracted layouts. Every add and remove updates both.
     */
    private Map<ToolsMinimizeType, MinimizeToolsBean> minimizeToolsMap = new HashMap<>();
    private ArrayList<MinimizeToolsBean> minimizeToolsBeans = new ArrayList<>();
    /**
     * Types recorded by saveReconnectStatus. It only appends, and removeReconnectStatus drops one
     * occurrence at a time.
     */
    private ArrayList<ToolsMinimizeType> saveReconnectStatus = new ArrayList<>();
    private View mRootView, contentView;
    private Activity mActivity;
    int height;
    private TextView tvSingleTitle, tvSingleContent;
    private TextView tv_min_group_discussion;
    private RecyclerView recyclerView;
    private ImageView ivClose;
    private MinimizeToolsAdapter adapter;
    private MovePopupwindowTouchListener movePopupwindowTouchListener;
    // 单个工具，点击关闭
    private static final int CLICK_TYPE_CLOSE = 1;
    // 展开
    private static final int CLICK_TYPE_OPEN = 2;
    // 收起
    private static final int CLICK_TYPE_RETRACT = 3;
    private PopupWindow popupWindow;
    /**
     * Doubles as the layout mode. CLOSE means single, OPEN means expanded and RETRACT means
     * collapsed. onClick and the relayout switches read it.
     */
    private int clickType = CLICK_TYPE_CLOSE;

    // 移动
    private int offsetX, offsetY;
    // 存储弹窗位置信息
    private double moveX, movieY;
    private boolean isHaiPing;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MinimizeToolsPopupWindow instance = null;

    private MinimizeToolsPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static MinimizeToolsPopupWindow getInstance() {
        if (instance == null) {
            synchronized (MinimizeToolsPopupWindow.class) {
                if (instance == null) {
                    instance = new MinimizeToolsPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Clears only the static reference. The next getInstance call builds a new manager with empty
     * tool lists and zeroed offsets.
     */
    public void destroy() {
        instance = null;
    }

    public boolean isAddMiniType(ToolsMinimizeType type) {
        return this.minimizeToolsMap != null && this.minimizeToolsMap.containsKey(type);
    }

    /**
     * The activity and root view are refreshed on each call. The popup is built only if none
     * exists, either on the first add or after dismiss. If 2 or more tools exist, an existing OPEN
     * or RETRACT layout is kept, and CLOSE (single) becomes OPEN.
     */
    public void addMinimizeTool(Activity activity, ToolsMinimizeType type, String title, boolean isShowClose) {
        mRootView = activity.getWindow().getDecorView().getRootView();
        mActivity = activity;
        if (popupWindow == null) {
            initPop();
        }
        MinimizeToolsBean toolsBean = MinimizeToolsBean.createBeanWithType(type, title, isShowClose);
        // If the same type is added again, the map entry is replaced but the list gains another
        // bean.
        minimizeToolsMap.put(type, toolsBean);
        minimizeToolsBeans.add(toolsBean);
        if (minimizeToolsBeans.size() == 1) {
            doSingle();
        } else {
            switch (clickType) {
                case CLICK_TYPE_OPEN:
                case CLICK_TYPE_CLOSE:
                    doOpen();
                    break;
                case CLICK_TYPE_RETRACT:
                    doRetract();
                    break;
            }
        }
        if (TKUserUtil.mySelf_isTeacher()) {
            sendMinify();
        }
    }

    /**
     * The order matters: initPopupWindow creates the popup and the touch listener that
     * showPopupWindow uses. Saved offsets can only be applied to a window that is already showing.
     */
    private void initPop() {
        initPopupWindow();
        showPopupWindow(mRootView);
        if (moveX != 0 || movieY != 0) {
            movePopupWindow(mRootView, moveX, movieY, isHaiPing);
        }
        if (offsetX != 0 || offsetY != 0) {
            PopupWindowTools.movePopupWindow(popupWindow, offsetX, offsetY);
        }
        // During playback the bar cannot be dragged or tapped. The final update() applies the
        // touchable change to the window that is already showing.
        if (TKUserUtil.mySelf_isPlayback()) {
            popupWindow.setTouchable(false);
        } else {
            popupWindow.setTouchable(true);
        }
        popupWindow.update();
    }

    /**
     * Only the window and its drag listener are released. The tool lists, clickType and offsets
     * survive, so recoveryPop or the next add can rebuild the same bar.
     */
    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        movePopupwindowTouchListener = null;
    }

    /**
     * map.remove returns null for an unknown type, and removing null from the list changes
     * nothing. When the popup was dismissed but tools remain, only the data is updated here.
     */
    public void removeMinimizeTool(ToolsMinimizeType type) {
        minimizeToolsBeans.remove(minimizeToolsMap.remove(type));
        if (minimizeToolsBeans.isEmpty()) {
            dismiss();
            return;
        }
        if (popupWindow == null) {
            return;
        }
        if (minimizeToolsBeans.size() == 1) {
            doSingle();
        } else {
            switch (clickType) {
                case CLICK_TYPE_OPEN:
                case CLICK_TYPE_CLOSE:
                    doOpen();
                    break;
                case CLICK_TYPE_RETRACT:
                    doRetract();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // In single layout the corner icon closes the tool. In open layout it collapses the bar,
        // and in retracted layout it expands it.
        if (view.getId() == R.id.tk_iv_close) {
            if (clickType == CLICK_TYPE_CLOSE) {
                doClose();
            } else if (clickType == CLICK_TYPE_OPEN) {
                doRetract();
            } else if (clickType == CLICK_TYPE_RETRACT) {
                doOpen();
            }
        }
    }

    /**
     * Taps that the drag listener detects on the bar background are ignored. Taps on tools arrive
     * through onAdapterClick.
     */
    @Override
    public void onClick() {

    }

    /**
     * Reached from the close icon in single layout. It asks the owning tool to close; for the two
     * group types, a quit confirmation is shown instead. The bean is then removed and the bar
     * dismissed, whatever the outcome. Types with no case here are only removed.
     */
    private void doClose() {
        if (minimizeToolsBeans.size() <= 0) {
            dismiss();
            return;
        }
        MinimizeToolsBean minimizeToolsBean = minimizeToolsBeans.get(0);
        if (minimizeToolsBean == null) {
            return;
        }
        switch (minimizeToolsBean.type) {
            case group_random:
                RandomGroupingDetailsPopupWindow.getInstance().showExceptionRemind(
                        R.string.group,
                        mActivity.getString(R.string.quit_group_tip),
                        mActivity.getString(R.string.no), mActivity.getString(R.string.exit),
                        1, null);
                break;
            case group_manual:
                ManualGroupingDetailsPopupWindow.getInstance().showExceptionRemind(R.string.group,
                        mActivity.getString(R.string.quit_group_tip),
                        mActivity.getString(R.string.no), mActivity.getString(R.string.exit),
                        1, null);
                break;
            case small_white_board:
                ToolCaseMgr.getInstance().mSmallWhiteBoardPopupWindow.closePopWindow();
                break;
            case wei_qi:
                WeiQiWebViewUtil.openWeiQi(false);
                break;
            case answer:
                AnswerPopupWindow.getInstance().closeAnswerPopup();
                break;
        }
        minimizeToolsBeans.remove(minimizeToolsMap.remove(minimizeToolsBean.type));
        dismiss();
    }

    private void doOpen() {
        ivClose.setImageResource(R.drawable.tk_img_retract);
        ivClose.setVisibility(View.VISIBLE);
        clickType = CLICK_TYPE_OPEN;
        adapter.updateData(minimizeToolsBeans);
        tvSingleTitle.setVisibility(View.GONE);
        tvSingleContent.setVisibility(View.GONE);
        // The width grows by 64dp per tool. For 3 tools it is 6+40+192+10 = 248dp. A height of -1
        // keeps the current height.
        popupWindow.update(KeyBoardUtil.dp2px(mActivity, (6 + 40 + 64 * minimizeToolsBeans.size() + 10)), -1);
    }

    /**
     * The corner icon is hidden in this layout. A tap on the remaining tool reaches
     * onAdapterClick, which expands the bar again.
     */
    private void doRetract() {
        tvSingleTitle.setVisibility(View.GONE);
        tvSingleContent.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        clickType = CLICK_TYPE_RETRACT;
        ArrayList<MinimizeToolsBean> beans = new ArrayList<>();
        beans.add(minimizeToolsBeans.get(0));
        adapter.updateData(beans);
        // The measured height of the content view, taken in initPopupWindow, is used as the width
        // here.
        popupWindow.update(contentView.getMeasuredHeight(), -1);
    }

    private void doSingle() {
        MinimizeToolsBean minimizeToolsBean = minimizeToolsBeans.get(0);
        if (minimizeToolsBean == null) {
            return;
        }

        int popUpWidth = 0;
        // The close icon is shown only to a teacher, for a tool that allows closing and is not
        // synchronous_edit. It reserves 76dp of width, against 15dp without it.
        if (TKUserUtil.mySelf_isTeacher() && minimizeToolsBean.type != ToolsMinimizeType.synchronous_edit && minimizeToolsBean.isEnableClose) {
            ivClose.setImageResource(R.drawable.tk_min_close);
            ivClose.setVisibility(View.VISIBLE);
            popUpWidth = KeyBoardUtil.dp2px(mActivity, 76);
        } else {
            ivClose.setVisibility(View.GONE);
            popUpWidth = KeyBoardUtil.dp2px(mActivity, 15);
        }

        tvSingleTitle.setVisibility(View.VISIBLE);
        clickType = CLICK_TYPE_CLOSE;
        tvSingleTitle.setText(minimizeToolsBeans.get(0).toolsTitle);
        tvSingleContent.setVisibility(View.GONE);

        ArrayList<MinimizeToolsBean> beans = new ArrayList<>();
        beans.add(minimizeToolsBeans.get(0));
        adapter.updateData(beans);
        int widthInt = 0;
        String toolsTitleStr = mActivity.getString(minimizeToolsBeans.get(0).toolsTitle);
        if (!TextUtils.isEmpty(toolsTitleStr)) {
            // The title takes 20dp per character, capped at 120dp. A 4-character title gives 80dp,
            // so the width is 80+71 = 151dp plus 76dp or 15dp. An 8-character title is capped,
            // giving 191dp plus the same.
            widthInt = (toolsTitleStr.length() * 20);
            if (widthInt > 120) {
                widthInt = 120;
            }
        }
        popupWindow.update(popUpWidth + KeyBoardUtil.dp2px(mActivity, widthInt + 71), -1);
    }

    /**
     * The minimized types are converted to the names used in the published message, in list order.
     * The two group types have no case, so they never appear in packUpTools.
     */
    private void sendMinify() {
        JSONObject attrs = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < minimizeToolsBeans.size(); i++) {
            ToolsMinimizeType type = minimizeToolsBeans.get(i).type;
            switch (type) {
                case wei_qi:
                    jsonArray.put("WeiQi");
                    break;
                case small_white_board:
                    jsonArray.put("BlackBoard_new");
                    break;
                case synchronous_edit:
                    jsonArray.put("CoopEditor");
                    break;
                case answer:
                    jsonArray.put("Question");
                    break;

            }
        }
        try {
            attrs.put("packUpTools", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TKRoomManager.getInstance().pubMsg("ToolMinify", "ToolMinify", TKUserUtil.mySelf_peerId(), attrs, true, "ClassBegin", null);
    }

    private void initPopupWindow() {
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_minimize_tools_pop, null);
        height = contentView.getMeasuredHeight();
        tvSingleContent = contentView.findViewById(R.id.tk_tv_content);
        tvSingleTitle = contentView.findViewById(R.id.tk_tv_title);
        recyclerView = contentView.findViewById(R.id.tk_recyclerView);
        // Horizontal scrolling is turned off, so the row never scrolls. What fits is decided by
        // the popup width set in doOpen and doSingle.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        ivClose = contentView.findViewById(R.id.tk_iv_close);
        ivClose.setOnClickListener(this);
        tv_min_group_discussion = contentView.findViewById(R.id.tv_min_group_discussion);

        adapter = new MinimizeToolsAdapter(mActivity, minimizeToolsBeans);
        adapter.setNeedScaleView(false);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The measured height taken here is the width doRetract later uses. The window starts at
        // 189x67dp until one of the layouts resizes it.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(KeyBoardUtil.dp2px(mActivity, 189), KeyBoardUtil.dp2px(mActivity, 67));
        }
        popupWindow.setContentView(contentView);
        // A transparent background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.tk_group_in);
        // The listener is reused while it exists. dismiss nulls it, so each rebuilt popup gets a
        // new listener bound to the new window.
        if (movePopupwindowTouchListener == null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
            movePopupwindowTouchListener.setOnMoveListener(this);
            movePopupwindowTouchListener.setOnClickListener(this);
        }
        contentView.setOnTouchListener(movePopupwindowTouchListener);
    }

    private void showPopupWindow(View rootView) {
        if (popupWindow.isShowing()) {
            return;
        }
        movePopupwindowTouchListener.setView(rootView);
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        int x = location[0];
        int viewWidth = rootView.getMeasuredWidth();
        int viewHeight = rootView.getMeasuredHeight();
        // The popup is centred horizontally on the root view, with its bottom edge level with the
        // root's measured height. For example, a 1920px root and a 500px popup give xoff 1420, so
        // x + 710.
        int xoff = viewWidth - popupWindow.getWidth();
        int yoff = viewHeight - popupWindow.getHeight();
        // For a finishing activity nothing is shown. popupWindow is still set, but it is not
        // showing.
        if (mActivity != null && !mActivity.isFinishing()) {
            popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, x + xoff / 2, yoff);
        }
    }

    /**
     * The types are appended without clearing first. Repeated calls therefore store duplicates,
     * and each removeReconnectStatus call drops only one of them.
     */
    public void saveReconnectStatus() {
        for (MinimizeToolsBean bean : minimizeToolsBeans) {
            saveReconnectStatus.add(bean.type);
        }
    }

    /**
     * The popup is rebuilt only when tools remain, a root view is known and no popup exists. The
     * layout held in clickType is then reapplied.
     */
    public void recoveryPop() {
        if (minimizeToolsBeans == null || minimizeToolsBeans.isEmpty() || mRootView == null) {
            return;
        }
        if (popupWindow != null) {
            return;
        }
        initPop();
        if (minimizeToolsBeans.size() == 1) {
            doSingle();
        } else {
            switch (clickType) {
                case CLICK_TYPE_OPEN:
                case CLICK_TYPE_CLOSE:
                    doOpen();
                    break;
                case CLICK_TYPE_RETRACT:
                    doRetract();
                    break;
            }
        }
    }

    public boolean hasSaveConnectLostMiniType(ToolsMinimizeType type) {
        return saveReconnectStatus != null && saveReconnectStatus.contains(type);
    }

    public void removeReconnectStatus(ToolsMinimizeType type) {
        if (saveReconnectStatus != null) {
            saveReconnectStatus.remove(type);
        }
    }

    /**
     * During playback taps do nothing. In retracted layout a tap only expands the bar. Otherwise
     * the tapped tool is removed from the bar, and its owner is told to leave the minimized state
     * with doMinimizeEvent(false).
     */
    @Override
    public void onAdapterClick(MinimizeToolsBean bean) {
        if (TKUserUtil.mySelf_isPlayback()) {
            return;
        }
        if (clickType == CLICK_TYPE_RETRACT) {
            doOpen();
        } else {
            removeMinimizeTool(bean.type);
            switch (bean.type) {
                case group_manual:
                    ManualGroupingDetailsPopupWindow.getInstance().doMinimizeEvent(false);
                    break;
                case group_random:
                    RandomGroupingDetailsPopupWindow.getInstance().doMinimizeEvent(false);
                    break;
                case answer:
                    AnswerPopupWindow.getInstance().doMinimizeEvent(false);
                    break;
                case wei_qi:
                    ToolCaseMgr.getInstance().doMinimizeWeiQi(false);
                    break;
                case small_white_board:
                    ToolCaseMgr.getInstance().mSmallWhiteBoardPopupWindow.doMinimizeEvent(false);
                    break;
                case synchronous_edit:
                    ToolCaseMgr.getInstance().syncEditView.doMinimizeEvent(false);
                    break;
            }
        }
    }

    /**
     * Gives the same answer as isAddMiniType, but searches the ordered list instead of the map.
     */
    public boolean isMinimize(ToolsMinimizeType type) {
        if (minimizeToolsBeans == null || minimizeToolsBeans.size() == 0) {
            return false;
        }
        for (MinimizeToolsBean bean : minimizeToolsBeans) {
            if (bean.type == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drag offsets are only stored here; the drag listener moves the window itself.
     */
    @Override
    public void onMove(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void onAdapterMove(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        popupWindow.update(offsetX, offsetY, -1, -1, true);
    }

    /**
     * The position and landscape flag are saved before moving, so initPop can reapply them to a
     * rebuilt popup.
     */
    private void movePopupWindow(View rootView, double moveX, double movieY, boolean isHaiPing) {
        mRootView = rootView;
        this.moveX = moveX;
        this.movieY = movieY;
        this.isHaiPing = isHaiPing;
        PopupWindowTools.movePopupWindow(popupWindow, rootView, moveX, movieY, isHaiPing);
    }
}
