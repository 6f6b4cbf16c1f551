/*
 * Declares the view holder for a Q&A reply row: it keeps final references to the row's card, test
 * layout, image list, staff icon and three text views, plus a bindable reply bean. The inflate and
 * bind overloads without a component pass DataBindingUtil.getDefaultComponent() to the overloads
 * that take one. Those overloads inflate or bind the adapter_item_qa_message_detail layout through
 * ViewDataBinding. AdapterItemQaMessageDetailBindingImpl supplies setBean and pushes the bean's
 * values into the views.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.torretix.online.bean.ApiQaMessageDetail;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public abstract class AdapterItemQaMessageDetailBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final XUILinearLayout layoutForTest;

  @NonNull
  public final RecyclerView rvMsgImage;

  @NonNull
  public final ImageView staffIco;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ApiQaMessageDetail.RepliesBean mBean;

  public AdapterItemQaMessageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardView, XUILinearLayout layoutForTest,
      RecyclerView rvMsgImage, ImageView staffIco, TextView tvName, TextView tvTime,
      TextView tvTitle) {
    // _localFieldCount is the number of observable fields the binding tracks; the concrete binding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.layoutForTest = layoutForTest;
    this.rvMsgImage = rvMsgImage;
    this.staffIco = staffIco;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setBean(@Nullable ApiQaMessageDetail.RepliesBean bean);

  @Nullable
  public ApiQaMessageDetail.RepliesBean getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterItemQaMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; when attachToRoot is true the
    // inflated row is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemQaMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemQaMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterItemQaMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id and returns the binding attached to the new views;
    // the type argument fixes the return type without a cast.
    return ViewDataBinding.<AdapterItemQaMessageDetailBinding>inflateInternal(inflater, R.layout.adapter_item_qa_message_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterItemQaMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterItemQaMessageDetailBinding>inflateInternal(inflater, R.layout.adapter_item_qa_message_detail, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AdapterItemQaMessageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind returns a ViewDataBinding for the view's layout, so this cast assumes view is the root
    // of an adapter_item_qa_message_detail layout.
    return (AdapterItemQaMessageDetailBinding)bind(component, view, R.layout.adapter_item_qa_message_detail);
  }
}
