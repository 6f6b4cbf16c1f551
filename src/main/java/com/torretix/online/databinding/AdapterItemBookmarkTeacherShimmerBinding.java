/*
 * Wraps the shimmer placeholder row. No child views of its layout are kept here, so bind only
 * checks and casts the root LinearLayout.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torretix.online.R;

public final class AdapterItemBookmarkTeacherShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterItemBookmarkTeacherShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemBookmarkTeacherShimmerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemBookmarkTeacherShimmerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_bookmark_teacher_shimmer, parent, false);
    // The view is inflated unattached and then added here. A true attachToParent therefore needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemBookmarkTeacherShimmerBinding bind(@NonNull View rootView) {
    // This explicit check, despite @NonNull, makes a null root fail at once with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterItemBookmarkTeacherShimmerBinding((LinearLayout) rootView);
  }
}
