/*
 * Shows the system message list: a single-column vlayout list filled from the banner API response,
 * where tapping an entry opens DetailFragment. initViews wires the layout manager, recycled pool,
 * dividers and adapter, then calls initData. The response handler stores the whole response in
 * SettingUtils and hands its information list to the adapter.
 */
package com.torretix.online.fragment.message.information;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.torretix.online.R;
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter;
import com.torretix.online.bean.ApiBannerList;
import com.torretix.online.bean.model.Informations;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.utils.SettingUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知列表
 */
@Page(name = "系统消息")
public class ListFragment extends BaseFragment {
    public static String PARAMS_KEY = "INFORMATION_LIST";

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public List<Informations> informationList = new ArrayList<>();
    public SimpleDelegateAdapter<Informations> mNewsAdapter;

    public ListFragment() {
    }

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_SetMsg);
        return titleBar;
    }


    @Override
    public void initViews() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        // Up to 20 recycled views of view type 0 are kept in this list's own pool.
        viewPool.setMaxRecycledViews(0, 20);
        // LinearLayoutHelper stacks the rows one per line; each row shows the item's title and
        // posting time, and a null item leaves its row untouched.
        mNewsAdapter = new SimpleDelegateAdapter<Informations>(R.layout.adapter_information_item, new LinearLayoutHelper()) {
            @Override
            public void bindData(@NonNull RecyclerViewHolder holder, int position, Informations item) {
                if (item != null) {
                    holder.text(R.id.tv_title, item.getTitle());
                    holder.text(R.id.tv_time, item.getPosted_time());
                    holder.click(R.id.item_view, view -> {
                        // Tapping a row opens DetailFragment, storing JsonUtil.a(item) under
                        // DetailFragment.PARAMS_KEY in its arguments.
                        openNewPage(DetailFragment.class, DetailFragment.PARAMS_KEY, JsonUtil.a(item));
                    });
                }
            }

        };

        // The DelegateAdapter shares the layout manager set above, which lays out each added
        // sub-adapter with that adapter's own helper.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(mNewsAdapter);
        recyclerView.setAdapter(delegateAdapter);
        // initData runs last because its response handler calls mNewsAdapter.refresh, so the
        // adapter must already be assigned.
        initData();

    }

    private void initData() {
        Api.getBanner(new TipCallBack<ApiBannerList>() {
            @Override
            public void onSuccess(ApiBannerList response) throws Throwable {
                // The full response is saved before the information list is passed to the
                // adapter's refresh.
                SettingUtils.setApiBanner(response);
                mNewsAdapter.refresh(response.getInformations());

            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }
}
