/*
 * Wires FixFragment's four view fields and its click handler to a layout. The constructor looks up
 * each view by id and throws if one is absent, and unbind undoes every assignment. The clicked
 * array keeps the four click targets so their listeners can be removed again.
 */
package com.torretix.online.fragment.main.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;

/**
 * FixFragment's bindings (missing from the tree; written after its @BindView fields and the ids its onClick tells
 * apart, like NormalReserveFragment_ViewBinding on the same layout).
 */
public class FixFragment_ViewBinding implements Unbinder {
  private FixFragment target;

  private View[] clicked;

  @UiThread
  public FixFragment_ViewBinding(final FixFragment target, View source) {
    this.target = target;
    target.viewSelectTime = Utils.findRequiredViewAsType(source, R.id.view_select_time, "field 'viewSelectTime'", LinearLayout.class);
    target.viewSelectTeacherType = Utils.findRequiredViewAsType(source, R.id.view_select_teacher_type, "field 'viewSelectTeacherType'", LinearLayout.class);
    target.blHorizontal = Utils.findRequiredViewAsType(source, R.id.bl_horizontal, "field 'blHorizontal'", MyBannerLayout.class);
    target.tvSelectTeachreType = Utils.findRequiredViewAsType(source, R.id.tv_select_teachre_type, "field 'tvSelectTeachreType'", TextView.class);
    // All four views share one handler, so FixFragment.onClick must tell them apart by the view's
    // id.
    int[] ids = {R.id.view_select_teacher_type, R.id.view_select_time, R.id.bt_search, R.id.change_curriculum};
    clicked = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clicked[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself
      // on the next main-thread turn, so a double tap calls onClick once.
      clicked[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    FixFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.viewSelectTime = null;
    target.viewSelectTeacherType = null;
    target.blHorizontal = null;
    target.tvSelectTeachreType = null;
    for (View v : clicked) {
      v.setOnClickListener(null);
    }
    clicked = null;
  }
}
