/*
 * Section with exactly one row, inflated from a fixed layout and placed by vlayout's
 * SingleLayoutHelper, for headers or title bars. Subclasses still implement onBindViewHolder,
 * because it is not provided here.
 */
package com.torretix.online.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * 只有一项（一个布局）的DelegateAdapter，用于头部、标题栏等
 */
public abstract class SingleDelegateAdapter extends DelegateAdapter.Adapter<RecyclerViewHolder> {

    @LayoutRes
    private final int mLayoutId;

    public SingleDelegateAdapter(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
    }

    /**
     * Builds a new SingleLayoutHelper on each call, unlike the list adapters, which keep one
     * helper.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    /**
     * Always reports one row; there is no data list.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
