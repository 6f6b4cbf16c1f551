/*
 * Exposes the banner container, the banner, the about-us image and the recycler of the landing
 * layout as public final fields, and provides the factories for the binding. Each inflate overload
 * reaches inflateInternal with R.layout.fragment_landing, and each bind overload casts the base
 * bind result for that layout. Overloads without a component fall back to DataBindingUtil's
 * default component. The subclass supplies the views through the constructor, so the fields are
 * fixed for the binding's life.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

/**
 * Data binding base for the guest landing page: the banner in its container, the about-us image and the list.
 */
public abstract class FragmentLandingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aboutUsImage;

  @NonNull
  public final SimpleImageBanner banner;

  @NonNull
  public final FrameLayout bannerview;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The banner and its FrameLayout container are separate arguments: bannerview wraps banner, so
   * hiding or resizing the container affects the banner too.
   */
  public FragmentLandingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView aboutUsImage, SimpleImageBanner banner, FrameLayout bannerview, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsImage = aboutUsImage;
    this.banner = banner;
    this.bannerview = bannerview;
    this.recycler = recycler;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path. With attachToRoot true, root must be non-null to receive the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated variant taking an explicit component. The three-argument overload ends here with
    // the default one.
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent or attachment, so the caller places the returned root itself.
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, null, false, component);
  }

  public static FragmentLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_landing layout.
    return (FragmentLandingBinding)bind(component, view, R.layout.fragment_landing);
  }
}
