/*
 * Lets a teacher pick one curriculum from a list and returns it to the calling page. The teacher
 * arrives as JSON in the fragment arguments. The full curriculum list is then fetched, cached,
 * filtered to the teacher's available codes and shown in a recycler that first displays ten
 * skeleton rows. Tapping a row marks it as the chosen item and enables the next button. Pressing
 * that button posts the choice on the default EventBus, sets it as the fragment result and pops
 * back.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torretix.online.R;
import com.torretix.online.adapter.base.BroccoliRecyclerAdapter;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.ext.EventBusExtKt;
import com.torretix.online.master.lesson.Time;
import com.torretix.online.utils.DrawableUtils;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.ULayoutManager;
import com.torretix.online.widget.ExpandableTextView;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import me.samlss.broccoli.Broccoli;

import org.greenrobot.eventbus.EventBus;

@Page(name = "选择一门课程")

public class ChooesCurriculum extends BaseFragment {


    @BindView(R.id.curriculum_recycler)
    RecyclerView recyclerView;


    @BindView(R.id.img_next)
    ImageView imgNext;

    /**
     * Starts with placeholder items and is refreshed with nowList once the request succeeds.
     */
    private BroccoliRecyclerAdapter<Curriculum> mNewsAdapter;
    private List<Curriculum> list;
    /**
     * Filtered list shown in the recycler; it stays null until the first successful load, and
     * chooesCurriculum walks it by position.
     */
    private List<Curriculum> nowList = null;

    /**
     * Result code sent with the chosen curriculum through setFragmentResult; PARAMS_KEY names the
     * argument that carries the teacher JSON.
     */
    public static int REQUEST_CODE = 100;
    public static String PARAMS_KEY = "TEACHER";

    private Teacher teacher;
    /**
     * The selected item; while it is null, the next button's click does nothing.
     */
    private Curriculum chooesCurriculum = null;

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_TeahcerSchedule_SelectClass);
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_common_curriculum;
    }

    @Override
    public void initViews() {
        // Shown by the image loader while each curriculum picture loads.
        Drawable loadingDrawable = ContextCompat.getDrawable(getContext(), com.torretix.online.R.drawable.class_image);
        mNewsAdapter = new BroccoliRecyclerAdapter<Curriculum>(getEmptyCurriculum(), R.layout.adapter_item_curriculum2) {
            @Override
            public void onBindBroccoli(SmartViewHolder holder, Broccoli broccoli) {
                holder.visible(R.id.show_more_image, View.GONE);
                holder.visible(R.id.etv_lead2, View.VISIBLE);
                holder.visible(R.id.etv_lead, View.GONE);
                // Skeleton shapes for placeholder rows: the check mark and picture use a radius
                // from DensityUtils.b(context, 15.0f), and the text lines a radius of 5.
                broccoli.addPlaceholders(DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.checked),
                                DensityUtils.b(ChooesCurriculum.this.getContext(), 15.0f)),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.img_curriculum),
                                DensityUtils.b(ChooesCurriculum.this.getContext(), 15.0f)),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_curriculum_name), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.other_view1), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.other_view2), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.other_view3), 5));
            }

            @Override
            public void onBindData(final SmartViewHolder holder, final Curriculum p, int position) {
                // Real rows swap the placeholder's etv_lead2 for the expandable etv_lead and show
                // the expand arrow.
                holder.visible(R.id.show_more_image, View.VISIBLE);
                holder.visible(R.id.etv_lead, View.VISIBLE);
                holder.visible(R.id.etv_lead2, View.GONE);

                holder.text(R.id.tv_curriculum_name, p.getName());
                holder.text(R.id.etv_lead, p.getDescription());

                ImageLoader.get().c(holder.findView(R.id.img_curriculum), p.getImage_file(), loadingDrawable, DiskCacheStrategyEnum.AUTOMATIC, null);

                final ImageView showMoreImage = holder.findView(R.id.show_more_image);
                final ExpandableTextView etv = holder.findView(R.id.etv_lead);

                // The check icon follows the item's choose flag, which chooesCurriculum clears on
                // the other items in nowList before setting it on the tapped one.
                holder.image(R.id.checked, p.getChoose() ? R.drawable.home_select_yellow : R.drawable.home_select);
                holder.text(R.id.tv_curriculum_lesson_time, String.format("%s", Time.getIdToName(p.getLesson_time_id())));

                // Both the row and its description select the item and redraw the whole list so
                // every check icon updates.
                holder.click(R.id.item, view -> {
                    chooesCurriculum(p);
                    mNewsAdapter.notifyDataSetChanged();
                });

                holder.click(R.id.etv_lead, view -> {
                    chooesCurriculum(p);
                    mNewsAdapter.notifyDataSetChanged();
                });

                holder.click(R.id.show_more, view -> {
                    // The tag records the arrow direction; any tag other than top, including no
                    // tag, counts as down, so the first tap sets top.
                    if ("top".equals(showMoreImage.getTag())) {
                        showMoreImage.setTag("down");
                        showMoreImage.setImageResource(R.drawable.down);
                    } else {
                        showMoreImage.setTag("top");
                        showMoreImage.setImageResource(R.drawable.top);
                    }
                    etv.toggle();
                });
            }
        };
        mNewsAdapter.setOpenAnimationEnable(false);
        recyclerView.setLayoutManager(ULayoutManager.getLayoutManager(getContext(), false));
        recyclerView.setAdapter(mNewsAdapter);

        // initTeacher must run first, since the load callback reads the teacher's available codes.
        initTeacher();
        initData();

    }

    /**
     * The curricula are loaded from the network whether or not a list is cached yet.
     */
    private void initData() {
        // Cached list from SettingUtils; the request below overwrites the cache when it succeeds.
        list = SettingUtils.getAllCommonCurriculum();
        loadCommonCurriculum();
    }

    private void initListViews(List list) {
        mNewsAdapter.refresh(list);
    }

    /**
     * Ten empty Curriculum objects that the adapter binds as skeleton rows before real data
     * arrives.
     */
    private List<Curriculum> getEmptyCurriculum() {
        List<Curriculum> list = new ArrayList<>();
        for (int i = 0; i < 10; i++)
            list.add(new Curriculum());
        return list;
    }

    private void loadCommonCurriculum() {
        TipCallBack<List<Curriculum>> callBack = new TipCallBack<List<Curriculum>>() {
            @Override
            public void onSuccess(List<Curriculum> curricula) {
                SettingUtils.setAllCommonCurriculum(curricula);
                List<String> codes = teacher.getAvailableCurriculumCodes();
                nowList = new ArrayList<>();
                for (Curriculum curriculum : curricula) {
                    //只展示老师可上的课程；不允许显示儿童课程时，排除仅限儿童的课程
                    if (codes.contains(curriculum.getCode()) &&
                            (SettingUtils.canShowChildCurriculum() || (
                                    curriculum.getApplicable_user().size() != 1 ||
                                            !"kids".equals(curriculum.getApplicable_user().get(0).getLabel())))) {
                        nowList.add(curriculum);
                    }
                }
                initListViews(nowList);
            }

        };
        HttpParams params = new HttpParams();
        // Requests every curriculum, and the teacher filter is applied locally.
        params.put("get_all", "1");
        Api.getChooesCurriculum(callBack, params);
    }


    private void initTeacher() {
        // The arguments must be present; without the PARAMS_KEY string, teacher stays null.
        String http_teacher = getArguments().getString(PARAMS_KEY);
        Gson gson = new Gson();
        if (http_teacher != null) {
            teacher = gson.fromJson(http_teacher, Teacher.class);
        }
    }

    @Override
    public void initListeners() {

    }


    @SingleClick
    @OnClick
    public void onClick(View view) {

        // The click is ignored until a row has been chosen.
        if (chooesCurriculum != null) {
            // Notifies EventBus subscribers, then also returns the choice as JSON in the
            // Curriculum extra before popping back.
            EventBusExtKt.againChangeCurriculum(EventBus.getDefault(), chooesCurriculum);
            Intent intent = new Intent();
            intent.putExtra("Curriculum", JsonUtil.b(chooesCurriculum));
            setFragmentResult(REQUEST_CODE, intent);
            popToBack();

        }
    }


    private void chooesCurriculum(Curriculum c) {
        // Re-tapping the current choice, compared by id, changes nothing.
        if (this.chooesCurriculum != null && c.getId() == this.chooesCurriculum.getId()) {
            return;
        }
        int i = 0;
        // Clears the previous mark; index i matches adapter positions because the adapter shows
        // nowList in the same order.
        for (Curriculum curriculum : nowList) {
            if (curriculum.getChoose()) {
                curriculum.setChoose(false);
                mNewsAdapter.notifyItemChanged(i);
            }
            i++;
        }
        c.setChoose(true);

        this.chooesCurriculum = c;
        // Enables the next button and gives it the yellow background once a choice exists.
        imgNext.setEnabled(true);
        imgNext.setBackgroundResource(R.drawable.yellowbutton);
    }
}
