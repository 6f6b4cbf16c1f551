/*
 * Binds the adapter_teacher_review_header layout, whose root is an XUILinearLayout holding a
 * SmoothCheckBox, a FlowTagLayout and a TextView. inflate turns the layout into views and hands
 * the root to bind. bind finds each required child or throws, then stores them in final fields,
 * and the private constructor leaves inflate and bind as the only ways in. The root is kept twice:
 * as rootView, which getRoot returns, and as the public reviewHeader.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class AdapterTeacherReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final XUILinearLayout rootView;

  @NonNull
  public final SmoothCheckBox SmoothCheckBox;

  @NonNull
  public final FlowTagLayout flowlayoutSingleSelect;

  @NonNull
  public final TextView onlyText;

  /**
   * This is the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final XUILinearLayout reviewHeader;

  private AdapterTeacherReviewHeaderBinding(@NonNull XUILinearLayout rootView,
      @NonNull SmoothCheckBox SmoothCheckBox, @NonNull FlowTagLayout flowlayoutSingleSelect,
      @NonNull TextView onlyText, @NonNull XUILinearLayout reviewHeader) {
    this.rootView = rootView;
    this.SmoothCheckBox = SmoothCheckBox;
    this.flowlayoutSingleSelect = flowlayoutSingleSelect;
    this.onlyText = onlyText;
    this.reviewHeader = reviewHeader;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeacherReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below. A parent, if given, only supplies layout params, so
    // it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_teacher_review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherReviewHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.SmoothCheckBox;
      SmoothCheckBox SmoothCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (SmoothCheckBox == null) {
        break missingId;
      }

      id = R.id.flowlayout_single_select;
      FlowTagLayout flowlayoutSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutSingleSelect == null) {
        break missingId;
      }

      id = R.id.only_text;
      TextView onlyText = ViewBindings.findChildViewById(rootView, id);
      if (onlyText == null) {
        break missingId;
      }

      // reviewHeader needs no lookup because it is the root itself. This cast runs only after all
      // three children were found.
      XUILinearLayout reviewHeader = (XUILinearLayout) rootView;

      return new AdapterTeacherReviewHeaderBinding((XUILinearLayout) rootView, SmoothCheckBox,
          flowlayoutSingleSelect, onlyText, reviewHeader);
    }
    // Reached only through a break, with id naming the first child not found. For example, id is
    // R.id.only_text when the check box and flow layout exist but the text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
