/*
 * Narrows the placeholder adapter to its constructor with an initial list, whose items are shown
 * as skeleton rows until refresh or loadMore loads data.
 */
package com.torretix.online.adapter.base;

import androidx.annotation.LayoutRes;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.Collection;

/**
 * 带占位效果的列表DelegateAdapter（布局、LayoutHelper、初始占位数据）
 */
public abstract class MyBroccoliRecyclerAdapter<T> extends BroccoliSimpleDelegateAdapter<T> {

    public MyBroccoliRecyclerAdapter(@LayoutRes int layoutId, LayoutHelper layoutHelper, Collection<T> list) {
        super(layoutId, layoutHelper, list);
    }
}
