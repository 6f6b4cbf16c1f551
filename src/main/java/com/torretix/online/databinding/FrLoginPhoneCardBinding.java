/*
 * Declares the binding for the phone login card layout. It exposes the send-code countdown button,
 * the dialing-code text and two input fields, along with static factories that inflate or bind the
 * layout. The inflate and bind overloads without a component use the default component and
 * delegate to the deprecated overloads, which pass fr_login_phone_card to the base class.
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

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public abstract class FrLoginPhoneCardBinding extends ViewDataBinding {
  @NonNull
  public final CountDownButton btSendCode;

  @NonNull
  public final TextView telCode;

  @NonNull
  public final ClearEditText textEmail;

  @NonNull
  public final ClearEditText textPassword;

  /**
   * The parameters come in field order, not slot order, so the subclass passes slot 4 first as
   * btSendCode.
   */
  public FrLoginPhoneCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownButton btSendCode, TextView telCode, ClearEditText textEmail,
      ClearEditText textPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSendCode = btSendCode;
    this.telCode = telCode;
    this.textEmail = textEmail;
    this.textPassword = textPassword;
  }

  @NonNull
  public static FrLoginPhoneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrLoginPhoneCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrLoginPhoneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the base class with the given parent and attach flag. The parent may be
    // null.
    return ViewDataBinding.<FrLoginPhoneCardBinding>inflateInternal(inflater, R.layout.fr_login_phone_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FrLoginPhoneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back detached and no parent layout params
    // are applied to it.
    return ViewDataBinding.<FrLoginPhoneCardBinding>inflateInternal(inflater, R.layout.fr_login_phone_card, null, false, component);
  }

  public static FrLoginPhoneCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrLoginPhoneCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FrLoginPhoneCardBinding)bind(component, view, R.layout.fr_login_phone_card);
  }
}
