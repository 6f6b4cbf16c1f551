/*
 * Declares the data-binding holder for the curriculum2 item layout: twelve view fields set once in
 * the constructor, plus static inflate and bind helpers. Every helper ends in the data binding
 * library with the layout id R.layout.adapter_item_curriculum2, and the library creates the
 * concrete binding for that layout. Overloads without a component argument fill in
 * DataBindingUtil's default component. The class is abstract, so a concrete subclass supplies the
 * view references through the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.torretix.online.widget.ExpandableTextView;

public abstract class AdapterItemCurriculum2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView checked;

  @NonNull
  public final ExpandableTextView etvLead;

  @NonNull
  public final LinearLayout etvLead2;

  @NonNull
  public final ImageView imgCurriculum;

  @NonNull
  public final CardView item;

  /**
   * otherView1 to otherView3 are typed as plain View, so callers get only View methods on them
   * without a cast.
   */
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
   * _localFieldCount tells ViewDataBinding how many observable fields the binding can listen to.
   */
  public AdapterItemCurriculum2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checked, ExpandableTextView etvLead, LinearLayout etvLead2, ImageView imgCurriculum,
      CardView item, View otherView1, View otherView2, View otherView3, LinearLayout showMore,
      ImageView showMoreImage, TextView tvCurriculumLessonTime, TextView tvCurriculumName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
    this.etvLead = etvLead;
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

  @NonNull
  public static AdapterItemCurriculum2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the deprecated overload, inflates with no parent and
    // no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemCurriculum2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemCurriculum2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.adapter_item_curriculum2 and returns the binding the
    // library maps to that layout id, cast to this type.
    return ViewDataBinding.<AdapterItemCurriculum2Binding>inflateInternal(inflater, R.layout.adapter_item_curriculum2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterItemCurriculum2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterItemCurriculum2Binding>inflateInternal(inflater, R.layout.adapter_item_curriculum2, null, false, component);
  }

  public static AdapterItemCurriculum2Binding bind(@NonNull View view) {
    // Binds a view already inflated from the curriculum2 layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemCurriculum2Binding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterItemCurriculum2Binding)bind(component, view, R.layout.adapter_item_curriculum2);
  }
}
