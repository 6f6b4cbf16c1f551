/*
 * Declares the data-binding base class for the dialog_show_choose_curriculum layout. It holds
 * public final fields for nine named views, all set once by the constructor, plus static
 * factories. Each bind or inflate overload without a component argument passes DataBindingUtil's
 * default component on to a deprecated overload. That overload calls ViewDataBinding's bind or
 * inflateInternal with this layout id and casts the result to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

/**
 * Abstract, so every instance is of a subclass; the factories below return that instance cast to
 * this type.
 */
public abstract class DialogShowChooseCurriculumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backpackView;

  @NonNull
  public final TextView clear;

  @NonNull
  public final XUILinearLayout goSure;

  @NonNull
  public final XUIAlphaImageButton imgBackpack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final XUILinearLayout layoutForTest;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView review;

  @NonNull
  public final XUIAlphaTextView skip;

  public DialogShowChooseCurriculumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout backpackView, TextView clear, XUILinearLayout goSure,
      XUIAlphaImageButton imgBackpack, ImageView imgClose, XUILinearLayout layoutForTest,
      RecyclerView recyclerView, TextView review, XUIAlphaTextView skip) {
    // The views arrive already located by the caller; the constructor only stores them and does no
    // checks of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.backpackView = backpackView;
    this.clear = clear;
    this.goSure = goSure;
    this.imgBackpack = imgBackpack;
    this.imgClose = imgClose;
    this.layoutForTest = layoutForTest;
    this.recyclerView = recyclerView;
    this.review = review;
    this.skip = skip;
  }

  public static DialogShowChooseCurriculumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogShowChooseCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShowChooseCurriculumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws a ClassCastException if ViewDataBinding.bind returns a binding of some other
    // type for this view.
    return (DialogShowChooseCurriculumBinding)bind(component, view, R.layout.dialog_show_choose_curriculum);
  }

  @Deprecated
  @NonNull
  public static DialogShowChooseCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogShowChooseCurriculumBinding)inflateInternal(inflater, R.layout.dialog_show_choose_curriculum, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShowChooseCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShowChooseCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return (DialogShowChooseCurriculumBinding)inflateInternal(inflater, R.layout.dialog_show_choose_curriculum, null, false, component);
  }
}
