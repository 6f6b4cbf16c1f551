/*
 * Exposes the four SuperTextView menu entries of the message-center layout and a bindable
 * MessageFragmentViewModel for that layout's expressions. All static inflate and bind overloads
 * resolve R.layout.fragment_message_center through the data-binding library, and the short forms
 * fill in the default component. The view model is only read here; storing it is left to the
 * subclass's setVm.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.torretix.online.fragment.message.MessageFragmentViewModel;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public abstract class FragmentMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView menuChatCustomer;

  @NonNull
  public final SuperTextView menuInformation;

  @NonNull
  public final SuperTextView menuQa;

  @NonNull
  public final SuperTextView menuQm;

  /**
   * Null until setVm is called. getVm returns it as is, so callers must handle null.
   */
  @Bindable
  protected MessageFragmentViewModel mVm;

  /**
   * Assigns each menu view once; the fields are final, and their order is fixed by position.
   */
  public FragmentMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView menuChatCustomer, SuperTextView menuInformation, SuperTextView menuQa,
      SuperTextView menuQm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuChatCustomer = menuChatCustomer;
    this.menuInformation = menuInformation;
    this.menuQa = menuQa;
    this.menuQm = menuQm;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component; root is attached to only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageCenterBinding>inflateInternal(inflater, R.layout.fragment_message_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches the result.
    return ViewDataBinding.<FragmentMessageCenterBinding>inflateInternal(inflater, R.layout.fragment_message_center, null, false, component);
  }

  public static FragmentMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from fragment_message_center.
    return (FragmentMessageCenterBinding)bind(component, view, R.layout.fragment_message_center);
  }

  @Nullable
  public MessageFragmentViewModel getVm() {
    return mVm;
  }

  /**
   * The shown implementation stores vm, marks it dirty, reports the property change and requests a
   * rebind; null is accepted.
   */
  public abstract void setVm(@Nullable MessageFragmentViewModel vm);
}
