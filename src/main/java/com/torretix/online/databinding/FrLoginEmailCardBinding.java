/*
 * Declares the binding for the email login card layout. It holds the email and password inputs as
 * fields and offers static factories that either inflate that layout or wrap a view that is
 * already inflated. The inflate and bind overloads without a component use the default binding
 * component and delegate to the deprecated overloads that take one.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public abstract class FrLoginEmailCardBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText textEmail;

  @NonNull
  public final PasswordEditText textPassword;

  /**
   * The views arrive already found by the concrete subclass. The local field count is the number
   * of observable fields that subclass watches.
   */
  public FrLoginEmailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText textEmail, PasswordEditText textPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textEmail = textEmail;
    this.textPassword = textPassword;
  }

  @NonNull
  public static FrLoginEmailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrLoginEmailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrLoginEmailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrLoginEmailCardBinding>inflateInternal(inflater, R.layout.fr_login_email_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FrLoginEmailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FrLoginEmailCardBinding>inflateInternal(inflater, R.layout.fr_login_email_card, null, false, component);
  }

  public static FrLoginEmailCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrLoginEmailCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class looks up the binding for fr_login_email_card, then
    // casts the result to this type.
    return (FrLoginEmailCardBinding)bind(component, view, R.layout.fr_login_email_card);
  }
}
