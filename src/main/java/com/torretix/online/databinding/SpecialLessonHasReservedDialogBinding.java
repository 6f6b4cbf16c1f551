/*
 * Wraps the reserved-lesson dialog layout, a RelativeLayout root with a button, an icon and two
 * text views, in a typed holder. inflate always ends in bind, which resolves the four children in
 * field order and throws a NullPointerException naming the first one that is missing.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class SpecialLessonHasReservedDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGetIt;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private SpecialLessonHasReservedDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGetIt, @NonNull ImageView ivIcon, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGetIt = btnGetIt;
    this.ivIcon = ivIcon;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialLessonHasReservedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialLessonHasReservedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The view is added to it afterwards only
    // if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.special_lesson_has_reserved_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialLessonHasReservedDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // set to the missing view for the error message below.
    missingId: {
      id = R.id.btn_get_it;
      Button btnGetIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGetIt == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type makes it throw
      // ClassCastException.
      return new SpecialLessonHasReservedDialogBinding((RelativeLayout) rootView, btnGetIt, ivIcon,
          tvTime, tvTitle);
    }
    // getResourceName turns the numeric ID back into its resource name for the message; an ID
    // these resources do not know would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
