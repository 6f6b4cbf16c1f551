/*
 * Declares the data-binding class for fragment_common_curriculum. It holds seven views, among them
 * a backpack row with its image button, a next button, a skip label, a status view, a
 * NestedScrollView and a RecyclerView, plus one bindable CommonCurriculumViewModel. The
 * constructor stores the views a subclass supplies. setVm is abstract, so how the view model
 * reaches the views is up to that subclass. The non-deprecated factories pass DataBindingUtil's
 * default component to the deprecated ones, which inflate or bind
 * R.layout.fragment_common_curriculum.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.torretix.online.fragment.curriculum.CommonCurriculumViewModel;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public abstract class FragmentCommonCurriculumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backpackView;

  @NonNull
  public final XUIAlphaImageButton imgBackpack;

  @NonNull
  public final XUIAlphaImageButton imgNext;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final XUIAlphaTextView skip;

  /**
   * Holds the last value given to setVm; getVm returns it unchanged, and it is null before any
   * set.
   */
  @Bindable
  protected CommonCurriculumViewModel mVm;

  public FragmentCommonCurriculumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout backpackView, XUIAlphaImageButton imgBackpack,
      XUIAlphaImageButton imgNext, MultipleStatusView multipleStatusView,
      NestedScrollView nestedScrollView, RecyclerView recyclerView, XUIAlphaTextView skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backpackView = backpackView;
    this.imgBackpack = imgBackpack;
    this.imgNext = imgNext;
    this.multipleStatusView = multipleStatusView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.skip = skip;
  }

  public abstract void setVm(@Nullable CommonCurriculumViewModel vm);

  @Nullable
  public CommonCurriculumViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCommonCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and, when attachToRoot is true, is also the parent the inflated
    // view is added to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommonCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommonCurriculumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonCurriculumBinding>inflateInternal(inflater, R.layout.fragment_common_curriculum, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCommonCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonCurriculumBinding>inflateInternal(inflater, R.layout.fragment_common_curriculum, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCommonCurriculumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding builds for this layout id from the given view.
    return (FragmentCommonCurriculumBinding)bind(component, view, R.layout.fragment_common_curriculum);
  }
}
