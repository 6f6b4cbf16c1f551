// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout (RefreshLayout): what refresh listeners get.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
