/*
 * Holds typed references to the ten views of the verification delete-account layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * inflate overload ends in inflateInternal with
 * R.layout.fragment_manage_account_verification_delete_account, and both bind overloads end in
 * ViewDataBinding.bind with the same layout id. The result is whatever the data-binding library
 * creates for that id, cast to this type. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.ButtonView;

public abstract class FragmentManageAccountVerificationDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView btnCancel;

  @NonNull
  public final ButtonView btnSure;

  @NonNull
  public final ButtonView btnSureDis;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final TextView verEmail;

  @NonNull
  public final TextView verTel;

  @NonNull
  public final LinearLayout viewEmail;

  @NonNull
  public final LinearLayout viewTel;

  /**
   * Fields are final and set only here. Arguments are positional, so a caller must pass each view
   * in exactly this order, buttons first and layouts last, or the fields end up holding the wrong
   * views.
   */
  public FragmentManageAccountVerificationDeleteAccountBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ButtonView btnCancel, ButtonView btnSure,
      ButtonView btnSureDis, EditText etEmail, EditText etNickname, EditText etTel,
      TextView verEmail, TextView verTel, LinearLayout viewEmail, LinearLayout viewTel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.btnSureDis = btnSureDis;
    this.etEmail = etEmail;
    this.etNickname = etNickname;
    this.etTel = etTel;
    this.verEmail = verEmail;
    this.verTel = verTel;
    this.viewEmail = viewEmail;
    this.viewTel = viewTel;
  }

  @NonNull
  public static FragmentManageAccountVerificationDeleteAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component and yields a view that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageAccountVerificationDeleteAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root is attached to when attachToRoot is true; otherwise it only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageAccountVerificationDeleteAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every other inflate overload ends here, so this is where the layout id is fixed.
    return ViewDataBinding.<FragmentManageAccountVerificationDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_manage_account_verification_delete_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentManageAccountVerificationDeleteAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the result is never attached.
    return ViewDataBinding.<FragmentManageAccountVerificationDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_manage_account_verification_delete_account, null, false, component);
  }

  public static FragmentManageAccountVerificationDeleteAccountBinding bind(@NonNull View view) {
    // Uses the default component, the same as the short inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageAccountVerificationDeleteAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of this layout.
    return (FragmentManageAccountVerificationDeleteAccountBinding)bind(component, view, R.layout.fragment_manage_account_verification_delete_account);
  }
}
