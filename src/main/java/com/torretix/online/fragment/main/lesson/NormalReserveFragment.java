/*
 * Runs the one-to-one lesson reservation screen: the student picks a curriculum from a horizontal
 * banner, a teacher filter (gender, points, mode) and a date and time slot, and the search button
 * checks these before opening the teacher search page with them. The last search saved in MMKV
 * sets the filter when the screen opens, and sets the time label only when reservable-day data is
 * already loaded and the derived date passes the availability checks. Reservable-day data is
 * fetched when needed or refreshed from cache on resume, and the time dialog reads it. The
 * selected start and end times and a handle to the live instance are static, so static helpers
 * called from other screens can clear the selection and update MyScheduleData's lesson list.
 */
package com.torretix.online.fragment.main.lesson;

import android.graphics.Typeface;
import android.os.BaseBundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.torretix.online.R;
import com.torretix.online.bean.ApiCanReserveData;
import com.torretix.online.bean.ApiReserveData;
import com.torretix.online.bean.master.Master;
import com.torretix.online.bean.master.MasterBean;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.Student;
import com.torretix.online.common.MyScheduleData;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiKT;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.curriculum.ChangeCurriculumFragmentPage;
import com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialog;
import com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialog;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTeacherTypeBean;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean;
import com.torretix.online.fragment.main.lesson.reserve.RecyclerViewBannerAdapter;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.MMKVUtils;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.SharedPreferencesUtil;
import com.torretix.online.utils.Utils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.display.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as an XPage page with no transition animation.
 */
@Page(name = "NormalReserveFragment", anim = CoreAnim.none)
public class NormalReserveFragment extends BaseFragment {

    @BindView(R.id.tv_select_teachre_type)
    TextView tvSelectTeachreType;
    @BindView(R.id.view_select_teacher_type)
    LinearLayout viewSelectTeacherType;
    @BindView(R.id.change_curriculum)
    LinearLayout changeCurriculum;
    /**
     * Banner of the student's common curricula; swiping it changes chooesCurriculum through the
     * indicator listener set in loadDataBanner.
     */
    @BindView(R.id.bl_horizontal)
    MyBannerLayout blHorizontal;
    @BindView(R.id.view_select_time)
    LinearLayout viewSelectTime;
    /**
     * Looked up by hand in initViews and set to null in onDestroyView, so selectTimeClear can skip
     * the label once the view is gone.
     */
    TextView tvSelectTime;
    private RecyclerViewBannerAdapter mAdapterHorizontal;
    private static String bannerIndex = "NORMAL_INDEX_BANNER";
    private String pointsVal = null;
    private String modeVal = null;
    /**
     * Teacher filter passed to the search page; genderIds defaults to "" rather than null because
     * showSearchTeacherTypeView compares it against view tags.
     */
    private String genderIds = "";
    private String points = null;
    private String mode = null;
    /**
     * Static, so the chosen slot outlives the view and is shared by every instance; a null
     * chooesTime counts as "no slot chosen" in getSearchErrorMsg.
     */
    private static String chooesTime;
    private static String endTime;
    private static String tempChooesTime;
    private Calendar chooesCalendar = null;
    private Curriculum chooesCurriculum = null;
    /**
     * Null means reservable-day data is not loaded; the time dialog and the availability checks
     * need it, and addLessonOrder/removeLessonOrder set it back to null so the next time selection
     * fetches again.
     */
    private ApiCanReserveData apiCanReserveData = null;
    private Student student;
    /**
     * Banner position; 0 is treated as "not restored yet", so loadDataBanner looks for the last
     * searched curriculum code only while it is 0.
     */
    private int indexCurriculum = 0;
    SelectTeacherTypeDialog typeDialog = null;
    private List<Lesson> lessonList = new ArrayList<>();
    /**
     * Values read from the saved search map; only the restore step reads them.
     */
    private String lastSearchGenderIds;
    private String lastSearchTimeTo;
    private String lastSearchTimeFrom;
    private String lastSearchMale;
    private String lastSearchFemale;
    private String lastSearchMode;
    private String lastSearchPoints;
    private String lastSearchCurriculumCode;
    private String lastSearchTime;
    private String lastSearchDate;
    private List<Curriculum> commonCurriculum;
    private String lastSearch;
    private String lastSearchLessonTime;

    /**
     * Set in initViews and cleared in onDestroyView, so getInstance returns null while no view
     * exists.
     */
    private static NormalReserveFragment fragment;

    public static NormalReserveFragment getInstance() {
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_reserve_fix;
    }

    @Override
    public void initViews() {
        // Registered first so the static helpers reach this instance as soon as the view is built.
        fragment = this;
        tvSelectTime = findViewById(R.id.tv_select_time);

        // Restore runs before loadDataBanner because the banner uses lastSearchCurriculumCode to
        // choose its starting index.
        getLastSearchParamsKey();
        loadDataBanner();

        //OFサイトだけ自動予約機能の設定ボタン表示する
        if(AppConfig.INSTANCE.isOFSite()) {
            findViewById(R.id.AutoReservationView).setVisibility(View.VISIBLE);
            TextView AutoReservation = findViewById(R.id.AutoReservation);
            //textviewのテキストにアンダーライン追加
            SpannableString content = new SpannableString(AutoReservation.getText());
            // The underline spans the whole label, from 0 to its full length.
            content.setSpan(new UnderlineSpan(), 0,AutoReservation.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AutoReservation.setText(content);
        }
    }

    /**
     * ローカルストレージから最後の検索条件を読み込む
     */
    private void getLastSearchParamsKey() {
        // The "{}" default makes Gson return an empty map on first run, so every lookup below
        // yields null and the filter starts empty.
        String saveString = (String) MMKVUtils.get("saveLastSearchParamsKey", "{}");
        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(saveString, HashMap.class);
        String go_search_time = map.get("GoSearchTime");
        lastSearchDate = map.get("date");
        lastSearchTimeTo = map.get("time_to");
        lastSearchTimeFrom = map.get("time_from");
        lastSearchMale = map.get("male");
        lastSearchFemale = map.get("female");
        lastSearchMode = map.get("mode");
        lastSearchGenderIds = map.get("gender_ids");
        lastSearchPoints = map.get("points");
        lastSearchCurriculumCode = map.get("curriculum_code");
        // Falls back to "" so the tag comparisons in showSearchTeacherTypeView never see null.
        genderIds = lastSearchGenderIds != null ? lastSearchGenderIds : "";
        points = lastSearchPoints;
        mode = lastSearchMode;
        // Refreshes the teacher type label from the restored genderIds, points and mode.
        showSearchTeacherTypeView();
        // The previous slot is cleared before deciding whether the saved date can be used again.
        selectTimeClear();
        chooesCalendar = null;
        chooesTime = null;
        endTime = null;
        // Without reservable-day data the saved date cannot be checked, so only the filter is
        // restored.
        if (apiCanReserveData == null)
            return;
        // d stays "" when the map has no GoSearchTime key; the block below is then skipped anyway.
        String d = go_search_time != null ? DateUtil.nDaysAfterToday(lastSearchDate, 1, false) : "";
        if (go_search_time != null) {
            // The derived date is dropped unless an enabled entry (disabled == 0) exists for it.
            if (!isDayCanReserve(d)) {
                return;
            }
            // Converts java.util.Calendar to the calendar view's Calendar; the month gets +1
            // because java.util.Calendar months start at 0 (January is 0, so it becomes 1).
            java.util.Calendar calendar = DateUtil.getCalendar(d);
            com.haibin.calendarview.Calendar calendars = new com.haibin.calendarview.Calendar();
            calendars.setYear(calendar.get(java.util.Calendar.YEAR));
            calendars.setMonth(calendar.get(java.util.Calendar.MONTH) + 1);
            calendars.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
            calendars.setWeek(DateUtil.getWeekOfInt(d));
            chooesCalendar = calendars;
            chooesTime = lastSearchTimeFrom;
            endTime = lastSearchTimeTo;
            String week = DateUtil.getWeekStr(getContext(), DateUtils.getWeekIndex(d, new SimpleDateFormat("yyyy-MM-dd")));
            // The label joins the calendar date, the weekday in parentheses and "from-to" times.
            String dateTime = DateUtil.getCalendarDate(calendars) + "(" + week + ")" + chooesTime + "-" + endTime;
            // If a lesson already starts at the saved start time on that date, the date is kept
            // but both times are cleared and left out of the label.
            if (!isDayCanReserveFromTime(d, lastSearchTimeFrom)) {
                // 当前时间已预约
                dateTime = DateUtil.getCalendarDate(calendars) + "(" + week + ")";
                chooesTime = null;
                endTime = null;
            }
            tvSelectTime.setText(dateTime);
            tvSelectTime.setTextColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
            tvSelectTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }


    @Override
    public void initListeners() {

    }

    @Override
    public TitleBar initTitle() {
        // The title bar is built only when the arguments carry showTitle = true; otherwise null is
        // returned.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.getBoolean("showTitle")) {
                TitleBar titleBar = super.initTitle();
                titleBar.setTitle(R.string.OneToOne);
                return titleBar;
            }
        }
        return null;
    }

    private int getSearchErrorMsg() {
        // Returns the "select date" message id when the date or start time is missing, and 0
        // otherwise; callers only test it against 0.
        return chooesCalendar == null || "".equals(chooesCalendar) || chooesTime == null || "".equals(chooesTime) ? R.string.VT_TeahcerSchedule_SelectDate : 0;
    }

    private boolean hasDefaultCurriculum() {
        // Relies on loadDataBanner having filled commonCurriculum from the student.
        return commonCurriculum.size() > 0;
    }

    private void getStudentCanReserveDay() {
        showLoading();
        // Fetch on demand with a loading indicator; on success it stores the data, rebuilds
        // lessonList through MyScheduleData and opens the time dialog, so the tap that caused the
        // fetch still ends in the dialog.
        Api.getStudentCanReserveDay(new TipCallBack<ApiCanReserveData>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiCanReserveData response) {
                hideLoading();
                apiCanReserveData = response;
                lessonList = MyScheduleData.setReserveData(apiCanReserveData);
                showTimeDialog();
            }
        }, ApiParams.getNullParams());
    }

    /**
     * Dates are matched by string equality with the schedule entries; a null date gives false.
     */
    private boolean isDayCanReserve(String date) {
        if (date == null) return false;
        for (ApiCanReserveData.CurrentScheduledDatesBean bean : apiCanReserveData.getCurrentScheduledDates()) {
            if (bean.getDate().equals(date) && bean.getDisabled() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前选择的时间是否可预约
     */
    private boolean isDayCanReserveFromTime(String date, String time) {
        // Returns false only when an enabled entry for the date has a lesson whose time_from
        // equals time. For example, with lessons at 10:00 and 11:00, "10:00" gives false and
        // "10:30" gives true. A missing or disabled date also gives true, and an entry with no
        // lessons ends the loop with true.
        if (date == null) return false;
        for (ApiCanReserveData.CurrentScheduledDatesBean bean : apiCanReserveData.getCurrentScheduledDates()) {
            if (bean.getDate().equals(date) && bean.getDisabled() == 0) {
                if (bean.getLessons() != null && bean.getLessons().size() != 0) {
                    for (Lesson l : bean.getLessons()) {
                        if (l.getTime_from().equals(time)) {
                            return false;
                        }
                    }
                } else {
                    break;
                }
            }
        }
        return true;
    }

    private void goSearchPage() {
        // Packs the selections into the search parameters; needs chooesCurriculum and
        // chooesCalendar set, which the checks in the bt_search branch run before this call.
        HttpParamsSearchData data = new HttpParamsSearchData();
        data.setCurriculum_code(chooesCurriculum.getCode());
        data.setCurriculum_id(chooesCurriculum.getId());
        data.setCurriculum_name(chooesCurriculum.getName());
        data.setCurriculum_lesson_time_id(chooesCurriculum.getLesson_time_id());
        data.setDate(DateUtil.getCalendarDate(chooesCalendar));
        data.setWeek(DateUtil.getWeek(getContext(), chooesCalendar.getWeek()));
        data.setTime(chooesTime);
        data.setEndTime(endTime);
        data.setGender_ids(genderIds);
        data.setMode(mode);
        data.setPoints(points);

        // The search page reads the data under its PARAMS_KEY.
        openNewPage(SearchPageTeacherListFragment.class, SearchPageTeacherListFragment.PARAMS_KEY, data);

    }

    /**
     * FTL判断窗口
     */
    private boolean showFtlDialog() {
        // Returns false, blocking the search, after showing the matching dialog when the student
        // must first reserve an FTL lesson or already has one; true lets the search go on.
        if (SettingUtils.getStudent().needReserveFtl()) {
            SettingUtils.showFTLDialog(getContext());
            return false;
        } else if (SettingUtils.getStudent().getHas_ftl_lesson() == 1) {
            //FTL予約済みの場合はダイアログを出す
            SettingUtils.showFTLDialogHasFtl(getContext());
            return false;
        }
        return true;
    }

    /**
     * チケットとサブスクリプション判断窗口
     */
    private boolean showNoActiveSubscriptionAndTicket() {
        // Unlike showFtlDialog, this returns true to block the search.
        if (SettingUtils.getStudent().noActiveSubscriptionAndTicket()) {
            SettingUtils.showNoPointsAndTicketDialog(getContext());
            return true;
        }
        return false;
    }

    /**
     * SingleClick drops rapid repeat taps on these views.
     */
    @SingleClick
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_curriculum:
                openChangeCurriculumPage();
                break;
            case R.id.view_select_teacher_type:
                // Stops a second teacher type dialog from stacking on one already showing.
                if (typeDialog != null && typeDialog.isShowing()) return;
                typeDialog = new SelectTeacherTypeDialog();
                // Opens the dialog with the current filter already selected.
                typeDialog.setType(genderIds, points, mode);
                typeDialog.setOnCommonCallBackListener(params -> {
                    SelectTeacherTypeBean typeBean = (SelectTeacherTypeBean) params.get("teacherType");
                    // A callback without a bean leaves the filter unchanged.
                    if (typeBean == null) return;
                    mode = typeBean.getOther();
                    points = typeBean.getPointId();
                    genderIds = typeBean.getGenderId();
                    String typeString = typeBean.getTypeString();
                    // An empty type string means no filter, so the label shows the grey,
                    // normal-weight placeholder.
                    if (typeString.isEmpty()) {
                        typeString = getString(R.string.VT_Mine_PersonMsg_PleaseChoose);
                        tvSelectTeachreType.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_400));
                        tvSelectTeachreType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        tvSelectTeachreType.setTextColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
                        tvSelectTeachreType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    tvSelectTeachreType.setText(typeString);
                });
                typeDialog.showDialog(getActivity());
                break;


            case R.id.view_select_time:
                // Loads the data first when missing; getStudentCanReserveDay opens the dialog
                // itself on success.
                if (apiCanReserveData == null) {
                    getStudentCanReserveDay();
                    return;
                }
                showTimeDialog();
                break;


            case R.id.bt_search:
                // The checks run in order: FTL, subscription or ticket, curriculum, then slot; any
                // failure returns before the search page opens.
                if (!showFtlDialog()) return;
                if (showNoActiveSubscriptionAndTicket()) return;
                if (!hasDefaultCurriculum()) {
                    // With no common curricula the student is sent to the curriculum settings
                    // page.
                    openNewPage(ChangeCurriculumFragmentPage.class, "Setting", Boolean.TRUE);
                    return;
                }
                boolean error = getSearchErrorMsg() != 0;
                if (error) {
                    // When MyScheduleData reports notOverTime(10), its stored reserve data is
                    // reused instead of fetching again.
                    if (MyScheduleData.notOverTime(10)) {
                        apiCanReserveData = MyScheduleData.getReserveData();
                    }
                    if (apiCanReserveData == null) {
                        getStudentCanReserveDay();
                        return;
                    }
                    showTimeDialog();
                    return;
                }
                // 選択時間の長さ（分）
                long leng = DateUtils.getTimeSpan(endTime, chooesTime, new SimpleDateFormat("HH:mm"), 60000);
                // When the curriculum's getLessonTimeId, compared here as minutes, is larger than
                // the chosen span, the time dialog opens again; for example 25 with a 20-minute
                // span reopens it.
                if (chooesCurriculum.getLessonTimeId() > leng) {
                    showTimeDialog();
                    return;
                }
                goSearchPage();
                break;

            case R.id.AutoReservation:
                // The URL is the configured domain plus the auto-reserve plans path, opened
                // through Utils.goWeb.
                String reservationSettingPagePageUrl = SettingUtils.getDomain() + "m/mypage/auto_reserve_plans/";
                Utils.goWeb(v.getContext(), reservationSettingPagePageUrl);
                break;
            default:
                break;
        }
    }

    private void showTimeDialog() {
        // A new dialog each time, set up with the current curriculum, the reservable-day data and
        // the current selection.
        SelectTimeDialog dialog = new SelectTimeDialog();
        dialog.setCurriculum(chooesCurriculum);
        dialog.setApiCanReserveData(apiCanReserveData);
        dialog.setTime(chooesCalendar, chooesTime, endTime);
        dialog.setOnCommonCallBackListener(param -> {
            SelectTimeBean bean = (SelectTimeBean) param.get("selectTime");
            String time = bean.getSelectTimeString();
            // The label changes only for a non-empty string, but the three fields below are always
            // overwritten from the bean.
            if (!time.isEmpty()) {
                tvSelectTime.setText(time);
                tvSelectTime.setTextColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
                tvSelectTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            chooesTime = bean.getFromTime();
            chooesCalendar = bean.getCalendar();
            endTime = bean.getEndTime();
        });
        dialog.showDialog(getActivity());
    }

    private void openChangeCurriculumPage() {
        openNewPage(ChangeCurriculumFragmentPage.class, "Setting", Boolean.TRUE);
    }

    private void initStudentCanReserveDay() {
        try {
            // Cache presence is read before the request; when a cache already existed the response
            // is not stored here, though the saved search is restored again either way, and errors
            // are ignored.
            boolean isCache = ApiKT.INSTANCE.hasCanReserveDayCache();
            Api.getStudentCanReserveDayCache(new TipCallBack<ApiCanReserveData>() {
                @Override
                public void onError(ApiException e) {
                }

                @Override
                public void onSuccess(ApiCanReserveData response) {
                    getLastSearchParamsKey();
                    if (!isCache) {
                        apiCanReserveData = response;
                        lessonList = MyScheduleData.setReserveData(apiCanReserveData);
                    }
                }
            }, ApiParams.getNullParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // On every resume the banner is rebuilt from the current student's curricula and the
            // reservable-day cache is requested.
            loadDataBanner();
            initStudentCanReserveDay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for other screens; does nothing when no instance is alive.
     */
    public static void refreshDataBanner() {
        if (getInstance() != null) {
            try {
                getInstance().loadDataBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadDataBanner() {
        // When the stored student's id differs from the current one, addLessonOrder clears the
        // slot and the reservable-day data so the previous student's data is not reused.
        if (student != null && student.getId() != SettingUtils.getStudent().getId()) {
            addLessonOrder();
        }
        student = SettingUtils.getStudent();
        // Stops when there is no student or the banner view is not bound yet.
        if (student == null) return;
        if (blHorizontal == null) return;
        commonCurriculum = student.getCommonCurriculumIds();
        // Restores the banner to the last searched curriculum; the index stays 0 when no code
        // matches.
        if (indexCurriculum == 0) {
            for (int i = 0; i < commonCurriculum.size(); i++) {
                try {
                    if (commonCurriculum.get(i).getCode().equals(lastSearchCurriculumCode)) {
                        indexCurriculum = i;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A new adapter on each call; the indicator listener keeps chooesCurriculum and
        // indexCurriculum in step with swipes.
        blHorizontal.setAdapter(mAdapterHorizontal = new RecyclerViewBannerAdapter(commonCurriculum));
        blHorizontal.setOnIndicatorIndexChangedListener(newIndex -> {
            chooesCurriculum = mAdapterHorizontal.getItem(newIndex);
            indexCurriculum = newIndex;
        });
        mAdapterHorizontal.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openChangeCurriculumPage();
            }
        });
        // chooesCurriculum defaults to the first item before the banner is moved to
        // indexCurriculum.
        if (mAdapterHorizontal.getData().size() > 0)
            chooesCurriculum = (Curriculum) mAdapterHorizontal.getData().get(0);
        // Bounds check, since the list may have shrunk below a remembered index.
        if (indexCurriculum < commonCurriculum.size()) {
            blHorizontal.setCurrentIndex(indexCurriculum);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static handle and the label so static helpers stop touching this view.
        fragment = null;
        tvSelectTime = null;
    }

    /**
     * Read access to the current selection and reservable-day data for other classes.
     */
    public String getChooesTime() {
        return chooesTime;
    }

    public Calendar getChooesCalendar() {
        return chooesCalendar;
    }

    public Curriculum getChooesCurriculum() {
        return chooesCurriculum;
    }

    public ApiCanReserveData getApiData() {
        return apiCanReserveData;
    }

    /**
     * レッスンを追加し、選択時間をクリアする
     */
    public static void addLessonForDay(ApiReserveData reserveData) {
        try {
            ((NormalReserveFragment) getInstance()).selectTimeClear();
            Lesson t = new Lesson();
            // start_time is the date and time_from joined by a space; start_date is the date
            // alone.
            t.setStart_time(reserveData.getDate() + " " + reserveData.getTime_from());
            t.setStart_date(reserveData.getDate());
            MyScheduleData.addLessonList(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * レッスンを追加し、選択時間をクリアする
     */
    public static void addLessonForDay(Lesson lesson) {
        try {
            ((NormalReserveFragment) getInstance()).selectTimeClear();
            MyScheduleData.addLessonList(lesson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * レッスンをリストから削除する
     */
    public static void addremoveLessonList(Lesson lesson) {
        try {
            ((NormalReserveFragment) getInstance()).selectTimeClear();
            MyScheduleData.removeLessonList(lesson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 予約済みレッスンリストを返す
     */
    private List<Lesson> adjustLessonList() {
        // Reads the shared MyScheduleData list rather than the lessonList field.
        return MyScheduleData.getLessonList();
    }

    public List<Lesson> getAdjustLessonList() {
        return adjustLessonList();
    }

    /**
     * 選択時間と予約可能データをリセットする
     */
    public void removeLessonOrder() {
        selectTimeClear();
        ((NormalReserveFragment) getInstance()).apiCanReserveData = null;
    }

    /**
     * 選択時間と予約可能データをリセットする
     */
    public void addLessonOrder() {
        selectTimeClear();
        ((NormalReserveFragment) getInstance()).apiCanReserveData = null;
    }

    /**
     * 予約する時間をクリアにする
     */
    public void selectTimeClear() {
        // Only the start time and the label are reset; chooesCalendar and endTime keep their
        // values.
        chooesTime = null;
        if (tvSelectTime != null) {
            tvSelectTime.setText(R.string.VT_Mine_PersonMsg_PleaseChoose);
            tvSelectTime.setTextColor(ContextCompat.getColor(tvSelectTime.getContext(), R.color.grey_400));
        }
    }

    //先導教程-スワッチプランボタン
    public void showGuideForFirst() {
        // The guide shows once: the flag under this key is set to "true" when the exit animation
        // ends.
        String table = "NormalReserveFragment_change_curriculum";
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(getContext());
        if ("true".equals(sp.getSP(table))) return;

        // The focus rectangle is the view grown by 10 px in each dimension, centred at half the
        // screen width, with its top offset by 10 dp converted to pixels; for a 300x40 view it is
        // 310x50.
        int r = 10;
        int height = changeCurriculum.getMeasuredHeight() + r;
        int width = changeCurriculum.getMeasuredWidth() + r;
        int[] location = new int[2];
        changeCurriculum.getLocationOnScreen(location);
        int vTop = location[1];
        DisplayMetrics displayMetrics = changeCurriculum.getResources().getDisplayMetrics();
        int x = displayMetrics.widthPixels;

        Animation animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.gcv_alpha_in);
        Animation animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.gcv_alpha_out);

        GuideCaseView guideCaseView = new GuideCaseView.Builder(getActivity())
                .focusRectAtPosition(x / 2, vTop + DensityUtils.dip2px(r), width, height)
                .title(getString(R.string.VT_Order_Guide_SwitchCurriculum))
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .enterAnimation(animationIn)
                .exitAnimation(animationOut)
                .roundRectRadius(0)
                .P()
                .build();

        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal and the shown flag both wait for the exit animation to finish.
                guideCaseView.removeView();
                sp.putSP(table, "true");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        guideCaseView.show();
    }

    public void showSearchTeacherTypeView() {
        // Inflates the teacher type dialog layout only to read its tags and labels, so the names
        // shown here match the dialog's options.
        View view = View.inflate(getContext(), R.layout.dialog_select_teacher_type_layout, null);
        TextView femaleTv = view.findViewById(R.id.gender_female);
        TextView maleTv = view.findViewById(R.id.gender_male);
        TextView bookmarked = view.findViewById(R.id.bookmarked);
        TextView taken = view.findViewById(R.id.taken);
        String genderName = "";
        // A gender option matches when its tag equals genderIds; with no match the gender part
        // stays "".
        if (femaleTv.getTag().toString().equals(genderIds)) {
            genderName = femaleTv.getText().toString();
        } else if (maleTv.getTag().toString().equals(genderIds)) {
            genderName = maleTv.getText().toString();
        }

        String pointName = "";
        try {
            if (points != null) {
                // The point name comes from Master; any exception leaves it "".
                MasterBean pointMasterBean = Master.INSTANCE.getPointsBean(points);
                if (pointMasterBean != null) {
                    pointName = pointMasterBean.getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String modeName = "";
        if (bookmarked.getTag().toString().equals(mode)) {
            modeName = bookmarked.getText().toString();
        } else if (taken.getTag().toString().equals(mode)) {
            modeName = taken.getText().toString();
        }

        String typeName = "";
        // Only parts longer than one character are kept, joined with " , "; gender "Female" and
        // mode "Taken" without points give "Female , Taken".
        if (genderName.length() > 1)
            typeName += genderName;
        if (pointName.length() > 1) {
            if (typeName.length() > 1)
                typeName += " , ";
            typeName += pointName;
        }
        if (modeName.length() > 1) {
            if (typeName.length() > 1)
                typeName += " , ";
            typeName += modeName;
        }
        // With no parts the label shows the grey "optional" placeholder in normal weight.
        if (typeName.length() < 1) {
            typeName = getString(R.string.VT_Mine_PersonMsg_PleaseChoose_optional);
            tvSelectTeachreType.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_400));
            tvSelectTeachreType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvSelectTeachreType.setTextColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
            tvSelectTeachreType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        tvSelectTeachreType.setText(typeName);
    }

}
