/*
 * Binds the home lesson card list item layout: a RelativeLayout root plus fifteen child views.
 * These are eight text views, two buttons, a CardView, a RadiusImageView and three linear layouts.
 * Callers get an instance from the inflate overloads, which inflate the layout and delegate to
 * bind, or by calling bind on a view they inflated. bind resolves the children one id at a time in
 * a fixed order and returns only when all fifteen are present. Every public field of a returned
 * binding therefore refers to a real view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class AdapterHomeLessonCardViewListItemBinding implements ViewBinding {
  /**
   * Unlike the calendar and grid bindings, this root is not also exposed as a public field; only
   * getRoot reaches it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names keep the casing of their layout ids, so this field and the next start with
   * capitals while the rest are lower camel case.
   */
  @NonNull
  public final TextView VTLessonLeaveTip;

  @NonNull
  public final TextView VTLessonLeaveTipClick;

  @NonNull
  public final ShadowButton canPreview;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final XUIAlphaButton centerClassroom;

  @NonNull
  public final RadiusImageView ivImage;

  @NonNull
  public final LinearLayout leaveTipView;

  @NonNull
  public final TextView tvLessonStatus;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherStations;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeFromTo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vEnterclassroom;

  @NonNull
  public final XUILinearLayout vTime;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private AdapterHomeLessonCardViewListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView VTLessonLeaveTip, @NonNull TextView VTLessonLeaveTipClick,
      @NonNull ShadowButton canPreview, @NonNull CardView cardView,
      @NonNull XUIAlphaButton centerClassroom, @NonNull RadiusImageView ivImage,
      @NonNull LinearLayout leaveTipView, @NonNull TextView tvLessonStatus,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTeacherStations,
      @NonNull TextView tvTime, @NonNull TextView tvTimeFromTo, @NonNull TextView tvTitle,
      @NonNull LinearLayout vEnterclassroom, @NonNull XUILinearLayout vTime) {
    this.rootView = rootView;
    this.VTLessonLeaveTip = VTLessonLeaveTip;
    this.VTLessonLeaveTipClick = VTLessonLeaveTipClick;
    this.canPreview = canPreview;
    this.cardView = cardView;
    this.centerClassroom = centerClassroom;
    this.ivImage = ivImage;
    this.leaveTipView = leaveTipView;
    this.tvLessonStatus = tvLessonStatus;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherStations = tvTeacherStations;
    this.tvTime = tvTime;
    this.tvTimeFromTo = tvTimeFromTo;
    this.tvTitle = tvTitle;
    this.vEnterclassroom = vEnterclassroom;
    this.vTime = vTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeLessonCardViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeLessonCardViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even when not attaching. The root joins the
    // parent only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_home_lesson_card_view_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeLessonCardViewListItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is assigned before each lookup so the failure path can name the view. If
      // VT_Lesson_Leave_tip exists but VT_Lesson_Leave_tip_click does not, the checks stop at the
      // second lookup and the message names that id.
      id = R.id.VT_Lesson_Leave_tip;
      TextView VTLessonLeaveTip = ViewBindings.findChildViewById(rootView, id);
      if (VTLessonLeaveTip == null) {
        break missingId;
      }

      id = R.id.VT_Lesson_Leave_tip_click;
      TextView VTLessonLeaveTipClick = ViewBindings.findChildViewById(rootView, id);
      if (VTLessonLeaveTipClick == null) {
        break missingId;
      }

      id = R.id.can_preview;
      ShadowButton canPreview = ViewBindings.findChildViewById(rootView, id);
      if (canPreview == null) {
        break missingId;
      }

      // card_view is looked up as a child, so cardView is a different view from the RelativeLayout
      // root.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.center_classroom;
      XUIAlphaButton centerClassroom = ViewBindings.findChildViewById(rootView, id);
      if (centerClassroom == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RadiusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.leave_tip_view;
      LinearLayout leaveTipView = ViewBindings.findChildViewById(rootView, id);
      if (leaveTipView == null) {
        break missingId;
      }

      id = R.id.tv_lesson_status;
      TextView tvLessonStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonStatus == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_stations;
      TextView tvTeacherStations = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherStations == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_from_to;
      TextView tvTimeFromTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFromTo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_enterclassroom;
      LinearLayout vEnterclassroom = ViewBindings.findChildViewById(rootView, id);
      if (vEnterclassroom == null) {
        break missingId;
      }

      // This is the last check; passing it means all fifteen lookups succeeded and no constructor
      // argument is null.
      id = R.id.v_time;
      XUILinearLayout vTime = ViewBindings.findChildViewById(rootView, id);
      if (vTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups. A root of another type that
      // holds every child throws ClassCastException here rather than the missing-view error.
      return new AdapterHomeLessonCardViewListItemBinding((RelativeLayout) rootView,
          VTLessonLeaveTip, VTLessonLeaveTipClick, canPreview, cardView, centerClassroom, ivImage,
          leaveTipView, tvLessonStatus, tvTeacherName, tvTeacherStations, tvTime, tvTimeFromTo,
          tvTitle, vEnterclassroom, vTime);
    }
    // This is reached only through a break. At that point id holds the first missing view's id,
    // and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
