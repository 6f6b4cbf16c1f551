/*
 * Shows a teacher's timetable one week at a time and lets the student book a lesson from it. The
 * teacher arrives as JSON in the arguments. The first curriculum the student shares with the
 * teacher supplies the lesson_time_id for schedule requests. A strip of seven day views pages
 * through dates, and seven-day schedule responses build up in a list and in a map keyed by date.
 * Clicking a day looks up that day's DaysBean and rebuilds the time tags, and picking a tag sets
 * chooesTime. The draggable confirm image then runs Api.reservePay, a confirmation dialog and
 * Api.lessonReserve in that order, and on success marks the time as reserved and shows a result
 * dialog.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.torretix.online.R;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.ApiReserveData;
import com.torretix.online.bean.ApiTeacherSchedule;
import com.torretix.online.bean.CanReserveData;
import com.torretix.online.bean.ReserveData;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.lesson.LessonDetailFragment;
import com.torretix.online.fragment.lesson.LessonRequestFragment;
import com.torretix.online.fragment.main.lesson.NormalReserveFragment;
import com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialog;
import com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialog;
import com.torretix.online.fragment.schedule.TimeSolt;
import com.torretix.online.fragment.teacher.OnDragTouchListener;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.UtilCalendarProvider;
import com.torretix.online.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.tip.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 老师新课表
 */
@Page(name = "new老师课表")
public class NewTeacherSchedule extends BaseFragment implements CalendarView.OnCalendarSelectListener {
    /**
     * Holds the seven inflated item_dayview rows; refreshSchedulePage clears and refills it on
     * every page change.
     */
    @BindView(R.id.top_day_view)
    public LinearLayout topDayViewContainer;
    @BindView(R.id.pre_image)
    public ImageView preImage;
    @BindView(R.id.next_image)
    public ImageView nextImage;
    /**
     * Shows the time tags; each initSingleFlowTagLayout call gives it a new adapter.
     */
    @BindView(R.id.flowlayout)
    public FlowTagLayout flowlayoutSingleSelect;
    /**
     * Built by initflowlayoutTimeSlot over the five entries from getTimeSolt; its getView can
     * replace chooesTimeSolt through setSlotStatus.
     */
    public MyBaseAdapter adapter;
    public List<TimeSolt> soltList;
    /**
     * Null until the first schedule response arrives; after that each response's days are
     * appended, so it holds every page fetched for the current curriculum. hasDateSolt scans it to
     * decide whether a page needs a request.
     */
    public List<ApiTeacherSchedule.DaysBean> teacherScheduleSoltList = null;
    /**
     * Set only by onCalendarSelect; the confirm click refuses to build a reservation while it is
     * null, and getDate turns it into the reserved date.
     */
    public Calendar chooesCalendar = null;
    /**
     * Keys are the response's date strings; day clicks look them up with the tag strings written
     * by DateUtil.dateToStr, so both must share one format or the lookup gives null.
     */
    public Map<String, ApiTeacherSchedule.DaysBean> teacherScheduleSoltMap;
    public static String PARAMS_KEY = "TEACHER";
    public Teacher teacher = null;
    public Curriculum chooes = null;
    public List<View> topDaylist;
    /**
     * Slot whose time list feeds the tag layout; initflowlayoutTimeSlot sets it to the fifth slot,
     * and setSlotStatus replaces it with any slot rendered as checked.
     */
    public TimeSolt chooesTimeSolt = null;
    public ApiTeacherSchedule.DaysBean chooesDaysBean = null;//科目对应的课表
    public ScheduleFlowTagAdapter tagAdapter;
    /**
     * pageNextDay is the day after the seven shown, and pagePerDay is the day before them; both
     * are set in refreshSchedulePage and used as paging bounds.
     */
    public String pageNextDay;
    public String pagePerDay;
    /**
     * Number of day views per page; loadSchedule asks for the same count through its days
     * parameter.
     */
    public final int LIMIT_DAY = 7;
    public int indexArea = -1;
    /**
     * Start times booked in this fragment; every new tag adapter receives this list so those times
     * show as reserved.
     */
    public ArrayList<String> resereTime = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.dialog_schedule;
    }

    public String apiNextDay = null;

    /**
     * Sets chooesDaysBean from the loaded days and redraws the time tags for it. With next_day
     * null it takes a day flagged getToday() == 1; otherwise it takes the day whose date string
     * equals next_day. The loop does not stop, so the last match wins. Empty input changes
     * nothing. The next_day branch reads chooesTimeSolt directly, so initflowlayoutTimeSlot must
     * have run first.
     */
    private void SetScheduleLisData(List<ApiTeacherSchedule.DaysBean> lis, String next_day) {
        if (lis.size() > 0) {
            ApiTeacherSchedule.DaysBean first = lis.get(0);
            ApiTeacherSchedule.DaysBean end = lis.get(lis.size() - 1);
            ApiTeacherSchedule.DaysBean availableFirst = null;
            for (ApiTeacherSchedule.DaysBean x : lis) {
                if (x.getInvalid() != 1 && availableFirst == null) {
                    availableFirst = x;
                }
                if (next_day == null && x.getToday() == 1) {
                    this.chooesDaysBean = x;
                    if (this.chooesTimeSolt != null) {
                        this.initSingleFlowTagLayout(this.chooesTimeSolt.getList_time(), this.chooesDaysBean);
                    }
                }
                if (next_day != null && next_day.equals(x.getDate())) {
                    this.chooesDaysBean = x;
                    this.initSingleFlowTagLayout(this.chooesTimeSolt.getList_time(), this.chooesDaysBean);
                }
            }
        }
    }

    /**
     * Gives every day view the same click handler; the view's tag string is its date, which both
     * decides whether the day can be picked and keys the schedule map.
     */
    private void addClickDay(List<View> day) {

        for (View view1 : day) {
            view1.setOnClickListener(v -> {
                String daysStr = v.getTag().toString();
                Date days = DateUtil.strToDate(daysStr);
                // Clicks on days after the schedule's end day are ignored; before any schedule is
                // loaded, every day passes this check.
                if (!canShowNextSoltPage(days)) {
                    return;
                }
                // Resets all seven views first and only then highlights the clicked one; the text
                // colour follows the same rules as refreshSchedulePage.
                for (View d : day) {
                    Date date = DateUtil.strToDate(d.getTag().toString());
                    TextView dayMouthName = d.findViewById(R.id.day_mouth_name);
                    d.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    int color = R.color.dark;
                    if (DateUtils.d(date)) {
                        color = R.color.colorPrimary;
                    }
                    if (!canShowNextSoltPage(date)) {
                        color = R.color.ColorC8;
                    }
                    dayMouthName.setTextColor(ContextCompat.getColor(getContext(), color));
                }
                TextView dayMouthName = v.findViewById(R.id.day_mouth_name);
                v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
                dayMouthName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                // Before the first response the map is null and only the highlight changes. For a
                // date not yet fetched the lookup returns null, and the tags are then built with a
                // null days bean.
                if (this.teacherScheduleSoltMap != null) {
                    this.chooesDaysBean = this.teacherScheduleSoltMap.get(daysStr);
                    if (chooesTimeSolt != null) {
                        this.initSingleFlowTagLayout(this.chooesTimeSolt.getList_time(), this.chooesDaysBean);
                    }
                }
            });
        }
    }

    /**
     * Sends the draft reservation to Api.reservePay as a pre-check; only on success is the
     * confirmation dialog shown, with the returned CanReserveData.
     */
    private void canReserveLesson(ReserveData reserveData) {
        showLoading2();
        Api.reservePay(new TipCallBack<CanReserveData>() {
            @Override
            public void onSuccess(CanReserveData data) {
                showReserveDialog(reserveData, data);
                // Hides the loading view 100 ms after the dialog is requested, not at once.
                new CountDownTimer(100, 100) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        hideLoading();
                    }
                }.start();
            }

            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }
        }, reserveData.getMap());

    }

    /**
     * chooes must already be set, because getTimeSolt reads its lesson_time_id. Index 4 is the
     * last slot, named "24" with label "hours", so the default time list comes from it and not
     * from the slot built as checked.
     */
    private void initflowlayoutTimeSlot() {
        adapter = new MyBaseAdapter(getContext(), getTimeSolt());
        chooesTimeSolt = soltList.get(4);
    }

    /**
     * Rebuilding with the current adapter's items and days bean keeps the same day and times, and
     * the fresh adapter receives the longer resereTime.
     */
    private void addReserveLesson(Lesson l) {
        resereTime.add(l.getStart_time());
        initSingleFlowTagLayout(this.tagAdapter.getItems(), this.tagAdapter.getDaysBean());
    }

    public String chooesTime = null;

    /**
     * Clearing chooesTime first means a new tag must be picked before the next booking. All four
     * steps share one try block, so an exception in one step silently skips the steps after it.
     */
    private void adjsutViewForReseverOk(String point, Lesson lesson, ReserveData reserveData) {
        try {
            this.chooesTime = null;
            this.addReserveLesson(lesson);
            this.showReserveOkDialog(point, lesson, reserveData);
            MainActivity.getInstance().addMainLesson(lesson);
        } catch (Exception e) {

        }
    }

    /**
     * Adds a device calendar reminder for the lesson, then shows the success dialog and wires its
     * four buttons to a single listener. The dialog object is returned even when showing it threw.
     */
    private ReserveOkDialog showReserveOkDialog(String point, Lesson lesson, ReserveData reserveData) {
        ReserveOkDialog reserveOkDialog = new ReserveOkDialog();
        try {
            UtilCalendarProvider.addCalendarRemind(getContext(), lesson, SettingUtils.getStudent());
            Dialog dialog = reserveOkDialog.setStudentPoint(point).setLesson(lesson).setReserveData(reserveData).showDialog(this.getContext());
            // show_lesson opens the lesson detail page with the lesson as JSON; lesson_request
            // opens the request page and expects a result under request code 200; bt_close and
            // go_reserve only dismiss.
            View.OnClickListener listener = v -> {
                switch (v.getId()) {
                    case R.id.show_lesson:
                        this.openNewPage(LessonDetailFragment.class, LessonDetailFragment.PARAMS_KEY, JsonUtil.a(lesson));
                        dialog.dismiss();
                        break;
                    case R.id.bt_close:
                    case R.id.go_reserve:
                        dialog.dismiss();
                        break;
                    case R.id.lesson_request:
                        Bundle bundle = new Bundle();
                        bundle.putString(LessonRequestFragment.PARAMS_KEY, JsonUtil.a(lesson));
                        this.openPageForResult(LessonRequestFragment.class, bundle, 200);
                        dialog.dismiss();
                        break;
                }
            };
            dialog.findViewById(R.id.bt_close).setOnClickListener(listener);
            dialog.findViewById(R.id.show_lesson).setOnClickListener(listener);
            dialog.findViewById(R.id.lesson_request).setOnClickListener(listener);
            dialog.findViewById(R.id.go_reserve).setOnClickListener(listener);
        } catch (Exception e) {

        }
        return reserveOkDialog;

    }

    /**
     * The dialog's s_button sends the real reservation; the dialog keeps the student, the point
     * value and the ReserveData that reservePost reads back.
     */
    private ShowReserveDialog showReserveDialog(ReserveData reserveData, CanReserveData point) {
        ShowReserveDialog reserveDialog = new ShowReserveDialog();
        try {
            reserveDialog.showDialog(this.getContext(), reserveData, point);
            reserveDialog.getDialog().findViewById(R.id.s_button).setOnClickListener(v -> this.reservePost(reserveDialog));
        } catch (Exception e) {

        }
        return reserveDialog;
    }

    /**
     * Takes all inputs from the dialog, so the request matches what the user confirmed.
     */
    private void reservePost(ShowReserveDialog reserveDialog) {
        ApiLoginStudent student = reserveDialog.getStudent();
        String finalStudentPoint = reserveDialog.getStudentPoint();
        ReserveData reserveData = reserveDialog.getReserveData();
        TipCallBack callback = new TipCallBack<ApiReserveData>() {
            @Override
            public void onSuccess(ApiReserveData data) {
                // On success the stored student gets the point value the dialog computed, and the
                // API base URL is reset to the student's domain plus a trailing slash.
                student.getStudent().setPoints(finalStudentPoint);
                SettingUtils.setLoginStudent(student);
                SettingUtils.setApiURL(student.getDomain() + "/");
                NormalReserveFragment.addLessonForDay(data);
                // The Lesson is put together locally from the response: start_time and end_time
                // each join the date and a time with one space between them.
                Lesson lesson = new Lesson();
                lesson.setId(data.getId());
                lesson.setTeacher(reserveData.getTeacher());
                lesson.setStart_date(data.getDate());
                lesson.setStart_time(data.getDate() + " " + data.getTime_from());
                lesson.setEnd_time(data.getDate() + " " + data.getTime_to());
                lesson.setCurriculum(reserveData.getCurriculum());
                lesson.setTime_to(data.getTime_to());
                lesson.setTime_from(data.getTime_from());
                adjsutViewForReseverOk(finalStudentPoint, lesson, reserveData);
                reserveDialog.getDialog().dismiss();
                hideLoading();
            }

            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }
        };
        // The loading view is shown before the request and hidden in both callbacks.
        this.showLoading2();
        Api.lessonReserve(callback, reserveDialog.getReserveData().getMap());
    }

    /**
     * Builds five TimeSolt entries, each given the current curriculum's lesson_time_id, so chooes
     * must be non-null; only the first is built with its check flag true. The list is kept in
     * soltList as well as returned.
     */
    private List getTimeSolt() {
        indexArea = 0;
        soltList = new ArrayList<>();
        soltList.add(new TimeSolt(
                getString(R.string.VT_TeahcerSchedule_Before),
                "06:00-11:30",
                true, 12, 24, chooes.getLesson_time_id()));
        soltList.add(new TimeSolt(getString(R.string.VT_TeahcerSchedule_After),
                "12:00-17:30", false, 24, 36, chooes.getLesson_time_id()));
        soltList.add(new TimeSolt(getString(R.string.VT_TeahcerSchedule_Evening),
                "18:00-20:30", false, 36, 42, chooes.getLesson_time_id()));
        soltList.add(new TimeSolt(getString(R.string.VT_TeahcerSchedule_Night),
                "21:00-05:30", false, 42, 60, chooes.getLesson_time_id()));
        soltList.add(new TimeSolt("24", "hours", false, 0, 48, chooes.getLesson_time_id()));
        return soltList;
    }

    @Override
    public void initViews() {
        activity = getActivity();
        initTeacher();
        refreshSchedulePage();
        initCurriculumView();
        initDragimgClick();
    }

    /**
     * The confirm image is wired through OnDragTouchListener, so its click arrives through the
     * draggable click callback, not through a normal click listener.
     */
    private void initDragimgClick() {
        OnDragTouchListener onDragTouchListener = new OnDragTouchListener(false);
        onDragTouchListener.setOnDraggableClickListener(new OnDragTouchListener.OnDraggableClickListener() {
            @Override
            public void onClick() {
                // Both a calendar date and a time tag are required; if either is missing, the same
                // select-date toast is shown.
                if (chooesCalendar == null) {
                    ToastUtils.a(R.string.VT_TeahcerSchedule_SelectDate);
                    return;
                }
                if (chooesTime == null) {
                    ToastUtils.a(R.string.VT_TeahcerSchedule_SelectDate);
                    return;
                }

                ReserveData reserveData = new ReserveData();
                reserveData.setCurriculum(chooes);
                reserveData.setTeacher(teacher);
                reserveData.setDate(NewTeacherSchedule.this.getDate(chooesCalendar));
                reserveData.setFrom_time(NewTeacherSchedule.this.chooesTime);
                canReserveLesson(reserveData);
            }

            @Override
            public void onDragged(int i, int i1) {

            }
        });
        findViewById(R.id.img_schedule_sure).setOnTouchListener(onDragTouchListener);
    }

    private void setCurriculumView(Curriculum chooes) {
    }

    /**
     * Returns the first curriculum, in the student's order, whose code the teacher lists as
     * available; returns null when the two lists share nothing or the student's list is empty.
     */
    private Curriculum getCanReseverCurriculumForTeacher(Teacher teacher) {
        List<Curriculum> curriculumList = SettingUtils.getStudent().getCommon_curriculum_ids();
        List<String> teacherList = teacher.getAvailable_curriculum_codes();
        for (Curriculum curriculum : curriculumList) {
            if (teacherList.contains(curriculum.getCode())) {
                return curriculum;
            }
        }
        return null;
    }

    /**
     * With no teacher nothing happens and no schedule is requested. With no shared curriculum, a
     * dialog offers the picker page instead.
     */
    private void initCurriculumView() {
        if (this.teacher != null) {
            Curriculum curriculum = this.getCanReseverCurriculumForTeacher(this.teacher);
            // chooes is assigned before loadSchedule, so the first request sends its
            // lesson_time_id.
            if (curriculum == null) {
                showNoCommonCurriculumDialog();
            } else {
                chooes = curriculum;
                loadSchedule();
            }
            // loadSchedule is asynchronous, so the time slots set up here are ready before its
            // response redraws the tags.
            if (curriculum != null) {
                chooes = curriculum;
                this.setCurriculumView(curriculum);
                this.initflowlayoutTimeSlot();
            }

        }
    }

    /**
     * One callback opens the curriculum picker and the other leaves this page; in both cases the
     * dialog is dismissed.
     */
    private void showNoCommonCurriculumDialog() {
        int red = ContextCompat.getColor(getContext(), R.color.grey_400);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.a(R.string.VT_TeacherDetail_SelectLesson_Tip);
        builder.d(R.string.VT_Global_Sure);
        builder.c(R.string.VT_Global_Cancel);
        builder.c(false);
        builder.b(red);
        builder.b((dialog, which) -> {
            this.openChooesCurriculumPage();
            dialog.dismiss();
        });
        builder.a((dialog, which) -> {
            this.popToBack();
            dialog.dismiss();
        });
        builder.f();
    }

    /**
     * The picker's answer comes back in onFragmentResult under ChooesCurriculum.REQUEST_CODE.
     */
    private void openChooesCurriculumPage() {
        Bundle bundle = new Bundle();
        bundle.putString(ChooesCurriculum.PARAMS_KEY, JsonUtil.a(this.teacher));
        openPageForResult(ChooesCurriculum.class, bundle, ChooesCurriculum.REQUEST_CODE);
    }

    /**
     * Expects the fragment to have arguments; with no TEACHER entry, teacher stays null and
     * initCurriculumView skips loading.
     */
    private void initTeacher() {
        Bundle myBundle = this.getArguments();
        String json = myBundle.getString(PARAMS_KEY);
        Gson gson = new Gson();
        if (json != null) {
            this.teacher = gson.fromJson(json, Teacher.class);
        }
    }

    private void loadSchedule() {
        this.loadSchedule(null);
    }

    /**
     * Behaves like the two-argument form called with a null next_day: the last day flagged as
     * today becomes chooesDaysBean.
     */
    private void SetScheduleLisData(List<ApiTeacherSchedule.DaysBean> lis) {
        if (lis.size() > 0) {
            ApiTeacherSchedule.DaysBean first = lis.get(0);
            ApiTeacherSchedule.DaysBean end = lis.get(lis.size() - 1);
            ApiTeacherSchedule.DaysBean availableFirst = null;
            for (ApiTeacherSchedule.DaysBean x : lis) {
                if (x.getInvalid() != 1 && availableFirst == null) {
                    availableFirst = x;
                }
                if (x.getToday() == 1) {
                    this.chooesDaysBean = x;
                    if (this.chooesTimeSolt != null) {
                        this.initSingleFlowTagLayout(this.chooesTimeSolt.getList_time(), this.chooesDaysBean);
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh tag adapter for daysBean, which may be null, and gives it the reserved times.
     * Selecting a tag stores that item's text in chooesTime; only the first selected position is
     * read.
     */
    private void initSingleFlowTagLayout(List<String> list, ApiTeacherSchedule.DaysBean daysBean) {
        tagAdapter = new ScheduleFlowTagAdapter<>(this.getContext(), daysBean);
        tagAdapter.setReserveLesson(resereTime);
        flowlayoutSingleSelect.setAdapter(tagAdapter);
        flowlayoutSingleSelect.setTagCheckedMode(1);
        flowlayoutSingleSelect.setOnTagSelectListener((parent, position, selectedList) -> {
            chooesTime = String.valueOf(parent.getAdapter().getItem(selectedList.get(0)));
        });
        flowlayoutSingleSelect.setItems(list);
        tagAdapter.getView(0, null, flowlayoutSingleSelect).setEnabled(false);

    }

    private void initSingleFlowTagLayout(List<String> list) {
        this.initSingleFlowTagLayout(list, null);
    }

    /**
     * Static, so every instance shares it; set in initViews and cleared by closeActivity.
     */
    public static Activity activity = null;

    /**
     * Requests seven days of the teacher's schedule and adds date_from only when paging, so a call
     * with null sends no start date. Calling hideLoading before showLoading clears any loading
     * view left by an earlier request.
     */
    private void loadSchedule(String next_day) {
        hideLoading();
        showLoading();
        HttpParams params = new HttpParams();
        params.put("teacher_id", teacher.getId());
        if (this.chooes != null) {
            params.put("lesson_time_id", this.chooes.getLesson_time_id());
        }
        if (next_day != null) {
            params.put("date_from", next_day);
        }
        params.put("days", 7);
        disposable = Api.getTeacherSchedule(new TipCallBack<ApiTeacherSchedule>() {
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiTeacherSchedule data) {
                hideLoading();
                apiTeacherSchedule = data;
                // The first response creates the list and the map; later responses append, so a
                // date that arrives twice is overwritten in the map but appears twice in the list.
                if (teacherScheduleSoltList == null) {
                    teacherScheduleSoltList = data.getDays();
                    teacherScheduleSoltMap = new HashMap<>();
                    for (ApiTeacherSchedule.DaysBean d : teacherScheduleSoltList) {
                        teacherScheduleSoltMap.put(d.getDate(), d);
                    }
                } else {
                    List<ApiTeacherSchedule.DaysBean> bean = data.getDays();
                    teacherScheduleSoltList.addAll(bean);
                    for (ApiTeacherSchedule.DaysBean d : bean) {
                        teacherScheduleSoltMap.put(d.getDate(), d);
                    }
                }
                SetScheduleLisData(teacherScheduleSoltList, next_day);
                // Every caller has already rebuilt topDaylist for the current page, because the
                // request is asynchronous; clicking its first entry selects the page's first day
                // from the now-filled map.
                topDaylist.get(0).performClick();
            }
        }, params);
    }

    /**
     * Latest response; its end day limits forward paging and which days can be picked, and null
     * means nothing is loaded yet.
     */
    public ApiTeacherSchedule apiTeacherSchedule = null;

    /**
     * Leaves the year unpadded and pads month and day to two digits, so month 3 and day 7 become
     * "03" and "07", joined by hyphens; this is the same shape as the map keys it is used to look
     * up.
     */
    private String getDate(Calendar calendar) {
        @SuppressLint("DefaultLocale") String date = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay());
        return date;
    }

    /**
     * Linear scan for an exact string match; returns false before any schedule has loaded.
     */
    private boolean hasDateSolt(String date) {
        if (this.teacherScheduleSoltList == null) {
            return false;
        }
        for (ApiTeacherSchedule.DaysBean x : this.teacherScheduleSoltList) {
            if (x.getDate().equals(date)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (isClick) {
            this.chooesCalendar = calendar;
            this.chooesDaysBean = this.teacherScheduleSoltMap.get(this.getDate(calendar));
            if (this.chooesTimeSolt != null) {
                this.initSingleFlowTagLayout(this.chooesTimeSolt.getList_time(), this.chooesDaysBean);
            }
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Lists the TimeSolt entries. getView fills a view only when it inflates a new one; a recycled
     * convertView is returned unchanged.
     */
    public class MyBaseAdapter extends BaseAdapter {
        public List<TimeSolt> list;
        public final LayoutInflater mInflater;

        public MyBaseAdapter(Context context, List<TimeSolt> list) {
            mInflater = LayoutInflater.from(context);
            this.list = list;

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = this.mInflater.inflate(R.layout.item_teacher_schedule_solt, null);
                TimeSolt timeSolt = list.get(i);

                boolean isChecked = list.get(i).isCheck();
                TextView tv_name = convertView.findViewById(R.id.tv_name);
                AutoFitTextView tv_time = convertView.findViewById(R.id.tv_time);
                tv_name.setText(timeSolt.getName());
                tv_time.setText(timeSolt.getSolt());
                tv_name.setSelected(isChecked);
                tv_time.setSelected(isChecked);
                convertView.setSelected(isChecked);
                setSlotStatus(convertView, timeSolt);

            }
            return convertView;
        }
    }

    /**
     * Apart from colouring, rendering a checked slot also makes it chooesTimeSolt.
     */
    private void setSlotStatus(View view, TimeSolt timeSolt) {
        if (timeSolt.isCheck()) this.chooesTimeSolt = timeSolt;
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setTextColor(ContextCompat.getColor(getContext(), timeSolt.isCheck() ? R.color.xui_config_color_white : R.color.grey_800));
        TextView tv_time = view.findViewById(R.id.tv_time);
        tv_time.setTextColor(ContextCompat.getColor(getContext(), !timeSolt.isCheck() ? R.color.grey_500 : R.color.xui_config_color_white));
        view.setBackground(ContextCompat.getDrawable(getContext(), timeSolt.isCheck() ? R.drawable.bg_time_sole_rect_round_blue : R.drawable.bg_time_sole_rect_round_withe));
    }

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_TeahcerSchedule_Title);
        return titleBar;
    }

    /**
     * With the same lesson_time_id only the curriculum is swapped, since loadSchedule sends no
     * other curriculum field. A different id, or no earlier curriculum, rebuilds the slots, drops
     * the cached days and reloads without date_from. Any exception, including one from a null
     * result Intent, is swallowed.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        try {

            if (ChooesCurriculum.REQUEST_CODE == requestCode) {
                String chooes = data.getStringExtra("Curriculum");
                Gson gson = new Gson();
                Curriculum curriculum = null;
                if (chooes != null) {
                    curriculum = gson.fromJson(chooes, Curriculum.class);
                    if (this.chooes != null && this.chooes.getLesson_time_id() == curriculum.getLesson_time_id()) {
                        this.chooes = curriculum;
                        this.setCurriculumView(curriculum);
                    } else {
                        this.chooes = curriculum;
                        this.setCurriculumView(curriculum);
                        this.initflowlayoutTimeSlot();
                        this.teacherScheduleSoltList = null;
                        this.teacherScheduleSoltMap = null;
                        this.loadSchedule();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Static hook that pops whatever fragment is stored in baseFragment, if any.
     */
    public static void PopCallback() {
        if (baseFragment != null) {
            ((BaseFragment) baseFragment).popToBack();
        }
    }

    /**
     * Finishes the activity with no transition animation and clears the reference, so a second
     * call does nothing.
     */
    public static void closeActivity() {
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity = null;
        }
    }

    /**
     * Starts the strip from the string DateUtils.a builds with a yyyy-MM-dd pattern.
     */
    private void refreshSchedulePage() {
        refreshSchedulePage(DateUtils.a(new SimpleDateFormat("yyyy-MM-dd")));
    }

    /**
     * Redraws the seven-day strip starting at day, then works out the paging bounds and arrow
     * tints. Each day's date string is set as the tag on three views, which the click handler
     * reads.
     */
    private void refreshSchedulePage(String day) {
        topDaylist = new ArrayList<>();
        Date days = DateUtil.strToDate(day);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        topDayViewContainer.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        for (int i = 0; i < LIMIT_DAY; i++) {
            View view = inflater.inflate(R.layout.item_dayview, null);
            Date date = DateUtil.nDaysAfterToday(days, i);
            String dateStr = DateUtil.dateToStr(date);
            String dayStr = String.format("%02d", DateUtils.b(date));
            String week = DateUtil.getWeekStr(getContext(), DateUtils.c(date));
            TextView day_mouth_name = view.findViewById(R.id.day_mouth_name);
            TextView week_name = view.findViewById(R.id.week_name);
            XUILinearLayout day_mouth_name_view = view.findViewById(R.id.day_mouth_name_view);
            topDaylist.add(day_mouth_name_view);
            day_mouth_name.setText(dayStr);
            week_name.setText(week);
            day_mouth_name.setTag(dateStr);
            week_name.setTag(dateStr);
            day_mouth_name_view.setTag(dateStr);
            // Dates that DateUtils.d accepts get the primary colour; otherwise, days past the
            // schedule's end day are greyed out.
            if (DateUtils.d(date)) {
                day_mouth_name.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                week_name.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            } else if (!canShowNextSoltPage(date)) {
                day_mouth_name.setTextColor(ContextCompat.getColor(getContext(), R.color.ColorC8));
                week_name.setTextColor(ContextCompat.getColor(getContext(), R.color.ColorC8));
            }
            topDayViewContainer.addView(view);
            view.setLayoutParams(params);
        }
        this.addClickDay(topDaylist);
        // Clicking the first view selects the page's first day, so every page change lands on it.
        topDaylist.get(0).performClick();
        try {
            // For a page starting on day D, pageNextDay becomes D+7 and pagePerDay becomes D-1.
            Date nextDay = DateUtil.nDaysAfterToday(days, LIMIT_DAY);
            this.pageNextDay = DateUtil.dateToStr(nextDay);
            Date preDay = DateUtil.nDaysBeforeToday(days, 1);
            this.pagePerDay = DateUtil.dateToStr(preDay);
            int cancel = ContextCompat.getColor(getContext(), R.color.ColorC8);
            int success = ContextCompat.getColor(getContext(), R.color.grey_800);
            Drawable pre = preImage.getDrawable();
            Drawable next = nextImage.getDrawable();
            pre.setTint(success);
            next.setTint(success);
            // Before any schedule is loaded, the back arrow is greyed and the forward arrow stays
            // dark. After that, back is dark when D-1 is not before DateUtils.a(), and forward is
            // dark when D+7 is not after the end day.
            if (this.apiTeacherSchedule == null) {
                pre.setTint(cancel);
            } else {
                if (canShowPreSoltPage(preDay)) {
                    pre.setTint(success);
                } else {
                    pre.setTint(cancel);
                }
                if (canShowNextSoltPage(nextDay)) {
                    next.setTint(success);
                } else {
                    next.setTint(cancel);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick
    @SingleClick(100)
    public void onClick(View view) {
        // The next_month and pre_month buttons move the strip by seven days.
        switch (view.getId()) {
            case R.id.next_month:
                nextSoltPage();
                break;
            case R.id.pre_month:
                preSoltPage();
                break;
        }
    }

    /**
     * Returns true while no schedule is loaded, so every day is selectable before the first
     * response. After that it returns false for a date past getEnd_day, compared through
     * DateUtils.date2Millis.
     */
    private boolean canShowNextSoltPage(Date preDay) {
        if (this.apiTeacherSchedule == null) {
            return true;
        }
        Date endDay = DateUtil.strToDate(this.apiTeacherSchedule.getEnd_day());
        long diff = DateUtils.date2Millis(endDay);
        long next = DateUtils.date2Millis(preDay);
        // Equal times count as in range, so the end day itself can still be picked.
        return diff < next ? false : true;
    }

    private boolean canShowPreSoltPage(Date preDay) {
        long today = DateUtils.date2Millis(DateUtils.a());
        long next = DateUtils.date2Millis(preDay);
        // Equal times count as allowed, so a page whose previous day matches DateUtils.a() can
        // still go back.
        return today <= next ? true : false;
    }

    /**
     * Going forward needs a loaded schedule, and does nothing until one is loaded.
     * Pages already fetched are reused, not requested again.
     */
    private void nextSoltPage() {
        if (this.apiTeacherSchedule == null) {
            return;
        }
        // Refuses when the first day of the next page falls after the end day; because paging
        // moves by seven days, the last page can show later days, greyed out.
        String endDay = this.apiTeacherSchedule.getEnd_day();

        long endDate = DateUtils.date2Millis(DateUtil.strToDate(endDay));
        long nextDate = DateUtils.date2Millis(DateUtil.strToDate(pageNextDay));
        if (endDate < nextDate) {
            return;
        }
        if (!this.hasDateSolt(this.pageNextDay)) {
            this.loadSchedule(this.pageNextDay);
        } else {
            this.SetScheduleLisData(this.teacherScheduleSoltList, this.pageNextDay);
        }
        // The strip moves at once; when a request was sent, its response later selects the first
        // day again, now with data.
        this.refreshSchedulePage(this.pageNextDay);

    }

    /**
     * Going back is blocked only when pagePerDay is before DateUtils.a(); the new page can still
     * start earlier than that, because it always starts seven days before the current start.
     */
    private void preSoltPage() {
        long start = DateUtils.date2Millis(DateUtils.a());
        Date pageDay = DateUtil.strToDate(pagePerDay);
        long next = DateUtils.date2Millis(pageDay);
        if (start > next) {
            return;
        }
        // pagePerDay + 1 is the current start D, and subtracting LIMIT_DAY gives D-7: with D-1
        // stored, D-1+1-7 = D-7.
        String nextDay = DateUtil.dateToStr(DateUtil.nDaysBeforeToday(DateUtil.nDaysAfterToday(pageDay, 1), LIMIT_DAY));
        if (!this.hasDateSolt(nextDay)) {
            this.loadSchedule(nextDay);
        } else {

            this.SetScheduleLisData(this.teacherScheduleSoltList, nextDay);

        }
        this.refreshSchedulePage(nextDay);
    }

    /**
     * Static; PopCallback pops back whatever fragment it holds.
     */
    public static BaseFragment baseFragment = null;
}
