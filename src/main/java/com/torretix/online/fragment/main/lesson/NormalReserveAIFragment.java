/*
 * Lets a student pick a curriculum (a regular one or an AI lesson), a date and time window and
 * optional teacher filters, then opens the teacher search page with those values. When the view is
 * built and again on each resume, it restores the last saved search from MMKV, fills the
 * curriculum banner from the stored student and loads reservable days, which decide whether the
 * saved date can be preselected. The start and end times live in static fields, and the live
 * instance sits in the static `fragment`, so static helpers can clear the time selection and edit
 * the lesson list kept in MyScheduleData. The two radio buttons switch between the curriculum
 * banner and an AI lesson banner filled by a remote call. Choosing an AI lesson builds a
 * Curriculum from site config. The search button runs, in order, the gating dialogs, the
 * curriculum check, the date and time check and the duration check before it navigates.
 */
package com.torretix.online.fragment.main.lesson;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.torretix.online.R;
import com.torretix.online.bean.ApiCanReserveData;
import com.torretix.online.bean.ApiReserveData;
import com.torretix.online.bean.MyAILessonBean;
import com.torretix.online.bean.master.Master;
import com.torretix.online.bean.master.MasterBean;
import com.torretix.online.bean.master.SiteConfig;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.Student;
import com.torretix.online.common.MyScheduleData;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiKT;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.ApiSite;
import com.torretix.online.core.http.callback.ICallback;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.event.EventBusBean;
import com.torretix.online.fragment.ai.SelectAILessonFragmentPage;
import com.torretix.online.fragment.curriculum.ChangeCurriculumFragmentPage;
import com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialog;
import com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialog;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTeacherTypeBean;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean;
import com.torretix.online.fragment.main.lesson.reserve.AIRecyclerViewBannerAdapter;
import com.torretix.online.fragment.main.lesson.reserve.RecyclerViewBannerAdapter;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.MMKVUtils;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.SharedPreferencesUtil;
import com.torretix.online.utils.ToastUtils;
import com.torretix.online.utils.Utils;
import com.torretix.online.utils.XToastUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 预约课主页面
 */
@Page(name = "NormalReserveAIFragment", anim = CoreAnim.none)
public class NormalReserveAIFragment extends NormalReserveFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Banner of the student's common curricula; paging it updates chooesCurriculum and
     * indexCurriculum.
     */
    @BindView(R.id.bl_horizontal)
    MyBannerLayout blHorizontal;
    @BindView(R.id.view_select_time)
    LinearLayout viewSelectTime;
    @BindView(R.id.view_select_teacher_type)
    LinearLayout viewSelectTeacherType;
    @BindView(R.id.change_curriculum)
    LinearLayout changeCurriculum;
    @BindView(R.id.tv_select_teachre_type)
    TextView tvSelectTeachreType;
    /**
     * Banner over mAILessons, visible only on the AI tab and only while that list has an entry.
     */
    @BindView(R.id.ai_bl_horizontal)
    MyBannerLayout mAIBanner;
    @BindView(R.id.rb_ai_lesson)
    RadioButton mRbAI;

    @BindView(R.id.rb_normal_lesson)
    RadioButton mRbNormal;

    /**
     * Card shown instead of the AI banner when the AI request fails or yields no usable lesson; a
     * click on it goes to onClick under rl_empty.
     */
    @BindView(R.id.rl_empty)
    CardView mRlEmpty;

    private static String bannerIndex = "NORMAL_INDEX_BANNER";
    private static String tempChooesTime;
    /**
     * End of the chosen window as "HH:mm". Like chooesTime it is static, so it outlives
     * onDestroyView and is shared by every instance.
     */
    private static String endTime;
    TextView tvSelectTime;
    /**
     * Set in initViews and cleared in onDestroyView; the static helpers reach the live view only
     * through it.
     */
    private static NormalReserveAIFragment fragment;
    private Student student;
    private List<Curriculum> commonCurriculum;
    private RecyclerViewBannerAdapter mAdapterHorizontal;
    private AIRecyclerViewBannerAdapter mAdapterAIBanner;
    private String lastSearch;
    /**
     * Values copied from the last saved search by getLastSearchParamsKey; the curriculum code
     * picks the banner page to restore, and the date and times drive preselection.
     */
    private String lastSearchCurriculumCode;
    private String lastSearchMale;
    private String lastSearchFemale;
    private String lastSearchDate;
    private String lastSearchTime;
    private String lastSearchLessonTime;
    private String lastSearchMode;
    private String lastSearchPoints;
    private String lastSearchGenderIds;
    private String lastSearchTimeTo, lastSearchTimeFrom;
    /**
     * Start of the chosen window as "HH:mm"; null means no time is chosen and makes
     * getSearchErrorMsg report an error.
     */
    private static String chooesTime;
    private String pointsVal = null;
    private String modeVal = null;
    /**
     * Teacher filters passed on to the search. genderIds is kept as "" instead of null here and
     * again in goSearchPage.
     */
    private String genderIds = "";
    private String points = null;
    private String mode = null;
    /**
     * Null until a date is chosen in the time dialog or restored from the saved search.
     */
    private Calendar chooesCalendar = null;
    private Curriculum chooesCurriculum = null;
    /**
     * Reservable days; null forces a network fetch before the time dialog opens. addLessonOrder
     * and removeLessonOrder reset it.
     */
    private ApiCanReserveData apiCanReserveData = null;
    private List<MyAILessonBean.Data.Lesson> mAILessons;
    /**
     * Once an event sets this to true, every later AI response replaces mAILessons; nothing in
     * this class sets it back to false.
     */
    private boolean refreshAI = false;
    /**
     * Zero doubles as "not restored yet", so the saved curriculum code is looked up again only
     * while the banner sits on its first page.
     */
    private int indexCurriculum = 0;
    private int indexCurriculumAI = 0;


    /**
     * Kept so a second teacher type dialog is not opened while one is already showing.
     */
    SelectTeacherTypeDialog typeDialog = null;


    /**
     * Restores the filters from the JSON saved under "saveLastSearchParamsKey" and clears the time
     * selection. When that JSON has GoSearchTime and reservable data is loaded, it also preselects
     * the day after the saved date, provided that day is reservable. The saved time window is kept
     * only if no lesson on that day starts at the saved start time.
     */
    private void getLastSearchParamsKey() {
        // The default "{}" parses to an empty map, so every lookup gives null and nothing is
        // restored.
        String save = (String) MMKVUtils.get("saveLastSearchParamsKey", "{}");
        Map item = new Gson().fromJson(save, HashMap.class);
        String GoSearchTime = (String) item.get("GoSearchTime");

        lastSearchDate = (String) item.get("date");
        lastSearchTimeTo = (String) item.get("time_to");
        lastSearchTimeFrom = (String) item.get("time_from");
        lastSearchMale = (String) item.get("male");
        lastSearchFemale = (String) item.get("female");
        lastSearchMode = (String) item.get("mode");
        lastSearchGenderIds = (String) item.get("gender_ids");
        lastSearchPoints = (String) item.get("points");
        lastSearchCurriculumCode = (String) item.get("curriculum_code");
        this.genderIds = this.lastSearchGenderIds == null ? "" : this.lastSearchGenderIds;
        this.points = lastSearchPoints;
        this.mode = lastSearchMode;
        // Rebuilds the filter label from the genderIds, points and mode just restored.
        showSearchTeacherTypeView();
        selectTimeClear();
        chooesCalendar = null;
        chooesTime = null;
        endTime = null;
        // Without reservable data the date cannot be checked, so only the filters are restored.
        // initStudentCanReserveDay calls this method again from its success callback.
        if (this.apiCanReserveData == null) return;
        String dateStr = "";
        // The saved date moves forward by one day, so a search saved for one day preselects the
        // next.
        if (GoSearchTime != null) {
            //加1天
            dateStr = DateUtil.nDaysAfterToday(lastSearchDate, 1, false);
        }
        if (GoSearchTime != null) {
            //该日期不可预约时不预选
            if (!isDayCanReserve(dateStr)) {
                return;
            }
            java.util.Calendar calendar = DateUtil.getCalendar(dateStr);
            Calendar schemeCalendar = new Calendar();
            schemeCalendar.setYear(calendar.get(java.util.Calendar.YEAR));
            // java.util.Calendar months run 0 to 11, while the calendar-view Calendar uses 1 to
            // 12; January is 0 here and becomes 1.
            schemeCalendar.setMonth(calendar.get(java.util.Calendar.MONTH) + 1);
            schemeCalendar.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
            schemeCalendar.setWeek(DateUtil.getWeekOfInt(dateStr));
            chooesCalendar = schemeCalendar;
            chooesTime = lastSearchTimeFrom;
            endTime = lastSearchTimeTo;

            String wk = DateUtil.getWeekStr(getContext(), DateUtils.getWeekIndex(dateStr, new SimpleDateFormat("yyyy-MM-dd")));
            // Label shape: the date, the weekday in parentheses, then the window, such as
            // "<date>(<weekday>)10:00-10:30".
            String txtDate = DateUtil.getCalendarDate(schemeCalendar) + "(" + wk + ")" + chooesTime + "-" + endTime;
            //判断该日的这个时间是否可以
            if (!isDayCanReserveFromTime(dateStr, lastSearchTimeFrom)) {
                //只选了日期 时间等待用户选择
                txtDate = DateUtil.getCalendarDate(schemeCalendar) + "(" + wk + ")";
                chooesTime = null;
                endTime = null;
            }
            tvSelectTime.setText(txtDate);
            tvSelectTime.setTextColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
            tvSelectTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

    }

    /**
     * Returns null before initViews and after onDestroyView. The static helpers below call it
     * inside try/catch, so a missing instance only prints a stack trace.
     */
    public static NormalReserveAIFragment getInstance() {
        return fragment;
    }


    /**
     * Returns the resource of the "select date" message when either the date or the start time is
     * missing, and 0 when both are set; both gaps share one message.
     */
    private int getSearchErrorMsg() {
        if (chooesCalendar == null || "".equals(chooesCalendar)) {
            return R.string.VT_TeahcerSchedule_SelectDate;
        } else if (chooesTime == null || "".equals(chooesTime)) {
            return R.string.VT_TeahcerSchedule_SelectDate;
        }
        return 0;
    }


    /**
     * Shows a loader and fetches reservable days over the network. On success it stores them,
     * rebuilds lessonList through MyScheduleData.setReserveData and opens the time dialog. On
     * error it only hides the loader after the base callback.
     */
    private void getStudentCanReserveDay() {
        showLoading();
        Api.getStudentCanReserveDay(new TipCallBack<ApiCanReserveData>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiCanReserveData apiData) {
                hideLoading();
                apiCanReserveData = apiData;
                lessonList = MyScheduleData.setReserveData(apiCanReserveData);
                showTimeDialog();
            }

        }, ApiParams.getNullParams());
    }


    private List<Lesson> lessonList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_reserve;
    }

    /**
     * A title bar is built only when the arguments carry showTitle set to true; otherwise null is
     * returned.
     */
    @Override
    public TitleBar initTitle() {
        BaseBundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean("showTitle")) {
            TitleBar titleBar = super.initTitle();
            titleBar.setTitle(R.string.OneToOne);
            return titleBar;
        } else {
            return null;
        }
    }

    /**
     * Registers this instance for the static helpers and binds tvSelectTime before
     * getLastSearchParamsKey writes to it. At this point no reservable data is loaded, so only the
     * filters are restored and the time is cleared.
     */
    @Override
    public void initViews() {
        fragment = this;
        tvSelectTime = findViewById(R.id.tv_select_time);
        getLastSearchParamsKey();
        loadDataBanner();
        mRbNormal.setOnCheckedChangeListener(this);
        mRbAI.setOnCheckedChangeListener(this);
        if (AppConfig.INSTANCE.isOFSite()) {
            findViewById(R.id.AutoReservationView).setVisibility(View.VISIBLE);
            TextView tvAutoReservation = findViewById(R.id.AutoReservation);
            SpannableString spannableString = new SpannableString(tvAutoReservation.getText());
            // The span runs from 0 to the full text length, so the whole auto reservation text is
            // underlined.
            spannableString.setSpan(new UnderlineSpan(), 0, tvAutoReservation.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAutoReservation.setText(spannableString);
        }
    }


    @Override
    public void initListeners() {

    }


    /**
     * Rebuilds the curriculum banner and does nothing while the AI tab is checked. If the stored
     * student's id differs from the one loaded before, addLessonOrder first drops the time
     * selection and the reservable data of the previous student.
     */
    private void loadDataBanner() {
        if (mRbAI.isChecked()) return;
        if (student != null && student.getId() != SettingUtils.getStudent().getId()) {
            addLessonOrder();
        }
        student = SettingUtils.getStudent();
        if (student == null) return;
        if (blHorizontal == null) return;
        if (mAIBanner == null) return;
        commonCurriculum = student.getCommonCurriculumIds();
        if (indexCurriculum == 0) {
            // Matches the saved curriculum code against each common curriculum. An item whose
            // getCode() is null throws inside the try, and the loop moves on to the next item.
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


        blHorizontal.setAdapter(mAdapterHorizontal = new RecyclerViewBannerAdapter(commonCurriculum));
        // Keeps chooesCurriculum and indexCurriculum in step with the page the user scrolls to.
        blHorizontal.setOnIndicatorIndexChangedListener(position -> {
            chooesCurriculum = mAdapterHorizontal.getItem(position);
            indexCurriculum = position;

        });
        mAdapterHorizontal.setOnBannerItemClickListener(position -> openChangeCurriculumPage());

        // The first curriculum is the default choice; setCurrentIndex below then moves the banner
        // to the restored page.
        if (mRbNormal.isChecked() && !mAdapterHorizontal.getData().isEmpty()) {
            chooesCurriculum = mAdapterHorizontal.getData().get(0);
        }
        if (mRbAI.isChecked() && !mAdapterAIBanner.getData().isEmpty()) {
            initAICurriculum(0);
        }

        // Guards against an index left over from a longer list; with index 3 and two curricula the
        // banner stays where it is.
        if (indexCurriculum < commonCurriculum.size()) {
            blHorizontal.setCurrentIndex(indexCurriculum);
        }
    }

    /**
     * Reads whether a reservable-day cache exists, then requests the cached data. On success it
     * re-runs getLastSearchParamsKey and stores the result only if no cache existed before the
     * call. Errors are ignored.
     */
    private void initStudentCanReserveDay() {
        try {
            // Read before the request, so it reflects the cache state at call time, not after the
            // response.
            boolean isCache = ApiKT.INSTANCE.hasCanReserveDayCache();
            Api.getStudentCanReserveDayCache(new TipCallBack<ApiCanReserveData>() {
                @Override
                public void onError(ApiException e) {
                }

                @Override
                public void onSuccess(ApiCanReserveData apiData) {
                    getLastSearchParamsKey();
                    if (!isCache) {
                        apiCanReserveData = apiData;
                        lessonList = MyScheduleData.setReserveData(apiCanReserveData);
                    }
                }

            }, ApiParams.getNullParams());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * 判断用户选择日期是否可以预约
     */
    private boolean isDayCanReserve(String day) {
        if (day == null) return false;
        List<ApiCanReserveData.CurrentScheduledDatesBean> beans = apiCanReserveData.getCurrentScheduledDates();
        for (ApiCanReserveData.CurrentScheduledDatesBean item : beans) {
            if (item.getDate().equals(day)) {
                if (item.getDisabled() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断用户所选日期的该时间是否可以
     */
    private boolean isDayCanReserveFromTime(String day, String fromTime) {
        if (day == null) return false;
        List<ApiCanReserveData.CurrentScheduledDatesBean> beans = apiCanReserveData.getCurrentScheduledDates();
        for (ApiCanReserveData.CurrentScheduledDatesBean item : beans) {
            //找到可预约的日期
            if (!item.getDate().equals(day) || item.getDisabled() != 0) {
                continue;
            }
            //判断是否有课程
            if (item.getLessons() == null || item.getLessons().size() == 0) {
                // An empty lesson list means every start time is free, so the loop ends and true
                // is returned.
                break;
            }
            for (Lesson lesson : item.getLessons()) {
                if (lesson.getTime_from().equals(fromTime)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void openChangeCurriculumPage() {
        openNewPage(ChangeCurriculumFragmentPage.class, "Setting", true);
    }

    /**
     * Static entry point that rebuilds the banner on the live instance, for example after the
     * curriculum list changes; it does nothing when no instance exists.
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

    /**
     * Clears the time selection, then removes the lesson from the list shared in MyScheduleData.
     * With no live instance, selectTimeClear throws first, so the removal is skipped.
     */
    public static void addremoveLessonList(Lesson lesson) {
        try {
            getInstance().selectTimeClear();
            MyScheduleData.removeLessonList(lesson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a minimal Lesson whose start_time is the date, a space and time_from, and whose
     * start_date is the date, then adds it to the shared list. With no live instance nothing is
     * added.
     */
    public static void addLessonForDay(ApiReserveData apiReserveData) {
        try {
            getInstance().selectTimeClear();
            Lesson lesson = new Lesson();
            lesson.setStart_time(apiReserveData.getDate() + " " + apiReserveData.getTime_from());
            lesson.setStart_date(apiReserveData.getDate());
            MyScheduleData.addLessonList(lesson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addLessonForDay(Lesson lesson) {
        try {
            getInstance().selectTimeClear();
            MyScheduleData.addLessonList(lesson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for every bound click. For search, the checks run in order: the gating dialogs,
     * at least one curriculum, a requirement uid on the AI tab, a date and time, and a long enough
     * window.
     */
    @Override
    @OnClick({R.id.bt_search, R.id.view_select_time, R.id.view_select_teacher_type, R.id.change_curriculum, R.id.rl_empty, R.id.AutoReservation})
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            //切换课程界面
            case R.id.change_curriculum:
                openChangeCurriculumPage();
                break;
            case R.id.bt_search:
                // A false result means a dialog has already been shown, so the search stops.
                if (!showFtlDialog()) return;
                if (showNoActiveSubscriptionAndTicket()) return;
                if (!hasDefaultCurriculum()) {
                    openNewPage(ChangeCurriculumFragmentPage.class, "Setting", true);
                    return;
                } else if (mRbAI.isChecked() && TextUtils.isEmpty(chooesCurriculum.getRequirementUid())) {
                    ToastUtils.showLong(R.string.AI_warn_to_add);
                    return;
                }
                //获取缺少的信息
                int errorMsg = getSearchErrorMsg();
                if (errorMsg != 0) {
                    if (MyScheduleData.notOverTime(10)) {
                        apiCanReserveData = MyScheduleData.getReserveData();
                    }
                    if (apiCanReserveData == null) {
                        getStudentCanReserveDay();
                    } else {
                        showTimeDialog();
                    }
                    return;
                }
                //所选时长（分钟）不足课程时长时重新选择时间
                if (DateUtils.getTimeSpan(endTime, chooesTime, new SimpleDateFormat("HH:mm"), 60000) < chooesCurriculum.getLessonTimeId()) {
                    showTimeDialog();
                    return;
                }
                goSearchPage();
                break;
            // Opens the filter dialog preset with the current values. Its callback writes the
            // filters back and sets the label; an empty type text restores the grey placeholder in
            // normal weight.
            case R.id.view_select_teacher_type:
                if (typeDialog == null || !typeDialog.isShowing()) {
                    typeDialog = new SelectTeacherTypeDialog();
                    typeDialog.setType(genderIds, points, mode);
                    typeDialog.setOnCommonCallBackListener(bundle -> {
                        SelectTeacherTypeBean data = (SelectTeacherTypeBean) bundle.get("teacherType");
                        if (data == null) return;
                        mode = data.getOther();
                        points = data.getPointId();
                        genderIds = data.getGenderId();
                        String text = data.getTypeString();
                        if (text.isEmpty()) {
                            text = getString(R.string.VT_Mine_PersonMsg_PleaseChoose);
                            tvSelectTeachreType.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_400));
                            tvSelectTeachreType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        } else {
                            tvSelectTeachreType.setTextColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
                            tvSelectTeachreType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        tvSelectTeachreType.setText(text);
                    });
                    typeDialog.showDialog(getActivity());
                }
                break;
            // Opens the time dialog directly when reservable data is loaded; otherwise
            // getStudentCanReserveDay fetches it and opens the dialog afterwards.
            case R.id.view_select_time:
                if (apiCanReserveData == null) {
                    getStudentCanReserveDay();
                } else {
                    showTimeDialog();
                }
                break;
            // Opens the AI lesson selection page and also a web page built on the API address.
            case R.id.rl_empty:
                openNewPage(SelectAILessonFragmentPage.class);
                Utils.goWeb(getContext(), SettingUtils.getApiURL() + "m/mypage/ai/curriculum/customized/#/");
                break;
            case R.id.AutoReservation:
                String url = SettingUtils.getDomain() + "m/mypage/auto_reserve_plans/";
                Utils.goWeb(v.getContext(), url);
                break;
        }
    }

    /**
     * True when the student has at least one common curriculum. commonCurriculum is set only by
     * loadDataBanner after a student is found.
     */
    private boolean hasDefaultCurriculum() {
        return commonCurriculum.size() > 0;
    }


    /**
     * Opens the dialog preset with the current curriculum, reservable days and selection. The
     * callback always overwrites start, date and end, but the label changes only when the returned
     * text is not empty.
     */
    private void showTimeDialog() {
        SelectTimeDialog selectTimeDialog = new SelectTimeDialog();
        selectTimeDialog.setCurriculum(this.chooesCurriculum);
        selectTimeDialog.setApiCanReserveData(this.apiCanReserveData);
        selectTimeDialog.setTime(this.chooesCalendar, this.chooesTime, this.endTime);
        selectTimeDialog.setOnCommonCallBackListener(data -> {
            SelectTimeBean selectTimes = (SelectTimeBean) data.get("selectTime");
            //选中的是啥
            String timesTxt = selectTimes.getSelectTimeString();
            if (!timesTxt.isEmpty()) {
                tvSelectTime.setText(timesTxt);
                tvSelectTime.setTextColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
                tvSelectTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            chooesTime = selectTimes.getFromTime();
            chooesCalendar = selectTimes.getCalendar();
            endTime = selectTimes.getEndTime();
        });
        selectTimeDialog.showDialog(this.getActivity());
    }

    /**
     * Packs the curriculum, the date, the weekday label, the time window, the filters and the AI
     * requirement uid into the search parameters, then opens the teacher list. It relies on
     * onClick having already confirmed that a date and curriculum are set.
     */
    private void goSearchPage() {
        HttpParamsSearchData data = new HttpParamsSearchData();
        data.setCurriculum_code(this.chooesCurriculum.getCode());
        data.setCurriculum_id(this.chooesCurriculum.getId());
        data.setCurriculum_name(this.chooesCurriculum.getName());
        data.setCurriculum_lesson_time_id(this.chooesCurriculum.getLesson_time_id());
        data.setDate(DateUtil.getCalendarDate(this.chooesCalendar));/** 选择的日期 */
        //选中的星期x
        data.setWeek(DateUtil.getWeek(getContext(), this.chooesCalendar.getWeek()));
        data.setTime(this.chooesTime);/** 选择的时间 */
        data.setEndTime(this.endTime);
        if (this.genderIds == null) genderIds = "";
        data.setGender_ids(genderIds);
        data.setMode(this.mode);
        data.setPoints(this.points);
        data.setAiRequirementUid(this.chooesCurriculum.getRequirementUid());
        openNewPage(SearchPageTeacherListFragment.class, SearchPageTeacherListFragment.PARAMS_KEY, data);
    }


    /**
     * 显示搜索老师的类型
     */
    @Override
    public void showSearchTeacherTypeView() {
        View view = View.inflate(getContext(), R.layout.dialog_select_teacher_type_layout, null);
        TextView genderFemale = view.findViewById(R.id.gender_female);
        TextView genderMale = view.findViewById(R.id.gender_male);
        TextView bookmarked = view.findViewById(R.id.bookmarked);
        TextView taken = view.findViewById(R.id.taken);
        String genderFemaleTxt = "";
        String genderMaleTxt = "";
        String divStr = " , ";
        String pointText = "";
        String modeText = "";
        // Only one gender text is taken, and the female option is checked first.
        if (genderFemale.getTag().toString().equals(this.genderIds)) {
            genderFemaleTxt = genderFemale.getText().toString();
        } else if (genderMale.getTag().toString().equals(this.genderIds)) {
            genderMaleTxt = genderMale.getText().toString();
        }


        try {
            if (!TextUtils.isEmpty(this.points)) {
                MasterBean pointBean = Master.INSTANCE.getPointsBean(points);
                if (pointBean != null) {
                    pointText = pointBean.getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bookmarked.getTag().toString().equals(this.mode)) {
            modeText = bookmarked.getText().toString();
        } else if (taken.getTag().toString().equals(this.mode)) {
            modeText = taken.getText().toString();
        }

        String teachreTypes = "";

        // A part counts only if its text is longer than one character.
        if (genderFemaleTxt.length() > 1) {
            teachreTypes += genderFemaleTxt;
        }
        if (genderMaleTxt.length() > 1) {
            teachreTypes += genderMaleTxt;
        }

        if (pointText.length() > 1) {
            // The " , " separator is added only when something already precedes this part.
            if (teachreTypes.length() > 1) {
                teachreTypes += divStr;
            }
            teachreTypes += pointText;
        }

        if (modeText.length() > 1) {
            if (teachreTypes.length() > 1) {
                teachreTypes += divStr;
            }
            teachreTypes += modeText;
        }
        // With no parts, the optional placeholder is shown in grey and normal weight.
        if (teachreTypes.length() < 1) {
            teachreTypes = getString(R.string.VT_Mine_PersonMsg_PleaseChoose_optional);
            tvSelectTeachreType.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_400));
            tvSelectTeachreType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvSelectTeachreType.setTextColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
            tvSelectTeachreType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        tvSelectTeachreType.setText(teachreTypes);
    }


    /**
     * Clears the time and drops reservable data on the instance held in the static field, not on
     * this, so the next time selection fetches fresh days.
     */
    @Override
    public void addLessonOrder() {
        selectTimeClear();
        getInstance().apiCanReserveData = null;
    }

    @Override
    public void removeLessonOrder() {
        selectTimeClear();
        getInstance().apiCanReserveData = null;
    }

    @Override
    public ApiCanReserveData getApiData() {
        return apiCanReserveData;
    }

    @Override
    public List<Lesson> getAdjustLessonList() {
        return adjustLessonList();
    }

    private List<Lesson> adjustLessonList() {
        return MyScheduleData.getLessonList();
    }

    /**
     * Clearing both references makes getInstance return null and makes selectTimeClear skip the
     * label. The static chooesTime and endTime keep their values.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragment = null;
        tvSelectTime = null;
    }

    @Override
    public String getChooesTime() {
        return chooesTime;
    }

    @Override
    public Calendar getChooesCalendar() {
        return chooesCalendar;
    }

    @Override
    public Curriculum getChooesCurriculum() {
        return chooesCurriculum;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_normal_lesson:
                if (isChecked) {
                    mAIBanner.setVisibility(View.GONE);
                    mRlEmpty.setVisibility(View.GONE);
                    blHorizontal.setVisibility(View.VISIBLE);
                    changeCurriculum.setVisibility(View.VISIBLE);
                    mRbNormal.setTextColor(getResources().getColor(R.color.ai_item_select));
                    mRbAI.setTextColor(getResources().getColor(R.color.ai_lesson_gray));
                }
                break;
            case R.id.rb_ai_lesson:
                if (isChecked) {
                    blHorizontal.setVisibility(View.GONE);
                    changeCurriculum.setVisibility(View.GONE);
                    mRbAI.setTextColor(getResources().getColor(R.color.ai_item_select));
                    mRbNormal.setTextColor(getResources().getColor(R.color.ai_lesson_gray));
                    initAIBanners();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gives the AI banner a new adapter over mAILessons, then requests the student's AI lessons
     * with the student's time zone and uid. Failure shows the empty card in place of both banners.
     */
    private void initAIBanners() {
        // A null or empty list is replaced with a new list, so the adapter and later code always
        // have a non-null list.
        if (mAILessons == null || mAILessons.isEmpty()) {
            mAILessons = new ArrayList<>();
        }
        mAdapterAIBanner = new AIRecyclerViewBannerAdapter(mAILessons);
        mAIBanner.setAdapter(mAdapterAIBanner);
        Map<String, String> map = new HashMap<>();
        map.put("timezone", student.getTime_zone());
        map.put("userUid", student.getUid());
        map.put("queryModel", student.getUid());
        ApiSite.INSTANCE.myAILesson(map, new ICallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
                mRlEmpty.setVisibility(View.VISIBLE);
                mAIBanner.setVisibility(View.GONE);
                blHorizontal.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String data) {
                // An unsuccessful response shows the server's "error" field; a body without that
                // field is logged and nothing is shown.
                if (!isSuccess(data)) {
                    try {
                        XToastUtils.toast(new JSONObject(data).getString("error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // A response that arrives after the user switched back to the normal tab is
                // dropped.
                if (!mRbAI.isChecked()) return;
                MyAILessonBean bean = new Gson().fromJson(data, MyAILessonBean.class);
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    // The list is filled only when it is empty or a refresh was requested. The
                    // loop adds only the first lesson whose status label is not "reserve" and then
                    // stops, so the list holds at most one lesson from a response. For labels
                    // "reserve", "a", "b", only the second lesson is kept.
                    if (mAILessons.isEmpty() || refreshAI) {
                        if (refreshAI) {
                            mAILessons.clear();
                        }
                        for (MyAILessonBean.Data.Lesson lesson : bean.getData().getList()) {
                            if (!TextUtils.equals(lesson.getQqeLessonStatusLabel(), "reserve")) {
                                mAILessons.add(lesson);
                                break;
                            }
                        }
                        mAdapterAIBanner.refresh(mAILessons);
                    }
                }
                // The empty card appears when the response list is missing or empty, or when no
                // lesson passed the filter above.
                boolean hasList = bean != null && bean.getData() != null && bean.getData().getList() != null;
                if (!hasList || bean.getData().getList().isEmpty() || mAILessons.isEmpty()) {
                    mRlEmpty.setVisibility(View.VISIBLE);
                    mAIBanner.setVisibility(View.GONE);
                    blHorizontal.setVisibility(View.GONE);
                } else {
                    mRlEmpty.setVisibility(View.GONE);
                    mAIBanner.setVisibility(View.VISIBLE);
                }
                mAdapterAIBanner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        openNewPage(SelectAILessonFragmentPage.class);
                    }
                });
                // Runs whenever the response list is not empty, even if mAILessons stayed empty;
                // initAICurriculum then leaves a blank Curriculum.
                if (hasList && !bean.getData().getList().isEmpty())
                    initAICurriculum(0);
            }
        });
        mRlEmpty.setOnClickListener(this::onClick);
        // Paging the AI banner rebuilds chooesCurriculum for the lesson on the new page.
        mAIBanner.setOnIndicatorIndexChangedListener(position -> {
            initAICurriculum(position);
            indexCurriculumAI = position;
        });
    }

    /**
     * Always replaces chooesCurriculum with a new Curriculum first, so an empty site config or
     * lesson list leaves one without a requirement uid, which search rejects. Otherwise it copies
     * the code, id, name and lesson time from the first site curriculum and the requirement uid
     * from the lesson at position.
     */
    private void initAICurriculum(int position) {
        chooesCurriculum = new Curriculum();
        List<SiteConfig.AIGCCurriculum> bean = AppConfig.INSTANCE.getSiteConfig().getAIGCCurriculum();
        if (bean.isEmpty()) return;
        SiteConfig.AIGCCurriculum aigcCurriculum = bean.get(0);
        if (mAILessons.isEmpty()) return;
        MyAILessonBean.Data.Lesson lesson = mAILessons.get(position);
        chooesCurriculum.setRequirementUid(lesson.getRequirementUid());
        chooesCurriculum.setCode(aigcCurriculum.getCode());
        chooesCurriculum.setId(aigcCurriculum.getId());
        chooesCurriculum.setName(aigcCurriculum.getName());
        chooesCurriculum.setLesson_time_id(aigcCurriculum.getLesson_time_id());
    }

    @Override
    public void onMessageEvent(EventBusBean data) {
        super.onMessageEvent(data);
        if (data == null) return;
        // Checking the AI button fires onCheckedChanged, which runs initAIBanners and installs a
        // new adapter before the refresh below uses mAdapterAIBanner.
        if (data.isAILesson()) {
            if (!mRbAI.isChecked()) {
                mRbAI.setChecked(true);
            }
            // The payload is a raw list whose first element must be an AI lesson; only that
            // element is kept.
            ArrayList lessonArrayList = (ArrayList) data.getBean();
            if (lessonArrayList.isEmpty()) return;
            mAILessons.clear();
            mAILessons.add((MyAILessonBean.Data.Lesson) lessonArrayList.get(0));
            mAdapterAIBanner.refresh(mAILessons);
            if (!mAILessons.isEmpty()) {
                mRlEmpty.setVisibility(View.GONE);
                mAIBanner.setVisibility(View.VISIBLE);
                initAICurriculum(0);
            }
        } else if (data.isRefreshAI()) {
            // Makes this load and every later response replace the current AI lessons rather than
            // keep them.
            refreshAI = true;
            initAIBanners();
        }
    }

    /**
     * Each return to the page rebuilds the banner and reloads reservable days, so changes made on
     * other pages show up; any exception is only printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            loadDataBanner();
            initStudentCanReserveDay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears only the start time and its label. chooesCalendar and endTime stay, so the time
     * dialog reopens on the previous date. The label colour is reset but its weight is not.
     */
    @Override
    public void selectTimeClear() {
        chooesTime = null;
        if (tvSelectTime != null) {
            tvSelectTime.setText(R.string.VT_Mine_PersonMsg_PleaseChoose);
            tvSelectTime.setTextColor(ContextCompat.getColor(tvSelectTime.getContext(), R.color.grey_400));
        }
    }

    /**
     * Shows a one-time guide over the change curriculum row; a "true" value stored under the
     * preference key skips it. The focus box is centred at half the screen width, 10 dp below the
     * row's top, and is 10 px larger than the row's measured size, so the row must already be laid
     * out.
     */
    @Override
    public void showGuideForFirst() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(getContext());
        String status_text = "true";
        if (status_text.equals(sp.getSP("NormalReserveFragment_change_curriculum")))
            return;
        int curriculumHeight = changeCurriculum.getMeasuredHeight() + 10;
        int curriculumWidth = changeCurriculum.getMeasuredWidth() + 10;
        int[] location = new int[2];
        changeCurriculum.getLocationOnScreen(location); //获取组件当前位置
        int y = location[1];

        int screenWidth = changeCurriculum.getResources().getDisplayMetrics().widthPixels;
        Animation alphaInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gcv_alpha_in);
        Animation alphaOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gcv_alpha_out);
        GuideCaseView guide = new GuideCaseView.Builder(getActivity())
                .focusRectAtPosition(screenWidth / 2, y + DensityUtils.dip2px(10), curriculumWidth, curriculumHeight)
                .title(getString(R.string.VT_Order_Guide_SwitchCurriculum))
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .enterAnimation(alphaInAnimation)
                .exitAnimation(alphaOutAnimation)
                .roundRectRadius(0)
                .P()
                .build();

        // The guide is removed and the shown flag is saved only when the exit animation ends.
        alphaOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                guide.removeView();
                sp.putSP("NormalReserveFragment_change_curriculum", "true");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        guide.show();
    }

    /**
     * Returns false after showing one of two student dialogs; search goes on only when neither
     * needReserveFtl nor getHas_ftl_lesson() equal to 1 holds.
     */
    private boolean showFtlDialog() {
        if (SettingUtils.getStudent().needReserveFtl()) {
            SettingUtils.showFTLDialog(getContext());
            return false;
        }
        if (SettingUtils.getStudent().getHas_ftl_lesson() == 1) {
            SettingUtils.showFTLDialogHasFtl(getContext());
            return false;
        }
        return true;
    }

    /**
     * The opposite sense of showFtlDialog: true means the dialog was shown and the search must
     * stop.
     */
    private boolean showNoActiveSubscriptionAndTicket() {
        if (SettingUtils.getStudent().noActiveSubscriptionAndTicket()) {
            SettingUtils.showNoPointsAndTicketDialog(getContext());
            return true;
        }
        return false;
    }

}
