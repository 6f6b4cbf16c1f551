/*
 * Shows a bottom-anchored dialog for booking a fixed weekly lesson with one teacher, and on
 * confirm opens ReserveFixFragmentPage with the chosen choices as JSON. The constructor builds the
 * dialog and binds its views. show() then wires the seven weekday tabs, picks a curriculum and
 * starts loadSchedule(), and finally wires the confirm button. The dialog itself only appears once
 * the schedule request succeeds. The request fills slotMap, and clicking a weekday shows that
 * day's time tags. Picking a time lists its target dates. The selection fields chooesWeek,
 * chooesTime, chooesday and chooesCurriculum are shared by all these handlers and read together
 * when the user confirms.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.torretix.online.R;
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter;
import com.torretix.online.bean.ApiTeacherScheduleFix;
import com.torretix.online.bean.ApiTeacherScheduleFix.DaysBean;
import com.torretix.online.bean.ReserveData;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.reserve.ReserveFixFragmentPage;
import com.torretix.online.master.lesson.Time;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xutil.display.ScreenUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.tip.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Inner UI controller, not a Dialog subclass; callers keep the instance and use show(),
 * changeCurriculum() and close() on the Dialog it owns.
 */
public class DialogTeacherScheduleFix{
    Dialog dialog;
    Context context;

    @BindView(R.id.flowlayout_single_select)
    FlowTagLayout flowlayoutSingleSelect;
    @BindView(R.id.tv_curriculum_name)
    TextView tvCurriculumName;
    @BindView(R.id.tv_curriculum_min)
    TextView tvCurriculumMin;
    @BindView(R.id.img_schedule_sure)
    ImageView imgScheduleSure;
    @BindView(R.id.chooes_day_list)
    RecyclerView chooesDayList;
    @BindView(R.id.view_chooes_day)
    LinearLayout viewChooesDay;


    /**
     * Declared but not read anywhere in this class.
     */
    final int LIMIT_DAY = 7;

    Teacher teacher = null;
    BaseFragment baseFragment = null;
    View.OnClickListener click = null;
    /**
     * Holds the in-flight schedule request so close() can dispose it; replaced on each
     * loadSchedule().
     */
    public Disposable disposable = null;

    private String chooesTime = null; // 当前选中时段
    /**
     * -1 means no weekday chosen yet; the confirm click refuses to proceed while it stays -1.
     */
    private int chooesWeek = -1; //0~6 当前选中周几
    private Curriculum chooesCurriculum = null; //当前使用课程
    String chooesday = null; //用户选择的日期
    /**
     * Keyed by the server's day_of_week string; showSlotForWeek looks up index + "", so a day is
     * only found when its key is the plain digit "0" to "6".
     */
    Map<String, DaysBean> slotMap = new ArrayMap<>();
    /**
     * Filled by weekListeners() in Sunday-to-Saturday order, so list position equals the weekday
     * index used everywhere else.
     */
    private final List<View> listViewWeek = new ArrayList();
    private final List<TextView> listTv = new ArrayList();
    /**
     * Schedule entry of the weekday currently shown; null when slotMap has no entry for that
     * index.
     */
    private DaysBean chooesDaysBean = null;
    int todayOfWeek;
    private ScheduleFixFlowTagAdapter tagAdapter;
    private SimpleDelegateAdapter<ChooesDayBean> mNewsAdapter;

    public DialogTeacherScheduleFix(Context c, BaseFragment baseFragment, Teacher teacher) {
        context = c;
        this.teacher = teacher;
        this.baseFragment = baseFragment;
        // Creating the dialog here inflates and binds views, so the bound fields are usable before
        // show() runs.
        creatDialog(c);
    }

    /**
     * 选择
     * @param chooesDayBean
     */
    private void chooesChooesDayBean(ChooesDayBean chooesDayBean) {
        // Returns early when the tapped date matches the currently stored selection, skipping the
        // redraw.
        if(chooesday==chooesDayBean.getDate()){
            return;
        }
        // Clears every other selected row and notifies its position so it redraws unselected; the
        // caller then notifies the tapped row and stores its date.
        List<ChooesDayBean> chooesDayBeans=mNewsAdapter.getData();
        int i=0;
        for (ChooesDayBean db:chooesDayBeans){
            if(db.isChooes()){
                db.setChooes(false);
                mNewsAdapter.notifyItemChanged(i);
            }
            i++;
        }
        chooesDayBean.setChooes(true);
    }

    /**
     * Walks the student's common curricula in their own order and returns the first whose code the
     * teacher offers, so list order decides ties; returns null when there is no overlap.
     */
    private Curriculum getCanReseverCurriculumForTeacher(Teacher teacher) {
        List<Curriculum> studentCurriculums = SettingUtils.getStudent().getCommonCurriculumIds();
        List<String> teacherCurriculums = teacher.getAvailableCurriculumCodes();
        for (Curriculum c : studentCurriculums) {
            if (teacherCurriculums.contains(c.getCode())) {
                return c;
            }
        }
        return null;
    }

    private void initCurriculumView() {
        if (teacher != null) {
            // A curriculum chosen earlier wins; otherwise one is derived from the student/teacher
            // overlap.
            Curriculum useThisCurriculum = null == chooesCurriculum ? getCanReseverCurriculumForTeacher(teacher) : chooesCurriculum;
            if (useThisCurriculum == null) {
                // Without a shared curriculum no schedule is requested, so the dialog is not
                // shown; only the prompt to pick a curriculum appears.
                showNoCommonCurriculumDialog();
            } else {
                //建立时段选择View
                loadSchedule();
            }
            // Stores the derived curriculum before building tags, since time_from_to and the
            // confirm click both read chooesCurriculum.
            if (useThisCurriculum != null) {
                chooesCurriculum = useThisCurriculum;
                List<String> list=time_from_to(0, 48, chooesCurriculum);
                initSingleFlowTagLayout(list, chooesDaysBean);
                setCurriculumView(chooesCurriculum);
            }
        }
    }

    private void initDialogView() {
        ImageView picture = (ImageView) dialog.findViewById(R.id.teacher_image);
        TextView nameText = (TextView) dialog.findViewById(R.id.tv_teacher_name);
        // chooesDayList is a bound field, so this relies on ButterKnife.bind having run first in
        // creatDialog().
        chooesDayList.setLayoutManager(new LinearLayoutManager(chooesDayList.getContext()));
        chooesDayList.setItemAnimator(new DefaultItemAnimator());
        final LinearLayout chooesCurriculumView = (LinearLayout) dialog.findViewById(R.id.change_curriculum);
        chooesCurriculumView.setOnClickListener(view -> openChooesCurriculumPage(view));
        // Closing also hides the fragment's loading indicator, covering a close while the schedule
        // request is still pending.
        dialog.findViewById(R.id.img_close).setOnClickListener(view -> {
            close();
            baseFragment.hideLoading();
        });
        try {
            if (teacher != null) {
                nameText.setText(teacher.getName());
                Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.placeholder_head);
                ImageLoader.get().c(picture, teacher.getImage(), placeholder, DiskCacheStrategyEnum.AUTOMATIC, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initDragimgClick() {
        // The touch listener separates drags from taps; only a tap reaches onClick, and drags are
        // ignored.
        DialogOnDragTouchListener dialogOnDragTouchListener = new DialogOnDragTouchListener(false);
        //设置点击事件--处理点击事件时需要判断是拖拽还是点击
        dialogOnDragTouchListener.setOnDraggableClickListener(new DialogOnDragTouchListener.OnDraggableClickListener() {
            @Override
            public void onDragged(int deltaX, int deltaY) {

            }

            @Override
            public void onClick(View view) {
                // Both the weekday and the time must be chosen; chooesday can still be null when
                // the chosen slot has no target dates.
                if (chooesWeek == -1) {
                    ToastUtils.e(R.string.VT_TeahcerSchedule_SelectDate);
                    return;
                }
                if (chooesTime == null) {
                    ToastUtils.e(R.string.VT_TeahcerSchedule_SelectDate);
                    return;
                }
                //组装数据
                final ReserveData reserveData = new ReserveData();
                reserveData.setCurriculum(chooesCurriculum);
                reserveData.setTeacher(teacher);
                reserveData.setFromTime(chooesTime);
                reserveData.setDate(chooesday);
                // The weekday index is sent twice, once as text and once as an int.
                reserveData.setWeek(chooesWeek +"");
                reserveData.setFixWeekIndex(chooesWeek);
                reserveData.setFix(true);
                baseFragment.openNewPage(ReserveFixFragmentPage.class, JsonUtil.b(reserveData));
                return;
            }
        });
        imgScheduleSure.setOnTouchListener(dialogOnDragTouchListener);
    }

    /**
     * 初始化 时段选单
     */
    private void initSingleFlowTagLayout(List<String> timelist,DaysBean daysBean) {
        // A fresh adapter is built each call, carrying the day's schedule entry alongside the time
        // strings.
        tagAdapter = new ScheduleFixFlowTagAdapter(context,daysBean);
        flowlayoutSingleSelect.setAdapter(tagAdapter);
        flowlayoutSingleSelect.setTagCheckedMode(1);
        flowlayoutSingleSelect.setOnTagSelectListener((FlowTagLayout parent, int position, List<Integer> selectedList) -> {
            // Uses the first selected position and the tag's text as the time, then rebuilds the
            // date list for that time.
            chooesTime = String.valueOf(parent.getAdapter().getItem(selectedList.get(0)));
            //加入选择当天时间view
            showChooesDayView(chooesTime);
        });
        String[] arr = new String[timelist.size()];
        timelist.toArray(arr);
        flowlayoutSingleSelect.setItems(arr);
        View childView=tagAdapter.getView(0,null, flowlayoutSingleSelect);
        childView.setEnabled(false);
    }

    /**
     * Request parameters are the teacher's id key/value plus lesson_time_id when a curriculum is
     * set; success and error both hide the loading indicator.
     */
    private void loadSchedule() {
        baseFragment.showLoading2();
        HttpParams httpParams = new HttpParams();
        Teacher.IdBean idBean = teacher.getIdBeanUse();
        httpParams.put(idBean.getKey(), idBean.getValue());
        if (chooesCurriculum != null) {
            httpParams.put("lesson_time_id", chooesCurriculum.getLesson_time_id());
        }
        disposable = Api.getTeacherScheduleFix(new TipCallBack<ApiTeacherScheduleFix>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                baseFragment.hideLoading();
            }

            @Override
            public void onSuccess(ApiTeacherScheduleFix data) {
                baseFragment.hideLoading();
                final List<DaysBean> daysBeans = data.getDays();
                // Uses the first day's "now" to find today's weekday. An empty days list keeps the
                // previous weekday index.
                if (!daysBeans.isEmpty()) {
                    String now = daysBeans.get(0).getNow();
                    todayOfWeek = DateUtil.getWeekOfInt(now);
                }
                // Later entries with the same day_of_week replace earlier ones; entries from a
                // previous load stay unless overwritten.
                for (DaysBean daysBean : daysBeans) {
                    slotMap.put(daysBean.getDay_of_week(), daysBean);
                }
                //显示默认时间
                listViewWeek.get(todayOfWeek).performClick();
                showSlotForWeek(todayOfWeek);
                // The dialog is first shown here, after data arrives, so a failed request leaves
                // it hidden.
                dialog.show();
            }
        }, httpParams);
    }

    /**
     * 打开课程页面
     *
     * @param view
     */
    @SingleClick
    private void openChooesCurriculumPage(View view) {
        final Bundle params = new Bundle();
        // The teacher is passed as JSON so the chooser can filter curricula; the result comes back
        // through the fragment with ChooesCurriculum.REQUEST_CODE.
        params.putString(ChooesCurriculum.PARAMS_KEY, JsonUtil.b(teacher));
        baseFragment.openPageForResult(true, PageConfig.getPageInfo(ChooesCurriculum.class).getName(), params, PageConfig.getPageInfo(ChooesCurriculum.class).getAnim(), ChooesCurriculum.REQUEST_CODE);
    }

    private void setCurriculumView(Curriculum curriculum) {
        tvCurriculumName.setText(curriculum.getName());
        // Shows the lesson length name in parentheses, looked up from lesson_time_id.
        String min = String.format("(%s)", Time.getIdToName(curriculum.getLesson_time_id()));
        tvCurriculumMin.setText(min);
    }

    /**
     * 显示时间已选内容view
     *
     * @param time
     */
    private void showChooesDayView(String time) {
        // Resets the chosen date first; it is set again only when the selected time has at least
        // one target date.
        chooesday = null;
        try {
            List<ChooesDayBean> chooesDayBeans = new ArrayList<>();
            List<DaysBean.BlocksBean.ReservationTargetDatesBean> reservationTargetDatesBeans = null;
            // The first block whose time_from equals the tag text wins; a null chooesDaysBean
            // throws here, and the catch below leaves the date list unchanged.
            for (DaysBean.BlocksBean blocksBean : chooesDaysBean.getBlocks()) {
                if (blocksBean.getTime_from().equals(time)) {
                    reservationTargetDatesBeans = blocksBean.getReservation_target_dates();
                    break;
                }
            }
            //有对应日期，显示選單
            if (reservationTargetDatesBeans != null) {
                viewChooesDay.setVisibility(View.VISIBLE);
            } else {
                viewChooesDay.setVisibility(View.GONE);
            }

            if (reservationTargetDatesBeans != null) {
                for (DaysBean.BlocksBean.ReservationTargetDatesBean targetTime : reservationTargetDatesBeans) {
                    String day = targetTime.getDate();
                    ChooesDayBean chooesDayBean = new ChooesDayBean();
                    chooesDayBean.setDate(day);
                    chooesDayBeans.add(chooesDayBean);
                }
                // The first date is preselected both in the row flag and in chooesday, so
                // confirming without tapping a date uses it.
                if(!chooesDayBeans.isEmpty()){
                    chooesDayBeans.get(0).setChooes(true);
                    chooesday=chooesDayBeans.get(0).getDate();
                }
            }

            // A new adapter replaces the old one on every time selection; row clicks share state
            // through chooesChooesDayBean and chooesday.
            mNewsAdapter
                    = new SimpleDelegateAdapter<ChooesDayBean>(R.layout.adapter_teacher_schedule_fix_chooes_day_item, new LinearLayoutHelper()) {

                @Override
                public void bindData(@NonNull RecyclerViewHolder holder, int position, ChooesDayBean item) {
                    if (item != null) {
                        holder.text(R.id.tv_title, item.getDate());
                        holder.image(R.id.img_chooes, item.isChooes()?R.drawable.home_select_yellow:R.drawable.home_select);
                        holder.click(R.id.item_view, (view) -> {
                            chooesChooesDayBean(item);
                            mNewsAdapter.notifyItemChanged(position);
                            chooesday=item.getDate();
                        });
                    }
                }
            };
            mNewsAdapter.refresh(chooesDayBeans);
            chooesDayList.setAdapter(mNewsAdapter);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    private void showNoCommonCurriculumDialog() {
        @ColorInt final int second = ContextCompat.getColor(context, R.color.grey_400);
        // Touching outside does not dismiss this prompt; the positive button opens the curriculum
        // chooser, the negative one just closes it.
        new MaterialDialog.Builder(context).content(R.string.VT_TeacherDetail_SelectLesson_Tip).positiveText(R.string.VT_Global_Sure).negativeText(R.string
                .VT_Global_Cancel).canceledOnTouchOutside(false).negativeColor(second).onPositive(
                (dialog, which) -> {
                    openChooesCurriculumPage(dialog.getContentView());
                    dialog.dismiss();
                }).onNegative(
                (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    /**
     * Rebuilds the time tags for the weekday's entry; the tag strings depend only on the
     * curriculum, while the entry goes to the adapter.
     */
    private void showSlotForWeek(int index) {
        String indexStr = index + "";
        chooesDaysBean = slotMap.get(indexStr);
        List<String> list=time_from_to(0, 48, chooesCurriculum);
        initSingleFlowTagLayout(list,chooesDaysBean);
    }

    /**
     * Produces "HH:MM" strings for half-hour slots from start to end. With 0 to 48, i = 3 gives
     * slot 3, a = 1, b = 30, so "01:30". When lesson_time_id is 60, the extra i++ skips every odd
     * slot, giving "00:00", "01:00" … "23:00" (24 entries) instead of 48. The wrap and 24→0
     * branches apply only when end exceeds 48.
     */
    private List time_from_to(int start, int end, Curriculum curriculum) {
        List list = new ArrayList();
        for (int i = start; i < end; i++) {
            int slot = i > 48 ? i - 48 : i;
            int a = slot / 2 == 24 ? 0 : slot / 2;
            int b = 30 * (slot % 2);
            list.add(String.format("%02d:%02d", a, b));
            if (curriculum.getLesson_time_id() == 60) {
                i++;
            }
        }
        return list;
    }

    private void weekListeners() {
        // View ids ending 0 to 6 are added in that order, matching the switch indexes in the
        // listener.
        final View sunday = dialog.findViewById(R.id.view_fix_week_index0);
        final View monday = dialog.findViewById(R.id.view_fix_week_index1);
        final View tuesday = dialog.findViewById(R.id.view_fix_week_index2);
        final View webnesday = dialog.findViewById(R.id.view_fix_week_index3);
        final View thursday = dialog.findViewById(R.id.view_fix_week_index4);
        final View friday = dialog.findViewById(R.id.view_fix_week_index5);
        final View saturday = dialog.findViewById(R.id.view_fix_week_index6);

        listViewWeek.add(sunday);
        listViewWeek.add(monday);
        listViewWeek.add(tuesday);
        listViewWeek.add(webnesday);
        listViewWeek.add(thursday);
        listViewWeek.add(friday);
        listViewWeek.add(saturday);

        final TextView sundayTv = dialog.findViewById(R.id.tv_fix_week_index0);
        final TextView mondayTv = dialog.findViewById(R.id.tv_fix_week_index1);
        final TextView tuesdayTv = dialog.findViewById(R.id.tv_fix_week_index2);
        final TextView webnesdayTv = dialog.findViewById(R.id.tv_fix_week_index3);
        final TextView thursdayTv = dialog.findViewById(R.id.tv_fix_week_index4);
        final TextView fridayTv = dialog.findViewById(R.id.tv_fix_week_index5);
        final TextView saturdayTv = dialog.findViewById(R.id.tv_fix_week_index6);

        listTv.add(sundayTv);
        listTv.add(mondayTv);
        listTv.add(tuesdayTv);
        listTv.add(webnesdayTv);
        listTv.add(thursdayTv);
        listTv.add(fridayTv);
        listTv.add(saturdayTv);

        // Shared by all seven tabs: it resets every tab's colours, then highlights the clicked
        // one, reloads its slots and clears the time and date selection, since those belonged to
        // the previous day.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //全部重置
                for (View v : listViewWeek) {
                    v.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(context), R.color.white));
                }
                for (TextView tv : listTv) {
                    tv.setTextColor(ContextCompat.getColor(Objects.requireNonNull(context), R.color.grey_700));
                }
                //设置目前选中
                int index = -1;
                switch (view.getId()) {
                    case R.id.view_fix_week_index0:
                        index = 0;
                        break;
                    case R.id.view_fix_week_index1:
                        index = 1;
                        break;
                    case R.id.view_fix_week_index2:
                        index = 2;
                        break;
                    case R.id.view_fix_week_index3:
                        index = 3;
                        break;
                    case R.id.view_fix_week_index4:
                        index = 4;
                        break;
                    case R.id.view_fix_week_index5:
                        index = 5;
                        break;
                    case R.id.view_fix_week_index6:
                        index = 6;
                        break;
                    default:
                        break;
                }
                // An unknown view id leaves index at -1 and changes nothing beyond the colour
                // reset.
                if (-1 != index) {
                    chooesWeek = index;
                    showSlotForWeek(index);
                    listViewWeek.get(index).setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(context), R.color.xpage_actionbar_color));
                    listTv.get(index).setTextColor(ContextCompat.getColor(context, R.color.white));
                    chooesTime = null;
                    viewChooesDay.setVisibility(View.GONE);
                }
            }
        };
        for (View v : listViewWeek) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * A curriculum with the same lesson_time_id keeps the current tags, schedule and selections
     * and only relabels. A different one rebuilds the tags with the new step and reloads the
     * schedule, which re-selects today's tab.
     */
    public Dialog changeCurriculum(Curriculum curriculum) {
        boolean isConfrim=chooesCurriculum != null && chooesCurriculum.getLesson_time_id() == curriculum.getLesson_time_id();
        if (isConfrim) {
            chooesCurriculum = curriculum;
            setCurriculumView(chooesCurriculum);
        } else {
            //不同時段，所以變成全部無效
            chooesCurriculum = curriculum;
            List<String> list=time_from_to(0, 48, chooesCurriculum);
            initSingleFlowTagLayout(list,chooesDaysBean);
            setCurriculumView(chooesCurriculum);
            loadSchedule();
        }
        return dialog;
    }

    /**
     * 關閉dialog
     *
     * @return dialog
     */
    public Dialog close() {
        // Any failure while disposing or cancelling is printed, not thrown, and the dialog is
        // returned either way.
        try {
            disposable.dispose();
            dialog.cancel();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 创建 dialog
     *
     * @param context 内容
     */
    public Dialog creatDialog(Context context) {
        try {
            View view = View.inflate(context, R.layout.dialog_schedule_fix, null);
            // The content view must be set before binding so ButterKnife finds the ids in the
            // inflated layout, and binding must precede initDialogView, which uses bound fields.
            dialog = new Dialog(context, R.style.DialogTheme);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogAnimation);
            // Sets the height to nine tenths of the value from ScreenUtils.getScreenHeight(). Integer division
            // truncates first, so for 1920 the result is 192*9 = 1728.
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 10 * 9);// 设置高度
            ButterKnife.bind(this, view);
            initDialogView();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return dialog;
    }

    public Dialog show() {
        try {
            // Order matters: the weekday tabs must exist before initCurriculumView, whose schedule
            // load clicks today's tab.
            weekListeners();
            initCurriculumView();
            initDragimgClick();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * One row of the date list: a target date and whether it is the selected row.
     */
    public class ChooesDayBean {
        private boolean chooes;
        private String date;

        public String getDate() {
            return date;
        }

        public boolean isChooes() {
            return chooes;
        }

        public void setChooes(boolean chooes) {
            this.chooes = chooes;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
