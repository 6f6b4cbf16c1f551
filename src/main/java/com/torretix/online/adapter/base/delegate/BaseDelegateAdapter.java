/*
 * Base for list sections in a vlayout DelegateAdapter. It holds the rows in mData, inflates each
 * holder from the layout the subclass picks per view type, and hands each position and its item to
 * bindData. refresh replaces the list, loadMore appends to it and delete removes one row. Each of
 * these changes mData, then notifies the adapter, then returns the adapter for chaining.
 */
package com.torretix.online.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表型的DelegateAdapter基类：持有数据，负责刷新、加载更多与删除
 */
public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<RecyclerViewHolder> {

    /**
     * This is the live backing list, and getData returns it directly, so any outside edit needs a
     * matching notify call.
     */
    protected final List<T> mData = new ArrayList<>();

    public BaseDelegateAdapter() {
    }

    public BaseDelegateAdapter(Collection<T> list) {
        // A null initial list leaves the adapter empty.
        if (list != null) {
            mData.addAll(list);
        }
    }

    @LayoutRes
    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(@NonNull RecyclerViewHolder holder, int position, T item);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing, so bindData must accept a null
        // item.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public List<T> getData() {
        return mData;
    }

    public BaseDelegateAdapter<T> refresh(Collection<T> collection) {
        mData.clear();
        if (collection != null) {
            mData.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    public BaseDelegateAdapter<T> loadMore(Collection<T> collection) {
        if (collection != null) {
            mData.addAll(collection);
        }
        // Appending also triggers a full rebind rather than an inserted-range notification.
        notifyDataSetChanged();
        return this;
    }

    public BaseDelegateAdapter<T> delete(int index) {
        // An invalid index is ignored. Only the removed row is notified. For example, deleting
        // index 2 of 5 leaves 4 rows, and the old rows 3 and 4 become 2 and 3.
        if (index >= 0 && index < mData.size()) {
            mData.remove(index);
            notifyItemRemoved(index);
        }
        return this;
    }
}
