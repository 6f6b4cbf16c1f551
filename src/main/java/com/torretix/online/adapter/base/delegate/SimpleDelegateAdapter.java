/*
 * List section with one item layout and one vlayout LayoutHelper, both given at construction.
 * getItemLayoutId ignores the view type, and onCreateLayoutHelper hands back that same helper on
 * every call.
 */
package com.torretix.online.adapter.base.delegate;

import androidx.annotation.LayoutRes;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.Collection;

/**
 * 单一布局的列表DelegateAdapter
 */
public abstract class SimpleDelegateAdapter<T> extends BaseDelegateAdapter<T> {

    @LayoutRes
    private final int mLayoutId;
    private final LayoutHelper mLayoutHelper;

    public SimpleDelegateAdapter(@LayoutRes int layoutId, LayoutHelper layoutHelper) {
        super();
        mLayoutId = layoutId;
        mLayoutHelper = layoutHelper;
    }

    public SimpleDelegateAdapter(@LayoutRes int layoutId, LayoutHelper layoutHelper, Collection<T> list) {
        super(list);
        mLayoutId = layoutId;
        mLayoutHelper = layoutHelper;
    }

    /**
     * Returns the stored helper rather than a new one, so the section keeps a single helper
     * instance.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }
}
