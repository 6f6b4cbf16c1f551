/*
 * Wraps the course item layout, whose only bound view is its RelativeLayout root, so the binding
 * exposes nothing but getRoot. The inflate overloads inflate the layout and pass the result to
 * bind, which only checks for null and casts.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torretix.online.R;

public final class AdapterCourseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private AdapterCourseItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCourseItemBinding bind(@NonNull View rootView) {
    // With no children to look up, null is the only input rejected before the cast. A root that is
    // not a RelativeLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterCourseItemBinding((RelativeLayout) rootView);
  }
}
