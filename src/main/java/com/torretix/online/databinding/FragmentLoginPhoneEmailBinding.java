/*
 * Declares the data-binding base type for fragment_login_phone_email, exposing twelve views as
 * final fields that a concrete subclass supplies through the constructor. The factory methods do
 * no view lookup of their own. The non-deprecated overloads fetch DataBindingUtil's default
 * component and delegate to deprecated ones. Those call ViewDataBinding.bind or inflateInternal
 * with this layout id and cast the result to this type.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.torretix.online.R;
import com.torretix.online.fragment.login.NoScrollViewPager;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public abstract class FragmentLoginPhoneEmailBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox check;

  @NonNull
  public final LinearLayout eView;

  @NonNull
  public final TextView forgetThePassword;

  @NonNull
  public final XUIAlphaImageButton login;

  @NonNull
  public final LinearLayout loginview;

  @NonNull
  public final LinearLayout privacyAgreementView;

  @NonNull
  public final ClearEditText textEmail;

  @NonNull
  public final PasswordEditText textPassword;

  @NonNull
  public final SlidingTabLayout tl6;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final NoScrollViewPager vp;

  /**
   * A subclass passes the views it resolved and its number of local observable fields. The count
   * goes to ViewDataBinding, and each view is stored unchanged in its field.
   */
  public FragmentLoginPhoneEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox check, LinearLayout eView, TextView forgetThePassword, XUIAlphaImageButton login,
      LinearLayout loginview, LinearLayout privacyAgreementView, ClearEditText textEmail,
      PasswordEditText textPassword, SlidingTabLayout tl6, TextView tvPrivacyAgreement,
      TextView tvUserAgreement, NoScrollViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.eView = eView;
    this.forgetThePassword = forgetThePassword;
    this.login = login;
    this.loginview = loginview;
    this.privacyAgreementView = privacyAgreementView;
    this.textEmail = textEmail;
    this.textPassword = textPassword;
    this.tl6 = tl6;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
    this.vp = vp;
  }

  public static FragmentLoginPhoneEmailBinding bind(@NonNull View view) {
    // Uses whatever component DataBindingUtil currently holds as its default, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginPhoneEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginPhoneEmailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the layout id, and the cast assumes that
    // class extends this one.
    return (FragmentLoginPhoneEmailBinding)ViewDataBinding.bind(component, view, R.layout.fragment_login_phone_email);
  }

  @NonNull
  public static FragmentLoginPhoneEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachment off, so the tree starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginPhoneEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentLoginPhoneEmailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_phone_email, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginPhoneEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachment is left to inflateInternal, which receives
    // attachToRoot and the root as given.
    return (FragmentLoginPhoneEmailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_phone_email, root, attachToRoot, component);
  }
}
