// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout (RefreshHeader): a view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
