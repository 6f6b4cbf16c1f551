/*
 * Wraps the special lesson detail dialog layout, a RelativeLayout root holding six required child
 * views, in a typed holder. Both inflate overloads end in bind, which looks up each child by ID in
 * a fixed order and either builds the holder or throws naming the first ID it could not find.
 * Callers then reach the views through the public final fields and use getRoot as the dialog's
 * content.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class SpecialLessonDetailDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnRemove;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final View outSide;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private SpecialLessonDetailDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnRemove, @NonNull LinearLayout llContentContainer,
      @NonNull View outSide, @NonNull RelativeLayout parent, @NonNull TextView tvDes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.llContentContainer = llContentContainer;
    this.outSide = outSide;
    this.parent = parent;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialLessonDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialLessonDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the parent is used only to build layout params
    // and attaching happens afterwards by addView. A true flag with a null parent fails at that
    // addView.
    View root = inflater.inflate(R.layout.special_lesson_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialLessonDetailDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_remove;
      // The lookup is generic, so the RelativeLayout type is checked only at this assignment; a
      // view of another class at btn_remove throws ClassCastException rather than being reported
      // as missing.
      RelativeLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.out_side;
      View outSide = ViewBindings.findChildViewById(rootView, id);
      if (outSide == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SpecialLessonDetailDialogBinding((RelativeLayout) rootView, btnRemove,
          llContentContainer, outSide, parent, tvDes, tvTitle);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null. For
    // example, if ll_content_container is absent, btn_remove has already passed and the message
    // names ll_content_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
