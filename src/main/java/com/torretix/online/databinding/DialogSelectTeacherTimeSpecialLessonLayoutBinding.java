/*
 * Holds typed references to the views of the dialog_select_teacher_time_special_lesson_layout
 * layout, together with the SelectTimeDialogVM and SelectTimeBean variables bound into it. Every
 * inflate and bind entry point passes this layout's resource id to ViewDataBinding, which returns
 * the concrete subclass the data binding runtime registers for that id. That subclass finds the
 * views and hands them to the constructor. It also implements setVm and setBean, so that a
 * variable change marks the binding dirty and schedules a rebind. The view set matches the
 * teacher-time dialog binding except that there is no txSearch button.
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

import com.haibin.calendarview.CalendarView;
import com.torretix.online.R;
import com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM;
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class DialogSelectTeacherTimeSpecialLessonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final FlowTagLayout flowlayoutAllTime;

  @NonNull
  public final FlowTagLayout flowlayoutHotUseTime;

  @NonNull
  public final TextView halfHour;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout lAllTime;

  @NonNull
  public final LinearLayout lCommonTime;

  @NonNull
  public final XUILinearLayout layoutForTest;

  @NonNull
  public final ImageView searchTimeSpanImg;

  @NonNull
  public final LinearLayout searchTimeSpanLabel;

  @NonNull
  public final TextView searchTimeSpanText;

  @NonNull
  public final TabControlView tcvSelect;

  @NonNull
  public final FlowTagLayout timeSpanContainer;

  @NonNull
  public final RoundButton txSure;

  /**
   * The subclass reads this when a bound click fires; it is null until setVm runs.
   */
  @Bindable
  protected SelectTimeDialogVM mVm;

  /**
   * The subclass drives the selected state of the time-span views from this; it is null until
   * setBean runs.
   */
  @Bindable
  protected SelectTimeBean mBean;

  /**
   * Views arrive already located by the subclass, in this parameter order, with txSure last.
   * _localFieldCount goes unchanged to ViewDataBinding as the number of tracked observable fields.
   */
  public DialogSelectTeacherTimeSpecialLessonLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView calendarView, ExpandableLayout expandableLayout,
      FlowTagLayout flowlayoutAllTime, FlowTagLayout flowlayoutHotUseTime, TextView halfHour,
      ImageView imgClose, LinearLayout lAllTime, LinearLayout lCommonTime,
      XUILinearLayout layoutForTest, ImageView searchTimeSpanImg, LinearLayout searchTimeSpanLabel,
      TextView searchTimeSpanText, TabControlView tcvSelect, FlowTagLayout timeSpanContainer,
      RoundButton txSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.expandableLayout = expandableLayout;
    this.flowlayoutAllTime = flowlayoutAllTime;
    this.flowlayoutHotUseTime = flowlayoutHotUseTime;
    this.halfHour = halfHour;
    this.imgClose = imgClose;
    this.lAllTime = lAllTime;
    this.lCommonTime = lCommonTime;
    this.layoutForTest = layoutForTest;
    this.searchTimeSpanImg = searchTimeSpanImg;
    this.searchTimeSpanLabel = searchTimeSpanLabel;
    this.searchTimeSpanText = searchTimeSpanText;
    this.tcvSelect = tcvSelect;
    this.timeSpanContainer = timeSpanContainer;
    this.txSure = txSure;
  }

  /**
   * Left abstract so that setting the variable also marks the binding dirty and schedules a
   * rebind, which a direct field write would skip.
   */
  public abstract void setVm(@Nullable SelectTimeDialogVM vm);

  @Nullable
  public SelectTimeDialogVM getVm() {
    return mVm;
  }

  /**
   * The same contract as setVm, applied to the bean that feeds the views' selected state.
   */
  public abstract void setBean(@Nullable SelectTimeBean bean);

  @Nullable
  public SelectTimeBean getBean() {
    return mBean;
  }

  @NonNull
  public static DialogSelectTeacherTimeSpecialLessonLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Falls back to the default DataBindingComponent, inflating with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectTeacherTimeSpecialLessonLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root, if non-null, provides LayoutParams for the inflated root view, and attachToRoot
    // decides whether the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectTeacherTimeSpecialLessonLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path ends here or in the next method, with this layout's resource id fixed.
    return ViewDataBinding.<DialogSelectTeacherTimeSpecialLessonLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_teacher_time_special_lesson_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSelectTeacherTimeSpecialLessonLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with no attachment leaves the inflated root view without LayoutParams until some
    // parent adds it.
    return ViewDataBinding.<DialogSelectTeacherTimeSpecialLessonLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_teacher_time_special_lesson_layout, null, false, component);
  }

  public static DialogSelectTeacherTimeSpecialLessonLayoutBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated, which must be the root of this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectTeacherTimeSpecialLessonLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast holds only if the view was inflated from this layout, so the lookup yields this
    // binding type.
    return (DialogSelectTeacherTimeSpecialLessonLayoutBinding)bind(component, view, R.layout.dialog_select_teacher_time_special_lesson_layout);
  }
}
