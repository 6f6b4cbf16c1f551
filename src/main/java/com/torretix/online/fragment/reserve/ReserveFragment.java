/*
 * Shows the booking confirmation for one lesson. It reads the teacher, curriculum and time passed
 * in as JSON arguments, asks the server which payment types the booking allows, and loads the
 * student's points. On confirm it posts the booking and opens the result page. initViews sets the
 * order: arguments are parsed first because both requests and the teacher view read reserveData,
 * and placeholders cover the payment options until the server's answer replaces them. Clicks pass
 * a single-click aspect before reaching the shared handler, and paidById and ticketLogId carry the
 * user's choice into the final request.
 */
package com.torretix.online.fragment.reserve;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torretix.online.R;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.ApiReserveData;
import com.torretix.online.bean.CanReserveData;
import com.torretix.online.bean.ReserveData;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.main.lesson.NormalReserveFragment;
import com.torretix.online.master.lesson.Time;
import com.torretix.online.utils.DrawableUtils;
import com.torretix.online.utils.SettingUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xutil.net.JsonUtil;

import java.lang.annotation.Annotation;
import java.util.List;

import me.samlss.broccoli.Broccoli;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Page(name = "确认预约")
public class ReserveFragment extends BaseFragment {

    /**
     * Pops the fragment that last ran initViews, and does nothing if none has run it yet.
     */
    public static void PopCallback() {
        if (baseFragment != null) {
            baseFragment.popToBack();
        }
    }

    /**
     * Finishes the activity recorded by the last initViews with no transition animation, then
     * forgets it so that a second call does nothing.
     */
    public static void closeActivity() {
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity = null;
        }
    }

    /**
     * Cached SingleClick annotation of onClick, looked up by reflection on the first click only.
     */
    public static Annotation ajc$anno$0;
    /**
     * Describes the execution join point of onClick; the static initializer fills it once.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    @BindView(R.id.reserve_type_for_point_text)
    public TextView reserveTypeForPointText;
    @BindView(R.id.reserve_type_for_ticket_text)
    public TextView reserveTypeForTicketText;
    @BindView(R.id.reserve_type_for_everyday_text)
    public TextView reserveTypeForEverydayText;
    @BindView(R.id.ticket_name)
    public TextView ticketName;
    @BindView(R.id.now_has_points)
    public TextView nowHasPoints;
    @BindView(R.id.need_points)
    public TextView needPoints;
    @BindView(R.id.now_has_points_view)
    public LinearLayout nowHasPointsView;
    @BindView(R.id.points_view)
    public LinearLayout pointsView;
    @BindView(R.id.ticket_view)
    public LinearLayout ticketView;
    @BindView(R.id.reserve_type_for_point_view)
    public XUILinearLayout reserveTypeForPointView;
    @BindView(R.id.reserve_type_for_ticket_view)
    public XUILinearLayout reserveTypeForTicketView;
    @BindView(R.id.reserve_type_for_everyday_view)
    public XUILinearLayout reserveTypeForEverydayView;
    @BindView(R.id.teacher_image)
    public RadiusImageView teacherImage;
    @BindView(R.id.tv_teacher_name)
    public TextView tvTeacherName;
    @BindView(R.id.tv_lesson_time)
    public TextView tvLessonTime;
    @BindView(R.id.tv_curriculum_name)
    public TextView tvCurriculumName;
    @BindView(R.id.tv_curriculum_time)
    public TextView tvCurriculumTime;
    @BindView(R.id.request)
    public EditText request;
    @BindView(R.id.s_button)
    public XUIAlphaButton sButton;

    @BindView(R.id.sb_ios)
    public SwitchButton sbIos;
    @BindView(R.id.flowlayout_single_select)
    public FlowTagLayout flowlayoutSingleSelect;
    /**
     * Positions of the currently selected request tags, as the tag layout reports them.
     */
    public List<Integer> chooesRequestCategory;
    public ApiLoginStudent student = null;
    public ReserveData reserveData = null;
    public Teacher teacher = null;
    public Curriculum curriculum = null;
    public FlowTagAdapter tagAdapter;

    /**
     * Argument key under which the caller passes ReserveData as JSON.
     */
    public static String PARAMS_KEY = "ReserveData";

    /**
     * Static, so a page opened later can close this activity through closeActivity; the reference
     * outlives the fragment until closeActivity clears it.
     */
    public static Activity activity = null;

    public static BaseFragment baseFragment = null;
    public Broccoli broccoli = null;

    /**
     * Payment type sent with the booking: 1 for points, 2 for a ticket, 6 for the everyday option,
     * and 0 while none is chosen.
     */
    public int paidById = 0;
    /**
     * ticket_log_id of the chosen ticket; it stays 0 until a ticket is offered or picked.
     */
    public int ticketLogId = 0;
    public CanReserveData canReserveData = null;
    public CharSequence[] mTimeOption = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reserve_lesson;
    }

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_OrderConfirm_Title);
        return titleBar;
    }

    @Override
    public void initViews() {
        // Recorded statically for PopCallback and closeActivity.
        baseFragment = this;
        activity = getActivity();
        // Must run before loadTeacherView, which reads the teacher, curriculum and reserveData
        // that initDate sets; showBroccoliView must also have run before the payment-type answer
        // arrives, since initReserveView uses broccoli.
        initDate();
        loadTeacherView();
        initSingleFlowTagLayout();
        showBroccoliView();
    }

    private void initDate() {
        String teacherJson = getArguments().getString(ReserveFragment.PARAMS_KEY, null);
        if (teacherJson != null) {
            reserveData = new Gson().fromJson(teacherJson, ReserveData.class);
            teacher = reserveData.getTeacher();
            curriculum = reserveData.getCurriculum();// todo 这里需要处理课程是不是空的问题,正常应该不会是空的
        }
        canReserveLesson();// 在这里确认能不能预约
        findStudent();
    }

    /**
     * Records type 1, resets all three options, then highlights the points option and shows its
     * points panel.
     */
    private void chooesReserveTypePointsView() {
        paidById = 1;
        RemoveChooesReserveTypeView();
        reserveTypeForPointText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        reserveTypeForPointView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
        pointsView.setVisibility(View.VISIBLE);
    }

    private void chooesReserveTypeTicketView() {
        paidById = 2;
        RemoveChooesReserveTypeView();
        reserveTypeForTicketText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        reserveTypeForTicketView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
        ticketView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the other two choices, this shows no extra panel; it only highlights the everyday
     * option.
     */
    private void chooesReserveTypeEveryDayView() {
        paidById = 6;
        RemoveChooesReserveTypeView();
        reserveTypeForEverydayText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        reserveTypeForEverydayView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
    }

    /**
     * Any value other than 1, 2 or 6 matches no case and changes nothing.
     */
    private void chooesReserveTypeView(int paidById) {
        switch (paidById) {
            case 1:
                chooesReserveTypePointsView();
                break;
            case 2:
                chooesReserveTypeTicketView();
                break;
            case 6:
                chooesReserveTypeEveryDayView();
                break;
        }
    }

    /**
     * Returns all three options to the unselected colours and hides both detail panels, so each
     * choose method leaves exactly one option highlighted.
     */
    private void RemoveChooesReserveTypeView() {
        reserveTypeForPointText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_600));
        reserveTypeForPointView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appbackground));

        reserveTypeForTicketText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_600));
        reserveTypeForTicketView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appbackground));

        reserveTypeForEverydayText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_600));
        reserveTypeForEverydayView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appbackground));

        pointsView.setVisibility(View.GONE);
        ticketView.setVisibility(View.GONE);

    }

    private void loadTeacherView() {
        ImageLoader.a().a(teacherImage, teacher.getImage_file());
        tvTeacherName.setText(teacher.getName());
        // The lesson time reads as the date, a space, then the start time.
        tvLessonTime.setText(String.format("%s %s", reserveData.getDate(), reserveData.getFrom_time()));
        tvCurriculumName.setText(curriculum.getName());
        // Time maps the curriculum's lesson_time_id to a display name.
        tvCurriculumTime.setText(Time.getIdToName(curriculum.getLesson_time_id()));
        // The switch state is stored on reserveData as "t" or "f", so the booking request carries
        // the user's substitute choice.
        sbIos.setOnCheckedChangeListener((buttonView, isChecked) -> reserveData.setAllow_substitute_flag(isChecked ? "t" : "f"));
    }


    private void initSingleFlowTagLayout() {
        tagAdapter = new FlowTagAdapter(getContext());
        flowlayoutSingleSelect.setAdapter(tagAdapter);
        flowlayoutSingleSelect.setTagCheckedMode(2);
        String str[] = getResources().getStringArray(R.array.request_category);
        // Rebuilds the id string from scratch on each change. Tag positions start at 0 while the
        // ids sent start at 1 and are joined with commas, so positions 0 and 2 store "1,3", and
        // clearing every tag stores an empty string.
        flowlayoutSingleSelect.setOnTagSelectListener((parent, position, selectedList) -> {
            chooesRequestCategory = selectedList;
            StringBuilder request_category_ids = new StringBuilder();
            // Set after the first id, so commas go only between ids.
            boolean flag = false;
            for (int id : selectedList) {
                if (flag) {
                    request_category_ids.append(",");
                } else {
                    flag = true;
                }
                request_category_ids.append(id + 1);
            }
            reserveData.setRequest_category_ids(request_category_ids.toString());
        });
        flowlayoutSingleSelect.setItems(str);
        tagAdapter.getView(0, null, flowlayoutSingleSelect).setEnabled(false);
    }

    private void findStudent() {
        Api.findStudent(new TipCallBack<ApiLoginStudent>() {
            @Override
            public void onSuccess(ApiLoginStudent apiStudent) {
                // Saves the fresh student and its domain as the API base URL, then shows the
                // current points.
                SettingUtils.setLoginStudent(apiStudent);
                SettingUtils.setApiURL(apiStudent.getDomain() + "/");
                student = apiStudent;
                nowHasPoints.setText(String.format("%spts", apiStudent.getStudent().getPoints()));
                nowHasPointsView.setVisibility(View.VISIBLE);
                // A require_substitute of "1" turns the substitute switch on; any other value,
                // null included, turns it off.
                boolean val = "1".equals(ReserveFragment.this.student.getStudent().getRequire_substitute());
                sbIos.setChecked(val);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
        }, ApiParams.getNullParams());
    }

    /**
     * Sends the lesson's request map and gets back the open payment types, tickets and point cost,
     * which then set up the choice view.
     */
    private void canReserveLesson() {
        Api.reservePay(new TipCallBack<CanReserveData>() {
            @Override
            public void onSuccess(CanReserveData data) {
                canReserveData = data;
                initReserveView(data);
            }
        }, reserveData.getMap());
    }

    @SuppressLint("DefaultLocale")
    private void initReserveView(CanReserveData data) {
        broccoli.b();
        broccoli.a();
        broccoli = null;
        // The option labels that showBroccoliView hid come back now that real data has arrived.
        reserveTypeForPointText.setVisibility(View.VISIBLE);
        reserveTypeForTicketText.setVisibility(View.VISIBLE);
        reserveTypeForEverydayText.setVisibility(View.VISIBLE);
        sButton.setVisibility(View.VISIBLE);

        // Choices are applied in the order 1, 2, 6, and the last choose call wins. For types [1,
        // 2, 6] the final paidById is 6, and for [2] it is 2. For an empty list no option is made
        // visible and paidById keeps its value, which is 0 on first load.
        List<Integer> types = data.getPaid_by_id();
        if (types.contains(1)) {
            needPoints.setText(String.format("%dpts", data.getDefault_points()));
            // Refreshes the points if findStudent answered first; otherwise findStudent's own
            // onSuccess sets them.
            if (this.student != null) {
                nowHasPoints.setText(String.format("%spts", this.student.getStudent().getPoints()));
            }
            reserveTypeForPointView.setVisibility(View.VISIBLE);
            chooesReserveTypeView(1);
        } else {
            reserveTypeForPointView.setVisibility(View.GONE);
        }
        if (types.contains(2)) {
            // The first ticket is preselected. With an empty list, ticketLogId stays 0 and the tag
            // stays null, so tapping the ticket name opens no picker.
            if (data.getTickets().size() > 0) {
                CanReserveData.TicketsBean ticketsBean = (CanReserveData.TicketsBean) data.getTickets().get(0);
                ticketLogId = ticketsBean.getTicket_log_id();
                ticketName.setText(ticketsBean.getTicket_name());
                // The tag keeps the selected ticket_log_id for the click handler.
                ticketName.setTag(ticketsBean.getTicket_log_id());
                reserveTypeForTicketView.setVisibility(View.VISIBLE);
            }
            if (!types.contains(1)) {//没有点数预约，就默认选中订时间
                chooesReserveTypeView(2);
            }
        } else {
            reserveTypeForTicketView.setVisibility(View.GONE);
        }
        if (types.contains(6)) {
            reserveTypeForEverydayView.setVisibility(View.VISIBLE);
            chooesReserveTypeView(6);
        } else {
            reserveTypeForEverydayView.setVisibility(View.GONE);
        }
    }

    private void reservePost() {
        // Works out the balance shown after booking instead of fetching it again. With type 1,
        // points "30" and default_points 10 give "20", while a cost above the balance, such as 30
        // minus 40, gives an empty string. Other types keep the balance as it is, and an unknown
        // student gives "".
        String sTmpPoint = student != null ? student.getStudent().getPoints() : "";
        if (paidById == 1 && student != null) {
            int tmpPoint = Integer.parseInt(student.getStudent().getPoints()) - canReserveData.getDefault_points();
            sTmpPoint = "";
            if (tmpPoint >= 0) {
                sTmpPoint = tmpPoint + "";
            }
        }
        String finalStudentPoint = sTmpPoint;
        TipCallBack resultCallBack = new TipCallBack<ApiReserveData>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Hides the loading state on error so that the user can try again.
                hideLoading();
            }

            @Override
            public void onSuccess(ApiReserveData data) {
                // The student is updated only when findStudent has answered.
                if (student != null) {
                    student.getStudent().setPoints(finalStudentPoint);
                    SettingUtils.setLoginStudent(student);
                    SettingUtils.setApiURL(student.getDomain() + "/");
                }
                // Adds the booked lesson to NormalReserveFragment's day list, then passes the
                // booking data, the worked-out points and the server reply to ReserveFragmentOk as
                // strings.
                NormalReserveFragment.addLessonForDay(data);
                Bundle bundle = new Bundle();
                bundle.putString(ReserveFragmentOk.PARAMS_KEY, JsonUtil.a(reserveData));
                bundle.putString(ReserveFragmentOk.PARAMS_STUDENT_POINT, finalStudentPoint);
                bundle.putString(ReserveFragmentOk.PARAMS_LESSON, JsonUtil.a(data));
                ReserveFragment.this.openNewPage(ReserveFragmentOk.class, "key", bundle);
                hideLoading();
            }
        };
        // The user's choice is written into reserveData before its map is built for the request.
        reserveData.setPaid_by_id(paidById);
        reserveData.setTicket_log_id(ticketLogId);
        this.showLoading();
        Api.lessonReserve(resultCallBack, reserveData.getMap());
    }

    /**
     * Hides the option labels and covers the option rows and needPoints with placeholder drawables
     * until initReserveView replaces them.
     */
    private void showBroccoliView() {
        reserveTypeForPointText.setVisibility(View.GONE);
        reserveTypeForTicketText.setVisibility(View.GONE);
        reserveTypeForEverydayText.setVisibility(View.GONE);
        broccoli = new Broccoli();
        broccoli.addPlaceholders(DrawableUtils.getBroccoliGradientDrawable(reserveTypeForEverydayView, 5),
                DrawableUtils.getBroccoliGradientDrawable(reserveTypeForPointView, 5),
                DrawableUtils.getBroccoliGradientDrawable(reserveTypeForTicketView, 5),
                DrawableUtils.getBroccoliGradientDrawable(needPoints, 5)
        );
        broccoli.c();
    }

    /*选择预约使用的券*/
    private void showTicketPeriodPicker(CanReserveData data, int start_time) {
        mTimeOption = data.getTicketsForArray();
        // Picker start index is the position of the currently selected ticket.
        int index = data.InIndex(start_time);
        // The selection callback copies the picked ticket's id and name in the same way
        // initReserveView does for the first ticket, so the tag and ticketLogId stay in step.
        final OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(getContext(), (v, opt1, opt2, opt3) -> {
            CanReserveData.TicketsBean ticketsBean = (CanReserveData.TicketsBean) data.getTickets().get(opt1);
            ticketLogId = ticketsBean.getTicket_log_id();
            ticketName.setText(ticketsBean.getTicket_name());
            ticketName.setTag(ticketsBean.getTicket_log_id());
            return false;
        });
        optionsPickerBuilder.c("");
        optionsPickerBuilder.a(getString(R.string.VT_Global_Cancel)).b(getString(R.string.VT_Global_Sure)).a(index);
        OptionsPickerView pickerView = optionsPickerBuilder.a();
        pickerView.a(mTimeOption);
        pickerView.m();
    }

    /**
     * Sends each click on by view id once the single-click aspect lets it through; it is static so
     * that the closure can call it with the fragment passed in.
     */
    public static final void onClick_aroundBody0(ReserveFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.s_button:
                fragment.reservePost();
                break;
            case R.id.reserve_type_for_point_view:
                fragment.chooesReserveTypeView(1);
                break;
            case R.id.reserve_type_for_ticket_view:
                fragment.chooesReserveTypeView(2);
                break;
            case R.id.reserve_type_for_everyday_view:
                fragment.chooesReserveTypeView(6);
                break;
            case R.id.ticket_name:
                // The tag is the selected ticket_log_id, set when a ticket is chosen; with no
                // ticket there is nothing to pick.
                if (view.getTag() == null) {
                    break;
                }
                int Tickettag = (int) view.getTag();
                fragment.showTicketPeriodPicker(fragment.canReserveData, Tickettag);
                break;
        }
    }

    static {
        // Runs once at class load, so ajc$tjp_0 exists before any click.
        ajc$preClinit();
    }

    /**
     * Builds the static description of the public onClick(View) execution that each click's join
     * point refers to.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ReserveFragment.java", ReserveFragment.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.torretix.online.fragment.reserve.ReserveFragment", "android.view.View", "view", "", "void"), 310);
    }

    @OnClick({R.id.reserve_type_for_point_view,
            R.id.reserve_type_for_ticket_view,
            R.id.reserve_type_for_everyday_view,
            R.id.ticket_name,
            R.id.s_button})
    @SingleClick
    public void onClick(View view) {
        // 点击交给 SingleClickAspectJ 防重复处理，再执行 onClick_aroundBody0
        try {
            // A new join point for each click pairs the fragment and view with the static
            // description.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspectJ aspectOf = SingleClickAspectJ.aspectOf();
            Object[] objArr = new Object[]{this, view, joinPoint};
            // The closure holds this click's fragment, view and join point, so the aspect can
            // proceed with them.
            ProceedingJoinPoint proceedingJoinPoint = new ReserveFragment$AjcClosure1(objArr).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Reflection runs only on the first click; later clicks reuse the cached
                // annotation.
                annotation = ReserveFragment.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspectOf.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Exceptions from the handler propagate unchanged, not wrapped.
            throw rethrow$(throwable);
        }
    }

    /**
     * Throws the given throwable as it is: the cast to T is unchecked, so checked exceptions need
     * no throws clause at the caller, and the RuntimeException return type only lets callers write
     * throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
