/*
 * Abstract data-binding holder for a fix-order list row. It exposes sixteen views as final fields:
 * a cancel button, six line containers, the teacher image, five text views and two image views. It
 * also holds two bindable variables, a FixOrderItemViewModel and a LessonOrder bean, whose setters
 * a concrete subclass must provide. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.adapter_item_fix_order, filling in DataBindingUtil's default component when the
 * caller gives none. The bind overloads wrap a view that was already inflated from that layout.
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
import com.torretix.online.bean.model.LessonOrder;
import com.torretix.online.fragment.fix_order.FixOrderItemViewModel;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public abstract class AdapterItemFixOrderBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton btCancel;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final LinearLayout lineView1;

  @NonNull
  public final LinearLayout lineView2;

  @NonNull
  public final LinearLayout lineView3;

  @NonNull
  public final LinearLayout lineView4;

  @NonNull
  public final LinearLayout lineView5;

  @NonNull
  public final LinearLayout lineView6;

  @NonNull
  public final RadiusImageView teacherImage;

  @NonNull
  public final TextView tvCurriculumName;

  @NonNull
  public final TextView tvLessonOrderStartTime;

  @NonNull
  public final TextView tvLessonPoints;

  @NonNull
  public final TextView tvLessonTime;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final ImageView viewImage1;

  @NonNull
  public final ImageView viewImage2;

  /**
   * Protected so the subclass setter can store the view model here; the getter returns it as last
   * set, possibly null.
   */
  @Bindable
  protected FixOrderItemViewModel mVm;

  /**
   * Holds the LessonOrder last passed to setBean; null until then, so readers must handle it.
   */
  @Bindable
  protected LessonOrder mBean;

  /**
   * Views are taken positionally, so the subclass must pass them in exactly this order; swapping
   * two TextView arguments would compile but bind the wrong views.
   */
  public AdapterItemFixOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton btCancel, LinearLayout cardView, LinearLayout lineView1, LinearLayout lineView2,
      LinearLayout lineView3, LinearLayout lineView4, LinearLayout lineView5,
      LinearLayout lineView6, RadiusImageView teacherImage, TextView tvCurriculumName,
      TextView tvLessonOrderStartTime, TextView tvLessonPoints, TextView tvLessonTime,
      TextView tvTeacherName, ImageView viewImage1, ImageView viewImage2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.cardView = cardView;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.lineView3 = lineView3;
    this.lineView4 = lineView4;
    this.lineView5 = lineView5;
    this.lineView6 = lineView6;
    this.teacherImage = teacherImage;
    this.tvCurriculumName = tvCurriculumName;
    this.tvLessonOrderStartTime = tvLessonOrderStartTime;
    this.tvLessonPoints = tvLessonPoints;
    this.tvLessonTime = tvLessonTime;
    this.tvTeacherName = tvTeacherName;
    this.viewImage1 = viewImage1;
    this.viewImage2 = viewImage2;
  }

  /**
   * Implementations are expected to record the model and schedule a rebind rather than update
   * views directly.
   */
  public abstract void setVm(@Nullable FixOrderItemViewModel vm);

  @Nullable
  public FixOrderItemViewModel getVm() {
    return mVm;
  }

  /**
   * As with setVm, the bean takes effect on the next binding pass, not inside this call.
   */
  public abstract void setBean(@Nullable LessonOrder bean);

  @Nullable
  public LessonOrder getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterItemFixOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached row; an adapter usually wants the three-argument overload with its
    // parent instead.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemFixOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemFixOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what ties the class to its XML, so renaming the layout requires
    // regenerating this class.
    return ViewDataBinding.<AdapterItemFixOrderBinding>inflateInternal(inflater, R.layout.adapter_item_fix_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterItemFixOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterItemFixOrderBinding>inflateInternal(inflater, R.layout.adapter_item_fix_order, null, false, component);
  }

  /**
   * The view must be the root of an adapter_item_fix_order layout for the cast below to succeed.
   */
  public static AdapterItemFixOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemFixOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind and casts the result to this type.
    return (AdapterItemFixOrderBinding)bind(component, view, R.layout.adapter_item_fix_order);
  }
}
