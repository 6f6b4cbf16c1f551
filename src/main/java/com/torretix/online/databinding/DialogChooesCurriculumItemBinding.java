/*
 * Binds layout dialog_chooes_curriculum_item, a LinearLayout root with a TextView cName1 and an
 * XUIAlphaImageButton removeC1. inflate creates the views and passes the root to bind. bind
 * returns a binding once both children are found, or throws a NullPointerException naming the
 * first missing id.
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
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;

public final class DialogChooesCurriculumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cName1;

  @NonNull
  public final XUIAlphaImageButton removeC1;

  private DialogChooesCurriculumItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cName1, @NonNull XUIAlphaImageButton removeC1) {
    this.rootView = rootView;
    this.cName1 = cName1;
    this.removeC1 = removeC1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooesCurriculumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooesCurriculumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the row layout params from that parent. The
    // explicit addView then attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_chooes_curriculum_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooesCurriculumItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // c_name1 is checked first, so if both ids are absent the error names c_name1 rather than
    // remove_c1.
    missingId: {
      id = R.id.c_name1;
      TextView cName1 = ViewBindings.findChildViewById(rootView, id);
      if (cName1 == null) {
        break missingId;
      }

      id = R.id.remove_c1;
      XUIAlphaImageButton removeC1 = ViewBindings.findChildViewById(rootView, id);
      if (removeC1 == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new DialogChooesCurriculumItemBinding((LinearLayout) rootView, cName1, removeC1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
