/*
 * Exposes the time, title and WebView of the notice detail layout as public final fields, and
 * provides the factories for the binding. Each inflate overload reaches inflateInternal with
 * R.layout.fragment_q_message_detail, and each bind overload casts the base bind result for that
 * layout. Overloads without a component use DataBindingUtil's default component. The subclass
 * passes the three views through the constructor.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

/**
 * Data binding base for a notice detail: title, time and the HTML body in a WebView.
 */
public abstract class FragmentQMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvWebview;

  /**
   * Time comes before title here, and the subclass passes its slots in this order.
   */
  public FragmentQMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTime, TextView tvTitle, WebView wvWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.wvWebview = wvWebview;
  }

  @NonNull
  public static FragmentQMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component entry point. root must be non-null when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form with an explicit component. The overload above ends here.
    return ViewDataBinding.<FragmentQMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_q_message_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters are not resolved and the caller attaches
    // the view.
    return ViewDataBinding.<FragmentQMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_q_message_detail, null, false, component);
  }

  public static FragmentQMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Only the root of a fragment_q_message_detail layout yields this type.
    return (FragmentQMessageDetailBinding)bind(component, view, R.layout.fragment_q_message_detail);
  }
}
