/*
 * Exposes the title, time, content and link container views of the information detail layout as
 * public final fields, and provides the ways to create that binding. Every inflate overload ends
 * in inflateInternal with R.layout.fragment_information_detail, and every bind overload casts the
 * base bind result for that layout. Overloads without a component pass DataBindingUtil's default
 * component. A subclass supplies the four views through the constructor, so the fields are set
 * once and never change.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

/**
 * Data binding base for a system message detail: title, time, content and the list of links.
 */
public abstract class FragmentInformationDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewLink;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the subclass in use
   * passes 0. The view arguments must already belong to _root.
   */
  public FragmentInformationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvTime, TextView tvTitle, LinearLayout viewLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLink = viewLink;
  }

  @NonNull
  public static FragmentInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true the inflated layout is added to root,
    // which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. The overload above reaches this same call with the default component.
    return ViewDataBinding.<FragmentInformationDetailBinding>inflateInternal(inflater, R.layout.fragment_information_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInformationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root layout parameters are not resolved against a container,
    // and nothing is attached.
    return ViewDataBinding.<FragmentInformationDetailBinding>inflateInternal(inflater, R.layout.fragment_information_detail, null, false, component);
  }

  public static FragmentInformationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInformationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_information_detail layout for the cast to succeed.
    return (FragmentInformationDetailBinding)bind(component, view, R.layout.fragment_information_detail);
  }
}
