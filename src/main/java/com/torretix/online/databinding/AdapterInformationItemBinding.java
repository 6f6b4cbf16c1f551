/*
 * Declares the data binding for the information item layout, exposing four views and a bindable
 * Informations bean. The class is abstract: setBean is left to a concrete subclass, while getBean
 * only reads the protected mBean field. Every inflate and bind overload funnels into
 * ViewDataBinding helpers with this layout id and a binding component. When the caller passes no
 * component, DataBindingUtil's default component is used.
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
import com.torretix.online.bean.model.Informations;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public abstract class AdapterInformationItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final XUILinearLayout unreadIco;

  @Bindable
  protected Informations mBean;

  public AdapterInformationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemView, TextView tvTime, TextView tvTitle, XUILinearLayout unreadIco) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.unreadIco = unreadIco;
  }

  public abstract void setBean(@Nullable Informations bean);

  @Nullable
  public Informations getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns it as this binding type. Here
    // attachToRoot goes straight to the inflater, unlike the view binding classes, which call
    // addView themselves.
    return ViewDataBinding.<AdapterInformationItemBinding>inflateInternal(inflater, R.layout.adapter_information_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterInformationItemBinding>inflateInternal(inflater, R.layout.adapter_information_item, null, false, component);
  }

  public static AdapterInformationItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterInformationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the data binding library pick the generated binding that matches this
    // view.
    return (AdapterInformationItemBinding)bind(component, view, R.layout.adapter_information_item);
  }
}
