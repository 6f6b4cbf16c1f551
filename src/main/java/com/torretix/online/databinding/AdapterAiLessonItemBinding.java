/*
 * Pairs the ten views of adapter_ai_lesson_item with the row's lesson, a
 * MyAILessonBean.Data.Lesson held in mItem. The inflate overloads build a new row and bind wraps
 * an existing one, each ending in ViewDataBinding with R.layout.adapter_ai_lesson_item and the
 * default component unless one is given. setItem is left to a subclass, and getItem returns
 * whatever mItem holds.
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

import com.torretix.online.R;
import com.torretix.online.bean.MyAILessonBean;

/**
 * Data binding base for a row of my AI lessons; item gives the title and the created time.
 */
public abstract class AdapterAiLessonItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView itemView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvReserve;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected MyAILessonBean.Data.Lesson mItem;

  /**
   * Stores the ten views in the order they are passed; the local field count goes to
   * ViewDataBinding.
   */
  public AdapterAiLessonItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView itemView, ImageView ivDelete, ImageView ivIcon, LinearLayout llDelete, TextView tvFinishTime, TextView tvPreview, TextView tvReserve, TextView tvState, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.llDelete = llDelete;
    this.tvFinishTime = tvFinishTime;
    this.tvPreview = tvPreview;
    this.tvReserve = tvReserve;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the concrete binding decides how the lesson reaches the views. Null is allowed.
   */
  public abstract void setItem(@Nullable MyAILessonBean.Data.Lesson item);

  @Nullable
  public MyAILessonBean.Data.Lesson getItem() {
    // Returns the lesson last stored in mItem, or null if none was stored.
    return mItem;
  }

  @NonNull
  public static AdapterAiLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAiLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the list as root with attachToRoot false gives the row the list's layout parameters
    // without adding the row to it.
    return ViewDataBinding.<AdapterAiLessonItemBinding>inflateInternal(inflater, R.layout.adapter_ai_lesson_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterAiLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAiLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the row's layout width and height from the XML are not applied as layout
    // parameters.
    return ViewDataBinding.<AdapterAiLessonItemBinding>inflateInternal(inflater, R.layout.adapter_ai_lesson_item, null, false, component);
  }

  public static AdapterAiLessonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterAiLessonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from adapter_ai_lesson_item; the cast takes the binding found for
    // that layout as this type.
    return (AdapterAiLessonItemBinding)bind(component, view, R.layout.adapter_ai_lesson_item);
  }
}
