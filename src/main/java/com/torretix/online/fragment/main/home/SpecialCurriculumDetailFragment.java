/*
 * Shows a special-course detail page in a RecyclerView driven by a vlayout DelegateAdapter. The
 * adapter stacks a header, a fixed placeholder item and the lesson rows, then adds a footer or an
 * empty-state item once the detail request returns. Each onResume reloads the course detail and
 * the student's remaining ticket count. Tapping a lesson's reserve button uses that count to show
 * a "reserved" notice, the reservation time picker or a bottom share sheet. The share sheet
 * fetches a poster, then sends it through the WeChat SDK or saves it to Pictures and hands the
 * file to WeChat through an explicit intent, with fields like needShare, type, file, bmp and
 * imgObj shared between click handlers, background threads and saveBitmap.
 */
package com.torretix.online.fragment.main.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.torretix.online.AppJavaScriptProxy;
import com.torretix.online.R;
import com.torretix.online.WXUtil;
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter;
import com.torretix.online.adapter.base.delegate.SingleDelegateAdapter;
import com.torretix.online.bean.ApiCanReserveData;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.SpecialDetailBean;
import com.torretix.online.bean.model.SpecialTicketBean;
import com.torretix.online.common.MyScheduleData;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.callback.ICallback;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.core.http.util.XHttpHttpServiceImpl;
import com.torretix.online.fragment.main.lesson.dialog.SelectTimeSpecialLessonDialog;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean;
import com.torretix.online.fragment.ticket.TicketListFragmentPage;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.ToastUtils;
import com.torretix.online.widget.ExpandableTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.utils.DeviceConfig;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 特色课程详情父页面
 */
@Page(name = "特色课详情 SpecialCurriculumDetailFragment", anim = CoreAnim.none)
public class SpecialCurriculumDetailFragment extends BaseFragment {
    /**
     * Public Pictures directory with a trailing separator; saveBitmap creates it if needed and
     * writes each poster there as a millisecond-timestamp .jpg file.
     */
    public static final String PICTURES = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
    /**
     * Static holder for the instance that getInstance creates and returns.
     */
    @SuppressLint("StaticFieldLeak")
    public static SpecialCurriculumDetailFragment homeFragment = null;
    @BindView(R.id.rv_special)
    RecyclerView mRvSpecial;
    @BindView(R.id.rl_ticket_container)
    RelativeLayout mRlTicketContainer;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    RecyclerView.RecycledViewPool viewPool;
    String mSpecialId;
    TextView tvTitle;
    SpecialTicketBean mTicketBean;
    @BindView(R.id.tv_ticket_count)
    TextView mTvTicketCount;
    /**
     * Empty until getTicketCount succeeds; the ticket container click passes it to the ticket list
     * page, so a tap before that sends an empty code.
     */
    String mTicketCode = "";
    CardView mCardHeader;
    ImageView mIvAvatar;
    ExpandableTextView etvContent;
    /**
     * Backing list for lessonAdapter; getSpecialDetail replaces its contents and bindData reads
     * rows from it by position.
     */
    List<SpecialDetailBean.DataBean.CurriculumListBean.ListBean> list = new ArrayList<>();
    private DelegateAdapter delegateAdapter = null;
    SingleDelegateAdapter footerAdapter = null;
    private SingleDelegateAdapter headerAdapter;
    private SimpleDelegateAdapter<SpecialDetailBean.DataBean.CurriculumListBean.ListBean> lessonAdapter;
    /**
     * Starts at 0; settingTopbar replaces 0 with 500 px on first use, and that value becomes the
     * scroll distance for the top bar's full fade-in.
     */
    private int bannerHeight = 0;
    /**
     * Static, so the last time chosen in the reservation dialog outlives this fragment instance
     * and is handed back to the next dialog opened.
     */
    private static String chooesTime = null;
    private static String endTime = null;
    Curriculum chooesCurriculum = new Curriculum();
    private Calendar chooesCalendar = null;
    private ApiCanReserveData apiCanReserveData = null;
    SpecialDetailBean.DataBean.CurriculumListBean.ListBean listBean = null;
    /**
     * Last poster written by saveBitmap; while it is non-null, the two WeChat buttons in the
     * intent-based flavours share it directly instead of downloading again.
     */
    File file = null;
    /**
     * True while a download is for sharing rather than saving; saveBitmap then sends an intent
     * instead of scanning the file and showing the saved toast.
     */
    boolean needShare = false;
    AppJavaScriptProxy appJavaScriptProxy;
    /**
     * Built on getPic's background thread from the downloaded bitmap; imageShare reads it together
     * with bmp.
     */
    WXImageObject imgObj;
    Bitmap bmp;
    String mImageUrl;
    String mRegisterUrl;
    // 定义IWAPI 是与微信通信的接口
    IWXAPI api;
    /**
     * App id passed to WXAPIFactory when getPic creates the api object on its background thread.
     */
    private String wxAppid = "YOUR_WECHAT_APP_ID";
    private SingleDelegateAdapter noLessonAdapter;
    Dialog dialogDetail;
    /**
     * 分享场景
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
    LinearLayout mTimeLine;
    LinearLayout mSave;
    ImageView mIvIcon;
    LinearLayout mShareWx;
    /**
     * Share target for the file-intent path: 1 is a WeChat chat, 2 is Moments and 0 is none;
     * saveBitmap and the download error path reset it to 0.
     */
    int type = 0;
    Dialog hasReservedDialog;
    TextView tvTime;
    /**
     * Holds the status view of the most recently bound lesson row; getSpecialDetail hides it when
     * lessons arrive.
     */
    LinearLayout statusView;

    /**
     * Makes the SDK request id from the prefix plus the current millisecond count, so "img"
     * becomes "img" followed by those digits; a null prefix yields the digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 懒汉式单例
     *
     * @return SpecialCurriculumDetailFragment
     */
    public static SpecialCurriculumDetailFragment getInstance() {
        // Created on the first call and kept in the static field, so every later call returns the
        // same object.
        if (homeFragment == null) {
            homeFragment = new SpecialCurriculumDetailFragment();
        }
        return homeFragment;
    }

    /**
     * Requests the current student's posters and keeps the first URL entry of the first poster in
     * mImageUrl and mRegisterUrl. It then downloads the image on a background thread for the SDK
     * share path and loads a preview into the share sheet's icon.
     */
    private void getPic() {
        Map<String, Object> params = new HashMap<>();
        params.put("studentUid", SettingUtils.getStudent().getUid());
        XHttpHttpServiceImpl httpService = new XHttpHttpServiceImpl();
        httpService.asyncGetCpt("https://gateway-test.example/admin-api/crm/activity/postersetting/get-customers-poster"
                , params, new ICallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onSuccess(@NonNull String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only a response code of 0 is handled; any other code leaves the poster
                    // fields unchanged and nothing is shown.
                    if (object.getInt("code") == 0) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        if (jsonArray.length() == 0) {
                            // 海报列表为0
                            return;
                        }
                        // Only the first poster and its first URL entry are used; an empty data or
                        // urls array returns early, leaving the previous poster fields in place.
                        JSONArray jsonArray1 = jsonArray.getJSONObject(0).getJSONArray("urls");
                        if (jsonArray1.length() == 0) {
                            return;
                        }
                        JSONObject jsonObject = jsonArray1.getJSONObject(0);
                        mImageUrl = jsonObject.getString("posterUrl");
                        mRegisterUrl = jsonObject.getString("registerUrl");
                        // With no poster URL there is nothing to download or preview, so bmp and
                        // imgObj keep whatever they held before.
                        if (TextUtils.isEmpty(mImageUrl)) {
                            return;
                        }
                        // The network read must stay off the main thread; the thread also creates
                        // the api object, so imageShare cannot send anything until this thread has
                        // run.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    api = WXAPIFactory.createWXAPI(getActivity(), wxAppid, false); //得到微信Api对象
                                    URL url = new URL(mImageUrl);
                                    //获取链接
                                    URLConnection conn = url.openConnection();
                                    conn.connect();
                                    InputStream is = conn.getInputStream();
                                    bmp = BitmapFactory.decodeStream(is);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // On an IO failure the method returns before imgObj is
                                    // rebuilt, so the previous image object, if any, stays in
                                    // place.
                                    return;
                                }
                                imgObj = new WXImageObject(bmp);
                            }
                        }.start();
                        // The Glide preview does not wait for the download thread; Glide fetches
                        // the same URL on its own.
                        getActivity().runOnUiThread(() -> Glide.with(getContext()).load(mImageUrl).into(mIvIcon));
                    }
                } catch (Exception e) {
                    // Any JSON or runtime error inside the handler is rethrown wrapped in a
                    // RuntimeException.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Loads the first page of up to 20 lessons for mSpecialId, fills the header views and the
     * lesson list, then attaches either the empty-state adapter or the footer after the lessons.
     */
    private void getSpecialDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("specialId", mSpecialId);
        params.put("studentId", String.valueOf(SettingUtils.getStudent().getId()));
        params.put("siteId", String.valueOf(AppConfig.INSTANCE.getSiteID()));
        params.put("pageNo", "1");
        params.put("pageSize", "20");
        XHttpHttpServiceImpl httpService = new XHttpHttpServiceImpl();
        String url = SettingUtils.getCPTopSiteBaseUrl("lesson/specialLeadCurriculum/getSpecialCurriculumDetail");
        httpService.asyncGetCpt(url, params, new ICallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onSuccess(@NonNull String result) {
                SpecialDetailBean specialDetailBean = new Gson().fromJson(result, SpecialDetailBean.class);
                if (specialDetailBean != null && specialDetailBean.getData() != null) {
                    // Assumes the header has already been bound, because mIvAvatar, tvTitle and
                    // etvContent are assigned only in headerAdapter's bind.
                    Glide.with(getContext()).load(specialDetailBean.getData().getImage()).into(mIvAvatar);
                    tvTitle.setText(specialDetailBean.getData().getName());
                    mTvName.setText(specialDetailBean.getData().getName());
                    etvContent.setText(specialDetailBean.getData().getDescription());
                    // The list is replaced only when the nested lesson list is present; otherwise
                    // it keeps the lessons from the previous load.
                    if (specialDetailBean.getData() != null && specialDetailBean.getData().getCurriculumList() != null && specialDetailBean.getData().getCurriculumList().getList() != null) {
                        list.clear();
                        list.addAll(specialDetailBean.getData().getCurriculumList().getList());
                    }
                    // Removing before adding keeps the empty-state adapter attached exactly once,
                    // even though this runs on every resume.
                    if (list == null || list.isEmpty()) {
                        delegateAdapter.removeAdapter(noLessonAdapter);
                        delegateAdapter.addAdapter(noLessonAdapter);
                    } else {
                        // Hides the row status view that lesson binding recorded, since lessons
                        // are now available.
                        if (statusView != null && statusView.getVisibility() == View.VISIBLE) {
                            statusView.setVisibility(View.GONE);
                        }
                        // Built lazily the first time lessons exist and reused on later loads.
                        if (footerAdapter == null) {
                            footerAdapter = new SingleDelegateAdapter(R.layout.special_detail_footer) {
                                @Override
                                public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                                }
                            };
                        }
                        // Same remove-then-add pattern as the empty state, so repeated loads never
                        // stack several footers.
                        delegateAdapter.removeAdapter(footerAdapter);
                        delegateAdapter.addAdapter(footerAdapter);
                        lessonAdapter.refresh(list);
                    }
                    // Refreshes the whole composite adapter because adapters may have been added
                    // or removed above.
                    delegateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches the student's remaining special-lesson tickets and stores the whole response in
     * mTicketBean. It shows the count and keeps the ticket code used when the ticket container is
     * tapped.
     */
    private void getTicketCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", String.valueOf(SettingUtils.getStudent().getId()));
        params.put("siteId", String.valueOf(AppConfig.INSTANCE.getSiteID()));
        XHttpHttpServiceImpl httpService = new XHttpHttpServiceImpl();
        String url = SettingUtils.getCPTopSiteBaseUrl("lesson/specialLeadCurriculum/getTicketRemainingNum");
        httpService.asyncGetCpt(url, params, new ICallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);

            }

            @Override
            public void onSuccess(@NonNull String result) {
                mTicketBean = new Gson().fromJson(result, SpecialTicketBean.class);
                if (mTicketBean != null && mTicketBean.getData() != null) {
                    mTvTicketCount.setText(String.valueOf(mTicketBean.getData().getRemainNum()));
                    mTicketCode = mTicketBean.getData().getTicketCode();
                }
            }
        });
    }

    /**
     * Starts both requests at once; each callback updates its own views, so they may finish in
     * either order.
     */
    private void initData() {
        getSpecialDetail();
        getTicketCount();
    }

    /**
     * Builds the share sheet once: a dialog anchored to the bottom, full width, wrap-content
     * height, no decor padding and a transparent background so the layout's own shape shows.
     */
    private void initDetailDialog() {
        dialogDetail = new Dialog(getContext());
        View view = getLayoutInflater().inflate(R.layout.special_lesson_share_dialog, null, true);
        View viewById = view.findViewById(R.id.cancel_view);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetail.dismiss();
            }
        });
        dialogDetail.setContentView(view);
        // Binds the share buttons and starts the first poster request, so the poster fetch begins
        // when the page's views are set up rather than when the sheet opens.
        initDialogView(view);
        Window window = dialogDetail.getWindow();
        dialogDetail.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();  // 获取对话框当前的参数值
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //设置对话框背景透明度
        window.getDecorView().setBackgroundColor(Color.alpha(0));
    }

    /**
     * Fills the three share buttons with icon and label and wires their clicks. Sharing to a
     * WeChat chat and to Moments either uses a downloaded file via an intent or the SDK, depending
     * on the app flavour.
     */
    private void initDialogView(View view) {
        mShareWx = (LinearLayout) view.findViewById(R.id.ll_wechat);
        mSave = view.findViewById(R.id.ll_save);
        mTimeLine = (LinearLayout) view.findViewById(R.id.ll_timeLine);
        mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        // Checked once when the sheet is built; the click listeners below capture this value, so
        // installing WeChat later is not noticed until the sheet is rebuilt.
        boolean wxAppInstalled = DeviceConfig.isAppInstalled("com.tencent.mm", getActivity());
        // Array order must match the switch cases: index 0 is the chat button, 1 is save and 2 is
        // Moments.
        View[] shareView = {mShareWx, mSave, mTimeLine};
        ImageView imageView;
        TextView tvTitle;
        for (int i = 0; i < 3; i++) {
            Bitmap bitmap = null;
            int resId = 0;
            imageView = (ImageView) shareView[i].findViewById(R.id.riv_item);
            tvTitle = (TextView) shareView[i].findViewById(R.id.tv_sub_title);
            switch (i) {
                case 0:
                    //加载图片
                    bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.share_wx);
                    resId = R.string.share_wechat;
                    break;
                case 1:
                    bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.share_save_img);
                    resId = R.string.save_picture;
                    break;
                case 2:
                    bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.share_time_line);
                    resId = R.string.share_timeline;
                    break;
            }
            imageView.setImageBitmap(bitmap);
            tvTitle.setText(resId);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogDetail != null && dialogDetail.isShowing()) {
                    dialogDetail.dismiss();
                }
            }
        });
        // Chat share. In the two flavours checked on AppConfig, a missing file triggers
        // imageDownload with needShare true and type 1, so saveBitmap sends the intent after
        // writing. Other builds send the SDK image on a background thread.
        mShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wxAppInstalled) {
                    showInstallDialog();
                } else {
                    if (AppConfig.INSTANCE.isQQEnglishApp() || AppConfig.INSTANCE.isCampusTopApp()) {
                        needShare = true;
                        type = 1;
                        if (file == null) {
                            imageDownload(mImageUrl);
                        } else {
                            intentShare("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "image/*",
                                    FileProvider.getUriForFile(getActivity(), "com.torretix.online.provider", file));
                        }
                        return;
                    }
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            imageShare("wxsession");
                        }
                    }.start();
                }
            }
        });
        // Saving needs MANAGE_EXTERNAL_STORAGE. needShare stays false on this path, so saveBitmap
        // runs a media scan, shows the saved toast and closes the sheet.
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean granted = XXPermissions.isGranted(getContext(), Permission.MANAGE_EXTERNAL_STORAGE);
                if (granted) {
                    imageDownload(mImageUrl);
                    return;
                }
                XXPermissions.with(getContext())
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                imageDownload(mImageUrl);

                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                // When the user has chosen not to be asked again, the settings
                                // page for the permissions is opened; a plain denial does nothing.
                                if (doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(getContext(), permissions);
                                }
                            }
                        });
            }
        });
        // Moments share, the same flow as the chat button but with type 2 and the timeline
        // activity.
        mTimeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wxAppInstalled) {
                    showInstallDialog();
                } else {
                    if (AppConfig.INSTANCE.isQQEnglishApp() || AppConfig.INSTANCE.isCampusTopApp()) {
                        needShare = true;
                        type = 2;
                        if (file == null) {
                            imageDownload(mImageUrl);
                        } else {
                            intentShare("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "image/*",
                                    FileProvider.getUriForFile(getActivity(), "com.torretix.online.provider", file));
                        }
                        return;
                    }
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            imageShare("wxtimeline");
                        }
                    }.start();
                }
            }
        });
        getPic();
    }

    /**
     * Builds the centered notice shown for an already reserved lesson; showDialog writes the
     * lesson's start time into tvTime before showing it.
     */
    @SuppressLint("MissingInflatedId")
    private void initHasReservedDialog() {
        hasReservedDialog = new Dialog(getContext());
        View view = getLayoutInflater().inflate(R.layout.special_lesson_has_reserved_dialog, null, true);
        View viewById = view.findViewById(R.id.btn_get_it);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasReservedDialog.dismiss();
            }
        });
        tvTime = view.findViewById(R.id.tv_time);
        hasReservedDialog.setContentView(view);
        Window window = hasReservedDialog.getWindow();
        hasReservedDialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setBackgroundColor(Color.alpha(0));
    }

    /**
     * Recomputes the top bar's visibility and opacity on every scroll step.
     */
    private void initNestedScrollView() {
        mRvSpecial.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                settingTopbar();
            }
        });
    }

    /**
     * Loads the days the student can reserve, stores them in MyScheduleData and then opens the
     * time picker; a failed request is ignored and no dialog appears.
     */
    private void initStudentCanReserveDay() {
        try {
            Api.getStudentCanReserveDayCache(new TipCallBack<ApiCanReserveData>() {
                @Override
                public void onSuccess(ApiCanReserveData apiCanReserveDate) {
                    apiCanReserveData = apiCanReserveDate;
                    MyScheduleData.setReserveData(apiCanReserveDate);
                    // The field then holds the value read back from MyScheduleData, and that value
                    // is what showTimeDialog passes to the picker.
                    apiCanReserveData = MyScheduleData.getReserveData();
                    showTimeDialog();
                }

                @Override
                public void onError(ApiException e) {

                }
            }, ApiParams.getNullParams());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the image straight to the given WeChat activity through an explicit ACTION_SEND
     * intent, with the content URI as the stream and the register URL as text. NEW_TASK lets it
     * start as a separate task.
     */
    private void intentShare(String pkg, String cls, String mimeType, Uri uri) {
        Intent intent = new Intent();
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, mRegisterUrl);
        intent.setAction(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //指定微信app应用包名
        intent.setComponent(new ComponentName(pkg, cls));
        //启动分享发送的属性
        getActivity().startActivity(intent);
    }

    /**
     * Runs on imageDownload's background thread and writes the bitmap as a quality-100 JPEG. Then
     * it either announces the file to the gallery or shares it, depending on needShare and type.
     */
    private void saveBitmap(Bitmap bitmap) {
        try {

            File tempFile = new File(PICTURES);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }

            long timeStamp = System.currentTimeMillis(); //获取当前时间戳作为文件名
            // The millisecond timestamp name keeps each save from overwriting an earlier poster;
            // the new file also replaces the field the share buttons reuse.
            file = new File(PICTURES, timeStamp + ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // Plain save: the media scan broadcast makes the file visible in the gallery, and UI
            // work is posted to the main thread because this runs on the download thread.
            if (!needShare) {
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                //分享保存图片成功
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(R.string.VT_Mine_SaveSuccess);
                        if (dialogDetail != null && dialogDetail.isShowing()) {
                            dialogDetail.dismiss();
                        }
                    }
                });

            } else {
                // Share path: type 1 opens WeChat's image share screen and type 2 its Moments
                // screen; type 0 writes the file but sends nothing.
                if (type == 1) {
                    intentShare("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "image/*",
                            FileProvider.getUriForFile(getActivity(), "com.torretix.online.provider", file));
                } else if (type == 2) {
                    intentShare("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "image/*",
                            FileProvider.getUriForFile(getActivity(), "com.torretix.online.provider", file));
                }
            }
        } catch (Exception e) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    if (!needShare) {
                        ToastUtils.showShort(R.string.get_email_code_fail);
                    }
                }
            });
            e.printStackTrace();
        } finally {
            // Resets share state however the save ended, so the next save button press is treated
            // as a plain save.
            needShare = false;
            type = 0;
            hideLoading();
        }
    }

    /**
     * Fades the top bar in as the list scrolls. With bannerHeight 500, a scroll offset of 250
     * gives alpha 0.5, and any offset above 500 keeps alpha at 1.
     */
    private void settingTopbar() {
        // Skips the work until the header card has been bound.
        if (mCardHeader == null) {
            return;
        }
        if (bannerHeight == 0) {
            bannerHeight = 500;
        }
        int scrollY = mRvSpecial.computeVerticalScrollOffset();
        // 滚动到顶部时隐藏顶部栏
        if (scrollY == 0 && topbar.getVisibility() == View.VISIBLE) {
            topbar.setVisibility(View.GONE);
        }
        float scale = 1.0f;
        if (scrollY <= bannerHeight) {
            scale = (float) scrollY / bannerHeight;
        }
        topbar.setAlpha(scale);
        if (scrollY > 10 && topbar.getVisibility() != View.VISIBLE) {
            topbar.setVisibility(View.VISIBLE);
            // Requests focus on the bar's name text when the bar appears.
            mTvName.requestFocus();
        }
    }

    /**
     * Handles a tap on a lesson's reserve button and records the lesson in listBean for
     * showTimeDialog. Status 1 shows the reserved notice; any other status is decided by the
     * ticket count.
     */
    private void showDialog(SpecialDetailBean.DataBean.CurriculumListBean.ListBean item) {
        listBean = item;
        int status = item.getReserveStatusId();
        if (status == 1) {
            // Shows the notice only when it is not already open, so repeated taps do not re-show
            // it.
            if (hasReservedDialog != null && !hasReservedDialog.isShowing()) {
                tvTime.setText(item.getStartTime());
                hasReservedDialog.show();
            }
        } else {
            // mTicketBean comes from getTicketCount. While it is not known yet, the count is
            // requested again and the tap does nothing.
            if (mTicketBean == null || mTicketBean.getData() == null) {
                getTicketCount();
                return;
            }
            // With tickets left the reservation flow starts; with none the share sheet opens,
            // fetching the poster again first if no URL has been loaded.
            if (mTicketBean.getData().getRemainNum() > 0) {
                initStudentCanReserveDay();
            } else {
                if (dialogDetail != null && !dialogDetail.isShowing()) {
                    if (TextUtils.isEmpty(mImageUrl)) {
                        getPic();
                    }
                    dialogDetail.show();
                }
            }
        }
    }


    /**
     * Tells the user WeChat could not be opened; the single button only dismisses.
     */
    private void showInstallDialog() {
        new MaterialDialog.Builder(getActivity())
                .buttonsGravity(GravityEnum.CENTER)
                .title(R.string.fail_to_open_wx)
                .titleGravity(GravityEnum.CENTER)
                .content(R.string.fail_to_open_wx_content)
                .contentGravity(GravityEnum.CENTER)
                .positiveText(R.string.get_it)
                .buttonsGravity(GravityEnum.CENTER)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Opens the time picker for the lesson stored in listBean, so showDialog must run first. It
     * copies the lesson's id, code, name and time id into chooesCurriculum and passes the previous
     * selection back in.
     */
    private void showTimeDialog() {
        SelectTimeSpecialLessonDialog dialog = new SelectTimeSpecialLessonDialog();
        dialog.setFragment(this);
        chooesCurriculum.setId(listBean.getId());
        chooesCurriculum.setCode(listBean.getCode());
        chooesCurriculum.setName(listBean.getName());
        chooesCurriculum.setLesson_time_id(listBean.getTimeId());
        dialog.setCurriculum(chooesCurriculum);
        dialog.setApiCanReserveData(apiCanReserveData);
        dialog.setTime(chooesCalendar, chooesTime, endTime);
        // Keeps the picked start, calendar day and end in the fields, so the next picker opens on
        // the same choice.
        dialog.setOnCommonCallBackListener(value -> {
            SelectTimeBean selectTime = (SelectTimeBean) value.get("selectTime");
            chooesTime = selectTime.getFromTime();
            chooesCalendar = selectTime.getCalendar();
            endTime = selectTime.getEndTime();
        });
        dialog.showDialog(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special_curriculum_detail;
    }

    /**
     * Downloads the poster on a background thread and hands the bitmap to saveBitmap with a
     * loading indicator shown. The guard checks the mImageUrl field, and every caller here passes
     * that same field.
     */
    public void imageDownload(String imageUrl) {
        if(TextUtils.isEmpty(mImageUrl)){
            return;
        }
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //建立连接
                    URL u = new URL(imageUrl);
                    HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                    // Gives up connecting after 6000 ms; the failure then falls into the catch
                    // below.
                    conn.setConnectTimeout(6000);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    //获取链接
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    //保存图片
                    saveBitmap(bitmap);
                    //关闭资源
                    is.close();
                } catch (Exception e) {
                    // During a share, a failed download clears the share state before the
                    // loading is hidden.
                    if (needShare) {
                        needShare = false;
                        type = 0;
                    }
                    // Loading is hidden on the main thread because this runs on the download
                    // thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Sends the image built in getPic through the WeChat SDK, with a 150x150 scaled copy of bmp as
     * the thumbnail. Any exception while building or sending shows a failure toast on the main
     * thread.
     */
    public void imageShare(String perpose) {
        try {
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true); //设置缩略图

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img"); //transaction字段用于唯一标识一个请求
            req.message = msg;

            // Only "wxsession" picks a chat; any other value, such as "wxtimeline", picks Moments.
            // The chosen scene is also kept in mTargetScene.
            req.scene = TextUtils.equals(perpose, "wxsession") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            // 表示发送给朋友圈  WXSceneTimeline  表示发送给朋友  WXSceneSession
            mTargetScene = req.scene;
            // Relies on the api object created on getPic's background thread.
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext().getApplicationContext(), "分享失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            });

        }

    }


    /**
     * No title bar is supplied; the layout carries its own back arrow and top bar.
     */
    @Override
    public TitleBar initTitle() {
        return null;
    }

    /**
     * Reads the special id from the arguments and builds the adapters and the composite list. It
     * then wires the scroll listener and builds both dialogs, before onResume starts loading data.
     */
    @Override
    public void initViews() {
        appJavaScriptProxy = new AppJavaScriptProxy(getActivity(), R.mipmap.ic_launcher, "YOUR_WECHAT_APP_ID");
        emptyStringRes = R.string.special_lesson_isMaking;
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(requireContext());
        mSpecialId = getArguments().getString("specialId");
        mRvSpecial.setLayoutManager(virtualLayoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        mRvSpecial.setRecycledViewPool(viewPool);
        // Allows up to 10 recycled views of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 10);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(0);
        // Binding the header is what fills etvContent, tvTitle, mCardHeader and mIvAvatar; until
        // then getSpecialDetail and settingTopbar have no header views to use.
        headerAdapter = new SingleDelegateAdapter(R.layout.special_curriculum_detail_header) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                holder.click(R.id.btn_back, v -> popToBack());
                etvContent = holder.findViewById(R.id.etv_content);
                tvTitle = holder.findViewById(R.id.tv_title);
                mCardHeader = holder.findViewById(R.id.card_view);
                mIvAvatar = holder.findViewById(R.id.iv_avatar);
            }
        };
        SingleDelegateAdapter courseAdapter = new SingleDelegateAdapter(R.layout.adapter_course_item) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

            }
        };
        noLessonAdapter = new SingleDelegateAdapter(R.layout.adapter_special_detail_no_lesson_item) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            }
        };
        lessonAdapter = new SimpleDelegateAdapter<SpecialDetailBean.DataBean.CurriculumListBean.ListBean>(R.layout.adapter_special_detail_item, linearLayoutHelper) {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void bindData(@NonNull RecyclerViewHolder holder, int i, SpecialDetailBean.DataBean.CurriculumListBean.ListBean item) {
                // Rows read from the shared list by position rather than from the passed item; the
                // row click opens the lesson page with the bean as JSON and the status click goes
                // to showDialog.
                SpecialDetailBean.DataBean.CurriculumListBean.ListBean bean = list.get(i);
                holder.text(R.id.tv_title, bean.getName());
                holder.click(R.id.ll_container, v -> openNewPage(SpecialLessonDetailFragment.class, "lesson_detail", new Gson().toJson(bean)));
                holder.click(R.id.tv_reserve_status, v -> showDialog(bean));
                statusView = holder.findViewById(R.id.multiple_status_view);
                ImageView imageView = holder.findViewById(R.id.iv_icon);
                // The reserved count is shown as the number followed by the localized suffix
                // string.
                holder.text(R.id.tv_reserve_count, bean.getReserveCount() + getString(R.string.special_lesson_reserved_count));
                Glide.with(getContext()).load(bean.getImage()).error(getResources().getDrawable(R.mipmap.special_curriclum_default)).into(imageView);
                int textColor = 0;
                int bgRes = 0;
                // Status 0 and 2 use the orange reserve style and 1 uses grey. Any other value
                // leaves the color at 0 (fully transparent) and the background resource at 0,
                // which clears the background.
                switch (bean.getReserveStatusId()) {
                    case 0: // 免费预约
                        holder.text(R.id.tv_reserve_status, "免费预约");
                        textColor = Color.parseColor("#ffF39E19");
                        bgRes = R.drawable.special_lesson_reserve_bg;
                        break;
                    case 1:
                        holder.text(R.id.tv_reserve_status, "已预约");
                        textColor = Color.parseColor("#999999");
                        bgRes = R.drawable.special_lesson_has_reserved_bg;
                        break;
                    case 2: //再次预约
                        textColor = Color.parseColor("#ffF39E19");
                        bgRes = R.drawable.special_lesson_reserve_bg;
                        holder.text(R.id.tv_reserve_status, "再次预约");
                        break;
                }
                TextView tvStatus = holder.findViewById(R.id.tv_reserve_status);
                tvStatus.setTextColor(textColor);
                tvStatus.setBackgroundResource(bgRes);
                holder.text(R.id.tv_title, bean.getName());
            }
        };
        // Adapter order sets display order: header, fixed course item, lessons, then the footer or
        // empty state that getSpecialDetail appends later.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // Stable ids let the composite adapter keep item identities across the full refreshes that
        // getSpecialDetail triggers.
        delegateAdapter.setHasStableIds(true);
        delegateAdapter.addAdapter(headerAdapter);
        delegateAdapter.addAdapter(courseAdapter);
        delegateAdapter.addAdapter(lessonAdapter);
        mRvSpecial.setAdapter(delegateAdapter);
        initNestedScrollView();
        initDetailDialog();
        initHasReservedDialog();
    }

    /**
     * Reloads detail and ticket count every time the page resumes, so coming back from the ticket
     * list or a lesson page shows fresh counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Routes the page's fixed buttons: back, the ticket list for the current ticket code, and the
     * share sheet, which first re-requests the poster when no URL has been loaded.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.special_back_arrow, R.id.rl_ticket_container, R.id.tv_lesson_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.special_back_arrow:
                popToBack();
                break;
            case R.id.rl_ticket_container:
                openNewPage(TicketListFragmentPage.class, "ticketCode", mTicketCode);
                break;
            case R.id.tv_lesson_share:
                if (dialogDetail != null && !dialogDetail.isShowing()) {
                    if (TextUtils.isEmpty(mImageUrl)) {
                        getPic();
                    }
                    dialogDetail.show();

                }
                break;
        }
    }
}
