/*
 * Declares the typed view handles and the view-model slot for the account-management layout, plus
 * static factories that inflate or bind that layout. The inflate and bind variants without a
 * component argument forward to the deprecated variants with DataBindingUtil's default component.
 * Those pass R.layout.fragment_manage_account to the library so it can build the concrete binding.
 * The concrete subclass supplies setVm and fills the final view fields through this constructor.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.torretix.online.fragment.main.my.account.ManageAccountViewModel;
import com.xuexiang.xui.widget.button.ButtonView;

public abstract class FragmentManageAccountBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView btnCancel;

  @NonNull
  public final ButtonView btnSure;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final RadioGroup radioGroupDelete;

  @NonNull
  public final RadioGroup radioGroupLogout;

  @NonNull
  public final CardView viewDeleteAccount;

  @NonNull
  public final CardView viewLogout;

  @Bindable
  protected ManageAccountViewModel mVm;

  public FragmentManageAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView btnCancel, ButtonView btnSure, TextView deleteText, TextView logoutText,
      RadioGroup radioGroupDelete, RadioGroup radioGroupLogout, CardView viewDeleteAccount,
      CardView viewLogout) {
    // The count tells the base class how many observable fields the subclass may register; the
    // subclass passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.deleteText = deleteText;
    this.logoutText = logoutText;
    this.radioGroupDelete = radioGroupDelete;
    this.radioGroupLogout = radioGroupLogout;
    this.viewDeleteAccount = viewDeleteAccount;
    this.viewLogout = viewLogout;
  }

  public abstract void setVm(@Nullable ManageAccountViewModel vm);

  @Nullable
  public ManageAccountViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload is enough unless a custom DataBindingComponent
    // is required.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManageAccountBinding>inflateInternal(inflater, R.layout.fragment_manage_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentManageAccountBinding>inflateInternal(inflater, R.layout.fragment_manage_account, null, false, component);
  }

  public static FragmentManageAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_manage_account, and the result is returned as this
    // abstract type.
    return (FragmentManageAccountBinding)bind(component, view, R.layout.fragment_manage_account);
  }
}
