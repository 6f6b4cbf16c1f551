/*
 * Declares typed view fields and two bindable data variables for the fixed-lesson reservation
 * layout. setCrd and setRd are left abstract, so a concrete subclass copies the data into the
 * views. Each inflate and bind overload passes this layout's id to the data binding library's
 * inflateInternal or bind, and substitutes DataBindingUtil's default component when none is given.
 * The getters only return the last value a setter stored, which may be null.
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
import com.torretix.online.bean.ApiCanReserveFix;
import com.torretix.online.bean.ReserveData;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public abstract class FragmentReserveFixLessonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout pointsView;

  @NonNull
  public final XUIAlphaButton sButton;

  @NonNull
  public final RadiusImageView teacherImage;

  @NonNull
  public final TextView tvCountPoints;

  @NonNull
  public final TextView tvCurriculumName;

  @NonNull
  public final TextView tvCurriculumTime;

  @NonNull
  public final TextView tvExtraPoints;

  @NonNull
  public final TextView tvLessonPoints;

  @NonNull
  public final TextView tvLessonTime;

  @NonNull
  public final TextView tvNowHasPoints;

  @NonNull
  public final TextView tvSpecialPoints;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Holds the points data that the subclass writes into the five points text views; it stays null
   * until setCrd is called.
   */
  @Bindable
  protected ApiCanReserveFix mCrd;

  /**
   * Holds the teacher, curriculum and time data for the teacher, curriculum, lesson-time and
   * start-time views; it stays null until setRd is called.
   */
  @Bindable
  protected ReserveData mRd;

  /**
   * The subclass passes 0 for _localFieldCount, because it observes no fields inside its variables
   * and rebinds only when a setter runs.
   */
  public FragmentReserveFixLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout pointsView, XUIAlphaButton sButton, RadiusImageView teacherImage,
      TextView tvCountPoints, TextView tvCurriculumName, TextView tvCurriculumTime,
      TextView tvExtraPoints, TextView tvLessonPoints, TextView tvLessonTime,
      TextView tvNowHasPoints, TextView tvSpecialPoints, TextView tvStartTime,
      TextView tvTeacherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointsView = pointsView;
    this.sButton = sButton;
    this.teacherImage = teacherImage;
    this.tvCountPoints = tvCountPoints;
    this.tvCurriculumName = tvCurriculumName;
    this.tvCurriculumTime = tvCurriculumTime;
    this.tvExtraPoints = tvExtraPoints;
    this.tvLessonPoints = tvLessonPoints;
    this.tvLessonTime = tvLessonTime;
    this.tvNowHasPoints = tvNowHasPoints;
    this.tvSpecialPoints = tvSpecialPoints;
    this.tvStartTime = tvStartTime;
    this.tvTeacherName = tvTeacherName;
  }

  /**
   * Implementations must store the value in mCrd and schedule a rebind, since getCrd only reads
   * the field.
   */
  public abstract void setCrd(@Nullable ApiCanReserveFix crd);

  @Nullable
  public ApiCanReserveFix getCrd() {
    return mCrd;
  }

  /**
   * Like setCrd, an implementation must store the value in mRd so that getRd and the next binding
   * pass see it.
   */
  public abstract void setRd(@Nullable ReserveData rd);

  @Nullable
  public ReserveData getRd() {
    return mRd;
  }

  @Deprecated
  @NonNull
  public static FragmentReserveFixLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // An attachToRoot of true needs a non-null root; the component is handed through to the
    // binding it creates.
    return ViewDataBinding.<FragmentReserveFixLessonBinding>inflateInternal(inflater, R.layout.fragment_reserve_fix_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReserveFixLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and does not attach, so the caller must add the returned
    // root to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReserveFixLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReserveFixLessonBinding>inflateInternal(inflater, R.layout.fragment_reserve_fix_lesson, null, false, component);
  }

  @NonNull
  public static FragmentReserveFixLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the non-deprecated way to inflate into a parent; it fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReserveFixLessonBinding bind(@NonNull View view) {
    // The view must be the root of this layout, because the library resolves the binding by this
    // layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReserveFixLessonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library creates this class's concrete subclass for this layout
    // id.
    return (FragmentReserveFixLessonBinding)bind(component, view, R.layout.fragment_reserve_fix_lesson);
  }
}
