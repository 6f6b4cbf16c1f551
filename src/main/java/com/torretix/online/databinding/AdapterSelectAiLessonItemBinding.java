/*
 * Declares the view fields and the bindable lesson item for the adapter_select_ai_lesson_item
 * layout, leaving setItem to a concrete subclass. Every inflate and bind overload ends in
 * ViewDataBinding, using the default binding component unless one is passed in, and the library
 * returns the concrete binding for that layout id. Callers set the lesson through setItem and read
 * it back through getItem, which returns null until an item has been set.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.torretix.online.bean.MyAILessonBean;

public abstract class AdapterSelectAiLessonItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass writes this field in setItem and reads it when it applies bindings; getItem only
   * returns it.
   */
  @Bindable
  protected MyAILessonBean.Data.Lesson mItem;

  public AdapterSelectAiLessonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, CardView itemView, ImageView ivIcon, TextView tvFinishTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.itemView = itemView;
    this.ivIcon = ivIcon;
    this.tvFinishTime = tvFinishTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the lesson and schedule a rebind rather than updating the views straight
   * away. A null item is accepted.
   */
  public abstract void setItem(@Nullable MyAILessonBean.Data.Lesson item);

  @Nullable
  public MyAILessonBean.Data.Lesson getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterSelectAiLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This delegates with the default component, so callers without a custom binding component
    // need nothing extra.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSelectAiLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding; the cast holds because
    // the layout id is tied to this type.
    return ViewDataBinding.<AdapterSelectAiLessonItemBinding>inflateInternal(inflater, R.layout.adapter_select_ai_lesson_item, parent, attachToParent, component);
  }

  @NonNull
  public static AdapterSelectAiLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSelectAiLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterSelectAiLessonItemBinding>inflateInternal(inflater, R.layout.adapter_select_ai_lesson_item, null, false, component);
  }

  public static AdapterSelectAiLessonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSelectAiLessonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind chooses the concrete class from the layout id. A view not inflated from this
    // layout cannot produce this binding type.
    return (AdapterSelectAiLessonItemBinding)bind(component, view, R.layout.adapter_select_ai_lesson_item);
  }
}
