/*
 * Wraps the lesson detail layout so callers reach its child views through typed fields instead of
 * repeated id lookups. Control runs from either inflate overload into bind, which looks up each
 * child by id in a fixed order and then hands all results to the private constructor. If any
 * lookup comes back null, bind stops at that point and throws a NullPointerException naming the
 * missing id, so no instance is ever built with a gap in it. Two children are not kept as raw
 * views but wrapped in their own LineHorizontalBinding. No state is shared between instances; each
 * bind call produces a fresh object over the given view tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

/**
 * Implements the ViewBinding contract, so code that only knows the interface can still reach the
 * root view through getRoot. Instances are created only inside bind, because the constructor is
 * private.
 */
public final class FragmentLessonDetailBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind receives it as a plain View and casts it to LinearLayout,
   * so the layout's root element must be a LinearLayout or construction fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor, so a binding always
   * points at the same views for its whole life. Callers can use the fields directly without null
   * checks, because bind refuses to build an instance when any lookup fails.
   */
  @NonNull
  public final TextView assessmentTxt;

  @NonNull
  public final LinearLayout bannerBar;

  @NonNull
  public final ImageView bannerShare;

  @NonNull
  public final LinearLayout bannerView;

  @NonNull
  public final ButtonView btCancel;

  @NonNull
  public final ButtonView btExam;

  @NonNull
  public final ButtonView btLeave;

  @NonNull
  public final ButtonView btPackplay;

  @NonNull
  public final ButtonView btShowchat;

  @NonNull
  public final ButtonView btSupervise;

  @NonNull
  public final LinearLayout cancelView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ButtonView ftlReport;

  @NonNull
  public final XUIAlphaButton goPreview;

  @NonNull
  public final LinearLayout goPreviewView;

  @NonNull
  public final HorizontalProgressView hpvEnglish;

  @NonNull
  public final ImageView imgReviewStart;

  @NonNull
  public final TextView lessonPoints;

  @NonNull
  public final LinearLayout llAiLessonDescribe;

  @NonNull
  public final LinearLayout llLessonDescribe;

  @NonNull
  public final LinearLayout llLessonDetail;

  /**
   * The banner and rating types here come from the XUI widget library, so the layout must declare
   * exactly these classes; findChildViewById returns the view typed to the local variable without
   * checking it first.
   */
  @NonNull
  public final SimpleImageBanner momentsBanner;

  @NonNull
  public final LinearLayout navHeader;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView reverseTime;

  @NonNull
  public final TextView review;

  @NonNull
  public final TextView reviewTxt;

  @NonNull
  public final RadiusImageView teacherImage;

  @NonNull
  public final LinearLayout teacherStationsView;

  @NonNull
  public final TextView tvAiLessonTime;

  @NonNull
  public final TextView tvChangeCurriculum;

  @NonNull
  public final TextView tvChangeRequest;

  @NonNull
  public final RadiusImageView tvCurriculumImage;

  @NonNull
  public final TextView tvCurriculumName;

  @NonNull
  public final TextView tvCurriculumProgress;

  @NonNull
  public final TextView tvLessonRequest;

  @NonNull
  public final TextView tvLessonStatus;

  @NonNull
  public final TextView tvLessonTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherStations;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout vAssessment;

  /**
   * Held as a nested binding rather than a View, so the views inside that included line are
   * reached through this object's own fields and getRoot.
   */
  @NonNull
  public final LineHorizontalBinding vAssessmentTopLine;

  @NonNull
  public final LinearLayout vMoments;

  @NonNull
  public final LinearLayout vReview;

  @NonNull
  public final XUILinearLayout vReviewBtView;

  /**
   * Built the same way as vAssessmentTopLine, from a separate child id, so the two line bindings
   * never share views.
   */
  @NonNull
  public final LineHorizontalBinding vReviewTopLine;

  @NonNull
  public final XUILinearLayout vTime;

  /**
   * Takes every resolved view in the same order bind passes them; reordering parameters of the
   * same type, such as the many TextViews, would compile but silently swap which widget each field
   * refers to.
   */
  private FragmentLessonDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assessmentTxt, @NonNull LinearLayout bannerBar,
      @NonNull ImageView bannerShare, @NonNull LinearLayout bannerView,
      @NonNull ButtonView btCancel, @NonNull ButtonView btExam, @NonNull ButtonView btLeave,
      @NonNull ButtonView btPackplay, @NonNull ButtonView btShowchat, @NonNull ButtonView btSupervise,
      @NonNull LinearLayout cancelView, @NonNull CardView cardView, @NonNull ButtonView ftlReport,
      @NonNull XUIAlphaButton goPreview, @NonNull LinearLayout goPreviewView,
      @NonNull HorizontalProgressView hpvEnglish, @NonNull ImageView imgReviewStart,
      @NonNull TextView lessonPoints, @NonNull LinearLayout llAiLessonDescribe,
      @NonNull LinearLayout llLessonDescribe, @NonNull LinearLayout llLessonDetail,
      @NonNull SimpleImageBanner momentsBanner, @NonNull LinearLayout navHeader,
      @NonNull RatingBar ratingBar, @NonNull TextView reverseTime, @NonNull TextView review,
      @NonNull TextView reviewTxt, @NonNull RadiusImageView teacherImage,
      @NonNull LinearLayout teacherStationsView, @NonNull TextView tvAiLessonTime,
      @NonNull TextView tvChangeCurriculum, @NonNull TextView tvChangeRequest,
      @NonNull RadiusImageView tvCurriculumImage, @NonNull TextView tvCurriculumName,
      @NonNull TextView tvCurriculumProgress, @NonNull TextView tvLessonRequest,
      @NonNull TextView tvLessonStatus, @NonNull TextView tvLessonTime, @NonNull TextView tvStatus,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTeacherStations,
      @NonNull TextView tvTime, @NonNull LinearLayout vAssessment,
      @NonNull LineHorizontalBinding vAssessmentTopLine, @NonNull LinearLayout vMoments,
      @NonNull LinearLayout vReview, @NonNull XUILinearLayout vReviewBtView,
      @NonNull LineHorizontalBinding vReviewTopLine, @NonNull XUILinearLayout vTime) {
    // Plain assignment with no checks, since bind has already rejected any null before calling
    // here.
    this.rootView = rootView;
    this.assessmentTxt = assessmentTxt;
    this.bannerBar = bannerBar;
    this.bannerShare = bannerShare;
    this.bannerView = bannerView;
    this.btCancel = btCancel;
    this.btExam = btExam;
    this.btLeave = btLeave;
    this.btPackplay = btPackplay;
    this.btShowchat = btShowchat;
    this.btSupervise = btSupervise;
    this.cancelView = cancelView;
    this.cardView = cardView;
    this.ftlReport = ftlReport;
    this.goPreview = goPreview;
    this.goPreviewView = goPreviewView;
    this.hpvEnglish = hpvEnglish;
    this.imgReviewStart = imgReviewStart;
    this.lessonPoints = lessonPoints;
    this.llAiLessonDescribe = llAiLessonDescribe;
    this.llLessonDescribe = llLessonDescribe;
    this.llLessonDetail = llLessonDetail;
    this.momentsBanner = momentsBanner;
    this.navHeader = navHeader;
    this.ratingBar = ratingBar;
    this.reverseTime = reverseTime;
    this.review = review;
    this.reviewTxt = reviewTxt;
    this.teacherImage = teacherImage;
    this.teacherStationsView = teacherStationsView;
    this.tvAiLessonTime = tvAiLessonTime;
    this.tvChangeCurriculum = tvChangeCurriculum;
    this.tvChangeRequest = tvChangeRequest;
    this.tvCurriculumImage = tvCurriculumImage;
    this.tvCurriculumName = tvCurriculumName;
    this.tvCurriculumProgress = tvCurriculumProgress;
    this.tvLessonRequest = tvLessonRequest;
    this.tvLessonStatus = tvLessonStatus;
    this.tvLessonTime = tvLessonTime;
    this.tvStatus = tvStatus;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherStations = tvTeacherStations;
    this.tvTime = tvTime;
    this.vAssessment = vAssessment;
    this.vAssessmentTopLine = vAssessmentTopLine;
    this.vMoments = vMoments;
    this.vReview = vReview;
    this.vReviewBtView = vReviewBtView;
    this.vReviewTopLine = vReviewTopLine;
    this.vTime = vTime;
  }

  /**
   * Returns the stored root every time, so repeated calls yield the same instance rather than a
   * new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build LayoutParams from and the
   * root's own layout_ attributes are dropped; use the three-argument overload when those
   * attributes matter.
   */
  @NonNull
  public static FragmentLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the view.
   */
  @NonNull
  public static FragmentLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the returned View is the layout's root
    // and not the parent. The parent is still used to generate LayoutParams, and attaching is then
    // done by hand below, keeping root usable for bind.
    View root = inflater.inflate(R.layout.fragment_lesson_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the views are already in the parent's hierarchy when
    // the fields are filled.
    return bind(root);
  }

  /**
   * Can also be called on a view tree that was inflated elsewhere, as long as its root is a
   * LinearLayout holding every required child id.
   */
  @NonNull
  public static FragmentLessonDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup lives inside this labeled block; a break jumps straight to the code after it,
    // carrying the id of the lookup that just failed, while success returns from inside the block
    // and skips the throw.
    missingId: {
      // id is set before each lookup rather than after, so when the break fires it still holds the
      // id that could not be found.
      id = R.id.assessment_txt;
      // findChildViewById searches the children of rootView, not rootView itself. The result is
      // cast to the declared local type, so a layout element of the wrong class would fail with a
      // ClassCastException here instead of reaching the error message below.
      TextView assessmentTxt = ViewBindings.findChildViewById(rootView, id);
      if (assessmentTxt == null) {
        break missingId;
      }

      id = R.id.banner_bar;
      LinearLayout bannerBar = ViewBindings.findChildViewById(rootView, id);
      if (bannerBar == null) {
        break missingId;
      }

      id = R.id.banner_share;
      ImageView bannerShare = ViewBindings.findChildViewById(rootView, id);
      if (bannerShare == null) {
        break missingId;
      }

      id = R.id.banner_view;
      LinearLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // Lookups run strictly in this sequence and stop at the first null, so when several ids are
      // missing only the earliest one in this order is reported. For example, if both bt_cancel
      // and bt_exam were absent, the error would name bt_cancel alone.
      id = R.id.bt_cancel;
      ButtonView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_exam;
      ButtonView btExam = ViewBindings.findChildViewById(rootView, id);
      if (btExam == null) {
        break missingId;
      }

      id = R.id.bt_leave;
      ButtonView btLeave = ViewBindings.findChildViewById(rootView, id);
      if (btLeave == null) {
        break missingId;
      }

      id = R.id.bt_packplay;
      ButtonView btPackplay = ViewBindings.findChildViewById(rootView, id);
      if (btPackplay == null) {
        break missingId;
      }

      id = R.id.bt_showchat;
      ButtonView btShowchat = ViewBindings.findChildViewById(rootView, id);
      if (btShowchat == null) {
        break missingId;
      }

      id = R.id.bt_supervise;
      ButtonView btSupervise = ViewBindings.findChildViewById(rootView, id);
      if (btSupervise == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      LinearLayout cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ftl_report;
      ButtonView ftlReport = ViewBindings.findChildViewById(rootView, id);
      if (ftlReport == null) {
        break missingId;
      }

      id = R.id.go_preview;
      XUIAlphaButton goPreview = ViewBindings.findChildViewById(rootView, id);
      if (goPreview == null) {
        break missingId;
      }

      id = R.id.go_preview_view;
      LinearLayout goPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (goPreviewView == null) {
        break missingId;
      }

      id = R.id.hpv_english;
      HorizontalProgressView hpvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (hpvEnglish == null) {
        break missingId;
      }

      id = R.id.img_review_start;
      ImageView imgReviewStart = ViewBindings.findChildViewById(rootView, id);
      if (imgReviewStart == null) {
        break missingId;
      }

      id = R.id.lesson_points;
      TextView lessonPoints = ViewBindings.findChildViewById(rootView, id);
      if (lessonPoints == null) {
        break missingId;
      }

      id = R.id.ll_ai_lesson_describe;
      LinearLayout llAiLessonDescribe = ViewBindings.findChildViewById(rootView, id);
      if (llAiLessonDescribe == null) {
        break missingId;
      }

      id = R.id.ll_lesson_describe;
      LinearLayout llLessonDescribe = ViewBindings.findChildViewById(rootView, id);
      if (llLessonDescribe == null) {
        break missingId;
      }

      id = R.id.ll_lesson_detail;
      LinearLayout llLessonDetail = ViewBindings.findChildViewById(rootView, id);
      if (llLessonDetail == null) {
        break missingId;
      }

      id = R.id.moments_banner;
      SimpleImageBanner momentsBanner = ViewBindings.findChildViewById(rootView, id);
      if (momentsBanner == null) {
        break missingId;
      }

      id = R.id.nav_header;
      LinearLayout navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reverse_time;
      TextView reverseTime = ViewBindings.findChildViewById(rootView, id);
      if (reverseTime == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.review_txt;
      TextView reviewTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewTxt == null) {
        break missingId;
      }

      id = R.id.teacher_image;
      RadiusImageView teacherImage = ViewBindings.findChildViewById(rootView, id);
      if (teacherImage == null) {
        break missingId;
      }

      id = R.id.teacher_stations_view;
      LinearLayout teacherStationsView = ViewBindings.findChildViewById(rootView, id);
      if (teacherStationsView == null) {
        break missingId;
      }

      id = R.id.tv_ai_lesson_time;
      TextView tvAiLessonTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAiLessonTime == null) {
        break missingId;
      }

      id = R.id.tv_change_curriculum;
      TextView tvChangeCurriculum = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCurriculum == null) {
        break missingId;
      }

      id = R.id.tv_change_request;
      TextView tvChangeRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRequest == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_image;
      RadiusImageView tvCurriculumImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumImage == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_name;
      TextView tvCurriculumName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumName == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_progress;
      TextView tvCurriculumProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumProgress == null) {
        break missingId;
      }

      id = R.id.tv_lesson_request;
      TextView tvLessonRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonRequest == null) {
        break missingId;
      }

      id = R.id.tv_lesson_status;
      TextView tvLessonStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonStatus == null) {
        break missingId;
      }

      id = R.id.tv_lesson_time;
      TextView tvLessonTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      id = R.id.v_assessment;
      LinearLayout vAssessment = ViewBindings.findChildViewById(rootView, id);
      if (vAssessment == null) {
        break missingId;
      }

      // Looked up as a plain View because the field type is a binding, not a widget; the null
      // check must come before the nested bind below.
      id = R.id.v_assessment_top_line;
      View vAssessmentTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vAssessmentTopLine == null) {
        break missingId;
      }
      // Wraps the found view in its own binding; the raw View is not stored, so callers reach it
      // only through this wrapper.
      LineHorizontalBinding binding_vAssessmentTopLine = LineHorizontalBinding.bind(vAssessmentTopLine);

      id = R.id.v_moments;
      LinearLayout vMoments = ViewBindings.findChildViewById(rootView, id);
      if (vMoments == null) {
        break missingId;
      }

      id = R.id.v_review;
      LinearLayout vReview = ViewBindings.findChildViewById(rootView, id);
      if (vReview == null) {
        break missingId;
      }

      id = R.id.v_review_bt_view;
      XUILinearLayout vReviewBtView = ViewBindings.findChildViewById(rootView, id);
      if (vReviewBtView == null) {
        break missingId;
      }

      // Same pattern as the assessment line: fetch as a plain View, reject null, then wrap.
      id = R.id.v_review_top_line;
      View vReviewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vReviewTopLine == null) {
        break missingId;
      }
      // A separate wrapper instance, so changes made through vReviewTopLine leave the assessment
      // line untouched.
      LineHorizontalBinding binding_vReviewTopLine = LineHorizontalBinding.bind(vReviewTopLine);

      id = R.id.v_time;
      XUILinearLayout vTime = ViewBindings.findChildViewById(rootView, id);
      if (vTime == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. rootView is cast to LinearLayout here,
      // which is where a root of another type would fail.
      return new FragmentLessonDetailBinding((LinearLayout) rootView, assessmentTxt, bannerBar,
          bannerShare, bannerView, btCancel, btExam, btLeave, btPackplay, btShowchat, btSupervise,
          cancelView, cardView, ftlReport, goPreview, goPreviewView, hpvEnglish, imgReviewStart,
          lessonPoints, llAiLessonDescribe, llLessonDescribe, llLessonDetail, momentsBanner,
          navHeader, ratingBar, reverseTime, review, reviewTxt, teacherImage, teacherStationsView,
          tvAiLessonTime, tvChangeCurriculum, tvChangeRequest, tvCurriculumImage, tvCurriculumName,
          tvCurriculumProgress, tvLessonRequest, tvLessonStatus, tvLessonTime, tvStatus,
          tvTeacherName, tvTeacherStations, tvTime, vAssessment, binding_vAssessmentTopLine,
          vMoments, vReview, vReviewBtView, binding_vReviewTopLine, vTime);
    }
    // Runs only after a break, with id still set from the failed step. getResourceName turns the
    // numeric id back into its full resource name, such as the package, the id type and the entry
    // name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix to that name, so a missing tv_status gives "Missing
    // required view with ID: " followed by the full resource name ending in tv_status. A
    // NullPointerException is thrown on purpose, matching the non-null promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
