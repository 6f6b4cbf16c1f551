/*
 * Exposes the fragment_settings layout as a data binding: eight SuperTextView rows as fields, plus
 * two bindable variables, a Student and a SettingsViewModel, that the layout can read. The class
 * is abstract, so callers never construct it; every inflate and bind overload hands off to
 * ViewDataBinding with this layout ID and a binding component, and the object returned is the
 * concrete binding the framework maps to that layout. Callers then set stu and vm through the
 * abstract setters and read them back through the getters.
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
import com.torretix.online.bean.model.Student;
import com.torretix.online.fragment.main.my.setting.SettingsViewModel;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView menuLogout;

  @NonNull
  public final SuperTextView pushSwitchTv;

  @NonNull
  public final SuperTextView stvAppVersion;

  @NonNull
  public final SuperTextView stvClearCache;

  @NonNull
  public final SuperTextView superSwitchTv;

  @NonNull
  public final SuperTextView tvManageAccount;

  @NonNull
  public final SuperTextView tvPrivacyAgreement;

  @NonNull
  public final SuperTextView tvUserAgreement;

  @Bindable
  protected Student mStu;

  @Bindable
  protected SettingsViewModel mVm;

  /**
   * Public so the framework's concrete binding can call it; _localFieldCount passes straight to
   * ViewDataBinding, which uses it to size its tracking of observable fields.
   */
  public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView menuLogout, SuperTextView pushSwitchTv, SuperTextView stvAppVersion,
      SuperTextView stvClearCache, SuperTextView superSwitchTv, SuperTextView tvManageAccount,
      SuperTextView tvPrivacyAgreement, SuperTextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuLogout = menuLogout;
    this.pushSwitchTv = pushSwitchTv;
    this.stvAppVersion = stvAppVersion;
    this.stvClearCache = stvClearCache;
    this.superSwitchTv = superSwitchTv;
    this.tvManageAccount = tvManageAccount;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
  }

  /**
   * Abstract, so how a value is stored in mStu and applied to the views is decided by the concrete
   * binding.
   */
  public abstract void setStu(@Nullable Student stu);

  /**
   * Returns whatever mStu holds, which is null until a setter assigns it.
   */
  @Nullable
  public Student getStu() {
    return mStu;
  }

  public abstract void setVm(@Nullable SettingsViewModel vm);

  @Nullable
  public SettingsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one has been set there.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; inflateInternal both inflates the layout and
    // creates the binding object for it.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, parent, attachToParent, component);
  }

  /**
   * Unlike the view-binding classes, nothing here checks individual child IDs; the lookup is left
   * to ViewDataBinding.bind with this layout's ID.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>bind(component, view, R.layout.fragment_settings);
  }
}
