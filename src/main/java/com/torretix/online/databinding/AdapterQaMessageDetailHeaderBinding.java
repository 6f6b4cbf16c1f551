/*
 * Declares the binding for the adapter_qa_message_detail_header layout. It exposes the root
 * XUILinearLayout, a RecyclerView for images and four text views as public fields. It has no
 * bindable variable, so callers fill these views themselves. The static inflate and bind factories
 * go through ViewDataBinding, which creates the concrete subclass. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public abstract class AdapterQaMessageDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final XUILinearLayout layoutForTest;

  @NonNull
  public final RecyclerView rvMsgImage;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public AdapterQaMessageDetailHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XUILinearLayout layoutForTest, RecyclerView rvMsgImage,
      TextView tvCategory, TextView tvContent, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutForTest = layoutForTest;
    this.rvMsgImage = rvMsgImage;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AdapterQaMessageDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. A false attachToRoot returns the header detached, as the
    // single-argument overload does with a null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterQaMessageDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterQaMessageDetailHeaderBinding>inflateInternal(inflater, R.layout.adapter_qa_message_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterQaMessageDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterQaMessageDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterQaMessageDetailHeaderBinding>inflateInternal(inflater, R.layout.adapter_qa_message_detail_header, null, false, component);
  }

  public static AdapterQaMessageDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterQaMessageDetailHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an adapter_qa_message_detail_header layout.
    return (AdapterQaMessageDetailHeaderBinding)bind(component, view, R.layout.adapter_qa_message_detail_header);
  }
}
