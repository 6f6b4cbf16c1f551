/*
 * Holds direct references to the views of the bookmarked-teacher row so callers avoid repeated
 * lookups. inflate builds the view tree and passes it to bind. bind checks that each required
 * child exists before calling the private constructor. A missing child raises NullPointerException
 * naming its resource. The root LinearLayout is stored twice, as rootView and as cardView, because
 * the field cardView refers to the root itself.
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

public final class AdapterItemBookmarkTeacherBinding implements ViewBinding {
  /**
   * Same object as cardView; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ImageView loveView;

  @NonNull
  public final LinearLayout pointsView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout ratingBarView;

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

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null.
   */
  private AdapterItemBookmarkTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull ImageView loveView,
      @NonNull LinearLayout pointsView, @NonNull RatingBar ratingBar,
      @NonNull LinearLayout ratingBarView, @NonNull ShadowButton sButton,
      @NonNull RadiusImageView teacherImage, @NonNull LinearLayout titleView,
      @NonNull TextView tvBookmrakTotal, @NonNull TextView tvTeacherName,
      @NonNull TextView tvTeacherPoints) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.loveView = loveView;
    this.pointsView = pointsView;
    this.ratingBar = ratingBar;
    this.ratingBarView = ratingBarView;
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
  public static AdapterItemBookmarkTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemBookmarkTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The view is added by hand next, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_bookmark_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemBookmarkTeacherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching. When a child is missing, the
    // break leaves id naming exactly that child for the error message after the block.
    missingId: {
      // No lookup is needed here. The root must itself be a LinearLayout, otherwise this cast
      // throws ClassCastException.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.love_view;
      // findChildViewById searches only below rootView. The order of the checks below decides
      // which id is reported when several are absent.
      ImageView loveView = ViewBindings.findChildViewById(rootView, id);
      if (loveView == null) {
        break missingId;
      }

      id = R.id.points_view;
      LinearLayout pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_bar_view;
      LinearLayout ratingBarView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarView == null) {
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

      // Reached only when all ten lookups succeeded.
      return new AdapterItemBookmarkTeacherBinding((LinearLayout) rootView, cardView, loveView,
          pointsView, ratingBar, ratingBarView, sButton, teacherImage, titleView, tvBookmrakTotal,
          tvTeacherName, tvTeacherPoints);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the exception
    // tells which view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
