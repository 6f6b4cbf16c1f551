/*
 * Abstract data-binding base for the fix-order list layout. It exposes a status view, a recycler
 * view and a refresh layout as fields set once by the constructor. Its static inflate and bind
 * methods delegate to ViewDataBinding and DataBindingUtil, which pick the concrete subclass for
 * this layout. The one-argument overloads pass the default binding component.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public abstract class FragmentFixOrderListBinding extends ViewDataBinding {
  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Called by the concrete subclass with views it has already pulled from its slot array, and the
   * count of observable fields it tracks.
   */
  public FragmentFixOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultipleStatusView multipleStatusView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multipleStatusView = multipleStatusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentFixOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which may be null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFixOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must place the root itself.
    return ViewDataBinding.<FragmentFixOrderListBinding>inflateInternal(inflater, R.layout.fragment_fix_order_list, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentFixOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFixOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Shares the inflate path with the overload above; only the parent and attach flag differ.
    return ViewDataBinding.<FragmentFixOrderListBinding>inflateInternal(inflater, R.layout.fragment_fix_order_list, root, attachToRoot, bindingComponent);
  }

  public static FragmentFixOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFixOrderListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding's layout-keyed bind and casts the result to this type.
    return (FragmentFixOrderListBinding)bind(bindingComponent, view, R.layout.fragment_fix_order_list);
  }
}
