/*
 * Shows the user's bookmarked teachers in a paged, pull-to-refresh list and lets them remove
 * bookmarks. initViews seeds the adapter with ten blank Teacher rows drawn as placeholder shapes,
 * then requests page 1. The refresh and load-more listeners call getTeacherList again after one
 * second, and the page field tracks which page to ask for next. A title-bar action switches
 * isDeleteButton and isDetailButton, which decide whether a row's button opens the teacher detail
 * page or opens a bottom confirm dialog. That dialog's confirm button calls removeBookmarkTeacher,
 * which drops the matching row and reloads from page 1 once the list is empty.
 */
package com.torretix.online.fragment.bookmark_teacher;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torretix.online.R;
import com.torretix.online.adapter.base.BroccoliRecyclerAdapter;
import com.torretix.online.bean.ApiBookmarkTeacher;
import com.torretix.online.bean.ApiListTeacher;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.fragment.teacher.TeacherDetailFragmentPage;
import com.torretix.online.utils.DrawableUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.net.JsonUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.samlss.broccoli.Broccoli;

/**
 * 我的收藏
 */
@Page(name = "我的收藏")
public class ListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The three views below are assigned by ListFragment_ViewBinding from the inflated
     * fragment_list layout.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.multiple_status_view)
    public MultipleStatusView multipleStatusView;

    /**
     * Starts with the placeholder rows from getEmptyTeacher until the first page of real data
     * arrives.
     */
    public BroccoliRecyclerAdapter<Teacher> mNewsAdapter;

    /**
     * Next page number to request. It is reset to 1 on refresh and advanced after each successful
     * load that adds data.
     */
    public int page = 1;
    /**
     * Mode flags that are always set together to opposite values, so only one row-button action
     * applies at a time; the default is detail mode.
     */
    public int isDeleteButton = 0;
    public int isDetailButton = 1;
    public int lastPosition = 0;
    public Dialog mCameraDialog;

    /**
     * The teacher picked in delete mode, which the dialog's confirm button later removes.
     */
    public Teacher deleteTeacher = null;
    /**
     * Kept so onDestroyView can dispose a removal request that is still pending.
     */
    public Disposable removeBookmarkDisposable = null;

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_Mine_MyCollection_Title);
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.VT_Mine_MyCollection_Manage)) {
            @Override
            public void performAction(View view) {
                TextView textView = (TextView) view;
                // The action's current label is the only record of the mode, so comparing it to
                // the Manage text decides which way to switch.
                if(textView.getText().equals(getString(R.string.VT_Mine_MyCollection_Manage))){
                    textView.setText(R.string.VT_Mine_MyCollection_Complete);
                    isDeleteButton=1;
                    isDetailButton=0;
                    // Rebinds every row so each button's label and click behaviour follow the new
                    // flags.
                    mNewsAdapter.notifyDataSetChanged();
                }else{
                    textView.setText(R.string.VT_Mine_MyCollection_Manage);
                    isDeleteButton=0;
                    isDetailButton=1;
                    mNewsAdapter.notifyDataSetChanged();
                }
            }
        });
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews() {
        emptyStringRes = R.string.VT_Mine_MyCollection_NoCollect;
        Drawable drawablePlace = ContextCompat.getDrawable(getContext(), R.drawable.placeholder_head);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the adapter position stored in onBindData, used here as an index into
                // the adapter's list.
                int value = (int)view.getTag();
                Teacher teacher = mNewsAdapter.getListData().get(value);
                // Both checks run, but the flags are exclusive, so exactly one branch acts on each
                // click.
                if (isDeleteButton == 1) {
                    lastPosition = value;
                    deleteTeacher = teacher;
                    setDialog();
                }
                if (isDetailButton == 1) {
                    openNewPage(TeacherDetailFragmentPage.class, TeacherDetailFragmentPage.PARAMS_KEY, JsonUtil.a(teacher));
                }
            }
        };
        // onBindData fills the real rows, and onBindBroccoli sets up the skeleton placeholders for
        // the blank rows.
        mNewsAdapter = new BroccoliRecyclerAdapter<Teacher>(getEmptyTeacher(), R.layout.adapter_item_bookmark_teacher) {
            @Override
            public void onBindData(SmartViewHolder holder, Teacher model, int position) {
                if(model != null){
                    holder.visible(R.id.love_view, View.VISIBLE);
                    holder.visible(R.id.rating_bar, View.VISIBLE);
                    holder.visible(R.id.love_view, View.VISIBLE);
                    holder.visible(R.id.rating_bar, View.VISIBLE);
                    holder.text(R.id.tv_teacher_name, model.getName());
                    // Adds a suffix to the points value, so 120 points shows as "120pts".
                    holder.text(R.id.tv_teacher_points, String.format("%spts",model.getPoints()));
                    holder.text(R.id.tv_bookmrak_total, String.valueOf(model.getBookmarked_limitted()));
                    ImageLoader.a().a((ImageView) holder.findView(R.id.teacher_image), model.getImage_file(), drawablePlace, DiskCacheStrategyEnum.AUTOMATIC, null);
                    float rating = model.getRating();
                    ((RatingBar) holder.findView(R.id.rating_bar)).setRating(rating);
                    Button button = (ShadowButton) holder.findView(R.id.s_button);
                    // Every row shares one listener, and the position tag tells it which teacher
                    // was tapped.
                    button.setTag(position);
                    button.setOnClickListener(onClickListener);
                    // The button label follows the current mode: Delete in manage mode, the detail
                    // tip otherwise.
                    if (isDeleteButton == 1) {
                        button.setText(R.string.VT_Mine_MyCollection_Delete);
                    }
                    if (isDetailButton == 1) {
                        button.setText(R.string.VT_TeacherDetail_Tip);
                    }
                }

            }

            @Override
            public void onBindBroccoli(SmartViewHolder holder, Broccoli broccoli) {
                // Hides the love and rating views while the placeholders show; onBindData makes
                // them visible again.
                holder.visible(R.id.love_view, View.INVISIBLE);
                holder.visible(R.id.rating_bar, View.INVISIBLE);
                broccoli.addPlaceholders(
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.teacher_image), DensityUtils.dip2px(getContext(), 5f)),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_teacher_points), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.title_view), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.s_button), 5)
                );
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));//创建默认的线性LayoutManager
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置默认动画效果
        page = 1;
        getTeacherList();
        recyclerView.setAdapter(mNewsAdapter);
    }

    @Override
    public void initListeners() {
        // Refresh resets page to 1 so the response replaces the list. Load-more keeps the current
        // page so the response is appended. Both wait 1000 ms first.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            page = 1;
            getTeacherList();
        }, 1000));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> getTeacherList(), 1000));
    }


    private void getTeacherList() {
        // Sends the current page value as the "page" parameter of the bookmark-teacher query.
        disposable = Api.getTeacherList(new TipCallBack<ApiListTeacher>() {
            @Override
            public void onSuccess(ApiListTeacher response) {
                List<Teacher> nextData = response.getList();
                // Both finish calls run so that whichever indicator is active, refresh or
                // load-more, stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (recyclerView.getAdapter() != null) {
                    recyclerView.setAdapter(mNewsAdapter);
                }
                // On page 1, an empty result shows the empty state and leaves page at 1; otherwise
                // the data goes to refresh and page moves to 2. On a later page the data is
                // appended and page advances even if the result is empty. For example, after the
                // first load page is 2, so load-more asks for page 2 and then sets page to 3.
                if (page == 1) {
                    if (nextData.size() == 0) {
                        showEmpty(multipleStatusView);
                    } else {
                        showContent(multipleStatusView);
                        mNewsAdapter.refresh(nextData);
                        page++;
                    }
                } else {
                    mNewsAdapter.loadMore(nextData);
                    page++;
                }
            }
        }, ApiParams.getBookmarkTeacher().put("page", page));
    }

    private void removeBookmarkTeacher(Teacher teacher) {
        // Sends the chosen teacher's id as "teacher_id". The list changes only in onSuccess, after
        // the server confirms the removal.
        removeBookmarkDisposable = Api.removeBookmark(new TipCallBack<ApiBookmarkTeacher>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(ApiBookmarkTeacher apiBookmarkTeacher) throws Throwable {
                // Matches rows by comparing the returned teacher_id with each row id, both parsed
                // as ints, and deletes only the first match. For example, key 42 with row ids 7
                // and 42 deletes position 1. parseInt throws if either id is not numeric.
                int key = Integer.parseInt(apiBookmarkTeacher.getTeacher_id());
                int position = 0;
                for (Teacher teacher1 : mNewsAdapter.getListData()) {
                    if (Integer.parseInt(teacher1.getId()) == key) {
                        mNewsAdapter.delete(position);
                        break;
                    }
                    position++;
                }
                mNewsAdapter.notifyDataSetChanged();
                // When the last row is removed, page 1 is fetched again, so the empty state
                // appears if the server has no bookmarks left.
                if (mNewsAdapter.getItemCount() < 1) {
                    page = 1;
                    getTeacherList();
                }
            }
        }, new HttpParams().put("teacher_id", teacher.getId()));
    }

    /**
     * Ten blank Teacher objects that stand in as skeleton rows before the first response.
     */
    private List<Teacher> getEmptyTeacher() {
        List<Teacher> teacherList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            teacherList.add(new Teacher());
        }
        return teacherList;
    }

    private void setDialog() {
        // Builds a new dialog each time it opens. Both of its buttons route to this fragment's
        // onClick.
        mCameraDialog = new Dialog(getContext(), R.style.DialogAnimation);
        mCameraDialog.setCanceledOnTouchOutside(true);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.bottom_dialog, null);

        root.findViewById(R.id.btn_sure).setOnClickListener(this);
        root.findViewById(R.id.btn_cancel).setOnClickListener(this);

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        // The dialog spans the full screen width. Its height comes from measuring the layout with
        // unspecified (0) measure specs, which gives its natural height.
        lp.width = getResources().getDisplayMetrics().widthPixels;

        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        // Dims the content behind the dialog to half strength.
        dialogWindow.setDimAmount(0.5f);
        mCameraDialog.show();
    }

    /**
     * Handles only the two dialog buttons; any other id falls through to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (mCameraDialog != null) {
                    mCameraDialog.cancel();
                }
                break;
            case R.id.btn_sure: {
                // deleteTeacher was set by the row click that opened this dialog.
                removeBookmarkTeacher(deleteTeacher);
                mCameraDialog.cancel();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes a pending removal so its callback cannot touch the list after the view is gone.
        if (removeBookmarkDisposable != null) {
            removeBookmarkDisposable.dispose();
        }
    }
}
