/*
 * Wraps the special lesson share dialog layout in a typed holder. Its fields give direct access to
 * a card, an icon, a cancel text and two plain views, plus three share items that are themselves
 * bound with ShareDialogItemBinding. Inflation runs through bind, which resolves eight children in
 * field order, turns the three item roots into nested bindings as it goes, and throws naming the
 * first missing ID. Callers reach an item's inner views through its nested binding rather than a
 * raw view.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class SpecialLessonShareDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View cancelView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Nested holder for the included share item at ll_save; llTimeLine and llWechat below are built
   * the same way.
   */
  @NonNull
  public final ShareDialogItemBinding llSave;

  @NonNull
  public final ShareDialogItemBinding llTimeLine;

  @NonNull
  public final ShareDialogItemBinding llWechat;

  @NonNull
  public final TextView tvCancel;

  private SpecialLessonShareDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomView, @NonNull View cancelView, @NonNull CardView cardView,
      @NonNull ImageView ivIcon, @NonNull ShareDialogItemBinding llSave,
      @NonNull ShareDialogItemBinding llTimeLine, @NonNull ShareDialogItemBinding llWechat,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cancelView = cancelView;
    this.cardView = cardView;
    this.ivIcon = ivIcon;
    this.llSave = llSave;
    this.llTimeLine = llTimeLine;
    this.llWechat = llWechat;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialLessonShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialLessonShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.special_lesson_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialLessonShareDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      View cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_save;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by ShareDialogItemBinding.bind on the next step.
      View llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }
      // Wraps the found item root before the next lookup runs, so any exception thrown inside it
      // surfaces ahead of a missing ll_timeLine or any later ID.
      ShareDialogItemBinding binding_llSave = ShareDialogItemBinding.bind(llSave);

      id = R.id.ll_timeLine;
      View llTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (llTimeLine == null) {
        break missingId;
      }
      ShareDialogItemBinding binding_llTimeLine = ShareDialogItemBinding.bind(llTimeLine);

      id = R.id.ll_wechat;
      View llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }
      ShareDialogItemBinding binding_llWechat = ShareDialogItemBinding.bind(llWechat);

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded. The nested item bindings, not their raw
      // views, go into the holder, and the root must be a RelativeLayout for the cast.
      return new SpecialLessonShareDialogBinding((RelativeLayout) rootView, bottomView, cancelView,
          cardView, ivIcon, binding_llSave, binding_llTimeLine, binding_llWechat, tvCancel);
    }
    // id names the lookup that returned null, for example tv_cancel if every other child was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
