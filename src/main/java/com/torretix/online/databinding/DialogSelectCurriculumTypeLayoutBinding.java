/*
 * Declares the typed handle for the curriculum-type filter dialog layout. It holds final
 * references to the dialog's views and one bindable view-model variable, vm. Every static inflate
 * and bind factory ends in ViewDataBinding, which inflates or binds
 * dialog_select_curriculum_type_layout and returns a concrete subclass of this abstract type.
 * Callers then pass a FilterCurriculumTypeViewModel to setVm so the click handlers have a target.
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

import com.torretix.online.R;
import com.torretix.online.fragment.curriculum.dialog.FilterCurriculumTypeViewModel;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public abstract class DialogSelectCurriculumTypeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView adult;

  @NonNull
  public final LinearLayout f1;

  @NonNull
  public final LinearLayout f2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView kid;

  @NonNull
  public final XUILinearLayout layoutForTest;

  @NonNull
  public final TextView mins25;

  @NonNull
  public final TextView mins50;

  @NonNull
  public final SuperButton txReset;

  @NonNull
  public final SuperButton txSure;

  /**
   * Bindable view model; null until setVm assigns it, and getVm returns it as is.
   */
  @Bindable
  protected FilterCurriculumTypeViewModel mVm;

  /**
   * Only stores views that were already resolved; the lookup happens in the subclass that calls
   * this constructor.
   */
  public DialogSelectCurriculumTypeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView adult, LinearLayout f1,
      LinearLayout f2, ImageView imgClose, TextView kid,
      XUILinearLayout layoutForTest, TextView mins25, TextView mins50, SuperButton txReset,
      SuperButton txSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adult = adult;
    this.f1 = f1;
    this.f2 = f2;
    this.imgClose = imgClose;
    this.kid = kid;
    this.layoutForTest = layoutForTest;
    this.mins25 = mins25;
    this.mins50 = mins50;
    this.txReset = txReset;
    this.txSure = txSure;
  }

  /**
   * Abstract so the generated subclass can record the change and schedule a rebind; getVm below
   * only reads the field.
   */
  public abstract void setVm(@Nullable FilterCurriculumTypeViewModel vm);

  @Nullable
  public FilterCurriculumTypeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogSelectCurriculumTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectCurriculumTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSelectCurriculumTypeLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectCurriculumTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths converge here, with the layout id fixed to the curriculum-type dialog.
    return ViewDataBinding.<DialogSelectCurriculumTypeLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_curriculum_type_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSelectCurriculumTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectCurriculumTypeLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_curriculum_type_layout, null, false, component);
  }

  @Deprecated
  public static DialogSelectCurriculumTypeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a generic ViewDataBinding.
    return (DialogSelectCurriculumTypeLayoutBinding)bind(component, view, R.layout.dialog_select_curriculum_type_layout);
  }
}
