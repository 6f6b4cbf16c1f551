/*
 * Lets a student pick a weekly time slot with one teacher and hands that choice on to the
 * fixed-booking page. initViews reads the teacher from the arguments, picks the first of the
 * student's usual curriculums that the teacher offers, and calls loadSchedule. The schedule reply
 * fills slotMap with one entry per weekday and clicks today's weekday tab. Each weekday click
 * rebuilds the half-hour tag grid from that day's entry. Picking a time tag lists the dates the
 * matching block can be booked for. The draggable confirm image then packs the weekday, time,
 * date, curriculum and teacher into a ReserveData. The fields chooesWeek, chooesTime and chooesday
 * carry the choice between these steps.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.torretix.online.R;
import com.torretix.online.R2;
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter;
import com.torretix.online.bean.ApiTeacherSchedule;
import com.torretix.online.bean.ApiTeacherScheduleFix;
import com.torretix.online.bean.ReserveData;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.reserve.ReserveFixFragment;
import com.torretix.online.fragment.teacher.OnDragTouchListener;
import com.torretix.online.master.lesson.Time;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Page(name = "固定老师课表")
public class TeacherScheduleFix extends BaseFragment {
    /**
     * Argument key under which the opening page passes the Teacher as JSON; initTeacher reads it
     * back with Gson.
     */
    public static String PARAMS_KEY = "TEACHER";
    public Teacher teacher = null;
    public final List<ApiTeacherSchedule.DaysBean> teacherScheduleSoltList = null;
    public final Map<String, ApiTeacherSchedule.DaysBean> teacherScheduleSoltMap = null;

    @BindView(R2.id.tv_curriculum_image)
    public RadiusImageView tvCurriculumImage;
    @BindView(R2.id.tv_curriculum_name)
    public TextView tvCurriculumName;
    @BindView(R2.id.tv_curriculum_min)
    public TextView tvCurriculumMin;
    @BindView(R2.id.flowlayout_single_select)
    public FlowTagLayout flowlayoutSingleSelect;
    @BindView(R2.id.view_chooes_day)
    public LinearLayout viewChooesDay;
    @BindView(R2.id.chooes_day_list)
    public RecyclerView chooesDayList;
    @BindView(R2.id.img_schedule_sure)
    public ImageView imgScheduleSure;

    /**
     * Slot data for the weekday shown now, taken from slotMap by showSlotForWeek; it stays null
     * until the schedule request has answered for that weekday.
     */
    public ApiTeacherScheduleFix.DaysBean chooesDaysBean = null;
    public SimpleDelegateAdapter<ChooesDayBean> mNewsAdapter;
    public Curriculum chooes = null;
    /**
     * Label of the selected time tag, such as "13:30"; a weekday click sets it back to null, so a
     * time must be picked again after each day change.
     */
    public String chooesTime = null;
    /**
     * Weekday index 0-6 of the highlighted tab, or -1 before any tab is clicked; the confirm click
     * checks this first.
     */
    public int chooesWeek = -1;
    /**
     * Weekday index of the server's "now" value, used to preselect the matching tab once the
     * schedule arrives.
     */
    public int todayOfWeek;

    public final List<View> listViewWeek = new ArrayList<>();
    public final List<TextView> listTv = new ArrayList<>();

    public static Activity activity = null;
    public static BaseFragment baseFragment = null;

    public String chooesday = null;
    /**
     * 选择时隙内容 Map
     */
    public Map<String, ApiTeacherScheduleFix.DaysBean> slotMap = new ArrayMap<>();

    public static void PopCallback() {
        if (baseFragment != null)
            baseFragment.popToBack();
    }

    /**
     * Finishes the Activity saved by initViews with no exit animation and drops the reference, so
     * a second call does nothing.
     */
    public static void closeActivity() {
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_schedule_fix;
    }

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_TeacherSchedule_FixTeahcer);
        return titleBar;
    }

    /**
     * Keeps the host Activity in the static field for closeActivity, then builds the teacher and
     * curriculum state before the day list gets its layout manager.
     */
    @Override
    public void initViews() {
        activity = getActivity();
        initTeacher();
        initCurriculumView();
        initDragimgClick();

        chooesDayList.setLayoutManager(new LinearLayoutManager(chooesDayList.getContext()));
        chooesDayList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        weekListeners();
    }

    /**
     * The confirm image both drags and clicks; only the click has behaviour, and it opens the
     * fixed-booking page once a weekday and a time are chosen.
     */
    private void initDragimgClick() {
        OnDragTouchListener onDragTouchListener = new OnDragTouchListener(false);
        onDragTouchListener.setOnDraggableClickListener(new OnDragTouchListener.OnDraggableClickListener() {
            @Override
            public void onDragged(int x, int y) {

            }

            @Override
            public void onClick() {
                // Both missing-choice cases show the same toast; chooesday is not checked and can
                // still be null when the chosen block had no target dates.
                if (chooesWeek == -1) {
                    ToastUtils.a(R.string.VT_TeahcerSchedule_SelectDate);
                } else if (chooesTime == null) {
                    ToastUtils.a(R.string.VT_TeahcerSchedule_SelectDate);
                } else {
                    // The weekday is sent twice, as text in week and as an index in fixWeekIndex,
                    // with the fix flag set; the whole object goes to ReserveFixFragment as JSON.
                    ReserveData reserveData = new ReserveData();
                    reserveData.setCurriculum(chooes);
                    reserveData.setTeacher(teacher);
                    reserveData.setFrom_time(chooesTime);
                    reserveData.setDate(chooesday);
                    reserveData.setWeek("" + chooesWeek);
                    reserveData.setFixWeekIndex(chooesWeek);
                    reserveData.setFix(true);
                    openNewPage(ReserveFixFragment.class, ReserveFixFragment.PARAMS_KEY, JsonUtil.a(reserveData));
                }
            }
        });
        imgScheduleSure.setOnTouchListener(onDragTouchListener);
    }

    /**
     * Both the "other" label and its arrow open the curriculum chooser; the SingleClick aspect
     * drops rapid repeat taps.
     */
    @SingleClick
    @OnClick({R2.id.tv_other_smallarrow,R2.id.tv_other})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_other || id == R.id.tv_other_smallarrow) {
            openChooesCurriculumPage();
        }
    }

    /**
     * 打开选择课程页面
     */
    private void openChooesCurriculumPage() {
        final Bundle arg = new Bundle();
        arg.putString(ChooesCurriculum.PARAMS_KEY, JsonUtil.a(teacher));
        openPageForResult(ChooesCurriculum.class, arg, ChooesCurriculum.REQUEST_CODE);
    }

    /**
     * Takes the curriculum JSON that ChooesCurriculum returns under the "Curriculum" extra; a null
     * extra leaves the current choice as it is.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (ChooesCurriculum.REQUEST_CODE == requestCode) {
            String data1 = data.getStringExtra("Curriculum");
            Gson gson = new Gson();
            if (data1 != null) {
                Curriculum curriculum = gson.fromJson(data1, Curriculum.class);

                // When the new curriculum has the same lesson_time_id, the slot grid is unchanged,
                // so only the header is redrawn. Any other case, including no earlier choice, also
                // requests the schedule again.
                if (chooes != null
                        && chooes.getLesson_time_id() == curriculum.getLesson_time_id()) {
                    chooes = curriculum;
                    setCurriculumView(curriculum);
                } else {
                    chooes = curriculum;
                    setCurriculumView(curriculum);
                    loadSchedule();
                }
            }
        }
    }

    /**
     * Asks the server for the teacher's fixed schedule, filtered by the current curriculum's
     * lesson_time_id when one is set, with a loading indicator for the request.
     */
    private void loadSchedule() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("teacher_id", teacher.getId());
        if (chooes != null)
            params.put("lesson_time_id", chooes.getLesson_time_id());
        disposable = Api.getTeacherScheduleFix(new TipCallBack<ApiTeacherScheduleFix>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiTeacherScheduleFix response) {
                hideLoading();
                // Takes "now" from the first day entry, so an empty days list throws here.
                List<ApiTeacherScheduleFix.DaysBean> data = response.getDays();
                String now = data.get(0).getNow();
                todayOfWeek = DateUtil.getWeekOfInt(now);
                for (ApiTeacherScheduleFix.DaysBean daysBean : data) {
                    slotMap.put(daysBean.getDay_of_week(), daysBean);
                }
                // The click runs the weekday listener, which sets chooesWeek, clears the time and
                // date, and highlights the tab. This relies on weekListeners having already filled
                // listViewWeek.
                listViewWeek.get(todayOfWeek).performClick();
                showSlotForWeek(todayOfWeek);
            }
        }, params);
    }

    /**
     * 根据星期是吸纳是时隙表
     */
    private void showSlotForWeek(int week) {
        // Turns the index into the slotMap key and rebuilds the tag grid for that day's slots.
        String weekString = week + "";
        chooesDaysBean = slotMap.get(weekString);
        initSingleFlowTagLayout(time_from_to(0, 48, chooes), chooesDaysBean);
    }

    /**
     * Builds time labels from half-hour indices in the range from to to-1. For example, index 27
     * gives hour 13 and remainder 1, so "13:30". Indices above 48 would wrap to the next day, and
     * hour 24 shows as 0.
     */
    private List time_from_to(int from, int to, Curriculum curriculum) {
        List list = new ArrayList();
        for (; from < to; from++) {
            int xxx;
            if (from > 48) {
                xxx = from - 48;
            } else {
                xxx = from;
            }
            // Each index is half an hour: dividing by 2 gives the hour, and the remainder chooses
            // :00 or :30.
            int hour = xxx / 2;
            if (hour == 24) {
                hour = 0;
            }
            int min = xxx % 2;
            list.add(String.format("%02d:%02d", hour, min * 30));
            // For lesson_time_id 60, each pass skips one more index, so only the 24 on-the-hour
            // labels "00:00" to "23:00" are produced, not 48.
            if (curriculum.getLesson_time_id() == 60) {
                from++;
            }
        }
        return list;
    }

    /**
     * Walks the student's common curriculums in their stored order and returns the first one whose
     * code the teacher lists; it returns null when they share none.
     */
    private Curriculum getCanReseverCurriculumForTeacher(Teacher teacher) {
        List<Curriculum> s_curriculums = SettingUtils.getStudent().getCommon_curriculum_ids();
        List<String> curriculum_codes = teacher.getAvailable_curriculum_codes();
        for (Curriculum curriculum : s_curriculums) {
            if (curriculum_codes.contains(curriculum.getCode())) {
                return curriculum;
            }
        }
        return null;
    }

    /**
     * Each call makes a new adapter bound to daysBean, which can be null before the schedule
     * loads. The grid allows one checked tag at a time.
     */
    private void initSingleFlowTagLayout(List<String> list, ApiTeacherScheduleFix.DaysBean daysBean) {
        tagAdapter = new ScheduleFixFlowTagAdapter(getContext(), daysBean);
        flowlayoutSingleSelect.setAdapter(tagAdapter);
        //设置模式为单选
        flowlayoutSingleSelect.setTagCheckedMode(1);
        flowlayoutSingleSelect.setOnTagSelectListener((parent, position, selectedList) -> {
            // Reads the label of the first selected position as the chosen time and builds the
            // date list for the block with that start time.
            chooesTime = String.valueOf(parent.getAdapter().getItem(selectedList.get(0)));
            showChooesDayView(chooesTime);
        });
        // FlowTagLayout takes the labels as an array, so the list is copied into one of the same
        // size.
        String[] dayOfWeek = new String[list.size()];
        list.toArray(dayOfWeek);
        flowlayoutSingleSelect.setItems(dayOfWeek);

        View childView = tagAdapter.getView(0, null, flowlayoutSingleSelect);
        //0 点被置灰
        childView.setEnabled(false);
    }

    public ScheduleFixFlowTagAdapter tagAdapter;

    /**
     * Fills the header with the curriculum image, its name and, in brackets, the text Time maps
     * its lesson_time_id to.
     */
    private void setCurriculumView(Curriculum curriculum) {
        ImageLoader.a().a(tvCurriculumImage, curriculum.getImage_file());
        tvCurriculumName.setText(curriculum.getName());
        tvCurriculumMin.setText(String.format("(%s)", Time.getIdToName(curriculum.getLesson_time_id())));
    }

    /**
     * Does nothing when no teacher was passed. With no shared curriculum it shows the dialog;
     * otherwise it starts the schedule request.
     */
    private void initCurriculumView() {
        if (teacher != null) {
            Curriculum curriculum = getCanReseverCurriculumForTeacher(teacher);
            if (curriculum == null) {
                showNoCommonCurriculumDialog();
            } else {
                chooes = curriculum;
                loadSchedule();
            }
            // Draws the grid and header at once, while the request is still running, so times show
            // before slot data arrives; the grid is built again when a weekday is clicked.
            if (curriculum != null) {
                chooes = curriculum;
                initSingleFlowTagLayout(time_from_to(0, 48, curriculum), chooesDaysBean);
                setCurriculumView(chooes);
            }
        }
    }

    /**
     * Tells the student no common curriculum exists; one button callback opens the curriculum
     * chooser and the other leaves the page.
     */
    private void showNoCommonCurriculumDialog() {
        int tipColor = ContextCompat.getColor(getContext(), R.color.grey_400);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.a(R.string.VT_TeacherDetail_SelectLesson_Tip);
        builder.d(R.string.VT_Global_Sure);
        builder.c(R.string.VT_Global_Cancel);
        builder.b(tipColor);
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

    /**
     * One row of the date list: a date string and whether it is the checked row.
     */
    public class ChooesDayBean {
        public String date;
        public boolean chooes;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isChooes() {
            return chooes;
        }

        public void setChooes(boolean chooes) {
            this.chooes = chooes;
        }
    }

    /**
     * Returns early when chooesday is the same String instance as the bean's date. Otherwise it
     * unchecks every checked row, notifying each, and checks the given bean; the caller redraws
     * that row and stores its date.
     */
    private void chooesChooesDayBean(ChooesDayBean chooesDayBean) {
        if (chooesday == chooesDayBean.getDate()) {
            return;
        }
        // position counts alongside the loop so each unchecked row can be redrawn by its adapter
        // index.
        int position = 0;
        for (ChooesDayBean bean : mNewsAdapter.getData()) {
            if (bean.isChooes()) {
                bean.setChooes(false);
                mNewsAdapter.notifyItemChanged(position);
            }
            position++;
        }
        chooesDayBean.setChooes(true);
    }


    /**
     * Finds the first block of the current day whose time_from equals the chosen label, shows that
     * block's target dates, and selects the first date.
     */
    private void showChooesDayView(String time) {
        List<ApiTeacherScheduleFix.DaysBean.BlocksBean.ReservationTargetDatesBean> reservation_target_dates = null;
        try {
            List<ChooesDayBean> nowDatas = new ArrayList<>();
            // If chooesDaysBean is null because slotMap has no entry for this weekday, the
            // exception is caught below and the date list keeps its previous state.
            List<ApiTeacherScheduleFix.DaysBean.BlocksBean> blocks = chooesDaysBean.getBlocks();
            for (ApiTeacherScheduleFix.DaysBean.BlocksBean bean : blocks) {
                if (bean.getTime_from().equals(time)) {
                    reservation_target_dates = bean.getReservation_target_dates();
                    break;
                }
            }

            // The date panel is visible only when a matching block was found; an empty dates list
            // still shows the panel.
            if (reservation_target_dates != null) {
                viewChooesDay.setVisibility(View.VISIBLE);
            } else {
                viewChooesDay.setVisibility(View.GONE);
            }

            if (reservation_target_dates != null) {
                for (ApiTeacherScheduleFix.DaysBean.BlocksBean.ReservationTargetDatesBean bean : reservation_target_dates) {
                    String date = bean.getDate();
                    ChooesDayBean chooesDayBean = new ChooesDayBean();
                    chooesDayBean.setDate(date);
                    nowDatas.add(chooesDayBean);
                }
                // The first date is preselected and stored as chooesday, so confirming right away
                // books that date.
                if (!nowDatas.isEmpty()) {
                    nowDatas.get(0).setChooes(true);
                    chooesday = nowDatas.get(0).getDate();
                }
            }

            // A new adapter is made for every time selection, and its data replaces the previous
            // list entirely.
            mNewsAdapter =new SimpleDelegateAdapter<ChooesDayBean>(R.layout.adapter_teacher_schedule_fix_chooes_day_item, new LinearLayoutHelper()) {
                @Override
                public void bindData(@NonNull RecyclerViewHolder holder, int position, ChooesDayBean item) {
                    if (item != null) {
                        holder.a(R.id.tv_title, item.getDate());
                        holder.a(R.id.img_chooes, item.isChooes() ? R.drawable.home_select_yellow : R.drawable.home_select);
                        // A row tap checks that row alone, redraws it and records its date as the
                        // booking date.
                        holder.a(R.id.item_view, v -> {
                            chooesChooesDayBean(item);
                            mNewsAdapter.notifyItemChanged(position);
                            chooesday = item.getDate();
                        });
                    }
                }
            };

            mNewsAdapter.refresh(nowDatas);
            chooesDayList.setAdapter(mNewsAdapter);
        } catch (Exception e) {

        }
    }

    /**
     * Fills teacher from the argument JSON; without that argument teacher stays null and
     * initCurriculumView skips all setup.
     */
    private void initTeacher() {
        final String data = getArguments().getString(PARAMS_KEY);
        final Gson gson = new Gson();
        if (data != null) {
            this.teacher = gson.fromJson(data, Teacher.class);
        }
    }

    /**
     * The seven weekday tabs and their labels are stored in index order 0-6, so a weekday index
     * picks both the tab and its label.
     */
    private void weekListeners() {
        listViewWeek.add(findViewById(R.id.view_fix_week_index0));
        listViewWeek.add(findViewById(R.id.view_fix_week_index1));
        listViewWeek.add(findViewById(R.id.view_fix_week_index2));
        listViewWeek.add(findViewById(R.id.view_fix_week_index3));
        listViewWeek.add(findViewById(R.id.view_fix_week_index4));
        listViewWeek.add(findViewById(R.id.view_fix_week_index5));
        listViewWeek.add(findViewById(R.id.view_fix_week_index6));
        listTv.add(findViewById(R.id.tv_fix_week_index0));
        listTv.add(findViewById(R.id.tv_fix_week_index1));
        listTv.add(findViewById(R.id.tv_fix_week_index2));
        listTv.add(findViewById(R.id.tv_fix_week_index3));
        listTv.add(findViewById(R.id.tv_fix_week_index4));
        listTv.add(findViewById(R.id.tv_fix_week_index5));
        listTv.add(findViewById(R.id.tv_fix_week_index6));

        // One shared listener resets every tab to white with grey text, works out the clicked
        // index, then highlights that tab.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (View view : listViewWeek) {
                    view.setBackgroundColor(ContextCompat.getColor(java.util.Objects.requireNonNull(getContext()), R.color.white));
                }
                for (TextView view : listTv) {
                    view.setTextColor(ContextCompat.getColor(java.util.Objects.requireNonNull(getContext()), R.color.grey_700));
                }

                // An id outside the seven tabs leaves indexWeek at -1; the tabs have already been
                // reset but nothing is chosen.
                int indexWeek = -1;
                switch (v.getId()) {
                    case R.id.view_fix_week_index0:
                        indexWeek = 0;
                        break;
                    case R.id.view_fix_week_index1:
                        indexWeek = 1;
                        break;
                    case R.id.view_fix_week_index2:
                        indexWeek = 2;
                        break;
                    case R.id.view_fix_week_index3:
                        indexWeek = 3;
                        break;
                    case R.id.view_fix_week_index4:
                        indexWeek = 4;
                        break;
                    case R.id.view_fix_week_index5:
                        indexWeek = 5;
                        break;
                    case R.id.view_fix_week_index6:
                        indexWeek = 6;
                        break;
                }
                if (-1 == indexWeek) {
                    return;
                }
                // Clearing time and date here stops a time chosen on another weekday from being
                // confirmed for this one.
                chooesWeek = indexWeek;
                chooesTime = null;
                chooesday = null;
                showSlotForWeek(indexWeek);
                listViewWeek.get(indexWeek).setBackgroundColor(ContextCompat.getColor(java.util.Objects.requireNonNull(getContext()), R.color.xpage_actionbar_color));
                listTv.get(indexWeek).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        };

        // Only the container views get the listener; the labels change colour as part of their
        // tab.
        for (View view : listViewWeek) {
            view.setOnClickListener(onClickListener);
        }
    }

}
