// Stands in for the renamed copy of SmartRefreshLayout (com.talmeno.thirdpartysource.smartrefresh): refresh, and load more
// when the user pulls the list up past its end.
package com.talmeno.thirdpartysource.smartrefresh.layout.listener;

import com.talmeno.thirdpartysource.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
