/*
 * Binds the adapter_special_detail_no_lesson_item layout, a root LinearLayout holding a status
 * view, to typed fields. inflate builds the tree and calls bind, which needs just one lookup; if
 * that view is missing, bind throws with its id.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class AdapterSpecialDetailNoLessonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout multipleStatusView;

  private AdapterSpecialDetailNoLessonItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout multipleStatusView) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.multipleStatusView = multipleStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpecialDetailNoLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialDetailNoLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_special_detail_no_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialDetailNoLessonItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // llContainer is the root cast to LinearLayout, so it needs no lookup and cannot be missing.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.multiple_status_view;
      // This is the only required child; a layout without it is rejected before any object is
      // built.
      LinearLayout multipleStatusView = ViewBindings.findChildViewById(rootView, id);
      if (multipleStatusView == null) {
        break missingId;
      }

      return new AdapterSpecialDetailNoLessonItemBinding((LinearLayout) rootView, llContainer,
          multipleStatusView);
    }
    // Only multiple_status_view can bring control here, since it is the sole lookup that can break
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
