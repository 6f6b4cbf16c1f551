/*
 * Binds the teacher review tags view, a ConstraintLayout root with no ID'd children exposed, so
 * the holder carries just the root. Both inflate overloads end in bind, which rejects a null and
 * casts.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torretix.online.R;

public final class ViewTagsTeacherReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewTagsTeacherReviewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagsTeacherReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagsTeacherReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent by addView after inflating, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_tags_teacher_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagsTeacherReviewBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored, so it fails here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ViewTagsTeacherReviewBinding((ConstraintLayout) rootView);
  }
}
