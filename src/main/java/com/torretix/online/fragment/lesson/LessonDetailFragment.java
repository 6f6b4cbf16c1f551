/*
 * Shows the detail screen for one lesson and keeps its buttons in step with the lesson's state.
 * The lesson arrives as JSON in the arguments under PARAMS_KEY. initViews parses it, shows shimmer
 * placeholders, draws the argument copy and starts loadData. The server reply replaces the lesson
 * field and reruns initLessonView and moreLessonView, and initAIGCPreview may then switch the
 * layout to the AI-lesson form. While a lesson is neither finished nor incomplete, a one-second
 * executor posts to handlerTime, which calls showView on the main thread to update the countdown
 * and the enter-classroom button. The review, cancel and leave flows patch the lesson field and
 * call initLessonView again, and onDestroyView stops the executor and disposes pending requests.
 */
package com.torretix.online.fragment.lesson;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.main.classroom.UtilClassroom;
import com.torretix.online.R;
import com.torretix.online.activity.CCPlayBackActivity;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.bean.ApiCanCancel;
import com.torretix.online.bean.ApiLessonDetail;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.TeacherReview;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiKT;
import com.torretix.online.core.http.ApiSite;
import com.torretix.online.core.http.ApiUtils;
import com.torretix.online.core.http.callback.ICallback;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.event.EventBusBean;
import com.torretix.online.fragment.lesson.widget.MyBasePhotoFragment;
import com.torretix.online.fragment.lesson.widget.MyPreviewActivity;
import com.torretix.online.fragment.main.history.HistoryFragmentPage;
import com.torretix.online.fragment.main.home.HomeFragment;
import com.torretix.online.fragment.main.lesson.NormalReserveAIFragment;
import com.torretix.online.fragment.main.lesson.NormalReserveFragment;
import com.torretix.online.fragment.teacher.ImageViewInfo;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.Classroom;
import com.torretix.online.utils.CustomDialog;
import com.torretix.online.utils.DrawableUtils;
import com.torretix.online.utils.RuleTipUtils;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.UtilCalendarProvider;
import com.torretix.online.utils.Utils;
import com.torretix.online.utils.XToastUtils;
import com.torretix.online.utils.update.IUpdateHttpService;
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl;
import com.torretix.online.widget.chat.ChatDialog;
import com.torretix.online.widget.chat.MessageList;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.cache.model.CacheMode;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListAdapter;
import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListItem;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.security.EncodeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.PlaceholderParameter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the page framework under this name. The lesson is supplied as a JSON string in
 * the argument bundle under PARAMS_KEY, and the string "GoReview" under "action" opens the review
 * dialog.
 */
@Page(name = "LessonDetailFragment")
@SuppressLint("NonConstantResourceId")
public class LessonDetailFragment extends BaseFragment {
    /**
     * Argument key that initLesson reads the lesson JSON from. Callers must put a string that Gson
     * can map onto Lesson; a missing value leaves lesson null, and initViews then only hides the
     * preview row.
     */
    public static String PARAMS_KEY = "LESSON";
    @BindView(R.id.img_review_start)
    ImageView classDetailGraystar;
    @BindView(R.id.review)
    TextView review;
    @BindView(R.id.review_txt)
    TextView reviewTxt;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.nav_header)
    LinearLayout navHeader;
    @BindView(R.id.assessment_txt)
    TextView assessmentTxt;
    @BindView(R.id.v_moments)
    View vMoments;
    @BindView(R.id.v_review)
    LinearLayout vReview;
    @BindView(R.id.v_review_top_line)
    View vReviewTopLine;
    @BindView(R.id.v_assessment)
    LinearLayout vAssessment;
    @BindView(R.id.v_assessment_top_line)
    View vAssessmentTopLine;
    @BindView(R.id.teacher_image)
    RadiusImageView teacherImage;
    @BindView(R.id.tv_curriculum_image)
    RadiusImageView tvCurriculumImage;
    @BindView(R.id.tv_curriculum_name)
    TextView tvCurriculumName;
    @BindView(R.id.tv_lesson_request)
    TextView tvLessonRequest;
    @BindView(R.id.tv_lesson_time)
    TextView tvLessonTime;
    @BindView(R.id.reverse_time)
    TextView tvReverseTime;
    @BindView(R.id.lesson_points)
    TextView tvLessonPoints;
    @BindView(R.id.teacher_stations_view)
    LinearLayout teacher_stations_view;
    @BindView(R.id.tv_teacher_stations)
    TextView tv_teacher_stations;
    @BindView(R.id.tv_curriculum_progress)
    TextView tvCurriculumProgress;
    @BindView(R.id.go_preview)
    XUIAlphaButton goPreview;
    @BindView(R.id.go_preview_view)
    LinearLayout goPreviewView;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.moments_banner)
    SimpleImageBanner momentsBanner;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bt_supervise)
    ButtonView btSupervise;
    @BindView(R.id.bt_packplay)
    ButtonView btPackplay;
    @BindView(R.id.bt_cancel)
    ButtonView btCancel;
    @BindView(R.id.cancel_view)
    View cancelView;
    @BindView(R.id.v_review_bt_view)
    XUILinearLayout vReviewBtView;
    @BindView(R.id.v_time)
    XUILinearLayout vTime;
    @BindView(R.id.bt_exam)
    ButtonView btExam;
    @BindView(R.id.bt_showchat)
    ButtonView btShowchat;
    @BindView(R.id.tv_lesson_status)
    TextView tvLessonStatus;
    @BindView(R.id.tv_change_request)
    TextView tvChangeRequest;
    @BindView(R.id.tv_change_curriculum)
    TextView tvChangeCurriculum;
    @BindView(R.id.hpv_english)
    HorizontalProgressView hpvEnglish;
    @BindView(R.id.bt_leave)
    ButtonView btLeave;
    @BindView(R.id.ll_lesson_describe)
    LinearLayout mLLLessonDescribe;
    @BindView(R.id.ll_ai_lesson_describe)
    LinearLayout mLLAILessonDescribe;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_ai_lesson_time)
    TextView mTvAILessonTime;

    /**
     * Exercise pages stored by openExam when there is more than one page. The chooser's click
     * handler maps the row index back onto this list, so it must be filled before
     * showContextMenuDialogExam runs.
     */
    List<Lesson.ExerciseDataBean.ExercisePagesBean> exercise_pages;
    /**
     * Playback URLs filled by openPlayback in the same order as the chooser rows.
     * showContextMenuDialogPlayBack reads playpath[position], so the array is rebuilt before each
     * chooser opens.
     */
    String[] playpath;
    /**
     * Pages studied and total pages from the detail reply. Both stay 0 until loadData succeeds,
     * and moreLessonView turns them into the progress text and the progress bar.
     */
    private int curriculumStudyPage = 0;
    private int curriculumTotalPage = 0;
    /**
     * The lesson being shown. It is replaced by the server copy in loadData and by the passed
     * object in leaveLessonSure, and it is patched in place by the review handler, cancelLessonOK
     * and refreshLessonUI.
     */
    private Lesson lesson = null;
    @SuppressLint("StaticFieldLeak")
    static Context context2;
    /**
     * Executor behind the per-second refresh. startCountTime and initLessonView shut down any
     * running instance before another starts, and onDestroyView stops it.
     */
    private ScheduledThreadPoolExecutor Couttimemm;
    /**
     * Kept so onDestroyView can dispose the detail request and whichever cancel-related request
     * ran last.
     */
    private Disposable getLessonDisposable;
    private Disposable cancelDisposable;
    /**
     * Label for the enter-classroom button, loaded from resources on the first showView call and
     * reused on every later tick.
     */
    String enter_classrom;
    /**
     * Shimmer placeholders over the supervise and playback buttons, shown in initViews; loadData
     * calls d() on it when no cached detail existed.
     */
    Broccoli mLoccoli = null;
    /**
     * Set in initViews before loadData starts, from whether Api holds a cached detail for this
     * lesson id. When it is true, the first reply leaves the playback and supervise buttons and
     * the placeholders alone; the reply then resets it to false.
     */
    boolean bHasCacheLesson = false;
    /**
     * Recomputed on every initLessonView call from the student's site id.
     */
    boolean showTeacherStations = false;
    /**
     * Becomes true only once a server detail reply has arrived. Until then the cancel, leave,
     * change-request and moments sections stay hidden, because the argument copy may be stale.
     */
    private boolean newLessonFalg = false;
    @BindView(R.id.ll_lesson_detail)
    LinearLayout mLlLessonDetail;
    /**
     * AIGC requirement id and writing type taken from initAIGCPreview. A non-empty mRequirementUid
     * is exactly what isAIGC tests, and both values are spliced into the AIGC courseware URL in
     * three places.
     */
    String mRequirementUid, mTypeOfWriting;

    /**
     * Returns the static context2 field as it stands.
     */
    public static Context dialog() {
        return context2;
    }

    /**
     * Receives the teacher-review dialog's outcome: the message bundle carries a "status" string
     * and msg.obj carries the TeacherReview. Returning false lets the Handler's own handleMessage
     * run as well.
     */
    private final Handler handler = new Handler(msg -> {

        try {
            Bundle b = msg.getData();
            TeacherReview teacherReview = (TeacherReview) msg.obj;
            // On REVIEW_OK the review is applied to the local lesson, so the button turns into the
            // read-only review display without another request.
            if (CustomDialog.REVIEW_OK.equals(b.getString("status"))) {


                // initLessonView only checks that the created time is non-null, so this
                // placeholder is enough to switch to the posted-review layout.
                teacherReview.setCreated_time("now");
                lesson.setTeacher_review(teacherReview);
                lesson.setCan_post_review(0);

                initLessonView(lesson);

                // Drops the cached detail so the next open fetches fresh data. The history page
                // and the main lesson list are also told about the review.
                Api.removeLessonDetail(lesson.getId());
                HistoryFragmentPage.getInstance().reviewOK(teacherReview);
                MainActivity.getInstance().reloadMainLesson(true);

            } else if (CustomDialog.REVIEW_FAIL.equals(msg.obj)) {

            }

        } catch (Exception e) {
            // Any exception is only logged, so a malformed message cannot break the UI thread.
            e.printStackTrace();
        }
        return false;
    });

    /**
     * Opens the review dialog for the given lesson. The dialog reports back through handler, which
     * redraws this screen.
     */
    @SingleClick
    public void goReView(View view, Lesson l) {

        CustomDialog.showDialogForTeacherReview(l, this, handler);
    }

    /**
     * Applies a successful cancel locally. Status id 9 makes initLessonView call showView, hide
     * the review button and return early, so the exam, cancel and status-text sections are
     * skipped.
     */
    private void cancelLessonOK() {
        XToastUtils.toast(R.string.VT_ChangeLesson_CancelSuccess);
        lesson.setCan_post_review(0);
        lesson.setStatus_id(9);
        initLessonView(lesson);
    }

    /**
     * Cancels the lesson on the server. The FTL endpoint is used when the curriculum's is_ftl is
     * 1, and the regular endpoint otherwise.
     */
    private void goCancellesson(Lesson l) {
        HttpParams params = new HttpParams();
        params.put("id", l.getId());
        TipCallBack cb = new TipCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                // An error with code 1 and message "ok" is treated as success, so the local cancel
                // still runs. Other codes get only the tip handling in super.onError.
                if (e.getCode() == 1 && "ok".equals(e.getMessage())) {
                    cancelLessonOK();

                } else {
                    if (e.getCode() <= 5011) {

                        int code = e.getCode();
                    }
                }
            }

            @Override
            public void onSuccess(String bean) {

                // Removes the lesson from the standard reserve list when the site config has no
                // AIGC curriculum or the student uses a test email. Otherwise it is removed from
                // the AI reserve list.
                if (AppConfig.INSTANCE.getSiteConfig().getAIGCCurriculum().isEmpty() || SettingUtils.getStudent().isTestEmail()) {
                    NormalReserveFragment.addremoveLessonList(l);
                } else {
                    NormalReserveAIFragment.addremoveLessonList(l);
                }
                // Hides the lesson on the main page and removes its calendar reminder before the
                // local update and the return to the previous page.
                MainActivity.getInstance().hideMainPageLessonItem(l.getId());
                UtilCalendarProvider.INSTANCE.removeCalendarRemind(getContext(), l);

                cancelLessonOK();
                hideLoading();
                popToBack();

            }

        };
        if (l.getCurriculum().is_ftl() == 1) {
            cancelDisposable = Api.getLessonCancelFtl(cb, params);
        } else {
            cancelDisposable = Api.getLessonCancel(cb, params);
        }

        // The loading indicator appears after the request is issued, and both callbacks hide it.
        showLoading();
    }

    /**
     * Posts a leave report with the lesson id and the reason the student typed, both sent as
     * strings. The reply is parsed as JSON with an "is_success" field.
     */
    private void leaveLessonSure(Lesson lesson, String message) {

        String u = SettingUtils.getApiDomain() + Api.api_student_lesson_leave_report_url;
        HashMap<String, String> data = new HashMap<>();
        data.put("id", "" + lesson.getId());
        data.put("reason", "" + message);
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {

            @Override
            public void onError(Throwable Error) {

            }

            @Override
            public void onSuccess(String resp) {
                try {


                    JSONObject obj = new JSONObject(resp);
                    // An "is_success" of "1" marks the lesson as left. initLessonView then greys
                    // out the leave button and removes its click listener.
                    if ("1".equals(obj.getString("is_success"))) {
                        lesson.setHas_lesson_leave("1");
                        btLeave.setEnabled(false);
                        // The passed lesson becomes the current one, so later timer ticks and
                        // redraws see the new leave flag.
                        LessonDetailFragment.this.lesson = lesson;
                        initLessonView(lesson);
                        XToastUtils.toast(getString(R.string.VT_Lesson_Leave_ok_top));
                    } else {
                        // On rejection, the server's "error" text is shown as a toast. A JSON
                        // parse failure is only logged.
                        XToastUtils.toast(obj.getString("error"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };


        Api.httpServicePost(u, callback, data);


    }

    /**
     * Builds the leave-reason dialog from dialog_input. The third tip line is hidden when its text
     * is empty, so no blank row appears.
     */
    private void leaveLessonSureDialog(Lesson lesson) {
        View input = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        TextView tip3 = input.findViewById(R.id.leave_tip_message3);
        if (TextUtils.isEmpty(tip3.getText().toString())) {
            tip3.setVisibility(View.GONE);
        } else {
            tip3.setVisibility(View.VISIBLE);
        }

        // The confirm button reads the reason from et_request, dismisses the dialog and sends the
        // report through leaveLessonSure. The cancel button only dismisses.
        new MaterialDialog.Builder(getContext())
                .title(
                        getString(R.string.VT_Lesson_Leave_label) + ":"
                )

                .customView(input, true).positiveText(R.string.VT_Order_Confirm).negativeText(R.string.QQ_Cancel_cancel).onPositive((dialog, which) -> {
                    EditText et = input.findViewById(R.id.et_request);
                    KeyboardUtils.c(et);
                    dialog.dismiss();
                    leaveLessonSure(lesson, et.getText().toString());
                }).onNegative((dialog, which) -> {
                    EditText et = input.findViewById(R.id.et_request);
                    KeyboardUtils.c(et);
                    dialog.dismiss();
                }).o(di -> di.dismiss()).e(di -> {
                    di.dismiss();
                }).show();

        // A one-shot 200 ms timer calls showKeyboard after show() has returned, so the soft input
        // toggles once the dialog is up.
        CountDownTimer countDownTimer = new CountDownTimer(200,
                200) {
            @Override
            public void onTick(long leftTime) {

            }

            @Override
            public void onFinish() {
                showKeyboard(context);

            }
        };

        countDownTimer.start();


    }

    /**
     * Asks the server whether and on what terms the lesson can be cancelled. Only a successful
     * answer leads to showCancelDialog, and only that dialog's confirm button calls
     * goCancellesson.
     */
    private void cancelLessonSureDialog(Lesson lesson) {
        HttpParams params = new HttpParams();
        params.put("id", lesson.getId());


        TipCallBack cb = new TipCallBack<ApiCanCancel>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiCanCancel apiCanCancel) {
                hideLoading();
                showCancelDialog(apiCanCancel, lesson);
            }
        };
        showLoading();
        // Stored in cancelDisposable, which goCancellesson later overwrites with the cancel
        // request itself.
        cancelDisposable = Api.getLessoCanCancel(cb, params);


    }

    /**
     * 加载课程数据
     */
    private void loadData(Lesson lesson) {
        // Requests the full detail with "with_assessment" set to "1", so moreLessonView has an
        // assessment message for finished lessons.
        HttpParams params = new HttpParams();
        params.put("id", lesson.getId());
        params.put("with_assessment",
                "1");
        getLessonDisposable = Api.getLessonDetail(new TipCallBack<ApiLessonDetail>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(ApiLessonDetail apiLessonDetail) {
                try {

                    // When no cached copy was shown, the playback and supervise buttons start
                    // hidden and d() is called on the placeholder set. moreLessonView then decides
                    // whether playback reappears.
                    if (!bHasCacheLesson) {
                        btPackplay.setVisibility(View.GONE);
                        btSupervise.setVisibility(View.GONE);
                        mLoccoli.d();
                    }

                    // After the first reply, server-only sections are unlocked for every later
                    // redraw.
                    bHasCacheLesson = false;
                    newLessonFalg = true;


                    // These counts must be stored before moreLessonView runs, because it reads the
                    // fields rather than the reply.
                    curriculumStudyPage = apiLessonDetail.getCurriculum_study_page();
                    curriculumTotalPage = apiLessonDetail.getCurriculum_total_page();

                    // Order matters: the lesson field is replaced before initLessonView runs,
                    // because moreLessonView reads this.lesson. initAIGCPreview runs last and may
                    // switch the layout to the AI form. Any exception is logged.
                    LessonDetailFragment.this.lesson = apiLessonDetail.getLesson();
                    initLessonView(LessonDetailFragment.this.lesson);
                    moreLessonView(LessonDetailFragment.this.lesson);
                    initAIGCPreview();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, params, lesson.getId());

    }

    @SuppressLint("DefaultLocale")
    private void moreLessonView(Lesson lesson) {

        //ftl report

        if (lesson.hasFtlReport()) {
            // The FTL report row is only made visible here and is never hidden again by this
            // method.
            this.findViewById(R.id.ftl_report).setVisibility(View.VISIBLE);
            this.findViewById(R.id.ftl_report).setOnClickListener(v -> openFTLReport(v));

        }

        // Progress as a percentage, computed in float. For example, 3 of 12 pages gives 25.0, and
        // the text below shows "3/12".
        float v = ((float) curriculumStudyPage / curriculumTotalPage) * 100;
        tvCurriculumProgress.setText(String.format("%d/%d", curriculumStudyPage, curriculumTotalPage));

        hpvEnglish.setProgress(v);
        // Assessment text is filled only for status ids 2, 3 and 4. For these, getAssessment must
        // not be null; an empty or null message shows "No Assessment".
        if (lesson.getStatus_id() == 2 || lesson.getStatus_id() == 3 || lesson.getStatus_id() == 4) {
            if (lesson.getAssessment().getMessage() == null || lesson.getAssessment().getMessage().length() < 1) {
                assessmentTxt.setText("No Assessment");
            } else {
                assessmentTxt.setText(lesson.getAssessment().getMessage());
            }
        }

        // Reads this.lesson, which both callers have already pointed at the lesson being drawn.
        if (this.lesson.hasPlaypack()) {
            btPackplay.setVisibility(View.VISIBLE);
        } else {
            btPackplay.setVisibility(View.GONE);
        }
    }


    @SuppressLint("DefaultLocale")
    private void initLessonView(Lesson lesson) {

        if (lesson.getTeacher() == null) {
            return;
        }

        if (tvTeacherName == null) {
            return;
        }
        if (lesson.getTeacher() != null) {
            tvTeacherName.setText(lesson.getTeacher().getName());
            // Teacher points are shown with a suffix, for example 120 becomes "120pts".
            tvLessonPoints.setText(String.format("%dpts", lesson.getTeacher().getPoints()));
        }


        // The teacher-stations row is shown only for site ids 700 and 701.
        if (SettingUtils.getStudent().getSite_id() == 700 || SettingUtils.getStudent().getSite_id() == 701) {
            showTeacherStations = true;
        } else {
            showTeacherStations = false;
        }


        tvReverseTime.setText(lesson.getReserved_time());
        tvLessonTime.setText(String.format("%s %s", lesson.getStart_date(), lesson.getTimeFromTo()));
        tvLessonRequest.setText(lesson.getRequestAndTagToString());
        tvCurriculumName.setText(lesson.getCurriculum().getName());

        // Curriculum and teacher images load with local placeholders and automatic disk caching.
        Drawable placeholder = ContextCompat.getDrawable(getContext(), R.drawable.class_image);
        ImageLoader.get().c(tvCurriculumImage, lesson.getCurriculum().getImage_file(),
                placeholder, DiskCacheStrategyEnum.AUTOMATIC, null);

        Drawable placeholder_head = ContextCompat.getDrawable(getContext(), R.drawable.placeholder_head);
        ImageLoader.get().c(teacherImage, lesson.getTeacher().getImage(),
                placeholder_head, DiskCacheStrategyEnum.AUTOMATIC, null);

        // With one station, only its name shows. With more, an HTML "more" link follows the first
        // name, and tapping the row lists every station. For example, ["A","B"] shows "A  more". A
        // null or empty list leaves the row visible with its previous text.
        List<String> list = lesson.getTeacher().getTeacher_stations_name();
        if (showTeacherStations) {
            teacher_stations_view.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            if (list != null && list.size() > 0) {
                sb.append(list.get(0));
                if (list.size() > 1) {
                    sb.append("  ").append("<span style=\"color:#2BBDF3\">more</span>");
                    teacher_stations_view.setOnClickListener(v -> {
                        showListPopup(list);
                    });
                }

                tv_teacher_stations.setText(Html.fromHtml(sb.toString()));
            }
        } else {
            teacher_stations_view.setVisibility(View.GONE);
        }


        // Any running timer is stopped before the state is rebuilt. It is restarted at the end
        // only for lessons that are neither incomplete nor finished.
        if (Couttimemm != null) {
            Couttimemm.shutdownNow(); // 不管线程是不是正在工作都会被强行关闭
        }
        // Cancelled lessons, status 9, only get showView and a hidden review button. The early
        // return skips the review, moments, exam, cancel, leave and status sections below.
        if (lesson.getStatus_id() == 9) {
            showView();
            vReviewBtView.setVisibility(View.GONE);
            return;
        } else if (lesson.getTeacher_review() != null && lesson.getTeacher_review().getCreated_time() != null) {
            //已经评论了
            vReview.setVisibility(View.VISIBLE);
            // getComment must not be null here. An empty comment shows the no-comment string, and
            // the grey, non-clickable button marks the review as already posted.
            String reviewText = lesson.getTeacher_review().getComment();
            if (reviewText.length() > 0) {
                reviewTxt.setText(reviewText);
            } else {
                reviewTxt.setText(R.string.VT_TeacherDetail_Self_NoWordComment);
            }

            ratingBar.setRating(lesson.getTeacher_review().getRating_num());

            vReview.setVisibility(View.VISIBLE);
            vReviewTopLine.setVisibility(View.VISIBLE);

            vReviewBtView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_main_page_bg_color));
            classDetailGraystar.setImageResource(R.drawable.class_detail_graystar);

            review.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_700));
            review.setText(R.string.VT_LearnRecord_Comment);
            vReviewBtView.setClickable(false);

        }

        // A lesson that can still be reviewed gets the yellow "go to comment" button, which opens
        // the review dialog. It is hidden on school sites. Because this runs after the block
        // above, its styling wins when both conditions hold.
        if (lesson.getCan_post_review() == 1) {
            int show = AppConfig.INSTANCE.isSCHOOLSite() ? View.GONE : View.VISIBLE;
            vReviewBtView.setVisibility(show);

            vReviewBtView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.class_detail_yellow_btn));


            classDetailGraystar.setImageResource(R.drawable.class_detail_star);

            review.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            review.setText(R.string.VT_LearnRecord_GoToComment);

            vReviewBtView.setClickable(true);
            vReviewBtView.setOnClickListener(v -> goReView(v, lesson));

        }

        // Finished lessons may show moments, which need the server copy, then the assessment block
        // and the exam button.
        if (this.lesson.finsh()) {
            if (this.lesson.hasMoment() && newLessonFalg) {
                vMoments.setVisibility(View.VISIBLE);
                showMomentsBanner();
            }
            if (this.lesson.canShowAssessment()) {
                //如果有assessment

                vAssessment.setVisibility(View.VISIBLE);
                vAssessmentTopLine.setVisibility(View.VISIBLE);
                // For test-email students, the chat button inside the assessment block is hidden.
                if (SettingUtils.getStudent().isTestEmail()) {
                    btShowchat.setVisibility(View.GONE);
                }

            }


            // When there is exactly one exercise page and every exercise is done, the page's small
            // done icon goes at the start of the exam button. An icon id of 0 means no icon. With
            // more pages no icon is set, and openExam offers a chooser instead.
            if (this.lesson.hasExam()) {

                Lesson.ExerciseDataBean exerciseDataBean = this.lesson.getExercise_data();
                int exercise_page_count = exerciseDataBean.getExercise_page_count();
                if (exercise_page_count == 1) {


                    int done_all_exercise = exerciseDataBean.getDone_all_exercise();
                    if (done_all_exercise == 1) {
                        Lesson.ExerciseDataBean.ExercisePagesBean exercisePagesBean = exerciseDataBean.getExercise_pages().get(0);
                        Lesson.ExerciseDataBean.ExercisePagesBean.DoneExerciseBean doneExerciseBean = exercisePagesBean.getDone_exercise();
                        int iconId = doneExerciseBean.getSmallIcon();

                        if (iconId != 0) {
                            Drawable drawable = ContextCompat.getDrawable(getContext(),
                                    iconId);
                            drawable.setBounds(5, 5, 5, 5);
                            btExam.setCompoundDrawablesWithIntrinsicBounds(drawable,
                                    null,
                                    null,
                                    null);


                        }
                    }
                }

                btExam.setVisibility(View.VISIBLE);
            } else {
                btExam.setVisibility(View.GONE);
            }

        }

        // The cancel button needs fresh data, a lesson still inside its cancel window, a
        // reservation that is not fixed-and-pending, and a can_cancel of "1", which must not be
        // null. Showing it hides the leave button, and clicking it first checks the cancel terms.
        if (lesson.canCancelForTime() && newLessonFalg) {
            if (!lesson.reserved_by_fixed_and_paid_by_pending()) {
                if (lesson.getCan_cancel().equals("1")) {
                    btCancel.setVisibility(View.VISIBLE);
                    cancelView.setVisibility(View.VISIBLE);
                    btLeave.setVisibility(View.GONE);
                    btCancel.setOnClickListener(v -> {
                        cancelLessonSureDialog(this.lesson);
                    });
                }
            }
        }

        // The leave button replaces cancel for the listed site ids once fresh data is in. showView
        // repeats this check on every tick. A has_lesson_leave of "1", which must not be null,
        // leaves the button grey with no click listener.
        if (lesson.canStudentLeave() && newLessonFalg && (SettingUtils.getStudent().getSite_id() == 102 || SettingUtils.getStudent().getSite_id() == 101 || SettingUtils.getStudent().getSite_id() == 113 || SettingUtils.getStudent().getSite_id() == 600 || SettingUtils.getStudent().getSite_id() == 700)) {
            btLeave.setVisibility(View.VISIBLE);
            btCancel.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);


            if (lesson.getHas_lesson_leave().equals("1")) {
                btLeave.setEnabled(false);
                btLeave.setOnClickListener(null);
                btLeave.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_300));
                btLeave.setStrokeColorAndWidth(DensityUtils.dip2px(1f), ContextCompat.getColor(getContext(), R.color.grey_300));
            } else {
                btLeave.setOnClickListener(v -> {
                    leaveLessonSureDialog(this.lesson);
                });
            }
        }


        // The change-request link appears for showEnterClassroom values 0, 1 and 8 once fresh data
        // is in.
        if ((lesson.showEnterClassroom() == 0 || 1 == lesson.showEnterClassroom() || 8 == lesson.showEnterClassroom()) && newLessonFalg) {
            tvChangeRequest.setVisibility(View.VISIBLE);
            // ftl课程不能显示换课
            if (lesson.getCurriculum().is_ftl() != 1 && !isAIGC()) {
                // aigc不能显示换课
                if (this.lesson.getCan_switch_curriculum() == 1) {
                    tvChangeCurriculum.setVisibility(View.VISIBLE);
                }
            }
        }

        // FTL lessons run showView straight away, so their enter-classroom button is set up even
        // when the timer is not started.
        if (lesson.getCurriculum().is_ftl() == 1) {

            showView();
        }
        // A result other than 1 with a non-zero incomplete reason hides the review and cancel
        // controls and shows the cancel-or-incomplete status. A finished lesson shows its final
        // status. Any other lesson starts the per-second timer that keeps calling showView.
        if (lesson.getResult_id() != 1 && lesson.getIncomplete_reason_id() != 0) {
            review.setText(R.string.VT_ClassDetail_Others);
            vReviewBtView.setVisibility(View.GONE);
            btCancel.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            tvLessonStatus.setText(this.lesson.statusStringForCancelOrIncomplete());
        } else if (this.lesson.finsh()) {
            //自然上课结束的情况
            tvLessonStatus.setText(this.lesson.getEnterClassroomStatusStringRes());

        } else {
            startCountTime();
        }


        // The preview button opens the web preview for the current lesson and is hidden when the
        // lesson does not allow it.
        if (this.lesson.canPreviewLessonDetail()) {
            goPreviewView.setVisibility(View.VISIBLE);
            goPreview.setOnClickListener(v -> {
                goPreviewForLesson(v, this.lesson);
            });
        } else {
            goPreviewView.setVisibility(View.GONE);
        }

    }

    @SingleClick
    private void goPreviewForLesson(View v, Lesson lesson) {

        // The preview URL comes from ApiKT for the lesson id and opens in the in-app web view with
        // an empty title.
        String overViewlink = ApiKT.INSTANCE.getPreViewForLessonUrl(lesson.getId());

        Utils.goWeb(getContext(), overViewlink, "");
        return;
    }

    /**
     * Copies only the curriculum, request category ids and request text from the updated lesson,
     * then redraws. The other fields of the current lesson, such as status and review, are kept.
     */
    private void refreshLessonUI(Lesson src_lesson) {
        lesson.setCurriculum(src_lesson.getCurriculum());
        lesson.setRequest_category_ids(src_lesson.getRequest_category_ids());
        lesson.setRequest(src_lesson.getRequest());
        initLessonView(lesson);
        moreLessonView(lesson);

    }

    /**
     * Chooses the confirm text. An empty message gives the default confirm string, type "ticket"
     * shows the message as is, and any other type appends the percentage. For example, message
     * "Fee" with percent 50 gives "Fee(50%)".
     */
    private void showCancelDialog(ApiCanCancel d, Lesson l) {

        String s1;


        if ("".equals(d.getMessage())) {

            s1 =  getString(R.string.VT_TeacherDetail_ConfirmCancel);
        } else if ("ticket".equals(d.getType())) {
            s1 = d.getMessage();

        } else {
            s1 = d.getMessage() + "(" + d.getPercent() + "%)";
        }
        int normalColor = ContextCompat.getColor(getContext(), R.color.grey_400);
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(
                        R.layout.md_layout_dialog_basic2, false)
                .positiveText(R.string.QQ_Sure_cancel)
                .negativeText(R.string.QQ_Cancel_cancel)
                .negativeColor(normalColor)
                .onPositive(
                        (dialog1, which) -> {
                            dialog1.dismiss();
                            goCancellesson(l);
                        }
                ).show();

        // md_content and tip are looked up on the shown dialog, because they come from the custom
        // layout md_layout_dialog_basic2. The tip opens the cancel-rule dialog.
        TextView content = (TextView) dialog.findViewById(R.id.md_content);
        content.setText(s1);
        AutoFitTextView tip = (AutoFitTextView) dialog.findViewById(R.id.tip);
        tip.setVisibility(View.VISIBLE);
        tip.setOnClickListener(v -> RuleTipUtils.showCancelRuleDialog(v));

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick
    @SingleClick
    public void onViewClicked(View view) {
        // Dispatches clicks on the bound buttons by view id. The lesson is passed to the request
        // and curriculum pages as JsonUtil.b(this.lesson).
        switch (view.getId()) {
            case R.id.bt_supervise:
                // Supervision is only offered to students who use the classroom, and it opens the
                // lesson's patrol URL.
                if (SettingUtils.getStudent() != null && SettingUtils.getStudent().isUseClassroom()) {
                    openPatrolClassroom(view, this.lesson.getPatrol_classroom_url());
                }


                break;
            case R.id.bt_packplay:
                openPlayback(view);
                break;
            case R.id.bt_showchat:
                getChatMessageList();
                break;
            case R.id.bt_exam:
                openExam();
                break;
            case R.id.tv_change_request:
                openPage(LessonRequestFragmentPage.class, JsonUtil.b(this.lesson));
                break;
            case R.id.tv_change_curriculum:
                openPage(ChangeCurriculumForLessonFragmentPage.class, JsonUtil.b(this.lesson));
                break;
            case R.id.ll_lesson_detail:
                // The lesson detail row acts only for AIGC lessons. It opens the courseware URL
                // built from mTypeOfWriting and mRequirementUid.
                if (!isAIGC()) return;

                String url = AppConfig.INSTANCE.getSiteConfig().getAigc_domain() + "#/aigc/lead_in_" + mTypeOfWriting + "?studentRequirementUid=" + mRequirementUid + "&role=2&type=director&viewCourseware=1&lessonUid";

                Utils.goWeb(getContext(), url);
                break;
        }
    }


    @SingleClick
    private void openFTLReport(View v) {

        String url = AppConfig.INSTANCE.getFtlReportLessonUrl();
        if (!url.isEmpty()) {
            Utils.goWeb(v.getContext(), url);
            return;
        }

        ApiUtils.INSTANCE.getFtlReportUrl(result -> {
            Utils.goWeb(v.getContext(), result);
        });


    }

    @SingleClick
    private void openClassroom(View v, Lesson lesson) {
        if (SettingUtils.getStudent().isSkype()) {
            XToastUtils.toast(getString(R.string.VT_Home_UseSkype));

        } else {
            if (SettingUtils.getStudent() == null || SettingUtils.getStudent().isUseClassroom()) {

            } else {
                XToastUtils.toast(getString(R.string.VT_Home_NoUseClassroom));
                return;
            }
            if (SettingUtils.getStudent().isUseClassroom()) {
                Classroom.enterClassroom(lesson, this);
            }
        }
    }


    @SingleClick
    private void openPatrolClassroom(View v, String url) {
        Classroom.enterClassroom(url, this.getContext());
    }

    /**
     * Called once a second by the timer, and directly for cancelled and FTL lessons. Each call
     * recomputes the leave button, the countdown row, the enter-classroom button and the status
     * text from the current lesson.
     */
    private void showView() {
        if (enter_classrom == null) {
            enter_classrom = getString(R.string.VT_ClassDetail_EnterClass);
        }
        try {
            if (lesson.canStudentLeave() && newLessonFalg && (SettingUtils.getStudent().getSite_id() == 102 || SettingUtils.getStudent().getSite_id() == 101 || SettingUtils.getStudent().getSite_id() == 113 || SettingUtils.getStudent().getSite_id() == 600 || SettingUtils.getStudent().getSite_id() == 700)) {
                btLeave.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.GONE);
                cancelView.setVisibility(View.VISIBLE);

                if (lesson.getHas_lesson_leave().equals("1")) {
                    btLeave.setEnabled(false);
                    btLeave.setOnClickListener(null);
                    btLeave.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_300));
                    btLeave.setStrokeColorAndWidth(DensityUtils.dip2px(1f), ContextCompat.getColor(getContext(), R.color.grey_300));
                } else {
                    btLeave.setOnClickListener(v -> {
                        leaveLessonSureDialog(lesson);
                    });
                }

            } else {
                btLeave.setVisibility(View.GONE);

            }

            // Two timing messages from the lesson decide the button state. A non-empty msg1 shows
            // the countdown row with a dimmed yellow button. A non-empty msg, or an FTL lesson
            // that can be entered, turns the button fully yellow and hides the preview row; this
            // check runs second, so it wins when both apply.
            String msg = lesson.showTimeBefor4Mins();
            String msg1 = lesson.showTimeBefor15Mins();
            if (msg.length() > 0 || msg1.length() > 0 || lesson.canShowFtlLessonEnterClassroom()) {

                if (msg1.length() > 0) {
                    vTime.setVisibility(View.VISIBLE);
                    tvTime.setText(msg1);
                    vReviewBtView.setBackground(ResUtils.getDrawable(R.drawable.class_detail_dis_yellow_btn));
                }

                if (msg.length() > 0 || lesson.canShowFtlLessonEnterClassroom()) {


                    vReviewBtView.setBackground(ResUtils.getDrawable(R.drawable.class_detail_yellow_btn));

                    goPreviewView.setVisibility(View.GONE);

                    // The supervise button needs a classroom user and a non-empty patrol URL.
                    // Non-classroom users have it hidden.
                    if (SettingUtils.getStudent() != null && SettingUtils.getStudent().isUseClassroom()) {
                        String url123 = lesson.getPatrol_classroom_url();

                        if (url123 != null) {
                            if (url123.length() > 0) {
                                btSupervise.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {

                        btSupervise.setVisibility(View.GONE);
                    }

                }


                // For a cancelled lesson the countdown and supervise button are hidden, while the
                // block below still sets up the enter-classroom button.
                if (lesson.getStatus_id() == 9) {
                    vTime.setVisibility(View.GONE);
                    btSupervise.setVisibility(View.GONE);
                }


                // Turns the shared review button into the enter-classroom button: play icon, white
                // label and the "enter_classroom" tag. Its click opens the classroom for the
                // lesson captured here.
                classDetailGraystar.setImageResource(R.drawable.class_detail_play);

                review.setTextColor(ResUtils.getColor(R.color.white));
                review.setTag("enter_classroom");
                review.setText(enter_classrom);
                vReviewBtView.setVisibility(View.VISIBLE);


                vReviewBtView.setOnClickListener(null);
                vReviewBtView.setOnClickListener(v -> openClassroom(v, lesson));

            } else {
                // Outside every entry window, only the countdown row is hidden. The null check
                // covers ticks that arrive after the views are unbound.
                if (vTime != null) {
                    vTime.setVisibility(View.GONE);
                }
            }
            tvLessonStatus.setText(lesson.getEnterClassroomStatusStringRes());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in initViews and used by the leave dialog, the keyboard toggle, the permission dialog
     * and the AI status colours.
     */
    Context context = null;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (Couttimemm != null) {
            Couttimemm.shutdownNow(); // 不管线程是不是正在工作都会被强行关闭
        }
        if (getLessonDisposable != null) {
            getLessonDisposable.dispose();
        }
        if (cancelDisposable != null) {
            cancelDisposable.dispose();
        }

        unregisterReceiver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventBase(EventBusBean<Lesson> event) {
        if (event.isLessonUpdate()) {
            Lesson updatedLesson = event.getBean();
            if (updatedLesson != null && updatedLesson.getId() == lesson.getId()) {
                refreshLessonUI(updatedLesson);
                if (updatedLesson.canPreviewLessonDetail()) {
                    goPreviewView.setVisibility(View.VISIBLE);
                    goPreview.setOnClickListener(v -> goPreviewForLesson(v, updatedLesson));
                } else {
                    goPreviewView.setVisibility(View.GONE);
                }
            }
        }
    }


    private void showListPopup(List<String> list) {


        // Stations are joined with newlines, one per line in the dialog body.
        String join = String.join("\n", list);


        new MaterialDialog.Builder(getContext())
                .title("Teacher Stations")
                .content(join)
                .positiveText(R.string.QQEsure)
                .show();

    }

    @Override
    public TitleBar initTitle() {
        // Uses the base grey title bar with the class-detail title.
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_ClassDetail_Title);

        return titleBar;
    }

    @Override
    public void initViews() {

        lastLogoutClassroom = 0;
        context = getContext();

        initLesson();

        //添加加载范围 Drawable
        PlaceholderParameter background = DrawableUtils.getBroccoliGradientDrawable(btSupervise, 20);
        PlaceholderParameter background2 = DrawableUtils.getBroccoliGradientDrawable(btPackplay, 20);

        this.mLoccoli = new Broccoli();
        this.mLoccoli.addPlaceholders(background, background2);
        this.mLoccoli.show();

        if (this.lesson != null) {
            // The cache check must happen before loadData, because the reply reads bHasCacheLesson
            // to decide whether to hide the placeholder buttons.
            bHasCacheLesson = Api.hasLessonCache(this.lesson.getId());
            loadData(this.lesson);
            // Draws the argument copy at once. newLessonFalg is still false here, so the
            // server-only sections wait for loadData.
            initLessonView(this.lesson);
        } else {
            goPreviewView.setVisibility(View.GONE);
        }

        context = getContext();
        registerReceiver();
    }

    private void initLesson() {
        // getArguments must not be null. The lesson JSON goes through Gson, and the AIGC lookup
        // starts as soon as the lesson is known.
        Bundle args = getArguments();
        String lessonJson = args.getString(PARAMS_KEY);
        String rawAction = args.getString("action");

        Gson gson = new Gson();
        if (lessonJson != null) {
            this.lesson = gson.fromJson(lessonJson, Lesson.class);
            this.initAIGCPreview();

            //goReview
            if ("GoReview".equals(rawAction)) {
                // For the "GoReview" action, the review dialog opens after a one-shot 500 ms
                // timer, once the fragment has had time to lay out.
                CountDownTimer countDownTimer = new CountDownTimer(500,
                        500) {
                    @Override
                    public void onTick(long leftTime) {

                    }

                    @Override
                    public void onFinish() {
                        CustomDialog.showDialogForTeacherReview(LessonDetailFragment.this.lesson, LessonDetailFragment.this, handler);
                    }
                };

                countDownTimer.start();
            }

        }
    }

    private void startCountTime() {
        // Replaces any running timer with a single-thread executor that posts message 11
        // immediately and then every second. showView runs in handlerTime's callback, not on the
        // executor thread, so views are only touched from the handler's looper.
        if (Couttimemm != null) Couttimemm.shutdownNow();
        Couttimemm = new ScheduledThreadPoolExecutor(1);
        Couttimemm.scheduleWithFixedDelay(() -> {
            handlerTime.sendEmptyMessage(11);
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Built with the looper of the thread that creates the fragment. The message's what value is
     * not checked; every message redraws through showView.
     */
    private final Handler handlerTime = new Handler(message -> {
        showView();
        return false;
    });


    private void openExam() {
        // A single exercise page opens directly. Several pages are stored in exercise_pages and
        // offered in a chooser. A count of 0 does nothing.
        Lesson.ExerciseDataBean exerciseDataBean = this.lesson.getExercise_data();
        int exercise_page_count = exerciseDataBean.getExercise_page_count();
        if (exercise_page_count == 1) {
            //如果只有一页就直接进入到页面
            Lesson.ExerciseDataBean.ExercisePagesBean exercisePagesBean = exerciseDataBean.getExercise_pages().get(0);
            int page = exercisePagesBean.getPage();
            openPageExam(exercisePagesBean);
        } else if (exercise_page_count > 1) {
            List<Lesson.ExerciseDataBean.ExercisePagesBean> exerciseData = exerciseDataBean.getExercise_pages();
            this.exercise_pages = exerciseData;
            //显示一个选择页面，然后进入对应的exam
            showContextMenuDialogExam(exercise_pages);
        }


    }

    private void openPageExam(Lesson.ExerciseDataBean.ExercisePagesBean exercisePages) {
        // An unfinished page opens the exercise page for this lesson and page. For example, lesson
        // 42 and page 2 give "/curriculum/exercise/?lesson_id=42&page=2" after the domain. A page
        // with a done exercise opens that exercise's answer page instead.
        int page = exercisePages.getPage();
        String url = SettingUtils.getDomain() + "/curriculum/exercise/?lesson_id=" + this.lesson.getId() + "&page=" + page;


        Lesson.ExerciseDataBean.ExercisePagesBean.DoneExerciseBean exerc = exercisePages.getDone_exercise();
        if (exercisePages.getDone_exercise() != null) {
            url = SettingUtils.getDomain() + "/curriculum/answer/?exercise_id=" + exerc.getId();
        }

        Utils.goWeb(getContext(), url);
    }

    private void showContextMenuDialogExam(List<Lesson.ExerciseDataBean.ExercisePagesBean> pages) {

        // Rows are labelled with the exercise string and a 1-based number, such as the string
        // followed by 1, 2 and 3. Done pages carry their icon.
        List<MaterialSimpleListItem> items = new ArrayList<>();

        int index = 1;
        for (Lesson.ExerciseDataBean.ExercisePagesBean page : pages) {


            Lesson.ExerciseDataBean.ExercisePagesBean.DoneExerciseBean doneExer = page.getDone_exercise();

            int iconId = 0;
            if (doneExer != null) {
                iconId = doneExer.getIcon();

            }


            MaterialSimpleListItem.Builder builder = new MaterialSimpleListItem.Builder(getContext()).content(getString(R.string.VT_LessonRecord_Exercise) + index).iconPaddingDp(2);
            if (iconId != 0) {
                builder.icon(iconId);
            }
            items.add(builder.build());

            index = index + 1;
        }


        // The clicked row index is used directly on exercise_pages, which openExam set to the same
        // list the rows were built from.
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(items).setOnItemClickListener((dialog, index1, item) -> {
            dialog.dismiss();
            openPageExam(exercise_pages.get(index1));

        });

        new MaterialDialog.Builder(getContext())
                .title(R.string.VT_LessonRecord_Exercise_SelectTip)
                .adapter(adapter, null)
                .show();
    }

    @SingleClick
    private void openPlayback(View v) {
        int size = 0;

        List<Lesson.XdyPlaypathBean> xd = null;
        try {
            xd = this.lesson.getXdyPlaypath();
            size = xd.size();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (size > 0) {

            if (size == 1) {
                playback(xd.get(0).getPlaypath());
            } else if (size > 1) {
                String[] str_tmp = new String[size];
                playpath = new String[size];
                int index = 0;
                for (Lesson.XdyPlaypathBean xdyPlaypathBean : xd) {
                    str_tmp[index] = getString(R.string.VT_LessonRecord_PlayBack_Title) + (index + 1);
                    playpath[index] = xdyPlaypathBean.getPlaypath();
                    index++;
                }
                showContextMenuDialogPlayBack(str_tmp);
            }
            // Once xdy recordings are found, the talk and huode lists are not checked.
            return;
        }

        size = 0;

        List<Lesson.TalkPlaypathBean> talk_playpath_list = null;
        Lesson.TalkPlaypathBean talk_playpath = null;
        String talk_path = null;
        try {
            talk_playpath_list = this.lesson.getTalk_playpath();
            size = talk_playpath_list.size();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (size > 0) {

            if (size == 1) {
                talk_playpath = talk_playpath_list.get(0);

                // Builds a talk playback URL from the record's fields. For example, path P with
                // serial S, title T and record path R becomes
                // "P?serial=S&recordtitle=T&recordpath=R&playback_classroom_type=1".
                talk_path = talk_playpath.getPlaypath() +
                        "?serial=" +
                        talk_playpath.getSerial()
                        +
                        "&recordtitle=" +
                        talk_playpath.getRecordtitle() +
                        "&recordpath=" + talk_playpath.getRecordpath() + "&playback_classroom_type=" + 1;

                playback(talk_path);
            } else if (size > 1) {
                String[] str_tmp = new String[size];
                playpath = new String[size];
                int index = 0;
                for (Lesson.TalkPlaypathBean talkPlaypathBean : talk_playpath_list) {
                    str_tmp[index] = getString(R.string.VT_LessonRecord_PlayBack_Title) + (index + 1);

                    talk_path = talkPlaypathBean.getPlaypath() +
                            "?serial=" +
                            talkPlaypathBean.getSerial()
                            +
                            "&recordtitle=" +
                            talkPlaypathBean.getRecordtitle() +
                            "&recordpath=" + talkPlaypathBean.getRecordpath() + "&playback_classroom_type=" + 1;
                    playpath[index] = talk_path;
                    index++;
                }
                showContextMenuDialogPlayBack(str_tmp);
            }
        }

        size = 0;
        List<Lesson.HuodePlaypath> list = null;
        Lesson.HuodePlaypath huodePlaypath;
        try {
            list = this.lesson.getHuode_playpath();
            size = list.size();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A single huode recording is passed straight to CCPlayBackActivity with its full replay
        // URL under "playback_url". Several go through the chooser, whose playback call sends them
        // to the activity only when the URL contains the flashback path.
        if (size > 0) {
            if (size == 1) {
                huodePlaypath = list.get(0);
                ActivityUtils.e(CCPlayBackActivity.class, "playback_url", huodePlaypath.fullViewReplayUrl);
            } else if (size > 1) {
                String[] str_tmp = new String[size];
                playpath = new String[size];
                int index = 0;
                for (Lesson.HuodePlaypath huodePlay : list) {
                    str_tmp[index] = getString(R.string.VT_LessonRecord_PlayBack_Title) + (index + 1);
                    playpath[index] = huodePlay.fullViewReplayUrl;
                    index++;
                }
                showContextMenuDialogPlayBack(str_tmp);
            }
            return;
        }
    }


    private void playback(String playbackUrl) {
        // URLs containing the csslcloud flashback path open in CCPlayBackActivity under
        // "playback_url". Every other URL is entered through UtilClassroom.
        if (playbackUrl.contains("class.csslcloud.net/flashback")) {
            ActivityUtils.e(CCPlayBackActivity.class, "playback_url", playbackUrl);
        } else {
            UtilClassroom.getInstance().enterClassroom(playbackUrl);

        }

    }

    private void showContextMenuDialogPlayBack(String strs[]) {
        // The chooser's position indexes playpath, which openPlayback filled in the same order as
        // these titles.
        new MaterialDialog.Builder(getContext())
                .title(R.string.VT_LessonRecord_PlayBack)
                .items(strs).itemsCallback((dialog, itemView, position, text) -> {
                    dialog.dismiss();
                    playback(playpath[position]);
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 3 is handled: the classroom opens whatever the grant results were.
        if (requestCode == 3) {
            UtilClassroom.getInstance().openClassroom();
        }
    }

    private void initPermissionDialog() {
        // Explains the write-permission need. The settings button requests the permission, and the
        // cancel button still opens the AIGC courseware URL.
        new MaterialDialog.Builder(context).buttonsGravity(GravityEnum.CENTER).title(context.getString(R.string.QQ_Tips)).titleGravity(GravityEnum.CENTER).content(context.getString(R.string.write_permission)).contentGravity(GravityEnum.CENTER).positiveText(R.string.VT_Notice_Setting_Go_Setting).negativeText(R.string.QQ_Cancel_cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();

                String url = AppConfig.INSTANCE.getSiteConfig().getAigc_domain() + "#/aigc/lead_in_" + mTypeOfWriting + "?studentRequirementUid=" + mRequirementUid + "&role=2&type=director&viewCourseware=1&lessonUid";

                Utils.goWeb(getContext(), url);
            }

        }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                requestWritePermissions();
            }
        }).show();

    }

    /**
     * Once the permission is granted, the AIGC courseware URL opens. When the permission is
     * permanently denied, the list goes to XXPermissions.startPermissionActivity.
     */
    public void requestWritePermissions() {
        // A denial that is not permanent does nothing. A permanent denial opens the app's
        // permission settings, and a grant opens the courseware URL.
        XXPermissions.with(getContext()).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                if (never) {
                    XXPermissions.startPermissionActivity(getContext(), permissions);
                }
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                String url = AppConfig.INSTANCE.getSiteConfig().getAigc_domain() + "#/aigc/lead_in_" + mTypeOfWriting + "?studentRequirementUid=" + mRequirementUid + "&role=2&type=director&viewCourseware=1&lessonUid";

                Utils.goWeb(getContext(), url);
            }
        });
    }


    public boolean isAIGC() {
        // A lesson counts as AIGC once initAIGCPreview has stored a non-empty requirement uid.
        // Before that reply arrives, this returns false.
        return !TextUtils.isEmpty(this.mRequirementUid);
    }

    private void initAIGCPreview() {
        // Asks the site API for AI-lesson preview data with this lesson id and type "1". It runs
        // from initLesson and again after each detail reply, so the AI layout survives redraws.
        Map<String, String> params = new HashMap<>();
        params.put("lessonId", String.valueOf(this.lesson.getId()));
        params.put("typeId", "1");
        ApiSite.INSTANCE.previewAILesson(params, new ICallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onSuccess(@NonNull String s) {
                if (!isSuccess(s)) return;

                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject item = json.getJSONObject("data");
                    JSONArray jsonArray = item.getJSONArray("list");

                    // An empty list means this is not an AI lesson, and the normal layout stays.
                    if (jsonArray.length() == 0) {
                        return;
                    }

                    // Only the first entry is used: it supplies the uid and writing type and
                    // switches the layout. A JSON error is rethrown as a RuntimeException.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    mRequirementUid = jsonObject.getString("requirementUid");
                    mTypeOfWriting = jsonObject.getString("typeOfWriting");

                    initAILessonDetailView(jsonObject.getString("qqeLessonStatusLabel"));

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }


    private void initAILessonDetailView(String qqeLessonStatusLabel) {
        // Swaps the normal lesson description for the AI one and hides the curriculum change link
        // and progress bar.
        tvChangeCurriculum.setVisibility(View.GONE);
        hpvEnglish.setVisibility(View.INVISIBLE);

        mLLLessonDescribe.setVisibility(View.GONE);
        mLLAILessonDescribe.setVisibility(View.VISIBLE);

        int textRes = 0, bgRes = 0, textColor = 0;
        String timeText = "";

        // "finished" shows the start date and time range in the finished style. "reserve" shows
        // the reserved time in the reserved style. Any other label keeps the status text, sets
        // colour 0, which is transparent, removes the background and clears the time text.
        switch (qqeLessonStatusLabel) {
            case "finished":
                timeText = String.format("%s %s", lesson.getStart_date(), lesson.getTimeFromTo());
                textRes = R.string.VT_AI_HAS_FINISHED;
                bgRes = R.drawable.ai_lesson_state_bg;
                textColor = context.getColor(R.color.ai_tab_normal_color);
                break;
            case "reserve":
                timeText = lesson.getReserved_time();
                textRes = R.string.VT_AI_HAS_RESERVED;
                textColor = context.getColor(R.color.ai_item_state_reserved);
                bgRes = R.drawable.ai_lesson_state_reserved_bg;
                break;
        }
        if (textRes != 0) mTvStatus.setText(textRes);
        mTvStatus.setTextColor(textColor);
        mTvStatus.setBackgroundResource(bgRes);

        mTvAILessonTime.setText(timeText);
        mTvAILessonTime.setTextColor(textColor);
    }

    /**
     * Lesson id passed in through SettingLastLogoutClassroom. onResume compares it with the
     * current lesson and resets it to 0 on every resume.
     */
    int lastLogoutClassroom = 0;

    public void SettingLastLogoutClassroom(int lesson_id) {
        lastLogoutClassroom = lesson_id;
    }

    BroadcastReceiver broadcastReceiver = null;

    private void registerReceiver() {
    }

    private void unregisterReceiver() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_detail;
    }

    @Override
    public void onResume() {
        super.onResume();

        HomeFragment.getInstance().clearLastLogoutClassroom();
        if (lastLogoutClassroom != 0) {
            if (this.lesson.getId() == lastLogoutClassroom) {
                if (this.lesson.canReviewForTeacher()) {

                    lastLogoutClassroom = 0;
                    CustomDialog.showDialogForTeacherReview(this.lesson, this, handler);
                    HomeFragment.getInstance().clearLastLogoutClassroom();
                }
            }
        }
        lastLogoutClassroom = 0;

    }


    /**
     * One share URL per moment, in banner order, handed to the preview activity when an image is
     * tapped.
     */
    List<String> crmShareUrls = new ArrayList<>();

    private void showMomentsBanner() {
        // Each moment adds a banner item and a preview entry in the same order, so the click
        // position indexes both lists. Its share URL is the moment URL plus
        // "?app=1&student_id=<id>&img_url=" and the output of EncodeUtils.a for the image file.
        if (!this.lesson.hasMoment()) {
            return;
        }
        String u = this.lesson.getCrm_moment_url();
        String myUrl = u + "?app=1&student_id=" + SettingUtils.getStudent().getId() + "&img_url=";

        Drawable placeholder = ContextCompat.getDrawable(getContext(), R.drawable.home_banner_place);

        List<Lesson.MomentBean> momentBeans = this.lesson.getMoments();

        findViewById(R.id.banner_bar).setAlpha(0.5f);
        List<BannerItem> list = new ArrayList<>();
        List<ImageViewInfo> imageViewInfoList = new ArrayList<>();

        for (Lesson.MomentBean momentBean : momentBeans) {
            imageViewInfoList.add(new ImageViewInfo(momentBean.getImage_file()));
            BannerItem item = new BannerItem();
            item.setImgUrl(momentBean.getImage_file());
            item.setTitle("");
            list.add(item);

            String base64String = EncodeUtils.a(momentBean.getImage_file());
            crmShareUrls.add(myUrl + base64String);

        }

        momentsBanner.setPlaceHolderDrawable(placeholder);
        momentsBanner.enableCache(true);
        momentsBanner.setSource(list);
        momentsBanner.setOnItemClickListener((view, item, position) -> {

            // Opens the full-screen preview at the tapped image, with a numeric indicator, and
            // passes the share URLs to the preview activity.
            PreviewBuilder.from(getActivity())
                    .setImgs(imageViewInfoList)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDuration(0)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .setPhotoFragment(MyBasePhotoFragment.class)
                    .to(MyPreviewActivity.class)
                    .start();

            MyPreviewActivity.setShareUrl(crmShareUrls);


        }).setIsOnePageLoop(false).startScroll();

    }

    public static void hideKeyboard(Context mContext) {
        // toggleSoftInput flips the keyboard's current state with HIDE_NOT_ALWAYS. This method and
        // showKeyboard make the same call, so each opens or closes the keyboard depending on its
        // state.
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(Context context) {

        //再次弹出软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    private void showChatDialog(JSONArray arr, String chartDomain) {
        // Converts the chat JSON into messages with the teacher's name and the file domain. The
        // result shows in a full-width, full-height dialog anchored to the bottom.
        MessageList messageList = new MessageList(getContext(), "", lesson.getTeacher().getName(), arr, chartDomain);

        List<com.github.norlafen.chatmessageview.model.Message> messageArr = messageList.getMessages();


        View mCustomView = View.inflate(getContext(), R.layout.dialog_chat_messenge_list, null);
        Dialog dialog = new ChatDialog(getActivity(), mCustomView, messageArr, 3, R.style.chatDialog);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();

    }


    private void getChatMessageList() {

        showLoading();
        String u = SettingUtils.getApiDomain() + Api.api_student_get_chat_url;

        String key = u + SettingUtils.getStudent().getId() + "_l_" + lesson.getId();

        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onError(Throwable error) {
                XToastUtils.toast(LessonDetailFragment.this.getString(R.string.VT_ClassDetail_No_Chat_Data));
                hideLoading();
                // Every failure path, including no "chat" field and a parse error, removes the
                // cache entry, so the next tap requests the server again instead of reusing a bad
                // reply.
                XHttp.removeCache(key);
            }

            @Override
            public void onSuccess(String resp) {
                try {
                    hideLoading();

                    JSONObject obj = new JSONObject(resp);
                    if ("1".equals(obj.getString("is_success"))) {
                        JSONObject data = obj.getJSONObject("data");

                        if (data.has("chat")) {

                            JSONArray list = data.getJSONArray("chat");

                            // File domain for chat media. The default is replaced by "tlak_domain"
                            // and then by "talk_domain", so "talk_domain" wins when both are
                            // present.
                            String cloudFrontDomain = "http://doccdn.talk-cloud.net/";

                            if (data.has("tlak_domain")) {
                                cloudFrontDomain = data.getString("tlak_domain");
                            }
                            if (data.has("talk_domain")) {
                                cloudFrontDomain = data.getString("talk_domain");
                            }

                            showChatDialog(list, cloudFrontDomain);
                        } else {
                            XToastUtils.toast(LessonDetailFragment.this.getString(R.string.VT_ClassDetail_No_Chat_Data));
                            XHttp.removeCache(key);
                        }

                    } else {
                        XToastUtils.toast(LessonDetailFragment.this.getString(R.string.VT_ClassDetail_No_Chat_Data));
                        XHttp.removeCache(key);
                    }

                } catch (Exception e) {
                    XToastUtils.toast(LessonDetailFragment.this.getString(R.string.VT_ClassDetail_No_Chat_Data));
                    e.printStackTrace();
                    XHttp.removeCache(key);
                }


            }
        };

        XHttpUpdateHttpServiceImpl httpService = new XHttpUpdateHttpServiceImpl();
        Map<String, Object> params = new HashMap<>();
        params.put("id", lesson.getId());
        httpService.asyncGet((GetRequest) XHttp.i(XHttpUpdateHttpServiceImpl.modifyUrl(u)).params(params).cacheKey(key).cacheMode(CacheMode.FIRST_CACHE).cacheTime(86400L).keepJson(true), callback, true);
    }
}
