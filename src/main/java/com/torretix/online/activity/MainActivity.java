/*
 * Hosts the four bottom tabs as fragments in a CommonTabLayout and sends every tab change through
 * changTab. changTab starts or stops the home fragment, toggles the customer-service button and
 * calls the chosen tab's refresh hook. The fragment list and the current instance live in static
 * fields, so other code reaches them through getInstance, goHomePage, goOrderPage and the EventBus
 * subscriber. onCreate builds the tabs, then sets up push, Sentry, classroom user data and the
 * calendar permission prompt. onStart reselects the last tab, and Back moves the task to the
 * background instead of finishing.
 */
package com.torretix.online.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.main.classroom.UtilClassroom;
import com.main.classroom.UtilClassroomInit;
import com.torretix.online.R;
import com.torretix.online.bean.ApiOpenFixTime;
import com.torretix.online.bean.MyAILessonBean;
import com.torretix.online.bean.master.Master;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.Student;
import com.torretix.online.common.jpush.UtilJPush;
import com.torretix.online.common.jpush.receiver.MyPushMessageReceiver;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.MBaseActivity;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.databinding.ActivityMainBinding;
import com.torretix.online.event.EventBusBean;
import com.torretix.online.ext.BeanExtKt;
import com.torretix.online.fragment.main.history.HistoryFragmentPage;
import com.torretix.online.fragment.main.home.HomeFragment;
import com.torretix.online.fragment.main.home.HomeSpecialFragment;
import com.torretix.online.fragment.main.lesson.LessonFragment;
import com.torretix.online.fragment.main.my.MyFragment;
import com.torretix.online.fragment.main.my.MyFragmentPage;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.JwtUtils;
import com.torretix.online.utils.LoadConfigData;
import com.torretix.online.utils.MMKVUtils;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.SharedPreferencesUtil;
import com.torretix.online.utils.Utils;
import com.torretix.online.utils.XToastUtils;
import com.torretix.online.utils.review.ReviewTagConfig;
import com.torretix.online.fragment.login.NoScrollViewPager;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.ClickUtils;

import io.sentry.Sentry;
import io.sentry.protocol.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面（包含首页、课程、历史、我的）
 *
 */
public class MainActivity extends MBaseActivity<ActivityMainBinding> implements ViewPager.OnPageChangeListener,
        ClickUtils.OnClick2ExitListener {
    /**
     * Public static and shared across instances; finish resets it to null.
     */
    public static Locale newStulocale;
    /**
     * Set in onCreate after initViews and cleared in onDestroy, so getInstance returns null before
     * creation finishes and after destruction.
     */
    static MainActivity mainActivity;
    SharedPreferencesUtil sp;
    Locale stulocale;
    DrawerLayout drawerLayout;
    CommonTabLayout commonTabLayout;
    NoScrollViewPager viewPager;
    // 标题
    String[] mTitles = null;

    /**
     * Built without a Looper while the activity is created on the main thread, so goHomePage may
     * be called from any thread and the switch still runs on the UI thread. Page names map as
     * follows: learningrecord goes to tab 2; fixorder, searchteacher and order go to tab 1 with
     * lesson sub-page 1, 2 and 0. Any other name does nothing. Exceptions, for example after
     * onDestroy has set fragments to null, are printed and dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                String pageName = msg.getData().getString("pageName");
                if ("learningrecord".equals(pageName)) {
                    onPageSelected(2);
                } else if ("fixorder".equals(pageName)) {
                    onPageSelected(1);
                    ((LessonFragment) fragments.get(1)).selectPage(1);
                } else if ("searchteacher".equals(pageName)) {
                    onPageSelected(1);
                    ((LessonFragment) fragments.get(1)).selectPage(2);
                } else if ("order".equals(pageName)) {
                    onPageSelected(1);
                    ((LessonFragment) fragments.get(1)).selectPage(0);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Written by changTab and onPageChange so that onStart can reselect the same tab; -1 means no
     * tab has been chosen since creation.
     */
    int lastCurrentTab = -1;    //0：首页 1:课程 2:历史 3:我的

    /**
     * Must match the case 77 label in onRequestPermissionsResult; the calendar result is
     * recognised only through that literal.
     */
    int REQUEST_CODED_CALENDAR = 77;

    public static MainActivity getInstance() {
        return mainActivity;
    }

    @SingleClick
    private void goWeb(View view, String url, String s) {
        Utils.goWeb(this, SettingUtils.getHelp_link(), "");
    }

    @Override
    public ActivityMainBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        drawerLayout = getBinding().drawerLayout;
        commonTabLayout = getBinding().tabLayout.tl3;
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        // Index i must line up with title i and with fragments.get(i).
        int[] mIconSelectIds = {
                R.drawable.home_selected,
                R.drawable.order_selected,
                R.drawable.record_selected,
                R.drawable.self_selected
        };

        int[] mIconUnselectIds = {
                R.drawable.home_unselect,
                R.drawable.order_unselect,
                R.drawable.record_unselect,
                R.drawable.self_unselect
        };

        // The loop below indexes both four-entry icon arrays by title position, so
        // R.array.home_titles must not hold more than four titles.
        mTitles = getResources().getStringArray(R.array.home_titles);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        try {
            // Destroys the fragments of any earlier build before a fresh list replaces the shared
            // static one.
            clearFragments();
            fragments = new ArrayList<Fragment>();
            // When the student's site config has special_lesson_allow equal to 1, tab 0 is
            // HomeSpecialFragment; otherwise it is HomeFragment. If the lookup throws, the
            // exception is printed and the list keeps whatever was added before the failure.
            if (Master.INSTANCE.getSiteConfig(LoadConfigData.INSTANCE.getSiteConfigs(), SettingUtils.getStudent().getSite_id())
                    .getSpecial_lesson_allow() == 1) {
                fragments.add(HomeSpecialFragment.getInstance());
            } else {
                fragments.add(HomeFragment.getInstance());
            }
            fragments.add(LessonFragment.getInstance());
            fragments.add(HistoryFragmentPage.getInstance());
            fragments.add(MyFragmentPage.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tab i shows fragments.get(i) inside fl_change. This is why the casts throughout the
        // class assume indexes 0 to 3 in the order they were added above.
        commonTabLayout.setTabData(mTabEntities, MainActivity.this, R.id.fl_change, fragments);    //用它来控制下面的切换和底部导航栏的状态
        commonTabLayout.setCurrentTab(0);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                changTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Reads the launch extras only after the fragments exist, because its delayed callback
        // reaches into fragments.get(0).
        initData();
        //推送通知
        new Handler().postDelayed(new Runnable() {
            // Runs on the main thread 2000 ms after initViews. If the notification permission is
            // already granted, or the user grants it now, push_switch is stored as true and JPush
            // is initialised. On denial nothing is stored and push stays uninitialised.
            @Override
            public void run() {
                //注册极光推送
                if (!XXPermissions.isGranted(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS)) {
                    // 申请通知权限
                    XXPermissions.with(MainActivity.this).permission(Manifest.permission.POST_NOTIFICATIONS).request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        }

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            MMKVUtils.put("push_switch", true);
                            UtilJPush.init(getApplication());
                        }
                    });
                } else {
                    MMKVUtils.put("push_switch", true);
                    UtilJPush.init(getApplication());
                }
            }
        }, 2000);
    }

    /**
     * Tags Sentry reports with the student's id, name and email. Any exception while the student
     * is read is printed, and the Sentry user is left unset.
     */
    private void setSentryUserInfo() {
        try {
            User user = new User();
            user.setId(SettingUtils.getStudent().getId() + "");
            user.setUsername(SettingUtils.getStudent().getName());
            user.setEmail(SettingUtils.getStudent().getEmail());
            Sentry.setUser(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception is ignored, for example the cast failing when tab 0 holds HomeSpecialFragment,
     * so in that case the call does nothing.
     */
    public void addMainLesson(Lesson lesson) {
        try {
            ((HomeFragment) fragments.get(0)).addLessonForList(lesson);
        } catch (Exception e) {
        }
    }

    /**
     * Central tab switch used by the tab listener, onPageSelected and the page-name handler. It
     * records the position, then starts the home fragment and shows the service button for tab 0,
     * or stops the home fragment and hides the button for any other tab. Finally it calls the
     * refresh hook of tab 1, 2 or 3.
     */
    public void changTab(int position) {
        // 刷新首页
        lastCurrentTab = position;
        if (position == 0) {
            ((HomeFragment) fragments.get(0)).start();
            showCustomerService();
        } else {
            ((HomeFragment) fragments.get(0)).stop();
            findViewById(R.id.fab_customer_service).setVisibility(View.GONE);
        }
        if (position == 1) {
            ((LessonFragment) fragments.get(1)).initDialog();
        } else if (position == 2) {
            ((HistoryFragmentPage) fragments.get(2)).initLoad();
        } else if (position == 3) {
            ((MyFragmentPage) fragments.get(3)).reloadStudent();
        }
    }


    /**
     * Calls onDestroy on each of the four fragments by index before emptying the list. A null or
     * empty list returns at once, so calling this twice is harmless.
     */
    public void clearFragments() {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        ((HomeFragment) fragments.get(0)).onDestroy();
        ((LessonFragment) fragments.get(1)).onDestroy();
        ((HistoryFragmentPage) fragments.get(2)).onDestroy();
        ((MyFragment) fragments.get(3)).onDestroy();
        fragments.clear();
    }

    /**
     * Static, so the list is shared across activity instances. It is rebuilt by initViews and set
     * to null in onDestroy.
     */
    private static ArrayList<Fragment> fragments;


    /**
     * The current tab's fragment sees each touch first. Only when it returns false does normal
     * activity dispatch run.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //调用当前Fragment的dispatchTouchEvent
        BaseFragment fragment = (BaseFragment) fragments.get(commonTabLayout.getCurrentTab());
        return (fragment != null && fragment.dispatchTouchEvent(event))
                || super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        newStulocale = null;
    }

    /**
     * Resolves the fragment through the tab layout's current index, relying on the index alignment
     * set up in initViews.
     */
    public BaseFragment getCurrentTabFragment() {
        int position = commonTabLayout.getCurrentTab();
        BaseFragment baseFragment = (BaseFragment) fragments.get(position);
        return baseFragment;
    }


    /**
     * 初始化监听，显示客服按钮
     */
    public void initListeners() {
        showCustomerService();
    }

    /**
     * Wraps the page name in a Message so the switch runs on the handler's thread rather than the
     * caller's.
     */
    public void goHomePage(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString("pageName", pageName);
        Message msg = new Message();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Parses lessonJson into one lesson and selects tab 1 with its sub-page 0. The my_ai_Lesson
     * event is posted only after that, so LessonFragment is already showing when the event is
     * delivered.
     */
    public void goOrderPage(String title, String lessonJson) {
        List<MyAILessonBean.Data.Lesson> mylist = new ArrayList<>();
        Gson gsonList = new Gson();
        MyAILessonBean.Data.Lesson myLesson = gsonList.fromJson(lessonJson, MyAILessonBean.Data.Lesson.class);
        mylist.add(myLesson);
        onPageSelected(1);
        ((LessonFragment) fragments.get(1)).selectPage(0);
        EventBus.getDefault().post(new EventBusBean(mylist, "my_ai_Lesson"));
    }

    private void initFragments() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isButterKnife = false;
        super.onCreate(savedInstanceState);
        initViews();
        initFragments();
        initListeners();
        ImmersionBar
                .with(this)
                .fitsSystemWindows(false)
                /**
                 * status bar text color. true : dark ; false : white
                 */
                .statusBarDarkFont(true)
                .init();


        // Assigned after initViews, so getInstance still returns null while the tabs are being
        // built.
        mainActivity = this;
        JwtUtils.getToken();
        ReviewTagConfig.INSTANCE.loadReviewTag();
        setSentryUserInfo();
        sp = SharedPreferencesUtil.getInstance(this);
        // goPermission and onRequestPermissionsResult write "true" or "false" under this key, so
        // the calendar request is made only while no answer is stored. For test-email accounts the
        // return also skips every step below, from lesson status to the locale, on each launch
        // until the key is set.
        if (sp.getSP("SystemCalendarTip").equals("")) {
            if (SettingUtils.getStudent().isTestEmail()) return;
            goPermission();
        }
        // Runs on every launch once the calendar branch above has not returned early.
        Lesson.initLessonStatus(this);
        try {
            Student user = SettingUtils.getStudent();
            UtilClassroom.setUserId(user.getId());
            UtilClassroom.setUserName(user.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applies the same push-open handling as JpushActivity to the intent that launched this
        // activity.
        MyPushMessageReceiver.checkOpenIntentData(getIntent(), this);
        // a tapped push that found the app closed starts it with the push's extras
        MyPushMessageReceiver.checkPushMessageData(getIntent(), this);
        // Hands the classroom module the student locale as its toString form.
        UtilClassroomInit.StuLang = AppConfig.INSTANCE.getStudentLocale().toString();
    }


    /**
     * super runs first, then the fragments are destroyed and the static references cleared. If any
     * step throws, the catch skips the steps after it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            clearFragments();
            unregisterSlideBack();
            fragments = null;
            mainActivity = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageSelected(int position) {
        changTab(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    public void hideMainPageLessonItem(int position) {
        ((HomeFragment) fragments.get(0)).hideLessonItem(position);
    }

    /**
     * 显示客服按钮
     */
    public void showCustomerService() {
        // The floating service button is configured only for these four site ids; for any other
        // site it keeps its layout state.
        if (SettingUtils.getStudent().getSite_id() == 102
                || SettingUtils.getStudent().getSite_id() == 113
                || SettingUtils.getStudent().getSite_id() == 600
                || SettingUtils.getStudent().getSite_id() == 601
        ) {
            //指定站点悬浮显示在线客服，繁体语言使用繁体图标
            ImageView fab_customer_service = findViewById(R.id.fab_customer_service);
            fab_customer_service.setOnClickListener(view -> goWeb(view, SettingUtils.getHelp_link(), ""));
            // Only swaps the icon; students not matched here keep the layout's default image.
            if (BeanExtKt.isTwForLang(SettingUtils.getStudent())) {
                fab_customer_service.setImageResource(R.drawable.icon_online_customer_service_tc);
            }
            // A help link of zero or one character leaves the button's visibility unchanged, so it
            // shows only when a longer link exists.
            if (SettingUtils.getHelp_link().length() > 1) {
                fab_customer_service.setVisibility(View.VISIBLE);
            }
            // Checked last, so test-email accounts never see the button even when the link check
            // above made it visible.
            if (SettingUtils.getStudent().isTestEmail()) {
                fab_customer_service.setVisibility(View.GONE);
            }
        }
    }

    public void initData() {
        //判断推送进入
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if ("yes".equals(bundle.getString("openFTL"))) {
                // Duration and interval are both 1000 ms, so onTick does nothing and onFinish
                // opens the home fragment's FTL view once, one second after the push-launched
                // start.
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        ((HomeFragment) fragments.get(0)).openFTL();
                    }
                }.start();
            }
        }
    }

    @Override
    public void onExit() {
        XUtil.exitApp();
    }

    /**
     * With one or no back-stack entries the task is sent to the background instead of popping the
     * last page.
     */
    @Override
    public void popPage() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.popPage();
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * Consuming Back and moving the task to the background keeps this activity alive, so Back
     * never finishes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
        }
    }

    public void reloadMainLesson(boolean data) {
        ((HomeFragment) fragments.get(0)).reloadLesson(data);
    }

    /**
     * When no student is found, the activity's own onDestroy is called directly, which destroys
     * the fragments and clears the static references. Exceptions, including any thrown by
     * super.onResume, are swallowed.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            Student user = SettingUtils.getStudent();
            if (user == null) {
                onDestroy();//用户已注销
            }
        } catch (Exception e) {
        }

    }

    /**
     * Nothing is written to outState, so a recreated activity rebuilds its tabs and fragments from
     * scratch in initViews.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
        // 不保存页面状态
    }

    //恢复上次选中的标签页
    @Override
    public void onStart() {
        super.onStart();
        try {
            // Reselects the tab recorded by changTab or onPageChange. With no record, the layout's
            // current tab is applied again.
            if (lastCurrentTab != -1) {
                commonTabLayout.setCurrentTab(lastCurrentTab);
            } else {
                commonTabLayout.setCurrentTab(commonTabLayout.getCurrentTab());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the tab indicator and records the page for onStart. Exceptions are swallowed, so an
     * out-of-range page is ignored.
     */
    public void onPageChange(int page) {
        try {
            lastCurrentTab = page;
            commonTabLayout.setCurrentTab(page);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onRetry and onExit are the callbacks of ClickUtils.OnClick2ExitListener: onRetry shows the
     * touch_exit toast, and onExit quits through XUtil.exitApp.
     */
    @Override
    public void onRetry() {
        XToastUtils.toast(getString(R.string.touch_exit));
    }

    /**
     * 监听事件
     *
     * @param iEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventBase(EventBusBean iEvent) {
        // Delivered on the main thread. For a tab-change event the bean must be an Integer tab
        // index, or the cast throws.
        if (iEvent.isChangeHomeTab()) {
            // 切换首页底部导航栏
            onPageChange((Integer) iEvent.getBean());
        }
    }


    /**
     * Collects only the calendar permissions not yet granted. If any are missing, "false" is
     * stored before the system dialog opens; if both are already granted, "true" is stored and no
     * dialog appears.
     */
    public void goPermission() {
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_CALENDAR);
        }
        int num = permissionList.size();
        String[] permissions = permissionList.toArray(new String[num]);
        // toArray sizes the array to num, so permissions[0] exists whenever num is above zero.
        if (num > 0 && permissions[0] != null) {
            sp.putSP("SystemCalendarTip", "false");
            requestPermissions(permissions, REQUEST_CODED_CALENDAR);
        } else {
            sp.putSP("SystemCalendarTip", "true");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Literal equal to REQUEST_CODED_CALENDAR. The stored tip becomes "true" only when
            // both calendar permissions are granted afterwards.
            case 77:
                List<String> permissionList = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.WRITE_CALENDAR);
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_CALENDAR);
                }
                if (permissionList.size() > 0) {
                    sp.putSP("SystemCalendarTip", "false");
                } else {
                    sp.putSP("SystemCalendarTip", "true");
                }
                break;
        }
        // Whatever the request code, any result involving RECORD_AUDIO or CAMERA is forwarded to
        // the tab-0 fragment under request code 3.
        if (Arrays.asList(permissions).contains(Manifest.permission.RECORD_AUDIO) ||
                Arrays.asList(permissions).contains(Manifest.permission.CAMERA)) {
            ((HomeFragment) fragments.get(0)).onRequestPermissionsResult(3, permissions, grantResults);
        }

    }

    /**
     * Fetches the schedule fix time for lesson_time_id "30" and stores the reply through
     * SettingUtils.setScheduleFixTime. Failures fall to TipCallBack's own handling because only
     * onSuccess is overridden.
     */
    private void getFixTime() {
        TipCallBack tipCallBack = new TipCallBack<ApiOpenFixTime>() {
            @Override
            public void onSuccess(ApiOpenFixTime response) {
                SettingUtils.setScheduleFixTime(response);
            }
        };
        HttpParams params = new HttpParams();
        params.put("lesson_time_id", "30");

        Api.getScheduleFixTime(tipCallBack, params);
    }
}
