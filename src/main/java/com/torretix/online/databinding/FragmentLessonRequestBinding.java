/*
 * Declares the data-binding type for the lesson request layout, exposing a RoundButton, an
 * EditText and a FlowTagLayout as final fields. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_lesson_request. The shorter forms supply
 * the default binding component, plus no parent and no attach for the one-argument form. The bind
 * overloads also use the default component and cast the result to this type.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public abstract class FragmentLessonRequestBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton btnUpdate;

  @NonNull
  public final EditText etRequest;

  @NonNull
  public final FlowTagLayout flowlayoutSingleSelect;

  /**
   * The three views arrive already found by the subclass; the local field count is passed through
   * to ViewDataBinding.
   */
  public FragmentLessonRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton btnUpdate, EditText etRequest, FlowTagLayout flowlayoutSingleSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.etRequest = etRequest;
    this.flowlayoutSingleSelect = flowlayoutSingleSelect;
  }

  @NonNull
  public static FragmentLessonRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLessonRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the non-deprecated overloads pass the default one here.
   */
  @Deprecated
  @NonNull
  public static FragmentLessonRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLessonRequestBinding>inflateInternal(inflater, R.layout.fragment_lesson_request, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLessonRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLessonRequestBinding>inflateInternal(inflater, R.layout.fragment_lesson_request, null, false, component);
  }

  public static FragmentLessonRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLessonRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.fragment_lesson_request resolving to a binding of this type.
    return (FragmentLessonRequestBinding)bind(component, view, R.layout.fragment_lesson_request);
  }
}
