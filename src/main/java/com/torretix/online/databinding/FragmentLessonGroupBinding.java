/*
 * Declares the data-binding type for the lesson group layout, exposing its RecyclerView as a final
 * field. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_lesson_group. The shorter forms fill in the default binding component, and the
 * one-argument form also uses no parent and no attach. The bind overloads likewise use the default
 * component and cast the result to this type.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;

public abstract class FragmentLessonGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The local field count goes to ViewDataBinding unchanged; the RecyclerView comes from the
   * subclass that looked up the views.
   */
  public FragmentLessonGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentLessonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLessonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component, which the non-deprecated overloads replace with the
   * default one.
   */
  @Deprecated
  @NonNull
  public static FragmentLessonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLessonGroupBinding>inflateInternal(inflater, R.layout.fragment_lesson_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLessonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLessonGroupBinding>inflateInternal(inflater, R.layout.fragment_lesson_group, null, false, component);
  }

  public static FragmentLessonGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLessonGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.fragment_lesson_group resolving to a binding of this type.
    return (FragmentLessonGroupBinding)bind(component, view, R.layout.fragment_lesson_group);
  }
}
