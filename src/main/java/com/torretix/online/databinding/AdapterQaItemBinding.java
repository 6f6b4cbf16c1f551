/*
 * Declares the data-bound holder for adapter_qa_item: a root LinearLayout, time and title text
 * views, an unread marker, and a bindable ApiQAMessage.ItemsBean. A subclass writes that bean into
 * the views. The static inflate and bind factories go through ViewDataBinding, which creates the
 * concrete subclass. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import com.torretix.online.bean.ApiQAMessage;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public abstract class AdapterQaItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final XUILinearLayout unreadIco;

  /**
   * The current row item. The subclass's setBean stores it here, and getBean returns it, or null
   * before any bean is set.
   */
  @Bindable
  protected ApiQAMessage.ItemsBean mBean;

  public AdapterQaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemView, TextView tvTime, TextView tvTitle, XUILinearLayout unreadIco) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.unreadIco = unreadIco;
  }

  /**
   * Implementations store the bean in mBean and mark the binding dirty so the text and marker are
   * refreshed on the next bind pass.
   */
  public abstract void setBean(@Nullable ApiQAMessage.ItemsBean bean);

  @Nullable
  public ApiQAMessage.ItemsBean getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterQaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. A false attachToRoot returns a detached row, as a list
    // adapter needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterQaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterQaItemBinding>inflateInternal(inflater, R.layout.adapter_qa_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterQaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterQaItemBinding>inflateInternal(inflater, R.layout.adapter_qa_item, null, false, component);
  }

  public static AdapterQaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterQaItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_qa_item layout.
    return (AdapterQaItemBinding)bind(component, view, R.layout.adapter_qa_item);
  }
}
