/*
 * Assigns five views from SearchPageTeacherListFragment's layout to its fields, matching each by
 * id and checking its type, and sets them back to null in unbind. It uses the same ids as the
 * fix-page binding and attaches no click handling.
 */
package com.torretix.online.fragment.main.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class SearchPageTeacherListFragment_ViewBinding implements Unbinder {
  private SearchPageTeacherListFragment target;

  @UiThread
  public SearchPageTeacherListFragment_ViewBinding(SearchPageTeacherListFragment target,
      View source) {
    this.target = target;

    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", TabSegment.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", LinearLayout.class);
    // The field is named recyclerView but must hold a ListView, so the layout has to use that
    // widget type for this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPageTeacherListFragment target = this.target;
    // Only the first unbind succeeds, and later calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSegment = null;
    target.tabView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;
  }
}
