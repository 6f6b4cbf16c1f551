/*
 * Declares the data-binding type for the fragment_lesson_reserve_ok layout: ten view references
 * plus one bindable ReserveData variable, rd. Instances come from the static inflate and bind
 * methods, which pass the default binding component to the deprecated overloads. Those overloads
 * ask ViewDataBinding to inflate or bind against this layout ID and return the concrete subclass.
 * Writing rd is left to that subclass, which pushes the data into the text views.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.torretix.online.bean.ReserveData;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public abstract class FragmentLessonReserveOkBinding extends ViewDataBinding {
  @NonNull
  public final TextView flushPointText;

  @NonNull
  public final LinearLayout flushPointView;

  @NonNull
  public final RoundButton goHome;

  @NonNull
  public final RoundButton goLesson;

  @NonNull
  public final RoundButton goReserve;

  @NonNull
  public final LinearLayout lessonView;

  @NonNull
  public final RadiusImageView teacherImage;

  @NonNull
  public final TextView tvCurriculumName;

  @NonNull
  public final TextView tvLessonTime;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Backing field for the rd variable. getRd reads it directly and only the subclass's setRd
   * writes it, so it stays null until a value is set.
   */
  @Bindable
  protected ReserveData mRd;

  public FragmentLessonReserveOkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView flushPointText, LinearLayout flushPointView, RoundButton goHome,
      RoundButton goLesson, RoundButton goReserve, LinearLayout lessonView,
      RadiusImageView teacherImage, TextView tvCurriculumName, TextView tvLessonTime,
      TextView tvTeacherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flushPointText = flushPointText;
    this.flushPointView = flushPointView;
    this.goHome = goHome;
    this.goLesson = goLesson;
    this.goReserve = goReserve;
    this.lessonView = lessonView;
    this.teacherImage = teacherImage;
    this.tvCurriculumName = tvCurriculumName;
    this.tvLessonTime = tvLessonTime;
    this.tvTeacherName = tvTeacherName;
  }

  /**
   * The implementing class stores the value and marks its bindings dirty, so the text views update
   * on the next rebind.
   */
  public abstract void setRd(@Nullable ReserveData rd);

  @Nullable
  public ReserveData getRd() {
    return mRd;
  }

  @NonNull
  public static FragmentLessonReserveOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component, which is null unless one has been
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLessonReserveOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view; the view must come from this layout, because bind receives the
   * layout ID to choose the concrete class.
   */
  public static FragmentLessonReserveOkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLessonReserveOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLessonReserveOkBinding>inflateInternal(inflater, R.layout.fragment_lesson_reserve_ok, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLessonReserveOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLessonReserveOkBinding>inflateInternal(inflater, R.layout.fragment_lesson_reserve_ok, null, false, component);
  }

  @Deprecated
  public static FragmentLessonReserveOkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding.
    return (FragmentLessonReserveOkBinding)bind(component, view, R.layout.fragment_lesson_reserve_ok);
  }
}
