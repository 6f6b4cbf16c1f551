/*
 * Binds the adapter_recycler_view_banner_curriculum_item layout, a card holding a progress bar, an
 * image and three text views, to typed fields. inflate builds the view tree and calls bind on its
 * root. bind searches for each of the six children in a fixed order and stops at the first one
 * missing, throwing with that id. Unlike the root, itemView here is a child card found by id. When
 * every lookup succeeds, all fields are set once and stay fixed.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public final class AdapterRecyclerViewBannerCurriculumItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final HorizontalProgressView hpvEnglish;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final RadiusImageView ivItem;

  @NonNull
  public final TextView tvCurriculumLessonTime;

  @NonNull
  public final AutoFitTextView tvCurriculumName;

  @NonNull
  public final TextView tvCurriculumProgress;

  private AdapterRecyclerViewBannerCurriculumItemBinding(@NonNull CardView rootView,
      @NonNull HorizontalProgressView hpvEnglish, @NonNull CardView itemView,
      @NonNull RadiusImageView ivItem, @NonNull TextView tvCurriculumLessonTime,
      @NonNull AutoFitTextView tvCurriculumName, @NonNull TextView tvCurriculumProgress) {
    this.rootView = rootView;
    this.hpvEnglish = hpvEnglish;
    this.itemView = itemView;
    this.ivItem = ivItem;
    this.tvCurriculumLessonTime = tvCurriculumLessonTime;
    this.tvCurriculumName = tvCurriculumName;
    this.tvCurriculumProgress = tvCurriculumProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecyclerViewBannerCurriculumItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecyclerViewBannerCurriculumItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only when asked, so the caller controls
    // attachment while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.adapter_recycler_view_banner_curriculum_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecyclerViewBannerCurriculumItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing, only the first one in this
      // sequence (hpv_english before item_view and so on) is reported.
      id = R.id.hpv_english;
      HorizontalProgressView hpvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (hpvEnglish == null) {
        break missingId;
      }

      // This card is a descendant looked up by id, separate from the root card returned by
      // getRoot.
      id = R.id.item_view;
      CardView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.iv_item;
      RadiusImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_lesson_time;
      TextView tvCurriculumLessonTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumLessonTime == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_name;
      AutoFitTextView tvCurriculumName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumName == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_progress;
      TextView tvCurriculumProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumProgress == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after every child is found, so a root of the wrong
      // type fails with ClassCastException rather than a missing-view report.
      return new AdapterRecyclerViewBannerCurriculumItemBinding((CardView) rootView, hpvEnglish,
          itemView, ivItem, tvCurriculumLessonTime, tvCurriculumName, tvCurriculumProgress);
    }
    // id still holds the failed lookup, e.g. R.id.iv_item when the progress view and item card
    // were found. The resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
