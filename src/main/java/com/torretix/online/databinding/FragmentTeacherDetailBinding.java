/*
 * Declares the abstract data binding for the teacher detail layout: public final fields for
 * fifteen views, plus two bindable variables, a TeacherDetailViewModel and a Teacher. Subclasses
 * implement the two setters and decide how the views react when a variable changes, while the
 * getters here simply return the protected fields. Every static factory ends in ViewDataBinding,
 * either through inflateInternal with this layout's id or through bind, and the overloads without
 * a component argument pass DataBindingUtil's default component.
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
import androidx.viewpager.widget.ViewPager;

import com.torretix.online.R;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.fragment.teacher.TeacherDetailViewModel;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.xuexiang.xui.widget.tabbar.TabSegment;

/**
 * The data binding runtime returns a concrete subclass for this layout; callers use this type to
 * reach the views and to set vm and bean.
 */
public abstract class FragmentTeacherDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookmarkTip;

  @NonNull
  public final ViewPager contentViewPager;

  @NonNull
  public final XUIAlphaButton fixButton;

  @NonNull
  public final XUILinearLayout fixButtonView;

  @NonNull
  public final XUIAlphaImageButton imBookmark;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final XUIAlphaButton reserveButton;

  @NonNull
  public final XUILinearLayout reserveButtonView;

  @NonNull
  public final TabSegment tabSegment1;

  @NonNull
  public final RadiusImageView teacherImage;

  @NonNull
  public final XUILinearLayout teacherVideo;

  @NonNull
  public final TextView tvRatingNum;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherPoints;

  @NonNull
  public final LinearLayout vBookmark;

  /**
   * Set through setVm; subclasses read it when handling clicks, so it may stay null until the
   * screen supplies a view model.
   */
  @Bindable
  protected TeacherDetailViewModel mVm;

  /**
   * Set through setBean; the teacher whose data fills the views, and null until one is set.
   */
  @Bindable
  protected Teacher mBean;

  /**
   * Views are passed in already found and typed; _localFieldCount tells the base class how many
   * observable fields the subclass will track.
   */
  public FragmentTeacherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookmarkTip, ViewPager contentViewPager, XUIAlphaButton fixButton,
      XUILinearLayout fixButtonView, XUIAlphaImageButton imBookmark, RatingBar ratingBar,
      XUIAlphaButton reserveButton, XUILinearLayout reserveButtonView, TabSegment tabSegment1,
      RadiusImageView teacherImage, XUILinearLayout teacherVideo, TextView tvRatingNum,
      TextView tvTeacherName, TextView tvTeacherPoints, LinearLayout vBookmark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkTip = bookmarkTip;
    this.contentViewPager = contentViewPager;
    this.fixButton = fixButton;
    this.fixButtonView = fixButtonView;
    this.imBookmark = imBookmark;
    this.ratingBar = ratingBar;
    this.reserveButton = reserveButton;
    this.reserveButtonView = reserveButtonView;
    this.tabSegment1 = tabSegment1;
    this.teacherImage = teacherImage;
    this.teacherVideo = teacherVideo;
    this.tvRatingNum = tvRatingNum;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherPoints = tvTeacherPoints;
    this.vBookmark = vBookmark;
  }

  /**
   * Implementations are expected to store the value in mVm and schedule a rebind.
   */
  public abstract void setVm(@Nullable TeacherDetailViewModel vm);

  @Nullable
  public TeacherDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Implementations are expected to store the value in mBean so that the next binding pass redraws
   * the teacher's views.
   */
  public abstract void setBean(@Nullable Teacher bean);

  @Nullable
  public Teacher getBean() {
    return mBean;
  }

  /**
   * Uses the default component, so it only differs from the deprecated overload below in having
   * one less argument.
   */
  @NonNull
  public static FragmentTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentTeacherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentTeacherDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates this layout and builds the matching binding; root and attachToRoot
   * behave as they do in LayoutInflater.inflate.
   */
  @Deprecated
  @NonNull
  public static FragmentTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherDetailBinding>inflateInternal(inflater, R.layout.fragment_teacher_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherDetailBinding>inflateInternal(inflater, R.layout.fragment_teacher_detail, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from this layout, which is why the layout id is passed
   * along to the base bind.
   */
  @Deprecated
  public static FragmentTeacherDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTeacherDetailBinding)bind(component, view, R.layout.fragment_teacher_detail);
  }
}
