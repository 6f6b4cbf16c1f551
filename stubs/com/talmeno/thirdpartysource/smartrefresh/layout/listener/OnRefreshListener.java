// Stands in for the renamed copy of SmartRefreshLayout (com.talmeno.thirdpartysource.smartrefresh): called when the user
// pulls the list down from its top.
package com.talmeno.thirdpartysource.smartrefresh.layout.listener;

import com.talmeno.thirdpartysource.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
