/*
 * Draggable floating page bar for the shared classroom document. It shows "current / total",
 * previous and next buttons, zoom in and out, full screen, remark, screenshot, thumbnail and a
 * zoom-sync toggle. Page updates come in two ways: through showPageInterface, which setonClick
 * registers with SharePadMgr and WhiteBoradConfig, and through setAction for dynamic PPT, H5 and
 * SVG documents. Both update mShowPageBean and the button states. Touches are consumed by
 * onTouchEvent, which drags the bar by margins or treats a short tap as a click. Collapse and
 * expand run per-frame margin animations that share retractViewList, viewWidth, viewAnimleft and
 * oldLeft. The static allTurnPage, teacherCurrentPage and courseWorkSync are shared by every
 * instance.
 */
package com.zalnotra.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talmeno.bean.ShareDoc;
import com.talmeno.bean.ShowPageBean;
import com.zalnotra.entity.WBChangeBean;
import com.talmeno.interfaces.OnPaintPadLinkQuareroListener;
import com.talmeno.interfaces.ShowPageInterface;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WBSession;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.tools.ScreenScale;
import com.talmeno.utils.PPTRemarkUtil;
import com.talmeno.utils.WhiteBoardChangeBgUtil;
import com.zalnotra.R;
import com.zalnotra.course.CourseThumbnailDialog;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.PageNumsPopupWindow;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.BaseClassRoomActivity;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bar sits in a RelativeLayout parent; its own layout params are cast to
 * RelativeLayout.LayoutParams throughout. Its row children use LinearLayout.LayoutParams. As the
 * paint-pad listener, it receives scale updates and finished screenshots once initData has
 * registered it.
 */
public class PagesViewTemp extends LinearLayout implements OnPaintPadLinkQuareroListener {


    /**
     * Callbacks to the hosting screen: remark panel shown or hidden, the new zoom value, a
     * screenshot request with the tapped view, the finished screenshot file, and a change of the
     * zoom-sync toggle.
     */
    public interface onPageViewClickLisitener {
        void showRemark();
        void hideRemark();
        void onScaleWhiteBoard(float scale);
        void onCourseScreenshots(View view);
        void onCourseScreenshotsFinish(File file);
        void courseWorkSync(boolean isSync);
    }

    /**
     * Mirrors the last value given to setfull; the full-screen click requests the opposite state.
     */
    private boolean isFullScreen = false;
    private boolean isShowRemark = false;
    /**
     * Zoom level for the large and small buttons, stepped by 0.5 between 1.0 and 3.0 by the click
     * handlers and setScaleType.
     */
    private float scaleType = 1.0f;

    //原边距
    int margin = 0;
    private onPageViewClickLisitener onPageViewClickLisitener;
    /**
     * Children of the inflated tk_item_pages layout, bound once in the constructor.
     * tk_page_ll_content is the row whose visible children, with their margins, are summed to get
     * the bar's content width.
     */
    public LinearLayout tk_page_ll_content;
    public ImageView iv_left;
    public TextView tv_nums;
    public ImageView iv_right;
    public ImageView page_iv_arrow;
    public ImageView iv_large;
    public ImageView iv_remark;
    public ImageView iv_small;
    public ImageView iv_full;
    public ImageView iv_right_arrows;
    public ImageView page_iv_course_screenshots;
    public ImageView iv_thumbnail;
    public LinearLayout tk_ll_course_sync;
    public ImageView iv_course_sync;
    private PageNumsPopupWindow mPageNumsPopupWindow;
    /**
     * Created on the first thumbnail tap and reused for later ones.
     */
    private CourseThumbnailDialog courseThumbnailDialog;

    /**
     * Static, so it is shared by every instance; each constructor overwrites it from
     * RoomControler.isStudentCanTurnPage(). Only consulted for users who are not patrol, teacher
     * or total-authority.
     */
    public static boolean allTurnPage = false;
    /**
     * Taken lazily from getParent() on the first touch or explicit placement. Until then the
     * right-edge clamp in onOpenViewAnim is skipped.
     */
    private ViewGroup parentView;
    /**
     * Position as a fraction of the parent's free space, so onLayout can re-place the bar
     * proportionally. Example: parent 1000 wide, bar 200, left 400 gives 0.5; if the parent grows
     * to 1200, leftMargin becomes (1200-200)*0.5 = 500.
     */
    float ratioW;
    float ratioH;
    /**
     * Parent bounds from the previous onLayout, compared on each pass to detect a parent move or
     * resize.
     */
    int bottom;
    int right;
    int top;
    int left;
    /**
     * Bar size captured in setLayoutParams(int,int) and reused by onLayout when it rescales the
     * position.
     */
    int height;
    int width;
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Values for turnPageState: 0 allow, 1 show the controls disabled, 2 hide the arrows.
     */
    public static final int TURN_PAGE_ALLOW = 0;
    public static final int TURN_PAGE_DISABLE = 1;
    public static final int TURN_PAGE_HIDE = 2;
    private int turnPageState;

    //文件Id
    public String mFileId = "";
    //显示的 Page Bean
    private ShowPageBean mShowPageBean;
    //下一步
    private boolean isNextStep;
    /**
     * Must be an Activity, since updates are posted with runOnUiThread. It must also be a
     * BaseClassRoomActivity for the thumbnail dialog.
     */
    private Context mContext;

    /**
     * isPage false lets SetShowPage recompute the bar width; it is set by setShowPageBean and
     * cleared for total-authority roles. isShow true means the buttons are collapsed. remarkIsShow
     * holds the last value given to setVisiblityremark.
     */
    private boolean isPage,isShow,remarkIsShow;
    /**
     * Last page numbers written by SetShowPage; mPageNum is at least 1 there.
     */
    private int mPageNum, mCurrPage;


    /**
     * Decides and stores the state by precedence. Patrol users are always disabled. Teacher or
     * total-authority users are allowed. Otherwise the room's hidden-flip-button setting hides the
     * arrows. Failing that, users who can draw are disabled, and the rest are allowed only when
     * allTurnPage is set.
     */
    public int getTurnPageState() {
        if (TKUserUtil.mySelf_isPatrol()) {
            turnPageState = TURN_PAGE_DISABLE;
        } else if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isTotalAuthority()) {
            turnPageState = TURN_PAGE_ALLOW;
        } else if (RoomControler.isHiddenPageFlipButton()) {
            turnPageState = TURN_PAGE_HIDE;
        } else {
            turnPageState = TKUserUtil.mySelf_isCanDraw() ? TURN_PAGE_DISABLE : (allTurnPage ? TURN_PAGE_ALLOW : TURN_PAGE_DISABLE);
        }
        return turnPageState;
    }

    public ShowPageBean getmShowPageBean() {
        return mShowPageBean;
    }

    public PagesViewTemp(Context context) {
        this(context, null);
    }

    public PagesViewTemp(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Setup order: inflate and bind the children, then create retractViewList before
     * updateCourseZoomSync and later page callbacks add to it. After that the popup is built, the
     * page interface is registered, and the paint-scale listener is registered.
     */
    public PagesViewTemp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        allTurnPage = RoomControler.isStudentCanTurnPage();
        LayoutInflater.from(mContext).inflate(R.layout.tk_item_pages, this, true);

        tk_page_ll_content = (LinearLayout) findViewById(R.id.tk_page_ll_content);
        iv_left = (ImageView) findViewById(R.id.page_iv_left);
        tv_nums = (TextView) findViewById(R.id.page_tv_nums);
        iv_right = (ImageView) findViewById(R.id.page_iv_right);
        page_iv_arrow = (ImageView) findViewById(R.id.page_iv_arrow);
        iv_large = (ImageView) findViewById(R.id.page_iv_large);
        iv_remark = (ImageView) findViewById(R.id.page_iv_remark);
        iv_small = (ImageView) findViewById(R.id.page_iv_small);
        iv_full = (ImageView) findViewById(R.id.page_iv_full_screen);
        iv_right_arrows = (ImageView) findViewById(R.id.iv_right_arrows);
        page_iv_course_screenshots = (ImageView) findViewById(R.id.page_iv_course_screenshots);
        iv_thumbnail = (ImageView) findViewById(R.id.page_iv_thumbnail);
        tk_ll_course_sync = (LinearLayout) findViewById(R.id.tk_ll_course_sync);
        iv_course_sync = (ImageView) findViewById(R.id.iv_course_sync);

        retractViewList = new ArrayList<>();

        // The full-screen button stays visible only for room types 0 and 3.
        iv_full.setVisibility(RoomInfo.getInstance().getRoomType() != 0 && RoomInfo.getInstance().getRoomType() != 3 ? GONE : VISIBLE);
        updateCourseZoomSync();
        initPop();
        setonClick();
        initData();
    }

    private void initData() {
        // Edge gap kept from the parent's borders while dragging and placing: a scaled 5 on
        // tablets, 4 on phones.
        margin = ScreenScale.getScaleValueByWidth(Tools.isPad(mContext) ? 5 : 4);
        WhiteBoradConfig.getsInstance().setPaintScaleUpdate(this);
    }
    private void initPop() {
        // Patrol users get no dropdown arrow next to the page number.
        if (TKUserUtil.mySelf_isPatrol()) {
            page_iv_arrow.setVisibility(GONE);
        }
        mPageNumsPopupWindow = new PageNumsPopupWindow(mContext);
        //数字事件监听
        mPageNumsPopupWindow.SetonNumListener((item, bean) -> {
            if (bean != null) {
                if (bean.isDynamicPPT() || bean.isH5Document() || bean.isSvg()) {
                    WhiteBoradConfig.getsInstance().skipToPageNum(item, true);
                } else {
                    mShowPageBean.getFiledata().setCurrpage(item);
                    RoomUser user = TKUserUtil.mySelf();
                    // Since && binds tighter than ||, role 0 alone qualifies once class has begun.
                    // Roles 2 or 98 also need a true "totalauthority" property.
                    if (WBSession.isClassBegin && (user.getRole() == 0 || (user.getRole() == 2 || user.getRole() == 98) && user.getProperties().containsKey("totalauthority") && (boolean) user.getProperties().get("totalauthority"))) {
                        // Broadcasts a ShowPage message to everyone, with the updated bean's
                        // string form as payload.
                        TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", RoomPubMsgToIdUtil.getInstance().getToAll(), mShowPageBean.toString(), true, null, null);
                    } else {
                        // Outside the broadcast case the change stays local: the current
                        // document's page is updated, SharePadMgr shows the chosen page, and the
                        // local whiteboard background follows.
                        ShareDoc currentShareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
                        currentShareDoc.setCurrentPage(mShowPageBean.getFiledata().getCurrpage());
                        WhiteBoradManager.getInstance().setCurrentFileDoc(currentShareDoc);
                        SharePadMgr.getInstance().showCourseSelectPage(mShowPageBean, true);
                        WhiteBoardChangeBgUtil.studentLocalChangeWB(mShowPageBean.getFiledata().getCurrpage());
                    }
                }
            }
        });
    }

    /**
     * leftMargin saved when collapsing, and set on ACTION_UP as leftMargin minus viewAnimleft.
     * Expansion never moves the bar left past it, or past margin if it is smaller.
     */
    private int oldLeft;

    /**
     * Applies a turn state to the arrows and the page number. In the allow state the arrows follow
     * the "cur / total" text: "1 / 1" disables both, "1 / 5" only allows next, "5 / 5" disables
     * next unless isNextStep, and "3 / 5" enables both.
     */
    public void initStudentCanPage(int turnPage) {// 0可以 1 禁止 2隐藏
        this.turnPageState = turnPage;
        // Returns when the children are not bound, but turnPageState has already been stored.
        if (iv_left == null || iv_right == null || tv_nums == null) {
            return;
        }
        // Arrows are re-shown only while expanded; a collapsed bar keeps them hidden until it is
        // expanded.
        if (!isShow) {
            iv_left.setVisibility(VISIBLE);
        }
        if (!isShow) {
            iv_right.setVisibility(VISIBLE);
        }
        if (turnPage == TURN_PAGE_ALLOW) {
            // tv_nums is written as "cur / total" by SetShowPage and setAction. Splitting on "/"
            // and trimming gives the two numbers as strings, compared as text.
            String[] indexs = tv_nums.getText().toString().split("/");
            if (indexs[0].trim().equals("1")) {
                if (indexs[1].trim().equals("1")) {
                    iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_disable);
                    iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_disable);
                    iv_left.setEnabled(false);
                    iv_right.setEnabled(false);
                    tv_nums.setEnabled(false);
                } else {
                    iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_disable);
                    iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_default);
                    iv_right.setEnabled(true);
                    iv_left.setEnabled(false);
                    tv_nums.setEnabled(true);
                }
            } else if (indexs[0].trim().equals(indexs[1].trim())) {
                //在最后一步或最后一页时处理
                if (isNextStep) {
                    iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_default);
                    iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_default);
                    iv_left.setEnabled(true);
                    iv_right.setEnabled(true);
                    tv_nums.setEnabled(true);
                } else {
                    iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_default);
                    iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_disable);
                    iv_left.setEnabled(true);
                    iv_right.setEnabled(false);
                    tv_nums.setEnabled(true);
                }
            } else {
                iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_default);
                iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_default);
                iv_left.setEnabled(true);
                iv_right.setEnabled(true);
                tv_nums.setEnabled(true);
            }
            // A teacher on the whiteboard (file id "0") after class has begun keeps next enabled
            // even on the last page. The next-page handler then grows pagenum to add a page.
            if (TKUserUtil.mySelf_isTeacher() && mShowPageBean != null && mShowPageBean.getFiledata() != null && mShowPageBean.getFiledata().getFileid() != null) {
                if (mShowPageBean.getFiledata().getFileid().equals("0") && RoomSession.isClassBegin) {
                    iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_default);
                    iv_right.setEnabled(true);
                }
            }
        } else if (TURN_PAGE_DISABLE == turnPage) {
            iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_disable);
            iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_disable);
            iv_left.setEnabled(false);
            iv_right.setEnabled(false);
            tv_nums.setEnabled(false);

        } else if (TURN_PAGE_HIDE == turnPage) {
            // Hiding also removes the dropdown arrow; the page number stays visible but not
            // clickable.
            iv_left.setVisibility(View.GONE);
            page_iv_arrow.setVisibility(View.GONE);
            iv_right.setVisibility(View.GONE);
            iv_left.setEnabled(false);
            iv_right.setEnabled(false);
            tv_nums.setEnabled(false);
        }
        // Class state may have changed, so the sync toggle's enabled and selected state is
        // refreshed.
        updateCourseZoomSync();
    }


    /**
     * Full expanded width of the bar. It is captured from the measured width on the first collapse
     * and recomputed when children appear or disappear. Expansion frames clamp the bar width to
     * it.
     */
    private int viewWidth;
    /**
     * Views that collapse hides and expansion reshows; onRetractViewAnim also adds any view it
     * animates.
     */
    private List<View> retractViewList;
    //展开动画已完成的View个数记录
    private int openViewCount;
    /**
     * One expansion frame for one view; it reposts itself each frame until the view's margins are
     * restored. A view collapsed via a negative leftMargin grows it back to its default gap:
     * scaled 11 for tv_nums, 5 for the arrow, 20 for others. A view collapsed via a negative
     * rightMargin returns it to 0. Each frame alpha rises by 0.15, the bar widens by the step, and
     * the bar moves left while staying right of oldLeft or margin. Without animation, alpha jumps
     * to 1 and the step is the whole width.
     */
    private void onOpenViewAnim(final View view, final boolean isAnim) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        int width = 0;
        if (params.rightMargin == 0) {
            if (view == tv_nums) {
                width = com.zalnotra.tools.ScreenScale.getScaleValueByWidth(11);
            } else if (view == page_iv_arrow) {
                width = com.zalnotra.tools.ScreenScale.getScaleValueByWidth(5);
            } else {
                width = com.zalnotra.tools.ScreenScale.getScaleValueByWidth(20);
            }
            width += view.getMeasuredWidth();
        } else {
            // A nonzero rightMargin marks a view collapsed from the left half; the step comes from
            // its measured width alone.
            width = -view.getMeasuredWidth();
        }
        //计算每次滑动的距离
        if (view.getTag() == null || !isAnim) {
            view.setTag(Math.abs(isAnim ? width / 6 : width));
        }
        int moveWidth = (Integer) view.getTag();
        double v = view.getAlpha() + (isAnim ? 0.15 : 1);
        view.setAlpha((float) v > 1 ? 1 : (float) v);
        // Example with a scaled gap of 20, a view 60 wide and a step of 13: leftMargin goes -60,
        // -47, -34, -21, -8, 5, 18. The next value, 31, passes 20, so it snaps to 20. The
        // following frame finds the gap reached and ends.
        if (width > 0 && params.leftMargin != com.zalnotra.tools.ScreenScale.getScaleValueByWidth(view == tv_nums ? 11 : view == page_iv_arrow  ? 5 : 20)) {
            // The snap thresholds match the gaps except for tv_nums: it snaps to 11 as soon as its
            // next value would pass a scaled 0.
            if (params.leftMargin + moveWidth > com.zalnotra.tools.ScreenScale.getScaleValueByWidth(view == tv_nums ? 0 : view == page_iv_arrow ? 5 : 20)) {
                params.leftMargin = com.zalnotra.tools.ScreenScale.getScaleValueByWidth(view == tv_nums ? 11 : view == page_iv_arrow ? 5 : 20);
            } else {
                params.leftMargin += moveWidth;
            }
            params.rightMargin = 0;
            view.setLayoutParams(params);
            RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) getLayoutParams();
            p1.width += moveWidth;
            if (p1.leftMargin - moveWidth > (oldLeft <= margin ? margin : oldLeft))
                p1.leftMargin -= moveWidth;
            p1.width = p1.width > viewWidth ? viewWidth : p1.width;
            setLayoutParams(p1);
        } else if (width < 0 && params.rightMargin != 0 && params.rightMargin < 0) {
            int rm = 20;
            if (view == tv_nums) {
                rm = 11;
            } else if (view == page_iv_arrow) {
                rm = 5;
            }

            params.leftMargin = com.zalnotra.tools.ScreenScale.getScaleValueByWidth(rm);
            //如果当前边距值减去需要缩进的宽度大于零
            params.rightMargin = params.rightMargin + moveWidth > 0 ? 0 : params.rightMargin + moveWidth;
            RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) getLayoutParams();
            p1.width += moveWidth;
            if (p1.leftMargin - moveWidth > (oldLeft <= margin ? margin : oldLeft))
                p1.leftMargin -= moveWidth;
            p1.width = p1.width > viewWidth ? viewWidth : p1.width;
            setLayoutParams(p1);
            view.setLayoutParams(params);
        } else {
            // Final frame for this view. The counter is reset to 0 on each collapse, so it equals
            // the list size when the last view finishes. At that point the bar is snapped to
            // exactly viewWidth.
            openViewCount++;

            RelativeLayout.LayoutParams p0 = (RelativeLayout.LayoutParams) getLayoutParams();
            p0.width = p0.width + moveWidth;
            p0.width = p0.width > viewWidth ? viewWidth : p0.width;

            if (openViewCount == retractViewList.size()) {
                if (p0.width != viewWidth) {
                    p0.width = viewWidth;
                    tk_page_ll_content.post(new Runnable() {
                        @Override
                        public void run() {
                            tk_page_ll_content.requestLayout();
                            for (int i = 0; i < tk_page_ll_content.getChildCount(); i++) {
                                if (tk_page_ll_content.getChildAt(i).getVisibility() == View.VISIBLE) {
                                    //获取宽度
                                    int cw = tk_page_ll_content.getChildAt(i).getMeasuredWidth();
                                    //获取左边距
                                    int lm = ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).leftMargin;
                                    //获取右边距
                                    int rm = ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).rightMargin;

                                }
                            }
                        }
                    });
                }
            }
            // Any centring offset left by collapse no longer applies once the bar is expanded
            // again.
            viewAnimleft = 0;
            setLayoutParams(p0);

            // Clearing the tag makes the next animation compute a new step.
            view.setTag(null);
            view.setLayoutParams(params);
            return;
        }
        RelativeLayout.LayoutParams p0 = (RelativeLayout.LayoutParams) getLayoutParams();
        // Keeps the widening bar inside the parent's right border, less margin, by moving it left.
        // Example: parent 1000, margin 4, width 300 forces leftMargin to at most 696.
        if (parentView != null && p0.leftMargin + margin + p0.width > parentView.getMeasuredWidth() - margin) {
            p0.leftMargin = parentView.getMeasuredWidth() - p0.width - margin;
            setLayoutParams(p0);
        }
        // Schedules the next frame on the UI queue instead of looping, so each step gets drawn.
        post(new Runnable() {
            @Override
            public void run() {
                onOpenViewAnim(view, isAnim);
            }
        });
        int childCount = getChildCount();
        // Re-assigning the last child's own params makes it request a new layout pass.
        getChildAt(childCount - 1).setLayoutParams(getChildAt(childCount - 1).getLayoutParams());
    }
    /**
     * One collapse frame for one view; it reposts itself until the view is fully hidden. Views in
     * the left half of viewWidth slide out through a shrinking rightMargin. Views in the right
     * half move through leftMargin, while the bar's own leftMargin shifts right by the same step.
     * Alpha falls by 0.15 a frame, floored at 0.
     */
    private void onRetractViewAnim(final View view) {
        if (!retractViewList.contains(view)) {
            retractViewList.add(view);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        int width = 0;
        if (view.getLeft() < viewWidth / 2) {
            width = view.getWidth();
        } else {
            width = -view.getWidth();
        }
        //计算每次滑动的距离
        if (view.getTag() == null) {
            // Example: a 60 px view gets a step of 10, so a left-half view's rightMargin goes 0,
            // -10 … -60 over six frames. Integer division can leave a step of 0 for views narrower
            // than 6 px.
            view.setTag(Math.abs(width / 6));
        }

        int moveWidth = (Integer) view.getTag();
        double v = view.getAlpha() - 0.15;
        view.setAlpha((float) v < 0 ? 0 : (float) v);
        if (width > 0 && Math.abs(params.rightMargin - moveWidth) != 0) {
            //如果当前边距值减去需要缩进的宽度大于零
            params.rightMargin = Math.abs(params.rightMargin - moveWidth) > view.getWidth() ? -view.getWidth() : params.rightMargin - moveWidth;
        } else if (width < 0 && Math.abs(params.rightMargin - moveWidth) != 0) {
            params.leftMargin = Math.abs(params.leftMargin + moveWidth) > view.getWidth() ? -view.getWidth() : params.leftMargin + moveWidth;
            RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) getLayoutParams();
            p1.leftMargin += Math.abs(params.leftMargin + moveWidth) > view.getWidth() ? Math.abs(params.leftMargin + moveWidth) - view.getWidth() : moveWidth;
            setLayoutParams(p1);
        }
        view.setLayoutParams(params);
        // Done when a margin equals minus the view width. The arrow becomes INVISIBLE and keeps
        // its slot; other views become GONE.
        if (Math.abs(params.leftMargin) == view.getWidth() || (width > 0 && Math.abs(params.rightMargin) == view.getWidth())) {
            if (view == page_iv_arrow) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                onRetractViewAnim(view);
            }
        });
    }
    //起始位置左边距, 目的是确定动画结束的时候重新布局控件
    private int viewAnimleft;
    /**
     * Collapse (isShow false): save leftMargin into oldLeft and set the open icon. Then rebuild
     * retractViewList from whichever optional buttons are visible; the arrows and thumbnail are
     * never included. Capture viewWidth once and start every view's retract loop. Expand (isShow
     * true): run the open loop for each listed view, which restores the margins the collapse
     * changed.
     */
    private void onStartAnim(boolean isShow, boolean isAnim) {//is Show 收缩/展开 大小字体 , isAnim 是否为动画
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        if (!isShow) {
            oldLeft = params.leftMargin;
            iv_right_arrows.setImageResource(R.drawable.tk_pageview_open);
            retractViewList.clear();
            //收缩动画开启
            openViewCount = 0;
            // Measured only once, so later width changes must update viewWidth explicitly;
            // SetShowPage, setVisiblityremark and updateCourseZoomSync do this.
            if (viewWidth == 0) {
                viewWidth = this.getMeasuredWidth();
            }
            //开启缩进动画
            if (tv_nums.getVisibility() == View.VISIBLE) {
                retractViewList.add(tv_nums);
            }
            if (page_iv_arrow.getVisibility() == View.VISIBLE) {
                retractViewList.add(page_iv_arrow);
            }
            if (iv_large.getVisibility() == View.VISIBLE) {
                retractViewList.add(iv_large);
            }
            if (iv_small.getVisibility() == View.VISIBLE) {
                retractViewList.add(iv_small);
            }
            if (iv_full.getVisibility() == View.VISIBLE) {
                retractViewList.add(iv_full);
            }
            if (page_iv_course_screenshots.getVisibility() == View.VISIBLE) {
                retractViewList.add(page_iv_course_screenshots);
            }
            if (tk_ll_course_sync.getVisibility() == View.VISIBLE) {
                retractViewList.add(tk_ll_course_sync);
            }
            if (iv_remark.getVisibility() == View.VISIBLE) {
                retractViewList.add(iv_remark);
            }
            for (View view : retractViewList) {
                onRetractViewAnim(view);
            }

            // Runs 300 ms after the retract loops start. It shrinks the bar to the content row's
            // width and shifts it right by the row's left offset. viewAnimleft records half the
            // width lost: bar 400, row 160 gives 120.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewAnimleft = (params.width - tk_page_ll_content.getWidth()) / 2;
                    //重新布局为内容的宽度
                    params.width = tk_page_ll_content.getWidth();
                    params.leftMargin += tk_page_ll_content.getLeft();
                    setLayoutParams(params);
                }
            }, 300);
        } else {
            iv_right_arrows.setImageResource(R.drawable.tk_pageview_retract);
            //展开动画开启
            for (View view : retractViewList) {
                onOpenViewAnim(view, isAnim);
            }
        }
    }

    /**
     * Places the thumbnail dialog. On tablets it is a strip at the whiteboard container's right
     * edge: its x is the container's screen right minus 236/1024 of the screen width, and it takes
     * the container's top and height. On a 2048-wide screen with the container at x 0 and full
     * width, x = 1576. On phones it spans the screen height, anchored top-right at 0,0. The
     * whiteboard's width/height ratio is passed as a float.
     */
    private void openThumbnailDialog() {
        View whiteBoardView = ((BaseClassRoomActivity) mContext).getWhiteBoardView();
        View parentView = (View) whiteBoardView.getParent();
        int getTop = 0;
        int width = 0;
        int height = 0;
        int gravity = 0;
        if (Tools.isPad(mContext)) {
            int[] location = new int[2];
            parentView.getLocationOnScreen(location);
            width = location[0] + parentView.getMeasuredWidth() - com.zalnotra.tools.ScreenScale.getScreenWidth() * 236 / 1024;
            getTop = location[1];
            height = parentView.getMeasuredHeight();
            gravity = Gravity.LEFT | Gravity.TOP;
        } else {
            height = com.zalnotra.tools.ScreenScale.getScreenHeight();
            gravity = Gravity.RIGHT | Gravity.TOP;
        }
        if (courseThumbnailDialog == null) {
            courseThumbnailDialog = new CourseThumbnailDialog();
        }
        Bundle bundle = courseThumbnailDialog.setBundle(width, getTop, height, whiteBoardView.getMeasuredWidth() / 1.0F / whiteBoardView.getMeasuredHeight(), gravity);
        courseThumbnailDialog.showDialog(((BaseClassRoomActivity) mContext).getSupportFragmentManager(), bundle, CourseThumbnailDialog.class.getName());
    }

    /**
     * Static page number compared with the current document page in updateLargeAndSmallState; -1
     * matches no real page.
     */
    public static int teacherCurrentPage = -1;
    public static boolean courseWorkSync = true;//是否同步老师与学生的缩放移动
    /**
     * Receiver for page updates from SharePadMgr and WhiteBoradConfig. SetShowPage and
     * setViewState post their work with runOnUiThread. The synchronized keyword covers only the
     * posting and setShowPageBean, not the UI work.
     */
    ShowPageInterface showPageInterface = new ShowPageInterface() {
        @Override
        public synchronized void SetShowPage(ShowPageBean showPageBean) {
            if (showPageBean != null) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Zoom resets when the file id changes from a non-empty one, or when
                        // mFileId is null. The first file after construction does not reset, since
                        // mFileId starts as "". Example: "" to "12" keeps the zoom; "12" to "13"
                        // resets it.
                        if (mFileId == null) {
                            resetLargeOrSmallView();
                            mFileId = showPageBean.getFiledata().getFileid();
                        } else if (!mFileId.equals(showPageBean.getFiledata().getFileid())) {
                            if (!TextUtils.isEmpty(mFileId)) {
                                resetLargeOrSmallView();
                            }
                            mFileId = showPageBean.getFiledata().getFileid();
                        }
                        if (mShowPageBean == null) {
                            mShowPageBean = new ShowPageBean();
                        }
                        ShareDoc d = WhiteBoradManager.getInstance().getCurrentFileDoc();
                        // Only teachers see the thumbnail button. It shows for dynamic PPT with
                        // dynamicppt_thumb 1, or for a static, non-H5 document that is not the
                        // whiteboard ("0") and has more than one page.
                        if (TKUserUtil.mySelf_isTeacher()) {
                            //老师才显示缩略图
                            if (d.isDynamicPPT() && d.getDynamicppt_thumb() == 1) {
                                iv_thumbnail.setVisibility(View.VISIBLE);
                            } else {
                                if (!"0".equals(showPageBean.getFiledata().getFileid()) && !d.isDynamicPPT() && !d.isH5Docment()) {
                                    if (d.getPagenum() > 1) {
                                        iv_thumbnail.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_thumbnail.setVisibility(View.GONE);
                                    }
                                } else {
                                    iv_thumbnail.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            iv_thumbnail.setVisibility(View.GONE);
                        }
                        // Later taps edit the stored bean's page fields and broadcast it, so what
                        // is kept is showPageBean.clone().
                        mShowPageBean = showPageBean.clone();

                        ShowPageBean.FiledataBean filedata = mShowPageBean.getFiledata();
                        int currpage = filedata.getCurrpage();
                        int pagenum = filedata.getPagenum();
                        int pptStep = filedata.getPptstep();
                        int stepTotal = filedata.getSteptotal();
                        ShowPageBean bean = showPageBean;
                        // Only dynamic PPT or H5 pages can have a pending step. This keeps next
                        // enabled on the last page in initStudentCanPage.
                        isNextStep = (bean.isDynamicPPT() || bean.isH5Document()) && filedata.isNextStep();
                        // A page count of 0 is shown as 1, so the text always parses into two
                        // positive numbers.
                        if (pagenum == 0) {
                            pagenum = 1;
                        }
                        tv_nums.setText(currpage + " / " + pagenum);
                        mCurrPage = currpage;
                        mPageNum = pagenum;
                        RoomUser user = TKUserUtil.mySelf();
                        // Roles 2, 6 or 98 with totalauthority clear isPage, which enables the
                        // width recalculation below. Role 0 on the whiteboard after class begins
                        // gets next enabled.
                        if (user.getRole() == 2 || user.getRole() == 6 || user.getRole() == 98) {
                            if (user.getProperties().containsKey("totalauthority") && Tools.isTure(user.getProperties().get("totalauthority"))) {
                                isPage = false;
                            }
                        } else if (user.getRole() == 0) {
                            if (mShowPageBean != null && mShowPageBean.getFiledata() != null && mShowPageBean.getFiledata().getFileid() != null && mShowPageBean.getFiledata().getFileid().equals("0") && RoomSession.isClassBegin) {
                                iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_default);
                                iv_right.setEnabled(true);
                            }
                        }
                        // Must run after tv_nums is updated, because initStudentCanPage parses
                        // that text.
                        initStudentCanPage(getTurnPageState());
                        updateLargeAndSmallState();
                        // Zoom buttons, and the screenshot button for role 0, are shown only while
                        // expanded; a collapsed bar keeps them hidden.
                        if (!isShow) {
                            iv_large.setVisibility(View.VISIBLE);
                            if (user.getRole() == 0) {
                                page_iv_course_screenshots.setVisibility(View.VISIBLE);
                            }
                            iv_small.setVisibility(View.VISIBLE);
                        }

                        // width adds up estimated widths of views newly added to retractViewList:
                        // 46 scaled per icon and 200 for the sync row. On the first call for role
                        // 0 that is 46+46+200+46 = 338 scaled units.
                        int width = 0;
                        if (!retractViewList.contains(iv_large)) {
                            retractViewList.add(iv_large);
                            width += com.zalnotra.tools.ScreenScale.getScaleValueByWidth(46);
                        }
                        if (user.getRole() == 0) {
                            if (!retractViewList.contains(page_iv_course_screenshots)) {
                                retractViewList.add(page_iv_course_screenshots);
                                width += com.zalnotra.tools.ScreenScale.getScaleValueByWidth(46);
                            }
                        }
                        if (user.getRole() == 0) {
                            if (!retractViewList.contains(tk_ll_course_sync)) {
                                retractViewList.add(tk_ll_course_sync);
                                width += com.zalnotra.tools.ScreenScale.getScaleValueByWidth(200);
                            }
                        }
                        if (!retractViewList.contains(iv_small)) {
                            retractViewList.add(iv_small);
                            width += com.zalnotra.tools.ScreenScale.getScaleValueByWidth(46);
                        }

                        if (!isPage) {
                            hideWidth1 = width;
                            // Runs after layout. When expanded, viewWidth becomes the measured sum
                            // of visible children and margins, the bar is set to it, and
                            // viewAnimleft ends at 0. When collapsed, the width stays, viewWidth
                            // grows by hideWidth1 so the next expansion reaches the larger size,
                            // and viewAnimleft drops by half of hideWidth1.
                            tk_page_ll_content.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isShow) {
                                        int wi = 0;
                                        for (int i = 0; i < tk_page_ll_content.getChildCount(); i++) {
                                            if (tk_page_ll_content.getChildAt(i).getVisibility() == View.VISIBLE) {
                                                //获取宽度
                                                int cw = tk_page_ll_content.getChildAt(i).getMeasuredWidth();
                                                //获取左边距
                                                int lm = ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).leftMargin;
                                                //获取右边距
                                                int rm = ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).rightMargin;
                                                wi += cw + lm + rm;
                                            }
                                        }

                                        viewAnimleft -= (viewWidth - wi) / 2;
                                        viewWidth = wi;
                                    }
                                    RelativeLayout.LayoutParams p0 = (RelativeLayout.LayoutParams) getLayoutParams();
                                    p0.width = isShow ? p0.width : viewWidth;
                                    viewAnimleft -= isShow ? hideWidth1 / 2 : viewAnimleft;

                                    viewWidth = isShow ? viewWidth + hideWidth1 : viewWidth;
                                    setLayoutParams(p0);
                                }
                            });
                        }
                        // Requests the presenter remark text for the newly shown page of this
                        // file.
                        PPTRemarkUtil.getInstance().getPPTRemark(SharePadMgr.getInstance().getHost(),
                                filedata.getFileid(),
                                filedata.getCurrpage());
                    }
                });
            }
        }

        @Override
        public void setViewState() {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDoc d = WhiteBoradManager.getInstance().getCurrentFileDoc();
                    if (d != null && d.isNotExists() && TKUserUtil.mySelf_isTeacher()) {
                        if (WBSession.isClassBegin) {
                            iv_right.setEnabled(true);
                            iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_default);
                        } else if (d.getCurrentPage() == d.getPagenum()) {
                            iv_right.setEnabled(false);
                            iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_disable);
                        }
                    }
                }
            });
        }

        @Override
        public void setShowPageBeanBlackBord(ShowPageBean showPageBean, boolean isShow) {
        }

        @Override
        public synchronized void setShowPageBean(ShowPageBean showPageBean, boolean isPer) {
            if (showPageBean != null) {
                if (mShowPageBean == null) {
                    mShowPageBean = new ShowPageBean();
                }
                isPage = isPer;
                mShowPageBean = showPageBean.clone();
            }
        }

    };

    /**
     * Only updates the icon and flag; the full-screen click uses the flag to request the opposite
     * state.
     */
    public void setfull(boolean isFullScreen, boolean isReceive) {
        this.isFullScreen = isFullScreen;
        if (isFullScreen) {
            iv_full.setImageResource(R.drawable.tk_icon_exit_screen_default);
        } else {
            iv_full.setImageResource(R.drawable.tk_wb_page_icon_full_screen_default);
        }
    }

    /**
     * Forces the remark panel open from outside: pressed icon, listener told, and the flag set so
     * the next remark tap hides it.
     */
    public void setShowPPT() {
        if (iv_remark != null) {
            iv_remark.setImageResource(R.drawable.tk_wb_page_icon_remark_press);
        }
        if (onPageViewClickLisitener != null)
            onPageViewClickLisitener.showRemark();
        isShowRemark = true;
    }

    //设置移到第几页
    public void setAction(String page, boolean currPage) {
        // setAction parses a page report for dynamic documents. It returns without change when
        // fileTypeMark is empty or the text "null". The nested "page" object provides the flags,
        // current and total page, and step values. optBoolean and optInt give false and 0 for
        // absent keys, so only the JSONObject constructor can throw here.
        long mNowTime = Calendar.getInstance().getTimeInMillis();
        StringBuffer sbs = new StringBuffer();
        sbs.append("mNowTime ").append(mNowTime).append("");
        try {
            JSONObject data = new JSONObject(page);
            JSONObject m = data.optJSONObject("page");
            String fileTypeMark = data.optString("fileTypeMark");
            ShareDoc doc = WhiteBoradManager.getInstance().getCurrentFileDoc();
            if (TextUtils.isEmpty(fileTypeMark) || fileTypeMark.equals("null")){
                return;
            }
            if (m != null) {
                boolean nextPage = m.optBoolean("nextPage");
                boolean prevPage = m.optBoolean("prevPage");
                boolean nextStep = m.optBoolean("nextStep");
                boolean prevStep = m.optBoolean("prevStep");
                int currentPage = m.optInt("currentPage");
                int totalPage = m.optInt("totalPage");
                int nowStep = m.optInt("pptStep");
                int totalStep = m.optInt("stepTotal");
                tv_nums.setText(currentPage + " / " + totalPage);

                // Records this page's step in the shared step map. The key read here is "pptstep"
                // in lower case, while nowStep reads "pptStep".
                WhiteBoradManager.getInstance().getDocStepMap().put(currentPage,m.optInt("pptstep"));

                // May turn pages: teachers; students, spectators or auditors who cannot draw while
                // allTurnPage is set; or anyone whose totalauthority property is true. Without
                // permission only the page number is disabled, and the arrows keep their current
                // state.
                boolean canTurnPage = TKUserUtil.mySelf_isTeacher() || (!TKUserUtil.mySelf().isCanDraw() && ((TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors())
                        && allTurnPage)) || (TKUserUtil.mySelf().getProperties().containsKey("totalauthority") && Tools.isTure(TKUserUtil.mySelf().getProperties().get("totalauthority")));
                if (!canTurnPage) {
                    tv_nums.setEnabled(false);
                } else {
                    // Arrows follow the report: previous when a page or step lies behind, next
                    // when one lies ahead.
                    if (prevPage || prevStep) {
                        iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_default);
                        iv_left.setEnabled(true);
                    } else {
                        iv_left.setImageResource(R.drawable.tk_wb_page_icon_left_disable);
                        iv_left.setEnabled(false);
                    }
                    if (nextPage || nextStep) {
                        iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_default);
                        iv_right.setEnabled(true);
                    } else {
                        iv_right.setImageResource(R.drawable.tk_wb_page_icon_right_disable);
                        iv_right.setEnabled(false);
                    }
                    tv_nums.setEnabled(true);
                }
                sbs.append(currentPage + " / " + totalPage);
                //动态PPT、H5、SVG课件处理
                ShareDoc currentFileDoc = WhiteBoradConfig.getsInstance().getCurrentFileDoc();
                // Dynamic PPT, H5 and SVG pages are not driven by ShowPage messages here. So the
                // current document, zoom buttons and stored bean are updated from the report.
                if (currentFileDoc != null
                        && (currentFileDoc.isDynamicPPT() || currentFileDoc.isH5Docment()
                        || (mShowPageBean != null && mShowPageBean.isSvg()))) {
                    currentFileDoc.setCurrentPage(currentPage);
                    currentFileDoc.setPagenum(totalPage);
                    updateLargeAndSmallState();
                    if (mShowPageBean != null) {
                        // SharePadMgr receives a clone taken before the filedata fields below are
                        // updated.
                        SharePadMgr.getInstance().mCurrentShareDoc = mShowPageBean.clone();
                        ShowPageBean.FiledataBean filedata = mShowPageBean.getFiledata();
                        if (filedata != null) {
                            filedata.setCurrpage(currentPage);
                            filedata.setPptstep(nowStep);
                            filedata.setSteptotal(totalStep);
                            filedata.setPagenum(totalPage);
                            filedata.setNextStep(nextStep);
                        }
                        // Students, spectators or auditors with totalauthority, in a room where
                        // students may turn pages, redisplay the page. Other users in those roles
                        // only refresh the drawing layer for the new page.
                        if (RoomControler.isStudentCanTurnPage() && (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors())
                                && TKUserUtil.mySelf().getProperties().containsKey("totalauthority")
                                && (boolean) TKUserUtil.mySelf().getProperties().get("totalauthority")) {
                            StringBuffer buffer = new StringBuffer();
                            buffer.append("setAction").append(mShowPageBean.toString());
                            SharePadMgr.getInstance().displayPage(mShowPageBean, true, currPage);
                        } else if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors()) {
                            SharePadMgr.getInstance().refreshDoodling(mShowPageBean);
                        }
                        if (TKUserUtil.mySelf_isTeacher()) {
                            PPTRemarkUtil.getInstance().getPPTRemark(SharePadMgr.getInstance().getHost(), mShowPageBean.getFiledata().getFileid(), mShowPageBean.getFiledata().getCurrpage());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, and it does so before anything
            // changes.
            e.printStackTrace();
        }
    }

    /**
     * Zoom goes back to 1, and the stored state becomes 2 (hide) without touching the arrows; the
     * next initStudentCanPage applies a fresh state.
     */
    public void reset() {
        resetLargeOrSmallView();
        turnPageState = 2;
    }

    /**
     * Unlike setLargeAndSmall, this also tells the listener, so the whiteboard itself returns to
     * scale 1.
     */
    public void resetLargeOrSmallView() {
        scaleType = 1.0f;
        setLargeAndSmall(scaleType);
        if (onPageViewClickLisitener != null)
            onPageViewClickLisitener.onScaleWhiteBoard(scaleType);
    }

    /**
     * Stores the level and refreshes the zoom buttons only; the listener is not notified.
     */
    public void setLargeAndSmall(float scaleType) {
        this.scaleType = scaleType;
        updateLargeAndSmallState();
    }

    //设置大小
    public void setScaleType(float scale) {
        // Rounds up to the next 0.5 step within (1, 3]: 1.2 becomes 1.5, 1.7 becomes 2.0, 2.51
        // becomes 3.0. Values of 1 or less, or above 3, leave the previous level in place.
        if (scale > 1f && scale <= 1.5) {
            scaleType = 1.5f;
        } else if (scale > 1.5f && scale <= 2.0f) {
            scaleType = 2.0f;
        } else if (scale > 2.0f && scale <= 2.5) {
            scaleType = 2.5f;
        } else if (scale > 2.5f && scale <= 3.0f) {
            scaleType = 3.0f;
        }
        setLargeAndSmall(scaleType);
    }

    long mPressedTime = 0;

    /**
     * Handles each control by view id. It is mostly reached through onTouchEvent's tap dispatch,
     * because the bar consumes all touches.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.page_iv_left) {//上一页
                if (mShowPageBean == null) {
                    return;
                }
                AliYunBuryingPoint.BuryingPointEvent("android_tool_033");
                // Going back on a stepped page: if there are several steps and the step is not 0,
                // stay on the page at the previous step; otherwise go to the previous page at step
                // 0. Page 4 at step 2 gives (4, 1); page 4 at step 0 gives (3, 0).
                if (WhiteBoradConfig.getsInstance().getCurrentFileDoc().isDynamicPPT() || WhiteBoradConfig.getsInstance().getCurrentFileDoc().isH5Docment()
                        || (mShowPageBean != null && mShowPageBean.isSvg())) {
                    int nowStep = (mShowPageBean.getFiledata().getSteptotal() > 1 && mShowPageBean.getFiledata().getPptstep() != 0)
                            ? mShowPageBean.getFiledata().getPptstep() - 1 : -1;
                    WhiteBoradConfig.getsInstance().skipToPageNum(nowStep == -1
                                    ? mShowPageBean.getFiledata().getCurrpage() - 1 : mShowPageBean.getFiledata().getCurrpage()
                            , nowStep == -1 ? 0 : nowStep
                            , true);
                } else {
                    // Static documents go back one page, then broadcast or apply locally under the
                    // same rule as the popup handler.
                    mShowPageBean.getFiledata().setCurrpage(mShowPageBean.getFiledata().getCurrpage() - 1);
                    RoomUser user = TKUserUtil.mySelf();
                    if (WBSession.isClassBegin && (user.getRole() == 0 || (user.getRole() == 2 || user.getRole() == 98) && user.getProperties().containsKey("totalauthority") && (boolean) user.getProperties().get("totalauthority"))) {
                        TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", RoomPubMsgToIdUtil.getInstance().getToAll(), mShowPageBean.toString(), true, null, null);
                    } else {
                        ShareDoc currentShareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
                        currentShareDoc.setCurrentPage(mShowPageBean.getFiledata().getCurrpage());
                        WhiteBoradManager.getInstance().setCurrentFileDoc(currentShareDoc);
                        SharePadMgr.getInstance().showCourseSelectPage(mShowPageBean, true);
                        WhiteBoardChangeBgUtil.studentLocalChangeWB(mShowPageBean.getFiledata().getCurrpage());
                    }
                }
            } else if (v.getId() == R.id.page_tv_nums) {//数字
                if (mShowPageBean == null) {
                    return;
                }
                AliYunBuryingPoint.BuryingPointEvent("android_tool_034");
                // The popup is anchored to the page number and arrow at the bar's height and lists
                // pages from the current bean.
                mPageNumsPopupWindow.showPopPen(tv_nums, page_iv_arrow, getHeight(), mShowPageBean);
                WhiteBoardChangeBgUtil.studentLocalChangeWB(mShowPageBean.getFiledata().getCurrpage());

            } else if (v.getId() == R.id.page_iv_right) {//下一页
                if (mShowPageBean == null) { return; }
                AliYunBuryingPoint.BuryingPointEvent("android_tool_032");
                if (WhiteBoradConfig.getsInstance().getCurrentFileDoc().isDynamicPPT() || WhiteBoradConfig.getsInstance().getCurrentFileDoc().isH5Docment()
                        || (mShowPageBean != null && mShowPageBean.isSvg())) {
                    // Going forward on a stepped page: if a later step exists on this page, move
                    // to it. At the last step, or on a page with a single step and step 0, nowStep
                    // equals pptstep and the jump goes to the next page at step 0. Page 2 at step
                    // 1 of 5 gives (2, 2); page 2 at step 4 of 5 gives (3, 0).
                    int nowStep = (mShowPageBean.getFiledata().getSteptotal() > 1) ?
                            ((mShowPageBean.getFiledata().getPptstep() == mShowPageBean.getFiledata().getSteptotal() - 1) ? mShowPageBean.getFiledata().getPptstep() : mShowPageBean.getFiledata().getPptstep() + 1) : 0;
                    WhiteBoradConfig.getsInstance().skipToPageNum(nowStep == mShowPageBean.getFiledata().getPptstep()
                                    ? mShowPageBean.getFiledata().getCurrpage() + 1 : mShowPageBean.getFiledata().getCurrpage()
                            , nowStep != mShowPageBean.getFiledata().getPptstep() ? nowStep : 0, true);
                } else {

                    // Before class begins, next does nothing on the whiteboard's last page.
                    if (!WBSession.isClassBegin && mShowPageBean.getFiledata().getFileid().equals("0") && mShowPageBean.getFiledata().getCurrpage() == mShowPageBean.getFiledata().getPagenum()) {
                        return;
                    }
                    // Ordinary documents clamp before incrementing, so the page never passes
                    // pagenum. With 10 pages, page 10 becomes 9 and then 10 again.
                    if (!mShowPageBean.getFiledata().getFileid().equals("0")) {
                        if (mShowPageBean.getFiledata().getCurrpage() > mShowPageBean.getFiledata().getPagenum() - 1) {
                            mShowPageBean.getFiledata().setCurrpage(mShowPageBean.getFiledata().getPagenum() - 1);
                        }
                    }
                    mShowPageBean.getFiledata().setCurrpage(mShowPageBean.getFiledata().getCurrpage() + 1);
                    RoomUser user = TKUserUtil.mySelf();
                    if (WBSession.isClassBegin && (user.getRole() == 0 || (user.getRole() == 2 || user.getRole() == 98) && user.getProperties().containsKey("totalauthority") && (boolean) user.getProperties().get("totalauthority"))) {
                        // Role 0 on the whiteboard announces the page count; stepping past the
                        // last page raises it by one. Example: pagenum 3, currpage 3 goes to 4,
                        // and totalPage 4 is sent. Unless the custom whiteboard is enabled, a new
                        // background entry is also appended. It copies the last entry's type, so
                        // the page list must not be empty.
                        if (mShowPageBean.getFiledata().getFileid().equals("0") && user.getRole() == 0) {
                            Map<String, Object> data = new HashMap<String, Object>();
                            if (mShowPageBean.getFiledata().getCurrpage() > mShowPageBean.getFiledata().getPagenum()) {
                                data.put("totalPage", mShowPageBean.getFiledata().getPagenum() + 1);
                            } else {
                                data.put("totalPage", mShowPageBean.getFiledata().getPagenum());
                            }
                            data.put("fileid", 0);
                            data.put("sourceInstanceId", "default");
                            TKRoomManager.getInstance().pubMsg("WBPageCount", "WBPageCount", RoomPubMsgToIdUtil.getInstance().getToExauditor(), new JSONObject(data).toString(), true, null, null);
                            if (!com.talmeno.common.RoomControler.enterpriseCustomWhiteboard() && mShowPageBean.getFiledata().getCurrpage() > mShowPageBean.getFiledata().getPagenum()) {
                                WBChangeBean wbChangeBean = WhiteBoardChangeBgUtil.wbChangeBean;
                                if (wbChangeBean != null) {
                                    List<WBChangeBean.PageBean> page = wbChangeBean.getPage();
                                    WBChangeBean.PageBean pageBean = new WBChangeBean.PageBean();
                                    pageBean.setCurrpage(page.size() + 1);
                                    pageBean.setType(page.get(page.size() - 1).getType());
                                    page.add(pageBean);
                                    WhiteBoardChangeBgUtil.sendChangeWbBg(WhiteBoardChangeBgUtil.wbChangeBean);
                                }
                            }
                        }
                        // Raises the page count to the new page when stepping past the end. The
                        // page is then broadcast to everyone.
                        if (mShowPageBean.getFiledata().getCurrpage() >= mShowPageBean.getFiledata().getPagenum()) {
                            mShowPageBean.getFiledata().setPagenum(mShowPageBean.getFiledata().getCurrpage());
                        } else {
                            mShowPageBean.getFiledata().setPagenum(mShowPageBean.getFiledata().getPagenum());
                        }
                        TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", RoomPubMsgToIdUtil.getInstance().getToAll(), mShowPageBean.toString(), true, null, null);
                    } else {
                        ShareDoc currentShareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
                        currentShareDoc.setCurrentPage(mShowPageBean.getFiledata().getCurrpage());
                        WhiteBoradManager.getInstance().setCurrentFileDoc(currentShareDoc);
                        SharePadMgr.getInstance().showCourseSelectPage(mShowPageBean, true);
                        WhiteBoardChangeBgUtil.studentLocalChangeWB(mShowPageBean.getFiledata().getCurrpage());
                    }
                }
            } else if (v.getId() == R.id.page_iv_large) {//课件放大
                AliYunBuryingPoint.BuryingPointEvent("android_tool_035");
                // Zoom in by 0.5, capped at 3: 2.5 goes to 3.0, and 3.0 stays at 3.0.
                if (scaleType > 2.5) {
                    scaleType = 3f;
                } else {
                    scaleType += 0.5;
                }
                setLargeAndSmall(scaleType);
                if (onPageViewClickLisitener != null)
                    onPageViewClickLisitener.onScaleWhiteBoard(scaleType);
            } else if (v.getId() == R.id.page_iv_small) {//课件缩小
                AliYunBuryingPoint.BuryingPointEvent("android_tool_036");
                // Zoom out by 0.5, floored at 1: 1.5 goes to 1.0, and 1.0 stays at 1.0.
                if (scaleType < 1.5) {
                    scaleType = 1f;
                } else {
                    scaleType -= 0.5;
                }
                setLargeAndSmall(scaleType);
                if (onPageViewClickLisitener != null)
                    onPageViewClickLisitener.onScaleWhiteBoard(scaleType);
            } else if (v.getId() == R.id.page_iv_thumbnail) {//课件缩略图
                openThumbnailDialog();
            } else if (v.getId() == R.id.page_iv_full_screen) {// 全屏
                AliYunBuryingPoint.BuryingPointEvent("android_tool_037");
                // Teachers always toggle full screen. Other users toggle only while
                // RoomSession.fullScreen is off.
                if (TKUserUtil.mySelf_isTeacher()) {
                    AliYunBuryingPoint.BuryingPointEvent("android_menu_009");
                    WhiteBoradManager.getInstance().fullScreenToLc(!PagesViewTemp.this.isFullScreen, false);
                } else {
                    if (!RoomSession.fullScreen) {
                        WhiteBoradManager.getInstance().fullScreenToLc(!PagesViewTemp.this.isFullScreen, false);
                    }
                }
            } else if (v.getId() == R.id.page_iv_remark) {//备注
                if (onPageViewClickLisitener == null) {
                    return;
                }
                // Toggles the remark panel; the icon and flag follow the state sent to the
                // listener.
                if (PagesViewTemp.this.isShowRemark) {
                    PagesViewTemp.this.isShowRemark = false;
                    iv_remark.setImageResource(R.drawable.tk_wb_page_icon_remark_default);
                    onPageViewClickLisitener.hideRemark();
                } else {
                    iv_remark.setImageResource(R.drawable.tk_wb_page_icon_remark_press);
                    onPageViewClickLisitener.showRemark();
                    PagesViewTemp.this.isShowRemark = true;
                }
            } else if (v.getId() == R.id.page_iv_course_screenshots) {//截屏
                if (onPageViewClickLisitener == null) {
                    return;
                }
                onPageViewClickLisitener.onCourseScreenshots(v);
            } else if (v.getId() == R.id.iv_course_sync) {//同步
                // The new value is the opposite of the toggle's current selection. It is stored in
                // the static field, so every instance and the zoom-button rule see it.
                courseWorkSync = !iv_course_sync.isSelected();
                iv_course_sync.setSelected(courseWorkSync);
                if (onPageViewClickLisitener != null)
                    onPageViewClickLisitener.courseWorkSync(courseWorkSync);
            } else if(v.getId() == R.id.iv_right_arrows){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                //当前居中时改为按边距定位
                if (params.getRule(RelativeLayout.CENTER_HORIZONTAL) == -1) {
                    setLayoutParams(getLeft(), getTop());
                }
                    onStartAnim(isShow, true);
                    if (!isShow) {
                        isShow = true;
                    } else {
                        isShow  = false;
                    }

            }
        }
    };
    /**
     * Shows or hides the remark button and adjusts the bar width. Repeated values are ignored.
     * While collapsed, only the flag changes. After layout, wi is the width of the visible
     * children before the change. The scaled 46 added or removed accounts for the remark icon, and
     * viewAnimleft moves by half the difference.
     */
    public void setVisiblityremark(boolean show) {
        if (remarkIsShow == show) {
            return;
        }
        remarkIsShow = show;
        if (iv_remark != null && !isShow) {
            tk_page_ll_content.post(new Runnable() {
                @Override
                public void run() {
                    int wi = 0;
                    for (int i = 0; i < tk_page_ll_content.getChildCount(); i++) {
                        if (tk_page_ll_content.getChildAt(i).getVisibility() == View.VISIBLE) {
                            //获取宽度
                            int cw = tk_page_ll_content.getChildAt(i).getMeasuredWidth();
                            //获取左边距
                            int lm = ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).leftMargin;
                            //获取右边距
                            int rm = ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).rightMargin;
                            wi += cw + lm + rm;
                        }
                    }
                    viewAnimleft -= (viewWidth - wi) / 2;
                    if (show) {
                        if (!retractViewList.contains(iv_remark)) {
                            retractViewList.add(iv_remark);
                        }
                        if (!isShow) {
                            iv_remark.setVisibility(View.VISIBLE);
                            viewWidth = wi;
                        }
                        viewWidth += com.zalnotra.tools.ScreenScale.getScaleValueByWidth(46);
                    } else {
                        retractViewList.remove(iv_remark);
                        if (!isShow) {
                            iv_remark.setVisibility(View.GONE);
                            viewWidth = wi;
                        }
                        viewWidth -= com.zalnotra.tools.ScreenScale.getScaleValueByWidth(46);
                    }
                    RelativeLayout.LayoutParams p0 = (RelativeLayout.LayoutParams) getLayoutParams();
                    p0.width = viewWidth;
                    setLayoutParams(p0);
                }
            });

        }
    }
    /**
     * Last raw pointer position for drag deltas, and the press position used to tell a tap from a
     * drag.
     */
    private int tempRawX;
    private int tempRawY;
    private int downX;
    private int downY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (parentView == null) {
            parentView = (ViewGroup) getParent();
        }
        int parentWidth = parentView.getWidth();
        int parentHeight = parentView.getHeight();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                tempRawX = (int) event.getRawX();
                tempRawY = (int) event.getRawY();
                downX = tempRawX;
                downY = tempRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = rawX - tempRawX;
                int dy = rawY - tempRawY;
                int left = getLeft();
                int top = getTop();
                left += dx;
                top += dy;
                tempRawX = rawX;
                tempRawY = rawY;
                if (left <= margin) {
                    left = margin;
                }
                if (top <= margin) {
                    top = margin;
                }
                if (left + getWidth() >= parentWidth - margin) {
                    left = parentWidth - getWidth() - margin;
                }
                if (top + getHeight() >= parentHeight - margin) {
                    top = parentHeight - getHeight() - margin;
                }
                setLayoutParams(left, top);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getRawX() - downX) < 10 && Math.abs(event.getRawY() - downY) < 10) {
                    if (iv_left.getVisibility() == VISIBLE && iv_left.isEnabled() && Tools.isInView(event, iv_left)) {
                        onClickListener.onClick(iv_left);
                    } else if (iv_right.getVisibility() == VISIBLE && iv_right.isEnabled() && Tools.isInView(event, iv_right)) {
                        onClickListener.onClick(iv_right);
                    } else if (tv_nums.getVisibility() == VISIBLE && tv_nums.isEnabled() && Tools.isInView(event, tv_nums)) {
                        onClickListener.onClick(tv_nums);
                    } else if (iv_large.getVisibility() == VISIBLE && iv_large.isEnabled() && Tools.isInView(event, iv_large)) {
                        onClickListener.onClick(iv_large);
                    } else if (iv_small.getVisibility() == VISIBLE && iv_small.isEnabled() && Tools.isInView(event, iv_small)) {
                        onClickListener.onClick(iv_small);
                    } else if (iv_thumbnail.getVisibility() == VISIBLE && iv_thumbnail.isEnabled() && Tools.isInView(event, iv_thumbnail)) {
                        onClickListener.onClick(iv_thumbnail);
                    } else if (iv_full.getVisibility() == VISIBLE && iv_full.isEnabled() && Tools.isInView(event, iv_full)) {
                        onClickListener.onClick(iv_full);
                    } else if (iv_remark.getVisibility() == VISIBLE && iv_remark.isEnabled() && Tools.isInView(event, iv_remark)) {
                        onClickListener.onClick(iv_remark);
                    } else if (iv_right_arrows.getVisibility() == VISIBLE && iv_right_arrows.isEnabled() && Tools.isInView(event, iv_right_arrows)) {
                        onClickListener.onClick(iv_right_arrows);
                    } else if (page_iv_course_screenshots.getVisibility() == VISIBLE && page_iv_course_screenshots.isEnabled() && Tools.isInView(event, page_iv_course_screenshots)) {
                        onClickListener.onClick(page_iv_course_screenshots);
                    } else if (iv_course_sync.getVisibility() == VISIBLE && iv_course_sync.isEnabled() && Tools.isInView(event, iv_course_sync)) {
                        onClickListener.onClick(iv_course_sync);
                    }
                }
                RelativeLayout.LayoutParams p0 = (RelativeLayout.LayoutParams) getLayoutParams();
                // Saves the resting position without the centring offset, so the next expansion
                // can return to it.
                oldLeft = p0.leftMargin - viewAnimleft;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Pins the bar at explicit left and top margins. It drops the bottom and centre rules that
     * would override them, and zeroes the right and bottom margins. It also records the position
     * as fractions of the parent's free space for onLayout.
     */
    private void setLayoutParams(int left, int top) {
        if (parentView == null) {
            parentView = (ViewGroup) getParent();
        }
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();

        int parentWidth = parentView.getRight() - parentView.getLeft();
        int parentHeight = parentView.getBottom() - parentView.getTop();
        ratioW = left / ((float) (parentWidth - width));
        ratioH = top / ((float) (parentHeight - height));
        layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(left, top, 0, 0);
        this.setLayoutParams(layoutParams);
    }

    /**
     * Re-attaches the bar to the parent's bottom centre. The left and top margins already set stay
     * as they are.
     */
    public void setDefaultLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.rightMargin = margin;
        this.setLayoutParams(layoutParams);
    }

    /**
     * Estimated width of buttons added while collapsed; added to viewWidth so the next expansion
     * reaches the full size.
     */
    private int hideWidth1,hideWidth2;

    /**
     * Registers this bar's page interface with both page sources; later registrations by the same
     * sources replace it.
     */
    public void setonClick() {
        SharePadMgr.getInstance().setShowPageOnclichListener(showPageInterface);
        WhiteBoradConfig.getsInstance().setShowPageInterface(showPageInterface);
    }

    public void setOnPageViewClickLisitener(onPageViewClickLisitener onPageViewClickLisitener) {
        this.onPageViewClickLisitener = onPageViewClickLisitener;
    }

    /**
     * Closes the page-number popup if it was created.
     */
    public void onHidePageNumberPop() {
        if (mPageNumsPopupWindow != null) {
            mPageNumsPopupWindow.dismisspop();
        }
    }

    /**
     * When the parent's bounds differ from those cached last time, a post re-places the bar from
     * ratioW and ratioH and the bar size last recorded by setLayoutParams(int,int). The cache
     * starts at 0, so the first layout triggers this. Before any placement the ratios are 0, and
     * both margins are set to 0.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ViewGroup vg = (ViewGroup) getParent();
        if (left != vg.getLeft() || top != vg.getTop() || right != vg.getRight() || bottom != vg.getBottom()) {
            post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                    params.leftMargin = (int) ((vg.getRight() - vg.getLeft() - width) * ratioW);
                    params.topMargin = (int) ((vg.getBottom() - vg.getTop() - height) * ratioH);
                    setLayoutParams(params);
                }
            });
        }
        left = vg.getLeft();
        top = vg.getTop();
        right = vg.getRight();
        bottom = vg.getBottom();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
    @Override
    public void onPaintPadScaleUpdate(float scaleX, float scaleY) {
        // Only the extremes 1.0 or 3.0 on either axis update the buttons, using scaleY. The
        // listener is not notified, since the change came from the paint pad.
        if (scaleX == 1.0 || scaleX == 3.0 || scaleY == 1.0 || scaleY == 3.0) {
            setLargeAndSmall(scaleY);
        }
    }
    @Override
    public void onPaintScreenShot(File imgFile) {
        onPageViewClickLisitener.onCourseScreenshotsFinish(imgFile);
    }
    /**
     * The sync toggle works only after class begins; it is selected when class has begun and
     * courseWorkSync is on. Teachers get the sync row shown once, returning early if it is already
     * visible. The width is then recomputed after layout, as in SetShowPage. Everyone else has the
     * row hidden.
     */
    public void updateCourseZoomSync() {
        if (iv_course_sync == null || tk_ll_course_sync == null) {
            return;
        }
        iv_course_sync.setEnabled(RoomSession.isClassBegin);
        iv_course_sync.setSelected(RoomSession.isClassBegin && courseWorkSync);
        if (TKUserUtil.mySelf_isTeacher()) {
            if (tk_ll_course_sync.getVisibility() == VISIBLE) {
                return;
            }
            tk_ll_course_sync.setVisibility(VISIBLE);
            tk_page_ll_content.post(new Runnable() {
                @Override
                public void run() {
                    if (!isShow) {
                        int wi = 0;
                        for (int i = 0; i < tk_page_ll_content.getChildCount(); i++) {
                            if (tk_page_ll_content.getChildAt(i).getVisibility() == View.VISIBLE) {
                                //获取宽度
                                int cw = tk_page_ll_content.getChildAt(i).getMeasuredWidth();
                                //获取左边距
                                int lm = ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).leftMargin;
                                //获取右边距
                                int rm = ((LinearLayout.LayoutParams) tk_page_ll_content.getChildAt(i).getLayoutParams()).rightMargin;
                                wi += cw + lm + rm;
                            }
                        }

                        viewAnimleft -= (viewWidth - wi) / 2;
                        viewWidth = wi;
                    }
                    RelativeLayout.LayoutParams p0 = (RelativeLayout.LayoutParams) getLayoutParams();
                    p0.width = !isShow ? viewWidth : p0.width;
                    viewAnimleft -= !isShow ? viewAnimleft : hideWidth1 /2;
                    viewWidth = !isShow ? viewWidth : viewWidth + hideWidth1;
                    setLayoutParams(p0);
                }
            });
        } else {
            tk_ll_course_sync.setVisibility(GONE);
        }
    }

    public void updateLargeAndSmallState() {
        if (iv_large == null || iv_small == null) {
            return;
        }
        // Zoom is locked while sync is on, for non-teachers viewing the teacher's current page and
        // for total-authority users. Otherwise 1.0 allows only zoom in, 3.0 only zoom out, and any
        // other value allows both.
        if (courseWorkSync && (!TKUserUtil.mySelf_isTeacher() && WhiteBoradManager.getInstance().getCurrentFileDoc().getCurrentPage() == teacherCurrentPage || TKUserUtil.mySelf_isTotalAuthority())) {
            iv_large.setEnabled(false);
            iv_small.setEnabled(false);
            iv_large.setImageResource(R.drawable.tk_wb_page_icon_large_disable);
            iv_small.setImageResource(R.drawable.tk_wb_page_icon_small_disable);
        } else {
            if (scaleType == 1.0) {// 不能缩小
                iv_large.setEnabled(true);
                iv_small.setEnabled(false);
                iv_large.setImageResource(R.drawable.tk_wb_page_icon_large_default);
                iv_small.setImageResource(R.drawable.tk_wb_page_icon_small_disable);
            } else if (scaleType == 3.0) { // 不能放大
                iv_large.setEnabled(false);
                iv_small.setEnabled(true);
                iv_large.setImageResource(R.drawable.tk_wb_page_icon_large_disable);
                iv_small.setImageResource(R.drawable.tk_wb_page_icon_small_default);
            } else {
                iv_large.setEnabled(true);
                iv_small.setEnabled(true);
                iv_large.setImageResource(R.drawable.tk_wb_page_icon_large_default);
                iv_small.setImageResource(R.drawable.tk_wb_page_icon_small_default);
            }
        }
    }

}
