/*
 * Shows the details of one special lesson and lets the student open a time picker to book it. The
 * lesson arrives as a JSON string in the fragment arguments. initViews parses it, wires the
 * scroll-driven top bar, prepares the "already reserved" dialog and fills the text views, in that
 * order. Tapping reserve either shows that dialog or fetches the reservable days and then opens
 * SelectTimeSpecialLessonDialog. The chosen start time, calendar day and end time are kept between
 * openings so the picker opens on the previous choice.
 */
package com.torretix.online.fragment.main.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.torretix.online.R;
import com.torretix.online.bean.ApiCanReserveData;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.SpecialDetailBean;
import com.torretix.online.common.MyScheduleData;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.main.lesson.dialog.SelectTimeSpecialLessonDialog;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Map;

@Page(anim = CoreAnim.none, name = "特色课详情 SpecialLessonDetailFragment")
public class SpecialLessonDetailFragment extends BaseFragment {


    /**
     * Static, so the last chosen start time is shared by every instance and survives recreating
     * the fragment; showTimeDialog passes it back into the picker.
     */
    private static String chooesTime;
    @SuppressLint("StaticFieldLeak")
    public static SpecialLessonDetailFragment homeFragment;

    @BindView(R.id.nikename)
    TextView mTvName;
    @BindView(R.id.iv_avatar)
    ImageView mImageView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    private int bannerHeight = 0;

    /**
     * Chooses the reserve button's path: true shows dialogDetail, false loads reservable days and
     * opens the time picker.
     */
    boolean isReserved = false;

    /**
     * Reused on each showTimeDialog call and refilled from listBean before it goes to the dialog.
     */
    Curriculum chooesCurriculum = new Curriculum();

    private Calendar chooesCalendar = null;
    /**
     * Static like chooesTime, so the end time of the last choice also outlives the instance.
     */
    private static String endTime;

    private ApiCanReserveData apiCanReserveData = null;

    /**
     * The parsed lesson; initView and showTimeDialog read from it, so it must be set by initData
     * first.
     */
    SpecialDetailBean.DataBean.CurriculumListBean.ListBean listBean=null;
    Dialog dialogDetail;

    /**
     * Lazily creates one shared instance and keeps it in the static homeFragment, so later calls
     * return the same object.
     */
    public static SpecialLessonDetailFragment getInstance() {
        if (homeFragment == null) {
            homeFragment = new SpecialLessonDetailFragment();
        }
        return homeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special_lesson_detail;
    }

    @Override
    public void initViews() {
        // Runs first because initView reads listBean, which only initData sets.
        initData();

        initNestedScrollView();
        initDetailDialog();
        initView();


    }

    private void initData() {

        // The "lesson_detail" argument holds the lesson as JSON, which Gson turns back into a
        // ListBean.
        String serializable = getArguments().getString("lesson_detail");
        Gson gson=new Gson();
        listBean = gson.fromJson( serializable, SpecialDetailBean.DataBean.CurriculumListBean.ListBean.class);
        Glide.with(getContext()).load(listBean.getImage()).into(mImageView);

    }

    @SuppressLint("MissingInflatedId")
    private void initDetailDialog() {
        dialogDetail = new Dialog(getContext());
        View view = getLayoutInflater().inflate(R.layout.special_lesson_has_reserved_dialog, null, true);
        view.findViewById(R.id.btn_get_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetail.dismiss();
            }
        });
        TextView tvTiMe = view.findViewById(R.id.tv_time);

        dialogDetail.setContentView(view);
        Window dialogWindow = dialogDetail.getWindow();

        dialogDetail.setCanceledOnTouchOutside(true);
        dialogWindow.setGravity(Gravity.CENTER);
        // A zero color is fully transparent, so only the inflated layout's own background shows
        // around the content.
        dialogWindow.getDecorView().setBackgroundColor(0);

    }

    /**
     * 初始化ScrollView
     */
    private void initNestedScrollView() {

        // Each scroll change passes the vertical offset to settingTopbar, which fades the top bar
        // in over the banner.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                settingTopbar(scrollY);
            }
        });

    }
    private void initStudentCanReserveDay() {
        try {
            // On success the data is stored in MyScheduleData and the dialog gets what
            // MyScheduleData hands back, and only then is the time picker opened.
            Api.getStudentCanReserveDayCache(new TipCallBack<ApiCanReserveData>() {

                @Override
                public void onError(ApiException e) {
                }

                @Override
                public void onSuccess(ApiCanReserveData data) {
                    apiCanReserveData = data;
                    MyScheduleData.setReserveData(data);
                    apiCanReserveData = MyScheduleData.getReserveData();

                    showTimeDialog();
                }
            }, ApiParams.getNullParams());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initView() {
        TextView title = findViewById(R.id.tv_title);
        TextView content = findViewById(R.id.tv_content);
        TextView ticket_count = findViewById(R.id.tv_ticket_count);
        TextView reserve_count = findViewById(R.id.tv_reserve_count);


        // The lesson name goes to both the page title and the top bar's mTvName.
        title.setText(listBean.getName());
        content.setText(listBean.getDescription());
        mTvName.requestFocus();
        mTvName.setText(listBean.getName());
        ticket_count.setText(listBean.getPrice());
        // The reserve count is followed by a localized suffix string.
        reserve_count.setText(listBean.getReserveCount()+getString(R.string.special_lesson_reserved_count));

    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Both back controls leave the page; the reserve control branches on isReserved.
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.special_back_arrow:
                popToBack();
                break;
            case R.id.tv_lesson_reserve:
                if (isReserved) {
                    dialogDetail.show();
                } else {
                    initStudentCanReserveDay();
                }
                break;
        }
    }


    @Override
    public TitleBar initTitle() {
        return null;
    }


    /**
     * Maps the scroll offset to the top bar's visibility and opacity.
     */
    private void settingTopbar(int scroll) {
        if (mImageView == null) {
            return;
        }
        // Computed only while it is still 0, from the banner image height minus the top bar
        // height; with a 600 px image and a 120 px bar it becomes 480.
        if (bannerHeight == 0) {
            bannerHeight = mImageView.getLayoutParams().height - topbar.getMeasuredHeight();
        }

        // The bar hides only at the very top and shows once past 10 px, so offsets 1 to 10 keep
        // whatever state it had.
        if (scroll == 0 && topbar.getVisibility() == View.VISIBLE) {
            topbar.setVisibility(View.GONE);
        }
        if (scroll > 10 && topbar.getVisibility() != View.VISIBLE) {
            topbar.setVisibility(View.VISIBLE);
            mTvName.requestFocus();
        }

        // Opacity rises linearly until the offset reaches bannerHeight and then stays 1; with
        // bannerHeight 480, scroll 240 gives 0.5 and scroll 600 gives 1.0.
        float alpha = scroll <= bannerHeight ? (float) scroll / bannerHeight : 1.0f;
        topbar.setAlpha(alpha);

    }


    private void showTimeDialog() {
        SelectTimeSpecialLessonDialog dialog = new SelectTimeSpecialLessonDialog();
        dialog.setFragment(this);
        // Copies id, code, name and time id from the lesson into the curriculum the picker books
        // against.
        chooesCurriculum.setId(listBean.getId());
        chooesCurriculum.setCode(listBean.getCode());
        chooesCurriculum.setName(listBean.getName());
        chooesCurriculum.setLesson_time_id(listBean.getTimeId());
        dialog.setCurriculum(chooesCurriculum);
        dialog.setApiCanReserveData(apiCanReserveData);
        // Passes the previous selection so the picker reopens on it; all three are null before the
        // first pick.
        dialog.setTime(chooesCalendar, chooesTime, endTime);
        // Stores the picked start time, day and end time so the next showTimeDialog call
        // preselects them.
        dialog.setOnCommonCallBackListener((map) -> {
            SelectTimeBean cal = (SelectTimeBean) map.get("selectTime");
            String selectTimeString = cal.getSelectTimeString();
            chooesTime = cal.getFromTime();
            chooesCalendar = cal.getCalendar();
            endTime = cal.getEndTime();

            if (selectTimeString.isEmpty()) {

            } else {
            }
        });
        dialog.showDialog(getActivity());
    }


}
