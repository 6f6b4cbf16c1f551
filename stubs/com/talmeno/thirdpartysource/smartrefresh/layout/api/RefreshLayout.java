// Stands in for the renamed copy of SmartRefreshLayout (com.talmeno.thirdpartysource.smartrefresh): the layout type that
// the refresh and load-more callbacks receive.
package com.talmeno.thirdpartysource.smartrefresh.layout.api;

public interface RefreshLayout {
}
