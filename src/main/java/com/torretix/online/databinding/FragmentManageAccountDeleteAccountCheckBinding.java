/*
 * Declares the views of the delete-account check layout as public final fields and offers static
 * inflate and bind factories for R.layout.fragment_manage_account_delete_account_check. It
 * declares no variables, so the fields are set once by the constructor from views a concrete
 * subclass supplies, and callers work with them directly. The factories without a component
 * forward to their deprecated counterparts using DataBindingUtil's default component.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.ButtonView;

public abstract class FragmentManageAccountDeleteAccountCheckBinding extends ViewDataBinding {
  /**
   * Numbered fields form parallel sets: checkOk, checkText and toastText each have four views,
   * while lCheckView exists only for 2 to 4.
   */
  @NonNull
  public final ProgressBar bar1;

  @NonNull
  public final ButtonView btnCancel;

  @NonNull
  public final ButtonView btnSure;

  @NonNull
  public final ButtonView btnSureDis;

  @NonNull
  public final ImageView checkOk1;

  @NonNull
  public final ImageView checkOk2;

  @NonNull
  public final ImageView checkOk3;

  @NonNull
  public final ImageView checkOk4;

  @NonNull
  public final TextView checkText1;

  @NonNull
  public final TextView checkText2;

  @NonNull
  public final TextView checkText3;

  @NonNull
  public final TextView checkText4;

  @NonNull
  public final LinearLayout lCheckView2;

  @NonNull
  public final LinearLayout lCheckView3;

  @NonNull
  public final LinearLayout lCheckView4;

  @NonNull
  public final TextView toastText1;

  @NonNull
  public final TextView toastText2;

  @NonNull
  public final TextView toastText3;

  @NonNull
  public final TextView toastText4;

  /**
   * The subclass must pass views in exactly this parameter order, because each argument goes
   * straight into the field of the same name.
   */
  public FragmentManageAccountDeleteAccountCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar bar1, ButtonView btnCancel, ButtonView btnSure,
      ButtonView btnSureDis, ImageView checkOk1, ImageView checkOk2, ImageView checkOk3,
      ImageView checkOk4, TextView checkText1, TextView checkText2, TextView checkText3,
      TextView checkText4, LinearLayout lCheckView2, LinearLayout lCheckView3,
      LinearLayout lCheckView4, TextView toastText1, TextView toastText2, TextView toastText3,
      TextView toastText4) {
    // The local field count is the number of observable fields the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bar1 = bar1;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.btnSureDis = btnSureDis;
    this.checkOk1 = checkOk1;
    this.checkOk2 = checkOk2;
    this.checkOk3 = checkOk3;
    this.checkOk4 = checkOk4;
    this.checkText1 = checkText1;
    this.checkText2 = checkText2;
    this.checkText3 = checkText3;
    this.checkText4 = checkText4;
    this.lCheckView2 = lCheckView2;
    this.lCheckView3 = lCheckView3;
    this.lCheckView4 = lCheckView4;
    this.toastText1 = toastText1;
    this.toastText2 = toastText2;
    this.toastText3 = toastText3;
    this.toastText4 = toastText4;
  }

  @NonNull
  public static FragmentManageAccountDeleteAccountCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload is enough unless a custom DataBindingComponent
    // is required.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageAccountDeleteAccountCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A given parent with attachToRoot false supplies layout params but leaves the root detached
    // for the caller to add.
    return ViewDataBinding.<FragmentManageAccountDeleteAccountCheckBinding>inflateInternal(inflater, R.layout.fragment_manage_account_delete_account_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageAccountDeleteAccountCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageAccountDeleteAccountCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout params and returned
    // detached.
    return ViewDataBinding.<FragmentManageAccountDeleteAccountCheckBinding>inflateInternal(inflater, R.layout.fragment_manage_account_delete_account_check, null, false, component);
  }

  public static FragmentManageAccountDeleteAccountCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageAccountDeleteAccountCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, and the library's binding is returned cast to this
    // abstract type.
    return (FragmentManageAccountDeleteAccountCheckBinding)bind(component, view, R.layout.fragment_manage_account_delete_account_check);
  }
}
