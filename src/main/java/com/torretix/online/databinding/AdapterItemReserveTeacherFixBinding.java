/*
 * Binds the adapter_item_reserve_teacher_fix row. bind takes the root LinearLayout as cardView,
 * then looks up eight child views by id in order and wraps them all in one binding. The first id
 * that cannot be found ends the lookups and is reported by resource name in a
 * NullPointerException. Unlike AdapterItemReserveTeacherBinding, it has no canReserveTime view.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

public final class AdapterItemReserveTeacherFixBinding implements ViewBinding {
  /**
   * Shared with cardView; both fields refer to the inflated root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ImageView loveView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ShadowButton sButton;

  @NonNull
  public final RadiusImageView teacherImage;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final TextView tvBookmrakTotal;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherPoints;

  private AdapterItemReserveTeacherFixBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull ImageView loveView, @NonNull RatingBar ratingBar,
      @NonNull ShadowButton sButton, @NonNull RadiusImageView teacherImage,
      @NonNull LinearLayout titleView, @NonNull TextView tvBookmrakTotal,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTeacherPoints) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.loveView = loveView;
    this.ratingBar = ratingBar;
    this.sButton = sButton;
    this.teacherImage = teacherImage;
    this.titleView = titleView;
    this.tvBookmrakTotal = tvBookmrakTotal;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherPoints = tvTeacherPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemReserveTeacherFixBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemReserveTeacherFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_reserve_teacher_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemReserveTeacherFixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-id check.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.love_view;
      // Each lookup sets id first, so on a null result the code after the block can still name
      // which view was missing.
      ImageView loveView = ViewBindings.findChildViewById(rootView, id);
      if (loveView == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.s_button;
      ShadowButton sButton = ViewBindings.findChildViewById(rootView, id);
      if (sButton == null) {
        break missingId;
      }

      id = R.id.teacher_image;
      RadiusImageView teacherImage = ViewBindings.findChildViewById(rootView, id);
      if (teacherImage == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_bookmrak_total;
      TextView tvBookmrakTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmrakTotal == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_points;
      TextView tvTeacherPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherPoints == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView is cast again for the private
      // constructor's root parameter.
      return new AdapterItemReserveTeacherFixBinding((LinearLayout) rootView, cardView, loveView,
          ratingBar, sButton, teacherImage, titleView, tvBookmrakTotal, tvTeacherName,
          tvTeacherPoints);
    }
    // Example: a layout without tv_teacher_points passes the first seven lookups, and the message
    // names tv_teacher_points by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
