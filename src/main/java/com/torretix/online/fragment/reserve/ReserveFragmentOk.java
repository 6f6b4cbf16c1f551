/*
 * Shows the confirmation screen after a lesson booking. initViews stores the hosting activity in a
 * static field, then initData decodes JSON strings from the argument bundle into the booking, the
 * lesson and an optional fix order, and fills the teacher, time, curriculum and points views. For
 * a normal booking it also adds a built Lesson to MainActivity and writes a calendar reminder on a
 * background thread; for a fix order it asks MainActivity to reload instead. One second after
 * setup, and again on the buttons, the static close methods of earlier screens finish their
 * activities.
 */
package com.torretix.online.fragment.reserve;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torretix.online.R;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.bean.ApiReserveData;
import com.torretix.online.bean.FixReserveOk;
import com.torretix.online.bean.ReserveData;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.fragment.lesson.LessonDetailFragment;
import com.torretix.online.fragment.main.lesson.SearchPageTeacherFixFragment;
import com.torretix.online.fragment.main.lesson.SearchPageTeacherListFragment;
import com.torretix.online.fragment.schedule.teacher.TeacherSchedule;
import com.torretix.online.fragment.schedule.teacher.TeacherScheduleFix;
import com.torretix.online.fragment.teacher.TeacherDetailFragment;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.UtilCalendarProvider;
import com.torretix.online.utils.update.IUpdateHttpService;
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

@Page(name = "预约成功")
public class ReserveFragmentOk extends BaseFragment {


    /**
     * Keys read by initData from the nested "key" bundle; the booking and lesson keys hold JSON
     * strings, PARAMS_STUDENT_POINT holds the points text shown as-is, and PARAMS_FIXORDER is only
     * checked for presence.
     */
    public static String PARAMS_KEY = "ReserveData";
    public static String PARAMS_LESSON = "lesson";
    public static String PARAMS_STUDENT_POINT = "student_point";
    public static String PARAMS_FIXORDER = "fix_order";
    /**
     * Set only when the fix-order key is present; whether it is null chooses between the normal
     * and fix branches in both initData and onClick.
     */
    public FixReserveOk fixReserveOk;

    @BindView(R.id.now_has_points_view)
    public LinearLayout nowHasPointsView;
    @BindView(R.id.tv_now_has_points_view)
    public TextView tvNowHasPointsView;
    @BindView(R.id.teacher_image)
    public RadiusImageView teacherImage;
    @BindView(R.id.tv_teacher_name)
    public TextView tvTeacherName;
    @BindView(R.id.lesson_view)
    public LinearLayout lessonView;
    @BindView(R.id.go_lesson)
    public RoundButton goLesson;
    @BindView(R.id.tv_lesson_time)
    public TextView tvLessonTime;
    @BindView(R.id.tv_curriculum_name)
    public TextView tvCurriculumName;
    @BindView(R.id.flush_point_text)
    public TextView flushPointText;
    @BindView(R.id.flush_point_view)
    public LinearLayout flushPointView;

    /**
     * Stays null when the bundle has no PARAMS_KEY string.
     */
    public ReserveData reserveData;
    public int lessonId = 0;
    /**
     * Lesson payload whose date and time range complete the Lesson objects built in initData and
     * onClick.
     */
    public ApiReserveData lesson = null;
    /**
     * Static, so closeActivity can be called from other screens; it is cleared after finishing, so
     * a second call does nothing.
     */
    public static Activity activity = null;
    public static void closeActivity() {
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity = null;
        }
    }

    /**
     * Finishes the search-list and both booking screens through their own static close methods.
     */
    final void closeOtherActivity(){
        SearchPageTeacherListFragment.closeActivity();
        ReserveFragment.closeActivity();
        ReserveFixFragment.closeActivity();
    }


    /**
     * Fetches the student's points information asynchronously. Only when is_success equals "1" is
     * the flush-point row shown, with the data's points and expired_date placed into the message.
     * Parse failures are only printed and request errors are ignored, so in those cases the row is
     * left as it was.
     */
    private void getStudentPoints() {

        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject response = new JSONObject(s);
                    if ("1".equals(response.getString("is_success"))) {
                        JSONObject data = response.getJSONObject("data");
                        flushPointView.setVisibility(View.VISIBLE);
                        String point = String.format("其中%s课时点请在%s前预约使用完，避免课时点清零浪费。", data.getString("points"), data.getString("expired_date"));
                        flushPointText.setText(point);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        };

        // The request carries an empty parameter map; the callback runs later, after initData has
        // returned.
        new XHttpUpdateHttpServiceImpl().asyncGet(XHttp.e(SettingUtils.getApiDomain() + Api.api_student_subscription_points_info)
                .params(new HashMap()).keepJson(true), callback, true);
    }

    private void initData() {


        // Arguments arrive nested under "key"; a missing nested bundle throws here, and initViews
        // catches that so the screen still opens without filled views.
        Bundle bundle = getArguments().getBundle("key");
        String json = bundle.getString(PARAMS_KEY);
        String lessonData = bundle.getString(PARAMS_LESSON);
        String op = bundle.getString(PARAMS_FIXORDER);

        // Parsed before the booking, so lessonId is set even when the booking JSON is absent.
        if (lessonData != null) {
            lesson = new Gson().fromJson(lessonData, ApiReserveData.class);
            this.lessonId = lesson.getId();
        }

        // The FixReserveOk is decoded from the lesson payload string; the fix-order value itself
        // is never parsed.
        if (op != null) {
            this.fixReserveOk = new Gson().fromJson(lessonData, FixReserveOk.class);
        }
        String student_point = bundle.getString(PARAMS_STUDENT_POINT);
        // Without booking JSON, the view filling, the MainActivity update and the points request
        // below are all skipped.
        if (json == null) {
            return;
        }
        reserveData = new Gson().fromJson(json, ReserveData.class);
        Teacher teacher = reserveData.getTeacher();

        ImageLoader.a().a(teacherImage, teacher.getImage_file());
        tvTeacherName.setText(teacher.getName());

        // Date and start time joined by one space; a date D and a start T display as "D T".
        tvLessonTime.setText(String.format("%s %s", reserveData.getDate(), reserveData.getFrom_time()));
        tvCurriculumName.setText(reserveData.getCurriculum().getName());

        if (fixReserveOk == null) {

            // The points row appears when paid_by_id is 1 or the passed points text differs from
            // an empty string; the check below then hides it for paid_by_id 6, so 6 overrides
            // both.
            if (reserveData.getPaid_by_id() == 1 || !"".equals(student_point)) {

                nowHasPointsView.setVisibility(View.VISIBLE);
                tvNowHasPointsView.setText(String.format("%spts", student_point));
            }

            if (reserveData.getPaid_by_id() == 6) {
                nowHasPointsView.setVisibility(View.GONE);
            }


            // Built from the lesson payload's date and times so MainActivity can add it without a
            // reload; start and end times are the date, a space and each time.
            final Lesson l = new Lesson();
            l.setId(lessonId);
            l.setTeacher(teacher);
            l.setStart_date(lesson.getDate());
            l.setStart_time(lesson.getDate() + " " + lesson.getTime_from());
            l.setEnd_time(lesson.getDate() + " " + lesson.getTime_to());
            l.setCurriculum(reserveData.getCurriculum());
            l.setTime_from(lesson.getTime_from());
            l.setTime_to(lesson.getTime_to());
            MainActivity.getInstance().addMainLesson(l);

            // The calendar write runs off the UI thread, and any exception it throws is dropped so
            // the confirmation screen is unaffected.
            Thread thread = new Thread(() -> {
                try {
                    UtilCalendarProvider.addCalendarRemind(getContext(), l, SettingUtils.getStudent());

                } catch (Exception e) {

                }
            });
            thread.start();


        } else {
            // No single Lesson is built for a fix order, so MainActivity reloads its lessons
            // instead.
            MainActivity.getInstance().reloadMainLesson(true);
        }

        // The points-expiry request runs only for site ids 102 and 600.
        if (SettingUtils.getStudent().getSite_id() == 102 || SettingUtils.getStudent().getSite_id() == 600){
            getStudentPoints();
        }



    }

    @Override
    public TitleBar initTitle() {
        // Clears the left icon and the bar's click listener, so the title bar does nothing when
        // tapped.
        TitleBar titleBar = super.greyTitle();
        titleBar.setLeftImageDrawable(null);
        titleBar.setOnClickListener(null);
        titleBar.setTitle(R.string.VT_Order_OrderSuc);
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_reserve_ok;
    }

    @Override
    public void initViews() {
        // Stored before initData so closeActivity still works when data parsing throws.
        activity = getActivity();

        try {
            initData();
        } catch (Exception e) {

        }

        // After one second the earlier booking screens are finished; this activity stays open.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                closeOtherActivity();
            }
        }.start();
    }

    @SingleClick
    @OnClick({R.id.lesson_view, R.id.go_lesson, R.id.go_home, R.id.go_reserve})
    public void onClick(View view) {

        // go_reserve closes the booking screens and this activity; go_home also closes the teacher
        // detail, schedule and fix-search activities, then switches MainActivity to page 0.
        switch (view.getId()) {
            case R.id.go_reserve:
                closeOtherActivity();
                getActivity().finish();
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.go_home:
                closeOtherActivity();
                TeacherDetailFragment.closeActivity();
                TeacherSchedule.closeActivity();
                TeacherScheduleFix.closeActivity();
                SearchPageTeacherFixFragment.closeActivity();
                getActivity().finish();
                getActivity().overridePendingTransition(0, 0);
                MainActivity.getInstance().onPageChange(0);
                break;
            case R.id.go_lesson:
            case R.id.lesson_view:
                // For a normal booking the Lesson is rebuilt from reserveData, taking only the end
                // time from the lesson payload; a fix order opens the first lesson of its list.
                if (this.fixReserveOk == null) {
                    final Lesson lesson = new Lesson();

                    lesson.setId(this.lessonId);
                    lesson.setTeacher(this.reserveData.getTeacher());
                    lesson.setCurriculum(this.reserveData.getCurriculum());
                    lesson.setRequest(this.reserveData.getRequest());
                    lesson.setStart_time(this.reserveData.getDate() + " " + this.reserveData.getFrom_time());
                    lesson.setEnd_time(this.reserveData.getDate() + " " + this.lesson.getTime_to());
                    lesson.setTime_from(this.reserveData.getFrom_time());
                    lesson.setTime_to(this.lesson.getTime_to());
                    lesson.setStart_date(this.reserveData.getDate());


                    openNewPage(LessonDetailFragment.class, LessonDetailFragment.PARAMS_KEY, JsonUtil.a(lesson));
                } else {
                    Lesson lesson = this.fixReserveOk.getLessons().get(0);
                    openNewPage(LessonDetailFragment.class, LessonDetailFragment.PARAMS_KEY, JsonUtil.a(lesson));
                }
                // Finishing waits 500 ms, so the detail page is opened before this activity and
                // the earlier screens close.
                new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        closeOtherActivity();
                        getActivity().finish();
                    }
                }.start();
                break;
        }
    }
}
