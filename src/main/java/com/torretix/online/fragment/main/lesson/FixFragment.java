/*
 * Lets a student set up a search for a fixed teacher: a weekday and time slot, optional
 * teacher-type filters, and a course picked from a banner. initViews records the live instance,
 * reads the cached student and time blocks, refreshes the blocks in the background and builds the
 * course banner. The search button runs the trial-lesson, points and course checks, asks for a
 * slot if none is set, and otherwise opens SearchPageTeacherFixFragment with every choice. The
 * chosen time, the time label and the instance are static, so addLessonOrder, removeLessonOrder
 * and refreshDataBanner can reset or reload the page from elsewhere, and onDestroy clears those
 * references.
 */
package com.torretix.online.fragment.main.lesson;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.torretix.online.R;
import com.torretix.online.bean.ApiOpenFixTime;
import com.torretix.online.bean.FixReserveOk;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.LessonOrder;
import com.torretix.online.bean.model.Student;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.event.EventBusBean;
import com.torretix.online.fragment.curriculum.ChangeCurriculumFragmentPage;
import com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialog;
import com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialog;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectFixTimeBean;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTeacherTypeBean;
import com.torretix.online.fragment.main.lesson.reserve.RecyclerViewBannerAdapter;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.SettingUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.List;
import java.util.Map;

@Page(anim = CoreAnim.none, name = "FixFragment")
public class FixFragment extends BaseFragment {//固定老师


    @BindView(R.id.view_select_time)
    LinearLayout viewSelectTime;
    @BindView(R.id.view_select_teacher_type)
    LinearLayout viewSelectTeacherType;
    @BindView(R.id.bl_horizontal)
    MyBannerLayout blHorizontal;

    private Student student;

    /**
     * Marks the order list as stale; getFixOrder only fetches while it is true and clears it on
     * success.
     */
    private static boolean refreshLessonOrder;
    @SuppressLint("StaticFieldLeak")
    static TextView tvSelectTime;

    @BindView(R.id.tv_select_teachre_type)
    TextView tvSelectTeachreType;
    private String pointsVal = null;//套餐ID
    private String modeVal = null;//老师类型中文
    /**
     * The teacher-type filters are passed back into the type dialog to preselect it and copied
     * into the search parameters.
     */
    private String genderIds = "";//性别ID
    private String points = null;//如果选择了课程套餐，则这个参数不是空
    private String mode = null;//会影响搜索的老师类型  如果本地用户选择了老师类型，则这个参数不是空

    private Curriculum chooesCurriculum = null;
    /**
     * Static, so it can be cleared without an instance; goSearchPage treats null as "no slot
     * chosen".
     */
    private static String chooesTime;

    SelectTeacherTypeDialog typeDialog = null;
    /**
     * -1 means no weekday chosen yet; goSearchPage opens the time picker while it stays -1.
     */
    private int chooesWeek = -1;


    @SuppressLint("StaticFieldLeak")
    private static FixFragment fragment;

    private List<ApiOpenFixTime.BlocksBean> list = null;

    //预约列表信息
    private List<LessonOrder> orderList;

    /**
     * Preference key under which the last banner index is saved and restored.
     */
    private final static String bannerIndex = "FIX_INDEX_BANNER";
    // region 轮播条
    private RecyclerViewBannerAdapter mAdapterHorizontal;
    private List<Curriculum> commonCurriculum;

    private SelectFixTimeDialog selectFixTimeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_reserve_fix;
    }

    public List<ApiOpenFixTime.BlocksBean> getList() {
        return list;
    }

    @Override
    public TitleBar initTitle() {
        // The title bar is built only when the arguments set showTitle to true; otherwise no title
        // bar is returned.
        ImmersionBar.with(getActivity()).fitsSystemWindows(false).statusBarDarkFont(true).init();
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            boolean showTitle = bundle.getBoolean("showTitle");
            if (showTitle) {
                TitleBar titleBar = super.initTitle();
                titleBar.setTitle(R.string.Regularteacher);
                return titleBar;
            }
        }
        return null;
    }

    @Override
    public void initViews() {

        // Published before loading so getInstance and refreshDataBanner can reach this instance.
        fragment = this;
        tvSelectTime =  findViewById(R.id.tv_select_time);
        selectFixTimeDialog = new SelectFixTimeDialog();

        loadData();
        loadDataBanner();
    }

    private void loadData() {

        // On the first call student is still null, so the choice is reset only when a different
        // student was loaded earlier.
        if (student != null && student.getId() != SettingUtils.getStudent().getId()) {
            removeLessonOrder();
        }

        student = SettingUtils.getStudent();
        commonCurriculum = student.getCommonCurriculumIds();//更新课程列表

        // Cached blocks fill the list right away; getFixTime then replaces them with fresh ones
        // without opening the picker.
        ApiOpenFixTime scheduleFixTime = SettingUtils.getScheduleFixTime();//时间段接口
        if (scheduleFixTime != null) {
            list = scheduleFixTime.getBlocks();
        }

        getFixTime(false);
    }

    @Override
    public void initListeners() {

    }

    @OnClick
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.view_select_teacher_type:
                // Returning while the dialog is open stops a second type dialog from stacking on
                // the first.
                if (typeDialog != null && typeDialog.isShowing()) {
                    return;
                }
                typeDialog = new SelectTeacherTypeDialog();

                typeDialog.setType(genderIds, points, mode);

                typeDialog.setOnCommonCallBackListener((map) -> {
                    SelectTeacherTypeBean cal = (SelectTeacherTypeBean) map.get("teacherType");
                    // A missing bean leaves the earlier filters and label as they were.
                    if (cal == null) {
                        return;
                    }
                    mode = cal.getOther();
                    points = cal.getPointId();
                    genderIds = cal.getGenderId();
                    String selectTimeString = cal.getTypeString();

                    // An empty summary resets the label to the grey "please choose" placeholder;
                    // otherwise the summary is shown bold in the accent color.
                    if (selectTimeString.isEmpty()) {
                        selectTimeString = getString(R.string.VT_Mine_PersonMsg_PleaseChoose);
                        tvSelectTeachreType.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_400));
                        tvSelectTeachreType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//设置正常
                    } else {
                        tvSelectTeachreType.setTextColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
                        tvSelectTeachreType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗
                    }
                    tvSelectTeachreType.setText(selectTimeString);

                });
                typeDialog.showDialog(getActivity());


                break;

            case R.id.view_select_time:
                getFixTime(true);
                break;

            case R.id.bt_search:
                goSearchPage();
                break;

            case R.id.change_curriculum:
                openNewPage(ChangeCurriculumFragmentPage.class, "Setting", true);
                break;
            default:
                break;
        }


    }


    /**
     * Runs the checks in a fixed order and stops at the first that fails: trial-lesson status,
     * then points or ticket, then having a course.
     */
    private void goSearchPage() {

        if (!showFtlDialog()) {
            return;
        }
        if (showNoActiveSubscriptionAndTicket()) {
            return;
        }
        if (!hasDefaultCurriculum()) {
            openNewPage(ChangeCurriculumFragmentPage.class, "Setting", true);
            return;
        }

        // chooesTime can be cleared by the static reset methods while chooesWeek stays set, so
        // both are tested.
        if (chooesWeek == -1 || chooesTime == null) {//没有选择，主动去选择
            getFixTime(true);
        } else {
            // Bundles course, weekday index, localized weekday name, time and filters into the
            // search page's parameters.
            HttpParamsSearchData httpParamsSearchData = new HttpParamsSearchData();
            httpParamsSearchData.setCurriculum_code(chooesCurriculum.getCode());
            httpParamsSearchData.setCurriculum_id(chooesCurriculum.getId());
            httpParamsSearchData.setCurriculum_name(chooesCurriculum.getName());
            httpParamsSearchData.setCurriculum_lesson_time_id(chooesCurriculum.getLesson_time_id());
            httpParamsSearchData.setFixWeekIndex(chooesWeek);
            httpParamsSearchData.setWeek(DateUtil.getWeek(getContext(), chooesWeek));
            httpParamsSearchData.setTime(chooesTime);
            httpParamsSearchData.setGender_ids(genderIds);
            httpParamsSearchData.setMode(mode);
            httpParamsSearchData.setPoints(points);
            httpParamsSearchData.setFix(true);
            openNewPage(SearchPageTeacherFixFragment.class, SearchPageTeacherFixFragment.PARAMS_KEY, httpParamsSearchData);
        }

    }


    private boolean hasDefaultCurriculum() {
        // The banner is built from this same list and picks its first item as chooesCurriculum
        // when it has any, so a true result means a course is available for the search.
        return commonCurriculum.size() > 0;
    }

    @Override
    public void onMessageEvent(EventBusBean event) {
        super.onMessageEvent(event);
        // A successful event marked as a fixed-teacher search reruns the search flow with the
        // current choices.
        if (event != null && event.isSuccess()) {
            if (event.isFixTeacherSearch()) {
                goSearchPage();
            }
        }
    }

    /**
     * Returns null before initViews runs and after onDestroy.
     */
    public static FixFragment getInstance() {
        return fragment;
    }


    /**
     * Clears the chosen time, resets the label if it still exists, and marks the order list for
     * refetching; the argument is not read.
     */
    public static void addLessonOrder(FixReserveOk fixReserveOk) {
        chooesTime = null;
        refreshLessonOrder = true;
        if (tvSelectTime != null) {
            tvSelectTime.setText(R.string.VT_Mine_PersonMsg_PleaseChoose);
            tvSelectTime.setTextColor(ContextCompat.getColor(tvSelectTime.getContext(), R.color.grey_400));
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the static references keeps the static methods away from a destroyed view.
        fragment = null;
        tvSelectTime = null;
    }

    private void getFixOrder() {
        if (!refreshLessonOrder) {
            return;
        }
        // Stores the result and clears the refresh flag only on success, so a failed call leaves
        // the flag set for a retry.
        disposable = Api.getLessonOrderList(new TipCallBack<List<LessonOrder>>() {
            @Override
            public void onSuccess(List<LessonOrder> data) {
                orderList = data;
                refreshLessonOrder = false;
            }


        });

    }

    //获取有效的时间段，show 为 true 时成功后弹出选择框
    private void getFixTime(boolean show) {
        // Loading is shown only when the picker will open; hideLoading runs on both success and
        // error.
        if (show) {
            showLoading();
        }
        TipCallBack callBack = new TipCallBack<ApiOpenFixTime>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiOpenFixTime data) {
                // The fresh blocks replace the list and are cached for the next loadData.
                list = data.getBlocksList();
                SettingUtils.setScheduleFixTime(data);
                if (show)
                    showSelectFixTimeDialog();
                hideLoading();
            }
        };
        HttpParams params = new HttpParams();
        // The time blocks are always requested with lesson_time_id "30".
        params.put("lesson_time_id", "30");
        Api.getScheduleFixTime(callBack, params);
    }

    private void showSelectFixTimeDialog() {
        selectFixTimeDialog = new SelectFixTimeDialog();
        // Preselects the current weekday and time, which are -1 and null before the first pick.
        selectFixTimeDialog.setWeekAndTime(chooesWeek, chooesTime);
        selectFixTimeDialog.setCurriculum(chooesCurriculum);
        selectFixTimeDialog.setOnCommonCallBackListener((map) -> {
            // A null map or a missing bean leaves the current choice as it was.
            if (map == null) {
                return;
            }
            SelectFixTimeBean cal = (SelectFixTimeBean) map.get("fixTime");
            if (cal == null) {
                return;
            }
            String selectTimeString = cal.getSelectTimeString();
            settingTimeString(selectTimeString);
            // The weekday comes back as text; parseInt throws if it is not numeric.
            chooesWeek = Integer.parseInt(cal.getWeekday());//星期几

            chooesTime = cal.getTime();
        });
        selectFixTimeDialog.showDialog(getActivity());
    }

    /**
     * Shows the picked slot bold in the accent color, the opposite of the grey placeholder style.
     */
    private void settingTimeString(String selectTimeString) {
        tvSelectTime.setText(selectTimeString);
        tvSelectTime.setTextColor(ContextCompat.getColor(getContext(), R.color.xpage_actionbar_color));
        tvSelectTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗
    }

    /**
     * Clears only the time, not chooesWeek, which is enough for goSearchPage to ask for a slot
     * again.
     */
    public static void removeLessonOrder() {
        chooesTime = null;
        if (tvSelectTime != null) {
            tvSelectTime.setText(R.string.VT_Mine_PersonMsg_PleaseChoose);
            tvSelectTime.setTextColor(ContextCompat.getColor(tvSelectTime.getContext(), R.color.grey_400));
        }
        refreshLessonOrder = true;
    }

    //region 轮播条

    private void loadDataBanner() {
        student = SettingUtils.getStudent();
        if (student == null) {
            return;
        }
        // The stored index is parsed as an int, so a non-numeric stored value makes parseInt
        // throw.
        String keyForValue = SettingUtils.getKeyForValue(bannerIndex);
        int keyint = Integer.parseInt(keyForValue);
        commonCurriculum = student.getCommonCurriculumIds();
        mAdapterHorizontal = new RecyclerViewBannerAdapter(commonCurriculum);
        blHorizontal.setAdapter(mAdapterHorizontal);

        // Each swipe sets the selected course and saves the new index so it is restored next time.
        blHorizontal.setOnIndicatorIndexChangedListener((index) -> {//当用户滑动了Banner改变选择的课程ID

            chooesCurriculum = mAdapterHorizontal.getItem(index);
            SettingUtils.saveKeyForValue(bannerIndex, index + "");
        });

        // The first course is the default until the banner index changes.
        if (mAdapterHorizontal.getData().size() > 0) {
            chooesCurriculum = mAdapterHorizontal.getData().get(0);
        }
        Curriculum selectItem = mAdapterHorizontal.getSelectItem();


        // The saved index is applied only if it still fits the list: saved "2" with three courses
        // selects index 2, but with two courses it is ignored.
        if (keyint < commonCurriculum.size()) {
            blHorizontal.setCurrentIndex(keyint);
        }
    }

    // endregion
    // 体验课状态检查，返回是否继续
    private boolean showFtlDialog() {
        // A trial lesson still to book, or one already held (flag 1), each show their own dialog
        // and stop the search.
        if (SettingUtils.getStudent().needReserveFtl()) {
            SettingUtils.showFTLDialog(getContext());
            return false;
        } else if (SettingUtils.getStudent().getHas_ftl_lesson() == 1) {
            SettingUtils.showFTLDialogHasFtl(getContext());
            return false;
        }
        return true;
    }

    // 判断可用点数 返回是否继续
    private boolean showNoActiveSubscriptionAndTicket() {
        // Returns true to stop; the opposite polarity from showFtlDialog, as used in goSearchPage.
        if (SettingUtils.getStudent().noActiveSubscriptionAndTicket()) {
            SettingUtils.showNoPointsAndTicketDialog(getContext());
            return true;
        }
        return false;
    }

    // region 刷新操作

    public static void refreshDataBanner() {
        // Does nothing with no live instance; exceptions from the reload are printed, not thrown.
        if (getInstance() != null) {
            try {
                getInstance().loadDataBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // endregion

}
