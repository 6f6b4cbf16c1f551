/*
 * Builds the home screen as one RecyclerView made of vlayout sub-adapters: a banner, an
 * information marquee, a quick-entry strip, an ftl card, a guide banner, a next-class title, the
 * upcoming lesson cards, and a no-lesson panel that holds a grid of special curricula. initViews
 * wires these adapters in a fixed order and, after 100 ms, calls loadData. loadData starts the
 * student, banner, quick-entry, lesson, message and curriculum requests, and each callback writes
 * shared fields and refreshes its own adapter. A one-second ScheduledThreadPoolExecutor posts to a
 * main-thread Handler that re-binds the leading lesson cards so their countdowns move; lifecycle
 * methods and the lesson callbacks start and stop it. A static instance and a static load
 * timestamp let repeated loads within five seconds use the cached "old" API calls.
 */
package com.torretix.online.fragment.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.main.classroom.UtilClassroom;
import com.torretix.online.CommonApp;
import com.torretix.online.R;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.adapter.base.MyBroccoliRecyclerAdapter;
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter;
import com.torretix.online.adapter.base.delegate.SingleDelegateAdapter;
import com.torretix.online.bean.ApiBannerList;
import com.torretix.online.bean.ApiListLesson;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.QMessageList;
import com.torretix.online.bean.UnReadQmessage;
import com.torretix.online.bean.model.Banner;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Informations;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.QuickEntryItem;
import com.torretix.online.bean.model.SpecialHomeBean;
import com.torretix.online.bean.model.SpecialStudyInstructions;
import com.torretix.online.bean.model.Student;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.bean.model.TeacherReview;
import com.torretix.online.bean.other.DataProvider;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiCache;
import com.torretix.online.core.http.ApiKT;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.ApiUtils;
import com.torretix.online.core.http.callback.ICallback;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.core.http.util.XHttpHttpServiceImpl;
import com.torretix.online.event.EventBusBean;
import com.torretix.online.fragment.lesson.LessonDetailFragment;
import com.torretix.online.fragment.main.LogoutClassroomBroadcastReceiver;
import com.torretix.online.fragment.message.MessageFragmentPage;
import com.torretix.online.fragment.message.information.DetailFragmentPage;
import com.torretix.online.fragment.message.information.InformationListFragmentPage;
import com.torretix.online.fragment.message.qmessage.QMessageDetailFragmentPage;
import com.torretix.online.fragment.my_calendar.CalendarScheduleFragmen;
import com.torretix.online.fragment.teacher.TeacherDetailFragmentPage;
import com.torretix.online.utils.Classroom;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.DateUtilKT;
import com.torretix.online.utils.DrawableUtils;
import com.torretix.online.utils.JwtUtils;
import com.torretix.online.utils.MMKVUtils;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.UtilCalendarProvider;
import com.torretix.online.utils.Utils;
import com.torretix.online.utils.UtilsOkhttp;
import com.torretix.online.utils.XToastUtils;
import com.torretix.online.utils.update.IUpdateHttpService;
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.cache.model.CacheMode;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;
import com.xuexiang.xutil.app.BroadcastUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.xuexiang.xutil.net.JsonUtil;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.samlss.broccoli.Broccoli;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Home page registered with the page framework. It overrides hooks declared in HomeFragment, such
 * as start, stop, reloadLesson, hideLessonItem and addLessonForList, and keeps its own copy of the
 * displayed lessons in lessonAdapter.
 */
@Page(name = "首页 HomeFragment", anim = CoreAnim.none)
public class HomeSpecialFragment extends HomeFragment {

    @BindView(R.id.home_icon_message)
    @SuppressLint("NonConstantResourceId")
    ImageView homeIconMessage;
    @BindView(R.id.refreshLayout)
    @SuppressLint("NonConstantResourceId")
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    @SuppressLint("NonConstantResourceId")
    RecyclerView recyclerView;
    @BindView(R.id.user_img)
    @SuppressLint("NonConstantResourceId")
    RadiusImageView userImg;
    @BindView(R.id.nikename)
    @SuppressLint("NonConstantResourceId")
    TextView nikename;
    @BindView(R.id.topbar)
    @SuppressLint("NonConstantResourceId")
    LinearLayout topbar;
    Student student;
    private MySimpleImageBanner banner;
    private List<Banner> bannerList;
    /**
     * Shared instance returned by getInstance. onDestroy sets it back to null, so the first
     * getInstance call after a destroy builds a fresh fragment instead of returning the dead one.
     */
    @SuppressLint("StaticFieldLeak")
    public static HomeSpecialFragment homeFragment;
    private LinearLayout mLlNoView;
    private View mViewSpecial;
    private List<Informations> informationsList;
    private MarqueeFactory<TextView, String> marqueeFactory1;
    View informationView;
    LogoutClassroomBroadcastReceiver receiver;

    /**
     * Next lesson page to request. It starts at 1, showDataLessonView sets it to 2 when a first
     * page counts as full, and later full pages raise it by one. refreshLoadDate and the
     * foreground reload in onResume reset it to 1.
     */
    private int lessonPage = 1;
    /**
     * When true, refreshSpecial and loadMoreSpecial keep the first two lessons instead of only the
     * first. darwViewForLesson sets it once the 15-minute countdown's minute part reaches 25, and
     * clears it when a card shows the finished status.
     */
    boolean needLoadNextLesson;
    @BindView(R.id.webMainLayout)
    @SuppressLint("NonConstantResourceId")
    RelativeLayout webMainLayout;
    private SingleDelegateAdapter noLessonAdapter;
    /**
     * Lessons from the last page that counted as full (item count equal to the pager limit).
     * showNoDataLessonView falls back to it when page 1 leaves the adapter empty, and later full
     * pages are appended to it.
     */
    private List<Lesson> lastPageCompleteList;
    private String timeZone;

    /**
     * Last banner response. initViews seeds it with a one-item placeholder so the banner adapter's
     * delayed setBanner has data before the network answers; getbanner replaces it on success.
     */
    private ApiBannerList apiBannerList = null;
    SingleDelegateAdapter ftlAdapter = null;
    SingleDelegateAdapter guideBannerForCnadt = null;
    View adapterFtlItemView = null;
    View guideBannerForCnadtItemView = null;
    /**
     * Cards shown by the guide banner adapter. Both start hidden in initViews, and only the
     * response in loadFtlReportAndBuyOver turns them on and gives them an image and a link.
     */
    CrmBannerGuide ftlReport = null;
    CrmBannerGuide buyPurchase = null;
    /**
     * Scroll distance over which settingTopbarColor fades the top bar in. It is 0 until first
     * used, then it is computed once from the banner height minus the top bar height and kept.
     */
    private int bannerHeight = 0;
    private DelegateAdapter delegateAdapter = null;
    private String token = null;

    /**
     * Paging state for the special-curriculum grid. mSpecialPage advances only while a response
     * reports a total of at least mSpecialPageSize (20). mNoMoreSpecial makes the grid refresh
     * once when paging stops, and the pull-to-refresh listener resets the page to 1.
     */
    private int mSpecialPage = 1;
    private int mSpecialPageSize = 20;
    private boolean mNoMoreSpecial = false;

    SingleDelegateAdapter quickEntryAdapter;
    private SimpleDelegateAdapter<QuickEntryItem> commonAdapter;
    /**
     * Static, so it survives the fragment being recreated. loadData and refreshLoadDate compare it
     * with the current time and take the cached "old" request path when the last full load was
     * 5000 ms ago or less.
     */
    public static long lastLoadApiTimestamp;

    //数据集合
    List<SpecialHomeBean.DataBean.ListBean> specialHomeBeans = new ArrayList<>();
    /**
     * Backing list passed to specialLessonAdapter when it is built. getSpecialHomeBean appends to
     * it, and the refresh listener clears it before reloading, so the adapter and this field must
     * keep referring to the same list.
     */
    private SimpleDelegateAdapter<SpecialHomeBean.DataBean.ListBean> specialLessonAdapter;
    /**
     * Recycled view pool set on the main RecyclerView. View type 0 is capped at 10 cached holders
     * in initViews.
     */
    RecyclerView.RecycledViewPool viewPool;

    ViewGroup.LayoutParams informationViewLayoutParams = null;
    ViewGroup.LayoutParams ftlItemViewLayoutParams = null;
    /**
     * Value of DateUtilKT.getNowTimestamp at the last getLesson call. onResume compares it with
     * the current value to decide whether to reload after the app comes back to the foreground; 0
     * means it was cleared by that reload.
     */
    Long lastTimeForGetLesson = 0L;
    BroadcastReceiver broadcastReceiver = null;

    /**
     * Main-thread receiver for each tick from the scheduled executor. It walks the lesson list
     * from the top and calls notifyItemChanged for each leading lesson that still has countdown
     * text or is finished, and stops at the first lesson with neither, so only those cards
     * re-bind. It also stops if scheduled has been set to null by stopCountTime in the meantime.
     * Returning false leaves the message to the Handler's default handling; the message code
     * itself is never read.
     */
    private final Handler handler = new Handler(message -> {
        if (this.lessonAdapter != null) {
            try {
                int i = 0;
                for (Lesson lesson : this.lessonAdapter.getData()) {

                    if (lesson.showTime().length() > 0 || lesson.finsh()) {
                        if (this.scheduled == null) {//如果不再循环计时，跳出循环遍历
                            break;
                        }
                        this.lessonAdapter.notifyItemChanged(i);//刷新ui
                        i++;
                    } else break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    });


    /**
     * Lesson ids passed to hideLessonItem. getHttpLesson removes these ids from every later
     * response, so a hidden lesson does not come back from a cached or repeated page.
     */
    List<Integer> cancelLessonId = new ArrayList<>();


    /**
     * Creates the shared instance on first use and returns the same object on each later call
     * until onDestroy clears the field.
     */
    public static HomeSpecialFragment getInstance() {
        if (homeFragment == null) {
            homeFragment = new HomeSpecialFragment();
        }
        return homeFragment;
    }

    /**
     * Fetches the logged-in student and stores it, and its domain, through SettingUtils. It then
     * re-binds the ftl card, whose visibility depends on the student, and redraws the header.
     * Errors are ignored, so the previously stored student stays in use.
     */
    private void findStudent() {
        Api.findStudent(new TipCallBack<ApiLoginStudent>() {
            @Override
            public void onSuccess(ApiLoginStudent student) {
                HomeSpecialFragment.this.student = student.getStudent();
                SettingUtils.setLoginStudent(student);
                SettingUtils.setApiURL(student.getDomain());
                initFTLView();
                initHeader();
                JwtUtils.getToken();
            }

            @Override
            public void onError(ApiException e) {
            }
        }, ApiParams.getNullParams());
    }

    /**
     * Initial content for lessonAdapter: one blank Lesson, so the adapter has a row to bind before
     * the first lesson response replaces the list.
     */
    private List<Lesson> getEmptyLesson() {
        List<Lesson> lessons = new ArrayList<>();
        lessons.add(new Lesson());
        return lessons;
    }


    /**
     * 显示无数据课程界面
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showNoDataLessonView(List<Lesson> data) {
        // Only the first page replaces the adapter contents; refreshSpecial trims the list to one
        // or two lessons.
        if (lessonPage == 1) {
            refreshSpecial(data);
        }
        // When page 1 leaves the adapter empty, ticking stops, the last full page is shown
        // instead, and the no-lesson view is made visible. The whole delegate adapter is then
        // notified because the visible sections change.
        if (lessonAdapter.getItemCount() == 0 && lessonPage == 1) {
            if (scheduled != null) {
                scheduled.shutdownNow();
                scheduled = null;
            }
            refreshSpecial(lastPageCompleteList);
            if (mLlNoView != null && mLlNoView.getVisibility() == View.GONE) {
                mLlNoView.setVisibility(View.VISIBLE);
            }
            delegateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示课程数据界面
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showDataLessonView(ApiListLesson apiListLesson) {
        // There are two paths. For a later page, where both the local lessonPage and the response
        // page differ from 1, a full page is appended to lastPageCompleteList and the page number
        // advances; a short page refreshes with the accumulated list and then loads the short page
        // after it. For a first page, timers stop, the old list is cleared, the lessons are shown,
        // the empty view is hidden, and ticking restarts after 2 s.
        List<Lesson> lessons = apiListLesson.getList();
        if (lessonPage != 1 && apiListLesson.getPager().getPage() != 1) {
            // The pager limit is a String, so the size is turned into text to compare. For
            // example, 20 lessons with a limit of "20" counts as a full page.
            if (("" + lessons.size()).equals(apiListLesson.getPager().getLimit())) {
                lastPageCompleteList.addAll(lessons);
                refreshSpecial(lastPageCompleteList);
                lessonPage++;
            } else {
                refreshSpecial(lastPageCompleteList);
                loadMoreSpecial(lessons);
            }
        } else {
            // Stops the tick executor and cancels any pending 2-second start from an earlier
            // response, so only the timer created below can restart ticking.
            stopCountTime();
            if (timer != null) {
                timer.cancel();
            }
            if (lastPageCompleteList != null) {
                lastPageCompleteList.clear();
            }
            // If the adapter was empty, the empty view is hidden and the delegate adapter re-lays
            // out the sections before the new lessons are shown.
            if (lessonAdapter.getItemCount() < 1) {
                if (mLlNoView != null && mLlNoView.getVisibility() == View.VISIBLE) {
                    mLlNoView.setVisibility(View.GONE);
                }
                delegateAdapter.notifyDataSetChanged();
            }
            refreshSpecial(lessons);
            lessonAdapter.notifyDataSetChanged();
            // refreshSpecial has already trimmed lessons in place to one or two items before this
            // size check runs.
            if (("" + lessons.size()).equals(apiListLesson.getPager().getLimit())) {
                lastPageCompleteList = lessons;
                lessonPage = 2;
            }
            if (mLlNoView != null && mLlNoView.getVisibility() == View.VISIBLE) {
                mLlNoView.setVisibility(View.GONE);
            }
            delegateAdapter.notifyDataSetChanged();
            // 2秒后开始倒计时刷新
            timer = new CountDownTimer(2000, 2000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    startCountTime();
                }
            };
            timer.start();
        }
    }


    @SingleClick
    private void goPreviewForLesson(View view, Lesson lesson) {
        String url = ApiKT.INSTANCE.getPreViewForLessonUrl(lesson.getId());
        Utils.goWeb(getContext(), url, "");
    }


    private int unreadCount = 0;
    Badge badge;


    /**
     * Fetches the unread message count with NO_CACHE mode. The cache key gets the student id
     * appended when a student is known. When is_success is "1", unread_count is parsed and shown
     * as a badge on the message icon if it is above 0, or any existing badge is hidden. Any other
     * value clears the cached count through ApiCache. JSON or number errors are printed and leave
     * the badge as it was.
     */
    private void getQMessageUnreadCount() {//未读消息

        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String is_success = jsonObject.getString("is_success");
                    if ("1".equals(is_success)) {
                        unreadCount = Integer.parseInt(jsonObject.getString("unread_count"));
                        if (unreadCount > 0) {
                            // Each positive result binds a new BadgeView to the message icon and
                            // keeps it in badge, so later results and read events can hide it.
                            badge = new BadgeView(getContext()).bindTarget(homeIconMessage).setBadgeNumber(unreadCount);
                        } else {
                            if (badge != null) badge.hide(true);
                        }
                    } else {
                        ApiCache.INSTANCE.removeQMessageUnreadCount();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        };

        XHttpUpdateHttpServiceImpl xHttpUpdateHttpService = new XHttpUpdateHttpServiceImpl();

        String api;

        api = SettingUtils.getApiDomain() + Api.api_student_q_messages_unread_count_url;
        String cacheKey = Api.api_student_q_messages_unread_count_url;
        if (student != null) {
            cacheKey += student.getId();
        }

        xHttpUpdateHttpService.asyncGet(
                XHttp.i(XHttpUpdateHttpServiceImpl.modifyUrl(api)).params(new HashMap<>())
                        .cacheKey(cacheKey).cacheMode(CacheMode.NO_CACHE).cacheTime(10 * 60).keepJson(true),
                callback,
                true
        );

    }

    /**
     * Loads unread notices and shows the ones labelled student_index_pop as a queue of dialogs.
     * Relative image paths are prefixed, and null or empty images are set to "", which makes
     * QMessagePopIndex.showDialog pick the text dialog. A response without is_success "1" clears
     * the pop cache.
     */
    private void getQMessageDialog() {
        String api;
        api = SettingUtils.getApiDomain() + Api.api_student_q_messages_unread_notices_url;
        Student student1 = SettingUtils.getStudent();
        String cacheKey = Api.api_student_q_messages_unread_notices_url;
        if (student1 != null) {
            cacheKey += student1.getId();
        }

        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String is_success = jsonObject.getString("is_success");
                    if ("1".equals(is_success)) {
                        UnReadQmessage unReadQmessage = new Gson().fromJson(result, UnReadQmessage.class);
                        // Prefix for relative image paths. For example, uri_base "B", image_prefix
                        // "P" and image "a.png" give "B/P/a.png". Paths that start with http are
                        // kept as they are.
                        String url = unReadQmessage.getUri_base() + "/" + unReadQmessage.getImage_prefix() + "/";
                        List<UnReadQmessage.NoticesBean> notice = unReadQmessage.getNotice();
                        QMessagePopIndex qMessagePopIndex = new QMessagePopIndex();
                        for (UnReadQmessage.NoticesBean noticesBean : notice) {
                            if ("student_index_pop".equals(noticesBean.getDefinition_label())) {

                                String image = noticesBean.getContent().getImage();
                                if (image != null && !"".equals(image)) {//处理图片
                                    if (!image.startsWith("http")) {
                                        image = url + noticesBean.getContent().getImage();
                                    }
                                    noticesBean.getContent().setImage(image);
                                    qMessagePopIndex.addData(noticesBean);
                                } else {
                                    noticesBean.getContent().setImage("");
                                    qMessagePopIndex.addData(noticesBean);
                                }
                            }
                        }
                        // The dialogs are shown even when no notice matched. In that case
                        // showDialog sees an empty list and returns at once.
                        qMessagePopIndex.showDialog(HomeSpecialFragment.this);
                    } else {
                        Api.reomveQMessagePopCache();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        };

        XHttpUpdateHttpServiceImpl xHttpUpdateHttpService = new XHttpUpdateHttpServiceImpl();
        // The cached pop result is removed before the request, and the request uses ONLY_REMOTE,
        // so the dialogs always reflect the server's current notices.
        Api.reomveQMessagePopCache();//清理掉之前缓存，取新的

        xHttpUpdateHttpService.asyncGet(XHttp.i(XHttpUpdateHttpServiceImpl.modifyUrl(api))
                .params(new HashMap<>()).cacheKey(cacheKey)
                .cacheMode(CacheMode.ONLY_REMOTE)//ONLY_REMOTE 仅请求网络
                .cacheTime(30 * 60).keepJson(true), callback, true);
    }


    private void setQuickEntryList(List<QuickEntryItem> quickEntryItemList) {
        commonAdapter.refresh(quickEntryItemList);
    }

    /**
     * Shows the cached quick-entry list right away, then requests a fresh one. isNowData chooses
     * between getQuickEntry and getOldQuickEntry. The fresh list is saved through SettingUtils and
     * shown, and errors keep whatever is already displayed.
     */
    private void getQuickEntey(boolean isNowData) {
        List<QuickEntryItem> quickEntryItemList = SettingUtils.getQuickEntryList();
        if (quickEntryItemList != null) {
            setQuickEntryList(quickEntryItemList);
        }
        TipCallBack<List<QuickEntryItem>> tipCallBack = new TipCallBack<List<QuickEntryItem>>() {
            @Override
            public void onSuccess(List<QuickEntryItem> list) {
                // For test-email students, four entries are dropped by name before caching.
                // Because the filtered list is what gets cached, later cached loads also lack
                // them.
                if (student.isTestEmail()) {//去掉学生对应功能入口
                    List<QuickEntryItem> tempList = new ArrayList<>();
                    for (QuickEntryItem item : list) {
                        String name = item.getName();
                        if ("daily_practice".equals(name) || "ai_test".equals(name) || "quest_game".equals(name) || "show_all".equals(name))
                            continue;
                        tempList.add(item);
                    }
                    list = tempList;
                }
                SettingUtils.setQuickEntryList(list);
                setQuickEntryList(list);
            }

            @Override
            public void onError(ApiException e) {
            }
        };
        if (isNowData) {
            Api.getQuickEntry(tipCallBack);
        } else {
            Api.getOldQuickEntry(tipCallBack);
        }


    }

    private Drawable drawable = null;

    /**
     * Fetches banners and information items in one response, through the fresh or old call
     * depending on isNowData. On success it keeps the response for the banner adapter's delayed
     * re-apply and updates both the carousel and the marquee.
     */
    private void getbanner(boolean isNowData) {

        TipCallBack<ApiBannerList> tipCallBack = new TipCallBack<ApiBannerList>() {
            @Override
            public void onSuccess(ApiBannerList apiBannerList) {
                HomeSpecialFragment.this.apiBannerList = apiBannerList;
                setBanner(apiBannerList);
                setInformation(apiBannerList);
            }

            @Override
            public void onError(ApiException e) {
            }
        };

        if (isNowData) {
            Api.getBanner(tipCallBack);
        } else {
            Api.getOldBanner(tipCallBack);
        }
    }

    int lastLogoutClassroom = 0;

    @Override
    public void SettingLastLogoutClassroom(int lastLogoutClassroom) {
        this.lastLogoutClassroom = lastLogoutClassroom;
    }

    @Override
    public void clearLastLogoutClassroom() {
        lastLogoutClassroom = 0;
    }


    @OnClick
    @SingleClick
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Butter Knife click handler for the header. The avatar and nickname share one case.
        switch (v.getId()) {
            case R.id.nikename://跳转到个人信息页面
            case R.id.user_img://跳转到个人信息页面
                // Switches MainActivity to bottom tab index 3.
                MainActivity.getInstance().onPageChange(3);//转到底部我的页面
                break;
            case R.id.home_icon_message://消息
                openNewPage(MessageFragmentPage.class);
                break;
        }
    }


    @SingleClick
    private void openShowAllQuickEntry(View v) {
        List<QuickEntryItem> data = commonAdapter.getData();
        openNewPage(AllQuickEntryFragment.class, AllQuickEntryFragment.PARAMS_KEY, JsonUtil.b(data));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initFTLView() {

        delegateAdapter.notifyDataSetChanged();

    }

    /**
     * Reads the platform's status_bar_height dimension by name and returns 0 when the resource id
     * is not found, so the header gets no extra padding.
     */
    private int getStatusBarHeight() {
        Resources resources = requireActivity().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int dimensionPixelSize = getActivity().getResources().getDimensionPixelOffset(resourceId);
            return dimensionPixelSize;
        }
        return 0;
    }


    /**
     * Applies the status-bar style 500 ms later and skips it if the fragment has lost its activity
     * by then. It then fills the avatar and nickname from the stored student. The top padding
     * equal to the status bar height keeps the header below it, and timeZone is cached for the
     * lesson day text.
     */
    private void initHeader() {
        new Handler().postDelayed(() -> {
            if (getActivity() == null) return;
            ImmersionBar.with(getActivity()).fitsSystemWindows(false).statusBarDarkFont(true).init();
        }, 500);

        if (SettingUtils.getStudent() != null) {
            ImageLoader.get().a(userImg, SettingUtils.getStudent().getImage_file());
            nikename.setText(SettingUtils.getStudent().getNickname());
            topbar.setPadding(0, getStatusBarHeight(), 0, 0);
            timeZone = SettingUtils.getStudent().getTime_zone();
        }
    }


    private boolean mustReloadLesson = false;

    @Override
    public void reloadLesson(Boolean isReloadLesson) {
        mustReloadLesson = isReloadLesson;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_special;
    }

    /**
     * Recomputes the top bar color on every scroll so it follows the scroll offset over the
     * banner.
     */
    private void initNestedScrollView() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                settingTopbarColor();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent2(EventBusBean<String> bean) {
        if (!bean.isSuccess()) return;
        if (bean.isExitLoginStudent()) {
            onDestroy();
            getActivity().finish();
        }

        if (bean.isFixOrderNew()) {
            reloadLesson(true);
        }
        if (bean.isReadQMessage()) {
            // A read event lowers the local count by one without asking the server. The old badge
            // is hidden and a new one is bound with the new number, or the badge is only hidden
            // when the count reaches 0.
            unreadCount -= 1;
            if (unreadCount > 0) {
                if (badge != null) badge.hide(true);
                badge = new BadgeView(getContext()).bindTarget(homeIconMessage).setBadgeNumber(unreadCount);
            } else {
                if (badge != null) badge.hide(true);
            }
        }

        if (bean.isLessonUpdate()) {
            getLesson();
        }


    }

    @Override
    public void start() {
        startCountTime();
        if (mustReloadLesson) {
            mustReloadLesson = false;
            refreshLoadDate();
        }
    }

    @Override
    public void stop() {

        stopCountTime();
    }

    CountDownTimer timer = null;

    @Override
    public void startCountTime() {
        if (scheduled != null) {
            scheduled.shutdownNow();
        }
        scheduled = new ScheduledThreadPoolExecutor(1);
        scheduled.scheduleWithFixedDelay(() -> {
            handler.sendEmptyMessage(0x0B);
        }, 1, 1, TimeUnit.SECONDS);
    }

    @Override
    public void stopCountTime() {
        if (scheduled != null) {
            scheduled.shutdownNow();//取消定时任务
            scheduled = null;
        }
    }

    @Override
    public void onResume() {
        JPushInterface.setBadgeNumber(getContext(), 0);//清理通知消息
        super.onResume();
        if (getActivity() == null) return;
        if (SettingUtils.getLoginStudent() == null) return;

        ApiLoginStudent loginStudent = SettingUtils.getLoginStudent();
        if (loginStudent != null) {
            // A token different from the one saved in initViews means another login, so the header
            // is redrawn and a pull-to-refresh is triggered. With no saved token this check is
            // skipped.
            if (this.token != null && !this.token.equals(loginStudent.getToken())) {
                initHeader();
                refreshLayout.autoRefresh();
            }
        }

        // onPause shuts the executor down but keeps the field, so a non-null field here means
        // ticking was active before the pause, and it is restarted when there are lessons.
        if (scheduled != null && lessonAdapter != null) {
            if (lessonAdapter.getItemCount() > 0) {
                startCountTime();
            }
        }
        settingTopbarColor();
        if (CommonApp.getInstance().getAppBecameForeground()) {
            //app从后台唤醒，进入前台
            CommonApp.getInstance().setAppBecameForeground(false);
            long systemCurrentTime = DateUtilKT.INSTANCE.getNowTimestamp();
            // 获取了当前的时间戳
            boolean needReload = false;
            // A reload is due when the gap since the last getLesson exceeds 30*60 = 1800 in the
            // units getNowTimestamp returns.
            if (systemCurrentTime - lastTimeForGetLesson > (30 * 60)) {
                needReload = true;
            }
            // Requiring a positive last time means a reload only happens after at least one lesson
            // load. Clearing it to 0 stops the same foreground event from reloading twice.
            if (lastTimeForGetLesson > 0 && needReload) {
                lastTimeForGetLesson = 0L;
                lessonPage = 1;
                findStudent();
                getLesson();
            }
        }
        // Looks for the lesson just left. If a review is allowed and its teacher_review has
        // lesson_id 0, the review page opens after 500 ms. The id is reset afterwards whether or
        // not a match was found.
        if (lastLogoutClassroom != 0) {
            for (Lesson lesson : lessonAdapter.getData()) {
                if (lesson.getId() == lastLogoutClassroom) {
                    //如果是可以提交评论的状态
                    boolean canReview = lesson.canReviewForTeacher();
                    TeacherReview review = lesson.getTeacher_review();
                    if (canReview && review.getLesson_id() == 0) {
                        new CountDownTimer(500, 500) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                goReview(lesson);
                            }
                        }.start();
                    }
                }
            }
            lastLogoutClassroom = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scheduled != null) {
            scheduled.shutdownNow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 3 opens the classroom through UtilClassroom without checking grantResults.
        // Other codes are ignored.
        if (requestCode == 3) {
            UtilClassroom.getInstance().openClassroom();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scheduled != null) {
            scheduled.shutdownNow();//关闭周期性循环任务
            scheduled = null;
        }
        unregisterReceiver();
        homeFragment = null; // 释放引用
    }

    private void registerReceiver() {
    }

    private void unregisterReceiver() {
        // Unregisters only when a receiver was stored and then sets it to null, so a second call
        // does nothing. Exceptions from the unregister call are printed and ignored.
        try {
            if (broadcastReceiver == null) return;
            BroadcastUtils.unregisterReceiver(getContext(), broadcastReceiver);
            broadcastReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TitleBar initTitle() {
        return null;
    }


    @Override
    public void initViews() {
        ftlReport = new CrmBannerGuide();
        ftlReport.setShow(false);
        buyPurchase = new CrmBannerGuide();
        buyPurchase.setShow(false);
        lastLogoutClassroom = 0;
        lessonPage = 1;
        // A placeholder banner response is used when none is kept from an earlier view, so the
        // banner adapter's delayed setBanner always has data.
        if (this.apiBannerList == null) {
            this.apiBannerList = this.getTempBannerDate();
        }
        ApiLoginStudent apiLoginStudent = SettingUtils.getLoginStudent();
        student = SettingUtils.getStudent();
        // For site ids 700 and 701, lesson cards show the teacher station line; all other sites
        // hide it.
        if (SettingUtils.getStudent().getSite_id() == 700 || SettingUtils.getStudent().getSite_id() == 701) {
            showTeacherStations = true;
        } else {
            showTeacherStations = false;
        }

        if (apiLoginStudent != null) {
            this.token = apiLoginStudent.getToken();
        }

        initHeader();
        // 创建VirtualLayoutManager对象
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        // 给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps cached holders of view type 0 at 10 in the shared pool.
        viewPool.setMaxRecycledViews(0, 10);

        // The banner keeps a 375:240 aspect ratio at full screen width. For example, w = 1080
        // gives h = 1080 / 375 * 240 = 691. When ScreenUtils.isTablet() is true the width is cut to 3/5
        // first, so 1080 becomes 648 and h becomes 414.
        int w = ScreenUtils.getScreenWidth(), h = (int) (w / 375.0 * 240.0);
        if (ScreenUtils.isTablet()) {
            w = w / 5 * 3;
            h = (int) (w / 375.0 * 240.0);
        }

        initDetailDialog();
        // One-element arrays hold the final size so the anonymous banner adapter can read it.
        int[] finalW = {w};
        int[] finalH = {h};
        // On every bind this adapter takes the banner view into the field used by setBanner and
        // settingTopbarColor, and applies the computed size. Clicks do nothing for test-email
        // students or URLs shorter than 5 characters, which covers the placeholder's empty URL.
        // 500 ms after binding it re-applies the kept banner response.
        SingleDelegateAdapter bannerAdapter = new SingleDelegateAdapter(R.layout.include_head_view_banner) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

                banner = holder.findViewById(R.id.sib_simple_usage);
                VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams) banner.getLayoutParams();
                layoutParams.height = finalH[0];
                layoutParams.width = finalW[0];
                banner.setLayoutParams(layoutParams);
                banner.enableCache(true);
                banner.setOnItemClickListener((view, itemEntity, position1) -> {
                    String url = bannerList.get(position1).getUrl();
                    if (student.isTestEmail() || url.length() < 5) return;
                    Utils.goWeb(getContext(), url);
                });
                new Handler().postDelayed(() -> {
                    if (apiBannerList == null) return;
                    setBanner(apiBannerList);
                }, 500);
            }
        };

        // Marquee items map to informationsList by position. setInformation builds the titles in
        // list order, so the holder position is also the index into informationsList.
        marqueeFactory1 = new MySimpleNoticeMF(getContext());
        marqueeFactory1.setOnItemClickListener((view, holder) -> {
            int index = holder.getPosition();
            openNewPage(DetailFragmentPage.class, JsonUtil.b(informationsList.get(index)));

        });

        // Collapses the information section to a 0x0 size when the list is empty and restores the
        // size captured on first bind when it has items. While the list is still null the size is
        // left alone.
        SingleDelegateAdapter informationViewAdapter = new SingleDelegateAdapter(R.layout.include_head_view_information) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

                informationView = holder.itemView.getRootView();
                if (informationViewLayoutParams == null) {
                    informationViewLayoutParams = informationView.getLayoutParams();
                }
                holder.click(R.id.information_more, view -> {//信息点击更多
                    openNewPage(InformationListFragmentPage.class, JsonUtil.b(informationsList));
                });
                MarqueeView marqueeView = holder.findViewById(R.id.marqueeView);
                marqueeView.setMarqueeFactory(marqueeFactory1);
                marqueeView.startFlipping();
                if (informationsList != null) {
                    if (informationsList.size() < 1) {
                        informationView.setLayoutParams(new VirtualLayoutManager.LayoutParams(0, 0));
                    } else {
                        informationView.setLayoutParams(informationViewLayoutParams);
                    }
                }

            }
        };

        // Five quick-entry cells per row, with a horizontal gap of 5 pixels.
        int numColumns = 5; // 每行单元格数
        int marginInPixels = 5; // 间距


        // 创建GridLayoutHelper来构造网格布局
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(numColumns);
        gridLayoutHelper.setHGap(marginInPixels);


        // Default grid items for the current domain, shown until getQuickEntey replaces them.
        List<QuickEntryItem> quickEntryItemList = DataProvider.INSTANCE.getGridItems(SettingUtils.getDomain());
        // Each cell is one fifth of the screen width; for example a 1080 px screen gives 216 px
        // cells. Clicks on items with a null item_name are ignored. Native items only react to
        // show_all, and h5 items log a QuickEntry_ event and open their URL with the item name as
        // title.
        commonAdapter = new SimpleDelegateAdapter<QuickEntryItem>(R.layout.adapter_common_grid_item_special, gridLayoutHelper, quickEntryItemList) {
            @Override
            public void bindData(@NonNull RecyclerViewHolder holder, int position, QuickEntryItem model) {

                View findViewById = holder.findViewById(R.id.ll_container);
                ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth() / 5;

                findViewById.setLayoutParams(layoutParams);
                if (model != null) {
                    String icon = model.getIcon();
                    ImageLoader.get().a((ImageView) holder.findView(R.id.riv_item), icon);
                    holder.text(R.id.tv_sub_title, model.getItem_name());
                    holder.findViewById(R.id.ll_container).setTag(position);

                    holder.click(R.id.ll_container, view -> {
                        if (model.getItem_name() == null) {
                            return;
                        }
                        String type = model.getType();
                        if ("native".equals(type)) {
                            if ("show_all".equals(model.getName())) {
                                openShowAllQuickEntry(view);
                            }
                        } else if ("h5".equals(type)) {
                            onEventObject("QuickEntry_" + model.getName());
                            String h5_url = model.getH5_url();
                            Utils.goWeb(getContext(), h5_url, model.getItem_name());
                        }
                    });
                }

            }
        };


        // Keeps the card's first layout params so it can be restored after being collapsed. The
        // card is shown only when a student is loaded and needReserveFtl() is true; otherwise it
        // is hidden and set to a 0x0 size so it leaves no gap.
        ftlAdapter = new SingleDelegateAdapter(R.layout.adapter_title_ftl) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                adapterFtlItemView = holder.itemView.getRootView();
                if (ftlItemViewLayoutParams == null) {
                    ftlItemViewLayoutParams = adapterFtlItemView.getLayoutParams();
                }
                ftlView = holder.findView(R.id.ftl_view);

                if (ftlView == null) return;
                holder.click(R.id.go_reserve_ftl, view -> openFTL());
                if (student != null && student.needReserveFtl()) {
                    adapterFtlItemView.setVisibility(View.VISIBLE);
                    adapterFtlItemView.setLayoutParams(ftlItemViewLayoutParams);
                } else {
                    adapterFtlItemView.setVisibility(View.GONE);
                    adapterFtlItemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(0, 0));
                }
            }
        };

        // Stores the bound root view for showFtlReport, which hides or shows it based on the two
        // cards' flags.
        guideBannerForCnadt = new SingleDelegateAdapter(R.layout.adapter_guide_banner_for_cnadt) {

            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                guideBannerForCnadtItemView = holder.itemView.getRootView();
                showFtlReport(holder);
            }
        };

        // Header for the lesson section. The action opens the calendar page, and errors while
        // binding are printed so the list keeps rendering.
        SingleDelegateAdapter titleAdapter = new SingleDelegateAdapter(R.layout.adapter_title_item) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                try {
                    holder.click(R.id.tv_action, view -> {
                        openNewPage(CalendarScheduleFragmen.class);
                    });
                    holder.text(R.id.tv_title, getString(R.string.NextClass));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Cards for the special curricula. A click opens the detail page with the id under the key
        // "specialId", and the lesson count text is filled from getCurriculumNum.
        specialLessonAdapter = new SimpleDelegateAdapter<SpecialHomeBean.DataBean.ListBean>(R.layout.adapter_special_grid_item, gridLayoutHelper, specialHomeBeans) {

            @SuppressLint("StringFormatInvalid")
            @Override
            public void bindData(@NonNull RecyclerViewHolder holder, int position, SpecialHomeBean.DataBean.ListBean model) {

                if (model != null) {
                    holder.text(R.id.tv_title, model.getName());
                    holder.text(R.id.tv_price, model.getPrice());
                    holder.click(R.id.ll_container, view -> openNewPage(SpecialCurriculumDetailFragment.class, "specialId", String.valueOf(model.getId())));
                    Glide.with(getContext()).load(model.getImage()).into((ImageView) holder.findView(R.id.iv_icon));
                    holder.text(R.id.tv_lesson_count, String.format(getString(R.string.special_lesson_count), "" + model.getCurriculumNum()));
                }

            }
        };

        // Hosts commonAdapter in a horizontal list and uses the non-clickable SeekBar as a scroll
        // indicator. The max is the scroll range minus the visible extent, and the progress is the
        // offset; for example a range of 1500 and an extent of 1080 give a max of 420, so an
        // offset of 210 puts the thumb halfway.
        quickEntryAdapter = new SingleDelegateAdapter(R.layout.adapter_quick_entry_item) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                try {
                    RecyclerView recyclerView = ((RecyclerView) holder.findViewById(R.id.rv_quick_entry));
                    SeekBar seekBar = (SeekBar) holder.findViewById(R.id.seekBar);
                    seekBar.setClickable(false);
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int extent = recyclerView.computeHorizontalScrollExtent();
                            int range = recyclerView.computeHorizontalScrollRange() - extent;
                            int progress = recyclerView.computeHorizontalScrollOffset();
                            seekBar.setMax(range);
                            seekBar.setProgress(progress);
                        }
                    });
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(commonAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        // 创建LinearLayoutHelper来构造垂直的线性布局
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(0);

        // Lesson cards in a vertical linear layout, starting from the one blank lesson.
        lessonAdapter = new MyBroccoliRecyclerAdapter<Lesson>(R.layout.adapter_home_lesson_card_view_list_item, linearLayoutHelper, getEmptyLesson()) {

            @Override
            public long getItemId(int position) {
                // Lesson ids are used as stable item ids (enabled just below), so the per-second
                // notifyItemChanged calls update the same holders.
                return getData().get(position).getId();
            }


            @Override
            public void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // Clears earlier placeholders before adding new ones, so a re-bound holder does
                // not collect duplicates. The leave tip is hidden while placeholders show.
                broccoli.removeAllPlaceholders();
                holder.visible(R.id.leave_tip_view, View.GONE);
                broccoli.addPlaceholders(
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_title), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.iv_image), DensityUtils.b(requireContext(), 5)),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_time_from_to), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_teacher_name), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_lesson_status), 5)

                );
            }

            @Override
            public void onBindData(RecyclerViewHolder holder, Lesson model, int position) {
                // 设置新的数据
                darwViewForLesson(holder, position, model);


            }
        };
        lessonAdapter.setHasStableIds(true);

        if (recyclerView != null) {
            // Change animations are turned off so the per-second re-binds of the lesson cards do
            // not cross-fade.
            if (recyclerView.getItemAnimator() != null) {
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }


        // Panel shown when there are no lessons. It stores mLlNoView and mViewSpecial, which the
        // lesson and special-curriculum callbacks toggle. The detail dialog is rebuilt before
        // showing when its instructions request has not succeeded, and the inner grid shows
        // specialLessonAdapter in two columns.
        noLessonAdapter = new SingleDelegateAdapter(R.layout.adapter_no_special_lesson_item) {

            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                if (holder.findViewById(R.id.add_lesson) != null)
                    holder.click(R.id.add_lesson, view -> MainActivity.getInstance().onPageChange(1));
                mLlNoView = holder.findViewById(R.id.v_no_lesson);
                mViewSpecial = holder.findViewById(R.id.ai_loading);
                try {
                    holder.click(R.id.tv_action, view -> {
                        if (mCanShow) {
                            dialogDetail.show();
                        } else {
                            initDetailDialog();
                            dialogDetail.show();
                        }
                    });
                    RecyclerView rvSpecial = ((RecyclerView) holder.findViewById(R.id.rv_special));
                    rvSpecial.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    rvSpecial.setAdapter(specialLessonAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Sections go in this order: banner, information, quick entries (hidden for test-email
        // students), ftl card, guide banner (site id 113 only), title, lessons, and the no-lesson
        // panel last.
        delegateAdapter = new DelegateAdapter(layoutManager);

        delegateAdapter.addAdapter(bannerAdapter);
        delegateAdapter.addAdapter(informationViewAdapter);
        if (!student.isTestEmail()) {//隐藏试听学生的入口
            delegateAdapter.addAdapter(quickEntryAdapter);
        }
        delegateAdapter.addAdapter(ftlAdapter);
        if (student.getSite_id() == 113) {
            delegateAdapter.addAdapter(guideBannerForCnadt);
        }
        delegateAdapter.addAdapter(titleAdapter);
        delegateAdapter.addAdapter(lessonAdapter);

        // The panel is removed before being added so it appears only once, at the end.
        delegateAdapter.removeAdapter(noLessonAdapter);

        delegateAdapter.addAdapter(noLessonAdapter);
        if (lessonAdapter.getItemCount() > 0 && !TextUtils.isEmpty(lessonAdapter.getData().get(0).getReserved_time())) {
            if (mLlNoView != null && mLlNoView.getVisibility() == View.VISIBLE) {
                mLlNoView.setVisibility(View.GONE);
            }
        }

        recyclerView.setAdapter(delegateAdapter);

        initNestedScrollView();

        // loadData runs 100 ms after the adapter is attached, not during initViews itself.
        new CountDownTimer(100, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                loadData();
            }
        }.start();

        registerReceiver();

    }


    private void darwViewForLesson(RecyclerViewHolder holder, int position, Lesson lessonDto) {
        // Binds one lesson card. It loads the teacher head placeholder once, fills the text and
        // click targets, sets the enter-classroom button from the two countdown strings, may
        // trigger a refresh, and adds the station and leave-tip lines. Any exception is printed so
        // one bad lesson cannot break the list.
        try {
            Context context = getContext();
            if (drawable == null && context != null)
                drawable = ContextCompat.getDrawable(context, R.drawable.placeholder_head);

            // Lessons without a teacher are left unbound, because later steps read the teacher's
            // name, image and stations.
            if (lessonDto == null || lessonDto.getTeacher() == null) return;
            holder.text(R.id.tv_title, lessonDto.getCurriculum().getName());
            holder.text(R.id.tv_teacher_name, lessonDto.getTeacher().getName());
            ImageLoader.get().c(
                    (ImageView) holder.findView(R.id.iv_image), lessonDto.getTeacher().getImage(), drawable, DiskCacheStrategyEnum.AUTOMATIC, null
            );
            holder.click(R.id.card_view, view -> openLessonDetail(view, lessonDto));
            holder.click(R.id.center_classroom, view -> openClassroom(view, lessonDto));
            holder.visible(R.id.can_preview, lessonDto.canPreview() ? View.VISIBLE : View.GONE);
            holder.click(R.id.can_preview, view -> goPreviewForLesson(view, lessonDto));
            // Two countdown texts; each is empty when there is nothing to show.
            String shootTime = lessonDto.showTimeBefor4Mins();
            String beforTime = lessonDto.showTimeBefor15Mins();

            if (!needLoadNextLesson) {
                // The minute part is the text before the first colon. For example, "27:10" gives
                // 27, which is at least 25, so the flag is set and a refresh runs once; the flag
                // then blocks repeats until it is cleared.
                if (!TextUtils.isEmpty(beforTime) && beforTime.contains(":")) {
                    String minute = beforTime.substring(0, beforTime.indexOf(":"));
                    if (!TextUtils.isEmpty(minute)) {
                        int si = Integer.parseInt(minute);
                        if (si >= 25) {
                            needLoadNextLesson = true;
                            refreshLayout.autoRefresh();
                        }
                    }
                }
            }

            // A running 15-minute countdown shows the time and the enter button with the disabled
            // background. Without it both are hidden.
            if (!beforTime.isEmpty()) {
                holder.text(R.id.tv_time, beforTime);
                holder.visible(R.id.v_time, View.VISIBLE);
                holder.visible(R.id.v_enterclassroom, View.VISIBLE);
                holder.backgroundResId(R.id.center_classroom, R.drawable.home_dis_enterclassroom);
            } else {
                holder.visible(R.id.v_enterclassroom, View.GONE);
                holder.visible(R.id.v_time, View.GONE);
            }


            // Runs after the block above so the enabled background replaces the disabled one when
            // the 4-minute text is present or the ftl rule allows entry.
            if (lessonDto.canShowFtlLessonEnterClassroom() || !shootTime.isEmpty()) {
                holder.visible(R.id.v_enterclassroom, View.VISIBLE);
                holder.backgroundResId(R.id.center_classroom, R.drawable.home_enterclassroom);
            }
            String already_finsh = context.getString(R.string.VT_Home_HaveEnd);
            //      判断上个教室的课程是否完成
            if (TextUtils.equals(already_finsh, lessonDto.getEnterClassroomStatusStringRes())) {//当当前课程已完成，刷新一次数据
                refreshLayout.autoRefresh();//刷新课程数据
                needLoadNextLesson = false;
            }
            holder.text(R.id.tv_lesson_status, lessonDto.getEnterClassroomStatusStringRes());
            holder.text(R.id.tv_time_from_to, lessonDto.getDay(timeZone) + " " + lessonDto.getTimeFromTo());
            holder.click(R.id.iv_image, view -> openTeacherDetail(view, lessonDto.getTeacher()));

            if (lessonDto.canShowFtlLessonEnterClassroom()) {//ftl课程
                if (student != null && student.isUseClassroom()) {
                    holder.visible(R.id.v_enterclassroom, View.VISIBLE);
                }
            }

            List<String> showStationNames = lessonDto.getTeacher().getTeacher_stations_name();

            // The station line shows the first name. With more than one, a blue "more" span is
            // added through Html.fromHtml, and a click on the line lists all of them.
            if (showTeacherStations) {
                holder.visible(R.id.tv_teacher_stations, View.VISIBLE);
                StringBuilder textForStations = new StringBuilder();
                textForStations.append("Stations: ");
                if (showStationNames != null && showStationNames.size() > 0) {
                    textForStations.append(showStationNames.get(0));
                    if (showStationNames.size() > 1) {
                        textForStations.append("  " + "<span style=\"color:#2BBDF3\">more</span>" + "");
                        holder.click(R.id.tv_teacher_stations, view -> {
                            showListPopup(showStationNames);
                        });
                    }
                }
                holder.text(R.id.tv_teacher_stations, Html.fromHtml(textForStations.toString()));
            } else {
                holder.visible(R.id.tv_teacher_stations, View.GONE);
            }

            //设置请假展示的tip
            if (lessonDto.canStudentLeave()) {
                if (SettingUtils.getStudent().getSite_id() == 102 || SettingUtils.getStudent().getSite_id() == 101 || SettingUtils.getStudent().getSite_id() == 600 || SettingUtils.getStudent().getSite_id() == 700) {
                    ((TextView) holder.findViewById(R.id.VT_Lesson_Leave_tip)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    ((TextView) holder.findViewById(R.id.VT_Lesson_Leave_tip)).getPaint().setAntiAlias(true);//抗锯齿
                    ((TextView) holder.findViewById(R.id.VT_Lesson_Leave_tip_click)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    ((TextView) holder.findViewById(R.id.VT_Lesson_Leave_tip_click)).getPaint().setAntiAlias(true);//抗锯齿
                    holder.visible(R.id.leave_tip_view, View.VISIBLE);
                } else {
                    holder.visible(R.id.leave_tip_view, View.GONE);
                }
            } else {
                holder.visible(R.id.leave_tip_view, View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 刷新数据
     */
    public void refreshSpecial(List<Lesson> data) {
        if (data != null && data.size() > 0) {
            Lesson lesson = data.get(0);
            Lesson lesson2 = null;
            if (needLoadNextLesson) {
                if (data.size() > 1) lesson2 = data.get(1);
            }
            data.clear();
            data.add(lesson);
            if (lesson2 != null) data.add(lesson2);
        }

        lessonAdapter.refresh(data);
    }

    /**
     * 加载更多数据
     */
    public void loadMoreSpecial(List<Lesson> data) {
        if (data != null && data.size() > 0) {
            Lesson lesson = data.get(0);
            Lesson lesson2 = null;
            if (needLoadNextLesson) {
                if (data.size() > 1) lesson2 = data.get(1);
            }
            data.clear();
            data.add(lesson);
            if (lesson2 != null) data.add(lesson2);
        }

        lessonAdapter.loadMore(data);
    }

    MyBroccoliRecyclerAdapter<Lesson> lessonAdapter;

    /**
     * Cached variant of getLesson. The cache key includes the page; for example page 2 gives
     * "status_ids_1_2_2". Page 1 uses the main-lesson call.
     */
    private void getOldLesson() {
        String repeatsCacheKey = "status_ids_1_2_" + lessonPage;
        if (lessonPage == 1) {
            Api.getOldMainLesson(getHttpLesson(), ApiParams.getHomeLesson().put("page", lessonPage), repeatsCacheKey);
        } else {
            Api.getOldLesson(getHttpLesson(), ApiParams.getHomeLesson().put("page", lessonPage), repeatsCacheKey);
        }
    }

    /**
     * Shared callback for the lesson calls. It ends both refresh states, removes ids from
     * cancelLessonId, and treats page 1 with a pager page of 0 as no data. Otherwise it shows the
     * lessons and updates calendar reminders on a background thread.
     */
    private TipCallBack<ApiListLesson> getHttpLesson() {
        return new TipCallBack<ApiListLesson>() {
            @Override
            public void onSuccess(ApiListLesson apiListLesson) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                List<Lesson> lessons = apiListLesson.getList();
                if (cancelLessonId.size() > 0) {
                    Iterator<Lesson> iterator = lessons.iterator();
                    while (iterator.hasNext()) {
                        if (cancelLessonId.contains(iterator.next().getId())) {
                            iterator.remove();
                        }
                    }
                }

                if (lessonPage == 1 && apiListLesson.getPager().getPage() == 0) {
                    showNoDataLessonView(lessons);
                } else {
                    showDataLessonView(apiListLesson);
                    // Calendar work runs off the main thread with the adapter's current list.
                    Executors.newCachedThreadPool().execute(() -> adjustLessonCalendarProvider(lessonAdapter.getData()));
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };
    }

    private void getLesson() {
        // Records the load time for the foreground check in onResume. Page 1 uses the main-lesson
        // call with a page cache key, and later pages use the plain call.
        lastTimeForGetLesson = DateUtilKT.INSTANCE.getNowTimestamp();
        String repeatsCacheKey = "status_ids_1_2_" + lessonPage;
        if (lessonPage == 1) {
            Api.getMainLesson(getHttpLesson(), ApiParams.getHomeLesson().put("page", lessonPage), repeatsCacheKey);
        } else {
            Api.getLesson(getHttpLesson(), ApiParams.getHomeLesson().put("page", lessonPage));
        }

        // The special curricula load 100 ms later when a token exists, and 10 s later without one.
        int timeout = 10000;
        if (JwtUtils.getToken() != null && !"".equals(JwtUtils.getToken())) {//已经登录
            timeout = 100;
        }
        //延迟x毫秒调用特惠接口
        new CountDownTimer(timeout, timeout) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                getSpecialHomeBean();
            }
        }.start();
    }


    /**
     * 加载数据，5秒内重复调用时读取缓存
     */
    private void loadData() {
        // Shuts the tick executor down without clearing the field. Within 5000 ms of the last full
        // load it only re-reads lessons from cache and fetches banners and quick entries, skipping
        // the student, messages, curricula and the ftl report.
        if (scheduled != null) {
            scheduled.shutdownNow();
        }
        if (System.currentTimeMillis() - lastLoadApiTimestamp <= 5000L) {
            getOldLesson();
            getbanner(true);
            getQuickEntey(true);
            return;
        }
        findStudent();
        getbanner(true);
        getQuickEntey(true);
        getLesson();
        loadQMessage();
        loadCommonCurriculum();
        lastLoadApiTimestamp = System.currentTimeMillis();
        if (student.getSite_id() == 113) {
            loadFtlReportAndBuyOver();
        }
    }

    /**
     * 下拉刷新数据，5秒内重复调用时读取缓存
     */
    private void refreshLoadDate() {
        // Same as loadData, but it resets lessonPage to 1 first, and its cached branch uses the
        // old banner and quick-entry calls. Pull-to-refresh, start() and hideLessonItem use it.
        if (scheduled != null) {
            scheduled.shutdownNow();
        }
        lessonPage = 1;
        if (System.currentTimeMillis() - lastLoadApiTimestamp <= 5000L) {
            getOldLesson();
            getbanner(false);
            getQuickEntey(false);
            return;
        }
        getLesson();
        getbanner(true);
        loadQMessage();
        getQuickEntey(true);
        findStudent();
        lastLoadApiTimestamp = System.currentTimeMillis();
        if (student.getSite_id() == 113) {
            loadFtlReportAndBuyOver();
        }
    }

    private void loadQMessage() {
        // Waits 100 ms with a token or 10 s without one. It then updates the badge, and loads the
        // pop-up dialogs only if no pop result is cached.
        int timeout = 10000;
        if (JwtUtils.getToken() != null && !"".equals(JwtUtils.getToken())) {//已经登录
            timeout = 100;
        }
        new CountDownTimer(timeout, timeout) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                getQMessageUnreadCount();
                if (!Api.hasQMessagePopCache()) {
                    getQMessageDialog();
                }
            }
        }.start();
    }

    private void loadCommonCurriculum() {
        // Loads every curriculum (get_all=1) and stores it through SettingUtils; errors are
        // ignored.
        TipCallBack<List<Curriculum>> tipCallBack = new TipCallBack<List<Curriculum>>() {
            @Override
            public void onSuccess(List<Curriculum> list) {
                SettingUtils.setAllCommonCurriculum(list);
            }

            @Override
            public void onError(ApiException e) {
            }
        };
        HttpParams params = new HttpParams();
        params.put("get_all", "1");
        Api.getChooesCurriculum(tipCallBack, params);
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(layout -> {//刷新
            mSpecialPage = 1;
            specialHomeBeans.clear();
            refreshLoadDate();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {//加载更多
            getLesson();
        });


    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void addLessonForList(Lesson lessonDto) {
        if (lessonAdapter.getItemCount() == 0) {
            addLessonForListAtNoLesson(lessonDto);
            return;
        } else if (lessonAdapter.getItemCount() > 0) {//UI适配器有数据
            try {
                // 将新的课程插入到合适的位置
                long lessonStartTime = DateUtil.timeToStamp(lessonDto.getStart_time() + ":00");

                List<Lesson> originalLessons = lessonAdapter.getData();
                List<Lesson> updatedLessons = new ArrayList<>();
                boolean inserted = false;
                int insertIndex = 0;

                for (Lesson lesson : originalLessons) {
                    if (!inserted && DateUtil.timeToStamp(lesson.getStart_time() + ":00") > lessonStartTime) {
                        // 在第一个开始时间晚于新课程的位置插入新课程
                        updatedLessons.add(insertIndex, lessonDto);
                        inserted = true;
                    }
                    updatedLessons.add(lesson);
                    insertIndex++;
                }

                // 刷新adapter以显示更新后的课程列表
                refreshSpecial(updatedLessons);

                delegateAdapter.notifyDataSetChanged();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            List<Lesson> lessonList = new ArrayList<>();
            lessonList.add(lessonDto);
            refreshSpecial(lessonList);
        }
        if (mLlNoView != null && mLlNoView.getVisibility() == View.VISIBLE) {
            mLlNoView.setVisibility(View.GONE);
        }

        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void addLessonForListAtNoLesson(Lesson lessonDto) {
        List<Lesson> lessonList = new ArrayList<>();
        lessonList.add(lessonDto);
        ApiListLesson listLesson = new ApiListLesson();
        listLesson.setList(lessonList);
        com.torretix.online.bean.model.Page page = new com.torretix.online.bean.model.Page();
        page.setPage(1);
        page.setLimit("20");
        listLesson.setPager(page);
        showDataLessonView(listLesson);
    }

    /**
     * True once the study-instructions request has parsed. The no-lesson panel rebuilds the dialog
     * when it is still false.
     */
    boolean mCanShow = false;
    private View ftlView;

    /**
     * Queue of pop-up notices shown one at a time. Each dialog's detail, close and cancel paths
     * call showDialog with the next index, so the next notice appears only after the current one
     * is handled. Showing stops when the index reaches the list size.
     */
    public class QMessagePopIndex {//未读消息处理
        List<UnReadQmessage.NoticesBean> list = new ArrayList<>();

        public void addData(UnReadQmessage.NoticesBean data) {
            list.add(data);
        }

        public void showPopTextDialog(UnReadQmessage.NoticesBean noticesBean, int index, Fragment f) {
            String title = noticesBean.getContent().getTitle();
            String summary = noticesBean.getContent().getSummary();
            Context context = getContext();
            if (context == null) return;
            // Text notice dialog. The positive button marks the notice read, opens its detail and
            // moves to the next notice; the negative button only moves on. LinkMovementMethod
            // makes links in the summary clickable.
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .title(title)
                    .f(false)
                    .positiveText(getContext().getString(R.string.VT_MsgDetail))
                    .onPositive((materialDialog, dialogAction) -> {
                        ApiUtils.INSTANCE.readQMessage(noticesBean.getUid());
                        openDetael(materialDialog.getContentView(), noticesBean);
                        materialDialog.dismiss();
                        showDialog(index + 1, f);
                    })
                    .negativeText(getContext().getString(R.string.close))
                    .onNegative((materialDialog, dialogAction) -> {
                        showDialog(index + 1, f);
                        materialDialog.dismiss();
                    }).build();
            dialog.setContent(summary);
            if (dialog.getContentView() != null)
                dialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
            dialog.show();
        }

        public void showDialog(Fragment f) {
            showDialog(0, f);
        }

        /**
         * An image of "" picks the text dialog; anything else picks an image dialog at 90% of the
         * screen width. Its first height is 30/55 of that width, for example 1080 gives 972 by
         * 530. Once Glide delivers the image, the window is resized to the image's aspect ratio.
         */
        public void showDialog(int i, Fragment f) {
            if (i >= list.size())
                return;
            UnReadQmessage.NoticesBean unReadQmessage = list.get(i);
            String imgUrl = unReadQmessage.getContent().getImage();
            if ("".equals(imgUrl)) {
                showPopTextDialog(unReadQmessage, i, f);
            } else {
                View dialogView = LayoutInflater.from(f.getContext()).inflate(R.layout.custom_qmessage_dialog, null, false);
                Context context = getContext();
                if (context != null) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.home_banner_place);
                    ImageLoader.get().c((ImageView) dialogView.findViewById(R.id.img_teacher), imgUrl, drawable, DiskCacheStrategyEnum.AUTOMATIC, null);
                }

                AlertDialog dialog = new AlertDialog.Builder(f.getContext(), R.style.TransparentDialog)
                        .setView(dialogView)
                        .create();
                dialogView.findViewById(R.id.bt_close).setOnClickListener(v -> {
                    dialog.dismiss();
                    showDialog(i + 1, f);
                });
                dialogView.findViewById(R.id.img_teacher).setOnClickListener(v -> {
                    ApiUtils.INSTANCE.readQMessage(unReadQmessage.getUid());
                    openDetael(v, unReadQmessage);
                    dialog.dismiss();
                    showDialog(i + 1, f);
                });
                dialog.setOnCancelListener(dialog1 -> {
                    dialog1.dismiss();
                    showDialog(i + 1, f);
                });
                // 显示对话框
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout((int) (ScreenUtils.getScreenWidth() * 9d / 10d), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                ImageView imageView = dialogView.findViewById(R.id.img_teacher);

                SimpleTarget<Drawable> imageViewTarget = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int width = resource.getMinimumWidth();
                        int height = resource.getMinimumHeight();
                        Logger.i(width + "___" + height);
                        int wd = (int) (ScreenUtils.getScreenWidth() * 9d / 10d);
                        // The height follows the drawable's aspect ratio; for example a 600x400
                        // image at width 972 gives 972*400/600 = 648.
                        int hn = height * wd / width;
                        LinearLayout.LayoutParams para;
                        para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hn);
                        imageView.setLayoutParams(para);

                        window.setLayout(wd, hn);
                    }
                };

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestOptions.centerCrop();
                Glide.with(getActivity())
                        .load(imgUrl)
                        .apply(requestOptions)
                        .into(imageViewTarget);
                int wd = (int) (ScreenUtils.getScreenWidth() * 9d / 10d);
                int hn = (int) (30d * wd / 55d);
                dialog.getWindow().setLayout(wd, hn);
            }
        }
    }

    @SingleClick
    private void openLessonDetail(View view, Lesson lesson) {
        openNewPage(LessonDetailFragment.class, LessonDetailFragment.PARAMS_KEY, JsonUtil.b(lesson));
    }

    @SingleClick
    private void openTeacherDetail(View view, Teacher teacher) {
        openNewPage(TeacherDetailFragmentPage.class, TeacherDetailFragmentPage.PARAMS_KEY, JsonUtil.b(teacher));
    }

    @SingleClick
    private void openClassroom(View view, Lesson lesson) {
        if (SettingUtils.getStudent() != null && !SettingUtils.getStudent().isUseClassroom()) {
            XToastUtils.toast(getString(R.string.VT_Home_NoUseClassroom));
            return;
        }
        if (SettingUtils.getStudent() != null && SettingUtils.getStudent().isUseClassroom()) {
            Classroom.enterClassroom(lesson, this);
        }
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public void goReview(Lesson lesson) {
        lastLogoutClassroom = 0;
        PageOption pageOption = new PageOption(LessonDetailFragment.class).setNewActivity(true);
        pageOption.putString(LessonDetailFragment.PARAMS_KEY, JsonUtil.b(lesson));
        pageOption.putString("action", "GoReview");
        pageOption.open(this);
    }

    //处理跳转到ftl页面
    @Override
    public void openFTL() {
        //获取真实domain
        String domain = SettingUtils.getDomain();
        Utils.goWeb(getContext(), domain + "/ftl/");
    }

    /**
     * Skipped for test-email students. Otherwise it removes reminders for lessons that have not
     * started and adds one reminder for each lesson passed in. Errors such as missing calendar
     * access are printed.
     */
    private void adjustLessonCalendarProvider(List<Lesson> latestDatasOriginal) {
        if (student.isTestEmail()) return;
        try {
            UtilCalendarProvider.INSTANCE.removeCalendarNoStartLesson(getContext());
            for (Lesson lesson : latestDatasOriginal) {
                UtilCalendarProvider.INSTANCE.addCalendarRemind(getContext(), lesson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void hideLessonItem(int lessonId) {
        cancelLessonId.add(lessonId);
        if (lessonAdapter.getItemCount() > 0) {
            int index = 0;
            boolean hasCurrentLessson = false;
            for (Lesson lesson : lessonAdapter.getData()) {
                if (lesson.getId() == lessonId) {
                    hasCurrentLessson = true;
                    break;
                }
                index++;
            }
            if (hasCurrentLessson) {
                lessonAdapter.delete(index);
                delegateAdapter.notifyDataSetChanged();
            }
            if (lessonAdapter.getItemCount() == 0) {
                // 当本地课程都被删除时，重新加载数据
                refreshLoadDate();

            }
        }
        settingTopbarColor();
    }

    @Override
    public void loadFtlReportAndBuyOver() {
        if (student.getSite_id() != 113) return;
        String repeatsCacheKey = "requestCrmFtlReport_" + student.getId();

        Callback okHttpCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                String string;
                try {
                    string = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        String code = jsonObject.getString("code");
                        // Code "102" stores false under the per-student key and stops. Any code
                        // other than "200" is ignored.
                        if (code.equals("102")) {
                            MMKVUtils.put(repeatsCacheKey, false);
                            return;
                        }
                        if (!code.equals("200")) {
                            return;
                        }
                        JSONObject dataMap = jsonObject.getJSONObject("data");
                        JSONObject ftlReportMap = dataMap.getJSONObject("ftl");
                        String ftlReportGenerated = ftlReportMap.getString("ftl_report_generated");
                        String ftlReportReadStatus = ftlReportMap.getString("read_status");
                        JSONObject buyPackageMap = dataMap.getJSONObject("package");
                        String showPackageStatus = buyPackageMap.getString("show_package_status");

                        // The key is also set to false when the package is not shown and the
                        // report has been read.
                        if (showPackageStatus.equals("false") && ftlReportReadStatus.equals("true")) {
                            MMKVUtils.put(repeatsCacheKey, false);
                        }
                        // The report card shows only when the report has been generated and not
                        // yet read; the package card shows when show_package_status is "true".
                        if (ftlReportGenerated.equals("true") && ftlReportReadStatus.equals("false")) {
                            ftlReport.setShow(true);
                            ftlReport.setImage(ftlReportMap.getString("ftl_img_url"));
                            ftlReport.setLink(ftlReportMap.getString("ftl_url"));
                        } else {
                            ftlReport.setShow(false);
                        }

                        if (showPackageStatus.equals("true")) {
                            buyPurchase.setShow(true);
                            buyPurchase.setImage(buyPackageMap.getString("buy_package_img_url"));
                            buyPurchase.setLink(buyPackageMap.getString("buy_package_url"));
                        } else {
                            buyPurchase.setShow(false);
                        }

                        guideBannerForCnadt.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        };
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("uid", student.getUid()));

        UtilsOkhttp.asyncPost("https://register.example/api/verifyPackageAndReportState", nameValuePairs, okHttpCallback);
    }


    private void showFtlReport(RecyclerViewHolder viewHolder) {
        // The whole guide section is hidden when neither card should show. Each card gets its
        // height after layout, from a 706:188 width-to-height ratio; for example a width of 1060
        // gives 1060*188/706 = 282. Opening the report hides that card right away.
        if (!ftlReport.getShow() && !buyPurchase.getShow()) {
            guideBannerForCnadtItemView.setVisibility(View.GONE);
        } else {
            viewHolder.findView(R.id.guide_view).setVisibility(View.VISIBLE);
            guideBannerForCnadtItemView.setVisibility(View.VISIBLE);
        }
        //判断是否提交了ftl
        if (ftlReport.getShow()) {
            ImageView ftlReportView = (ImageView) viewHolder.findView(R.id.ftl_report_view);
            ftlReportView.setVisibility(View.VISIBLE);
            ftlReportView.setOnClickListener(view -> {
                Utils.goWeb(getContext(), ftlReport.getLink(), "");
                ftlReport.setShow(false);
                guideBannerForCnadt.notifyDataSetChanged();
            });
            ftlReportView.post(() -> {
                // 按706:188的宽高比设置高度
                ftlReportView.getLayoutParams().height = ftlReportView.getWidth() * 188 / 706;
                ftlReportView.requestLayout();
                ImageLoader.get().c(ftlReportView, ftlReport.getImage(), null, DiskCacheStrategyEnum.AUTOMATIC, null);
            });
        } else {
            ImageView ftlReportView = (ImageView) viewHolder.findView(R.id.ftl_report_view);
            ftlReportView.setVisibility(View.GONE);
            ftlReportView.requestLayout();
        }
        // 显示购买套餐功能
        if (buyPurchase.getShow()) {
            ImageView buyPurchaseView = (ImageView) viewHolder.findView(R.id.buy_purchase_view);
            buyPurchaseView.setVisibility(View.VISIBLE);
            buyPurchaseView.setOnClickListener(view -> Utils.goWeb(getContext(), buyPurchase.getLink(), ""));
            buyPurchaseView.post(() -> {
                // 按706:188的宽高比设置高度
                buyPurchaseView.getLayoutParams().height = buyPurchaseView.getWidth() * 188 / 706;
                buyPurchaseView.requestLayout();
                ImageLoader.get().c(buyPurchaseView, buyPurchase.getImage(), null, DiskCacheStrategyEnum.AUTOMATIC, null);
            });
        } else {
            ImageView buyPurchaseView = (ImageView) viewHolder.findView(R.id.buy_purchase_view);
            buyPurchaseView.setVisibility(View.GONE);
            buyPurchaseView.requestLayout();
        }
    }

    private void setBanner(ApiBannerList apiBannerList) {
        // Without a banners object nothing changes. An empty top list gets one blank banner so the
        // carousel has an item.
        if (apiBannerList.getBanners() == null) return;
        bannerList = apiBannerList.getBanners().getTop();
        if (bannerList.size() < 1) {
            Banner emptyBanner = new Banner();
            emptyBanner.setTitle("");
            emptyBanner.setUrl("");
            bannerList.add(emptyBanner);
        }
        List<BannerItem> list = new ArrayList<>();
        Iterator<Banner> iterator = bannerList.iterator();
        while (iterator.hasNext()) {
            Banner banner = iterator.next();
            // Test-email students lose banners whose title contains "AI定制". They are removed from
            // bannerList itself, so carousel positions still match bannerList in the click
            // handler.
            if (student.isTestEmail() && banner.getTitle().contains("AI定制")) {//试听学生不显示AI定制
                iterator.remove();
                continue;
            }
            BannerItem item = new BannerItem();
            item.setImgUrl(banner.getImage_file());
            item.setTitle(" ");
            list.add(item);
        }

        // The banner view only exists after the banner adapter has bound; before that the items
        // are built but not shown.
        if (banner != null) {
            banner.setSource(list).startScroll();
        }
    }


    private void setInformation(ApiBannerList apiBannerList) {
        // Stores the list used by the marquee clicks and the "more" page, and passes the titles to
        // the marquee in the same order. A null list leaves the marquee unchanged.
        informationsList = apiBannerList.getInformations();
        if (informationsList == null) return;
        List<String> titles = new ArrayList<>();
        int size = informationsList.size();
        for (int i = 0; i < size; i++) {
            titles.add(informationsList.get(i).getTitle());
        }
        marqueeFactory1.setData(titles);

    }


    @SingleClick
    private void openDetael(View v, UnReadQmessage.NoticesBean noticesBean) {
        QMessageList.ItemsBean itemsBean = new QMessageList.ItemsBean();
        UnReadQmessage.NoticesBean.ContentBean content = noticesBean.getContent();
        QMessageList.ContentBean contentBean = new QMessageList.ContentBean();
        contentBean.setContent(content.getContent());
        contentBean.setSummary(content.getSummary());
        contentBean.setTitle(content.getTitle());
        itemsBean.setContent(contentBean);
        itemsBean.setUid(noticesBean.getUid());
        openNewPage(QMessageDetailFragmentPage.class, JsonUtil.b(itemsBean));
    }


    public ScheduledThreadPoolExecutor scheduled;

    /**
     * Placeholder response with one banner whose image and URL are empty.
     */
    private ApiBannerList getTempBannerDate() {
        Banner banner = new Banner();
        banner.setId(0);
        banner.setImage_file("");
        banner.setUrl("");
        List<Banner> tops = new ArrayList<>();
        tops.add(banner);

        ApiBannerList apiBannerList = new ApiBannerList();
        ApiBannerList.BannersBean bannersBean = new ApiBannerList.BannersBean();
        bannersBean.setTop(tops);
        apiBannerList.setBanners(bannersBean);
        return apiBannerList;
    }

    boolean showTeacherStations = false;

    /**
     * Blends from fully transparent (0) to the action bar color by the scroll fraction. For
     * example, a bannerHeight of 600 and an offset of 150 give 0.25. Past the banner the color is
     * fully applied.
     */
    private void settingTopbarColor() {
        if (banner == null) return;
        if (bannerHeight == 0) {
            bannerHeight = banner.getLayoutParams().height - topbar.getMeasuredHeight();
        }
        int scrollOffset = recyclerView.computeVerticalScrollOffset();
        int actionbarColor = ContextCompat.getColor(requireActivity(), R.color.xpage_actionbar_color);
        // 滑过banner之前按滑动比例渐变顶部栏颜色
        int color = scrollOffset <= bannerHeight
                ? ColorUtils.blendARGB(0, actionbarColor, (float) scrollOffset / bannerHeight)
                : ColorUtils.blendARGB(0, actionbarColor, 1.0F);
        topbar.setBackgroundColor(color);
    }

    private void showListPopup(List<String> tagNames) {
        // Lists the station names one per line in a simple dialog.
        String message = String.join("\n", tagNames);
        new MaterialDialog.Builder(getContext()).title("Teacher Stations").content(message).positiveText(R.string.QQEsure).show();
    }

    @Override
    public void testUpdateDemo() {
    }


    @SuppressLint("MissingInflatedId")
    private void initDetailDialog() {
        dialogDetail = new Dialog(getContext());

        View dialogView = getLayoutInflater().inflate(R.layout.special_lesson_detail_dialog, null, true);

        dialogDetail.setContentView(dialogView);

        // Get window attributes and set width/gravity
        Window window = dialogDetail.getWindow();
        dialogDetail.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout btnRemove = dialogView.findViewById(R.id.btn_remove);
        View outSideBtn = dialogView.findViewById(R.id.out_side);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogDetail != null && dialogDetail.isShowing()) {
                    dialogDetail.dismiss();
                }
            }
        };
        btnRemove.setOnClickListener(listener);
        outSideBtn.setOnClickListener(listener);

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        LinearLayout llRuleContainer = dialogView.findViewById(R.id.ll_content_container);

        String url = SettingUtils.getCPTopSiteBaseUrl("lesson/specialLeadCurriculum/getStudyInstructions");
        XHttpHttpServiceImpl httpService = new XHttpHttpServiceImpl();
        httpService.asyncGetCpt(url, new HashMap<String, String>(), new ICallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                mCanShow = false;
                super.onError(throwable);
            }

            @Override
            public void onSuccess(@NonNull String s) {
                try {
                    SpecialStudyInstructions instructions = new Gson().fromJson(s, SpecialStudyInstructions.class);
                    if (instructions == null) return;
                    mCanShow = true;
                    tvTitle.setText(instructions.getData().getTop());
                    for (int i = 0; i < instructions.getData().getContext().size(); i++) {
                        SpecialStudyInstructions.DataBean.ContextBean contextBean = instructions.getData().getContext().get(i);
                        if (contextBean == null) continue;
                        llRuleContainer.addView(getSpecialRuleTv(contextBean.getTitle()));
                        initDialogContent(llRuleContainer, contextBean);
                    }
                    llRuleContainer.addView(getSpecialDescribeTv(instructions.getData().getBottom()));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    private void initDialogContent(LinearLayout llContainerItems, SpecialStudyInstructions.DataBean.ContextBean contextBean) {
        // Each item is split on the full-width colon "：" into a bold label and a grey description.
        // For example "A：B" gives "A：" and "B". Items without that colon, or with nothing after
        // it, are skipped; with several colons only the first two parts are used.
        for (int i = 0; i < contextBean.getItem().size(); i++) {
            LinearLayout llRuleItem = new LinearLayout(getContext());
            LinearLayout.LayoutParams llRuleItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llRuleItem.setLayoutParams(llRuleItemParams);
            llRuleItem.setOrientation(LinearLayout.HORIZONTAL);

            String itemText = contextBean.getItem().get(i);
            if (!itemText.contains("：")) continue;

            String[] one = itemText.split("：");
            if (one.length < 2)
                continue;
            String title = one[0] + "：";
            String describe = one[1];

            TextView tvTitle = new TextView(getContext());
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvTitle.setLayoutParams(tvParams);
            tvTitle.setTextColor(Color.parseColor("#ff040404"));
            tvTitle.setTextSize(13);
            tvTitle.setTypeface(null, Typeface.BOLD);
            tvTitle.setText(title);

            TextView tvDescribe = new TextView(getContext());
            LinearLayout.LayoutParams tvParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvDescribe.setLayoutParams(tvParams1);
            tvDescribe.setTextColor(Color.parseColor("#666666"));
            tvDescribe.setTextSize(13);
            tvDescribe.setText(describe);

            llRuleItem.addView(tvTitle);
            llRuleItem.addView(tvDescribe);
            llContainerItems.addView(llRuleItem);

        }
    }

    /**
     * Requests one page of special curricula and appends it to specialHomeBeans. The panel is
     * hidden when page 1 brings nothing, or on a page-1 error.
     */
    private void getSpecialHomeBean() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(mSpecialPage));
        params.put("pageSize", String.valueOf(mSpecialPageSize));
        String url = SettingUtils.getCPTopSiteBaseUrl("lesson/specialLeadCurriculum/pageSpecialCurriculum");
        XHttpHttpServiceImpl httpService = new XHttpHttpServiceImpl();
        httpService.asyncGetCpt(url, params, new ICallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
                if (mSpecialPage == 1) {
                    mViewSpecial.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(@NonNull String s) {
                SpecialHomeBean specialHomeBean = new Gson().fromJson(s, SpecialHomeBean.class);
                if (specialHomeBean != null && specialHomeBean.getData() != null && specialHomeBean.getData().getList() != null) {
                    // An empty list returns before any visibility or paging change.
                    if (specialHomeBean.getData().getList().isEmpty()) return;
                    specialHomeBeans.addAll(specialHomeBean.getData().getList());
                }
                if (mSpecialPage == 1 && specialHomeBeans.isEmpty()) {
                    mViewSpecial.setVisibility(View.GONE);
                } else {
                    mViewSpecial.setVisibility(View.VISIBLE);
                    // A total of at least the page size advances the page. A smaller total
                    // refreshes the grid once and marks paging as done.
                    if (specialHomeBean.getData().getTotal() >= mSpecialPageSize) {
                        mNoMoreSpecial = false;
                        mSpecialPage++;
                    } else {
                        if (!mNoMoreSpecial) {
                            specialLessonAdapter.refresh(specialHomeBeans);
                        }
                        mNoMoreSpecial = true;
                    }
                }
            }
        });
    }

    /**
     * Description text with margins of 15 dp above and 24 dp below; at density 3 these are 45 px
     * and 72 px.
     */
    private TextView getSpecialDescribeTv(String text) {
        // 引入上边距
        int topMargin = (int) (getResources().getDisplayMetrics().density * 15);
        TextView tvSpecialDescribe = new TextView(getContext());
        LinearLayout.LayoutParams tvDescribeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvDescribeParams.topMargin = topMargin;
        tvDescribeParams.bottomMargin = (int) (getResources().getDisplayMetrics().density * 24);
        tvSpecialDescribe.setLayoutParams(tvDescribeParams);
        tvSpecialDescribe.setTextColor(Color.parseColor("#666666"));
        tvSpecialDescribe.setTextSize(13);
        tvSpecialDescribe.setText(text);
        return tvSpecialDescribe;
    }

    /**
     * Bold 16 sp section title with a 10 dp top margin.
     */
    private TextView getSpecialRuleTv(String text) {
        TextView tvSpecialRule = new TextView(getContext());
        LinearLayout.LayoutParams tvRuleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvRuleParams.topMargin = (int) (getResources().getDisplayMetrics().density * 10);
        tvSpecialRule.setLayoutParams(tvRuleParams);
        tvSpecialRule.setTextColor(Color.parseColor("#ff040404"));
        tvSpecialRule.setTextSize(16);
        tvSpecialRule.setTypeface(null, Typeface.BOLD);
        tvSpecialRule.setText(text);
        return tvSpecialRule;
    }

    /**
     * Dialog built by initDetailDialog and shown from the no-lesson panel's action.
     */
    Dialog dialogDetail;
}
