/*
 * Declares the data-binding class for a ticket row. Its public fields are the row's views, and
 * mBean holds the TicketLog the row displays. setBean is abstract and is implemented by the
 * concrete subclass, which copies strings from the bean into the views. Every static factory ends
 * in ViewDataBinding's inflateInternal or bind with this row's layout id. The factories use
 * DataBindingUtil's default component unless a component is passed in.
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
import com.torretix.online.bean.model.TicketLog;
import com.xuexiang.xui.widget.layout.ExpandableLayout;

public abstract class AdapterItemTicketBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final TextView reserveToTime;

  @NonNull
  public final TextView reserveToTimeLabel;

  @NonNull
  public final LinearLayout reserveToTimeView;

  @NonNull
  public final TextView showLimit;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final TextView tvHasSize;

  @NonNull
  public final TextView tvTicketNum;

  @Bindable
  protected TicketLog mBean;

  public AdapterItemTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardView, ExpandableLayout expandableLayout, TextView reserveToTime,
      TextView reserveToTimeLabel, LinearLayout reserveToTimeView, TextView showLimit,
      TextView ticketName, TextView tvHasSize, TextView tvTicketNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.expandableLayout = expandableLayout;
    this.reserveToTime = reserveToTime;
    this.reserveToTimeLabel = reserveToTimeLabel;
    this.reserveToTimeView = reserveToTimeView;
    this.showLimit = showLimit;
    this.ticketName = ticketName;
    this.tvHasSize = tvHasSize;
    this.tvTicketNum = tvTicketNum;
  }

  /**
   * The subclass in this package stores the bean, marks it dirty and requests a rebind. A null
   * bean is accepted and leads to all bound texts being set to null.
   */
  public abstract void setBean(@Nullable TicketLog bean);

  @Nullable
  public TicketLog getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned row is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterItemTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the static return type; the instance is whatever binding the
    // data-binding library creates for adapter_item_ticket.
    return ViewDataBinding.<AdapterItemTicketBinding>inflateInternal(inflater, R.layout.adapter_item_ticket, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterItemTicketBinding>inflateInternal(inflater, R.layout.adapter_item_ticket, null, false, component);
  }

  @Deprecated
  public static AdapterItemTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a ViewDataBinding for the given layout id, so the cast assumes view is the root
    // of an adapter_item_ticket layout.
    return (AdapterItemTicketBinding)bind(component, view, R.layout.adapter_item_ticket);
  }
}
