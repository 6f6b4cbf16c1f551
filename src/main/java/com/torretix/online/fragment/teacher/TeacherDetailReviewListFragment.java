/*
 * Shows a paged list of one teacher's reviews inside a SmartRefreshLayout. Nothing loads until
 * initLoadData is called: its first call builds the adapter, pre-filled with ten blank reviews
 * that render as placeholders, and requests page 1, while later calls do nothing. Pull-to-refresh
 * resets the page to 1 and load-more keeps the current page, each after a one-second delay, and
 * both go through getTeacherReview. That method's callback either passes the reviews to the
 * adapter as a fresh list or appends them, then advances the page. The Disposable of the latest
 * request is kept so that onDestroyView can dispose it.
 */
package com.torretix.online.fragment.teacher;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torretix.online.R;
import com.torretix.online.adapter.base.BroccoliRecyclerAdapter;
import com.torretix.online.bean.ApiTeacherReview;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.bean.model.TeacherReview;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.utils.DrawableUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.shuyu.textutillib.RichTextView;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;
import com.xuexiang.xutil.display.DensityUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.samlss.broccoli.Broccoli;

public class TeacherDetailReviewListFragment extends BaseFragment {

    /**
     * Teacher whose reviews are listed; getTeacherReview reads its id, so it must be set before
     * initLoadData runs.
     */
    public Teacher teacher = null;
    public BroccoliRecyclerAdapter<TeacherReview> mNewsAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh and is incremented after each
     * successful non-empty first page or appended page, so after pages 1 and 2 have loaded it
     * holds 3.
     */
    public int page = 1;
    /**
     * Ensures the adapter is built and the first request is made only once, however often
     * initLoadData is called.
     */
    public boolean initLoadDataOver = false;
    /**
     * Refers to the request most recently started by getTeacherReview.
     */
    public Disposable teacherReviewDisposable = null;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    public MultipleStatusView multipleStatusView;

    public TeacherDetailReviewListFragment() {
        // Required empty public constructor
    }

    public TeacherDetailReviewListFragment(Teacher teacher) {
        this.teacher = teacher;
    }

    @Override
    public TitleBar initTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_detail_review_list;

    }

    /**
     * Ten default-constructed reviews give the adapter ten rows to show before the first response
     * arrives.
     */
    private List<TeacherReview> getEmptyTeacherReview() {
        List<TeacherReview> emptyTeacherReviewList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            emptyTeacherReviewList.add(new TeacherReview());
        }
        return emptyTeacherReviewList;
    }


    /**
     * @desc 获取老师点评
     */
    private void getTeacherReview() {

        TipCallBack<ApiTeacherReview> callBack = new TipCallBack<ApiTeacherReview>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Both finish calls are made in every outcome, because the callback cannot tell
                // whether a refresh or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(ApiTeacherReview data) {
                List<TeacherReview> teacherReviewList = data.getList();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A response counts as a first page when the local page is 1 or the server's pager
                // reports page 1. For example, after a refresh sets page to 1, the list goes to
                // refresh instead of loadMore and page becomes 2; any other response is appended.
                if (page == 1 || data.getPager().getPage() == 1) {
                    // An empty first page switches to the empty state and returns before page++,
                    // so page stays 1 and a later load-more requests page 1 again.
                    if (teacherReviewList.size() == 0) {
                        showEmpty(multipleStatusView);
                        return;
                    }
                    showContent(multipleStatusView);

                    mNewsAdapter.refresh(teacherReviewList);
                    page++;

                } else {
                    // An empty later page is still passed to loadMore, and page still advances.
                    mNewsAdapter.loadMore(teacherReviewList);
                    page++;

                }

            }
        };
        // The third argument to getTeacherReview joins the teacher id and the page with an
        // underscore; for example, id 42 on page 3 gives "42_3".
        HttpParams h = new HttpParams();
        h.put("id", teacher.getId());
        h.put("page", page);
        h.put("group", "all");
        h.put("show_null_comment", "f");
        teacherReviewDisposable = Api.getTeacherReview(callBack, h, teacher.getId() + "_" + page);
    }

    /**
     * @desc 初始化点评列表
     */
    private void ininViewRecyclerView() {
        // Starts with the placeholder list and the review item layout; rows are filled by
        // onBindData, and onBindBroccoli sets up their placeholders.
        mNewsAdapter = new BroccoliRecyclerAdapter<TeacherReview>(getEmptyTeacherReview(), R.layout.adapter_item_teacher_review) {

            @Override
            public void onBindData(SmartViewHolder viewHolder, final TeacherReview teacherReview, int position) {
                if (teacherReview != null) {
                    viewHolder.visible(R.id.rating_bar, View.VISIBLE);
                    viewHolder.visible(R.id.tv_emoji_text2, View.VISIBLE);
                    // Assumes every non-null review carries a student, since its nickname and
                    // image are read without a null check.
                    viewHolder.text(R.id.tv_student_name, teacherReview.getStudent().getNickname());
                    viewHolder.text(R.id.tv_review_time, teacherReview.getCreated_time());
                    ImageLoader.a().a(
                            (ImageView) viewHolder.findView(R.id.im_student_image),
                            teacherReview.getStudent().getImage_file());
                    viewHolder.text(R.id.tv_review_time, teacherReview.getCreated_time());
                    RatingBar ratingBar = viewHolder.findView(R.id.rating_bar);
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setRating((float) teacherReview.getRating_num());
                    // The comment text is set only when non-null; setNeedNumberShow is applied
                    // just before the text so it takes effect for this row.
                    if (teacherReview.getComment() != null) {
                        RichTextView tvReviewComment = viewHolder.findView(R.id.tv_emoji_text2);
                        tvReviewComment.setNeedNumberShow(true);
                        tvReviewComment.setRichText(teacherReview.getComment());
                    }

                }
            }

            @Override
            public void onBindBroccoli(SmartViewHolder viewHolder, Broccoli broccoli) {
                // The rating bar is removed from layout and the comment is hidden while keeping
                // its space; onBindData makes both visible again once real data is bound.
                viewHolder.visible(R.id.rating_bar, View.GONE);
                viewHolder.visible(R.id.tv_emoji_text2, View.INVISIBLE);
                broccoli.b();
                broccoli.a();
                // The student image placeholder gets 5dp converted to pixels, while the other two
                // pass a raw 5.
                broccoli.addPlaceholders(
                        DrawableUtils.getBroccoliGradientDrawable(viewHolder.findView(R.id.im_student_image),
                                DensityUtils.dip2px(TeacherDetailReviewListFragment.this.getContext(), 5.0F)),
                        DrawableUtils.getBroccoliGradientDrawable(viewHolder.findView(R.id.view_line1),
                                5),
                        DrawableUtils.getBroccoliGradientDrawable(viewHolder.findView(R.id.layout_emoji_text2),
                                5));

            }

        };
        // Vertical linear list with a divider between rows, showing the shared adapter.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(mNewsAdapter);
    }


    @Override
    public void initViews() {
        // Only sets the empty-state message here; the list itself is built later, in initLoadData.
        this.emptyStringRes = R.string.VT_TeacherDetail_NoComment;
    }


    @Override
    public void initListeners() {
        this.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // page is reset inside the delayed task, so the request that follows a second later
            // asks for page 1.
            refreshLayout.getLayout().postDelayed(() -> {
                this.page = 1;
                getTeacherReview();
            }, 1000);
        });

        this.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                // Load-more keeps the current page, which the last successful response has already
                // advanced.
                getTeacherReview();
            }, 1000);
        });
    }

    /**
     * Public entry point that starts loading; it is kept separate from initViews, so the first
     * network request waits until this is called.
     */
    public void initLoadData() {
        if (initLoadDataOver == false) {
            initLoadDataOver = true;
            ininViewRecyclerView();
            getTeacherReview();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the latest request is disposed; after that its callback no longer runs against the
        // destroyed views.
        if (teacherReviewDisposable != null) {
            teacherReviewDisposable.dispose();
        }
    }

}
