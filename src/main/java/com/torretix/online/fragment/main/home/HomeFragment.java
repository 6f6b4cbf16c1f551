package com.torretix.online.fragment.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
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
import com.torretix.online.bean.model.Student;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.bean.model.TeacherReview;
import com.torretix.online.bean.other.DataProvider;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiCache;
import com.torretix.online.core.http.ApiKT;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.ApiUtils;
import com.torretix.online.core.http.callback.TipCallBack;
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
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.PlaceholderParameter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Page(name = "首页 HomeFragment",anim = CoreAnim.none)
public class HomeFragment extends BaseFragment {
    private MySimpleImageBanner banner;
    @BindView(R.id.user_img)
    @SuppressLint("NonConstantResourceId")
    RadiusImageView userImg;
    @BindView(R.id.nikename)
    @SuppressLint("NonConstantResourceId")
    TextView nikename;
    @BindView(R.id.recycler_view)
    @SuppressLint("NonConstantResourceId")
    RecyclerView recyclerView;
    private ApiBannerList apiBannerList = null;
    private List<Banner> bannerList;
    private List<Informations> informationsList;
    LogoutClassroomBroadcastReceiver receiver;
    @BindView(R.id.webMainLayout)
    @SuppressLint("NonConstantResourceId")
    RelativeLayout webMainLayout;
    @BindView(R.id.top_bar)
    @SuppressLint("NonConstantResourceId")
    LinearLayout topbar;
    @BindView(R.id.home_icon_message)
    @SuppressLint("NonConstantResourceId")
    ImageView homeIconMessage;
    @BindView(R.id.refreshLayout)
    @SuppressLint("NonConstantResourceId")
    SmartRefreshLayout refreshLayout;
    SingleDelegateAdapter ftlAdapter = null;
    SingleDelegateAdapter guideBannerForCnadt = null;
    View adapterFtlItemView = null;
    View guideBannerForCnadtItemView = null;
    CrmBannerGuide ftlReport = null;
    CrmBannerGuide buyPurchase = null;
    private int bannerHeight = 0;
    private DelegateAdapter delegateAdapter = null;
    private String token = null;
    /**
     * Runs on the main thread once per tick from startCountTime. It walks the lesson list in order
     * and refreshes each card that still has a countdown or has finished. It stops at the first
     * lesson with neither, because the cards after it are not refreshed on that tick.
     */
    private final Handler handler = new Handler(message -> {
        if (this.lessonAdapter != null) {
            try {
                int index = 0;
                for (Lesson item:this.lessonAdapter.getData()) {
                    if (item.showTime().length() > 0 || item.finsh()) {
                        // If stopCountTime cleared scheduled while a message was queued, the loop
                        // stops here so no more cards are redrawn after the countdown has been
                        // cancelled.
                        if (this.scheduled == null) return false;

                        // The adapter has stable ids and change animations are turned off, so this
                        // per-second redraw does not make the card flicker.
                        this.lessonAdapter.notifyItemChanged(index);
                    }else{
                        return false;
                    }
                    index++;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    });
    public ScheduledThreadPoolExecutor scheduled;
    List<Integer> cancelLessonId = new ArrayList<>();
    ViewGroup.LayoutParams informationViewLayoutParams = null;
    ViewGroup.LayoutParams ftlItemViewLayoutParams = null;
    boolean showTeacherStations = false;
    Student student;

    private View ftlView;
    View informationView;
    public static long lastLoadApiTimestamp;
    private String timeZone;
    @SuppressLint("StaticFieldLeak")
    public static HomeFragment homeFragment;
    private Drawable drawable = null;

    public static HomeFragment getInstance() {
        if(homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        return homeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    private void initHeader() {
        new Handler().postDelayed(() -> {
            if(getActivity() == null) return;
            ImmersionBar.with(getActivity())
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .init();;
        },500);
        if(SettingUtils.getStudent()!=null) {
            ImageLoader.get().a(userImg, SettingUtils.getStudent().getImage_file());
            nikename.setText(SettingUtils.getStudent().getNickname());
            topbar.setPadding(0, getStatusBarHeight(), 0, 0);
            timeZone= SettingUtils.getStudent().getTime_zone();
        }
    }

    /**
     * 不使用标题栏
     */
    @Override
    public TitleBar initTitle() {
        return null;
    }


    // 通知报告和优惠包
    public void loadFtlReportAndBuyOver() {
        // Only site 113 shows the FTL report and purchase banners. The adapter is added only for
        // that site in initViews.
        if(student.getSite_id() != 113)return;
        String key = "requestCrmFtlReport_" + student.getId();

        Callback callbackJob = new Callback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The OkHttp callback runs on a background thread, where the body is read. Parsing
                // and the banner update are moved to the UI thread because they change adapter
                // state. getActivity may be null if the fragment is detached.
                Activity activity = getActivity();
                if (activity == null) return;
                String result;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                activity.runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        // For code 102, and later when there is no package and the report is
                        // already read, this student's key is stored as false. The key is never
                        // read here.
                        if(code.equals("102")){
                            MMKVUtils.put(key, false);
                            return;
                        }
                        // Any code other than 200 leaves both banners as they were.
                        if(!code.equals("200")){   return; }

                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONObject ftlObject = dataObject.getJSONObject("ftl");
                        String ftl_report_generated = ftlObject.getString("ftl_report_generated");
                        String read_status = ftlObject.getString("read_status");

                        JSONObject packageObject = dataObject.getJSONObject("package");
                        String show_package_status = packageObject.getString("show_package_status");

                        if(show_package_status.equals("false") && read_status.equals("true")){
                            MMKVUtils.put(key, false);
                        }

                        // 显示FTL报告条件（ftl_report_generated） = true   &&  read_status = false
                        if(ftl_report_generated.equals("true") && read_status.equals("false")){
                            ftlReport.setShow(true);
                            ftlReport.setImage(ftlObject.getString("ftl_img_url"));
                            ftlReport.setLink(ftlObject.getString("ftl_url"));
                        }else{
                            ftlReport.setShow(false);
                        }

                        if(show_package_status.equals("true")){
                            buyPurchase.setShow(true);
                            buyPurchase.setImage(packageObject.getString("buy_package_img_url"));
                            buyPurchase.setLink(packageObject.getString("buy_package_url"));
                        }else{
                            buyPurchase.setShow(false);
                        }

                        // Rebinding calls showFtlReport, which shows or hides the views based on
                        // the two flags.
                        guideBannerForCnadt.notifyDataSetChanged();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        };
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("uid", student.getUid()));
            String url = "https://crm-api.example/api/verifyPackageAndReportState";
            UtilsOkhttp.asyncPost(url, params, callbackJob);
    }

    /**
     * 通知横幅区
     */
    // 信息数据
    private MarqueeFactory<TextView, String> marqueeFactory1;

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        ftlReport = new CrmBannerGuide(); ftlReport.setShow(false);
        buyPurchase = new CrmBannerGuide(); buyPurchase.setShow(false);

        lastLogoutClassroom = 0;
        lessonPage = 1;
        if(apiBannerList == null ){
            apiBannerList = getTempBannerDate();
        }
        ApiLoginStudent apiLoginStudent = SettingUtils.getLoginStudent();

        student = SettingUtils.getStudent();
        if(SettingUtils.getStudent().getSite_id() == 700 || SettingUtils.getStudent().getSite_id() == 701){
            showTeacherStations = true; // new white list
        }else{
            showTeacherStations = false;
        }
        if(apiLoginStudent!=null){
            token = apiLoginStudent.getToken();
        }
        initHeader();

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // View type 0 can keep up to 10 recycled holders, so the mixed vlayout sections can reuse
        // cards.
        viewPool.setMaxRecycledViews(0, 10);

        int screenWidth = ScreenUtils.getScreenWidth();
        // The banner is sized at 375:240 of the screen width. A 1080 px width gives 691 px. When
        // ScreenUtils.isTablet() is true, the width is first cut to 3/5 (1080 becomes 648, giving 414
        // px).
        int bannerHeight = (int)(((double)screenWidth/375)*240);
        if(ScreenUtils.isTablet()) {
            // Integer division happens before the multiply. For example 1079/5*3 is 645, not 647.
            screenWidth = screenWidth/5*3;
            bannerHeight = (int)(((double)screenWidth/375)*240);
        }
        int finalBannerHeight = bannerHeight;
        int finalScreenWidth = screenWidth;
        SingleDelegateAdapter bannerAdapter = new SingleDelegateAdapter(R.layout.include_head_view_banner) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                banner = (MySimpleImageBanner) holder.findViewById(R.id.sib_simple_usage);
                VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams)banner.getLayoutParams();
                layoutParams.height = finalBannerHeight;
                layoutParams.width = finalScreenWidth;
                banner.setLayoutParams(layoutParams);
                banner.enableCache(true);

                // 设置轮播点击事件
                banner.setOnItemClickListener((view, item, pos) -> {
                    // bannerList is indexed by the click position. It must stay aligned with the
                    // items passed to setSource.
                    String url = bannerList.get(pos).getUrl();
                    if(student.isTestEmail()) return;
                    // URLs shorter than 5 characters, such as the empty placeholder URL, are not
                    // opened.
                    if(url.length() < 5) return;
                    Utils.goWeb(getContext(), url);
                });
                // setBanner runs 500 ms after binding, when banner has been assigned. It uses the
                // latest list, or the placeholder list until the API has answered.
                new Handler().postDelayed(() -> {
                    if(apiBannerList != null) {
                        setBanner(apiBannerList);
                    }
                },500);
            }
        };


        // 通知横幅区
        marqueeFactory1 = new MySimpleNoticeMF(getContext());
        // 点击事件
        marqueeFactory1.setOnItemClickListener((view, holder) -> {
            openNewPage(DetailFragmentPage.class, JsonUtil.b(informationsList.get(holder.getPosition())));
        });
        SingleDelegateAdapter informationAdapter = new SingleDelegateAdapter(R.layout.include_head_view_information) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                informationView = holder.itemView.getRootView();
                // The original layout params are captured once, so they can be restored after the
                // card has been collapsed to 0x0.
                if(informationViewLayoutParams == null)  informationViewLayoutParams = informationView.getLayoutParams();
                holder.click(R.id.information_more, view -> openNewPage(InformationListFragmentPage.class, JsonUtil.b(informationsList)));
                MarqueeView marqueeView = (MarqueeView) holder.findViewById(R.id.marqueeView);
                marqueeView.setMarqueeFactory(marqueeFactory1);
                marqueeView.startFlipping();

                // While informationsList is null, the card keeps its current size. An empty list
                // collapses it, and a non-empty list restores it.
                if(informationsList!=null){
                    if(informationsList.size() < 1){
                        informationView.setLayoutParams(new VirtualLayoutManager.LayoutParams(0, 0));
                    }else{
                        informationView.setLayoutParams(informationViewLayoutParams);
                    }
                }
            }
        };

        // 常用横向菜单
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
        gridLayoutHelper.setMargin(0, 16, 0, 0);
        gridLayoutHelper.setVGap(5);
        gridLayoutHelper.setHGap(5);
        gridLayoutHelper.setAutoExpand(false);
        List<QuickEntryItem> gridItems = DataProvider.INSTANCE.getGridItems(SettingUtils.getDomain());
        commonAdapter = new SimpleDelegateAdapter<QuickEntryItem>(R.layout.adapter_common_grid_item, gridLayoutHelper, gridItems) {
            @Override
            public void bindData(@NonNull RecyclerViewHolder holder, int position, QuickEntryItem item) {
                if (item != null) {
                    String iconUrl = item.getIcon();
                    ImageLoader.get().a(holder.findView(R.id.riv_item), iconUrl);
                    holder.text(R.id.tv_sub_title, item.getItem_name());
                    holder.findViewById(R.id.ll_container).setTag(position);
                    holder.click(R.id.ll_container, v -> {
                        if(item.getItem_name() == null)return;

                        String itemType = item.getType();
                        if("native".equals(itemType)){

                            if("show_all".equals(item.getName())){
                                openShowAllQuickEntry(v);
                            }
                        }else if("h5".equals(itemType)){
                            onEventObject("QuickEntry_"+item.getName());
                            String h5Url = item.getH5_url();
                            Utils.goWeb(getContext(), h5Url, item.getItem_name());
                        }
                    });
                }
            }
        };

        //ftl预留按钮
        ftlAdapter = new SingleDelegateAdapter(R.layout.adapter_title_ftl) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                adapterFtlItemView = holder.itemView.getRootView();
                // The same pattern is used for the FTL card: keep the first params so it can be
                // restored after it is collapsed to 0x0.
                if(ftlItemViewLayoutParams == null){ ftlItemViewLayoutParams = adapterFtlItemView.getLayoutParams();}
                ftlView = holder.findView(R.id.ftl_view);
                if(ftlView == null){
                    return;
                }

                    holder.click(R.id.go_reserve_ftl, view -> openFTL());

                // The reserve-FTL card is shown only when student says it needs a reservation.
                // findStudent refreshes the student and rebinds through initFTLView.
                if(student != null && student.needReserveFtl()) {
                    // 显示预留按钮区
                    adapterFtlItemView.setVisibility(View.VISIBLE);
                    adapterFtlItemView.setLayoutParams(ftlItemViewLayoutParams);
                }else{
                    adapterFtlItemView.setVisibility(View.GONE);
                    adapterFtlItemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(0, 0));
                }
            }
        };

        // ftl report通知  和 购买优惠信息
        guideBannerForCnadt = new SingleDelegateAdapter(R.layout.adapter_guide_banner_for_cnadt) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                guideBannerForCnadtItemView = holder.itemView.getRootView();
                // 展示内容
                showFtlReport(holder);
            }
        };

        //近日课表
        SingleDelegateAdapter sortAdapter = new SingleDelegateAdapter(R.layout.adapter_title_item) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                try {
                    holder.click(R.id.tv_action, v -> {
                        openNewPage(CalendarScheduleFragmen.class);
                    });
                    holder.text(R.id.tv_title, getString(R.string.NearClass));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        LinearLayoutHelper linearHelper = new LinearLayoutHelper(0);
        // The list starts with five blank lessons so the Broccoli placeholders show while the
        // first page loads.
        lessonAdapter = new MyBroccoliRecyclerAdapter<Lesson>(R.layout.adapter_home_lesson_card_view_list_item, linearHelper, getEmptyLesson()) {
            @Override
            public long getItemId(int position) {
                // Stable ids come from the lesson id, so the blank placeholders and any duplicate
                // ids share an id.
                return getData().get(position).getId();
            }

            @Override
            public void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                broccoli.removeAllPlaceholders();
                holder.visible(R.id.leave_tip_view, View.GONE);

                PlaceholderParameter titleDrawable = DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_title), 5);
                PlaceholderParameter teacherImageDrawable = DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.iv_image), DensityUtils.b(requireContext(), 5));
                PlaceholderParameter timeDrawable = DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_time_from_to), 5);
                PlaceholderParameter teacherNameDrawable = DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_teacher_name), 5);
                PlaceholderParameter statusDrawable = DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_lesson_status), 5);
                broccoli.addPlaceholders(titleDrawable, teacherImageDrawable, timeDrawable, teacherNameDrawable, statusDrawable);
            }

            @Override
            public void onBindData(final RecyclerViewHolder holder, final Lesson lesson, final int position) {
                darwViewForLesson(holder,position,lesson);
            }
        };
        lessonAdapter.setHasStableIds(true);
        if (recyclerView != null && recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        //无课程
        noLessonAdapter = new SingleDelegateAdapter(R.layout.adapter_no_lesson_item) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                //添加课程按钮
                holder.click(R.id.add_lesson, v->MainActivity.getInstance().onPageChange(1));
                //添加课程按钮 位置控制
                View itemView = holder.itemView.getRootView();
                int screenWidth = DensityUtils.getScreenWidth();
                int screenHeight = DensityUtils.getScreenHeight();

                // The empty card is stretched to fill the space below its top, minus the action
                // bar height. This only happens once it has been laid out (top not 0) and the
                // remaining space is more than 100 dp.
                int emptyHeight = itemView.getTop();
                if(emptyHeight != 0){
                    int mainContentHeight = screenHeight - emptyHeight - getResources().getDimensionPixelSize(R.dimen.myActionBarSize);
                    if(mainContentHeight > com.xuexiang.xui.utils.DensityUtils.dp2px(100.0F))
                        itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(screenWidth, mainContentHeight));
                }
            }
        };


        // The order of adding sections is the order on screen. Quick entries are left out for test
        // emails, and the CRM banner is added only for site 113.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(bannerAdapter);
        delegateAdapter.addAdapter(informationAdapter);

        if(!student.isTestEmail())
            delegateAdapter.addAdapter(commonAdapter);

        delegateAdapter.addAdapter(ftlAdapter);
        if(student.getSite_id() == 113){ delegateAdapter.addAdapter(guideBannerForCnadt); }

        delegateAdapter.addAdapter(sortAdapter);
        delegateAdapter.addAdapter(lessonAdapter);
        recyclerView.setAdapter(delegateAdapter);

        // 随布局滚动, 改变标题栏颜色
        initNestedScrollView();

        // Loading is deferred about 100 ms with a one-shot timer, so the first network calls start
        // after initViews returns.
        new CountDownTimer(100 , 100 ) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                loadData();
            }
        }.start();

        registerReceiver();
    }

    // ftl
    public void openFTL() {
        Utils.goWeb(getContext(), SettingUtils.getDomain() + "/ftl/");
    }

    /**
     * 展示FTL报告和购买优惠横幅
     */
    private void showFtlReport(RecyclerViewHolder holder) {
        // The banner item is hidden when neither part is shown. guide_view is made visible again
        // when at least one part comes back.
        if (!ftlReport.getShow() && !buyPurchase.getShow()) {
            guideBannerForCnadtItemView.setVisibility(View.GONE);
        } else {
            holder.findView(R.id.guide_view).setVisibility(View.VISIBLE);
            guideBannerForCnadtItemView.setVisibility(View.VISIBLE);
        }

        if (ftlReport.getShow()) {
            ImageView reportView = (ImageView) holder.findView(R.id.ftl_report_view);
            reportView.setVisibility(View.VISIBLE);
            reportView.setOnClickListener(v -> {
                Utils.goWeb(getContext(), ftlReport.getLink(), "");
                // The report is hidden locally as soon as it is opened, so it does not show again
                // until the next CRM response sets it again.
                ftlReport.setShow(false);
                guideBannerForCnadt.notifyDataSetChanged();
            });
            // The height is set after layout because the width is only known then. For a width of
            // 706 px the height is 188 px, and a 353 px width gives 94 px.
            reportView.post(() -> {
                // 按 706:188 的比例设置图片高度
                reportView.getLayoutParams().height = reportView.getWidth() * 188 / 706;
                reportView.requestLayout();
                ImageLoader.get().c(reportView, ftlReport.getImage(), null, DiskCacheStrategyEnum.AUTOMATIC, null);
            });
        } else {
            ImageView reportView = (ImageView) holder.findView(R.id.ftl_report_view);
            reportView.setVisibility(View.GONE);
            reportView.requestLayout();
        }

        if (buyPurchase.getShow()) {
            ImageView purchaseView = (ImageView) holder.findView(R.id.buy_purchase_view);
            purchaseView.setVisibility(View.VISIBLE);
            purchaseView.setOnClickListener(v -> Utils.goWeb(getContext(), buyPurchase.getLink(), ""));
            purchaseView.post(() -> {
                purchaseView.getLayoutParams().height = purchaseView.getWidth() * 188 / 706;
                purchaseView.requestLayout();
                ImageLoader.get().c(purchaseView, buyPurchase.getImage(), null, DiskCacheStrategyEnum.AUTOMATIC, null);
            });
        } else {
            ImageView purchaseView = (ImageView) holder.findView(R.id.buy_purchase_view);
            purchaseView.setVisibility(View.GONE);
            purchaseView.requestLayout();
        }
    }

    //课程数据
    private TipCallBack<ApiListLesson> getHttpLesson() {
        return new TipCallBack<ApiListLesson>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(ApiListLesson data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                List<Lesson> list = data.getList();

                // if canceled class, remove from data.
                if(cancelLessonId.size() > 0){
                    Iterator<Lesson> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if(cancelLessonId.contains(iterator.next().getId())){ iterator.remove(); }
                    }
                }

                // The server reports page 0 when the first page is empty. In that case the
                // empty-state card is shown instead of the list.
                if(lessonPage == 1 && data.getPager().getPage() == 0){
                    showNoDataLessonView(list);
                    return;
                }
                showDataLessonView(data);

                // 添加课程提醒
                Executors.newCachedThreadPool().execute(() -> {
                    adjustLessonCalendarProvider(lessonAdapter.getData());
                });
            }
        };
    }

    /**
     * 添加课程提醒
     */
    private void adjustLessonCalendarProvider(List<Lesson> list) {
        if(student.isTestEmail())return;

        try {
            UtilCalendarProvider.INSTANCE.removeCalendarNoStartLesson(getContext());
            for (Lesson item : list) {
                UtilCalendarProvider.INSTANCE.addCalendarRemind(getContext(), item);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showNoDataLessonView(List<Lesson> list) {

        // Just refresh when lessonPage is 1
        if(lessonPage == 1) lessonAdapter.refresh(list);
        // The ticker is stopped because no cards remain. The no-lesson card is removed before it
        // is added so it is never added twice.
        if(lessonAdapter.getItemCount() == 0 && lessonPage == 1) {
            if(scheduled!=null) {
                scheduled.shutdownNow();
                scheduled=null;
            }
            // lastPageCompleteList may be null here. It is cleared first so no earlier lessons return.
            if (lastPageCompleteList != null) lastPageCompleteList.clear();
            lessonAdapter.refresh(lastPageCompleteList);
            delegateAdapter.removeAdapter(noLessonAdapter);
            delegateAdapter.addAdapter(noLessonAdapter);
            delegateAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showDataLessonView(ApiListLesson data) {
        List<Lesson> list = data.getList();

        // A first-page load resets the paging state. lessonPage is set to 2 only when the page
        // came back full, meaning the size equals the limit string (for example 20 items against
        // "20"). A short first page leaves lessonPage at 1.
        if (lessonPage == 1 || data.getPager().getPage() == 1) {
            stopCountTime();

            if (timer != null) timer.cancel();

            // 初始化
            if (lastPageCompleteList != null) lastPageCompleteList.clear();

            if(lessonAdapter.getItemCount() < 1) {
                delegateAdapter.removeAdapter(noLessonAdapter);
                delegateAdapter.notifyDataSetChanged();
            }
            lessonAdapter.refresh(list);
            lessonAdapter.notifyDataSetChanged();
            // The limit comes back as a string, so the size is turned into text before comparing.
            // A full page means another page may follow.
            if (("" + list.size()).equals(data.getPager().getLimit())) {
                lastPageCompleteList = list;
                lessonPage = 2;
            }
            delegateAdapter.notifyDataSetChanged();

            // 开始倒计时
            timer = new CountDownTimer(2000,2000) {
                @Override
                public void onTick(long l) {}

                @Override
                public void onFinish() {
                    startCountTime();
                }
            };
            timer.start();
        } else {
            // On later pages, a full page is added to lastPageCompleteList and paging advances. A
            // short page is the last page, so it is shown after the accumulated full pages without
            // being stored.
            if (("" + list.size()).equals(data.getPager().getLimit())) {
                // lastPageCompleteList is set only when page one was full. In that case paging
                // reaches here with lessonPage at 2 or more.
                lastPageCompleteList.addAll(list);
                lessonAdapter.refresh(lastPageCompleteList);
                lessonPage += 1;
            } else {
                lessonAdapter.refresh(lastPageCompleteList);
                lessonAdapter.loadMore(list);
            }
        }
    }

    /**
     * 获取状态栏的高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = requireActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getActivity().getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    /**
     * 设置轮播
     * @param apiBannerList
     */
    private void setBanner(ApiBannerList apiBannerList) {
        if(apiBannerList.getBanners() == null){
            return;
        }

        bannerList = apiBannerList.getBanners().getTop();
        // An empty top list gets one blank banner so the carousel always has something to show.
        // This changes the list held by apiBannerList.
        if(bannerList.size() <  1 ) {
            Banner b = new Banner();
            b.setTitle("");
            b.setUrl("");
            bannerList.add(b);
        }

        List<BannerItem> list = new ArrayList<>();
        Iterator<Banner> iterator = bannerList.iterator();
        while (iterator.hasNext()) {
            Banner item = iterator.next();
            // For test-email accounts, banners whose title contains "AI定制" are removed from
            // bannerList too, so click positions stay aligned with the shown items.
            if(student.isTestEmail() && item.getTitle().contains("AI定制")){
                iterator.remove();
                continue;
            }
            BannerItem newItem = new BannerItem();
            newItem.setImgUrl(item.getImage_file());
            newItem.setTitle(" ");
            list.add(newItem);
        }

        if(banner != null)
            banner.setSource(list).startScroll();
    }

    /**
     * 设置信息滚动
     */
    private void setInformation(ApiBannerList apiBannerList) {
        informationsList =  apiBannerList.getInformations();
        if(informationsList==null) return;

        List<String> titles = new ArrayList<>();
        int size = informationsList.size();
        for (int i = 0; i < size; i++) {
            titles.add(informationsList.get(i).getTitle());
        }
        marqueeFactory1.setData(titles);
    }

    private ApiBannerList getTempBannerDate() {
        Banner tempBanner = new Banner();
        tempBanner.setId(0);
        tempBanner.setImage_file("");
        tempBanner.setUrl("");
        List<Banner> top = new ArrayList<>();
        top.add(tempBanner);
        ApiBannerList tempList = new ApiBannerList();
        ApiBannerList.BannersBean bannersBean = new ApiBannerList.BannersBean();
        bannersBean.setTop(top);
        tempList.setBanners(bannersBean);
        return tempList;
    }

    @OnClick
    @SingleClick
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_icon_message) {
            openNewPage(MessageFragmentPage.class);
        } else if (id == R.id.nikename || id == R.id.user_img) {
            MainActivity.getInstance().onPageChange(3);
        }
    }


    // LessonAdapter ----------------

    CountDownTimer timer = null;

    private void darwViewForLesson(RecyclerViewHolder holder, int position, Lesson item) {
        try {
            Context context = getContext();
            if (drawable == null && context != null) {
                drawable = ContextCompat.getDrawable(context, R.drawable.placeholder_head);
            }
            if (item != null && item.getTeacher() != null) {
                holder.text(R.id.tv_title, item.getCurriculum().getName());
                holder.text(R.id.tv_teacher_name, item.getTeacher().getName());
                ImageLoader.get().c((ImageView) holder.findView(R.id.iv_image), item.getTeacher().getImage(), drawable, DiskCacheStrategyEnum.AUTOMATIC, null);
                holder.click(R.id.card_view, v -> openLessonDetail(v, item));
                holder.click(R.id.center_classroom, v -> openClassroom(v, item));
                holder.visible(R.id.can_preview, item.canPreview() ? View.VISIBLE : View.GONE);
                holder.click(R.id.can_preview, v -> goPreviewForLesson(v, item));

                String enterTime = item.showTimeBefor4Mins();
                String countdownTime = item.showTimeBefor15Mins();
                // The 15-minute countdown sets the disabled classroom background. The 4-minute
                // window or FTL eligibility below overrides it with the enabled one, so this order
                // matters.
                if (!countdownTime.isEmpty()) {
                    holder.text(R.id.tv_time, countdownTime);
                    holder.visible(R.id.v_time, View.VISIBLE);
                    holder.visible(R.id.v_enterclassroom, View.VISIBLE);
                    holder.backgroundResId(R.id.center_classroom, R.drawable.home_dis_enterclassroom);
                } else {
                    holder.visible(R.id.v_enterclassroom, View.GONE);
                    holder.visible(R.id.v_time, View.GONE);
                }
                // 可以进入课堂
                if (item.canShowFtlLessonEnterClassroom() || !enterTime.isEmpty()) {
                    holder.visible(R.id.v_enterclassroom, View.VISIBLE);
                    holder.backgroundResId(R.id.center_classroom, R.drawable.home_enterclassroom);
                }
                holder.text(R.id.tv_lesson_status, item.getEnterClassroomStatusStringRes());
                holder.text(R.id.tv_time_from_to, item.getDay(timeZone) + " " + item.getTimeFromTo());
                holder.click(R.id.iv_image, v -> openTeacherDetail(v, item.getTeacher()));
                if (item.canShowFtlLessonEnterClassroom() && student != null && student.isUseClassroom()) {
                    holder.visible(R.id.v_enterclassroom, View.VISIBLE);
                }

                // 老师所在站点
                List<String> stations = item.getTeacher().getTeacher_stations_name();
                if (showTeacherStations) {
                    holder.visible(R.id.tv_teacher_stations, View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    builder.append("Stations: ");
                    if (stations != null && stations.size() > 0) {
                        builder.append(stations.get(0));
                        if (stations.size() > 1) {
                            // A second or later station is reached through the "more" link, which
                            // opens a dialog listing all of them. The text is parsed as HTML so
                            // the link color is applied.
                            builder.append("  " + "<span style=\"color:#2BBDF3\">more</span>");
                            holder.click(R.id.tv_teacher_stations, v -> showListPopup(stations));
                        }
                    }
                    holder.text(R.id.tv_teacher_stations, Html.fromHtml(builder.toString()));
                } else {
                    holder.visible(R.id.tv_teacher_stations, View.GONE);
                }

                // 请假提示
                if (item.canStudentLeave() && (SettingUtils.getStudent().getSite_id() == 102
                        || SettingUtils.getStudent().getSite_id() == 101
                        || SettingUtils.getStudent().getSite_id() == 600
                        || SettingUtils.getStudent().getSite_id() == 700)) {
                    TextView leaveTip = (TextView) holder.findViewById(R.id.VT_Lesson_Leave_tip);
                    leaveTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    leaveTip.getPaint().setAntiAlias(true);
                    TextView leaveTipClick = (TextView) holder.findViewById(R.id.VT_Lesson_Leave_tip_click);
                    leaveTipClick.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    leaveTipClick.getPaint().setAntiAlias(true);
                    holder.visible(R.id.leave_tip_view, View.VISIBLE);
                } else {
                    holder.visible(R.id.leave_tip_view, View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showListPopup(List<String> list) {
        String content = String.join("\n", list);
        new MaterialDialog.Builder(getContext()).title("Teacher Stations").content(content).positiveText(R.string.QQEsure).show();
    }

    @SingleClick
    private void goPreviewForLesson(View view, Lesson item) {
        String previewUrl = ApiKT.INSTANCE.getPreViewForLessonUrl(item.getId());
        Utils.goWeb(getContext(), previewUrl, "");
    }

    @SingleClick
    private void openLessonDetail(View view, Lesson item) {
        openNewPage(LessonDetailFragment.class, LessonDetailFragment.PARAMS_KEY, JsonUtil.b(item));
    }

    @SingleClick
    private void openClassroom(View view, Lesson item) {
        if(SettingUtils.getStudent() != null && !SettingUtils.getStudent().isUseClassroom()){
            XToastUtils.toast(getString(R.string.VT_Home_NoUseClassroom));
            return;
        }

        if(SettingUtils.getStudent() != null && SettingUtils.getStudent().isUseClassroom()) {
            Classroom.enterClassroom(item, this);
        }
    }


    @SingleClick
    private void openShowAllQuickEntry(View view) {
        List<QuickEntryItem> quickEntryItems = commonAdapter.getData();
        openNewPage(AllQuickEntryFragment.class, AllQuickEntryFragment.PARAMS_KEY, JsonUtil.b(quickEntryItems));
    }

    @SingleClick
    private void openTeacherDetail(View v, Teacher teacher) {
        openNewPage(TeacherDetailFragmentPage.class, TeacherDetailFragmentPage.PARAMS_KEY, JsonUtil.b(teacher));
    }

    /**
     * 滑动监听
     */
    private void initNestedScrollView() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                settingTopbarColor();
            }
        });
    }

    /**
     * 修改标题栏颜色
     */
    private void settingTopbarColor() {
        if (banner == null) return;
        if (bannerHeight == 0) {
            // 计算有效滑动距离
            bannerHeight = banner.getLayoutParams().height - topbar.getMeasuredHeight();
        }

        int touchDistance = recyclerView.computeVerticalScrollOffset();
        int blendColor;
        // The bar goes from transparent to the action bar color as the scroll moves from 0 to
        // bannerHeight, and it is fully opaque past that point.
        if (touchDistance <= bannerHeight) {
            int baseColor = ContextCompat.getColor(requireActivity(), R.color.xpage_actionbar_color);
            float ratio = (float) touchDistance / bannerHeight;
            blendColor = ColorUtils.blendARGB(Color.TRANSPARENT, baseColor, ratio);
        } else {
            blendColor = ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(requireActivity(), R.color.xpage_actionbar_color), 1.0f);
        }
        topbar.setBackgroundColor(blendColor);
    }

    /**
     * 下拉刷新, 上拉加载更多课程
     */
    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLoadDate();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getLesson();
        });
    }

    /**
     * 更新常用菜单填充
     * @param data
     */
    private void setQuickEntryList(List<QuickEntryItem> data) {
        commonAdapter.refresh(data);
    }

    //无课程数据adapter
    private SingleDelegateAdapter noLessonAdapter;
    private SimpleDelegateAdapter<QuickEntryItem> commonAdapter;
    MyBroccoliRecyclerAdapter<Lesson> lessonAdapter;
    RecyclerView.RecycledViewPool viewPool;
    //占位的空课程数据
    private List<Lesson> getEmptyLesson() {
        List<Lesson> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Lesson lesson = new Lesson();
            list.add(lesson);
        }
        return list;
    }

    private void getQMessageDialog() {
        String host = SettingUtils.getApiDomain();
        String url = host + Api.api_student_q_messages_unread_notices_url;

        Student student = SettingUtils.getStudent();
        String mmkvKey = Api.api_student_q_messages_unread_notices_url;
        if(student != null){
            mmkvKey +=student.getId();
        }

        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("is_success");
                    if("1".equals(code)) {
                        UnReadQmessage message = new Gson().fromJson(json, UnReadQmessage.class);
                        String imageBase = message.getUri_base()  + "/" + message.getImage_prefix() + "/";

                        List<UnReadQmessage.NoticesBean> messageList = message.getNotice();

                        QMessagePopIndex qm = new QMessagePopIndex();

                        for (UnReadQmessage.NoticesBean item : messageList) {
                            String loadKey = item.getDefinition_label();
                            // Only notices labelled student_index_pop become pop-ups. A missing
                            // image is normalised to "" so that showDialog falls back to the text
                            // dialog.
                            if("student_index_pop".equals(loadKey)) {
                                String image = item.getContent().getImage();
                                if(image == null ||  "".equals(image)){
                                    item.getContent().setImage("");
                                    qm.addData(item);
                                    continue;
                                }
                                // Relative image paths are placed after uri_base/image_prefix/.
                                // Absolute http or https URLs are left unchanged.
                                if(!image.startsWith("http")) {
                                    image = imageBase + item.getContent().getImage();
                                }

                                item.getContent().setImage(image);
                                qm.addData(item);
                            }
                        }

                        qm.showDialog(HomeFragment.this);
                    }else{
                        Api.reomveQMessagePopCache();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable throwable) {  }
        };
        XHttpUpdateHttpServiceImpl xHttpUpdateHttpService = new XHttpUpdateHttpServiceImpl();
        // The pop-up cache is cleared before every request, so the notices are fetched again.
        Api.reomveQMessagePopCache();
        xHttpUpdateHttpService.asyncGet(
                XHttp.i(XHttpUpdateHttpServiceImpl.modifyUrl(url))
                        .params(new HashMap<>())
                        .cacheKey(mmkvKey)
                        .cacheMode(CacheMode.ONLY_REMOTE)
                        .cacheTime(1800) // 30 min
                        .keepJson(true),
                callback, true);
    }


    Badge badge;

    private int unreadCount = 0;

    public int getUnreadCount() {
        return unreadCount;
    }

    private void getQMessageUnreadCount() {
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("is_success");
                    if("1".equals(code)){
                        unreadCount = Integer.parseInt(jsonObject.getString("unread_count"));
                        if(unreadCount > 0){
                            // A new BadgeView is bound each time the count is positive, after the old one is hidden.
                            if(badge != null) badge.hide(true);
                            badge = new BadgeView(getContext()).bindTarget(homeIconMessage).setBadgeNumber(unreadCount);
                        }else if (badge != null ){
                            badge.hide(true);
                        }
                    }else{
                        ApiCache.INSTANCE.removeQMessageUnreadCount();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable throwable) {  }
        };

        XHttpUpdateHttpServiceImpl xHttpUpdateHttpService = new XHttpUpdateHttpServiceImpl();
        String host = SettingUtils.getApiDomain();
        String url = host + Api.api_student_q_messages_unread_count_url;
        String mmkvKey = Api.api_student_q_messages_unread_count_url;
        if(student != null){
            mmkvKey +=student.getId();
        }

        xHttpUpdateHttpService.asyncGet(
                XHttp.i(XHttpUpdateHttpServiceImpl.modifyUrl(url))
                        .params(new HashMap<>())
                        .cacheKey(mmkvKey)
                        .cacheMode(CacheMode.NO_CACHE)
                        .cacheTime(600)
                        .keepJson(true),
                callback, true);
    }

    /**
     * 接收eventbus
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(EventBusBean<String> messageEvent) {
        if (!messageEvent.isSuccess()) {
            return;
        }

        // 退出登录
        if(messageEvent.isExitLoginStudent()){
            // onDestroy is called directly to stop the ticker and clear the static instance before
            // the activity finishes.
            onDestroy();
            getActivity().finish();
        }

        // 修改订单
        if(messageEvent.isFixOrderNew()) {
            reloadLesson(true);
        }


        if(messageEvent.isReadQMessage()) {
            // Reading a message lowers the local count without a server call. The old badge is
            // hidden and a new one is drawn, or it is only hidden when the count reaches 0 or
            // below.
            unreadCount--;
            if(unreadCount > 0){
                if(badge!=null) {
                    badge.hide(true);
                }
                badge = new BadgeView(getContext()).bindTarget(homeIconMessage).setBadgeNumber(unreadCount);
            }else{
                if(badge!=null) {
                    badge.hide(true);
                }
            }
        }
        if(messageEvent.isLessonUpdate()){
            getLesson();
        }
    }

    /**
     * This class shows the queued notices one at a time. Every way out of a dialog (close, detail,
     * cancel) moves on to index + 1 until the list is used up.
     */
    public class QMessagePopIndex {
        List<UnReadQmessage.NoticesBean> list = new ArrayList<>();

        public void addData(UnReadQmessage.NoticesBean noticesBean) {
            list.add(noticesBean);
        }

        public void showDialog(Fragment fragment)  {
            showDialog(0, fragment);
        }

        public void showPopTextDialog(UnReadQmessage.NoticesBean bean,int index, Fragment fragment) {
            String title = bean.getContent().getTitle();
            String content = bean.getContent().getSummary();
            Context context = getContext();

            if(context == null) return;
            MaterialDialog tempMaterialDialog = new MaterialDialog.Builder(context)
                    .title(title)
                    .f(false)
                    .positiveText(getContext().getString(R.string.VT_MsgDetail))
                    .onPositive((dialog, which) -> {
                        ApiUtils.INSTANCE.readQMessage(bean.getUid());
                        openDetael(dialog.getContentView(), bean);
                        dialog.dismiss();
                        showDialog(index + 1, fragment);
                    })
                    .negativeText(getContext().getString(R.string.close))
                    .onNegative((dialog, which) -> {
                        showDialog(index + 1, fragment);
                        dialog.dismiss();
                    })
                    .build();

            tempMaterialDialog.setContent(content);
            if(tempMaterialDialog.getContentView()!=null) {
                tempMaterialDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
            }
            tempMaterialDialog.show();
        }

        public void showDialog(int index, Fragment fragment) {
            // Running past the end of the list ends the chain, and an empty list shows nothing.
            if(index >= list.size()) return;

            UnReadQmessage.NoticesBean bean = list.get(index);

            String image = bean.getContent().getImage();
            if("".equals(image)) {
                showPopTextDialog(bean, index, fragment);
                return;
            }

            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.custom_qmessage_dialog, null, false);
            Context context = getContext();
            if(context != null) {
                Drawable  drawable = ContextCompat.getDrawable(context, R.drawable.home_banner_place);
                ImageLoader.get().c(view.findViewById(R.id.img_teacher), image, drawable, DiskCacheStrategyEnum.AUTOMATIC, null);
            }


            AlertDialog tempDialog = new AlertDialog.Builder(fragment.getContext(), R.style.TransparentDialog).setView(view).create();

            view.findViewById(R.id.bt_close).setOnClickListener(view1 -> {
                tempDialog.dismiss();
                showDialog(index + 1, fragment);
            });

            ImageView imageView = view.findViewById(R.id.img_teacher);

            // 点击跳转到详情页
            imageView.setOnClickListener(view12 -> {
                ApiUtils.INSTANCE.readQMessage(bean.getUid());
                openDetael(view12, bean);
                tempDialog.dismiss();
                showDialog(index + 1, fragment);
            });

            tempDialog.setOnCancelListener(dialog -> {
                dialog.dismiss();
                showDialog(index + 1, fragment);
            });

            tempDialog.show();

            Window window = tempDialog.getWindow();
            if (window != null) {
                // The image dialog is 9/10 of the screen width. Its height is first wrap-content,
                // then 30:55 of the width below, then matched to the image's aspect ratio once
                // Glide loads it. For example, on a 1080 px screen a 972 px width with a 400x600
                // image gives a 1458 px height.
                window.setLayout((int)(9*(ScreenUtils.getScreenWidth()/10.d)), -2);
            }

            SimpleTarget simpleTarget = new SimpleTarget<Drawable>(){
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int imageViewWidth = resource.getMinimumWidth();
                    int imageViewHeight = resource.getMinimumHeight();
                    Logger.i(imageViewWidth + "___" + imageViewHeight);
                    int windowWidht = (int)(9*(ScreenUtils.getScreenWidth()/10.d));
                    // A drawable with a minimum width of 0 would make this division fail.
                    int windowHeight = (imageViewHeight * windowWidht) / imageViewWidth;

                    ViewGroup.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight);
                    imageView.setLayoutParams(imageParams);
                    window.setLayout(windowWidht, windowHeight);
                }
            };


            RequestOptions requestOptions  = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.centerCrop();
            Glide.with(getActivity())
                    .load(image)
                    .apply( requestOptions )
                    .into(simpleTarget);


            int dialogWidth = (int)(9*(ScreenUtils.getScreenWidth()/10.d));
            tempDialog.getWindow().setLayout(dialogWidth, (int)(dialogWidth * 30.0 / 55.0));

        }

    }


    @SingleClick
    private void openDetael(View view, UnReadQmessage.NoticesBean bean) {
        QMessageList.ItemsBean itemsBean = new QMessageList.ItemsBean();
        UnReadQmessage.NoticesBean.ContentBean contentBean = bean.getContent();
        QMessageList.ContentBean obj = new QMessageList.ContentBean();
        obj.setContent(contentBean.getContent());
        obj.setSummary(contentBean.getSummary());
        obj.setTitle(contentBean.getTitle());
        itemsBean.setContent(obj);
        itemsBean.setUid(bean.getUid());
        openNewPage(QMessageDetailFragmentPage.class, JsonUtil.b(itemsBean));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(scheduled!=null) {
            scheduled.shutdownNow();scheduled=null;
        }
        unregisterReceiver();
        // Clearing the static instance lets getInstance build a new fragment next time.
        homeFragment = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // This shuts the executor down but keeps the reference, so onResume can see that scheduled
        // is non-null and restart the ticker. stopCountTime clears the reference instead, and
        // after that onResume does not restart it.
        if(scheduled!=null) scheduled.shutdownNow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0x3) {
            UtilClassroom.getInstance().openClassroom();
        }
    }


    @Override
    public void onResume() {
        // The launcher badge count is reset whenever the home page resumes.
        JPushInterface.setBadgeNumber(getContext(), 0);
        super.onResume();
        if (getActivity() == null) return;
        if(SettingUtils.getLoginStudent() == null) return;
        ApiLoginStudent loginStudent = SettingUtils.getLoginStudent();
        boolean needUpdate = false;
        // A token different from the one seen in initViews means the account has changed, so the
        // header and data are reloaded.
        if(loginStudent != null && token != null) {
            if (!token.equals(loginStudent.getToken())) {
                //user change account,need refresh data
                needUpdate = true;
            }
        }
        if (needUpdate) {
            initHeader();
            //refresh data
            refreshLayout.autoRefresh();
        }

        // The ticker is restarted only if it existed before the pause and there are cards to
        // update.
        if( scheduled != null && lessonAdapter != null && lessonAdapter.getItemCount() > 0 ){
            startCountTime();
        }

        settingTopbarColor();

        // 应用回到前台
        if(CommonApp.getInstance().getAppBecameForeground()){
            CommonApp.getInstance().setAppBecameForeground(false);

            // After the app has been in the background for more than 1800 units of getNowTimestamp
            // (30 min if those are seconds), the student and the first page of lessons are
            // reloaded. A value of 0 means no lesson load has happened yet, so nothing is
            // reloaded.
            boolean toUpdate = (DateUtilKT.INSTANCE.getNowTimestamp() - lastTimeForGetLesson) > 1800;
            if(lastTimeForGetLesson > 0 && toUpdate) {
                lastTimeForGetLesson = 0L;
                lessonPage = 1;
                findStudent();
                getLesson();
            }

        }


        // 从课堂切换回来
        if(lastLogoutClassroom != 0){
            // After returning from the classroom, the lesson that was left is found. If it can be
            // reviewed and has no review yet (lesson id 0), the review page opens after 500 ms.
            List<Lesson> list = lessonAdapter.getData();

            for (Lesson itemLes:list) {
                if(itemLes.getId() == lastLogoutClassroom){
                    boolean canReview = itemLes.canReviewForTeacher();
                    TeacherReview teacherReview = itemLes.getTeacher_review();
                    if(canReview && teacherReview.getLesson_id() == 0){

                        CountDownTimer tempGoReview = new CountDownTimer(500 , 500 ) {
                            @Override
                            public void onTick(long millisUntilFinished) {}
                            @Override
                            public void onFinish() {
                                goReview(itemLes);
                            }
                        };
                        tempGoReview.start();
                    }
                }
            }
            clearLastLogoutClassroom();
        }
    }



    @SuppressLint("NotifyDataSetChanged")
    private void initFTLView() {
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    private void refreshLoadDate() {
        if(scheduled != null) scheduled.shutdownNow();
        lessonPage = 1;
        // Calls that come within 5000 ms of the last full load are served from the older or cached
        // endpoints, so repeated pulls and re-entry do not hit the API again. lastLoadApiTimestamp
        // is static, so the window is shared by every instance.
        if (System.currentTimeMillis() - lastLoadApiTimestamp <= 5000L) {
            getOldLesson();
            getbanner(false);
            getQuickEntey(false);
        }else {
            getLesson();
            getbanner(true);
            loadQMessage();
            getQuickEntey(true);
            findStudent();
            lastLoadApiTimestamp = System.currentTimeMillis();
            if (student.getSite_id() == 113) loadFtlReportAndBuyOver();
        }
    }

    /**
     * 更新学生接口提示
     * 是不是展示预留时间按钮
     */
    private void findStudent() {
        Api.findStudent(new TipCallBack<ApiLoginStudent>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(ApiLoginStudent data) {

                student = data.getStudent();
                SettingUtils.setLoginStudent(data);
                SettingUtils.setApiURL(data.getDomain());
                initFTLView();
                initHeader();
                JwtUtils.getToken();
            }
        }, ApiParams.getNullParams());
    }


    private void loadCommonCurriculum() {
        TipCallBack<List<Curriculum>> tipCallBack = new TipCallBack<List<Curriculum>>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(List<Curriculum> data) {
                SettingUtils.setAllCommonCurriculum(data);
            }
        };
        HttpParams params = new HttpParams();
        params.put("get_all","1");
        Api.getChooesCurriculum(tipCallBack, params);
    }



    /**
     * 加载数据
     */
    private void loadData() {
        if(scheduled != null) scheduled.shutdownNow();
        // In the same 5 s window, loadData still fetches fresh banners and quick entries, while
        // refreshLoadDate uses the old endpoints for those as well.
        if (System.currentTimeMillis() - lastLoadApiTimestamp <= 5000L) {
            getOldLesson();
            getbanner(true);
            getQuickEntey(true);
        } else {
            findStudent();
            getbanner(true);
            getQuickEntey(true);
            getLesson();
            loadQMessage();
            loadCommonCurriculum();
            lastLoadApiTimestamp = System.currentTimeMillis();
            // The CRM banner request is made only for site 113. loadFtlReportAndBuyOver checks
            // this again itself.
            if (student.getSite_id() == 113) loadFtlReportAndBuyOver();
        }
    }

    /**
     *  加载站内信弹窗
     */
    private void loadQMessage() {
        String token = JwtUtils.getToken();
        int delayMills = 10000;
        // Without a JWT, message loading waits 10 s instead of 0.1 s. The pop-up request is also
        // skipped while its cache entry exists.
        if(token != null && !"".equals(token))
            delayMills = 100;

        new CountDownTimer(delayMills , delayMills ) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                getQMessageUnreadCount();
                boolean hasCache = Api.hasQMessagePopCache();
                if(!hasCache)
                    getQMessageDialog();
            }
        }.start();
    }

    /**
     * 获取轮播数据接口
     * @param flag
     */
    private void getbanner(boolean flag) {
        TipCallBack<ApiBannerList> callBack = new TipCallBack<ApiBannerList>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(ApiBannerList data) {
                apiBannerList = data;
                setBanner(data);
                setInformation(data);
            }
        };

        if (flag){
            Api.getBanner(callBack);
        } else {
            Api.getOldBanner(callBack);
        }
    }

    /**
     * 快速入口
     * @param flag
     */
    private void getQuickEntey(boolean flag) {
        List<QuickEntryItem> quickEntryList =  SettingUtils.getQuickEntryList();
        if (quickEntryList != null) {
            setQuickEntryList(quickEntryList);
        }

        TipCallBack<List<QuickEntryItem>> callBack = new TipCallBack<List<QuickEntryItem>>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(List<QuickEntryItem> data) {
                if(student.isTestEmail()){
                    List<QuickEntryItem> tempData = new ArrayList<>();
                    for (QuickEntryItem t: data) {
                        String tName = t.getName();
                        // Test-email accounts do not get these quick-entry names, and the filtered
                        // list is what gets stored.
                        if("daily_practice".equals(tName) || "ai_test".equals(tName) || "quest_game".equals(tName) || "show_all".equals(tName)){
                            continue;
                        }
                        tempData.add(t);
                    }
                    data = tempData;
                }
                SettingUtils.setQuickEntryList(data);
                setQuickEntryList(data);
            }
        };
        if (flag) {
            Api.getQuickEntry(callBack);
        } else {
            Api.getOldQuickEntry(callBack);
        }
    }

    Long lastTimeForGetLesson = 0L;
    private List<Lesson> lastPageCompleteList;
    public void start(){
        startCountTime();
        // A reload requested through reloadLesson, for example by an order-change event, runs on
        // the next start, not at once.
        if(mustReloadLesson){
            mustReloadLesson = false;
            refreshLoadDate();
        }
    }

    public void stop(){
        stopCountTime();
    }

    private void getLesson() {
        lastTimeForGetLesson = DateUtilKT.INSTANCE.getNowTimestamp();
        // The cache key includes the page number, so each page is cached on its own.
        String cacheKey = "status_ids_1_2_" + lessonPage;
        if(lessonPage == 1) {
            Api.getMainLesson(getHttpLesson(), ApiParams.getHomeLesson().put("page", lessonPage), cacheKey);
        }else{
            Api.getLesson(getHttpLesson(), ApiParams.getHomeLesson().put("page", lessonPage));
        }
    }

    private void getOldLesson() {
        String cacheKey = "status_ids_1_2_" + lessonPage;
        if(lessonPage == 1) {
            Api.getOldMainLesson(getHttpLesson(), ApiParams.getHomeLesson().put("page", lessonPage), cacheKey);
        }else{
            Api.getOldLesson(getHttpLesson(), ApiParams.getHomeLesson().put("page", lessonPage),cacheKey);
        }
    }




    private int lessonPage = 1;

    public void testUpdateDemo(){
    }


    /**
     * 启动倒计时
     */
    public void startCountTime(){
        // Any running executor is shut down before a new one is made, so at most one ticker feeds
        // the handler.
        if(scheduled != null) {
            scheduled.shutdownNow();
        }
        scheduled= new ScheduledThreadPoolExecutor(1);
        // The worker thread never touches views. It only posts message 11 to the main-thread
        // handler every second after a 1 s delay, and the handler does the redraw.
        scheduled.scheduleWithFixedDelay(() -> handler.sendEmptyMessage(11),1,1, TimeUnit.SECONDS);
    }

    /**
     * 关闭倒计时
     */
    public void stopCountTime(){
        if(scheduled!=null) {
            scheduled.shutdownNow();
            scheduled = null;
        }
    }


    private void registerReceiver() {
    }

    BroadcastReceiver broadcastReceiver = null;

    private void unregisterReceiver() {
        try {
            if (broadcastReceiver == null) {
                return;
            }
            BroadcastUtils.unregisterReceiver(getContext(), broadcastReceiver);
            broadcastReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int lastLogoutClassroom = 0;
    private boolean mustReloadLesson = false;

    public void SettingLastLogoutClassroom(int LessonId) {
        lastLogoutClassroom = LessonId;
    }

    public void clearLastLogoutClassroom() {
        lastLogoutClassroom = 0;
    }

    public void reloadLesson(Boolean mustReload) {
        mustReloadLesson = mustReload;
    }

    public void goReview(Lesson lesson) {
        clearLastLogoutClassroom();
        PageOption option = new PageOption(LessonDetailFragment.class);
        option.setNewActivity(true);
        option.putString(LessonDetailFragment.PARAMS_KEY,  JsonUtil.b(lesson));
        option.putString("action", "GoReview");
        option.open(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void hideLessonItem(int lessonId){

        // The id is recorded even when the lesson is not currently loaded, so later responses also
        // drop it.
        cancelLessonId.add(lessonId);

        if(lessonAdapter.getItemCount() > 0) {
            int index = 0;
            boolean canHide = false;
            for (Lesson item : lessonAdapter.getData()) {
                if (item.getId() == lessonId) {
                    canHide = true;
                    break;
                }
                index++;
            }

            if (canHide) {
                lessonAdapter.delete(index);
                delegateAdapter.notifyDataSetChanged();
            }

            if(lessonAdapter.getItemCount() == 0) {
                showNoDataLessonView(lessonAdapter.getData());
            }
        }
        settingTopbarColor();
    }


    @SuppressLint("NotifyDataSetChanged")
    public void addLessonForListAtNoLesson(Lesson lesson) {
        List<Lesson> data = new ArrayList<>();
        data.add(lesson);

        ApiListLesson apiListLesson = new ApiListLesson();
        apiListLesson.setList(data);
        com.torretix.online.bean.model.Page pager = new com.torretix.online.bean.model.Page();
        pager.setPage(1);
        // A one-lesson page 1 with limit "20" counts as a short page. It resets paging, and
        // lastPageCompleteList stays cleared.
        pager.setLimit("20");
        apiListLesson.setPager(pager);
        showDataLessonView(apiListLesson);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addLessonForList(Lesson lesson){

        if(lessonAdapter.getItemCount() == 0) {
            addLessonForListAtNoLesson(lesson);
        }else if(lessonAdapter.getItemCount() > 0){
            try{
                long newTime = DateUtil.timeToStamp(lesson.getStart_time() + ":00");

                List<Lesson> list = lessonAdapter.getData();

                int index = 0;
                boolean add = false;
                List<Lesson> newList = new ArrayList<>();
                for (Lesson item : list) {
                    long itemTime = DateUtil.timeToStamp(item.getStart_time() + ":00");
                    // The new lesson goes in before the first lesson that starts later. If none
                    // starts later, it is added at the end.
                    if(add == false && itemTime > newTime){
                        add = true;
                        newList.add(index, lesson);
                    }
                    newList.add(item);
                    index++;
                }
                if(!add) newList.add(lesson);
                lessonAdapter.refresh(newList);
                delegateAdapter.notifyDataSetChanged();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            List<Lesson> list = new ArrayList<>();
            list.add(lesson);
            lessonAdapter.refresh(list);
            delegateAdapter.removeAdapter(noLessonAdapter);
            delegateAdapter.notifyDataSetChanged();
        }
    }

}
