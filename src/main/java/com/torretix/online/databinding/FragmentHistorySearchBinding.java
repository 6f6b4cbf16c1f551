/*
 * Declares the binding for the fragment_history_search layout, which has no bindable variables. It
 * exposes public final references to the year, month and curriculum views and their containers,
 * the search button, the status view, the refresh layout and the list. The static inflate and bind
 * methods pass R.layout.fragment_history_search to ViewDataBinding, which builds the concrete
 * subclass and fills these fields through the constructor. Callers read the fields after inflation
 * to attach listeners and adapters.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public abstract class FragmentHistorySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView curriculum;

  @NonNull
  public final XUILinearLayout curriculumView;

  @NonNull
  public final TextView month;

  @NonNull
  public final XUILinearLayout monthView;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ButtonView searchButton;

  @NonNull
  public final TextView year;

  @NonNull
  public final XUILinearLayout yearView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive in the order the subclass reads them from its bindings array.
   */
  public FragmentHistorySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView curriculum, XUILinearLayout curriculumView, TextView month, XUILinearLayout monthView,
      MultipleStatusView multipleStatusView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, ButtonView searchButton, TextView year,
      XUILinearLayout yearView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.curriculum = curriculum;
    this.curriculumView = curriculumView;
    this.month = month;
    this.monthView = monthView;
    this.multipleStatusView = multipleStatusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchButton = searchButton;
    this.year = year;
    this.yearView = yearView;
  }

  @NonNull
  public static FragmentHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_history_search under root, attaching only when attachToRoot is true, and
    // returns the binding the library creates for that layout id.
    return ViewDataBinding.<FragmentHistorySearchBinding>inflateInternal(inflater, R.layout.fragment_history_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters apply and the caller must
    // attach the root itself.
    return ViewDataBinding.<FragmentHistorySearchBinding>inflateInternal(inflater, R.layout.fragment_history_search, null, false, component);
  }

  public static FragmentHistorySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistorySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by layout id, so the cast fails if the view was not inflated
    // from fragment_history_search.
    return (FragmentHistorySearchBinding)bind(component, view, R.layout.fragment_history_search);
  }
}
