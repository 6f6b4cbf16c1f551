/*
 * Declares the data-binding contract for the fragment_history_header layout: public final
 * references to its views, a bindable ApiPersonalRank.Data variable, and static factories that
 * inflate or bind that layout. Callers get an instance through inflate or bind, which pass the
 * layout id to ViewDataBinding, and then call setBean. The concrete subclass stores the bean and
 * copies its values into the text views on the next binding pass. getBean just returns the last
 * value stored in mBean.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.torretix.online.bean.ApiPersonalRank;

public abstract class FragmentHistoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCountry;

  @NonNull
  public final LinearLayout rankingCountry;

  @NonNull
  public final TextView rankingForMonth;

  @NonNull
  public final TextView statisticalDate;

  @NonNull
  public final TextView studyTime;

  @NonNull
  public final TextView studyTimeMonth;

  @NonNull
  public final TextView thumbTotal;

  /**
   * Holds the last bean passed to setBean; it is null until one is set, and getBean reads it
   * directly.
   */
  @Bindable
  protected ApiPersonalRank.Data mBean;

  public FragmentHistoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonCountry, LinearLayout rankingCountry, TextView rankingForMonth,
      TextView statisticalDate, TextView studyTime, TextView studyTimeMonth, TextView thumbTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCountry = buttonCountry;
    this.rankingCountry = rankingCountry;
    this.rankingForMonth = rankingForMonth;
    this.statisticalDate = statisticalDate;
    this.studyTime = studyTime;
    this.studyTimeMonth = studyTimeMonth;
    this.thumbTotal = thumbTotal;
  }

  /**
   * Implemented by the subclass, which also marks the bean dirty and schedules a rebind, so
   * assigning mBean alone would not update the views.
   */
  public abstract void setBean(@Nullable ApiPersonalRank.Data bean);

  @Nullable
  public ApiPersonalRank.Data getBean() {
    return mBean;
  }

  @NonNull
  public static FragmentHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, so this behaves like the four-argument
    // overload called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_history_header under root, attaching it only when
    // attachToRoot is true, and returns the binding the library creates for that layout.
    return ViewDataBinding.<FragmentHistoryHeaderBinding>inflateInternal(inflater, R.layout.fragment_history_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root view comes back unattached, and the caller must add
    // it to a container itself.
    return ViewDataBinding.<FragmentHistoryHeaderBinding>inflateInternal(inflater, R.layout.fragment_history_header, null, false, component);
  }

  public static FragmentHistoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_history_header, because the
    // layout id selects which binding class the library builds.
    return (FragmentHistoryHeaderBinding)bind(component, view, R.layout.fragment_history_header);
  }
}
