/*
 * Shows one teacher's profile page, which holds the header, bookmark toggle, video link, two
 * tabbed child pages, and buttons that open the reservation and fixed-schedule dialogs. initViews
 * runs twice. The first pass parses the teacher passed in the arguments and starts a detail
 * request. The request's success callback swaps in the server's teacher and runs initViews again.
 * Fields such as teacher, isBookmark and teacherDetailLoadOver are shared between those passes,
 * the click handlers and the bookmark callbacks. The chosen dialog also receives curriculum
 * results through onFragmentResult.
 */
package com.torretix.online.fragment.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torretix.online.R;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.ApiTeacherDetail;
import com.torretix.online.bean.master.Master;
import com.torretix.online.bean.master.SiteConfig;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Student;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.schedule.teacher.ChooesCurriculum;
import com.torretix.online.fragment.schedule.teacher.DialogTeacherSchedule;
import com.torretix.online.fragment.schedule.teacher.DialogTeacherScheduleFix;
import com.torretix.online.utils.LoadConfigData;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.Utils;
import com.torretix.online.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Page(name = "老师详情")
public class TeacherDetailFragmentPage extends BaseFragment {

    /**
     * Argument key under which the caller passes the teacher as JSON; initTeacher falls back to
     * the page name as key when this one holds nothing.
     */
    public static String PARAMS_KEY = "TEACHER";

    /**
     * Starts as the teacher parsed from the arguments, then is replaced by the server's copy in
     * loadData's success callback.
     */
    private Teacher teacher = null;

    @BindView(R.id.teacher_image)
    RadiusImageView teacherImage;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_points)
    TextView tvTeacherPoints;
    @BindView(R.id.contentViewPager)
    ViewPager contentViewPager;
    @BindView(R.id.tabSegment1)
    TabSegment tabSegment1;

    @BindView(R.id.bookmark_tip)
    TextView bookmarkTip;
    @BindView(R.id.v_bookmark)
    LinearLayout vBookmark;
    @BindView(R.id.reserve_button)
    XUIAlphaButton reserveButton;
    @BindView(R.id.teacher_video)
    XUILinearLayout teacherVideo;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_rating_num)
    TextView tvRatingNum;

    @BindView(R.id.reserve_button_view)
    XUILinearLayout reserveButtonView;
    @BindView(R.id.fix_button)
    XUIAlphaButton fixButton;
    @BindView(R.id.fix_button_view)
    XUILinearLayout fixButtonView;
    @BindView(R.id.im_bookmark)
    XUIAlphaImageButton imBookmark;

    /**
     * Set from the server's isbookmarked flag (1 means true), then flipped locally on each tap
     * before the request returns.
     */
    private boolean isBookmark = false;

    /**
     * Becomes true only after the detail request succeeds; until then the bookmark views stay
     * untouched and showBookmarkView does not rebuild the tabs.
     */
    private boolean teacherDetailLoadOver = false;

    /**
     * Created once by initNoViewPagerTabSegment and reused on later rebuilds, so the pager keeps
     * the same child instances.
     */
    private TeacherDetailOtherFragment teacherDetailOtherFragment = null;
    private TeacherDetailReviewListFragment teacherDetailReviewListFragment = null;

    /**
     * Cached by getSiteConfigForStudent and cleared in onDestroyView.
     */
    SiteConfig siteConfig = null;

    private Disposable teacherFindDisposable;
    private Disposable addBookmarkDisposable;
    private Disposable removeBookmarkDisposable;

    /**
     * Set to true when a bookmark request starts; only the remove callbacks set it back to false.
     */
    private boolean httpBookmark = false;

    /**
     * At most one of these two dialog fields is left non-null by onClick, which tells
     * onFragmentResult which dialog gets the chosen curriculum.
     */
    DialogTeacherSchedule teacherSchedule = null;
    DialogTeacherScheduleFix teacherScheduleFix = null;

    public Activity activity = null;

    public TeacherDetailFragmentPage teacherDetailFragment = null;

    /**
     * 布局的资源id
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_detail;
    }

    @Override
    public TitleBar initTitle() {
        // Starts from the base class's grey-styled title bar and only replaces its text.
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_TeacherDetail_Title);
        return titleBar;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        activity = getActivity();
        teacherDetailFragment = this;
            // On the first pass this parses the arguments and starts the async detail request. On
            // the second pass, run from the request callback, teacher is already set and this step
            // is skipped.
            if (teacher == null)
                initTeacher();
            // Stays false when the arguments held no teacher JSON, and then the header and tabs
            // are never filled.
            if (teacher != null) {
                initNoViewPagerTabSegment();
                initTeacherView(teacher);
                initOnClick();
            }
            // For students whose language check returns true, a fixed label replaces the button's
            // resource text.
            if(SettingUtils.getStudent().isZhForLang()){
                reserveButton.setText("去约课");
            }
        // The return value is ignored; the call only fills the siteConfig cache read below.
        getSiteConfigForStudent();
        if(siteConfig == null){
            return;
        }
        // The fix button shows only when both the site's fixing feature and this teacher's
        // fixed_ok equal "1". If no site config was found, the method returned above and the
        // layout's default visibility stays.
        if ("1".equals(siteConfig.getFixing().getAvailable()) &&
                "1".equals(this.teacher.getFixed_ok()) ) {
            fixButtonView.setVisibility(View.VISIBLE);
        }else{
            fixButtonView.setVisibility(View.GONE);
        }
    }

    /**
     * 取当前学生所在站点的配置，已取过则直接返回
     */
    private SiteConfig getSiteConfigForStudent() {
        // Looks up the site once by the logged-in student's site_id; later calls return the cached
        // value until onDestroyView clears it.
        if (siteConfig != null) {
            return siteConfig;
        }
        int siteId = SettingUtils.getStudent().getSite_id();
        siteConfig = Master.INSTANCE.getSiteConfig(LoadConfigData.INSTANCE.getSiteConfigs(), siteId);
        return siteConfig;
    }

    @SuppressLint("DefaultLocale")
    private void initTeacherView(Teacher teacher) {
        tvTeacherName.setText(teacher.getName());
        // Formats the integer points with a fixed suffix, e.g. 120 becomes "120pts".
        tvTeacherPoints.setText(String.format("%dpts", teacher.getPoints()));
        Drawable placeholderImage = ContextCompat.getDrawable(getContext(), R.drawable.placeholder_head);
        ImageLoader.get().c(teacherImage, teacher.getImage(), placeholderImage, DiskCacheStrategyEnum.AUTOMATIC, null);
        ratingBar.setRating(teacher.getRating());
        tvRatingNum.setText(String.valueOf(teacher.getRating()));
        // Reads hasMovie from the field rather than the parameter; both call sites pass the field,
        // so they are the same object.
        teacherVideo.setVisibility(this.teacher.hasMovie()?View.VISIBLE:View.GONE);
        // Test-email students never see the video entry, even when the teacher has a movie.
        if(SettingUtils.getStudent().isTestEmail()){
            teacherVideo.setVisibility(View.GONE);
        }
        // After the detail load this also rebuilds the tab pager, because showBookmarkView calls
        // initNoViewPagerTabSegment.
        showBookmarkView();
    }

    /**
     * 切换收藏状态并刷新收藏显示
     */
    private void bookmarkAction() {
        // Updates the local state and counts at once, before the request result, so the icon
        // changes without waiting for the server.
        httpBookmark = true;
        if (isBookmark) {
            isBookmark = false;
            // For a removal, bookmarked is set to collections minus one and then copied back into
            // collections. For example, collections 5 gives bookmarked 4 and collections 4.
            this.teacher.setBookmarked(this.teacher.getCollections()-1);
            this.teacher.setCollections(this.teacher.getBookmarked());

            removeBookmark(this.teacher);
        } else {
            isBookmark = true;
            // For an add, only collections goes up by one; bookmarked is left unchanged.
            this.teacher.setCollections(this.teacher.getCollections()+1);
            addBookmark(this.teacher);
        }
        // Redraws the same icon and text as showBookmarkView, but without rebuilding the tabs, and
        // only once the detail load has finished.
        if (teacherDetailLoadOver) {
            String numformat = this.teacher.getBookmarkedNumToString();
            imBookmark.setVisibility(View.VISIBLE);
            bookmarkTip.setVisibility(View.VISIBLE);
            if (isBookmark) {
                imBookmark.setBackgroundResource(R.mipmap.detail_collect2);
                    bookmarkTip.setText(numformat);
            } else {
                imBookmark.setBackgroundResource(R.mipmap.detail_no_collect2);
                    bookmarkTip.setText(R.string.VT_TeacherList_Collect);
            }
        }
    }

    /**
     * 返回一个String数组名，在tab分页属性上使用
     */
    private String[] getPageNames() {
        String[] names = new String[2];
        names[0] = getString(R.string.VT_TeacherDetail_Tip);
        String commentCnt = "";
        // The review count suffix appears only when the detail is present. For example,
        // reviews_total 12 gives the comment label followed by "(12)".
        if(teacher.getDetail()!= null){
            commentCnt = String.format("(%s)",teacher.getDetail().getReviews_total());
        }
            names[1] = "" + getString(R.string.VT_TeacherDetail_Comment)+commentCnt;
        return names;
    }

    @Override
    public void onDestroyView() {
        // Any exception here is printed and swallowed, and it also skips every release step after
        // the throwing one.
        try {
            super.onDestroyView();
            // Closes any open schedule dialog before dropping the reference, so no dialog outlives
            // the view.
            if (teacherSchedule != null) {
                teacherSchedule.close();
                teacherSchedule = null;
            }
            if (teacherScheduleFix != null) {
                teacherScheduleFix.close();
                teacherScheduleFix = null;
            }
            activity = null;
            // list is only assigned by initNoViewPagerTabSegment, so it is null when no teacher
            // was ever shown.
            list.clear();
            if (teacher != null) {
                teacher = null;
            }
            if (teacherDetailOtherFragment != null) {
                teacherDetailOtherFragment = null;
            }
            if (teacherDetailReviewListFragment != null) {
                teacherDetailReviewListFragment = null;
            }
            if (mMiniLoadingDialog != null) {
                mMiniLoadingDialog = null;
            }
            if (mMiniLoadingDialog2 != null) {
                mMiniLoadingDialog2 = null;
            }
            if(siteConfig!= null){
                siteConfig = null;
            }
            if (mUnbinder != null) {
                mUnbinder = null;
            }
            if(mRootView != null){
                mRootView = null;
            }
            if(contentViewPager != null){
                contentViewPager = null;
            }
            if(tabSegment1 != null){
                tabSegment1 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.v_bookmark, R.id.im_bookmark, R.id.reserve_button, R.id.teacher_video,R.id.fix_button})
    @SingleClick
    public void onClick(View v) {
        // Both bookmark views share one handler, so tapping the row or the icon toggles the same
        // state.
        switch (v.getId()) {
            case R.id.v_bookmark:
            case R.id.im_bookmark: {
                bookmarkAction();
            }
             break;
            case R.id.teacher_video: {
                // The video link comes from the detail part, which exists only after the server
                // copy of the teacher has been loaded.
                if (teacher.getDetail() == null)
                    return;
                String url = teacher.getDetail().getMovie_url();
                Utils.goWeb(getContext(), url);
            }
            break;
            case R.id.reserve_button:{
                // Drops the fix-dialog reference without closing it, so onFragmentResult sends
                // curriculum choices to this dialog.
                teacherSchedule = new DialogTeacherSchedule(this.getContext(),this,this.teacher);
                teacherSchedule.show();
                teacherScheduleFix = null;
            }
                    break;
                case R.id.fix_button:
                {
                    // Does the same for the fixed-schedule dialog, clearing the reservation-dialog
                    // reference.
                    teacherScheduleFix = new DialogTeacherScheduleFix(this.getContext(),this,this.teacher);
                    teacherScheduleFix.show();
                    teacherSchedule = null;
                }
                    break;
            default:
                break;
        }
    }

    /**
     * Lets the dialogs or their callers close whichever schedule dialog is open and clear both
     * references.
     */
    public void closeDialog(){
        if (teacherSchedule != null) {
            teacherSchedule.close();
            teacherSchedule = null;
        }
        if (teacherScheduleFix != null) {
            teacherScheduleFix.close();
            teacherScheduleFix = null;
        }
    }

    /**
     * 加载teacher对象
     */
    private void initTeacher() {
        // With no arguments bundle, teacher stays null and no request is made.
        BaseBundle bundle = getArguments();
        String jsonString = "";
        if (bundle != null) {
            jsonString = bundle.getString(PARAMS_KEY);
            // Falls back to the page-name key when the primary key is missing or empty.
            if(jsonString == null || jsonString.isEmpty())
                jsonString = bundle.getString(getPageName());
            Gson gson = new Gson();
            // If neither key yields JSON, no teacher is set and loadData is not called.
            if(jsonString != null) {
                Teacher teacher = gson.fromJson(jsonString, Teacher.class);
                this.teacher = teacher;
                loadData(this.teacher);
            }
        }
    }


    public static TeacherDetailFragmentPage getInstance() {
        return null;
    }

    public static void closeActivity() {
        TeacherDetailFragmentPage instant = getInstance();
        if (instant == null)
            return;
        if (instant.activity != null) {
            instant.activity.finish();
            instant.activity.overridePendingTransition(0, 0);
            instant.activity = null;
        }
    }

    /**
     * 加载老师信息
     */
    private void loadData(Teacher teacher) {
        // The disposable is kept so onDestroy can cancel the request.
        this.teacherFindDisposable = Api.getTeacherfind(new TipCallBack<ApiTeacherDetail>() {
            @Override
            public void onSuccess(ApiTeacherDetail response) {
                // Any value other than 1 counts as not bookmarked.
                TeacherDetailFragmentPage.this.isBookmark = response.getIsbookmarked() == 1;
                TeacherDetailFragmentPage.this.teacherDetailLoadOver = true;
                Teacher teacher = response.getTeacher();
                // The server copy takes the curriculum codes and collections count from the
                // locally held teacher.
                teacher.setAvailableCurriculumCodes(TeacherDetailFragmentPage.this.teacher.getAvailableCurriculumCodes());
                teacher.setCollections(TeacherDetailFragmentPage.this.teacher.getCollections());
                TeacherDetailFragmentPage.this.teacher = teacher;
                // If the carried-over codes are empty, the response's own
                // available_curriculum_codes are used instead.
                if(TeacherDetailFragmentPage.this.teacher.getAvailableCurriculumCodes().isEmpty()){
                    TeacherDetailFragmentPage.this.teacher.setAvailableCurriculumCodes(teacher.getAvailable_curriculum_codes());
                }
                // Re-renders everything with the new teacher. This also creates the child
                // fragments if needed, so the two lines below can use them.
                initViews();
                // Pushes the refreshed teacher into both tab pages so they show the server data.
                TeacherDetailFragmentPage.this.teacherDetailOtherFragment.setTeacher(TeacherDetailFragmentPage.this.teacher);
                TeacherDetailFragmentPage.this.teacherDetailReviewListFragment.teacher = TeacherDetailFragmentPage.this.teacher;
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

        }, teacher);
    }

    List list = null;

    /**
     * 初始化tabSegment
     */
    private void initNoViewPagerTabSegment() {
        // Each call builds a new fragment list and resets the tab bar, so repeated calls do not
        // pile up tabs.
        list = new ArrayList<>();
        tabSegment1.reset();
        // Existing child fragments are reused; new ones are created with the current teacher only
        // the first time.
        if (teacherDetailOtherFragment != null) {
            list.add(teacherDetailOtherFragment);
        } else {
            teacherDetailOtherFragment = new TeacherDetailOtherFragment(teacher);
            list.add(teacherDetailOtherFragment);
        }
        if  (teacherDetailReviewListFragment == null) {
            teacherDetailReviewListFragment = new TeacherDetailReviewListFragment(teacher);
            list.add(teacherDetailReviewListFragment);
        } else {
            list.add(teacherDetailReviewListFragment);
        }
        // Uses the fragment's own FragmentManager, and the page order matches the tab names from
        // getPageNames.
        adapter = new ViewPagerAdapter(this.getFragmentManager(),list);
        contentViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both alive while switching tabs.
        contentViewPager.setOffscreenPageLimit(2);
        contentViewPager.setCurrentItem(0, false);
        // Tabs are added after the adapter is set; setupWithViewPager is called with false, so
        // these tabs are kept rather than rebuilt from the adapter.
        for (String name : this.getPageNames()) {
            tabSegment1.addTab(new TabSegment.Tab(name));
        }
        // Fixed mode sets the tabs to equal widths.
        tabSegment1.setupWithViewPager(contentViewPager, false);
        tabSegment1.setMode(TabSegment.MODE_FIXED);
        tabSegment1.addOnTabSelectedListener(new TabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                tabSegment1.hideSignCountView(index);
                // Index 1 is the review tab; it gets the current teacher and starts loading its
                // data each time the tab is selected.
                if (index == 1) {
                    teacherDetailReviewListFragment.teacher = teacher;
                    teacherDetailReviewListFragment.initLoadData();
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                tabSegment1.hideSignCountView(index);
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });

    }
    /**
     * ViewPager适配器
     */
    ViewPagerAdapter adapter = null;
    /**
     * Serves pages straight from the given list, so getCount and getItem follow the list order and
     * size.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<BaseFragment> list;

        public ViewPagerAdapter(FragmentManager fm,
                                List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        @NotNull
        public Fragment getItem(int position) {
            // Returns the same fragment instance each time instead of creating a new one.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    private void initOnClick(){
    }

    /**
     * 点收藏后显示
     */
    private void showBookmarkView() {
        // Before the detail load ends, the bookmark icon and text keep their layout defaults.
        if (teacherDetailLoadOver) {
            String numformat = this.teacher.getBookmarkedNumToString();
            imBookmark.setVisibility(View.VISIBLE);
            bookmarkTip.setVisibility(View.VISIBLE);
            if (isBookmark) {
                imBookmark.setBackgroundResource(R.mipmap.detail_collect2);
                    bookmarkTip.setText(numformat);
            } else {
                imBookmark.setBackgroundResource(R.mipmap.detail_no_collect2);
                bookmarkTip.setText(R.string.VT_TeacherList_Collect);
            }
            // Rebuilds the pager and tabs so the review tab title can include the loaded review
            // total.
            initNoViewPagerTabSegment();
        }
    }

    /**
     * Returns true only when the student needs no FTL reservation and has_ftl_lesson is not 1.
     * Otherwise it shows the matching dialog and returns false.
     */
    private boolean showFtlDialog() {
        // The needReserveFtl check comes first, so its dialog wins when both conditions hold.
        boolean result = SettingUtils.getStudent().needReserveFtl();
        if (result) {
            SettingUtils.showFTLDialog(this.getContext());
            return false;
        }else if (SettingUtils.getStudent().getHas_ftl_lesson() == 1) {
            SettingUtils.showFTLDialogHasFtl(this.getContext());
            return false;
        }else{
            return true;
        }
    }

    /**
     * 添加收藏
     */
    private void addBookmark(Teacher teacher) {
        TipCallBack<JsonObject> tipCallBack = new TipCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                // total_follow is stored as a string and parsed here, so a non-numeric value
                // throws inside the callback.
                int total = Integer.parseInt(SettingUtils.getStudent().getTotal_follow());
                total = total + 1;
                // Clamps results below 1 to 0. For example, a stored "0" becomes 1 on add, and on
                // remove -1 becomes 0.
                total = total < 1?0 : total;
                XToastUtils.toast(TeacherDetailFragmentPage.this.getString(R.string.VT_LearnRecord_CollectSuccess));
                updateStudetFollowTotal(total);
            }
            @Override
            public void onError(ApiException e) {
            }
        };
        HttpParams params = new HttpParams();
        // The teacher decides which id key and value go into the request.
        Teacher.IdBean idBean = teacher.getIdBeanUse();
        params.put(idBean.getKey(),idBean.getValue());
        this.addBookmarkDisposable = Api.addBookmark(tipCallBack, params);
    }

    /**
     * 去除收藏
     */
    private void removeBookmark(Teacher teacher) {
        TipCallBack<JsonObject> tipCallBack = new TipCallBack<JsonObject>() {

            @Override
            public void onSuccess(JsonObject response) throws Throwable {
                // Only the remove path resets the in-flight flag, on both success and error.
                httpBookmark = false;
                XToastUtils.toast(TeacherDetailFragmentPage.this.getString(R.string.VT_LearnRecord_CancelCollect));
                int total = Integer.parseInt(SettingUtils.getStudent().getTotal_follow());
                total = total - 1;
                // Uses the same clamp as addBookmark, so the follow count never goes negative.
                total = total < 1?0 : total;
                updateStudetFollowTotal(total);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                httpBookmark = false;
            }
        };
        HttpParams params = new HttpParams();
        Teacher.IdBean idBean = teacher.getIdBeanUse();
        params.put(idBean.getKey(),idBean.getValue());
        this.removeBookmarkDisposable = Api.removeBookmark(tipCallBack, params);
    }

    /**
     * Writes the new count into the in-memory student. It persists it and drops the cached
     * find-student response only when a login record exists.
     */
    private void updateStudetFollowTotal(int total){
        Student student = SettingUtils.getStudent();
        student.setTotal_follow(total + "");
        ApiLoginStudent loginStudent = SettingUtils.getLoginStudent();
        if(loginStudent != null) {
            loginStudent.setStudent(student);
            SettingUtils.setLoginStudent(loginStudent);
            // Clearing this cache makes the next student lookup fetch from the server and pick up
            // the new follow total.
            Api.reomveFindStudentCache();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        try {
            // Only results from the curriculum chooser are handled. A null data intent throws, and
            // the empty catch below swallows it.
            if (ChooesCurriculum.REQUEST_CODE == requestCode) {
                String curriculumString = data.getStringExtra("Curriculum");
                Gson gson = new Gson();
                // A missing extra leaves both dialogs unchanged.
                if (curriculumString == null)
                    return;
                Curriculum curriculum = gson.fromJson(curriculumString, Curriculum.class);

                // The reservation dialog is checked first. changeCurriculum returns the dialog,
                // and it is shown again if it was hidden while choosing.
                if (teacherSchedule != null) {
                    if (!teacherSchedule.changeCurriculum(curriculum).isShowing())
                        teacherSchedule.show();
                } else if (teacherScheduleFix != null) {
                    if (!teacherScheduleFix.changeCurriculum(curriculum).isShowing())
                        teacherScheduleFix.show();
                }
            }
        }catch (Exception e){}
    }

    @Override
    public void onDestroy() {
        // Cancels the detail request so its callback cannot run initViews on a destroyed fragment.
        if (teacherFindDisposable != null)
            teacherFindDisposable.dispose();
        teacherDetailFragment = null;
        // Destroying this fragment also finishes its host activity.
        this.getActivity().finish();
        super.onDestroy();
    }
}
