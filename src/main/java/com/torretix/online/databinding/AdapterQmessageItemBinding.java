/*
 * Declares the data-bound holder for adapter_qmessage_item: a root LinearLayout, time and title
 * text views, an unread marker, and a bindable QMessageList.ItemsBean. A subclass copies the bean
 * into the views. The static inflate and bind factories go through ViewDataBinding, which creates
 * the concrete subclass. Overloads without a component argument use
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
import com.torretix.online.bean.QMessageList;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public abstract class AdapterQmessageItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final XUILinearLayout unreadIco;

  /**
   * The row's current message. The subclass's setBean stores it, and getBean returns it, or null
   * before one is set.
   */
  @Bindable
  protected QMessageList.ItemsBean mBean;

  public AdapterQmessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemView, TextView tvTime, TextView tvTitle, XUILinearLayout unreadIco) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.unreadIco = unreadIco;
  }

  /**
   * Implementations store the bean in mBean and flag the binding dirty, so the next pass refreshes
   * title, time and marker.
   */
  public abstract void setBean(@Nullable QMessageList.ItemsBean bean);

  @Nullable
  public QMessageList.ItemsBean getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterQmessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. A false attachToRoot gives a detached row for a list
    // adapter to place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterQmessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterQmessageItemBinding>inflateInternal(inflater, R.layout.adapter_qmessage_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterQmessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterQmessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation, never attached to any parent.
    return ViewDataBinding.<AdapterQmessageItemBinding>inflateInternal(inflater, R.layout.adapter_qmessage_item, null, false, component);
  }

  public static AdapterQmessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterQmessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_qmessage_item layout.
    return (AdapterQmessageItemBinding)bind(component, view, R.layout.adapter_qmessage_item);
  }
}
