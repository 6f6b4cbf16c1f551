/*
 * Declares the typed handle for the teacher fixed-time selection dialog layout, holding final
 * references to its views and two bindable variables, a SelectFixTimeBean and a
 * SelectFixTimeDialogVM. The inflate and bind factories delegate to ViewDataBinding with
 * dialog_select_teacher_fix_time_layout, and the concrete subclass produced there implements
 * setBean and setVm. Seven indexed text views and seven indexed containers, numbered 0 to 6, give
 * callers direct access to each one without findViewById.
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
import com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialogVM;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectFixTimeBean;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public abstract class DialogSelectTeacherFixTimeLayoutBinding extends ViewDataBinding {
  /**
   * No adapter or content is set here; this field only exposes the flow layout view.
   */
  @NonNull
  public final FlowTagLayout flowlayoutFixTime;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout lCommonTime;

  @NonNull
  public final XUILinearLayout layoutForTest;

  /**
   * Text views are indexed 0 to 6, matched in count by the seven viewFixWeekIndex containers
   * declared below.
   */
  @NonNull
  public final TextView tvFixWeekIndex0;

  @NonNull
  public final TextView tvFixWeekIndex1;

  @NonNull
  public final TextView tvFixWeekIndex2;

  @NonNull
  public final TextView tvFixWeekIndex3;

  @NonNull
  public final TextView tvFixWeekIndex4;

  @NonNull
  public final TextView tvFixWeekIndex5;

  @NonNull
  public final TextView tvFixWeekIndex6;

  @NonNull
  public final SuperButton txSearch;

  @NonNull
  public final SuperButton txSure;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex0;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex1;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex2;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex3;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex4;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex5;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex6;

  /**
   * Bindable data object for the dialog; null until setBean assigns it, and getBean returns the
   * same reference.
   */
  @Bindable
  protected SelectFixTimeBean mBean;

  /**
   * Bindable view model, stored apart from the bean so either can be replaced on its own.
   */
  @Bindable
  protected SelectFixTimeDialogVM mVm;

  /**
   * Only stores the views in parameter order; a caller that swaps two arguments of the same type,
   * such as two index views, gets the wrong view in a field with no error.
   */
  public DialogSelectTeacherFixTimeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowTagLayout flowlayoutFixTime, ImageView imgClose,
      LinearLayout lCommonTime, XUILinearLayout layoutForTest, TextView tvFixWeekIndex0,
      TextView tvFixWeekIndex1, TextView tvFixWeekIndex2, TextView tvFixWeekIndex3,
      TextView tvFixWeekIndex4, TextView tvFixWeekIndex5, TextView tvFixWeekIndex6,
      SuperButton txSearch, SuperButton txSure, XUILinearLayout viewFixWeekIndex0,
      XUILinearLayout viewFixWeekIndex1, XUILinearLayout viewFixWeekIndex2,
      XUILinearLayout viewFixWeekIndex3, XUILinearLayout viewFixWeekIndex4,
      XUILinearLayout viewFixWeekIndex5, XUILinearLayout viewFixWeekIndex6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowlayoutFixTime = flowlayoutFixTime;
    this.imgClose = imgClose;
    this.lCommonTime = lCommonTime;
    this.layoutForTest = layoutForTest;
    this.tvFixWeekIndex0 = tvFixWeekIndex0;
    this.tvFixWeekIndex1 = tvFixWeekIndex1;
    this.tvFixWeekIndex2 = tvFixWeekIndex2;
    this.tvFixWeekIndex3 = tvFixWeekIndex3;
    this.tvFixWeekIndex4 = tvFixWeekIndex4;
    this.tvFixWeekIndex5 = tvFixWeekIndex5;
    this.tvFixWeekIndex6 = tvFixWeekIndex6;
    this.txSearch = txSearch;
    this.txSure = txSure;
    this.viewFixWeekIndex0 = viewFixWeekIndex0;
    this.viewFixWeekIndex1 = viewFixWeekIndex1;
    this.viewFixWeekIndex2 = viewFixWeekIndex2;
    this.viewFixWeekIndex3 = viewFixWeekIndex3;
    this.viewFixWeekIndex4 = viewFixWeekIndex4;
    this.viewFixWeekIndex5 = viewFixWeekIndex5;
    this.viewFixWeekIndex6 = viewFixWeekIndex6;
  }

  /**
   * Abstract; the concrete binding decides how a new bean is recorded and rebound.
   */
  public abstract void setBean(@Nullable SelectFixTimeBean Bean);

  @Nullable
  public SelectFixTimeBean getBean() {
    return mBean;
  }

  /**
   * Abstract for the same reason as setBean; getVm only reads the current field.
   */
  public abstract void setVm(@Nullable SelectFixTimeDialogVM vm);

  @Nullable
  public SelectFixTimeDialogVM getVm() {
    return mVm;
  }

  @NonNull
  public static DialogSelectTeacherFixTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectTeacherFixTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSelectTeacherFixTimeLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectTeacherFixTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared inflate path; root and attachToRoot are passed through unchanged.
    return ViewDataBinding.<DialogSelectTeacherFixTimeLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_teacher_fix_time_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSelectTeacherFixTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectTeacherFixTimeLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_teacher_fix_time_layout, null, false, component);
  }

  @Deprecated
  public static DialogSelectTeacherFixTimeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a generic ViewDataBinding.
    return (DialogSelectTeacherFixTimeLayoutBinding)bind(component, view, R.layout.dialog_select_teacher_fix_time_layout);
  }
}
