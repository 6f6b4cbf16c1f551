/*
 * Binds the review list's RecyclerView, SmartRefreshLayout and MultipleStatusView into a
 * TeacherDetailReviewListFragment, with no click handling. unbind clears the three fields and the
 * stored target, and calling it a second time throws IllegalStateException.
 */
package com.torretix.online.fragment.teacher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public class TeacherDetailReviewListFragment_ViewBinding implements Unbinder {
  private TeacherDetailReviewListFragment target;

  @UiThread
  public TeacherDetailReviewListFragment_ViewBinding(TeacherDetailReviewListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before its fields, so a second unbind is caught by the null check
    // instead of running again.
    TeacherDetailReviewListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;
  }
}
