/*
 * Lists the teachers who are free in one chosen time slot and lets the student book a lesson with
 * one of them. The search inputs arrive as a parcelable under PARAMS_KEY, and initData copies them
 * into the params map. The sort tabs, the filter dialog and the time dialog each edit that map in
 * place and then trigger a refresh, which pages through ApiSite.searchTeacherFromToEnd. Tapping a
 * teacher offers their open start times, and the chosen time is checked through
 * ApiKT.getLessonReserveCanPay before one of two reserve dialogs confirms it. A confirmed start
 * time goes into reserveLessonList, which the rows and the time picker read, and the search is
 * then saved to MMKV.
 */
package com.torretix.online.fragment.main.lesson;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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
import com.torretix.online.activity.MainActivity;
import com.torretix.online.adapter.base.BroccoliRecyclerAdapter;
import com.torretix.online.bean.CanReserveData;
import com.torretix.online.bean.LessonPayType;
import com.torretix.online.bean.ReserveData;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.bean.model.TimeSearchTeacher;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.ApiKT;
import com.torretix.online.core.http.ApiSite;
import com.torretix.online.core.http.callback.ICallback;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialog;
import com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialog;
import com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialog;
import com.torretix.online.fragment.main.lesson.dialog.ShowCanReserveTimeDialog;
import com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialog;
import com.torretix.online.fragment.main.lesson.dialog.ShowReserveSpecialDialog;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTeacherTypeBean;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean;
import com.torretix.online.fragment.main.lesson.tips.SearTeacherTips;
import com.torretix.online.fragment.teacher.TeacherDetailFragmentPage;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.DateUtilKT;
import com.torretix.online.utils.DrawableUtils;
import com.torretix.online.utils.MMKVUtils;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.UtilCalendarProvider;
import com.torretix.online.widget.dialog.CustomizeDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

@Page(name = "SearchPageTeacherListFragment")
public class SearchPageTeacherListFragment extends BaseFragment {

    /**
     * Host activity of the live instance, set in initViews and cleared by onDestroy or
     * closeActivity, so other screens can close it without holding a reference to this fragment.
     */
    public static Activity activity;
    public static String PARAMS_KEY = "MAP";
    /**
     * Live instance used by PopCallback; set in initViews and cleared in onDestroy.
     */
    public static BaseFragment baseFragment;
    /**
     * End of the searched slot. It is static, so it is shared by every instance; initData sets it
     * only while a NormalReserveFragment instance exists, and the time dialog also sets it.
     */
    private static String endTime;
    Calendar chooesCalendar;
    private Teacher chooesTeacher;
    String chooesTime;
    private Curriculum curriculum;
    /**
     * Placeholder avatar, loaded on the first bound row and reused for every later row.
     */
    Drawable drawable;
    private Dialog mCameraDialog;
    private BroccoliRecyclerAdapter<Teacher> mNewsAdapter;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    ListView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Start times booked from this screen for the current slot. Rows strike these times through
     * and leave them out of the bookable times; the list is replaced with an empty one when the
     * time dialog picks a new slot.
     */
    List<String> reserveLessonList;
    private HttpParamsSearchData searchData;
    /**
     * Helper that built the time picker, kept so adjustFlowTagLayout can mark new bookings while
     * the picker is open; the next field holds the Dialog that it returned.
     */
    ShowCanReserveTimeDialog showCanReserveTime;
    Dialog showCanReserveTimeDialog;
    @BindView(R.id.tabSegment)
    TabSegment tabSegment;
    @BindView(R.id.tabView)
    LinearLayout tabView;
    String tempChooesTime;
    private TitleBar titleBar;
    /**
     * Next page to request; 1 means the next response replaces the list instead of appending to
     * it.
     */
    private int page = 1;
    /**
     * Request parameters shared by every search. initData creates the map, so nothing may read it
     * before initData has run.
     */
    private Map<String, Object> params = null;
    /**
     * Fixed-schedule flag from the arguments; when set, the title shows an every-week label and
     * getTeacherList sends no request.
     */
    private boolean isFix = false;
    private String genderIds = null;
    private String points = null;
    private String mode = null;
    int last_select = 0;
    String sort_order = "";
    String sort_asc = "";
    /**
     * Current sort key, sent as sort_order. It starts empty even though initData sends
     * total_score, so the first tap on tab 1 or tab 2 starts at the descending order.
     */
    String sort_by = "";

    /**
     * Pops the live instance off the page stack; does nothing once onDestroy has cleared
     * baseFragment.
     */
    public static void PopCallback() {
        if (baseFragment != null) {
            baseFragment.popToBack();
        }
    }

    /**
     * Updates the screen after a booking is confirmed; str is the student's points, shown by the
     * OK dialog. The start time is recorded before notifyListDataSetChanged, so rebinding strikes
     * it through and removes it from that teacher's bookable times. Any exception is printed, and
     * the steps after it are skipped.
     */
    private void adjsutViewForReseverOk(String str, Lesson lesson, LessonPayType lessonPayType) {
        try {
            MainActivity.getInstance().addMainLesson(lesson);
            reserveLessonList.add(lesson.getTime_from());
            ShowCanReserveTimeDialog showCanReserveTimeDialog = this.showCanReserveTime;
            if (showCanReserveTimeDialog != null) {
                // Greys out the new booking in the time picker if the picker still exists.
                showCanReserveTimeDialog.adjustFlowTagLayout(this.reserveLessonList);
            }
            showReserveOkDialog(str, lesson, lessonPayType);
            mNewsAdapter.notifyListDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether reserveData can be booked and how it would be paid. The loading
     * indicator shown here is hidden on both success and error.
     */
    private void canReserveLesson(final ReserveData reserveData) {
        showLoading2();
        TipCallBack<CanReserveData> tipCallBack = new TipCallBack<CanReserveData>() {
            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                SearchPageTeacherListFragment.this.hideLoading();
            }

            @Override
            public void onSuccess(CanReserveData canReserveData) {
                // A null or empty default_points selects the special reserve dialog, and any other
                // value selects the normal one; TextUtils.isEmpty already treats null as empty.
                if (canReserveData.getDefault_points() == null || TextUtils.isEmpty(canReserveData.getDefault_points())) {
                    SearchPageTeacherListFragment.this.showReserveSpecialDialog(reserveData, canReserveData);
                } else {
                    SearchPageTeacherListFragment.this.showReserveDialog(reserveData, canReserveData);
                }
                SearchPageTeacherListFragment.this.hideLoading();
            }
        };
        // 遍历Map并输出每一项的键值对
        Map<String, String> map = reserveData.getMap();
        // Prints each request parameter to standard output; the request below sends the same map.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            System.out.println("Key: " + key + ", Value: " + value);
        }
        ApiKT.INSTANCE.getLessonReserveCanPay(reserveData.getMap(), tipCallBack);
    }

    /**
     * Applies a sort tab (0 overall score, 1 rating, 2 points) and reloads from page 1. A repeated
     * tap on tab 1 or tab 2 flips the direction, and switching to it from another key starts at
     * descending. Example: with sort_by rating_desc, a tap on tab 1 gives rating_asc and the
     * CommentUp label. A tap on tab 2 then gives points_desc with the PointDown label, and tab 1
     * goes back to CommentDown.
     */
    private void changeTab(final int i) {
        if (i != 0) {
            String string = "";
            if (i != 1) {
                if (i == 2) {
                    String str = sort_by;
                    if (str.equals("points_asc") || sort_by.equals("points_desc")) {
                        String str2 = sort_by;
                        if (str2.equals("points_asc")) {
                            string = getString(R.string.VT_TeacherList_PointDown);
                            sort_by = "points_desc";
                        } else {
                            if (str2.equals("points_desc")) {
                                string = getString(R.string.VT_TeacherList_PointUp);
                                sort_by = "points_asc";
                            }
                        }
                    } else {
                        sort_by = "points_desc";
                        string = getString(R.string.VT_TeacherList_PointDown);
                    }
                    tabSegment.getTab(1).setText(getString(R.string.VT_TeacherList_CommentDown));
                    tabSegment.getTab(2).setText(string);
                }
            } else {
                String str3 = sort_by;
                if (str3.equals("rating_asc") || sort_by.equals("rating_desc")) {
                    String str4 = sort_by;
                    if (str4.equals("rating_asc")) {
                        sort_by = "rating_desc";
                        string = getString(R.string.VT_TeacherList_CommentDown);
                    } else {
                        if (str4.equals("rating_desc")) {
                            sort_by = "rating_asc";
                            string = getString(R.string.VT_TeacherList_CommentUp);
                        }
                    }
                } else {
                    sort_by = "rating_desc";
                    string = getString(R.string.VT_TeacherList_CommentDown);
                }
                tabSegment.getTab(1).setText(string);
                tabSegment.getTab(2).setText(getString(R.string.VT_TeacherList_PointDown));
            }
        } else {
            sort_by = "total_score";
            tabSegment.getTab(1).setText(getString(R.string.VT_TeacherList_CommentDown));
            tabSegment.getTab(2).setText(getString(R.string.VT_TeacherList_PointDown));
        }
        // Redraws the tabs so that the new labels show.
        tabSegment.notifyDataChanged();
        this.params.put("sort_order", this.sort_by);
        this.page = 1;
        this.last_select = i;
        // autoRefresh fires the refresh listener, which calls getTeacherList with the updated
        // sort_order.
        this.refreshLayout.autoRefresh();
    }

    /**
     * Points the search at a new slot. The week and date come from the chooesCalendar field, which
     * showTimeDialog sets just before this call, and the end comes from the static endTime.
     * Example: str 19:00 with endTime 19:25 puts 19:00-19:25 into time_from_to.
     */
    private void changeTimeSearch(Calendar calendar, String str) {
        searchData.setWeek(DateUtil.getWeek(getContext(), chooesCalendar.getWeek()));
        searchData.setDate(DateUtil.getCalendarDate(chooesCalendar));
        searchData.setTime(str);
        searchData.setEndTime(endTime);
        StringBuilder builder = new StringBuilder().append(str).append("-").append(searchData.getEndTime());
        params.put("time_from_to", builder);
        params.put("date", searchData.getDate());
        // Leaves the empty state first, so the refresh result is visible.
        showContent(multipleStatusView);
        refreshLayout.autoRefresh();
    }

    /**
     * Finishes the host activity with no exit animation and drops the reference, so a second call
     * does nothing.
     */
    public static void closeActivity() {
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity = null;
        }
    }

    /**
     * Builds the picker listener. A tap at index i dismisses the picker and books strArr[i] for
     * teacher; an index past the end of the array is ignored and leaves the dialog open.
     */
    private DialogInterface.OnClickListener flowTagLayoutClickFun(final String[] strArr, final Teacher teacher) {
        return (dialogInterface, i) -> {
            if (i < strArr.length) {
                dialogInterface.dismiss();
                goCanReserveLesson(strArr[i], teacher);
            }
        };
    }

    /**
     * Ten blank teachers that fill the adapter as loading skeletons until the first page replaces
     * them through refresh.
     */
    private List<Teacher> getEmptyTeacher() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 10; i++) {
            arrayList.add(new Teacher());
        }
        return arrayList;
    }

    /**
     * Returns 0 when both a date and a start time are set, otherwise the id of the select-date
     * message.
     */
    private int getSearchErrorMsg() {
        Calendar calendar = this.chooesCalendar;
        return (calendar != null && !"".equals(calendar) && this.chooesTime != null && !"".equals(this.chooesTime)) ? 0 : R.string.VT_TeahcerSchedule_SelectDate;
    }

    /**
     * Loads page number page into the adapter. Page 1 replaces the list, or shows the empty view
     * and a hint to change the search when no teacher is returned; later pages are appended. page
     * advances only on success, so a failed load-more asks for the same page again. Both the
     * refresh and the load-more indicators are finished on success and on error.
     */
    private void getTeacherList() {
        ICallback tipCallBack = new ICallback() {
            @Override
            public void onError(@NonNull Throwable th) {
                super.onError(th);
                // Only a failed first page shows the empty view; a failed later page keeps the
                // rows already shown.
                if (SearchPageTeacherListFragment.this.page == 1) {
                    SearchPageTeacherListFragment searchPageTeacherListFragment = SearchPageTeacherListFragment.this;
                    searchPageTeacherListFragment.showEmpty(searchPageTeacherListFragment.multipleStatusView);
                }
                SearchPageTeacherListFragment.this.refreshLayout.finishRefresh();
                SearchPageTeacherListFragment.this.refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(@NonNull String obj) {
                List<Teacher> list = new Gson().fromJson(obj, TimeSearchTeacher.class).getData().getList();
                SearchPageTeacherListFragment.this.refreshLayout.finishRefresh();
                SearchPageTeacherListFragment.this.refreshLayout.finishLoadMore();
                if (SearchPageTeacherListFragment.this.page == 1) {
                    if (list.isEmpty()) {
                        SearchPageTeacherListFragment.this.showTipAdjustSearchData();
                        SearchPageTeacherListFragment searchPageTeacherListFragment = SearchPageTeacherListFragment.this;
                        searchPageTeacherListFragment.showEmpty(searchPageTeacherListFragment.multipleStatusView);
                        return;
                    }
                    SearchPageTeacherListFragment searchPageTeacherListFragment2 = SearchPageTeacherListFragment.this;
                    searchPageTeacherListFragment2.showContent(searchPageTeacherListFragment2.multipleStatusView);
                    SearchPageTeacherListFragment.this.mNewsAdapter.refresh(list);
                    SearchPageTeacherListFragment.this.page++;
                } else {
                    SearchPageTeacherListFragment.this.mNewsAdapter.loadMore(list);
                    SearchPageTeacherListFragment.this.page++;
                }
            }
        };
        // The page is written into the shared map on every call, so a refresh and a load-more
        // differ only by this value.
        this.params.put("page", Integer.valueOf(this.page));
        if (!this.isFix) {
            // Gender and lesson time are read again from searchData and curriculum on each
            // request, so a filter stored in searchData applies from the next load.
            this.params.put("gender_id", searchData.getGender_ids());
            this.params.put("lesson_time_id", this.curriculum.getLesson_time_id());
            ApiSite.INSTANCE.searchTeacherFromToEnd(this.params, tipCallBack);
        }
    }

    /**
     * Collects what the availability check needs: the searched curriculum and date, the teacher
     * and the chosen start time.
     */
    private void goCanReserveLesson(final String str, final Teacher teacher) {
        ReserveData reserveData = new ReserveData();
        reserveData.setCurriculum(curriculum);
        reserveData.setTeacher(teacher);
        reserveData.setDate(searchData.getDate());
        reserveData.setFromTime(str);
        canReserveLesson(reserveData);
    }

    /**
     * Reads the search from the arguments, then sets the title and builds params and the
     * curriculum. It needs titleBar already set by initTitle. With no parcelable, params stays
     * null and none of the steps below runs.
     */
    private void initData() {
        HttpParamsSearchData searchParams = (HttpParamsSearchData) getArguments().getParcelable(PARAMS_KEY);
        searchData = searchParams;
        if (searchParams != null) {
            this.isFix = searchParams.getFix();
            // Start time, end time and calendar are taken over only while a NormalReserveFragment
            // instance exists. Otherwise chooesCalendar stays null and the static endTime keeps
            // its last value.
            if (NormalReserveFragment.getInstance() != null) {
                chooesTime = searchData.getTime();
                endTime = searchData.getEndTime();
                chooesCalendar = NormalReserveFragment.getInstance().getChooesCalendar();
            }
            if (isFix) {
                // Weekly searches show only the weekday and start time; one-off searches show the
                // date, weekday and full range.
                titleBar.setTitle(getString(R.string.VT_OrderProper_EveryWeek) + searchData.getWeek() + " " + searchData.getTime());
            } else {
                titleBar.setTitle(searchData.getDate() + "(" + searchData.getWeek() + ") " + searchData.getTime() + "-" + searchData.getEndTime());
            }
            titleBar.setCenterClickListener(view -> {
                // The time dialog needs API data from one of the reserve pages, so the tap is
                // ignored when neither of them exists.
                if (NormalReserveFragment.getInstance() != null || NormalReserveAIFragment.getInstance() != null) {
                    showTimeDialog();
                }
            });
            titleBar.setTitleSize(DensityUtils.g(getContext(), 16.0f));
            TextView centerText = titleBar.getCenterText();
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.button_down);
            // setCompoundDrawables draws nothing without bounds; here the bounds are 20 by 20
            // pixels.
            drawable.setBounds(0, 0, 20, 20);
            centerText.setCompoundDrawablePadding(5);
            centerText.setCompoundDrawables(null, null, drawable, null);
            params = new HashMap();
            StringBuilder builder = new StringBuilder().append(searchData.getTime()).append("-").append(searchData.getEndTime());
            // Page size 20. Site, curriculum, date, range and the default total_score order stay
            // as set here until the sort, filter or time dialogs change them.
            params.put("limit", 20);
            params.put("time_from_to", builder);
            params.put("site_id", SettingUtils.getStudent().getSite_id());
            params.put("sort_order", "total_score");
            params.put("date", searchData.getDate());
            params.put("curriculum_id", searchData.getCurriculum_id());
            // The optional keys (requirement uid, mode, points) are added only when non-empty, so
            // an empty value sends no key at all.
            String string = searchData.getAiRequirementUid();
            if (!TextUtils.isEmpty(string)) {
                params.put("aigc_requirement_uid", string);
            }
            if (!TextUtils.isEmpty(searchData.getMode())) {
                String searchData2 = searchData.getMode();
                mode = searchData2;
                params.put("mode", searchData2);
            }
            if (!TextUtils.isEmpty(searchData.getPoints())) {
                String searchData3 = searchData.getPoints();
                points = searchData3;
                params.put("points", searchData3);
            }
            // Rebuilt from the flat argument fields; the reserve data and the time dialog take
            // this object.
            curriculum = new Curriculum();
            curriculum.setCode(searchData.getCurriculum_code());
            curriculum.setName(searchData.getCurriculum_name());
            curriculum.setId(searchData.getCurriculum_id());
            curriculum.setLesson_time_id(searchData.getCurriculum_lesson_time_id());
            if (!TextUtils.isEmpty(string)) {
                curriculum.setRequirementUid(string);
            }
        }
    }

    /**
     * Adds one fixed-width tab per lesson_search_type entry; the click listener passes the tab
     * index straight to changeTab.
     */
    private void initNoViewPagerTabSegment() {
        String[] stringArray = getResources().getStringArray(R.array.lesson_search_type);
        for (String str : stringArray) {
            tabSegment.addTab(new TabSegment.Tab(str));
        }
        tabSegment.setMode(TabSegment.MODE_FIXED);
        tabSegment.setOnTabClickListener(i -> changeTab(i));
        tabSegment.notifyDataChanged();
        tabSegment.selectTab(0);
    }

    /**
     * Shows the normal reserve dialog. Its callback map carries the booked Lesson and the
     * ReserveData, which supplies the payment type.
     */
    private void showReserveDialog(ReserveData reserveData, CanReserveData canReserveData) {
        CustomizeDialog reserveData2 = new ShowReserveDialog().setReserveData(reserveData).setCanReserveData(canReserveData);
        reserveData2.setOnCommonCallBackListener(map -> {
            Lesson lesson = (Lesson) map.get("Lesson");
            ReserveData reserveData1 = (ReserveData) map.get("ReserveData");
            // Also records the lesson on the day list of the reserve page before this screen
            // updates.
            NormalReserveFragment.addLessonForDay(lesson);
            adjsutViewForReseverOk(AppConfig.INSTANCE.getStudent().getPoints(), lesson, reserveData1.getPaidById());
        });
        reserveData2.showDialog(getActivity());
    }

    /**
     * Saves the search, shows the confirmation and adds a calendar reminder. A reminder failure is
     * ignored, so it does not stop the booking flow.
     */
    private void showReserveOkDialog(String str, Lesson lesson, LessonPayType lessonPayType) {
        saveLastSearchParams();
        new ReserveOkDialog().setStudentPoint(str).setPayType(lessonPayType).setLesson(lesson).setBaseFragment(this).showDialog(getActivity());
        try {
            UtilCalendarProvider.INSTANCE.addCalendarRemind(getContext(), lesson);
        } catch (Exception unused) {
        }
        // Closes the start-time picker that led to this booking.
        Dialog dialog = this.showCanReserveTimeDialog;
        if (dialog != null && dialog.isShowing()) {
            this.showCanReserveTimeDialog.dismiss();
            this.showCanReserveTimeDialog = null;
        }
    }

    /**
     * Same flow as showReserveDialog, for a check result without default points.
     */
    private void showReserveSpecialDialog(ReserveData reserveData, CanReserveData canReserveData) {
        CustomizeDialog reserveData2 = new ShowReserveSpecialDialog().setReserveData(reserveData).setCanReserveData(canReserveData);
        reserveData2.setOnCommonCallBackListener(map -> {
            Lesson lesson = (Lesson) map.get("Lesson");
            ReserveData reserveData1 = (ReserveData) map.get("ReserveData");
            NormalReserveFragment.addLessonForDay(lesson);
            adjsutViewForReseverOk(AppConfig.INSTANCE.getStudent().getPoints(), lesson, reserveData1.getPaidById());
        });
        reserveData2.showDialog(getActivity());
    }

    @SingleClick
    private void openTeacherDetail(View view, Teacher teacher) {
        // Opens the teacher detail page and passes the teacher under that page's PARAMS_KEY.
        openNewPage(TeacherDetailFragmentPage.class, TeacherDetailFragmentPage.PARAMS_KEY, JsonUtil.b(teacher));
    }

    /**
     * A single bookable time skips the picker and goes straight to the availability check.
     * Otherwise any earlier picker is dismissed, and a new one shows all the times, with the ones
     * booked here marked.
     */
    private void showCanReserveTimeDialog(ArrayList<String> arrayList, final Teacher teacher) {
        if (arrayList.size() == 1) {
            goCanReserveLesson(arrayList.get(0), teacher);
            return;
        }
        final String[] strArr = (String[]) arrayList.toArray(new String[arrayList.size()]);
        try {
            Dialog dialog = this.showCanReserveTimeDialog;
            if (dialog != null) {
                dialog.dismiss();
                this.showCanReserveTimeDialog = null;
            }
            ShowCanReserveTimeDialog showCanReserveTimeDialog = new ShowCanReserveTimeDialog();
            this.showCanReserveTime = showCanReserveTimeDialog;
            this.showCanReserveTimeDialog = showCanReserveTimeDialog.showDialog(getContext(), strArr, flowTagLayoutClickFun(strArr, teacher));
            this.showCanReserveTime.adjustFlowTagLayout(this.reserveLessonList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one teacher row. Only blocks whose student status is open are listed, and each one
     * already booked here is wrapped in a line-through paragraph and left out of the bookable
     * list. Example: open blocks at 19:00 and 19:30, with 19:00 booked, show 19:00 struck and
     * 19:30 plain. The list then holds only 19:30, and a tap books it without a picker.
     */
    private void showTeacherItemView(SmartViewHolder smartViewHolder, final Teacher teacher) {
        if (this.drawable == null) {
            this.drawable = ContextCompat.getDrawable(getContext(), R.drawable.placeholder_head);
        }
        // 0 is View.VISIBLE, which undoes the GONE and INVISIBLE states set while the row was a
        // skeleton.
        smartViewHolder.visible(R.id.love_view, 0);
        smartViewHolder.visible(R.id.rating_bar, 0);
        smartViewHolder.text(R.id.tv_teacher_name, teacher.getName());
        smartViewHolder.text(R.id.tv_teacher_points, teacher.getPoints() + "pts");
        smartViewHolder.text(R.id.tv_bookmrak_total, String.valueOf(teacher.getCollections()));
        ImageLoader.get().c((ImageView) smartViewHolder.findView(R.id.teacher_image), teacher.getImage(), this.drawable, DiskCacheStrategyEnum.AUTOMATIC, null);
        float rating = teacher.getRating();
        boolean z = false;
        ((RatingBar) smartViewHolder.findViewById(R.id.rating_bar)).setRating(rating);
        final ArrayList arrayList = new ArrayList();
        if (teacher.getBlocks() != null) {
            teacher.getBlocks().isEmpty();
            StringBuilder sb = new StringBuilder();
            sb.append(" ");
            for (Teacher.BlocksBean blocksBean : teacher.getBlocks()) {
                if (TextUtils.equals("open", blocksBean.getStatusForStudent())) {
                    if (this.reserveLessonList.contains(blocksBean.getTimeFrom())) {
                        sb.append("<p style=\"text-decoration:line-through\">" + blocksBean.getTimeFrom() + "</p>");
                        sb.append("    ");
                    } else {
                        sb.append(blocksBean.getTimeFrom());
                        sb.append("    ");
                        arrayList.add(blocksBean.getTimeFrom());
                        z = true;
                    }
                }
            }
            smartViewHolder.text(R.id.can_reserve_time, Html.fromHtml(sb.toString()));
        }
        // Copy of the flag for the click lambdas, which need an effectively final value.
        boolean finalZ = z;
        smartViewHolder.click(R.id.teacher_image, view -> openTeacherDetail(view, teacher));
        // The button is dark when no time is bookable and yellow when at least one is.
        if (!z) {
            smartViewHolder.image(R.id.s_button, R.drawable.class_detail_dark_btn);
        } else {
            smartViewHolder.image(R.id.s_button, R.drawable.class_detail_yellow_btn);
        }
        // The button and the whole card both open the times, and both do nothing when no time is
        // bookable.
        smartViewHolder.click(R.id.s_button, view -> {
            if (!finalZ) {
                return;
            }
            showCanReserveTimeDialog(arrayList, teacher);
        });
        smartViewHolder.click(R.id.card_view, view -> {
            if (!finalZ) {
                return;
            }
            showCanReserveTimeDialog(arrayList, teacher);
        });
    }

    /**
     * Lets the student pick a different slot. The API data comes from NormalReserveFragment when
     * it exists, otherwise from NormalReserveAIFragment; the guard on the title tap makes sure one
     * of them exists.
     */
    private void showTimeDialog() {
        SelectTimeDialog selectTimeDialog = new SelectTimeDialog();
        selectTimeDialog.setCurriculum(curriculum);
        if (NormalReserveFragment.getInstance() == null) {
            selectTimeDialog.setApiCanReserveData(NormalReserveAIFragment.getInstance().getApiData());
        } else {
            selectTimeDialog.setApiCanReserveData(NormalReserveFragment.getInstance().getApiData());
        }
        selectTimeDialog.setTime(chooesCalendar, chooesTime, endTime);
        selectTimeDialog.setOnCommonCallBackListener(map -> {
            SelectTimeBean selectTimeBean = (SelectTimeBean) map.get("selectTime");
            final String selectTimeString = selectTimeBean.getSelectTimeString();
            if (!selectTimeString.isEmpty()) {
                titleBar.setTitle(selectTimeString);
            }
            // When the start and end times equal the current ones, the title may change, but no
            // new search runs.
            if (TextUtils.equals(chooesTime, selectTimeBean.getFromTime()) && TextUtils.equals(endTime, selectTimeBean.getEndTime())) {
                return;
            }
            chooesTime = selectTimeBean.getFromTime();
            chooesCalendar = selectTimeBean.getCalendar();
            endTime = selectTimeBean.getEndTime();
            // Bookings listed so far belong to the old slot, so the strike-through list starts
            // empty.
            reserveLessonList = new ArrayList();
            changeTimeSearch(chooesCalendar, chooesTime);
        });
        selectTimeDialog.showDialog(getActivity());
    }

    /**
     * Shows the hint to adjust the search, anchored to the title text; SearTeacherTips decides
     * whether it appears.
     */
    private void showTipAdjustSearchData() {
        SearTeacherTips.showNormalPopupIfNeed(getContext(), titleBar.getCenterText());
    }

    public int getLayoutId() {
        return R.layout.fragment_search_page_teacher_list;
    }

    public void initListeners() {
        // A pull-to-refresh resets to page 1; load-more keeps page, which the last successful load
        // advanced.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getTeacherList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getTeacherList());
    }

    @Override
    public TitleBar initTitle() {
        // Kept in a field because initData, the tips and the time dialog use the title bar.
        titleBar = super.greyTitle();
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.search_filter) {
            public void performAction(View view) {
                SelectTeacherTypeDialog selectTeacherTypeDialog = new SelectTeacherTypeDialog();
                // Opens the filter dialog preset with the filters stored in searchData.
                selectTeacherTypeDialog.setType(searchData.getGender_ids(), searchData.getPoints(), searchData.getMode());
                selectTeacherTypeDialog.setOnCommonCallBackListener(map -> {
                    SelectTeacherTypeBean selectTeacherTypeBean = (SelectTeacherTypeBean) map.get("teacherType");
                    // When no selection is returned, the filters and the list stay unchanged.
                    if (selectTeacherTypeBean == null) {
                        return;
                    }
                    genderIds = points = mode = "";
                    mode = selectTeacherTypeBean.getOther();
                    points = selectTeacherTypeBean.getPointId();
                    genderIds = selectTeacherTypeBean.getGenderId();
                    searchData.setMode(mode);

                    // Stored in searchData, so the next opening of the dialog shows these values
                    // and getTeacherList sends the gender.
                    searchData.setPoints(points);
                    searchData.setGender_ids(genderIds);

                    // An empty points or mode value is sent as an empty string instead of being
                    // removed, which overwrites a filter set earlier.
                    if (!TextUtils.isEmpty(points)) {
                        params.put("points", points);
                    }else{
                        params.put("points", "");
                    }
                    if(!TextUtils.isEmpty(mode)) {
                        params.put("mode", mode);
                    }else{
                        params.put("mode", "");
                    }

                    showContent(multipleStatusView);
                    refreshLayout.autoRefresh();
                });
                selectTeacherTypeDialog.showDialog(getActivity());
            }
        });
        return this.titleBar;
    }

    /**
     * Order matters. reserveLessonList must exist before any row binds, and initData must build
     * params and curriculum before a tab click or the first getTeacherList uses them.
     */
    public void initViews() {
        this.reserveLessonList = new ArrayList();
        this.emptyStringRes = R.string.VT_Order_NoTeacher;
        baseFragment = this;
        activity = getActivity();
        initData();
        initNoViewPagerTabSegment();

        // Starts with the ten skeleton rows; onBindBroccoli draws gradient placeholders over them,
        // and onBindData fills the real rows.
        mNewsAdapter = new BroccoliRecyclerAdapter<Teacher>(getEmptyTeacher(), R.layout.adapter_item_reserve_teacher) {
            @Override
            public void onBindBroccoli(SmartViewHolder smartViewHolder, Broccoli broccoli) {
                // 8 is View.GONE and 4 is View.INVISIBLE, so the heart is removed while the rating
                // bar keeps its space.
                smartViewHolder.visible(R.id.love_view, 8);
                smartViewHolder.visible(R.id.rating_bar, 4);
                // Clears the placeholders left on a recycled view first, so they do not pile up.
                broccoli.removeAllPlaceholders();
                broccoli.addPlaceholders(DrawableUtils.getBroccoliGradientDrawable(smartViewHolder.findView(R.id.teacher_image), DensityUtils.b(getContext(), 5.0f)), DrawableUtils.getBroccoliGradientDrawable(smartViewHolder.findView(R.id.title_view), 5), DrawableUtils.getBroccoliGradientDrawable(smartViewHolder.findView(R.id.tv_teacher_points), 5), DrawableUtils.getBroccoliGradientDrawable(smartViewHolder.findView(R.id.line_view3), 5), DrawableUtils.getBroccoliGradientDrawable(smartViewHolder.findView(R.id.s_button), 5));
            }

            @Override
            public void onBindData(SmartViewHolder smartViewHolder, Teacher teacher, int i) {
                if (teacher != null) {
                    showTeacherItemView(smartViewHolder, teacher);
                }
            }

        };
        this.recyclerView.setAdapter(this.mNewsAdapter);
        // The first load is started directly instead of through autoRefresh.
        this.page = 1;
        getTeacherList();
        SearTeacherTips.initNormalPopupIfNeed(getContext(), titleBar.getCenterText());
    }

    /**
     * Clears the static references, so they do not outlive this fragment.
     */
    public void onDestroy() {
        super.onDestroy();
        activity = null;
        baseFragment = null;
    }

    /**
     * Stores the current search as JSON under saveLastSearchParamsKey, with GoSearchTime set to
     * today's short date string.
     */
    public void saveLastSearchParams() {
        try {
            // Saved under the names that the reserve pages' getLastSearchParamsKey reads (time_from,
            // time_to, gender_ids); the search's times are read from searchData, kept as the list's.
            Map linkedHashMap = params;
            String str = (String) linkedHashMap.get("date");
            String str3 = (String) linkedHashMap.get("mode");
            String str4 = (String) linkedHashMap.get("gender_id");
            Object intValue = linkedHashMap.get("lesson_time_id");
            String str5 = (String) linkedHashMap.get("points");
            // site_id and curriculum_id are unboxed to int, so if either is absent the unboxing
            // throws and the catch skips the save. gender_id and lesson_time_id are present only
            // after getTeacherList has sent a request.
            int intValue2 = (Integer) linkedHashMap.get("site_id");
            int intValue3 = (Integer) linkedHashMap.get("curriculum_id");
            String str6 = (String) linkedHashMap.get("aigc_requirement_uid");
            Map create = new HashMap();
            create.put("date", str);
            create.put("time_from", searchData.getTime());
            create.put("time_to", searchData.getEndTime());
            create.put("lesson_time_id", intValue);
            create.put("mode", str3);
            create.put("gender_ids", str4);
            create.put("site_id", intValue2);
            create.put("points", str5);
            create.put("curriculum_id", intValue3);
            create.put("curriculum_code", curriculum.getCode()); // the reserve pages choose the curriculum by its code
            create.put("aigc_requirement_uid", str6);
            DateUtilKT.INSTANCE.getNowTimestamp();
            String stringDate = DateUtil.getStringDateShort();
            create.put("GoSearchTime", stringDate);
            MMKVUtils.put("saveLastSearchParamsKey", JsonUtil.b(create));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
