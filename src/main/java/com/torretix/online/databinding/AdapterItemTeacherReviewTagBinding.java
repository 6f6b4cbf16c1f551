/*
 * Binds a tag row whose root LinearLayout is also exposed as layoutTag and which must contain one
 * TextView. Inflation goes through bind, which finds that TextView by id or throws with its
 * resource name.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class AdapterItemTeacherReviewTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final TextView tvTag;

  private AdapterItemTeacherReviewTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTag, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.layoutTag = layoutTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTeacherReviewTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTeacherReviewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters, and attaching happens afterwards. Passing
    // attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_teacher_review_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTeacherReviewTagBinding bind(@NonNull View rootView) {
    // The root view itself is the tag layout.
    LinearLayout layoutTag = (LinearLayout) rootView;

    // tvTag is the only lookup that can fail, so after a break id always holds R.id.tv_tag.
    int id;
    missingId: {
      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The same LinearLayout is passed as both rootView and layoutTag, so getRoot() and layoutTag
      // return one object.
      return new AdapterItemTeacherReviewTagBinding((LinearLayout) rootView, layoutTag, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
