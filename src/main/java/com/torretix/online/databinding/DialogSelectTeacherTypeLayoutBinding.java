/*
 * Declares the typed view fields and the bindable bean and vm for the teacher-type selection
 * dialog layout, and leaves setBean and setVm to a subclass. Every static inflate and bind method
 * ends in ViewDataBinding's inflateInternal or bind with the dialog_select_teacher_type_layout
 * resource, so callers get a binding whose fields were filled through the constructor. The
 * overloads that take no component pass DataBindingUtil's default one.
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
import com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTeacherTypeBean;
import com.torretix.online.widget.flowlayout.FlowLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public abstract class DialogSelectTeacherTypeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookmarked;

  @NonNull
  public final FlowLayout f3;

  @NonNull
  public final TextView genderFemale;

  @NonNull
  public final TextView genderMale;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final XUILinearLayout layoutForTest;

  @NonNull
  public final ImageView pointQuestionSign;

  @NonNull
  public final LinearLayout pointQuestionTip;

  @NonNull
  public final TextView points100;

  @NonNull
  public final TextView points110;

  @NonNull
  public final TextView points120;

  @NonNull
  public final TextView points25;

  @NonNull
  public final TextView points40;

  @NonNull
  public final TextView points5;

  @NonNull
  public final TextView points50;

  @NonNull
  public final TextView points60;

  @NonNull
  public final TextView points70;

  @NonNull
  public final TextView points80;

  @NonNull
  public final TextView points90;

  @NonNull
  public final TextView taken;

  @NonNull
  public final SuperButton txReset;

  @NonNull
  public final SuperButton txSure;

  /**
   * Stored here so getBean and getVm can return them. Only the subclass setters assign them, so
   * both stay null until set.
   */
  @Bindable
  protected SelectTeacherTypeBean mBean;

  @Bindable
  protected SelectTeacherTypeDialogVM mVm;

  /**
   * Each view argument is stored as-is in its final field. The super call receives only the
   * component, the root and the local field count.
   */
  public DialogSelectTeacherTypeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bookmarked, FlowLayout f3, TextView genderFemale,
      TextView genderMale, ImageView imgClose, XUILinearLayout layoutForTest,
      ImageView pointQuestionSign, LinearLayout pointQuestionTip, TextView points100,
      TextView points110, TextView points120, TextView points25, TextView points40,
      TextView points5, TextView points50, TextView points60, TextView points70, TextView points80,
      TextView points90, TextView taken, SuperButton txReset, SuperButton txSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarked = bookmarked;
    this.f3 = f3;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.imgClose = imgClose;
    this.layoutForTest = layoutForTest;
    this.pointQuestionSign = pointQuestionSign;
    this.pointQuestionTip = pointQuestionTip;
    this.points100 = points100;
    this.points110 = points110;
    this.points120 = points120;
    this.points25 = points25;
    this.points40 = points40;
    this.points5 = points5;
    this.points50 = points50;
    this.points60 = points60;
    this.points70 = points70;
    this.points80 = points80;
    this.points90 = points90;
    this.taken = taken;
    this.txReset = txReset;
    this.txSure = txSure;
  }

  /**
   * Implemented by the concrete binding. getBean returns whatever that implementation stored in
   * mBean.
   */
  public abstract void setBean(@Nullable SelectTeacherTypeBean bean);

  @Nullable
  public SelectTeacherTypeBean getBean() {
    return mBean;
  }

  public abstract void setVm(@Nullable SelectTeacherTypeDialogVM vm);

  @Nullable
  public SelectTeacherTypeDialogVM getVm() {
    return mVm;
  }

  @NonNull
  public static DialogSelectTeacherTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters, following the usual LayoutInflater rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectTeacherTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectTeacherTypeLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_teacher_type_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectTeacherTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectTeacherTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root view has no parent-derived layout parameters
    // until it is added somewhere.
    return ViewDataBinding.<DialogSelectTeacherTypeLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_teacher_type_layout, null, false, component);
  }

  /**
   * Binds a view of this layout that is already inflated instead of inflating a new one.
   */
  public static DialogSelectTeacherTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectTeacherTypeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view. The result is then
    // cast to this type, so the view must come from this layout.
    return (DialogSelectTeacherTypeLayoutBinding)bind(component, view, R.layout.dialog_select_teacher_type_layout);
  }
}
