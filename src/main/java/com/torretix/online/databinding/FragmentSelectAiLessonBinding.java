/*
 * Declares the data-binding contract for R.layout.fragment_select_ai_lesson: four typed view
 * fields plus two bindable variables, a Student and a SelectAILessonViewModel. The getters read
 * the protected mStu and mVm fields, which only the abstract setters, implemented in a subclass,
 * write. The static methods only choose the layout id and a binding component, then let
 * ViewDataBinding's inflateInternal or bind create the concrete instance, which is returned as
 * this type.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.torretix.online.bean.model.Student;
import com.torretix.online.fragment.ai.SelectAILessonViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public abstract class FragmentSelectAiLessonBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAiConfirm;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAiLesson;

  /**
   * Backing field for getStu; it stays null until setStu or setVariable stores a value.
   */
  @Bindable
  protected Student mStu;

  @Bindable
  protected SelectAILessonViewModel mVm;

  /**
   * The views are found before this constructor runs; it only stores them, and passes
   * _localFieldCount on to ViewDataBinding unchanged.
   */
  public FragmentSelectAiLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAiConfirm, MultipleStatusView multipleStatusView, SmartRefreshLayout refreshLayout,
      RecyclerView rvAiLesson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAiConfirm = btnAiConfirm;
    this.multipleStatusView = multipleStatusView;
    this.refreshLayout = refreshLayout;
    this.rvAiLesson = rvAiLesson;
  }

  /**
   * Abstract, so the subclass decides whether setting the variable also schedules a rebind.
   */
  public abstract void setStu(@Nullable Student stu);

  @Nullable
  public Student getStu() {
    return mStu;
  }

  public abstract void setVm(@Nullable SelectAILessonViewModel vm);

  @Nullable
  public SelectAILessonViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSelectAiLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectAiLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view tree already inflated from this layout, using the default component.
   */
  public static FragmentSelectAiLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectAiLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding is created; the result is typed as this abstract class.
    return ViewDataBinding.<FragmentSelectAiLessonBinding>inflateInternal(inflater, R.layout.fragment_select_ai_lesson, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectAiLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectAiLessonBinding>inflateInternal(inflater, R.layout.fragment_select_ai_lesson, null, false, component);
  }

  @Deprecated
  public static FragmentSelectAiLessonBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelectAiLessonBinding)bind(component, view, R.layout.fragment_select_ai_lesson);
  }
}
