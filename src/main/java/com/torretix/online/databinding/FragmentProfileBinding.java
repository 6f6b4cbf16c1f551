/*
 * Declares the data-binding contract for the fragment_profile layout: public fields for thirteen
 * views plus two bindable variables, a UserProfileViewModel and a Student. The static inflate and
 * bind methods all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id, which return the concrete subclass. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). Getters read the protected fields directly, while setters
 * are abstract so the subclass can record which variable changed and schedule a rebind.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.torretix.online.bean.model.Student;
import com.torretix.online.fragment.main.my.user.profile.UserProfileViewModel;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView btnSure;

  @NonNull
  public final SuperTextView tvBindMobile;

  @NonNull
  public final SuperTextView tvBirthday;

  @NonNull
  public final SuperTextView tvChangeEmile;

  @NonNull
  public final SuperTextView tvEmile;

  @NonNull
  public final SuperTextView tvGender;

  @NonNull
  public final SuperTextView tvLang;

  @NonNull
  public final SuperTextView tvNickname;

  @NonNull
  public final SuperTextView tvPwd;

  @NonNull
  public final SuperTextView tvTimeZone;

  @NonNull
  public final SuperTextView tvVideoTool;

  @NonNull
  public final SuperTextView userImg;

  @NonNull
  public final LinearLayout vBindMobile;

  /**
   * Written only through setVm; the subclass reads it when a click arrives, so it may be null
   * until a model is set.
   */
  @Bindable
  protected UserProfileViewModel mVm;

  /**
   * May be null; it is handed unchanged to the view model on every click.
   */
  @Bindable
  protected Student mBean;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  public FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView btnSure, SuperTextView tvBindMobile, SuperTextView tvBirthday,
      SuperTextView tvChangeEmile, SuperTextView tvEmile, SuperTextView tvGender,
      SuperTextView tvLang, SuperTextView tvNickname, SuperTextView tvPwd,
      SuperTextView tvTimeZone, SuperTextView tvVideoTool, SuperTextView userImg,
      LinearLayout vBindMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.tvBindMobile = tvBindMobile;
    this.tvBirthday = tvBirthday;
    this.tvChangeEmile = tvChangeEmile;
    this.tvEmile = tvEmile;
    this.tvGender = tvGender;
    this.tvLang = tvLang;
    this.tvNickname = tvNickname;
    this.tvPwd = tvPwd;
    this.tvTimeZone = tvTimeZone;
    this.tvVideoTool = tvVideoTool;
    this.userImg = userImg;
    this.vBindMobile = vBindMobile;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses the process-wide default component, which stays null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view; the view must come from fragment_profile, because bind below
   * passes that layout id to choose the binding class.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link DataBindingUtil#getDefaultComponent} to get the default binding component instance.
   */
  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_profile and binds it in one step; attachToParent is applied by the
    // inflater here, unlike the by-hand attach of the view-binding classes.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToParent, component);
  }

  /**
   * Use {@link DataBindingUtil#getDefaultComponent} to get the default binding component instance.
   */
  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * Use {@link DataBindingUtil#getDefaultComponent} to get the default binding component instance.
   */
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, decides which binding class is created, so passing a view from
    // another layout gives a wrong or failing binding.
    return ViewDataBinding.<FragmentProfileBinding>bind(component, view, R.layout.fragment_profile);
  }

  @Nullable
  public UserProfileViewModel getVm() {
    return mVm;
  }

  /**
   * Implementations store the model in mVm, mark it dirty and request a rebind.
   */
  public abstract void setVm(@Nullable UserProfileViewModel vm);

  @Nullable
  public Student getBean() {
    return mBean;
  }

  public abstract void setBean(@Nullable Student bean);
}
