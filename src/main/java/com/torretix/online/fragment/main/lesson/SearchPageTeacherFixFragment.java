/*
 * Shows a paged list of teachers free at one fixed weekly time slot and lets the student pick a
 * teacher and then a date to book. initData turns the HttpParamsSearchData argument into a shared
 * params map and a Curriculum. The sort tabs, the filter dialog and the fixed-time dialog each
 * edit that map and call autoRefresh, whose refresh listener resets page and calls getTeacherList.
 * getTeacherList posts the map and replaces or appends adapter rows. Tapping a teacher fetches
 * that teacher's bookable dates into a bottom sheet, and a chosen date opens
 * ReserveFixFragmentPage with a ReserveData payload.
 */
package com.torretix.online.fragment.main.lesson;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.torretix.online.R;
import com.torretix.online.adapter.base.BroccoliRecyclerAdapter;
import com.torretix.online.bean.ReserveData;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.bean.model.TimeSearchTeacher;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiSite;
import com.torretix.online.core.http.callback.ICallback;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialog;
import com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialog;
import com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialog;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectFixTimeBean;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTeacherTypeBean;
import com.torretix.online.fragment.main.lesson.tips.SearTeacherTips;
import com.torretix.online.fragment.reserve.ReserveFixFragmentPage;
import com.torretix.online.fragment.teacher.TeacherDetailFragmentPage;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.DrawableUtils;
import com.torretix.online.utils.SettingUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

@Page(name = "SearchPageTeacherFixFragment")
public class SearchPageTeacherFixFragment extends BaseFragment {

    @BindView(R.id.tabSegment)
    TabSegment tabSegment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    ListView recyclerView;
    @BindView(R.id.tabView)
    LinearLayout tabView;

    /**
     * Start time of the selected slot, filled from searchData in initData and replaced by the
     * fixed-time dialog.
     */
    String chooesTime;
    /**
     * Weekday index of the fixed slot; sent as day_of_week and handed back to SelectFixTimeDialog
     * so it opens on the current choice.
     */
    int chooesWeek;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private TitleBar titleBar;
    /**
     * Teacher whose card was tapped last; onClickListener reads it when a date button is pressed,
     * after the dates request has finished.
     */
    private Teacher chooesTeacher;
    private BroccoliRecyclerAdapter<Teacher> mNewsAdapter;
    /**
     * Page number the next getTeacherList call requests; reset to 1 on refresh or sort change and
     * incremented after each response whose rows reach the adapter.
     */
    private int page = 1;
    /**
     * Request map shared by every search; built in initData and edited in place by the filter,
     * sort and time handlers before each refresh.
     */
    private Map<String, Object> params = null;
    /**
     * Set from the search argument; when false, getTeacherList sends no request and tapping a
     * teacher does nothing beyond remembering it.
     */
    private boolean isFix = false;
    /**
     * Search arguments passed in under PARAMS_KEY; also mirrors the current filter and time
     * choices, so the dialogs reopen with them.
     */
    private HttpParamsSearchData searchData;
    private String genderIds = null;
    private String points = null;
    private String mode = null;
    int last_select = 0;
    // 判断是否没有更多数据
    private boolean mNoMore;
    /**
     * Bottom sheet of bookable dates; replaced on every showDialog call and dismissed by
     * onClickListener.
     */
    private Dialog mCameraDialog;
    public static String PARAMS_KEY = "MAP";
    /**
     * Host activity held statically so closeActivity can finish it from elsewhere; set in
     * initViews and cleared in onDestroyView and closeActivity.
     */
    public static Activity activity;

    /**
     * Current sort key chosen by the tabs; changeTab compares against it to decide whether a
     * repeated tap flips the direction.
     */
    String sort_by = "";

    private SelectTimeDialog selectTimeDialog;
    private SelectFixTimeDialog selectFixTimeDialog;

    Calendar chooesCalendar;
    String tempChooesTime;
    /**
     * Avatar placeholder, loaded on the first bind and reused for every later row.
     */
    Drawable drawable;

    /**
     * Built in initData from searchData; supplies lesson_time_id to each list request and travels
     * into the time dialog and ReserveData.
     */
    private Curriculum curriculum;

    /**
     * Finishes the held activity with no exit animation and drops the reference, so a second call
     * does nothing.
     */
    public static void closeActivity() {
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity = null;
        }
    }

    @Override
    public TitleBar initTitle() {
        // Adds a filter icon whose dialog opens preset with the current gender, points and mode
        // choices. On callback the choices go into searchData and params, and the list reloads
        // from page 1 through autoRefresh. Gender is not put into params here because
        // getTeacherList copies it from searchData on every request.
        titleBar = super.greyTitle();
        final TitleBar.ImageAction imageAction = new TitleBar.ImageAction(R.drawable.search_filter) {
            @Override
            public void performAction(View view) {
                SelectTeacherTypeDialog dialog = new SelectTeacherTypeDialog();
                dialog.setType(searchData.getGender_ids(), searchData.getPoints(), searchData.getMode());
                dialog.setOnCommonCallBackListener(jsonObject -> {
                    SelectTeacherTypeBean teacherType = (SelectTeacherTypeBean) jsonObject.get("teacherType");
                    // A callback without a teacherType entry leaves every filter unchanged and
                    // does not reload.
                    if (teacherType == null) {
                        return;
                    }
                    genderIds = points = mode = "";
                    mode = teacherType.getOther();
                    points = teacherType.getPointId();
                    genderIds = teacherType.getGenderId();
                    searchData.setMode(mode);
                    searchData.setPoints(points);
                    searchData.setGender_ids(genderIds);

                    // Empty values remove the key, so a cleared "points" or "mode" filter is
                    // no longer sent with the request.
                    if (points != null && !"".equals(points)) {
                        params.put("points", points);
                    } else {
                        params.remove("points");
                    }
                    if (mode != null && !"".equals(mode)) {
                        params.put("mode", mode);
                    } else {
                        params.remove("mode");
                    }
                    // Brings back the content view in case the last search ended on the empty
                    // view, then reloads.
                    showContent(multipleStatusView);
                    refreshLayout.autoRefresh();
                });
                dialog.showDialog(getActivity());
            }
        };

        titleBar.addAction(imageAction);
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_page_teacher_list;
    }


    @Override
    public void initViews() {
        emptyStringRes = R.string.VT_Order_NoTeacher;
        activity = getActivity();
        // initData must run before the adapter and the first request, since it builds the params,
        // searchData and curriculum that getTeacherList reads; it also sets the title, so titleBar
        // must already hold the bar made in initTitle.
        initData();
        initNoViewPagerTabSegment();
        // The adapter starts with ten blank teachers from getEmptyTeacher, drawn with shimmer
        // placeholders by onBindBroccoli until the first page arrives.
        mNewsAdapter = new BroccoliRecyclerAdapter<Teacher>(getEmptyTeacher(), R.layout.adapter_item_reserve_teacher_fix) {
            @Override
            public void onBindData(SmartViewHolder holder, Teacher model, int position) {
                if (model != null) {
                    showTeacherItemView(holder, model);
                }
            }

            @Override
            public void onBindBroccoli(SmartViewHolder holder, Broccoli broccoli) {
                // Heart and rating are hidden on placeholder rows; showTeacherItemView sets them
                // visible again because row views are reused.
                holder.visible(R.id.love_view, View.GONE);
                holder.visible(R.id.rating_bar, View.INVISIBLE);
                broccoli.removeAllPlaceholders();
                broccoli.addPlaceholders(DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.teacher_image), DensityUtils.b(getContext(), 5)),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.title_view), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_teacher_points), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.line_view3), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.s_button), 5)
                );
            }
        };
        recyclerView.setAdapter(mNewsAdapter);
        // The first load is started directly rather than through autoRefresh.
        page = 1;
        getTeacherList();

        /**==========显示搜索提示========**/
        SearTeacherTips.initNormalPopupIfNeed(getContext(), titleBar.getCenterText());
    }

    @Override
    public void initListeners() {
        // 设置上拉加载下拉刷新监听
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // 刷新
            page = 1;
            // A refresh always restarts at page 1, so onSuccess replaces the adapter rows instead
            // of appending.
            getTeacherList();
        });
        // Load-more is skipped once a short page has set mNoMore; both finish calls are made so
        // neither indicator keeps spinning.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // 加载更多
            if (mNoMore) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                getTeacherList();
            }
        });
    }

    /**
     * 重点标签
     */
    private void changeTab(int position) {
        // Each tab maps to a sort key. Tapping the comment or points tab again flips its
        // direction, e.g. the first tap on tab 1 sets rating_desc, the next rating_asc, the next
        // rating_desc again. Moving to another tab always starts it at descending and resets the
        // other tab's label.
        String str = "";
        switch (position) {
            case 0: // 综合
                // The overall tab restores both direction labels to their descending text.
                sort_by = "total_score";
                tabSegment.getTab(1).setText(getString(R.string.VT_TeacherList_CommentDown));
                tabSegment.getTab(2).setText(getString(R.string.VT_TeacherList_PointDown));
                break;
            case 1: // 评论数量
                if (sort_by.equals("rating_asc") || sort_by.equals("rating_desc")) {
                    if (sort_by.equals("rating_asc")) {
                        sort_by = "rating_desc";
                        str = getString(R.string.VT_TeacherList_CommentDown);
                    } else if (sort_by.equals("rating_desc")) {
                        sort_by = "rating_asc";
                        str = getString(R.string.VT_TeacherList_CommentUp);
                    }
                } else {
                    sort_by = "rating_desc";
                    str = getString(R.string.VT_TeacherList_CommentDown);
                }
                tabSegment.getTab(1).setText(str);
                tabSegment.getTab(2).setText(getString(R.string.VT_TeacherList_PointDown));
                break;
            case 2: // 积分节省
                if (sort_by.equals("points_asc") || sort_by.equals("points_desc")) {
                    if (sort_by.equals("points_asc")) {
                        sort_by = "points_desc";
                        str = getString(R.string.VT_TeacherList_PointDown);
                    } else if (sort_by.equals("points_desc")) {
                        sort_by = "points_asc";
                        str = getString(R.string.VT_TeacherList_PointUp);
                    }
                } else {
                    sort_by = "points_desc";
                    str = getString(R.string.VT_TeacherList_PointDown);
                }
                tabSegment.getTab(1).setText(getString(R.string.VT_TeacherList_CommentDown));
                tabSegment.getTab(2).setText(str);
                break;
        }
        // Redraws the tabs so the changed labels appear.
        tabSegment.notifyDataChanged();
        page = 1;
        // The new key is sent as sort_order and the list reloads from page 1.
        params.put("sort_order", sort_by);
        refreshLayout.autoRefresh();
    }

    /**========================时间固定相关开始====================================**/
    @SingleClick
    private void openReserveFragment(View view, Teacher teacher) {
        // The teacher is stored before the request so onClickListener can attach it to the
        // ReserveData once a date is picked.
        chooesTeacher = teacher;
        if (isFix) {
            getCanReserveDate(teacher);
        }
    }

    /**
     * 自定义监听器实现(二级固定时间点击固定日期展示)
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel only closes the sheet; any other view wired here is a date button whose text
            // becomes the booking date.
            if (v.getId() == R.id.btn_cancel) {
                mCameraDialog.dismiss();
                return;
            } else {
                ReserveData data = new ReserveData();
                data.setCurriculum(curriculum);
                data.setTeacher(chooesTeacher);
                data.setFromTime(searchData.getTime());
                // The label is one of the date strings from the dates request, copied in by
                // dialogClickListener.
                data.setDate(((ShadowButton) v).getText().toString());
                data.setWeek(searchData.getWeek());
                data.setFixWeekIndex(searchData.getFixWeekIndex());
                data.setFix(true);
                // The ReserveData goes to the fixed booking page as JSON; time, weekday name and
                // weekday index come from searchData, so they match the last fixed-time choice.
                openNewPage(ReserveFixFragmentPage.class, JsonUtil.b(data));
            }
            // Reached only for date buttons; cancel already dismissed and returned above.
            mCameraDialog.dismiss();
        }
    };

    private void dialogClickListener(View view, List<String> list) {
        final View cancelBtn = view.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(onClickListener);
        // The counter picks one of three fixed buttons; a fourth or later date finds no button and
        // is not shown, and buttons without a date keep the visibility the layout gives them.
        int i = 0;
        for (String date : list) {
            TextView timeBtn = null;
            switch (i) {
                case 0:
                    timeBtn = view.findViewById(R.id.btn_time1);
                    break;
                case 1:
                    timeBtn = view.findViewById(R.id.btn_time2);
                    break;
                case 2:
                    timeBtn = view.findViewById(R.id.btn_time3);
                    break;
            }
            if (timeBtn != null) {
                timeBtn.setVisibility(View.VISIBLE);
                timeBtn.setText(date);
                timeBtn.setOnClickListener(onClickListener);
            }
            i++;
        }
    }

    //底部Dialog
    private void showDialog(List<String> list) {
        // A new dialog is built on every call, so the field points to the sheet currently shown.
        mCameraDialog = new Dialog(getContext(), R.style.DialogAnimation);
        mCameraDialog.setCanceledOnTouchOutside(true);
        LinearLayout root = (LinearLayout) LayoutInflater
                .from(getContext())
                .inflate(R.layout.bottom_fix_reserver_dialog, null);
        dialogClickListener(root, list);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Full screen width at the bottom edge; measure(0, 0) asks for the unconstrained size, so
        // the height fits the date buttons made visible by dialogClickListener.
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialogWindow.setDimAmount(0.5f);     // Dialog以外区域窗体透明度
        mCameraDialog.show();
    }


    private void getCanReserveDate(Teacher teacher) {
        // The loading view covers the request; both success and error hide it, and on success the
        // returned date strings fill the bottom sheet.
        showLoading();
        TipCallBack cb = new TipCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                hideLoading();
                showDialog(data);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }
        };

        HttpParams params = new HttpParams();
        // The teacher supplies both the parameter name and the value for its id, so this code does
        // not pick the id field itself.
        Teacher.IdBean idBean = teacher.getIdBeanUse();
        params.put(idBean.getKey(), idBean.getValue());
        params.put("time_from", searchData.getTime());
        params.put("curriculum_code", searchData.getCurriculum_code());
        // time_from and day_of_week come from searchData, so the dates match the slot shown in the
        // title.
        params.put("day_of_week", searchData.getFixWeekIndex());
        disposable = Api.getTeacherScheduleFixingDates(cb, params);
    }
    /**========================时间固定相关结束====================================**/

    //选择固定时间
    private void showSelectFixTimeDialog() {
        // A fresh dialog is made each time, opened on the current weekday and start time.
        selectFixTimeDialog = null;
        selectFixTimeDialog = new SelectFixTimeDialog();
        selectFixTimeDialog.setWeekAndTime(chooesWeek, chooesTime);
        selectFixTimeDialog.setCurriculum(curriculum);
        selectFixTimeDialog.setOnCommonCallBackListener(jsonObject -> {
            if (jsonObject == null) {
                return;
            }
            SelectFixTimeBean selectFixTimeBean = (SelectFixTimeBean) jsonObject.get("fixTime");
            if (selectFixTimeBean == null) {
                return;
            }
            // The weekday arrives as a string; a non-numeric value throws NumberFormatException
            // here.
            chooesWeek = Integer.parseInt(selectFixTimeBean.getWeekday());
            chooesTime = selectFixTimeBean.getTime();
            searchData.setTime(chooesTime);
            titleBar.setTitle(selectFixTimeBean.getSelectTimeString());
            searchData.setFixWeekIndex(chooesWeek);
            // searchData keeps the readable weekday name and its index; ReserveData later reads
            // both.
            searchData.setWeek(DateUtil.getWeek(getContext(), chooesWeek));
            params.put("day_of_week", chooesWeek);
            // time_from_to is rebuilt as start-end, with the end from DateUtil.getEndHour using
            // the start time and lesson length id, in the same way initData builds it.
            String timeEnd = DateUtil.getEndHour(selectFixTimeBean.getTime(), searchData.getCurriculum_lesson_time_id() + "");
            String timeTv = selectFixTimeBean.getTime() + "-" + timeEnd;
            params.put("time_from_to", timeTv);
            showContent(multipleStatusView);
            refreshLayout.autoRefresh();
        });
        selectFixTimeDialog.showDialog(getActivity());
    }


    /**
     * Sends time as the whole time_from_to value and reloads; the week and date written to
     * searchData are read from the chooesCalendar field.
     */
    private void changeTimeSearch(Calendar calendarData, String time) {
        searchData.setWeek(DateUtil.getWeek(getContext(), chooesCalendar.getWeek()));
        searchData.setDate(DateUtil.getCalendarDate(chooesCalendar));
        searchData.setTime(time);
        params.put("time_from_to", time);
        showContent(multipleStatusView);
        refreshLayout.autoRefresh();
    }

    /**
     * 获取老师列表
     */
    private void getTeacherList() {
        // Callback for one page; an error on page 1 switches to the empty view, while later pages
        // keep the rows already shown.
        ICallback callbackRxImpl = new ICallback() {
            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                if (page == 1) {
                    showEmpty(multipleStatusView);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(@NonNull String data) {
                // The raw string is parsed with Gson; a null result or missing data returns before
                // the adapter is touched.
                TimeSearchTeacher value = new Gson().fromJson(data, TimeSearchTeacher.class);
                if (value == null || value.getData() == null) {
                    return;
                }
                List<Teacher> list = value.getData().getList();
                // A page shorter than the 20 set as "limit" marks the end of results; a full
                // page enables load-more again.
                mNoMore = list.size() < 20;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Page 1 replaces all rows, including the ten placeholders; an empty first page
                // shows the empty view and leaves page at 1. Later pages append.
                if (page == 1) {
                    if (list.isEmpty()) {
                        showEmpty(multipleStatusView);
                        return;
                    }
                    showContent(multipleStatusView);
                    mNewsAdapter.refresh(list);
                    page++;
                } else {
                    mNewsAdapter.loadMore(list);
                    page++;
                }
            }
        };

        // page and gender_id are rewritten before every call, so filter changes apply from the
        // next request on.
        params.put("page", page);
        params.put("gender_id", searchData.getGender_ids());
        params.put("lesson_time_id", curriculum.getLesson_time_id());

        // Only the fixed-slot search is sent; when isFix is false nothing is requested.
        if (isFix) {
            ApiSite.INSTANCE.searchTeacherFix(params, callbackRxImpl);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reads the search arguments stored under PARAMS_KEY; everything below runs only when they
        // are present.
        Parcelable mapParcelable = getArguments().getParcelable(PARAMS_KEY);
        searchData = (HttpParamsSearchData) mapParcelable;
        if (searchData != null) {
            isFix = searchData.getFix();

            // The selected calendar day comes from whichever reserve page is in use: the normal
            // one when the site config has no AIGC curriculum or the student's test email flag is
            // set, otherwise the AI one.
            if (AppConfig.INSTANCE.getSiteConfig().getAIGCCurriculum().isEmpty() || SettingUtils.getStudent().isTestEmail()) {
                if (NormalReserveFragment.getInstance() != null) {
                    chooesTime = searchData.getTime();
                    chooesCalendar = NormalReserveFragment.getInstance().getChooesCalendar();
                }
            } else {
                if (NormalReserveAIFragment.getInstance() != null) {
                    chooesTime = searchData.getTime();
                    chooesCalendar = NormalReserveAIFragment.getInstance().getChooesCalendar();
                }
            }

            if (isFix) {
                chooesTime = searchData.getTime();
                chooesWeek = searchData.getFixWeekIndex();
                // Title reads the every-week label, the weekday name and the start time.
                titleBar.setTitle(getString(R.string.VT_OrderProper_EveryWeek) + searchData.getWeek() + " " + searchData.getTime());
            }

            // Tapping the title opens the fixed-time dialog, and only for a fixed search.
            titleBar.setCenterClickListener(v -> {
                if (isFix) {
                    showSelectFixTimeDialog();
                }
            });

            titleBar.setTitleSize(DensityUtils.g(getContext(), 16));

            TextView text = titleBar.getCenterText();
            Drawable nav_up = ContextCompat.getDrawable(getContext(), R.drawable.button_down);
            // The down arrow is bounded to 20 by 20 pixels and drawn to the right of the title
            // text with 5 pixels of padding.
            nav_up.setBounds(0, 0, 20, 20);
            text.setCompoundDrawablePadding(5);
            text.setCompoundDrawables(null, null, nav_up, null);

            // Base query: 20 rows per page, the slot as start-end, overall score sort, the
            // student's site, the curriculum and the weekday. For example a start of 10:00 whose
            // end from getEndHour is 10:25 gives time_from_to 10:00-10:25.
            params = new HashMap();
            String timeEndString = DateUtil.getEndHour(searchData.getTime(), searchData.getCurriculum_lesson_time_id() + "");
            String timeTv = searchData.getTime() + "-" + timeEndString;
            params.put("limit", 20);
            params.put("time_from_to", timeTv);
            params.put("sort_by", "total_score");
            params.put("site_id", SettingUtils.getStudent().getSite_id());
            params.put("curriculum_id", searchData.getCurriculum_id());
            params.put("day_of_week", searchData.getFixWeekIndex());

            // Mode and points are sent only when set, in line with the filter callback, which
            // removes them when empty.
            if (!TextUtils.isEmpty(searchData.getMode())) {
                mode = searchData.getMode();
                params.put("mode", mode);
            }
            if (!TextUtils.isEmpty(searchData.getPoints())) {
                points = searchData.getPoints();
                params.put("points", searchData.getPoints());
            }

            // Curriculum is rebuilt from the flat fields in searchData, since the list request,
            // the time dialog and ReserveData all read it.
            curriculum = new Curriculum();
            curriculum.setCode(searchData.getCurriculum_code());
            curriculum.setName(searchData.getCurriculum_name());
            curriculum.setId(searchData.getCurriculum_id());
            curriculum.setLesson_time_id(searchData.getCurriculum_lesson_time_id());

        }
    }

    /**
     * 设置老师信息
     */
    private void showTeacherItemView(SmartViewHolder holder, Teacher teacher) {
        // 老师头像
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.placeholder_head);
        }
        //老师名字
        holder.visible(R.id.love_view, View.VISIBLE);
        holder.visible(R.id.rating_bar, View.VISIBLE);
        holder.text(R.id.tv_teacher_name, teacher.getName());
        // Points are shown with a pts suffix, e.g. 120 becomes 120pts.
        holder.text(R.id.tv_teacher_points, teacher.getPoints() + "pts");
        holder.text(R.id.tv_bookmrak_total, String.valueOf(teacher.getCollections()));
        ImageView imageView = holder.findView(R.id.teacher_image);
        ImageLoader.get().c(imageView, teacher.getImage(), drawable, DiskCacheStrategyEnum.AUTOMATIC, null);

        float score = teacher.getRating();
        RatingBar ratingBar = holder.findViewById(R.id.rating_bar);
        ratingBar.setRating(score);

        // The avatar opens the teacher detail page; the button and the whole card both start the
        // date booking flow.
        holder.click(R.id.teacher_image, v -> this.openTeacherDetail(v, teacher));
        holder.click(R.id.s_button, v -> openReserveFragment(v, teacher));
        holder.click(R.id.card_view, v -> openReserveFragment(v, teacher));
    }

    private void initNoViewPagerTabSegment() {
        // Tabs come from a string array whose order must match changeTab's positions: 0 overall, 1
        // comments, 2 points.
        String[] types = getResources().getStringArray(R.array.lesson_search_type);
        for (final String type : types) {
            TabSegment.Tab tab = new TabSegment.Tab(type);
            tabSegment.addTab(tab);
        }
        tabSegment.setMode(TabSegment.MODE_FIXED);
        tabSegment.setOnTabClickListener(this::changeTab);
        tabSegment.notifyDataChanged();
        // Marks the first tab as selected; the overall sort it stands for is already in params
        // from initData.
        tabSegment.selectTab(0);
    }

    /**
     * 获取空数据
     */
    private List<Teacher> getEmptyTeacher() {
        // Ten blank teachers act as skeleton rows until the first page arrives.
        List<Teacher> teacherList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            teacherList.add(new Teacher());
        }
        return teacherList;
    }

    /**
     * 获取搜索错误的提醒
     */
    private int getSearchErrorMsg() {
        // Returns the select-date message when the calendar or the time is missing, otherwise 0
        // for no error.
        if (chooesCalendar == null || "".equals(chooesCalendar) || chooesTime == null || "".equals(chooesTime)) {
            return R.string.VT_TeahcerSchedule_SelectDate;
        }
        return 0;
    }

    @SingleClick
    private void openTeacherDetail(View detail, Teacher teacher) {
        // The teacher is passed as JSON under the detail page's own key.
        openNewPage(TeacherDetailFragmentPage.class, TeacherDetailFragmentPage.PARAMS_KEY, JsonUtil.b(teacher));
    }

    @Override
    public void onDestroyView() {
        // Drops the adapter and the static activity so neither outlives the view.
        super.onDestroyView();
        mNewsAdapter = null;
        activity = null;
    }
}
