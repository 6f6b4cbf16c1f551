/*
 * Holds references to the thirteen child views of the special-curriculum detail layout under a
 * LinearLayout root: layouts, text views, an ImageView, a RecyclerView and one plain View. inflate
 * always inflates detached, adds the root to the parent only on request, then calls bind. bind
 * resolves every view by id in a fixed order. It either returns a fully populated instance or
 * throws a NullPointerException naming the first missing id. Callers reach the views only through
 * these final fields and getRoot.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class FragmentSpecialCurriculumDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  /**
   * This field is declared as a plain View, so the layout may use any view class at this id.
   */
  @NonNull
  public final View line;

  /**
   * This field is typed LinearLayout, so a view of another class at this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout multipleStatusView;

  @NonNull
  public final TextView nikename;

  @NonNull
  public final RelativeLayout rlTicketContainer;

  @NonNull
  public final RecyclerView rvSpecial;

  @NonNull
  public final ImageView specialBackArrow;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLess;

  @NonNull
  public final TextView tvLessonCount;

  @NonNull
  public final TextView tvLessonShare;

  @NonNull
  public final TextView tvPrice;

  /**
   * The constructor is private, so instances exist only after bind has confirmed all thirteen
   * views.
   */
  private FragmentSpecialCurriculumDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomView, @NonNull View line,
      @NonNull LinearLayout multipleStatusView, @NonNull TextView nikename,
      @NonNull RelativeLayout rlTicketContainer, @NonNull RecyclerView rvSpecial,
      @NonNull ImageView specialBackArrow, @NonNull RelativeLayout topbar,
      @NonNull TextView tvCount, @NonNull TextView tvLess, @NonNull TextView tvLessonCount,
      @NonNull TextView tvLessonShare, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.line = line;
    this.multipleStatusView = multipleStatusView;
    this.nikename = nikename;
    this.rlTicketContainer = rlTicketContainer;
    this.rvSpecial = rvSpecial;
    this.specialBackArrow = specialBackArrow;
    this.topbar = topbar;
    this.tvCount = tvCount;
    this.tvLess = tvLess;
    this.tvLessonCount = tvLessonCount;
    this.tvLessonShare = tvLessonShare;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialCurriculumDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialCurriculumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind sees the layout's own root. A non-null parent still
    // supplies that root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_special_curriculum_detail, parent, false);
    // When this flag is true, parent must be non-null, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialCurriculumDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    // The lookups start at bottom_view and end at tv_price. Only the first absent view in that
    // order is reported, even if others are missing too.
    missingId: {
      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.multiple_status_view;
      LinearLayout multipleStatusView = ViewBindings.findChildViewById(rootView, id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.nikename;
      TextView nikename = ViewBindings.findChildViewById(rootView, id);
      if (nikename == null) {
        break missingId;
      }

      id = R.id.rl_ticket_container;
      RelativeLayout rlTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTicketContainer == null) {
        break missingId;
      }

      id = R.id.rv_special;
      RecyclerView rvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecial == null) {
        break missingId;
      }

      id = R.id.special_back_arrow;
      ImageView specialBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (specialBackArrow == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_less;
      TextView tvLess = ViewBindings.findChildViewById(rootView, id);
      if (tvLess == null) {
        break missingId;
      }

      id = R.id.tv_lesson_count;
      TextView tvLessonCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonCount == null) {
        break missingId;
      }

      id = R.id.tv_lesson_share;
      TextView tvLessonShare = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonShare == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so passing any other root type throws
      // ClassCastException.
      return new FragmentSpecialCurriculumDetailBinding((LinearLayout) rootView, bottomView, line,
          multipleStatusView, nikename, rlTicketContainer, rvSpecial, specialBackArrow, topbar,
          tvCount, tvLess, tvLessonCount, tvLessonShare, tvPrice);
    }
    // id still holds the id that failed when the block was left, and it is turned into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
