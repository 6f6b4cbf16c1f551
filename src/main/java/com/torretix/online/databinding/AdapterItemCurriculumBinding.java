/*
 * Abstract data-binding holder for one curriculum list row. It exposes the row's views as final
 * fields, plus two bindable variables: a view model and a Curriculum bean. Writing and applying
 * those variables is left to a concrete subclass. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.adapter_item_curriculum, and substitute
 * DataBindingUtil's default component when none is given. The bind overloads wrap a view that was
 * already inflated from the same layout.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.torretix.online.R;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.fragment.curriculum.CommonCurriculumViewModel;

public abstract class AdapterItemCurriculumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checked;

  @NonNull
  public final ExpandableTextView ep02;

  @NonNull
  public final LinearLayout etvLead2;

  @NonNull
  public final ImageView imgCurriculum;

  @NonNull
  public final CardView item;

  @NonNull
  public final View otherView1;

  @NonNull
  public final View otherView2;

  @NonNull
  public final View otherView3;

  @NonNull
  public final LinearLayout showMore;

  @NonNull
  public final ImageView showMoreImage;

  @NonNull
  public final TextView tvCurriculumLessonTime;

  @NonNull
  public final TextView tvCurriculumName;

  /**
   * Protected so the subclass setter can store the view model here; the getter returns whatever
   * was last stored, null included.
   */
  @Bindable
  protected CommonCurriculumViewModel mVm;

  /**
   * Holds the Curriculum item last handed to setBean; null until set, and readers must handle
   * that.
   */
  @Bindable
  protected Curriculum mBean;

  /**
   * The view arguments arrive in a fixed positional order that the subclass constructor must
   * match, so adding or reordering a view means changing both sides together.
   */
  public AdapterItemCurriculumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checked, ExpandableTextView ep02, LinearLayout etvLead2, ImageView imgCurriculum,
      CardView item, View otherView1, View otherView2, View otherView3, LinearLayout showMore,
      ImageView showMoreImage, TextView tvCurriculumLessonTime, TextView tvCurriculumName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
    this.ep02 = ep02;
    this.etvLead2 = etvLead2;
    this.imgCurriculum = imgCurriculum;
    this.item = item;
    this.otherView1 = otherView1;
    this.otherView2 = otherView2;
    this.otherView3 = otherView3;
    this.showMore = showMore;
    this.showMoreImage = showMoreImage;
    this.tvCurriculumLessonTime = tvCurriculumLessonTime;
    this.tvCurriculumName = tvCurriculumName;
  }

  /**
   * Implementations store the model and schedule a rebind, so callers can set it before or after
   * the view is attached.
   */
  public abstract void setVm(@Nullable CommonCurriculumViewModel vm);

  @Nullable
  public CommonCurriculumViewModel getVm() {
    return mVm;
  }

  public abstract void setBean(@Nullable Curriculum bean);

  @Nullable
  public Curriculum getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterItemCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what ties this class to its XML, so the layout must not be
    // renamed without regenerating.
    return ViewDataBinding.<AdapterItemCurriculumBinding>inflateInternal(inflater, R.layout.adapter_item_curriculum, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterItemCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterItemCurriculumBinding>inflateInternal(inflater, R.layout.adapter_item_curriculum, null, false, component);
  }

  /**
   * The view must be the root of an adapter_item_curriculum layout for the cast in the
   * two-argument overload to succeed.
   */
  public static AdapterItemCurriculumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemCurriculumBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterItemCurriculumBinding)bind(component, view, R.layout.adapter_item_curriculum);
  }
}
