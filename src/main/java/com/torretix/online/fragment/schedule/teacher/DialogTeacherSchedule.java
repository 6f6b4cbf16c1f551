/*
 * Builds and runs a bottom-anchored dialog where a student picks a day and a start time from one
 * teacher's schedule and starts a lesson reservation. show() first passes the FTL and subscription
 * checks, builds a seven-day header, picks a curriculum and requests the schedule through
 * loadSchedule(). The first response rebuilds the header to cover every day up to end_day and
 * caches the days by date; later responses for days not yet loaded are appended. Tapping a header
 * day highlights it, loads its run of days when missing and rebuilds the time tags, whose
 * single-select listener fills chooesTime. The confirm image checks the booking with the server,
 * opens the reservation dialog and, on success, marks the booked time, shows the confirmation and
 * adds the lesson to MainActivity, with the chosen curriculum, date, time, cached days and
 * tagAdapter shared as mutable state between these steps.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torretix.online.R;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.bean.ApiCanReserveData;
import com.torretix.online.bean.ApiTeacherSchedule;
import com.torretix.online.bean.CanReserveData;
import com.torretix.online.bean.LessonPayType;
import com.torretix.online.bean.ReserveData;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.common.MyScheduleData;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiKT;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.main.lesson.NormalReserveAIFragment;
import com.torretix.online.fragment.main.lesson.NormalReserveFragment;
import com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialog;
import com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialog;
import com.torretix.online.fragment.schedule.TimeSolt;
import com.torretix.online.master.lesson.Time;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.UtilCalendarProvider;
import com.torretix.online.widget.dialog.CustomizeDialog;
import com.torretix.online.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.tip.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance owns one Dialog, created in the constructor; show() may be called again on the same
 * instance, and changeCurriculum() swaps the curriculum in place.
 */
public class DialogTeacherSchedule {

    Teacher teacher=null;
    BaseFragment baseFragment=null;

    View.OnClickListener click=null;
    /**
     * Set once the has-FTL dialog has been shown; from then on showFtlDialog() returns false
     * without checking again.
     */
    private boolean showFtlDialogOver =false;

    final int LIMIT_DAY = 7;

    Dialog dialog;
    FlowTagLayout flowlayoutSingleSelect;
    LinearLayout topDayViewContainer;
    List<View> topDaylist;
    private HorizontalScrollView scrollView;
    ImageView preImage;
    ImageView nextImage;
    String pageNextDay;
    String pagePerDay;
    private List<TimeSolt> soltList;
    /**
     * Days loaded so far, in response order; null until the first schedule response, and reset to
     * null by changeCurriculum() so the next response is handled as a first load.
     */
    private List<ApiTeacherSchedule.DaysBean> teacherScheduleSoltList=null;

    /**
     * The same days keyed by their date string, so a day click finds its day without scanning;
     * null while teacherScheduleSoltList is null.
     */
    private Map<String,ApiTeacherSchedule.DaysBean>teacherScheduleSoltMap=null;
    private ScheduleFlowTagAdapter tagAdapter;

    /**
     * Day whose slots the tag layout shows; null when the clicked day has not been loaded yet.
     */
    private ApiTeacherSchedule.DaysBean chooesDaysBean =null;
    ApiTeacherSchedule apiTeacherSchedule =null;
    private Curriculum chooesCurriculum=null;
    /**
     * Set only by initflowlayoutTimeSlot() to the fifth entry of getTimeSolt(); its time list
     * supplies the tags.
     */
    private TimeSolt chooesTimeSolt=null;
    /**
     * Selected start time, taken from the selected tag; cleared on every day click so a time
     * chosen on another day is not submitted with the new date.
     */
    private String chooesTime=null;
    private String chooesDate=null;
    private LinearLayout changeCurriculum=null;
    private RadiusImageView teacherImage = null;
    private TextView tvTeacherName=null;
    private TextView tvCurriculumName = null;
    private TextView tvCurriculumMin = null;
    ImageView imgScheduleSure;
    Context context;
    /**
     * Consecutive runs of up to seven date strings covering the first loaded range, built by
     * refreshSchedulePage(String,String); getFromDayList() uses them to request a whole run for an
     * unloaded day.
     */
    List<List> searchSpan=new ArrayList<List>();
    /**
     * Latest schedule request; each loadSchedule(String,int,String) call overwrites it, and
     * close() disposes it.
     */
    public Disposable disposable;
    /**
     * Start times of lessons booked through this dialog, handed to each new tag adapter so those
     * times are marked.
     */
    ArrayList<String> resereTime = new ArrayList<String>();

    private int indexArea=-1;


    /**
     * Creates the dialog and binds its views at once but loads nothing; show() starts the loading.
     */
    public DialogTeacherSchedule(Context context, BaseFragment baseFragment, Teacher teacher) {
        this.context = context;
        this.teacher=teacher;
        this.baseFragment=baseFragment;
        creatDialog(context,teacher);
    }

    /**
     * Chooses which loaded day the tags show: with no target date, the day flagged today == 1;
     * with a target date, the day whose date matches. If neither is found, chooesDaysBean and the
     * tags stay as they were. The matching branch reads chooesTimeSolt without a null check, so
     * initflowlayoutTimeSlot() must run before any load that passes a date; initCurriculumView()
     * and changeCurriculum() call it before loading.
     */
    private void SetScheduleLisData(List<ApiTeacherSchedule.DaysBean> teacherScheduleSoltList,String chooesDate) {
        if(teacherScheduleSoltList.size()>0){
            ApiTeacherSchedule.DaysBean startDay=teacherScheduleSoltList.get(0);
            ApiTeacherSchedule.DaysBean endDay=teacherScheduleSoltList.get(teacherScheduleSoltList.size()-1);
            ApiTeacherSchedule.DaysBean canChooesNextDay=null;
            for(ApiTeacherSchedule.DaysBean db:teacherScheduleSoltList){
                if(!db.getInvalid().equals("1")&&canChooesNextDay==null) {
                    canChooesNextDay=db;
                }

                if(chooesDate==null&&db.getToday()==1){
                    chooesDaysBean =db;
                    if (chooesTimeSolt!=null ) {
                        initSingleFlowTagLayout(chooesTimeSolt.getList_time(), chooesDaysBean);
                    }
                }
                if(chooesDate!=null&&chooesDate.equals(db.getDate()))   {
                    chooesDaysBean =db;
                    initSingleFlowTagLayout(chooesTimeSolt.getList_time(), chooesDaysBean);

                }
            }
        }

    }


    /**
     * Attaches the day-selection handler to each header cell. The handler reads the date back from
     * the tag initHeaderDays() put on day_mouth_name_view, so that tag must be a string
     * DateUtil.strToDate accepts.
     */
    private void addClickDay(List<View>list) {
        for (View item : list) {
                item.setOnClickListener( view -> {
                    String day = view.findViewById(R.id.day_mouth_name_view).getTag().toString();
                    if (chooesDate == day) { // 选择之前选择的一天
                        return;
                    }
                    Date chooesDay = DateUtil.strToDate(day);
                    // Days after the loaded end_day are ignored; before any schedule has loaded
                    // every day is accepted.
                    if (!canShowNextSoltPage( chooesDay )) {
                        return;
                    }
                    //  恢复默认颜色
                    for (View its : list) {
                        View ITS=its.findViewById(R.id.day_mouth_name_view);
                        Date d=DateUtil.strToDate(ITS.getTag().toString());
                        TextView itd = ITS.findViewById(R.id.day_mouth_name);
                        ITS.setBackgroundColor(ContextCompat.getColor(context, R.color.white)); //背景设置为白色
                        int color = DateUtils.l(d) ? R.color.colorPrimary  : R.color.dark;
                        if(!canShowNextSoltPage(d)){  //处理没有日程的情况
                            color=R.color.ColorC8;
                        }
                        itd.setTextColor(ContextCompat.getColor(context, color));
                    }

                    //选择一天 添加背景颜色
                    TextView dayView = view.findViewById(R.id.day_mouth_name);
                    View container=view.findViewById(R.id.day_mouth_name_view);
                    container.setBackgroundColor(ContextCompat.getColor(context, R.color.xpage_actionbar_color)); //设置选中日期背景颜色
                    dayView.setTextColor(ContextCompat.getColor(context, R.color.white)); //字体设置为白色
                    chooesDate = day;
                    chooesTime=null;

                    // The map is null until the first response builds it; the performClick()
                    // issued during that first response reaches this point before the map exists,
                    // so it only highlights the day and records chooesDate.
                    if(teacherScheduleSoltMap!=null) {
                        chooesDaysBean = teacherScheduleSoltMap.get(day);
                        if(chooesDaysBean==null){
                            // Unloaded day: request its whole run. Example: runs [d0..d6] and
                            // [d7..d9]; clicking d8 loads from d7 for 3 days and the response then
                            // selects d8. A day outside every run loads 7 days starting at itself.
                            List<String> fromDayList=getFromDayList(day);
                            if(fromDayList!=null){
                                loadSchedule(fromDayList.get(0).toString(), fromDayList.size(), day);
                            }else {
                                loadSchedule(day);
                            }
                        }
                        // For an unloaded day chooesDaysBean is still null here, so the tags are
                        // built without day data and rebuilt by SetScheduleLisData() once the
                        // response arrives.
                        if(chooesTimeSolt!=null){
                            initSingleFlowTagLayout(chooesTimeSolt.getList_time(), chooesDaysBean);
                        }

                    }
            });
        }
    }


    /**
     * Records the booked start time, hands the list to the current adapter and redraws; tagAdapter
     * must already exist, which holds once any day's tags have been built.
     */
    private void addReserveLesson(Lesson lesson) {
        resereTime.add(lesson.getStart_time());
        tagAdapter.setReserveLesson(resereTime);
        refreshFlowlayoutSingleSelect();
    }

    /**
     * The post-booking steps run in order inside one try; an exception in one step skips the
     * remaining ones and is swallowed.
     */
    private void adjsutViewForReseverOk(String studentPoint, Lesson lessonNew, LessonPayType payType) {
        //修改可选择时间
        try {
            addReserveLesson(lessonNew);
            showReserveOkDialog(studentPoint,lessonNew,payType);
            MainActivity.getInstance().addMainLesson(lessonNew);
        }catch (Exception e){
        }
    }

    /**
     * Asks the server whether the reservation can be paid, with reserveData.getMap() as the
     * parameters. The callback here overrides only onSuccess, which opens the reservation dialog
     * with both objects and then hides the loading indicator.
     */
    private void canReserveLesson(ReserveData reserveData) {
        baseFragment.showLoading2();
        TipCallBack tipCallBack=new TipCallBack<CanReserveData>() {
            @Override
            public void onSuccess(CanReserveData canReserveData) {
                showReserveDialog(reserveData,canReserveData);
                baseFragment.hideLoading();
            }
        };
        ApiKT.INSTANCE.getLessonReserveCanPay(reserveData.getMap(),tipCallBack);

    }

    /**
     * True when destDate is not after the loaded schedule's end_day, compared through the
     * DateUtils.date2Millis integer form. Before any schedule has loaded, every date counts as showable.
     */
    private boolean canShowNextSoltPage(Date destDate) {

        if(apiTeacherSchedule ==null){
            return true;
        }
        String endDate= apiTeacherSchedule.getEnd_day();
        Date endDateDate= DateUtil.strToDate(endDate);
        long endDateInt=DateUtils.date2Millis(endDateDate);
        long destDateInt=DateUtils.date2Millis(destDate);
        if(endDateInt<destDateInt){
            return false;
        }else {
            return true;
        }
    }

    /**
     * False when DateUtils.date2Millis of currentWeek is smaller than that of DateUtils.d(); equal
     * values return true.
     */
    private boolean canShowPreSoltPage(Date currentWeek) {
        long currentDate= DateUtils.date2Millis(DateUtils.d());
        long currentWeekInt=DateUtils.date2Millis(currentWeek);
        if(currentDate>currentWeekInt){
            return false;
        }else {
            return true;
        }
    }


    /**
     * 获取学生可选课程
     */
    private Curriculum getCanReseverCurriculumForTeacher(Teacher teacher) {
        // Walks the student's common curricula in list order and returns the first whose code the
        // teacher offers; e.g. common [A, B, C] with teacher codes [C, B] gives B. Null when none
        // match, which makes initCurriculumView() show the prompt.
        List<Curriculum> commonList=SettingUtils.getStudent().getCommonCurriculumIds();
        List<String> teacherList=teacher.getAvailableCurriculumCodes();
        for (Curriculum curriculum:commonList){
            if(teacherList.contains(curriculum.getCode())){
                return curriculum;
            }
        }
        return null;
    }

    /**
     * Returns the searchSpan run that contains day, or null when the day lies outside every run,
     * such as a day beyond the first loaded range.
     */
    private List getFromDayList(String day) {
        for(List<String>spanList:searchSpan){
            for (String span:spanList){
                if(day.equals(span)){
                    return spanList;
                }
            }
        }
        return null;
    }


    /**
     * Counts lessons per start_date; lessons starting on D1, D1 and D2 give {D1=2, D2=1}. The keys
     * are compared with the header tags, so both must use the same date format.
     */
    private Map<String,Integer> getLessonForDayMap(List<Lesson>lessonList){
        Map<String,Integer> map=new ArrayMap<String, Integer>();
        for(Lesson lesson:lessonList) {
            String day = lesson.getStart_date();
            if(map.containsKey(day)){
                map.put(day,map.get(day)+1);
            }else {
                map.put(day,1);
            }
        }
        return map;
    }


    /**
     * When MyScheduleData.notOverTime(10) is true the stored reserve data is reused and only the
     * redraw runs; otherwise the data is fetched, stored with setReserveData and then redrawn. The
     * onError override only defers to the base callback.
     */
    private void getStudentCanReserveDay() {
        if(MyScheduleData.notOverTime(10)){
            refreshFlowlayoutSingleSelect();
            return;
        }
        Api.getStudentCanReserveDay(new TipCallBack<ApiCanReserveData>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
            @Override
            public void onSuccess(ApiCanReserveData canReserveData) {
                MyScheduleData.setReserveData(canReserveData);
                refreshFlowlayoutSingleSelect();
            }

        }, ApiParams.getNullParams());

    }

    /**
     * Rebuilds soltList from scratch with five TimeSolt entries: four with localized labels and
     * one labelled "24" / "hours", all carrying the chosen curriculum's lesson_time_id.
     * chooesCurriculum must be non-null, and the order matters because initflowlayoutTimeSlot()
     * takes index 4.
     */
    private List getTimeSolt() {
        indexArea=0;
       soltList = new ArrayList<>();
        int lid= chooesCurriculum.getLesson_time_id();
        String text_before =context.getString(R.string.VT_TeahcerSchedule_Before);
        String text_after =context.getString(R.string.VT_TeahcerSchedule_After);
        String text_even = context.getString(R.string.VT_TeahcerSchedule_Evening);
        String text_night =context.getString(R.string.VT_TeahcerSchedule_Night);
        soltList.add(new TimeSolt(text_before, "06:00-11:30", true ,12,24,lid));
        soltList.add(new TimeSolt(text_after, "12:00-17:30", false,24,36,lid));
        soltList.add(new TimeSolt(text_even, "18:00-20:30", false,36,42,lid));
        soltList.add(new TimeSolt(text_night, "21:00-05:30", false,42,60,lid));
        soltList.add(new TimeSolt("24", "hours", false,0,48,lid));
        return soltList;
    }

    /**
     * Linear scan of the loaded days for dateStr; false before the first load.
     */
    private boolean hasDateSolt( String dateStr){
        if(teacherScheduleSoltList ==null){
            return false;
        }
        for (ApiTeacherSchedule.DaysBean bean: teacherScheduleSoltList){
            if(bean.getDate().equals(dateStr)){
                return true;
            }
        }
        return false;
    }


    /**
     * A curriculum already chosen is kept across show() calls; otherwise the first shared one is
     * picked. Without one, the prompt appears and no time slots or schedule are loaded, so the tag
     * area stays empty.
     */
    private void initCurriculumView() {
        if(teacher!=null){
            Curriculum curriculum=chooesCurriculum;
            if(curriculum==null){
                curriculum=getCanReseverCurriculumForTeacher(teacher);
            }
            if(curriculum==null){
                showNoCommonCurriculumDialog();
            }else {
                chooesCurriculum =curriculum;
                setCurriculumView(curriculum);
                // Slots must exist before loadSchedule(), because its response builds tags from
                // chooesTimeSolt.
                initflowlayoutTimeSlot();
                loadSchedule();
            }
        }
    }

    /**
     * Looks up the views of dialog_schedule and wires the arrows, the curriculum changer and the
     * close button; it needs the dialog's content, so creatDialog() calls it after setContentView.
     */
    private void initDialogView() {
        flowlayoutSingleSelect = dialog.findViewById(R.id.flowlayout);
        topDayViewContainer = dialog.findViewById(R.id.top_day_view);
        scrollView = dialog.findViewById(R.id.scroll_view);
        preImage = dialog.findViewById(R.id.pre_image);
        nextImage = dialog.findViewById(R.id.next_image);
        dialog.findViewById(R.id.pre_month).setOnClickListener( qview->_onClick(qview));
        dialog.findViewById(R.id.next_month).setOnClickListener( qview->_onClick(qview));

        teacherImage = dialog.findViewById(R.id.teacher_image);
        tvTeacherName=dialog.findViewById(R.id.tv_teacher_name);
        tvCurriculumName = dialog.findViewById(R.id.tv_curriculum_name);
        tvCurriculumMin = dialog.findViewById(R.id.tv_curriculum_min);
        imgScheduleSure = dialog.findViewById(R.id.img_schedule_sure);
        changeCurriculum = dialog.findViewById(R.id.change_curriculum);
        changeCurriculum.setOnClickListener(qview->openChooesCurriculumPage(qview));
        // Closing also hides the host's loading indicator, since a disposed request never reaches
        // its own hideLoading() call.
        dialog.findViewById(R.id.img_close).setOnClickListener(view -> {
            close();
            baseFragment.hideLoading();
        });

        // The teacher's name and photo are filled in here; any failure is only logged and the
        // dialog still opens.
        try {
            if(teacher!=null){
                tvTeacherName.setText(teacher.getName());
                Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.placeholder_head);
                ImageLoader.get().c(teacherImage, teacher.getImage(), placeholder, DiskCacheStrategyEnum.AUTOMATIC, null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The confirm image gets a drag-aware touch listener, and only its click callback acts. A
     * click requires both a date and a time, then builds ReserveData from the current selection
     * and starts the payability check; the external click listener runs right after, without
     * waiting for the server. Each show() installs a new listener.
     */
    private void initDragimgClick() {
       DialogOnDragTouchListener listener= new DialogOnDragTouchListener(false);
        listener.setOnDraggableClickListener(new DialogOnDragTouchListener.OnDraggableClickListener(){
            @Override
            public void onClick(View view) {

                if(chooesDate ==null){
                    ToastUtils.f(context.getString(R.string.VT_TeahcerSchedule_SelectDate));
                    return;
                }

                if(chooesTime==null){
                    ToastUtils.f(context.getString(R.string.VT_TeahcerSchedule_SelectDate));
                    return;
                }
                ReserveData reserveData=new ReserveData();
                reserveData.setCurriculum(chooesCurriculum);
                reserveData.setTeacher(teacher);
                reserveData.setDate(chooesDate);
                reserveData.setFromTime(chooesTime);
                canReserveLesson(reserveData);

                if(chooesCurriculum !=null &&teacher!=null&& chooesDate !=null&& chooesTime!=null){
                    if(click!=null){
                        click.onClick(view);
                    }
                }
            }
            @Override
            public void onDragged(int x, int y) {
            }
        });
        imgScheduleSure.setOnTouchListener(listener);
    }


    /**
     * Inflates one header cell for the date tD plus i days and tags its container, number, weekday
     * and highlight views with that date string; addClickDay() and refreshFlowlayoutSingleSelect()
     * read these tags back. Cells are appended in order to both topDaylist and the container, so
     * topDaylist index i holds day i.
     */
    private void initHeaderDays(Date tD, LayoutInflater inflater, LinearLayout.LayoutParams weightParams, int i) {
        View dayView = inflater.inflate(R.layout.item_dayview, null);
        Date day=DateUtil.nDaysAfterToday(tD,i);
        String dayStr=DateUtil.dateToStr(day);
        // %02d pads the number to two digits, e.g. 5 becomes "05".
        String monthday = String.format("%02d",DateUtils.c(day));
        String weekname = DateUtil.getWeekStr(context,DateUtils.getWeekIndex(day));
        TextView datemouth = dayView.findViewById(R.id.day_mouth_name);
        TextView week = dayView.findViewById(R.id.week_name);
        View dayMouthNameView = (XUILinearLayout) dayView.findViewById(R.id.day_mouth_name_view);
        LinearLayout container = (LinearLayout) dayView.findViewById(R.id.day_view);
        container.setTag(dayStr);
        topDaylist.add(container);

        datemouth.setText(monthday);
        week.setText(weekname);
        datemouth.setTag(dayStr);
        week.setTag(dayStr);
        dayMouthNameView.setTag((String) dayStr);
        // set default color
        if(DateUtils.l(day)){
            int color=ContextCompat.getColor(context,R.color.colorPrimary);
            datemouth.setTextColor(color);
            week.setTextColor(color);
        }else if(!canShowNextSoltPage(day)){  //处理没有日程的情况
            int color=ContextCompat.getColor(context,R.color.ColorC8);
            datemouth.setTextColor(color);
            week.setTextColor(color);
        }
        topDayViewContainer.addView(dayView);
        dayView.setLayoutParams(weightParams);

    }

    /**
     * Builds a fixed seven-day header starting at tDay before any schedule exists, then clicks the
     * first cell so that day becomes chooesDate.
     */
    private void initSchedulePage(String tDay) {
        topDaylist=new ArrayList<>();
        Date tD=DateUtil.strToDate(tDay);
        LayoutInflater inflater = LayoutInflater.from(context);
        topDayViewContainer.removeAllViews();  //删除所有的子视图
        // Cell width is the screen width minus 90dp, split seven ways; e.g. 1080px minus 270px at
        // density 3 gives 810 / 7 = 115px with integer division.
        int width=(DensityUtils.getScreenWidth() - DensityUtils.dip2px(90))/ 7;
        LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, 0); //第三个参数 用于权重的布局
        for (int i=0; i < 7; i ++){
            initHeaderDays( tD,  inflater,  weightParams, i);
        }
        addClickDay(topDaylist);
        topDaylist.get(0).performClick();
    }


    /**
     * Replaces the adapter on every call, so any tag selection is reset; the new adapter gets the
     * booked times and MyScheduleData's lesson list before its items are set.
     */
    private void initSingleFlowTagLayout(List<String> data, ApiTeacherSchedule.DaysBean chooesDaysBean) {
        tagAdapter= new ScheduleFlowTagAdapter(context, chooesDaysBean);
        tagAdapter.setReserveLesson(resereTime);
        tagAdapter.setListLesson(MyScheduleData.getLessonList());
        flowlayoutSingleSelect.setAdapter(tagAdapter);
        flowlayoutSingleSelect.setTagCheckedMode(1); //单选模式
        // The first selected position is mapped back to its item and stored as chooesTime in
        // string form.
        flowlayoutSingleSelect.setOnTagSelectListener((parent, position, selectedList) -> {
            Object timeObject=parent.getAdapter().getItem((Integer) selectedList.get(0));
            chooesTime=String.valueOf(timeObject);
        });
        flowlayoutSingleSelect.setItems(data);
        tagAdapter.setItems(data);
        View firstview = tagAdapter.getView(0, null, flowlayoutSingleSelect);
        firstview.setEnabled(false);
        refreshFlowlayoutSingleSelect();

    }

    /**
     * Rebuilds the slots for the current curriculum and selects the fifth, labelled "24".
     */
    private void initflowlayoutTimeSlot() {
        getTimeSolt();
        chooesTimeSolt=soltList.get(4);
    }

    /**
     * Confirm opens the curriculum chooser; cancel leaves the schedule dialog without a
     * curriculum. Tapping outside does not dismiss it.
     */
    private void showNoCommonCurriculumDialog() {
        int color = ContextCompat.getColor(context ,R.color.grey_400);
        new MaterialDialog.Builder(context)
                .content(R.string.VT_TeacherDetail_SelectLesson_Tip)
                .positiveText(R.string.VT_Global_Sure)
                .negativeText(R.string.VT_Global_Cancel)
                .canceledOnTouchOutside(false)
                .negativeColor(color)
                .onPositive((dialog1, which) -> {
                    openChooesCurriculumPage(dialog1.getContentView());
                    dialog1.dismiss();
                })
                .onNegative((dialog1, which) -> {
                    dialog1.dismiss();
                })
               .show();
    }

    /**
     * Opens the reservation dialog; its callback map must carry "Lesson" and "ReserveData". The
     * new lesson goes to NormalReserveFragment when the site's AIGC curriculum list is empty or
     * the student is flagged as a test email, otherwise to NormalReserveAIFragment, and then this
     * dialog updates itself with the student's points and the payer taken from ReserveData.
     */
    private void showReserveDialog(ReserveData reserveData, CanReserveData canReserveData) {
        CustomizeDialog dialog = new ShowReserveDialog().setReserveData(reserveData).setCanReserveData(canReserveData);
        dialog.setOnCommonCallBackListener(map -> {
            Lesson lessonNew= (Lesson) map.get("Lesson");
            ReserveData reserveData1= (ReserveData) map.get("ReserveData");
            if(AppConfig.INSTANCE.getSiteConfig().getAIGCCurriculum().isEmpty()||SettingUtils.getStudent().isTestEmail()){
                NormalReserveFragment.addLessonForDay(lessonNew);
            }else {
                NormalReserveAIFragment.addLessonForDay(lessonNew);
            }
            adjsutViewForReseverOk(AppConfig.INSTANCE.getStudent().getPoints(),lessonNew,reserveData1.getPaidById());
        });
        dialog.showDialog(baseFragment.getActivity());
    }

    /**
     * Shows the confirmation first, then tries to add a calendar reminder; a failed reminder is
     * ignored.
     */
    private void showReserveOkDialog(String studentPoint, Lesson lessonNew, LessonPayType payType) {
        new ReserveOkDialog().setStudentPoint(studentPoint).setPayType(payType).setLesson(lessonNew).setBaseFragment(baseFragment).showDialog(baseFragment.getActivity());
        try{
            UtilCalendarProvider.INSTANCE.addCalendarRemind(context,lessonNew);
        }catch (Exception e){
        }
    }

    /**
     * First load: no start date, seven days, targeting chooesDate; a null target falls back to the
     * day flagged today in SetScheduleLisData().
     */
    private void loadSchedule(){
        loadSchedule(null,7, chooesDate);
    }
    /**
     * Scrolls the header forward by the full width the seven cells share; HorizontalScrollView
     * keeps the position within its content.
     */
    private void nextSoltPage(){
        int width=(int)(DensityUtils.getScreenWidth() - DensityUtils.dip2px(90)) ;
        scrollView.scrollTo(scrollView.getScrollX() +width, 0);
    }

    /**
     * Opens ChooesCurriculum for a result, passing the teacher serialized to JSON under
     * PARAMS_KEY.
     */
    @SingleClick
    private void openChooesCurriculumPage(View view) {
        Bundle bundle=new Bundle();
        bundle.putString(ChooesCurriculum.PARAMS_KEY, JsonUtil.b(teacher));
        baseFragment.openPageForResult(true, PageConfig.getPageInfo(ChooesCurriculum.class).getName(),bundle,PageConfig.getPageInfo(ChooesCurriculum.class).getAnim(),ChooesCurriculum.REQUEST_CODE);
    }

    /**
     * Scrolls back one page, clamped at 0; e.g. scrollX 500 with an 810px page goes to 0.
     */
    private void preSoltPage() {
        int width=(int)(DensityUtils.getScreenWidth()  - DensityUtils.dip2px(90));
        int destWidth=scrollView.getScrollX() - width;
        if(destWidth<0){
            destWidth=0;
        }
        scrollView.scrollTo(destWidth,0);
    }


    /**
     * 根据已预约课程 在日期上显示课程数
     */
    private void refreshFlowlayoutSingleSelect() {
        // adapter 可能尚未初始化
        if(tagAdapter == null){return;}

        // Badge counts come from MyScheduleData's lesson list, matched to each cell through its
        // container tag; topDaylist must already be built.
        Map<String,Integer> map=getLessonForDayMap(MyScheduleData.getLessonList());
        for (View dayview:topDaylist) {
            String day=dayview.getTag().toString();
            if(map.containsKey(day)){
                int lesson_count=map.get(day);
                View viewsub=dayview.findViewById(R.id.lesson_num_view);
                viewsub.setVisibility(View.VISIBLE);
                TextView view=dayview.findViewById(R.id.lesson_num);
                view.setText(lesson_count+"");
                view.setTextColor(0xFFE69138);
            }
        }

        // Setting the adapter and items again makes the tag layout redraw with the latest lessons
        // and booked times.
        tagAdapter.setListLesson(MyScheduleData.getLessonList());
        flowlayoutSingleSelect.setAdapter(tagAdapter);
        flowlayoutSingleSelect.setItems(tagAdapter.getItems());
    }

    /**
     * Builds the seven-day header from the yyyy-MM-dd string returned by DateUtils.f(formatter).
     */
    private void refreshSchedulePage() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String tDay=DateUtils.f(formatter);
        initSchedulePage(tDay);
    }

    /**
     * Reads chooesCurriculum rather than its argument, so callers assign the field first, as both
     * callers do. The duration label is Time.getIdToName of the lesson_time_id, wrapped in
     * parentheses.
     */
    private void setCurriculumView(Curriculum curriculum) {
        tvCurriculumName.setText(chooesCurriculum.getName());
        String hours=String.format("(%s)", Time.getIdToName(chooesCurriculum.getLesson_time_id()));
        tvCurriculumMin.setText(hours);
    }



    /**
     * Shows the no-points-and-ticket dialog and returns true when the student has neither; show()
     * then stops.
     */
    private boolean showNoActiveSubscriptionAndTicket() {
        if(SettingUtils.getStudent().noActiveSubscriptionAndTicket()){
            SettingUtils.showNoPointsAndTicketDialog(context);
            return true;
        }
        return false;
    }


    /**
     * With the same lesson_time_id only the labels change, because the schedule request depends on
     * the curriculum only through lesson_time_id. Otherwise the slots are rebuilt and the cached
     * days, date map, runs and selected date are dropped, so the next response is handled as a
     * first load and rebuilds the header. Returns the dialog either way.
     */
    public Dialog changeCurriculum(Curriculum curriculum){
        if(chooesCurriculum !=null && chooesCurriculum.getLesson_time_id()==curriculum.getLesson_time_id()){
            chooesCurriculum =curriculum;
            setCurriculumView(chooesCurriculum);
        }else {
            chooesCurriculum =curriculum;
            setCurriculumView(curriculum);
            initflowlayoutTimeSlot();
            teacherScheduleSoltList=null;
            teacherScheduleSoltMap=null;
            searchSpan.clear();
            chooesDate=null;
            loadSchedule();
        }
      return dialog;
    }

    /**
     * Disposes the latest schedule request so its callback does not run after the dialog is
     * cancelled, then cancels; errors are only logged.
     */
    public Dialog close() {
        try {
            if(disposable!=null){
                disposable.dispose();
            }
            this.dialog.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
        return this.dialog;
    }

    /**
     * Inflates dialog_schedule into a bottom-anchored dialog, full width and three quarters of the
     * screen height; the division comes first, so a 2401px screen gives 600 * 3 = 1800px. Any
     * failure is logged and the dialog built so far is returned.
     */
    public Dialog creatDialog(Context context, Teacher teacher) {
        try {
            View view = View.inflate(context, R.layout.dialog_schedule, null);
            dialog = new Dialog(context, R.style.DialogTheme);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogAnimation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 4 * 3);
            initDialogView();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }


    public View.OnClickListener getClick() {
        return click;
    }

    public void setClick(View.OnClickListener click) {
        this.click = click;
    }

    /**
     * Returns null without showing when the FTL or subscription check shows its own dialog. The
     * header is rebuilt only when the dialog is not already visible, but the reserve-day refresh,
     * the curriculum setup with its schedule load and the confirm listener run on every call.
     */
    public Dialog show(){
        try {
            if(showFtlDialog()){
                return null;
            }
            if(showNoActiveSubscriptionAndTicket()){
                return null;
            }
            if(!dialog.isShowing()){
                refreshSchedulePage();
                dialog.show();
            }
            getStudentCanReserveDay();
            initCurriculumView();
            initDragimgClick();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Returns true when it shows an FTL dialog instead. The needReserveFtl dialog can appear on
     * every call, while the has-FTL dialog appears once per instance, after which the whole check
     * is skipped.
     */
    public boolean showFtlDialog(){
        if(showFtlDialogOver){
            return false;
        }

        if(SettingUtils.getStudent().needReserveFtl()){
            SettingUtils.showFTLDialog(context);
            return true;
        }else if(SettingUtils.getStudent().getHas_ftl_lesson()==1){
            showFtlDialogOver=true;
            SettingUtils.showFTLDialogHasFtl(context);
            return true;
        }
        return false;
    }


    /**
     * Loads seven days starting at date_from and targets that same day.
     */
    private void loadSchedule(String date_from) {
        loadSchedule(date_from,7,date_from);
    }

    /**
     * Requests part of the teacher's schedule: the teacher id under the key its IdBean gives,
     * lesson_time_id when a curriculum is set, date_from when given, and the day count. chooesDate
     * is the day SetScheduleLisData() selects once the response arrives.
     */
    private void loadSchedule(String date_from,int days,String chooesDate){
        // Any indicator already up is hidden before this request's own one is shown.
        baseFragment.hideLoading();
        baseFragment.showLoading2();

        HttpParams params=new HttpParams();
        Teacher.IdBean idBean = this.teacher.getIdBeanUse();
        params.put(idBean.getKey(),idBean.getValue());
        if(this.chooesCurriculum !=null){
            params.put("lesson_time_id",this.chooesCurriculum.getLesson_time_id());
        }
        if(date_from!=null){
            params.put("date_from",date_from);
        }
        params.put("days",days);
        disposable= Api.getTeacherSchedule(new TipCallBack<ApiTeacherSchedule>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                baseFragment.hideLoading();

            }

            @Override
            public void onSuccess(ApiTeacherSchedule apiTeacherSchedule) {
                baseFragment.hideLoading();
                DialogTeacherSchedule.this.apiTeacherSchedule = apiTeacherSchedule;
                // First response, or first after changeCurriculum(): the header is rebuilt from
                // the first returned day to end_day before the date map exists, so its default
                // click only highlights. The response must contain at least one day.
                if (teacherScheduleSoltList == null) {
                    teacherScheduleSoltList = apiTeacherSchedule.getDays();
                    ApiTeacherSchedule.DaysBean firstday=teacherScheduleSoltList.get(0);
                    refreshSchedulePage(firstday.getDate(),apiTeacherSchedule.getEnd_day());
                    teacherScheduleSoltMap=new HashMap<String,ApiTeacherSchedule.DaysBean>();
                    for (ApiTeacherSchedule.DaysBean bean : teacherScheduleSoltList) {
                        teacherScheduleSoltMap.put(bean.getDate(),bean);
                    }
                    dialog.show();
                }else {
                    // Later responses are appended; a date returned twice keeps its latest bean in
                    // the map but appears twice in the list.
                    List<ApiTeacherSchedule.DaysBean> extralist = apiTeacherSchedule.getDays();
                    teacherScheduleSoltList.addAll(extralist);
                    for (ApiTeacherSchedule.DaysBean bean : extralist) {
                        teacherScheduleSoltMap.put(bean.getDate(),bean);
                    }
                }
                SetScheduleLisData(teacherScheduleSoltList,chooesDate);
            }
        },params);
    }

    /**
     * Builds one header cell per day from tDay through endDay and groups their dates into runs of
     * seven in searchSpan. Example: a gap of 9 days gives 10 cells and runs [d0..d6] and [d7..d9].
     * Each run is pushed when the next starts at i = 7, 14, ..., and the last one after the loop.
     */
    private void refreshSchedulePage(String tDay,String endDay) {
        long day=DateUtil.getDays(endDay, tDay);  //计算两者之间的天数间隔
        topDaylist=new ArrayList<>();
        Date tD=DateUtil.strToDate(tDay);
        LayoutInflater inflater = LayoutInflater.from(context);
        topDayViewContainer.removeAllViews();  //删除所有的子视图
        int width=(DensityUtils.getScreenWidth() - DensityUtils.dip2px(90))/ 7;
        LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, 0); //第三个参数 用于权重的布局
        List<String> spans=null;
        for (int i=0; i < day + 1; i ++){
            if(i%7==0){
                if(i!=0){
                    if(spans!=null){
                        searchSpan.add(spans);
                    }
                }
                spans=new ArrayList<>();
            }
            Date xx=DateUtil.nDaysAfterToday(tD,i);
            String datestr=DateUtil.dateToStr(xx);
            // initHeaderDays() derives the same date from tD and i, so cell i and the date added
            // to the run always agree.
            initHeaderDays( tD,  inflater,  weightParams,  i);
            spans.add(datestr);
        }
        searchSpan.add(spans);
        //日期布局设置完成。
        try {
            // The click handlers and the default click on the first cell run before
            // teacherScheduleSoltMap is built.
            addClickDay(topDaylist);
            topDaylist.get(0).performClick();  //第一个默认点击
            // pageNextDay is seven days after tDay and pagePerDay one day before it.
            Date nextDay= DateUtil.nDaysAfterToday(tD, 7);
            pageNextDay=DateUtil.dateToStr(nextDay);
            Date PrePageDay= DateUtil.nDaysBeforeToday(tD, 1);
            pagePerDay=DateUtil.dateToStr(PrePageDay);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Routes the two arrow buttons: next_month and pre_month page the day header by one screen of
     * cells, not by month.
     */
    @SingleClick
    public void _onClick(View QuickBackBtn) {
        switch (QuickBackBtn.getId()) {
            case R.id.next_month:
                nextSoltPage();
                break;
            case R.id.pre_month:
                preSoltPage();
                break;
        }
    }




}
