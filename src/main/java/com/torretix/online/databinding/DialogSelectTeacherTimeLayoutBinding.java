/*
 * Holds typed references to the views of the dialog_select_teacher_time_layout layout, plus the
 * two variables bound into it: a SelectTimeDialogVM and a SelectTimeBean. Every static inflate and
 * bind method ends in ViewDataBinding with this layout's resource id, so callers receive the
 * concrete subclass that the data binding runtime registers for that layout. That subclass finds
 * the views and passes them to the constructor. It also implements setVm and setBean, which store
 * the variable, mark the binding dirty and schedule a rebind; the getters here only return the
 * stored fields.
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
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class DialogSelectTeacherTimeLayoutBinding extends ViewDataBinding {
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
  public final SuperButton txSearch;

  @NonNull
  public final RoundButton txSure;

  /**
   * Read at the moment a bound click fires, not during a binding pass, so replacing it takes
   * effect on the next click. It stays null until setVm is called.
   */
  @Bindable
  protected SelectTimeDialogVM mVm;

  /**
   * Source of the selected state of the five time-span views. A null bean leaves all of them
   * unselected after the next binding pass.
   */
  @Bindable
  protected SelectTimeBean mBean;

  /**
   * Receives views that the subclass has already found in the inflated hierarchy, in this fixed
   * parameter order. _localFieldCount is the number of observable fields the subclass tracks and
   * goes straight to ViewDataBinding.
   */
  public DialogSelectTeacherTimeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView calendarView, ExpandableLayout expandableLayout,
      FlowTagLayout flowlayoutAllTime, FlowTagLayout flowlayoutHotUseTime, TextView halfHour,
      ImageView imgClose, LinearLayout lAllTime, LinearLayout lCommonTime,
      XUILinearLayout layoutForTest, ImageView searchTimeSpanImg, LinearLayout searchTimeSpanLabel,
      TextView searchTimeSpanText, TabControlView tcvSelect, FlowTagLayout timeSpanContainer,
      SuperButton txSearch, RoundButton txSure) {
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
    this.txSearch = txSearch;
    this.txSure = txSure;
  }

  /**
   * Abstract so that the subclass can also mark the binding dirty and request a rebind, which a
   * plain field write would not do.
   */
  public abstract void setVm(@Nullable SelectTimeDialogVM vm);

  @Nullable
  public SelectTimeDialogVM getVm() {
    return mVm;
  }

  public abstract void setBean(@Nullable SelectTimeBean bean);

  @Nullable
  public SelectTimeBean getBean() {
    return mBean;
  }

  @NonNull
  public static DialogSelectTeacherTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectTeacherTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with an explicit component. When root is given it supplies layout parameters for the
   * inflated root view, and with attachToRoot true it also becomes that view's parent.
   */
  @Deprecated
  @NonNull
  public static DialogSelectTeacherTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectTeacherTimeLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_teacher_time_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSelectTeacherTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attachment, the inflated root view gets no LayoutParams until a
    // parent adds it.
    return ViewDataBinding.<DialogSelectTeacherTimeLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_teacher_time_layout, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating one. The view must be the root of this
   * layout for the library lookup to yield this binding type.
   */
  public static DialogSelectTeacherTimeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectTeacherTimeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on bind returning the subclass registered for this layout id.
    return (DialogSelectTeacherTimeLayoutBinding)bind(component, view, R.layout.dialog_select_teacher_time_layout);
  }
}
