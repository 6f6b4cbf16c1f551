/*
 * Wraps the banner header layout, whose root is itself a MySimpleImageBanner. bind neither
 * searches children nor reports a missing id; it checks the root for null and casts it, so getRoot
 * and sibSimpleUsage return the same object.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torretix.online.R;
import com.torretix.online.fragment.main.home.MySimpleImageBanner;

public final class IncludeHeadViewBannerBinding implements ViewBinding {
  @NonNull
  private final MySimpleImageBanner rootView;

  @NonNull
  public final MySimpleImageBanner sibSimpleUsage;

  private IncludeHeadViewBannerBinding(@NonNull MySimpleImageBanner rootView,
      @NonNull MySimpleImageBanner sibSimpleUsage) {
    this.rootView = rootView;
    this.sibSimpleUsage = sibSimpleUsage;
  }

  @Override
  @NonNull
  public MySimpleImageBanner getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeadViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeadViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_head_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeadViewBannerBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed, and the binding would then hold null despite its
    // @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // sibSimpleUsage is the root view itself rather than a child, so setting up the banner through
    // either reference acts on one view. A root of another type throws ClassCastException here.
    MySimpleImageBanner sibSimpleUsage = (MySimpleImageBanner) rootView;

    return new IncludeHeadViewBannerBinding((MySimpleImageBanner) rootView, sibSimpleUsage);
  }
}
