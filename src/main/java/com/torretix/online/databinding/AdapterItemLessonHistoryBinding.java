/*
 * Declares the binding for a lesson history item: sixteen view fields and two bindable inputs, a
 * Lesson bean and a LessonListViewModel. The setters are abstract and the getters only return the
 * stored fields, so storing the inputs and pushing them into the views is left to a subclass.
 * Every static inflate and bind overload goes through the adapter_item_lesson_history layout,
 * using DataBindingUtil's default component when none is given.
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
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.fragment.main.history.LessonListViewModel;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public abstract class AdapterItemLessonHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AutoFitTextView cancelReason;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ButtonView ftlReport;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ImageView imgReviewStart;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ButtonView reserveAgain;

  @NonNull
  public final TextView review;

  @NonNull
  public final XUILinearLayout reviewView;

  @NonNull
  public final RadiusImageView teacherImage;

  @NonNull
  public final TextView timeFromTo;

  @NonNull
  public final TextView tvCurriculumName;

  @NonNull
  public final TextView tvLessonFinish;

  @NonNull
  public final TextView tvLessonStatusCancel;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final LinearLayout viewLine1;

  @Bindable
  protected Lesson mBean;

  @Bindable
  protected LessonListViewModel mVm;

  /**
   * Views come in the alphabetical order of their field names, and callers must pass them in that
   * order. Swapping two views of the same type, such as two TextViews, still compiles but binds
   * the wrong view.
   */
  public AdapterItemLessonHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoFitTextView cancelReason, CardView cardView, ButtonView ftlReport,
      ImageView imageLock, ImageView imgReviewStart, RatingBar ratingBar, ButtonView reserveAgain,
      TextView review, XUILinearLayout reviewView, RadiusImageView teacherImage,
      TextView timeFromTo, TextView tvCurriculumName, TextView tvLessonFinish,
      TextView tvLessonStatusCancel, TextView tvTeacherName, LinearLayout viewLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelReason = cancelReason;
    this.cardView = cardView;
    this.ftlReport = ftlReport;
    this.imageLock = imageLock;
    this.imgReviewStart = imgReviewStart;
    this.ratingBar = ratingBar;
    this.reserveAgain = reserveAgain;
    this.review = review;
    this.reviewView = reviewView;
    this.teacherImage = teacherImage;
    this.timeFromTo = timeFromTo;
    this.tvCurriculumName = tvCurriculumName;
    this.tvLessonFinish = tvLessonFinish;
    this.tvLessonStatusCancel = tvLessonStatusCancel;
    this.tvTeacherName = tvTeacherName;
    this.viewLine1 = viewLine1;
  }

  public abstract void setBean(@Nullable Lesson Bean);

  @Nullable
  public Lesson getBean() {
    // Returns whatever mBean holds, which is null until a setter stores a bean.
    return mBean;
  }

  public abstract void setVm(@Nullable LessonListViewModel Vm);

  @Nullable
  public LessonListViewModel getVm() {
    // Returns whatever mVm holds, which is null until a setter stores a view model.
    return mVm;
  }

  @NonNull
  public static AdapterItemLessonHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemLessonHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemLessonHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root when attachToRoot is true, and
    // returns the binding for it cast to this type.
    return ViewDataBinding.<AdapterItemLessonHistoryBinding>inflateInternal(inflater, R.layout.adapter_item_lesson_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterItemLessonHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attaching, so the root receives no layout params from a parent.
    return ViewDataBinding.<AdapterItemLessonHistoryBinding>inflateInternal(inflater, R.layout.adapter_item_lesson_history, null, false, component);
  }

  public static AdapterItemLessonHistoryBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemLessonHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the binding found for this layout id is this type.
    return (AdapterItemLessonHistoryBinding)bind(component, view, R.layout.adapter_item_lesson_history);
  }
}
