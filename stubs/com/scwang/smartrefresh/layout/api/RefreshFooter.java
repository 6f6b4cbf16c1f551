// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout (RefreshFooter): a view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
