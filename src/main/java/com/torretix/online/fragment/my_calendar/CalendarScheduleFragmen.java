/*
 * Shows a month calendar marked with per-day lesson counts and, below it, the lessons of the
 * selected day. Each month's lessons are fetched from the API and cached in mapAll under a
 * "yyyy-MM" key such as "2024-03", then a day's list is read with a "yyyy-MM-dd" key. Selecting a
 * day either fetches an uncached month or renders straight from the cache. A successful fetch
 * fills the cache, marks the calendar and re-renders whichever day is selected at that moment. The
 * list area is a DelegateAdapter holding a header bar, a nested lesson list row and an empty-state
 * row that is added or removed depending on whether the day has lessons.
 */
package com.torretix.online.fragment.my_calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.torretix.online.R;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter;
import com.torretix.online.adapter.base.delegate.SingleDelegateAdapter;
import com.torretix.online.bean.ApiCalendar;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.lesson.LessonDetailFragment;
import com.torretix.online.utils.DateUtil;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.net.JsonUtil;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Page(name = "myCalendarSchedule")
public class CalendarScheduleFragmen extends BaseFragment {

    /**
     * SingleClick annotation of onClick, looked up by reflection on the first click and reused
     * afterwards.
     */
    public static Annotation ajc$anno$0;
    /**
     * Static join-point descriptor for onClick, built once when the class loads.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    @BindView(R.id.calendarView)
    public CalendarView calendarView;

    @BindView(R.id.tv_month)
    public TextView tvMonth;

    /**
     * Outer key is a month such as "2024-03", inner key a day such as "2024-03-05", value that
     * day's lessons.
     */
    public Map<String, Map<String, List<Lesson>>> mapAll = new HashMap<>();
    /**
     * Null until the list row first binds and showLessonView creates it; showLessonCalendarList
     * relies on it existing.
     */
    public SimpleDelegateAdapter mNewsAdapter;
    /**
     * Header row's date label; null until that row is bound, so callers check it or catch the
     * failure.
     */
    public TextView chooesDay;
    public DelegateAdapter delegateAdapter;
    /**
     * Empty-state row, added to and removed from delegateAdapter as the selected day changes.
     */
    public SingleDelegateAdapter noLessonAdapter;
    public RecyclerView myRecyclerView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * 注册 onClick 的切点，供 SingleClick 切面使用
     */
    public static void ajc$preClinit() {
        // Builds the static part once so each click only has to create a light per-call join
        // point.
        Factory factory = new Factory("CalendarScheduleFragmen.java", CalendarScheduleFragmen.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torretix.online.fragment.my_calendar.CalendarScheduleFragmen",
                        "android.view.View", "view", "", "void"), 265);
    }

    /**
     * 日历查询
     */
    private void getLessonCalendarListForApi(int curYear, int curMonth) {
        // Clears any indicator left by an earlier request before showing a new one.
        hideLoading();
        showLoading();
        TipCallBack apiCallBack = new TipCallBack<ApiCalendar>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiCalendar response) {
                hideLoading();
                // Caches under the month the response reports, not under the requested arguments.
                int curYear = response.getCurrent().getYear();
                int curMonth = response.getCurrent().getMonth();
                Map<String, List<Lesson>> mapAll = response.getLessonForDay();
                showCalendarSubtitle(mapAll);
                // For example 2024 and 3 give "2024-03", the same format the selection path looks
                // up.
                String key = String.format("%4d-%02d", curYear, curMonth);
                CalendarScheduleFragmen.this.mapAll.put(key, mapAll);
                // 获取被选中的日期
                Calendar selected_calendar = calendarView.getSelectedCalendar();
                showLessonCalendarList(selected_calendar.getYear(), selected_calendar.getMonth(), selected_calendar.getDay());
            }
        };
        HttpParams params = new HttpParams();

        // Any day inside the month identifies it, e.g. 2024 and 3 give "2024-3-18", unpadded.
        String today = String.format("%d-%d-18", curYear, curMonth);

        params.put("today", today);
        // Request key in year_month form, e.g. "2024_3", distinct from the dash-separated cache
        // key in mapAll.
        String key = curYear + "_" + curMonth;

        // Kept so onDestroyView can cancel the request.
        disposable = Api.getLessonCalendar(apiCallBack, params, key);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar_schedule;
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_Home_Schedule);
        return titleBar;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {

        // List first, so delegateAdapter and noLessonAdapter exist before initCalendar calls
        // showNoLessonView.
        initRecycleList();
        initCalendar();
    }

    private void initCalendar() {

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Any exception is swallowed, leaving the screen as it was.
                try {
                    // 选中的日期
                    CalendarScheduleFragmen.this.showChooesDay(calendar);
                    int year = calendar.getYear();
                    int month = calendar.getMonth();
                    int day = calendar.getDay();
                    // 检查是否存在
                    if (!canShowLessonCalendarList(year, month)) {
                        getLessonCalendarListForApi(year, month);
                    } else {
                        showLessonCalendarList(year, month, day);
                    }
                    String key = String.format("%4d-%02d", year, month);
                    // On a miss this map is null, so showCalendarSubtitle throws and the catch
                    // absorbs it; the fetch callback marks the month later.
                    Map<String, List<Lesson>> mapAll = CalendarScheduleFragmen.this.mapAll.get(key);
                    CalendarScheduleFragmen.this.showCalendarSubtitle(mapAll);
                } catch (Exception e) {
                }
            }
        });
        // Changing the month only updates the label; data loads when a day is selected.
        calendarView.setOnMonthChangeListener((year, month) -> {
            tvMonth.setText(year + " - " + month);
        });

        // Initial fetch for the month the calendar opens on.
        getLessonCalendarListForApi(calendarView.getCurYear(), calendarView.getCurMonth());
        // Normally still null here because the header row binds later; the list row's bind shows
        // the day instead.
        if (chooesDay != null) {
            showChooesDay(calendarView.getSelectedCalendar());
        }
        Calendar selected_calendar = calendarView.getSelectedCalendar();
        tvMonth.setText(selected_calendar.getYear() + " - " + selected_calendar.getMonth());
        // Empty state stays until a fetched day turns out to have lessons.
        showNoLessonView();
    }

    /**
     * 初始化控件
     */
    private void initRecycleList() {

        // DelegateAdapter lays its rows out through this VirtualLayoutManager.
        VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);

        // 控制适配器
        DelegateAdapter delegateAdapter = new DelegateAdapter(mLayoutManager);

        // 顶栏
        SingleDelegateAdapter addBarAdapter = new SingleDelegateAdapter(R.layout.adapter_item_calendar_add_bar) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                // Saved so showChooesDay can write the selected date into it.
                chooesDay = holder.a(R.id.chooes_day); //获取选中日期的控件
                //可以设置不同View的点击事件
                holder.click(R.id.add_lesson, (view -> {
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                    MainActivity.getInstance().onPageChange(1);
                }));
            }
        };

        // 课程列表
        SingleDelegateAdapter recyclerViewAdapter = new SingleDelegateAdapter(R.layout.adapter_item_calendar_recyclerview) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                myRecyclerView = holder.a(R.id.recyclerView);
                // Builds the nested list only on the first bind, so rebinding does not stack extra
                // decorations or adapters.
                if (mNewsAdapter == null) {
                    CalendarScheduleFragmen.this.showLessonView();

                    if (calendarView != null) {
                        // The header row is added first, so chooesDay is usually set by this
                        // point.
                        CalendarScheduleFragmen.this.showChooesDay(calendarView.getSelectedCalendar());
                    }
                }
            }
        };

        // 当前没有课程信息
        noLessonAdapter = new SingleDelegateAdapter(R.layout.adapter_item_calendar_nolesson) {

            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                holder.click(R.id.add_lesson, (view -> {
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                    MainActivity.getInstance().onPageChange(1);
                }));
            }
        };

        // 添加到适配器
        delegateAdapter.addAdapter(addBarAdapter);
        delegateAdapter.addAdapter(recyclerViewAdapter);
        recyclerView.setAdapter(delegateAdapter);
        this.delegateAdapter = delegateAdapter;
    }

    /**
     * Splits a "yyyy-MM-dd" string, e.g. "2024-03-05" gives year 2024, month 3, day 5; fewer than
     * three parts or non-numeric parts throw.
     */
    private Calendar getSchemeCalendar(String year_month_day, int color, String text) {
        String[] date = year_month_day.split("-");
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(date[0]));
        calendar.setMonth(Integer.parseInt(date[1]));
        calendar.setDay(Integer.parseInt(date[2]));
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * 显示日历底部内容
     */
    private void showCalendarSubtitle(Map<String, List<Lesson>> map) {
        // Keyed by the Calendar's string form, the map shape setSchemeDate takes.
        Map<String, Calendar> tmap = new HashMap<>(); //新建一个用于存已经存在的Calendar天数的Map
        Set<String> ymd = map.keySet();
        for (String date : ymd) {
            // Scheme text is the lesson count, e.g. a day with 3 lessons shows "3".
            Calendar ca = getSchemeCalendar(date, 0xFFE69138, "" + map.get(date).size());
            tmap.put(ca.toString(), ca);
            // Called with the growing map after each day; the last call carries every day. A null
            // map already fails at keySet above.
            calendarView.setSchemeDate(tmap); //使用官方提供的方法初始化数据
        }
    }

    /**
     * Runs once the aspect proceeds: the arrows move the calendar back or forward a month,
     * add_lesson leaves as the row buttons do.
     */
    public static final void onClick_aroundBody0(CalendarScheduleFragmen fragmen, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.pre_month:
                fragmen.calendarView.scrollToPre(false);
                break;
            case R.id.next_month:
                fragmen.calendarView.scrollToNext(false);
                break;
            case R.id.add_lesson:
                fragmen.getActivity().finish();
                fragmen.getActivity().overridePendingTransition(0, 0);
                MainActivity.getInstance().onPageChange(1);
                break;
            default:
                break;
        }
    }

    /**
     * 点击事件经由 SingleClick 切面分发
     */
    @OnClick
    @SingleClick
    public void onClick(View view) {
        try {
            // Per-click join point carrying this fragment and the clicked view.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] state = {this, view, joinPoint};
            // Closure state must match what CalendarScheduleFragmen$AjcClosure1.run reads.
            ProceedingJoinPoint proceedingJoinPoint = new CalendarScheduleFragmen$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // Reflection happens only on the first click; later clicks reuse the cached
            // annotation.
            if (annotation == null) {
                annotation = CalendarScheduleFragmen.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The aspect decides whether to proceed into onClick_aroundBody0, so a click can be
            // dropped.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // Lets checked throwables from the aspect escape a method that declares none.
            throw rethrow$(thrown);
        }
    }


    /**
     * 选中的日期
     *
     * @param calendar
     */
    private void showChooesDay(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        try {
            // Example result: the weekday text followed by ", 2024-03-05".
            String dateStr = String.format("%4d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
            String weekNum = DateUtil.getWeekStr(getContext(), calendar.getWeek() + 1);
            // If chooesDay is still null this throws and the catch below ignores it.
            chooesDay.setText(weekNum + ", " + dateStr);
        } catch (Exception e) {
        }
    }

    /**
     * 判断是否存在
     */
    private Boolean canShowLessonCalendarList(int curYear, int curMonth) {
        // True for any cached month, even one whose map is empty.
        String key = String.format("%4d-%02d", curYear, curMonth);
        Map<String, List<Lesson>> map = mapAll.get(key);
        return map != null;
    }

    private void showLessonCalendarList(int curYear, int curMonth, int curDay) {
        String key = String.format("%4d-%02d", curYear, curMonth);
        Map<String, List<Lesson>> map = mapAll.get(key);
        // Month not cached yet, so there is nothing to list.
        if (map == null) {
            showNoLessonView();
            return;
        }
        String dsta = String.format("%4d-%02d-%02d", curYear, curMonth, curDay);
        List<Lesson> listData = map.get(dsta);
        // A missing or empty day both fall back to the empty-state row.
        if (listData == null || listData.size() < 1) {
            showNoLessonView();
            return;
        }
        if (myRecyclerView != null) {
            myRecyclerView.setVisibility(View.VISIBLE);
        }
        // Requires mNewsAdapter, which is created when the list row first binds.
        mNewsAdapter.refresh(listData);
        // 切换布局
        delegateAdapter.removeAdapter(noLessonAdapter);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 课程列表显示
     */
    private void showLessonView() {
        // Starts hidden; showLessonCalendarList reveals it once a day with lessons is rendered.
        myRecyclerView.setVisibility(View.GONE);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(myRecyclerView.getContext()));

        myRecyclerView.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL));

        myRecyclerView.setItemAnimator(new DefaultItemAnimator());

        SimpleDelegateAdapter mNewsAdapter = new SimpleDelegateAdapter<Lesson>(R.layout.adapter_calendar_lesson_item, new LinearLayoutHelper()) {
            @Override
            public void bindData(@NonNull RecyclerViewHolder holder, int position, Lesson item) {
                if (item != null) {
                    // Numbering is one-based: position 0 shows "1".
                    holder.text(R.id.lesson_index, position + 1 + "");
                    holder.text(R.id.lesson_time, item.getTime_from());
                    holder.text(R.id.tv_curriculum_name, item.getCurriculum().getName());
                    holder.text(R.id.tv_teacher_name, item.getTeacher().getName());
                    holder.image(R.id.teacher_image, (Object) item.getTeacher().getImage_file());
                    holder.click(R.id.card_view, view -> {
                        // Opens the lesson detail page with the lesson passed as a string under
                        // PARAMS_KEY.
                        openNewPage(LessonDetailFragment.class, LessonDetailFragment.PARAMS_KEY, JsonUtil.a(item));
                    });
                }
            }
        };

        myRecyclerView.setAdapter(mNewsAdapter);
        this.mNewsAdapter = mNewsAdapter;
    }

    /**
     * 没有课程的时候
     */
    private void showNoLessonView() {
        if (myRecyclerView != null) {
            myRecyclerView.setVisibility(View.GONE);
        }
        // Removing before adding keeps the row from appearing twice when this runs repeatedly.
        delegateAdapter.removeAdapter(noLessonAdapter);
        delegateAdapter.addAdapter(noLessonAdapter);
        delegateAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an in-flight fetch so its callback does not touch views that are gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown undeclared; the return type lets
     * callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
