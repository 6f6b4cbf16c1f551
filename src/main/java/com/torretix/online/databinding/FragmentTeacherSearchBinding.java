/*
 * Declares the data-binding holder for the fragment_teacher_search layout: fourteen typed view
 * fields plus static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_teacher_search.
 * The binding the library returns is cast back to this type. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public abstract class FragmentTeacherSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final XUIAlphaImageButton imgSchedule;

  @NonNull
  public final ImageView imgSearchSort;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final LinearLayout searchLine;

  @NonNull
  public final LinearLayout supplierListBookmark;

  @NonNull
  public final TextView supplierListBookmarkTv;

  @NonNull
  public final LinearLayout supplierListResever;

  @NonNull
  public final TextView supplierListReseverTv;

  @NonNull
  public final LinearLayout supplierListSort;

  @NonNull
  public final TextView supplierListSortTv;

  /**
   * Public so a subclass can pass in the views it resolved; _localFieldCount sizes the base
   * class's tracking of observable fields, and the subclass in this document passes 0.
   */
  public FragmentTeacherSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, XUIAlphaImageButton imgSchedule, ImageView imgSearchSort,
      MultipleStatusView multipleStatusView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout searchBar, LinearLayout searchLine,
      LinearLayout supplierListBookmark, TextView supplierListBookmarkTv,
      LinearLayout supplierListResever, TextView supplierListReseverTv,
      LinearLayout supplierListSort, TextView supplierListSortTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.imgSchedule = imgSchedule;
    this.imgSearchSort = imgSearchSort;
    this.multipleStatusView = multipleStatusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.searchLine = searchLine;
    this.supplierListBookmark = supplierListBookmark;
    this.supplierListBookmarkTv = supplierListBookmarkTv;
    this.supplierListResever = supplierListResever;
    this.supplierListReseverTv = supplierListReseverTv;
    this.supplierListSort = supplierListSort;
    this.supplierListSortTv = supplierListSortTv;
  }

  @NonNull
  public static FragmentTeacherSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated component overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast relies on the library building the binding generated for this layout; the inflated
    // root is not attached anywhere.
    return (FragmentTeacherSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_teacher_search, null, false, component);
  }

  @NonNull
  public static FragmentTeacherSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the library's inflation together with the layout ID, so
    // they decide where the layout's root ends up.
    return (FragmentTeacherSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_teacher_search, root, attachToRoot, component);
  }

  public static FragmentTeacherSearchBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the library which generated binding to create for view.
    return (FragmentTeacherSearchBinding)bind(component, view, R.layout.fragment_teacher_search);
  }
}
