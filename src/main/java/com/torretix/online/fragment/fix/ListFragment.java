/*
 * Shows the student's lesson orders in a list and lets them stop one from a chosen date. initViews
 * builds the adapter with ten blank orders, so skeleton rows are drawn until initListeners'
 * request returns and refresh replaces them. The cancel button on a row opens a picker of that
 * order's stop dates. The chosen date goes to cancelOrder, which on success clears the
 * lesson-order caches held by other screens and deletes the row. mNewsAdapter is shared by the
 * binding code, the list callback and the cancel callback, so initViews must run before either
 * response arrives.
 */
package com.torretix.online.fragment.fix;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torretix.online.R;
import com.torretix.online.adapter.base.BroccoliRecyclerAdapter;
import com.torretix.online.bean.ApiCancelLessonOrder;
import com.torretix.online.bean.model.LessonOrder;
import com.torretix.online.bean.model.Student;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.main.lesson.FixFragment;
import com.torretix.online.fragment.main.lesson.NormalReserveFragment;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.DrawableUtils;
import com.torretix.online.utils.SettingUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import me.samlss.broccoli.Broccoli;

@Page(name = "固定老师管理")
@SuppressLint("NonConstantResourceId")
public class ListFragment extends BaseFragment {

    /**
     * Filled by ListFragment_ViewBinding from the inflated layout, and cleared again on unbind.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.multiple_status_view)
    public MultipleStatusView multipleStatusView;
    /**
     * Holds placeholder rows at first, then the server list; the cancel callback searches and
     * edits it by order id.
     */
    public BroccoliRecyclerAdapter<LessonOrder> mNewsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_order_list;
    }

    @Override
    public void initViews() {
        emptyStringRes = R.string.VT_Mine_FixOrder_NoCollect;
        Drawable placeholderHeadDrawable = ContextCompat.getDrawable(getContext(), R.drawable.placeholder_head);
        Student student = SettingUtils.getStudent();
        // Read once per initViews; the bound rows keep this captured value, so a later language
        // change only shows after the views are rebuilt.
        boolean isZhForLang = false;
        if (student != null) {
            isZhForLang = student.isZhForLang();
        }
        final boolean finalIsZhForLang = isZhForLang;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // getEmptyLessonOrder supplies the skeleton items that onBindBroccoli draws until refresh
        // swaps in real data.
        mNewsAdapter = new BroccoliRecyclerAdapter<LessonOrder>(getEmptyLessonOrder(), R.layout.adapter_item_lesson_order) {

            @Override
            public void onBindBroccoli(@NonNull SmartViewHolder holder, @NonNull Broccoli broccoli) {
                // Hides the views that get no placeholder shape, so a skeleton row shows only the
                // gradient blocks added below.
                holder.visible(R.id.view_image1, View.GONE);
                holder.visible(R.id.view_image2, View.GONE);
                holder.visible(R.id.line_view6, View.GONE);
                holder.visible(R.id.line_view6, View.GONE);
                holder.visible(R.id.tv_lesson_order_start_time, View.GONE);
                // The teacher image uses a radius converted from 5dp, while the text lines and the
                // button use a raw 5.
                broccoli.addPlaceholders(DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.teacher_image), DensityUtils.dip2px(getContext(), 5.0F)),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.line_view1), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.line_view2), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.line_view3), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.line_view4), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.line_view5), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.bt_cancel), 5)
                );

            }

            @Override
            public void onBindData(@NonNull final SmartViewHolder holder, final LessonOrder lessonOrder, int position) {
                // Per-lesson cost adds three parts: curriculum 10, extra 2 and teacher 3 give 15,
                // shown as "<EachSpend> 15pts".
                int points = lessonOrder.getCurriculumPoints() + lessonOrder.getExtra_points() + lessonOrder.getTeacher().getPoints();
                holder.visible(R.id.view_image2, finalIsZhForLang ? View.VISIBLE : View.GONE);
                // Turns back on the views that onBindBroccoli hid, because a holder may first have
                // shown a placeholder row.
                holder.visible(R.id.view_image1, View.VISIBLE);
                holder.visible(R.id.line_view6, View.VISIBLE);
                holder.visible(R.id.tv_lesson_order_start_time, View.VISIBLE);
                holder.text(R.id.tv_teacher_name, lessonOrder.getTeacher().getName());
                holder.text(R.id.tv_curriculum_name, lessonOrder.getCurriculum_name());
                holder.text(R.id.tv_lesson_points, getString(R.string.VT_OrderProper_EachSpend) + " " + points + "pts");
                holder.text(R.id.tv_lesson_order_start_time, getString(R.string.VT_OrderProper_StartTime) + "：" + lessonOrder.getReservation_start_time());
                ImageLoader.a().a(((ImageView) holder.findView(R.id.teacher_image)), lessonOrder.getTeacher().getImage_file(), placeholderHeadDrawable, DiskCacheStrategyEnum.AUTOMATIC, null);
                int dayOfWeek = lessonOrder.getDay_of_week();
                // The weekday number is turned into a label by DateUtil.getWeek and joined with
                // the time range, as "<weekday> 18:00-18:25".
                holder.text(R.id.tv_lesson_time, DateUtil.getWeek(getContext(), dayOfWeek) + " " + lessonOrder.getTime_from() + "-" + lessonOrder.getTime_to());
                // The listener is set again on each bind so it captures this row's order rather
                // than a previous one.
                holder.click(R.id.bt_cancel, view -> showDialogBottom(lessonOrder));
                holder.click(R.id.card_view, view -> {
                });
            }
        };
        recyclerView.setAdapter(mNewsAdapter);
    }

    /**
     * id is the order to stop; lessonId names the chosen stop lesson and is sent as lesson_id only
     * when not null.
     */
    private void cancelOrder(int id, Integer lessonId) {
        TipCallBack<ApiCancelLessonOrder> apiCancelLessonOrderApiCallback = new TipCallBack<ApiCancelLessonOrder>() {
            @Override
            public void onSuccess(ApiCancelLessonOrder response) {
                // The order list changed on the server, so the cached list and the other screens'
                // copies are dropped.
                Api.removeCacheForLessonOrderList();
                FixFragment.removeLessonOrder();
                NormalReserveFragment.getInstance().removeLessonOrder();
                // A scan keeps the last index whose id matches the returned id. With ids [5, 8, 9]
                // and a response id of 8, j becomes 1 and row 1 is deleted. With no match the list
                // stays unchanged.
                int index = 0;
                int orderId = response.getId();
                int j = -1;
                for (LessonOrder i : mNewsAdapter.getListData()) {
                    if (i.getId() == orderId) {
                        j = index;
                    }
                    index += 1;
                }
                if (j != -1) {
                    mNewsAdapter.delete(j);
                    // Switches to the empty state once the last row has gone.
                    if (mNewsAdapter.getItemCount() < 1) {
                        showEmpty(multipleStatusView);
                    }
                }
            }
        };
        HttpParams params = new HttpParams();
        params.put("id", id);
        if (lessonId != null) {
            params.put("lesson_id", lessonId);
        }
        this.disposable = Api.lessonOrderStop(apiCancelLessonOrderApiCallback, params);
    }

    /**
     * The count sets how many skeleton rows show while loading; the orders are blank and have no
     * teacher.
     */
    private List<LessonOrder> getEmptyLessonOrder() {
        List<LessonOrder> lessonOrders = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            LessonOrder lessonOrder = new LessonOrder();
            lessonOrders.add(lessonOrder);
        }
        return lessonOrders;
    }

    private void getLessonOrderList() {
        Api.getLessonOrderList(new TipCallBack<List<LessonOrder>>() {

            @Override
            public void onSuccess(List<LessonOrder> response) {
                // Ends any refresh or load-more animation, even though initListeners turns both
                // off.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // An empty reply shows the empty view but leaves the placeholder items in the
                // adapter.
                if (response.size() == 0) {
                    showEmpty(multipleStatusView);
                    return;
                }
                // Replaces the placeholders with the real orders and shows the list.
                mNewsAdapter.refresh(response);
                showContent(multipleStatusView);
            }

            @Override
            public void onError(ApiException e) {

            }
        }, ApiParams.getNullParams());
    }

    @Override
    public void initListeners() {
        // This single request is the only load, because pull-to-refresh and load-more are then
        // turned off.
        getLessonOrderList();

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_Mine_FixedTeacher);
        return titleBar;
    }

    /**
     * Picker entries follow getLessonsForOrderStop in order, so the selected index options1 maps
     * straight back to the stop lesson whose id is sent.
     */
    private void showDialogBottom(final LessonOrder lessonOrder) {
        Student student = SettingUtils.getStudent();
        boolean isZhForLang = false;
        if (student != null) {
            isZhForLang = student.isZhForLang();
        }
        // Array is sized to the stop list; for Chinese-language students each date is wrapped in a
        // sentence, otherwise the bare date is shown.
        String[] stringList = new String[lessonOrder.getLessonsForOrderStop().size()];
        int index = 0;
        for (LessonOrder.LessonsForOrderStopBean lessonsForOrderStopBean : lessonOrder.getLessonsForOrderStop()) {
            String date = lessonsForOrderStopBean.getDate();
            if (isZhForLang) {
                stringList[index] = "固定订单将于 " + date + " 终止";
            } else {
                stringList[index] = date;
            }
            index++;
        }
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(getContext(), (v, options1, option2, option3) -> {
            cancelOrder(lessonOrder.getId(), lessonOrder.getLessonsForOrderStop().get(options1).getId());
            return false;
        });
        optionsPickerBuilder.setCancelText(getString(R.string.VT_Global_Cancel));
        optionsPickerBuilder.b(getString(R.string.VT_Global_Sure));
        optionsPickerBuilder.setTitleText(getString(R.string.VT_FixSelect_LastDate));
        // Starts the picker on the first stop date.
        optionsPickerBuilder.setSelectOptions(0);
        OptionsPickerView pvOptions = optionsPickerBuilder.build();
        pvOptions.setPicker(stringList);
        pvOptions.show();
    }
}
