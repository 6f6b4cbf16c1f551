/*
 * Shows one teacher's bookable days and time periods for a single course, and books a lesson from
 * them. initViews reads the teacher from the arguments. It then picks the first of the student's
 * common courses that the teacher offers, or asks the user to choose one, and loads the schedule;
 * that load fills a date-keyed day map and limits the calendar. Choosing a period in the grid or a
 * date on the calendar rebuilds the start-time tags. Tapping the draggable confirm image checks
 * the booking with the server and shows a confirmation dialog; submitting it posts the booking,
 * stores the updated student and records the new start time. All of these callbacks read and
 * rewrite the same mutable fields: chosen course, period, time, calendar and day.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.torretix.online.master.lesson.Time;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.UtilCalendarProvider;
import com.torretix.online.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.tip.ToastUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 老师课表
 */
@Page(name = "老师课表")
public class TeacherSchedule extends BaseFragment implements CalendarView.OnCalendarSelectListener {

    /**
     * Holds the SingleClick annotation of onClick. It stays null until the first click, which
     * looks it up by reflection and caches it here.
     */
    public static Annotation ajc$anno$0;
    /**
     * Static join point describing onClick. It is built once in ajc$preClinit and passed to every
     * click's join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Argument key whose string value initTeacher parses with Gson into a Teacher.
     */
    public static String PARAMS_KEY = "TEACHER";
    /**
     * Set to the hosting activity in initViews. closeActivity finishes it and clears it again.
     */
    public static Activity activity = null;

    /**
     * Read only by PopCallback, which pops it only when it is non-null.
     */
    public static BaseFragment baseFragment = null;

    /**
     * Grid of the five period cells built by initflowlayoutTimeSlot.
     */
    @BindView(R.id.gridview)
    public GridView gridview;
    @BindView(R.id.tv_curriculum_image)
    public RadiusImageView tvCurriculumImage;
    @BindView(R.id.tv_curriculum_name)
    public TextView tvCurriculumName;
    @BindView(R.id.tv_curriculum_min)
    public TextView tvCurriculumMin;
    /**
     * Single-select tag list of start times for the chosen period and day. The selected tag text
     * becomes chooesTime.
     */
    @BindView(R.id.flowlayout_single_select)
    public FlowTagLayout flowlayoutSingleSelect;
    @BindView(R.id.calendarView)
    public CalendarView mCalendarView;
    /**
     * Draggable confirm image. A tap without a drag starts the booking check in initDragimgClick.
     */
    @BindView(R.id.img_schedule_sure)
    public ImageView imgScheduleSure;
    //老师
    public Teacher teacher = null;

    //选中的日期
    public Calendar chooesCalendar = null;

    //老师可预约日
    public List<ApiTeacherSchedule.DaysBean> teacherScheduleSoltList = null;
    //老师可预约日对象Map
    public Map<String, ApiTeacherSchedule.DaysBean> teacherScheduleSoltMap = null;

    //当前可选日期
    public ApiTeacherSchedule.DaysBean chooesDaysBean = null;

    /**
     * Rebuilt by getTimeSolt. Its indexes match grid positions and indexArea, and the grid adapter
     * shares the same list.
     */
    public List<TimeSolt> soltList;
    /**
     * Grid adapter over soltList. It is replaced each time the course's lesson time changes.
     */
    public MyBaseAdapter adapter = null;


    static {
        // Runs before any click, so ajc$tjp_0 is ready when onClick builds its join point.
        ajc$preClinit();
    }

    //初始化 onClick 切面所需的连接点信息
    public static void ajc$preClinit() {
        Factory factory = new Factory("TeacherSchedule.java", TeacherSchedule.class);
        // Describes the public void onClick(View view) execution of this class, so the aspect
        // receives the signature of the method it wraps.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torretix.online.fragment.schedule.teacher.TeacherSchedule",
                        "android.view.View", "view", "", "void"), 228);
    }

    /**
     * Pops baseFragment back when one is set; otherwise it does nothing.
     */
    public static void PopCallback() {
        if (baseFragment != null) baseFragment.popToBack();
    }

    /**
     * Uses the first and last entries as the visible span, and the first and last days not flagged
     * invalid as the selectable range. Example: for days A(invalid), B, C, D(invalid), the
     * calendar shows A–D but allows only B–C. The day flagged as today becomes chooesDaysBean.
     */
    private void SetScheduleLisData(List<ApiTeacherSchedule.DaysBean> list) {

        // An empty list leaves the calendar, range and chosen day unchanged.
        if (list.size() > 0) {

            ApiTeacherSchedule.DaysBean startD = list.get(0);
            ApiTeacherSchedule.DaysBean endD = list.get(list.size() - 1);

            ApiTeacherSchedule.DaysBean rangeStartD = null;
            ApiTeacherSchedule.DaysBean rangeEndD = null;

            for (ApiTeacherSchedule.DaysBean days : list) {
                // Days with invalid equal to 1 stay inside the shown span but cannot extend the
                // selectable range.
                if (days.getInvalid() != 1) {
                    if (rangeStartD == null) rangeStartD = days;
                    rangeEndD = days;
                }
                // If several days carry the today flag, the last one in the list wins.
                if (days.getToday() == 1) {

                    this.chooesDaysBean = days;

                    // chooesTimeSolt is only set once a checked grid cell has been styled. Before
                    // that, no tags are built for the day.
                    if (chooesTimeSolt!=null){
                        initSingleFlowTagLayout(chooesTimeSolt.getList_time(), chooesDaysBean);
                    }

                }
            }

            initCalendar(startD, endD, rangeStartD, rangeEndD);
        }
    }

    //设置日历控件
    private void initCalendar(ApiTeacherSchedule.DaysBean startD, ApiTeacherSchedule.DaysBean endD, ApiTeacherSchedule.DaysBean rangeStartD, ApiTeacherSchedule.DaysBean rangeEndD) {

        // setAllMode and the select listener are applied on every schedule load, so reloading
        // after a course change reuses the same calendar.
        mCalendarView.setAllMode();
        mCalendarView.setOnCalendarSelectListener(this);

        // Each date is split on "-" into year, month and day strings, which are parsed into
        // integers for the calendar calls below.
        String[] fist = startD.getDate().split("-");
        String[] last = endD.getDate().split("-");

        String[] rangefist = rangeStartD.getDate().split("-");
        String[] rangelast = rangeEndD.getDate().split("-");

        // setShowDay bounds what the calendar displays, while setRange below bounds what can be
        // selected.
        mCalendarView.setShowDay(

                Integer.parseInt(fist[0]),
                Integer.parseInt(fist[1]),
                Integer.parseInt(fist[2]),

                Integer.parseInt(last[0]),
                Integer.parseInt(last[1]),
                Integer.parseInt(last[2])
        );
        mCalendarView.setRange(
                Integer.parseInt(rangefist[0]),
                Integer.parseInt(rangefist[1]),
                Integer.parseInt(rangefist[2]),

                Integer.parseInt(rangelast[0]),
                Integer.parseInt(rangelast[1]),
                Integer.parseInt(rangelast[2])
        );
        // The calendar is refreshed before its selection is read, so chooesCalendar reflects the
        // new span and range.
        mCalendarView.update();

        this.chooesCalendar = mCalendarView.getSelectedCalendar();
    }

    //课程显示 课表刷新
    private void initCurriculumView() {

        // Without a teacher from the arguments, no course view, grid or schedule is set up.
        if (teacher == null) return;

        Curriculum curriculum = getCanReseverCurriculumForTeacher(teacher);
        //没有共通课程弹出选择共通课程
        if (curriculum == null) {
            // With no common course, only the dialog is shown. The header, grid and schedule wait
            // for a course to come back in onFragmentResult.
            showNoCommonCurriculumDialog();
        } else {
            this.chooes = curriculum;
            // chooes must be set before loadSchedule, because the request sends its
            // lesson_time_id.
            loadSchedule();
        }

        if (curriculum != null) {
            this.chooes = curriculum;
            setCurriculumView(curriculum);
            // The grid is built only after chooes is set, because getTimeSolt reads
            // chooes.getLesson_time_id().
            initflowlayoutTimeSlot();
        }
    }

    private void initDragimgClick() {

        // The touch listener reports taps separately from drags. Only onClick does any work here;
        // onDragged is empty.
        OnDragTouchListener onDragTouchListener = new OnDragTouchListener(false);
        onDragTouchListener.setOnDraggableClickListener(new OnDragTouchListener.OnDraggableClickListener() {
            @Override
            public void onClick() {
                //点击选择时间

                if (chooesCalendar == null) {
                    ToastUtils.a(R.string.VT_TeahcerSchedule_SelectDate);
                    return;
                }

                if (chooesTime == null) {
                    ToastUtils.a(R.string.VT_TeahcerSchedule_SelectDate);
                    return;
                }

                // Builds the request from the current fields: the chosen course, the teacher, the
                // zero-padded date and the selected start time.
                ReserveData reserveData = new ReserveData();
                reserveData.setCurriculum(chooes);
                reserveData.setTeacher(teacher);
                reserveData.setDate(getDate(chooesCalendar));
                reserveData.setFrom_time(chooesTime);

                canReserveLesson(reserveData);
            }

            @Override
            public void onDragged(int dx, int dy) {
            }
        });

        // The listener is attached as a touch listener rather than a click listener, so that
        // dragging and tapping can be told apart.
        imgScheduleSure.setOnTouchListener(onDragTouchListener);
    }

    //获得选择的时间的字符串
    @SuppressLint("DefaultLocale")
    private String getDate(Calendar calendar) {
        // Month and day are zero-padded so the string matches the schedule map keys. For example,
        // month 3 and day 7 give the suffix -03-07; the year is not padded.
        return calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay());
    }

    /**
     * Builds the tags without a day entry.
     */
    private void initSingleFlowTagLayout(List<String> list) {
        initSingleFlowTagLayout(list, null);
    }

    /**
     * Kept as a field so addReserveLesson can rebuild the tags with the same items and day after a
     * booking.
     */
    public ScheduleFlowTagAdapter tagAdapter;

    /**
     * A new adapter is created on every call, so each rebuild starts from fresh tag views bound to
     * the given day and to resereTime.
     */
    private void initSingleFlowTagLayout(List<String> list, ApiTeacherSchedule.DaysBean daysBean) {

        // 设置单选
        tagAdapter = new ScheduleFlowTagAdapter(getContext(), daysBean);
        // The list of booked start times goes to every new adapter, so times booked on this page
        // are known to each rebuild.
        tagAdapter.setReserveLesson(resereTime);
        flowlayoutSingleSelect.setAdapter(tagAdapter);
        flowlayoutSingleSelect.setTagCheckedMode(1);

        // Single selection gives one index in selectedList. That item's text from the adapter is
        // stored as chooesTime.
        flowlayoutSingleSelect.setOnTagSelectListener((parent, position, selectedList) ->
                chooesTime = String.valueOf(parent.getAdapter().getItem((Integer) selectedList.get(0))));

        flowlayoutSingleSelect.setItems(list);
        tagAdapter.getView(0, null, flowlayoutSingleSelect).setEnabled(false);

    }

    //上午、下午、晚上、夜间及24小时的时间段
    private List getTimeSolt() {

        // Reset to 0 because the first slot below is created checked, keeping indexArea in step
        // with the check flags.
        indexArea = 0;

        soltList = new ArrayList<>();
        // Each slot gets the current course's lesson_time_id, so the list must be rebuilt whenever
        // the course's lesson time changes.
        soltList.add(new TimeSolt(getString(R.string.VT_TeahcerSchedule_Before),
                "06:00-11:30", true, 12, 24, chooes.getLesson_time_id()));
        soltList.add(new TimeSolt(getString(R.string.VT_TeahcerSchedule_After),
                "12:00-17:30", false, 24, 36, chooes.getLesson_time_id()));
        soltList.add(new TimeSolt(getString(R.string.VT_TeahcerSchedule_Evening),
                "18:00-20:30", false, 36, 42, chooes.getLesson_time_id()));
        soltList.add(new TimeSolt(getString(R.string.VT_TeahcerSchedule_Night),
                "21:00-05:30", false, 42, 60, chooes.getLesson_time_id()));
        // The fifth cell uses the literal name "24" and text "hours" instead of string resources.
        soltList.add(new TimeSolt("24", "hours", false, 0, 48, chooes.getLesson_time_id()));
        return soltList;
    }

    private void initflowlayoutTimeSlot() {
        // The adapter shares soltList with the click listener, so check flags changed there are
        // the ones the cells draw from.
        adapter = new MyBaseAdapter(getContext(), getTimeSolt());

        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener((parent, view, position, id) -> {
            // Clicking the already chosen cell changes nothing and keeps the current tags.
            if (indexArea == position) return;
            if (indexArea != -1) {
                TimeSolt timeSolt = soltList.get(indexArea);
                // The previous slot is unchecked and its cell restyled before the new cell is
                // checked. This keeps exactly one slot checked.
                timeSolt.setCheck(false);
                View oldView = parent.getChildAt(indexArea);

                // old is always false here, since the flag was cleared just above.
                boolean old = timeSolt.isCheck();

                oldView.setSelected(old);
                setSlotStatus(oldView, timeSolt);
            }
            indexArea = position;
            TimeSolt timeSolt = soltList.get(position);
            timeSolt.setCheck(true);
            view.setSelected(timeSolt.isCheck());

            setSlotStatus(view, timeSolt);

            // Tags are rebuilt for the new period, still using the chosen day's entry.
            initSingleFlowTagLayout(timeSolt.getList_time(), chooesDaysBean);
        });

    }


    //GridView内的TimeSlot
    public class MyBaseAdapter extends BaseAdapter {
        public final LayoutInflater mInflater;

        /**
         * Same list object as soltList, so getView sees the flags that the click listener changes.
         */
        public List<TimeSolt> list;

        public MyBaseAdapter(Context context, List<TimeSolt> list) {
            this.mInflater = LayoutInflater.from(context);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are filled and styled only when first inflated. A recycled convertView is
            // returned unchanged, keeping its earlier text and style.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_teacher_schedule_solt, null);

                TimeSolt timeSolt = list.get(position);

                boolean isCheck = list.get(position).isCheck();

                TextView tvName = convertView.findViewById(R.id.tv_name);
                AutoFitTextView tvTime = convertView.findViewById(R.id.tv_time);

                tvName.setText(timeSolt.getName());
                tvTime.setText(timeSolt.getSolt());

                tvName.setSelected(isCheck);
                tvTime.setSelected(isCheck);
                convertView.setSelected(isCheck);

                // Styling the cell also records the checked slot in chooesTimeSolt, so the first
                // draw of the checked period sets it.
                setSlotStatus(convertView, timeSolt);
            }
            return convertView;
        }
    }

    //设置时间选择的样式
    private void setSlotStatus(View view, TimeSolt timeSolt) {

        // Side effect: any checked slot that passes through here becomes chooesTimeSolt. Unchecked
        // slots leave the field as it is.
        if (timeSolt.isCheck())
            chooesTimeSolt = timeSolt;

        TextView tvName = view.findViewById(R.id.tv_name);
        // Checked cells get white text on the blue background. Unchecked cells get grey text on
        // the white background.
        tvName.setTextColor(ContextCompat.getColor(getContext(), timeSolt.isCheck() ? R.color.xui_config_color_white : R.color.grey_800));

        TextView tvTime = view.findViewById(R.id.tv_time);
        tvTime.setTextColor(ContextCompat.getColor(getContext(), timeSolt.isCheck() ? R.color.xui_config_color_white : R.color.grey_500));

        view.setBackground(ContextCompat.getDrawable(getContext(), timeSolt.isCheck() ? R.drawable.bg_time_sole_rect_round_blue : R.drawable.bg_time_sole_rect_round_withe));
    }

    /**
     * Current course. Its lesson_time_id drives both the period slots and the schedule request.
     */
    public Curriculum chooes = null;
    /**
     * Last checked period, set in setSlotStatus. Its time list feeds the start-time tags.
     */
    public TimeSolt chooesTimeSolt = null;
    /**
     * Start time picked from the tags. It is cleared after a successful booking, so the next
     * booking needs a new pick.
     */
    public String chooesTime = null;
    /**
     * -1 means no cell has been chosen yet. getTimeSolt sets it to 0.
     */
    public int indexArea = -1;

    private void setCurriculumView(Curriculum curriculum) {
        ImageLoader.a().a(tvCurriculumImage, curriculum.getImage_file());
        tvCurriculumName.setText(curriculum.getName());
        // The lesson length is shown by its display name in parentheses, built from the course's
        // lesson_time_id.
        String lesson_time = Time.getIdToName(curriculum.getLesson_time_id());
        String min = String.format("(%s)", lesson_time);
        tvCurriculumMin.setText(min);
    }

    private void loadSchedule(){
        hideLoading();
        showLoading();
        HttpParams params = new HttpParams();
        params.put("teacher_id", teacher.getId());
        // lesson_time_id is sent only when a course is chosen; the teacher id is always sent.
        if (chooes!=null) params.put("lesson_time_id", chooes.getLesson_time_id());
        // The request's subscription is kept in disposable, which is inherited from the base
        // fragment.
        disposable = Api.getTeacherSchedule(new TipCallBack<ApiTeacherSchedule>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiTeacherSchedule apiTeacherSchedule) {

                hideLoading();

                // Each response replaces both the list and the map. A date repeated in the list
                // keeps its last entry in the map.
                teacherScheduleSoltList = apiTeacherSchedule.getDays();

                teacherScheduleSoltMap = new HashMap<>();
                // The map is keyed by the server's date string, and getDate must produce that
                // exact form for calendar lookups to match.
                for (ApiTeacherSchedule.DaysBean daysBean : teacherScheduleSoltList)
                    teacherScheduleSoltMap.put(daysBean.getDate(), daysBean);

                SetScheduleLisData(teacherScheduleSoltList);
            }
        }, params);
    }

    //选择老师可以上的共通课程
    private Curriculum getCanReseverCurriculumForTeacher(Teacher teacher) {
        // The student's common-course order decides the pick: the first course whose code the
        // teacher lists is chosen.
        List<Curriculum> common = SettingUtils.getStudent().getCommon_curriculum_ids();
        List<String> teacherCurr = teacher.getAvailable_curriculum_codes();

        for (Curriculum curriculum : common) {
            // Courses are matched by code, not by object, against the teacher's available codes.
            if (teacherCurr.contains(curriculum.getCode()))
                return curriculum;
        }

        return null;
    }

    //老师没有共通课程
    private void showNoCommonCurriculumDialog() {

        int pColor = ContextCompat.getColor(getContext(), R.color.grey_400);


        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.a(R.string.VT_TeacherDetail_SelectLesson_Tip);
        builder.d(R.string.VT_Global_Sure);
        builder.c(R.string.VT_Global_Cancel);
        builder.c(false);
        builder.b(pColor);


        // One button handler opens the course choice page, and the other leaves this page with
        // popToBack. Each handler dismisses the dialog afterwards.
        builder.b((dialog, which) -> {
            openChooesCurriculumPage();
            dialog.dismiss();
        });
        builder.a((dialog, which) -> {
            popToBack();
            dialog.dismiss();
        });
        builder.f();
    }

    //跳转到选择课程页面  KEY 是 Teacher
    private void openChooesCurriculumPage() {
        // The result comes back in onFragmentResult under ChooesCurriculum.REQUEST_CODE.
        Bundle bundle = new Bundle();
        bundle.putString(ChooesCurriculum.PARAMS_KEY, JsonUtil.a(teacher));
        openPageForResult(ChooesCurriculum.class, bundle, ChooesCurriculum.REQUEST_CODE);
    }

    //弹窗后预约数据提交按钮
    private ShowReserveDialog showReserveDialog(ReserveData reserveData, CanReserveData canReserveData) {

        // If showing the dialog throws, the exception is ignored and the dialog object is still
        // returned, without a submit handler.
        ShowReserveDialog dialog = new ShowReserveDialog();

        try {
            dialog.showDialog(getContext(), reserveData, canReserveData);
            View sureView = dialog.getDialog().findViewById(R.id.s_button);
            // The dialog's submit button posts the booking through reservePost, using the data the
            // dialog holds.
            sureView.setOnClickListener(v -> {
                reservePost(dialog);
            });
        } catch (Exception ex) {

        }

        return dialog;
    }

    /**
     * overridePendingTransition(0, 0) suppresses the exit animation. Clearing the field makes a
     * second call do nothing.
     */
    public static void closeActivity() {
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity = null;
        }
    }

    /**
     * Grows by one start time per successful booking on this page. It is never cleared here.
     */
    public ArrayList<String> resereTime = new ArrayList<>();

    //弹窗后点击提交预约的结果
    private void reservePost(ShowReserveDialog dialog) {

        // The dialog supplies the student record and the point balance to save once the booking
        // succeeds.
        final ApiLoginStudent student = dialog.getStudent();
        final String finalStudentPoint = dialog.getStudentPoint();
        ReserveData reserveData = dialog.getReserveData();

        TipCallBack<ApiReserveData> callBack = new TipCallBack<ApiReserveData>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiReserveData apiReserveData) {

                // On success, the stored student's points are replaced with the dialog's value and
                // saved. The API base URL is then set to the student's domain plus "/".
                student.getStudent().setPoints(finalStudentPoint);
                SettingUtils.setLoginStudent(student);

                SettingUtils.setApiURL(student.getDomain() + "/");

                //添加预约课程
                NormalReserveFragment.addLessonForDay(apiReserveData);
                // The Lesson combines the response's id, date and times with the request's teacher
                // and course. start_time and end_time are the date, a space, then the time.
                Lesson lesson = new Lesson();
                lesson.setId(apiReserveData.getId());
                lesson.setTeacher(reserveData.getTeacher());
                lesson.setStart_date(apiReserveData.getDate());
                lesson.setStart_time(apiReserveData.getDate() + " " + apiReserveData.getTime_from());
                lesson.setEnd_time(apiReserveData.getDate() + " " + apiReserveData.getTime_to());
                lesson.setCurriculum(reserveData.getCurriculum());
                lesson.setTime_to(apiReserveData.getTime_to());
                lesson.setTime_from(apiReserveData.getTime_from());

                adjsutViewForReseverOk(finalStudentPoint, lesson, reserveData);

                // The dialog closes and loading hides only after the views have been adjusted.
                dialog.getDialog().dismiss();
                hideLoading();
            }
        };
        showLoading2();
        // The booking payload is the dialog's reserve data map, not the local reserveData built
        // for the Lesson.
        Api.lessonReserve(callBack, dialog.getReserveData().getMap());
    }

    private void adjsutViewForReseverOk(String studentPoint, Lesson lesson, ReserveData reserveData) {
        try {
            // Clearing chooesTime first means another booking needs a new tag pick.
            chooesTime = null;
            // If any step throws, the exception is ignored and later steps are skipped. For
            // example, a failing dialog skips MainActivity.addMainLesson.
            addReserveLesson(lesson);

            showReserveOkDialog(studentPoint, lesson, reserveData);

            //添加课程
            MainActivity.getInstance().addMainLesson(lesson);
        } catch (Exception ex) {

        }
    }

    //预约成功
    private void addReserveLesson(Lesson lesson) {

        // The booked start time, as date plus space plus time, is added before the tags are
        // rebuilt.
        resereTime.add(lesson.getStart_time());

        // Rebuilding with the current adapter's items and day gives the new adapter the updated
        // resereTime.
        initSingleFlowTagLayout(tagAdapter.getItems(), tagAdapter.getDaysBean());
    }

    //预约成功弹窗
    private ReserveOkDialog showReserveOkDialog(String studentPoint, Lesson lesson, ReserveData reserveData) {

        ReserveOkDialog reserveOkDialog = new ReserveOkDialog();

        try {
            // The calendar reminder is added first, so if it throws, the success dialog is not
            // shown.
            UtilCalendarProvider.addCalendarRemind(getContext(), lesson, SettingUtils.getStudent());
            Dialog dialog = reserveOkDialog
                    .setStudentPoint(studentPoint)
                    .setLesson(lesson)
                    .setReserveData(reserveData)
                    .showDialog(getContext());

            // One listener serves all four buttons, and each path dismisses the dialog.
            View.OnClickListener onClickListener = v -> {
                switch (v.getId()) {
                    case R.id.show_lesson:
                        openNewPage(LessonDetailFragment.class, LessonDetailFragment.PARAMS_KEY, JsonUtil.a(lesson));
                        dialog.dismiss();
                        break;

                    case R.id.lesson_request:
                        Bundle bundle = new Bundle();
                        bundle.putString(LessonRequestFragment.PARAMS_KEY, JsonUtil.a(lesson));
                        openPageForResult(LessonRequestFragment.class, bundle, 200);
                        dialog.dismiss();
                        break;

                    // go_reserve only dismisses the dialog, leaving the user on this page to book
                    // again.
                    case R.id.go_reserve:

                        dialog.dismiss();
                        break;

                    case R.id.bt_close:
                        dialog.dismiss();
                        break;

                }
            };
            dialog.findViewById(R.id.bt_close).setOnClickListener(onClickListener);
            dialog.findViewById(R.id.show_lesson).setOnClickListener(onClickListener);
            dialog.findViewById(R.id.lesson_request).setOnClickListener(onClickListener);
            dialog.findViewById(R.id.go_reserve).setOnClickListener(onClickListener);
        } catch (Exception ex) {

        }

        return reserveOkDialog;
    }

    //老师能否上课
    private void canReserveLesson(ReserveData reserveData) {

        // Loading is hidden at once on error. On success, it is hidden only after the timer below
        // finishes.
        showLoading2();
        Api.reservePay(new TipCallBack<CanReserveData>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(CanReserveData canReserveData) {

                // The confirmation dialog is shown first. The loading indicator then stays up
                // until a single 100 ms countdown finishes.
                showReserveDialog(reserveData, canReserveData);

                // 总时间与间隔[毫秒]
                CountDownTimer timer = new CountDownTimer(100, 100) {

                    //在倒计时的间隔中调用
                    public void onTick(long millisUntilFinished) {
                    }

                    //在倒计时完成时调用
                    public void onFinish() {
                        hideLoading();
                    }
                };
                timer.start();
            }
        }, reserveData.getMap());
    }

    /**
     * Selecting a date outside the range does nothing.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    //选择日期响应的事件
    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean b) {
        // Only acts when the flag is true; otherwise the selection is ignored.
        if (b) {
            this.chooesCalendar = calendar;

            // chooesDaysBean becomes null when the date has no schedule entry. The tags are then
            // rebuilt without a day.
            chooesDaysBean = teacherScheduleSoltMap.get(getDate(this.chooesCalendar));

            if (chooesTimeSolt!=null){
                initSingleFlowTagLayout(chooesTimeSolt.getList_time(), chooesDaysBean);
            }
        }
    }

    //设置页面标题
    @Override
    public TitleBar initTitle() {
        // Uses the base fragment's grey title bar with this page's title.
        TitleBar titleBar = greyTitle();
        titleBar.setTitle(R.string.VT_TeahcerSchedule_Title);
        return titleBar;
    }


    //经 SingleClick 切面过滤重复点击后执行 onClick_aroundBody0
    @SingleClick
    @OnClick
    public void onClick(View view) {
        try {
            // Builds the join point for this call, then wraps the fragment, view and join point in
            // a closure. The single-click aspect decides whether onClick_aroundBody0 runs.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new TeacherSchedule$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The reflective lookup happens only on the first click, and its result is cached in
            // ajc$anno$0.
            if (annotation == null) {
                annotation = TeacherSchedule.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // Anything thrown by the aspect or the body is rethrown unchanged, including checked
            // exceptions.
            throw rethrow$(thrown);
        }
    }

    public static final void onClick_aroundBody0(TeacherSchedule schedule, View view, JoinPoint joinPoint) {
        // Only the two "other course" views are handled: each opens the course choice page. Clicks
        // on any other view are ignored.
        switch (view.getId()) {
            case R.id.tv_other:
            case R.id.tv_other_smallarrow:
                schedule.openChooesCurriculumPage();
                break;
        }
    }

    /**
     * The cast to the type variable is erased at run time, so the original throwable propagates
     * unwrapped without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    //初始化各种View 查老师 点击事件 日历 时间展示等
    @Override
    public void initViews() {
        // Order matters: the teacher is read before the course is chosen, because
        // initCurriculumView returns early when there is no teacher.
        activity = getActivity();
        initTeacher();
        initCurriculumView();
        initDragimgClick();
        mCalendarView.setWeekNum(3);
    }

    //根据跳转传过来的Key查找老师
    private void initTeacher() {
        // If the key is missing, teacher stays null and no course or schedule is set up.
        String teahcerStr = getArguments().getString(PARAMS_KEY);
        Gson gson = new Gson();

        if (teahcerStr != null)
            teacher = gson.fromJson(teahcerStr, Teacher.class);
    }

    //选择课程页面返回的结果
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        try {
            // Only course-choice results are handled. Any exception, such as missing result data,
            // is ignored.
            if (ChooesCurriculum.REQUEST_CODE == requestCode) {
                String curriculmStr = data.getStringExtra("Curriculum");
                Gson gson = new Gson();

                if (curriculmStr != null) {
                    Curriculum curriculm = gson.fromJson(curriculmStr, Curriculum.class);

                    // When the lesson length is unchanged, the slots and schedule still match, so
                    // only the header is updated. Otherwise the grid is rebuilt and the schedule
                    // reloaded for the new lesson_time_id.
                    if (chooes != null && chooes.getLesson_time_id() == curriculm.getLesson_time_id()) {
                        //课时相同，只更新课程显示
                        this.chooes = curriculm;
                        setCurriculumView(curriculm);
                    } else {
                        this.chooes = curriculm;
                        setCurriculumView(curriculm);
                        initflowlayoutTimeSlot();
                        loadSchedule();
                    }
                }


            }
        } catch (Exception ex) {

        }
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view bound above.
        return R.layout.fragment_teacher_schedule;
    }
}
