/*
 * Binds views of a CommonCurriculumFragment layout to the fragment's fields and routes clicks on
 * three of them to the fragment's onClick. The constructor fills the fields from the given root
 * view and keeps each clickable view in a field of its own, so that unbind can later detach the
 * listeners and null every reference. unbind may run only once per binding.
 */
package com.torretix.online.fragment.frist_login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public class CommonCurriculumFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  public CommonCurriculumFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the next-step button; the two
   * fields below do the same for the skip and backpack views.
   */
  public View view7f0905f1;

  public View view7f090c2c;

  public View view7f0905d2;

  @UiThread
  public CommonCurriculumFragment_ViewBinding(final CommonCurriculumFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.curriculum_recycler, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // given a listener.
    final View view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onClick'");
    target.imgNext = Utils.castView(view, R.id.img_next, "field 'imgNext'", XUIAlphaImageButton.class);
    view7f0905f1 = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before the previous click was
    // handled, then passes the view to the fragment's shared onClick. That method must tell the
    // three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    final View view2 = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onClick'");
    target.skip = Utils.castView(view2, R.id.skip, "field 'skip'", XUIAlphaTextView.class);
    view7f090c2c = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    final View view3 = Utils.findRequiredView(source, R.id.img_backpack, "field 'imgBackpack' and method 'onClick'");
    target.imgBackpack = Utils.castView(view3, R.id.img_backpack, "field 'imgBackpack'", XUIAlphaImageButton.class);
    view7f0905d2 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backpackView = Utils.findRequiredViewAsType(source, R.id.backpack_view, "field 'backpackView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCurriculumFragment target = this.target;
    // A second call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nestedScrollView = null;
    target.imgNext = null;
    target.multipleStatusView = null;
    target.skip = null;
    target.imgBackpack = null;
    target.backpackView = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the fragment.
    view7f0905f1.setOnClickListener(null);
    view7f0905f1 = null;
    view7f090c2c.setOnClickListener(null);
    view7f090c2c = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
  }
}
