/*
 * Binds the teacher reservation row. bind looks up nine child views by id in a fixed order and, if
 * all are present, wraps them with the root LinearLayout, which also serves as cardView. The first
 * lookup that returns null stops the search and raises a NullPointerException naming that id, so
 * later ids are not checked. inflate never lets the inflater attach the row and adds the root to
 * the parent itself when asked.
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

public final class AdapterItemReserveTeacherBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and cardView refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView canReserveTime;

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

  private AdapterItemReserveTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView canReserveTime, @NonNull LinearLayout cardView,
      @NonNull ImageView loveView, @NonNull RatingBar ratingBar, @NonNull ShadowButton sButton,
      @NonNull RadiusImageView teacherImage, @NonNull LinearLayout titleView,
      @NonNull TextView tvBookmrakTotal, @NonNull TextView tvTeacherName,
      @NonNull TextView tvTeacherPoints) {
    this.rootView = rootView;
    this.canReserveTime = canReserveTime;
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
  public static AdapterItemReserveTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout parameters are not applied until a
    // caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemReserveTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // the row root; parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_item_reserve_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemReserveTeacherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.can_reserve_time;
      // findChildViewById searches the root's descendants; a missing view breaks out of the
      // labelled block with id still set to the one just tried.
      TextView canReserveTime = ViewBindings.findChildViewById(rootView, id);
      if (canReserveTime == null) {
        break missingId;
      }

      // cardView is the root itself, not a child lookup, so the layout's root must be a
      // LinearLayout.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.love_view;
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
      // titleView is a LinearLayout found by id inside the row and is distinct from the root.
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

      return new AdapterItemReserveTeacherBinding((LinearLayout) rootView, canReserveTime, cardView,
          loveView, ratingBar, sButton, teacherImage, titleView, tvBookmrakTotal, tvTeacherName,
          tvTeacherPoints);
    }
    // For example, if rating_bar is missing, id is R.id.rating_bar here and the message ends with
    // its full resource name; can_reserve_time and love_view were already found by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
