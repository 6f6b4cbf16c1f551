/*
 * Declares the data-binding class for fragment_ai_lesson. It exposes the tab segment, status view,
 * refresh layout, lesson list and tab container as final fields, and carries two bindable
 * variables: a Student and a MyAILessonViewModel. The constructor only stores the views a subclass
 * hands in. The setters are abstract, so storing the variables and applying them to views is left
 * to that subclass. The component-free inflate and bind overloads forward to the deprecated ones
 * with DataBindingUtil's default component, and all of them key on R.layout.fragment_ai_lesson.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.torretix.online.bean.model.Student;
import com.torretix.online.fragment.ai.MyAILessonViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public abstract class FragmentAiLessonBinding extends ViewDataBinding {
  @NonNull
  public final TabSegment lessonTab;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAiLesson;

  @NonNull
  public final LinearLayout tabView;

  /**
   * Holds the value last given to setStu, which getStu returns as is; it is null until something
   * is set.
   */
  @Bindable
  protected Student mStu;

  @Bindable
  protected MyAILessonViewModel mVm;

  public FragmentAiLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabSegment lessonTab, MultipleStatusView multipleStatusView, SmartRefreshLayout refreshLayout,
      RecyclerView rvAiLesson, LinearLayout tabView) {
    // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.lessonTab = lessonTab;
    this.multipleStatusView = multipleStatusView;
    this.refreshLayout = refreshLayout;
    this.rvAiLesson = rvAiLesson;
    this.tabView = tabView;
  }

  public abstract void setStu(@Nullable Student stu);

  @Nullable
  public Student getStu() {
    return mStu;
  }

  public abstract void setVm(@Nullable MyAILessonViewModel vm);

  @Nullable
  public MyAILessonViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAiLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAiLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAiLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAiLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through ViewDataBinding, so the returned object is the concrete binding registered
    // for this layout.
    return ViewDataBinding.<FragmentAiLessonBinding>inflateInternal(inflater, R.layout.fragment_ai_lesson, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAiLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAiLessonBinding>inflateInternal(inflater, R.layout.fragment_ai_lesson, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAiLessonBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAiLessonBinding)bind(component, view, R.layout.fragment_ai_lesson);
  }
}
