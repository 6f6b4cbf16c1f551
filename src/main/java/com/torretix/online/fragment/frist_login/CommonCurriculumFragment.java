/*
 * Lets a learner pick up to three regular curricula, either at first login or from settings, and
 * saves the choice to the student profile. initViews fills the list with placeholder rows and
 * reads the arguments in initData, which then requests every curriculum. On success, refreshData
 * marks the rows found in the selection list listc, filters them by the type and duration from the
 * search dialog, and redraws the list. Row taps, the backpack dialog and the search action each
 * change listc or the filter, then recount the badge and update the next button. Next or skip
 * sends the ids through updateStudent, whose result updates the cached login student and then
 * either opens MainActivity or returns to the previous page.
 */
package com.torretix.online.fragment.frist_login;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torretix.online.R;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.adapter.base.BroccoliRecyclerAdapter;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Student;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.frist_login.dialog.ChooesCurriculumDialog;
import com.torretix.online.fragment.frist_login.dialog.SearchDialog;
import com.torretix.online.master.lesson.Time;
import com.torretix.online.utils.DrawableUtils;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.ToastUtils;
import com.torretix.online.utils.ULayoutManager;
import com.torretix.online.utils.XToastUtils;
import com.torretix.online.widget.ExpandableTextView;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.display.DensityUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.samlss.broccoli.Broccoli;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常规课程选择页面
 */
@SuppressLint("NonConstantResourceId")
@Page
public class CommonCurriculumFragment extends BaseFragment {
    @BindView(R.id.curriculum_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.multiple_status_view)
    public MultipleStatusView multipleStatusView;
    @BindView(R.id.nested_scrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.img_backpack)
    public XUIAlphaImageButton imgBackpack;
    @BindView(R.id.backpack_view)
    public LinearLayout backpackView;
    @BindView(R.id.img_next)
    public XUIAlphaImageButton imgNext;
    /**
     * Argument key for a JSON string holding nickname and curriculum_applicable_user_id, read in
     * initData.
     */
    public static String PARAMS_KEY = "params_key";
    /**
     * Argument key for a boolean; true means the page was opened from settings rather than first
     * login, which changes what updateStudent sends and where it goes after success.
     */
    public static String PARAMS_SETTING_KEY = "Setting";
    public BroccoliRecyclerAdapter<Curriculum> mNewsAdapter;
    public Badge badge;//显示数字小红点的控件
    /**
     * Handle of the pending update request, disposed in onDestroy.
     */
    public Disposable updateStudentDisposable;
    public String nickname;//昵称
    /**
     * "1" marks the children's audience; any other value, including null, is treated as adult.
     */
    public String curriculumApplicableUserId;
    public String firstName;
    public String lastName;
    public String birthday;
    /**
     * Zero means no default was found, so the skip button is not made visible.
     */
    public int defaultCurriculum = 0;//默认课程ID
    /**
     * Zero means no duration filter; otherwise only curricula whose lesson_time_id equals it are
     * shown.
     */
    public int min =0;//时长
    /**
     * Filter used by refreshData: "kid", "adult", or empty for no type filter.
     */
    public String kidType = "kid";//课程类型
    /**
     * Holds the chosen curricula across filter changes; rows are matched to it by id, not by
     * object, since entries may come from the saved student profile.
     */
    public List<Curriculum> listc = new ArrayList<>();//选中课程列表
    public boolean isSetting = false;//判断是否为设置页面
    @BindView(R.id.skip)
    public XUIAlphaTextView skip;
    public final TitleBar.ImageAction action = null;
    public TitleBar titleBar;
    /**
     * Full unfiltered list from the last successful load; the search action filters it again
     * without a new request.
     */
    public List<Curriculum> nowList = new ArrayList<>();

    /**
     * Upper bound on listc, checked before each new selection.
     */
    public final int MAX_CHOOES_CURRICULM = 3;

    /**
     * 布局的资源id
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_common_curriculum;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        backpackView.setVisibility(View.VISIBLE);
        // Default drawable handed to the image loader for every row.
        Drawable image = ContextCompat.getDrawable(getContext(), R.drawable.class_image);

        emptyStringRes = R.string.VT_Mine_ChangeLesson_NoClass;
        (mNewsAdapter = new BroccoliRecyclerAdapter<Curriculum>(
                getEmptyCurriculum(), R.layout.adapter_item_curriculum
        ) {
            // Stable ids come from the curriculum id, which lets the recycler keep rows matched
            // across notifyDataSetChanged calls.
            @Override
            public long getItemId(int position) {
                return getItem(position).getId();
            }

            // Binds a skeleton row while the placeholder list is shown: the expandable description
            // and arrow are hidden, and the check, image, name and three extra views get rounded
            // gradient placeholders.
            @Override
            public void onBindBroccoli(SmartViewHolder holder, Broccoli mBroccoli) {
                holder.visible(R.id.show_more_image, View.GONE);
                holder.visible(R.id.etv_lead2,View.VISIBLE);
                holder.visible(R.id.etv_lead,View.GONE);
                mBroccoli.addPlaceholders(
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.checked), DensityUtils.dip2px(getContext(),15)),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.img_curriculum), DensityUtils.dip2px(getContext(),15)),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_curriculum_name), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.other_view1), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.other_view2), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.other_view3), 5)
                );
            }

            // Binds a real curriculum: swaps the plain description for the expandable one, loads
            // the picture, and shows the check state from getChooes and the lesson time name for
            // lesson_time_id.
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onBindData(SmartViewHolder holder, Curriculum model, int position) {
                holder.visible(R.id.show_more_image, View.VISIBLE);
                holder.visible(R.id.etv_lead,View.VISIBLE);
                holder.visible(R.id.etv_lead2,View.GONE);
                holder.text(R.id.tv_curriculum_name, model.getName());
                holder.text(R.id.etv_lead, model.getDescription());
                ImageLoader.a().a((ImageView) holder.findView(R.id.img_curriculum), model.getImage_file(), image, DiskCacheStrategyEnum.AUTOMATIC, null);
                ImageView img = (ImageView) holder.findView(R.id.show_more_image);
                ExpandableTextView etv = (ExpandableTextView) holder.findView(R.id.etv_lead);
                holder.image(R.id.checked, model.getChooes() ? R.drawable.home_select_yellow : R.drawable.home_select);
                holder.text(R.id.tv_curriculum_lesson_time, String.format("%s", Time.getIdToName(model.getLesson_time_id())));
                // Tapping the row or its description toggles selection; the whole list is redrawn
                // only when chooesCurriculum accepted the change, so a refused fourth pick leaves
                // the rows untouched.
                holder.click(R.id.item, view -> {
                    if (chooesCurriculum(model)) {
                        mNewsAdapter.notifyDataSetChanged();
                    }
                }); //item点击事件
                holder.click(R.id.etv_lead, view -> {
                    if (chooesCurriculum(model)) {
                        mNewsAdapter.notifyDataSetChanged();
                    }//item点击事件
                });
                // The arrow's tag tracks its state; any tag other than "top", including none on
                // first bind, becomes "top" on the first tap, and each tap also expands or
                // collapses the description.
                holder.click(R.id.show_more, view -> {
                    if ("top".equals(img.getTag())) {
                        img.setTag("down");
                        img.setImageResource(R.drawable.down);
                    } else {
                        img.setTag("top");
                        img.setImageResource(R.drawable.top);
                    }
                    etv.toggle();
                });
            }
        }).setHasStableIds(true);
        mNewsAdapter.setOpenAnimationEnable(false);//关闭渐入动画

        recyclerView.setLayoutManager(ULayoutManager.getLayoutManager(getContext(), false));
        // initData must run before initSkipView, because it sets isSetting and
        // curriculumApplicableUserId, which initSkipView reads to decide whether to offer
        // skipping.
        initData();//下载课程中心数据
        initSkipView();
        recyclerView.setAdapter(mNewsAdapter);
    }

    /**
     * Adds the search icon to the title bar; it is called after a non-empty load, so search
     * appears only once there is data to filter.
     */
    private void addTitleAction() {
        if (action != null) return;
        titleBar.addAction(getRightTextAction());
    }

    /**
     * 右上角按钮
     */
    private TitleBar.ImageAction getRightTextAction() {
        // The search dialog starts with the current type and duration; on confirm, both are read
        // back and the stored full list is filtered again locally.
        return new TitleBar.ImageAction(R.drawable.ic_search) {
            @Override
            public void performAction(View view) {
                SearchDialog searchDialog = new SearchDialog();
                searchDialog.setType(kidType, min);
                searchDialog.showTeacherTypeBottomDialog(getContext(), v -> {
                    min = searchDialog.getMin();
                    kidType = searchDialog.getType();
                    refreshData(nowList, kidType, min);
                });
            }
        };
    }

    /**
     * Only the first-login flow with a cached student can skip: the default curriculum is looked
     * up by audience and site, and the skip button is shown only for a non-zero id.
     */
    private void initSkipView() {
        Student student = SettingUtils.getStudent();
        if (!isSetting && student != null) {
            int site_id = SettingUtils.getStudent().getSite_id();
            defaultCurriculum = DefaultCurriculum.getCurriculumID(iskid(), site_id);
            if (defaultCurriculum != 0) {
                skip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same "1" rule that initData uses to choose the kid filter.
     */
    private boolean iskid() {
        return "1".equals(curriculumApplicableUserId);
    }

    /**
     * Toggles one curriculum's selection and returns true when the list must be redrawn.
     * Deselecting removes the first listc entry with the same id; selecting is refused with a
     * toast once listc already holds three entries. Example: with ids 2, 4 and 6 chosen, tapping
     * id 8 returns false and nothing changes, while tapping 4 leaves 2 and 6.
     */
    private boolean chooesCurriculum(Curriculum curriculum) {
        if (curriculum.getChooes()) {
            curriculum.setChooes(false);
            for (Curriculum c : listc) {
                if (curriculum.getId() == c.getId()) {
                    // Breaking right after the removal stops the for-each loop from continuing
                    // over the changed list.
                    listc.remove(c);
                    break;
                }
            }
            // The count covers only rows currently in the adapter, so selections hidden by the
            // filter do not keep the badge visible.
            int number = 0;
            for (Curriculum c : mNewsAdapter.getListData()) {
                if (c.getChooes()) number++;
            }
            if (badge != null) {
                if (number < 1) {
                    badge.hide(true);
                } else {
                    badge.setBadgeNumber(listc.size());
                }
            }
            changeNextBt();
            return true;
        } else {
            if (listc.size() < MAX_CHOOES_CURRICULM) {
                curriculum.setChooes(true);
                listc.add(curriculum);
                if (badge != null) {
                    badge.setBadgeNumber(listc.size());
                }else {
                    // The badge is created lazily on the backpack view the first time a selection
                    // is made, then reused.
                    badge = new BadgeView(getContext()).bindTarget(backpackView)
                            .setGravityOffset(0, 2, true)
                            .setBadgeNumber(listc.size());
                }
                changeNextBt();
                return true;
            } else {
                ToastUtils.showShortSafe(getString(R.string.VT_SecondSelectMostSe));
                return false;
            }
        }
    }

    /**
     * Ten blank curricula fill the list so skeleton rows show until the real data arrives.
     */
    private List<Curriculum> getEmptyCurriculum() {
        List<Curriculum> results = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            results.add(new Curriculum());
        }
        return results;
    }

    /**
     * 下载课程中心数据
     */
    private void loadCommonCurriculum() {
        // On success, the full result is kept in nowList and cached through SettingUtils before
        // filtering; an empty result shows the empty state and adds no search action.
        TipCallBack callBack = new TipCallBack<List<Curriculum>>() {
            @Override
            public void onSuccess(List<Curriculum> t) {
                nowList = t;
                if (t.size() == 0){
                    showEmpty(multipleStatusView);
                    return;
                }
                SettingUtils.setAllCommonCurriculum(t);
                addTitleAction();
                refreshData(t, kidType, min);
            }
        };
        HttpParams params = new HttpParams();
        // Requests with get_all set to 1; filtering by type and duration is done locally in
        // refreshData.
        params.put("get_all", "1");
        // The request handle is stored in the inherited disposable field.
        disposable = Api.getChooesCurriculum(callBack, params);
    }

    @SingleClick
    @OnClick({R.id.img_next, R.id.skip,R.id.img_backpack})
    @SuppressLint("DefaultLocale")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_backpack:
                // The backpack dialog is given the current selection; when its callback fires, the
                // dialog's list replaces listc.
                ChooesCurriculumDialog dialog = new ChooesCurriculumDialog();
                dialog.showDialog(getContext(), listc, v ->{
                    showBadge(dialog.getCurriculumList());
                });
                break;
            case R.id.img_next:
                String commonCurriculumIds;
                StringBuilder sb = new StringBuilder();
                // Next is refused with a toast when nothing is chosen, which also keeps the
                // trailing-comma trim below from running on an empty builder.
                if (listc.size() < 1) {
                    ToastUtils.showShortSafe(getString(R.string.VT_SecondSelectLessSelect));
                    return;
                } else {
                    for (Curriculum item : listc) {
                        sb.append(String.format("%d,", item.getId()));
                    }
                }
                // Drops the trailing comma: ids 3 and 7 build "3,7," and send "3,7".
                commonCurriculumIds = sb.substring(0, sb.length() - 1);
                updateStudent(commonCurriculumIds);//http请求
                break;
            case R.id.skip:
                skipSettingCommonCurriculum(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    /**
     * 下载课程数据
     */
    private void initData() {
        // Arguments carry either the first-login JSON or the settings flag. The settings branch
        // runs only when no JSON string is present. In that case the saved curricula seed listc,
        // and the audience comes from the stored student, falling back to "1" if any part of that
        // chain fails.
        Bundle bundle = getArguments();
        String params = "";
        if (bundle != null) {
            params = bundle.getString(PARAMS_KEY);
            isSetting = bundle.getBoolean(PARAMS_SETTING_KEY);
        }
        if (params != null) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // A missing key throws and is only printed, so any field read after it stays null.
                nickname = jsonObject.getString("nickname");
                curriculumApplicableUserId = jsonObject.getString("curriculum_applicable_user_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (isSetting) {
            Student student = SettingUtils.getStudent();
            if (student != null) {
                for (Curriculum curriculum : student.getCommon_curriculum_ids()) {
                    listc.add(curriculum);
                }
            }
            try {
                curriculumApplicableUserId = SettingUtils.getStudent().getCurriculum_applicable_user().getId();
            } catch (Exception ignored) {
                curriculumApplicableUserId = "1";
            }
        }
        // Audience "1" selects children's curricula and anything else selects adult ones; when
        // children's curricula may not be shown, adult is forced regardless.
        if ("1".equals(curriculumApplicableUserId)) {
            kidType = "kid";
        } else {
            kidType = "adult";
        }
        if(!SettingUtils.canShowChildCurriculum()) kidType = "adult";
        // Loading starts only after the filter and selection are set, because the success callback
        // filters and marks rows with them.
        loadCommonCurriculum();
    }

    @Override
    public TitleBar initTitle() {
        // The title bar is kept so the search action can be added after loading.
        titleBar = super.initTitle();
        // Two-line title: the page title above the three-pick limit message.
        String title = getString(R.string.SelectClassTitle) + "\n" +
                getString(R.string.VT_SecondSelectMostSe);
        titleBar.setTitle(title);
        return titleBar;
    }


    /**
     * 按选中课程列表设置选中状态，并按条件过滤后刷新列表
     *
     * @param curriculumList 课程集合
     * @param kidType        课程类型
     * @param min            时长，0为不限
     */
    private void refreshData(List<Curriculum> curriculumList, String kidType, int min) {
        // Builds the visible list from curriculumList. Every row's flag is cleared, then set again
        // if its id is in listc; this happens before filtering, so rows hidden by the filter still
        // carry the right state. A row is kept when min is 0 or equals its lesson_time_id, and
        // when the type is empty, or kid with a children's curriculum, or adult with an adults'
        // curriculum; any other type keeps nothing. Example: with listc ids 5 and 9, min 0 and
        // kid, a children's id 9 is shown checked, while an adult-only id 5 is checked but hidden.
        List<Curriculum> list = new ArrayList<>();
        //初始化数据选中状态
        for (Curriculum curriculum : curriculumList) {
            curriculum.setChooes(false);
        }
        for (Curriculum curriculum : curriculumList) {
            // 设置数据选中状态
            if (listc.size() > 0) {
                for (Curriculum curriculum1 : listc) {
                    if (curriculum.getId() == curriculum1.getId()) {
                        curriculum.setChooes(true);
                        break;
                    }
                }
            }
            // 过滤掉不符合要求得数据
            if (min != 0 && curriculum.getLesson_time_id() != min) continue;
            if ("".equals(kidType)) {
                list.add(curriculum);
            } else if ("kid".equals(kidType)) {
                if (curriculum.is_children_curriculum()) {
                    list.add(curriculum);
                }
            } else if ("adult".equals(kidType)) {
                if (curriculum.is_adults_curriculum()) {
                    list.add(curriculum);
                }
            }
        }
        // Redraws, then recomputes the next button from the new rows and the badge from listc.
        mNewsAdapter.refresh(list);
        changeNextBt();

        if (badge != null) {
            badge.setBadgeNumber(listc.size());
        } else {
            badge = new BadgeView(getContext()).bindTarget(backpackView)
                    .setGravityOffset(0, 2, true)
                    .setBadgeNumber(listc.size());
        }
    }

    /**
     * 修改下一步按钮状态
     */
    private void changeNextBt() {
        // Next is enabled while at least one displayed row is chosen; the count reads the
        // adapter's current rows, not listc.
        int number =0;
        for (Curriculum c : mNewsAdapter.getListData()) {
            if (c.getChooes()) number++;
        }
        if (number>0){
            imgNext.setEnabled(true);
            imgNext.setBackgroundResource(R.drawable.yellowbutton);
        }else {
            imgNext.setEnabled(false);
            imgNext.setBackgroundResource(R.drawable.button_darkgray);
        }
    }

    /**
     * 按新的选中课程列表更新选中状态和角标
     *
     * @param curriculumList 课程集合
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showBadge(List<Curriculum> curriculumList) {
        // Clears every displayed flag, replaces listc with the dialog's list, then re-marks rows
        // whose id appears in it, so entries removed in the dialog become unchecked.
        for (Curriculum curriculum : mNewsAdapter.getListData()) {
            curriculum.setChooes(false);
        }
        listc = curriculumList;
        for (Curriculum curriculum : mNewsAdapter.getListData()) {
            for (Curriculum curriculum1 : curriculumList) {
                if (curriculum1.getId() == curriculum.getId()) {
                    curriculum.setChooes(true);
                }
            }
        }
        if (badge != null) {
            badge.setBadgeNumber(listc.size());
        } else {
            badge = new BadgeView(getContext()).bindTarget(backpackView)
                    .setGravityOffset(0, 2, true)
                    .setBadgeNumber(listc.size());
        }
        // A full redraw is needed because any number of rows may have changed.
        mNewsAdapter.notifyDataSetChanged();
        changeNextBt();
    }

    /**
     * 跳过设置，直接进入主页
     */
    @SingleClick
    private void skipSettingCommonCurriculum(View view) {
        // Skipping sends the default curriculum id alone as the selection.
        updateStudent("" + defaultCurriculum);
    }

    /**
     * 发送更新学生信息请求
     */
    private void updateStudent(String commonCurriculumIds) {
        // Both callbacks hide the loading indicator that is started here.
        showLoading();
        TipCallBack callBack = new TipCallBack<Student>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(Student student) {
                hideLoading();
                // The returned student replaces the one in the cached login record, and the
                // find-student cache is cleared; without a cached login record, nothing further
                // happens. First login then opens MainActivity, while settings shows a success
                // toast and goes back.
                ApiLoginStudent loginStudent = SettingUtils.getLoginStudent();
                if (loginStudent != null) {
                    loginStudent.setStudent(student);
                    SettingUtils.setLoginStudent(loginStudent);
                    Api.reomveFindStudentCache();
                    if (!isSetting) {
                        ActivityUtils.b(MainActivity.class);
                    } else {
                        XToastUtils.toast(getString(R.string.VT_ChangeLesson_Success));
                        popToBack();
                    }
                }
            }
        };
        HttpParams params = new HttpParams();
        // Only first login sends the audience and nickname from the arguments; settings updates
        // the curriculum ids alone.
        if (!isSetting) {
            params.put("curriculum_applicable_user_id", curriculumApplicableUserId);
            params.put("nickname", nickname);
        }
        params.put("common_curriculum_ids", commonCurriculumIds);
        updateStudentDisposable = Api.updateStudent(callBack, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is disposed and the reference cleared here.
        if (updateStudentDisposable != null) {
            updateStudentDisposable.dispose();
            updateStudentDisposable = null;
        }
    }
}
