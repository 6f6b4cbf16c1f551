/*
 * Shows skeleton placeholders in each list row until data has been loaded, then binds real
 * content. Each row's item view gets its own Broccoli, kept in a map keyed by that view. bindData
 * chooses between placeholders and real binding from a loaded flag; refresh and loadMore set the
 * flag and HasLoadInit clears it. onViewRecycled drops a view's Broccoli and its placeholders, so
 * a reused view starts fresh on its next bind. Subclasses supply onBindData for content and
 * onBindBroccoli to register the placeholder views.
 */
package com.torretix.online.adapter.base;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.torretix.online.adapter.base.delegate.BaseDelegateAdapter;
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * 带占位（骨架屏）效果的列表DelegateAdapter：首次加载数据前显示占位，刷新数据后显示真实内容
 */
public abstract class BroccoliSimpleDelegateAdapter<T> extends SimpleDelegateAdapter<T> {

    /**
     * 是否已经加载成功
     */
    private boolean mHasLoad = false;
    /**
     * Holds one Broccoli per item view, created lazily in bindData and removed in onViewRecycled.
     */
    private final Map<View, Broccoli> mBroccoliMap = new HashMap<>();

    public BroccoliSimpleDelegateAdapter(@LayoutRes int layoutId, LayoutHelper layoutHelper) {
        super(layoutId, layoutHelper);
    }

    public BroccoliSimpleDelegateAdapter(@LayoutRes int layoutId, LayoutHelper layoutHelper, Collection<T> list) {
        super(layoutId, layoutHelper, list);
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, T item) {
        Broccoli broccoli = mBroccoliMap.get(holder.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            mBroccoliMap.put(holder.itemView, broccoli);
        }
        // In the loaded state, placeholders left from a skeleton pass are cleared before the real
        // item is bound. The item can be null for an out-of-range position, as getItem shows.
        if (mHasLoad) {
            broccoli.removeAllPlaceholders();
            onBindData(holder, item, position);
        } else {
            // The subclass registers its placeholder views on this Broccoli before show is called.
            onBindBroccoli(holder, broccoli);
            broccoli.show();
        }
    }

    protected abstract void onBindData(RecyclerViewHolder holder, T model, int position);

    protected abstract void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli);

    /**
     * 重新回到未加载状态，再次显示占位
     */
    public void HasLoadInit() {
        // This only affects rows bound later, since nothing here notifies the adapter.
        mHasLoad = false;
    }

    @Override
    public BaseDelegateAdapter<T> refresh(Collection<T> collection) {
        // The flag is set before super.refresh, whose notifyDataSetChanged rebinds the rows, so
        // that rebind already takes the real-data path. An empty or null collection still counts
        // as loaded.
        mHasLoad = true;
        return super.refresh(collection);
    }

    @Override
    public BaseDelegateAdapter<T> loadMore(Collection<T> collection) {
        mHasLoad = true;
        return super.loadMore(collection);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        Broccoli broccoli = mBroccoliMap.remove(holder.itemView);
        if (broccoli != null) {
            broccoli.removeAllPlaceholders();
        }
    }
}
