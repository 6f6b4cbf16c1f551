/*
 * Binds the eighteen views of layout custom_teacher_review_dialog: a ConstraintLayout root plus
 * seventeen named children, among them buttons, an EditText, a RatingBar, a SwitchButton, a
 * FlowTagLayout, a NestedScrollView and several text and image views. Both inflate overloads end
 * in bind, which looks up every child in turn and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id. Each field is final and
 * set once in the private constructor, so a binding always refers to the same view objects it was
 * built with.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

public final class CustomTeacherReviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field has the same name as its type. Java keeps type names and variable names apart, so
   * binding.XUILinearLayout resolves to this field, while a bare XUILinearLayout in a declaration
   * still means the class.
   */
  @NonNull
  public final XUILinearLayout XUILinearLayout;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final RoundButton btSubmit;

  @NonNull
  public final EditText etReview;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadiusImageView imgTeacher;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final SwitchButton sbIos;

  @NonNull
  public final TextView selectTagTextTip;

  @NonNull
  public final FlowTagLayout singleReviewSelect;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final TextView tvCurriculumName;

  @NonNull
  public final TextView tvRatingBarMsg;

  @NonNull
  public final ImageView tvRatingImg;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * The constructor is private, so instances come only from bind, which passes an argument only
   * after its lookup returned non-null.
   */
  private CustomTeacherReviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull XUILinearLayout XUILinearLayout, @NonNull ImageButton btClose,
      @NonNull RoundButton btSubmit, @NonNull EditText etReview, @NonNull ImageView imageView,
      @NonNull RadiusImageView imgTeacher, @NonNull NestedScrollView nestedScrollView,
      @NonNull RatingBar ratingBar, @NonNull SwitchButton sbIos,
      @NonNull TextView selectTagTextTip, @NonNull FlowTagLayout singleReviewSelect,
      @NonNull ImageView topImg, @NonNull TextView tvCurriculumName,
      @NonNull TextView tvRatingBarMsg, @NonNull ImageView tvRatingImg,
      @NonNull TextView tvStartTime, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.XUILinearLayout = XUILinearLayout;
    this.btClose = btClose;
    this.btSubmit = btSubmit;
    this.etReview = etReview;
    this.imageView = imageView;
    this.imgTeacher = imgTeacher;
    this.nestedScrollView = nestedScrollView;
    this.ratingBar = ratingBar;
    this.sbIos = sbIos;
    this.selectTagTextTip = selectTagTextTip;
    this.singleReviewSelect = singleReviewSelect;
    this.topImg = topImg;
    this.tvCurriculumName = tvCurriculumName;
    this.tvRatingBarMsg = tvRatingBarMsg;
    this.tvRatingImg = tvRatingImg;
    this.tvStartTime = tvStartTime;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTeacherReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTeacherReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attachment only happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_teacher_review_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTeacherReviewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // On the left of this line XUILinearLayout is the type; on the right it names the local
      // variable being declared, which shadows the field of the same name for the rest of the
      // block.
      id = R.id.XUILinearLayout;
      // findChildViewById searches only below rootView, so a view that carried this id as the root
      // itself would be treated as missing.
      XUILinearLayout XUILinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (XUILinearLayout == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      RoundButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_review;
      EditText etReview = ViewBindings.findChildViewById(rootView, id);
      if (etReview == null) {
        break missingId;
      }

      // The ids are checked in this fixed order. If et_review and tv_teacher_name were both
      // absent, the message would name et_review, because the block exits at the first null.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_teacher;
      RadiusImageView imgTeacher = ViewBindings.findChildViewById(rootView, id);
      if (imgTeacher == null) {
        break missingId;
      }

      id = R.id.nested_scrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sb_ios;
      SwitchButton sbIos = ViewBindings.findChildViewById(rootView, id);
      if (sbIos == null) {
        break missingId;
      }

      id = R.id.select_tag_text_tip;
      TextView selectTagTextTip = ViewBindings.findChildViewById(rootView, id);
      if (selectTagTextTip == null) {
        break missingId;
      }

      id = R.id.single_review_select;
      FlowTagLayout singleReviewSelect = ViewBindings.findChildViewById(rootView, id);
      if (singleReviewSelect == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_name;
      TextView tvCurriculumName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumName == null) {
        break missingId;
      }

      id = R.id.tv_rating_bar_msg;
      TextView tvRatingBarMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingBarMsg == null) {
        break missingId;
      }

      id = R.id.tv_rating_img;
      ImageView tvRatingImg = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingImg == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Five are TextViews and three
      // are ImageViews, so swapping two of the same type still compiles but silently binds the
      // wrong view to each field.
      return new CustomTeacherReviewDialogBinding((ConstraintLayout) rootView, XUILinearLayout,
          btClose, btSubmit, etReview, imageView, imgTeacher, nestedScrollView, ratingBar, sbIos,
          selectTagTextTip, singleReviewSelect, topImg, tvCurriculumName, tvRatingBarMsg,
          tvRatingImg, tvStartTime, tvTeacherName);
    }
    // getResourceName returns a name of the form package:id/entry, such as one ending in
    // id/tv_start_time, so the message shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
