/*
 * Connects a lesson-detail fragment's fields to views inside a given root view. It also sends
 * clicks on seven of those views to the fragment's one onViewClicked handler. The constructor
 * finds each view by resource id, casts it to the field's type and assigns it. For each clickable
 * view it also keeps a private reference, so that unbind can later remove its listener. unbind
 * nulls every view field on the fragment and every stored reference. It may run only once, because
 * a second call finds the target already null and throws.
 */
package com.torretix.online.fragment.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

public class LessonDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private LessonDetailFragment target;

  /**
   * This and the six fields below are the same view objects as the matching fragment fields. They
   * are kept here so that unbind can still remove their listeners after it has nulled the
   * fragment's fields.
   */
  private View llLessonDetailClick;
  private View tvChangeRequestClick;
  private View tvChangeCurriculumClick;
  private View btExamClick;
  private View btPackplayClick;
  private View btSuperviseClick;
  private View btShowchatClick;

  /**
   * Call on the UI thread with a source view that already contains every id listed below. Each
   * lookup is a required one whose description string names the field for the error raised when
   * the view is missing or has the wrong class. In that case binding stops partway, and no
   * Unbinder comes back.
   */
  @UiThread
  public LessonDetailFragment_ViewBinding(final LessonDetailFragment target, View source) {
    this.target = target;

    target.tvLessonStatus = Utils.findRequiredViewAsType(source, R.id.tv_lesson_status, "field 'tvLessonStatus'", TextView.class);
    target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", RadiusImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvCurriculumImage = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_image, "field 'tvCurriculumImage'", RadiusImageView.class);
    // Each clickable view is fetched once as a plain View and then cast for the field. The same
    // object both fills the field and receives the listener. The description names both the field
    // and the method so that an error can report either use.
    View view = Utils.findRequiredView(source, R.id.ll_lesson_detail, "field 'mLlLessonDetail' and method 'onViewClicked'");
    target.mLlLessonDetail = Utils.castView(view, R.id.ll_lesson_detail, "field 'mLlLessonDetail'", LinearLayout.class);
    llLessonDetailClick = view;
    // A debouncing listener passes a click on to doClick and drops rapid repeat clicks. A fast
    // double tap therefore reaches onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view sends its clicks to this same handler and passes in the clicked
        // view. onViewClicked has to tell the seven sources apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.tvCurriculumName = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_name, "field 'tvCurriculumName'", TextView.class);
    target.hpvEnglish = Utils.findRequiredViewAsType(source, R.id.hpv_english, "field 'hpvEnglish'", HorizontalProgressView.class);
    target.tvCurriculumProgress = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_progress, "field 'tvCurriculumProgress'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.navHeader = Utils.findRequiredViewAsType(source, R.id.nav_header, "field 'navHeader'", LinearLayout.class);
    target.reviewTxt = Utils.findRequiredViewAsType(source, R.id.review_txt, "field 'reviewTxt'", TextView.class);
    target.assessmentTxt = Utils.findRequiredViewAsType(source, R.id.assessment_txt, "field 'assessmentTxt'", TextView.class);
    target.tvLessonPoints = Utils.findRequiredViewAsType(source, R.id.lesson_points, "field 'tvLessonPoints'", TextView.class);
    target.tvReverseTime = Utils.findRequiredViewAsType(source, R.id.reverse_time, "field 'tvReverseTime'", TextView.class);
    target.vReview = Utils.findRequiredViewAsType(source, R.id.v_review, "field 'vReview'", LinearLayout.class);
    target.tvLessonRequest = Utils.findRequiredViewAsType(source, R.id.tv_lesson_request, "field 'tvLessonRequest'", TextView.class);
    target.vReviewBtView = Utils.findRequiredViewAsType(source, R.id.v_review_bt_view, "field 'vReviewBtView'", XUILinearLayout.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", TextView.class);
    target.classDetailGraystar = Utils.findRequiredViewAsType(source, R.id.img_review_start, "field 'classDetailGraystar'", ImageView.class);
    target.vAssessment = Utils.findRequiredViewAsType(source, R.id.v_assessment, "field 'vAssessment'", LinearLayout.class);
    // These two lines are fetched as plain View with no cast. Whatever class the layout uses for
    // them, the binding cannot fail on type.
    target.vAssessmentTopLine = Utils.findRequiredView(source, R.id.v_assessment_top_line, "field 'vAssessmentTopLine'");
    target.vReviewTopLine = Utils.findRequiredView(source, R.id.v_review_top_line, "field 'vReviewTopLine'");
    target.vTime = Utils.findRequiredViewAsType(source, R.id.v_time, "field 'vTime'", XUILinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The local view variable is reused for each clickable view. Only the private field assigned a
    // few lines later keeps the reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.tv_change_request, "field 'tvChangeRequest' and method 'onViewClicked'");
    target.tvChangeRequest = Utils.castView(view, R.id.tv_change_request, "field 'tvChangeRequest'", TextView.class);
    tvChangeRequestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_curriculum, "field 'tvChangeCurriculum' and method 'onViewClicked'");
    target.tvChangeCurriculum = Utils.castView(view, R.id.tv_change_curriculum, "field 'tvChangeCurriculum'", TextView.class);
    tvChangeCurriculumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cancelView, btCancel and btLeave are looked up like the others but get no click listener
    // from this binding. No private reference is kept for them, and unbind only nulls their
    // fields.
    target.cancelView = Utils.findRequiredView(source, R.id.cancel_view, "field 'cancelView'");
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", ButtonView.class);
    target.btLeave = Utils.findRequiredViewAsType(source, R.id.bt_leave, "field 'btLeave'", ButtonView.class);
    view = Utils.findRequiredView(source, R.id.bt_exam, "field 'btExam' and method 'onViewClicked'");
    target.btExam = Utils.castView(view, R.id.bt_exam, "field 'btExam'", ButtonView.class);
    btExamClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_packplay, "field 'btPackplay' and method 'onViewClicked'");
    target.btPackplay = Utils.castView(view, R.id.bt_packplay, "field 'btPackplay'", ButtonView.class);
    btPackplayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_supervise, "field 'btSupervise' and method 'onViewClicked'");
    target.btSupervise = Utils.castView(view, R.id.bt_supervise, "field 'btSupervise'", ButtonView.class);
    btSuperviseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_showchat, "field 'btShowchat' and method 'onViewClicked'");
    target.btShowchat = Utils.castView(view, R.id.bt_showchat, "field 'btShowchat'", ButtonView.class);
    btShowchatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields keep their underscore names because each description string must name the
    // exact field being filled.
    target.teacher_stations_view = Utils.findRequiredViewAsType(source, R.id.teacher_stations_view, "field 'teacher_stations_view'", LinearLayout.class);
    target.tv_teacher_stations = Utils.findRequiredViewAsType(source, R.id.tv_teacher_stations, "field 'tv_teacher_stations'", TextView.class);
    // The moments banner is cast to SimpleImageBanner, so the layout must use that class at this
    // id or the lookup fails. vMoments, just below, is taken as a plain View.
    target.momentsBanner = Utils.findRequiredViewAsType(source, R.id.moments_banner, "field 'momentsBanner'", SimpleImageBanner.class);
    target.vMoments = Utils.findRequiredView(source, R.id.v_moments, "field 'vMoments'");
    target.goPreviewView = Utils.findRequiredViewAsType(source, R.id.go_preview_view, "field 'goPreviewView'", LinearLayout.class);
    target.mLLLessonDescribe = Utils.findRequiredViewAsType(source, R.id.ll_lesson_describe, "field 'mLLLessonDescribe'", LinearLayout.class);
    target.mLLAILessonDescribe = Utils.findRequiredViewAsType(source, R.id.ll_ai_lesson_describe, "field 'mLLAILessonDescribe'", LinearLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvAILessonTime = Utils.findRequiredViewAsType(source, R.id.tv_ai_lesson_time, "field 'mTvAILessonTime'", TextView.class);
    target.goPreview = Utils.findRequiredViewAsType(source, R.id.go_preview, "field 'goPreview'", XUIAlphaButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, working from a local copy. The rest of this method still reaches the
    // fragment, while any later call sees null and throws at once.
    this.target = null;

    // Dropping each view reference means the fragment holds nothing from its old view tree after
    // unbind. Any use of these fields after this point reads null.
    target.tvLessonStatus = null;
    target.teacherImage = null;
    target.tvTeacherName = null;
    target.tvLessonTime = null;
    target.cardView = null;
    target.tvCurriculumImage = null;
    target.mLlLessonDetail = null;
    target.tvCurriculumName = null;
    target.hpvEnglish = null;
    target.tvCurriculumProgress = null;
    target.ratingBar = null;
    target.navHeader = null;
    target.reviewTxt = null;
    target.assessmentTxt = null;
    target.tvLessonPoints = null;
    target.tvReverseTime = null;
    target.vReview = null;
    target.tvLessonRequest = null;
    target.vReviewBtView = null;
    target.review = null;
    target.classDetailGraystar = null;
    target.vAssessment = null;
    target.vAssessmentTopLine = null;
    target.vReviewTopLine = null;
    target.vTime = null;
    target.tvTime = null;
    target.tvChangeRequest = null;
    target.tvChangeCurriculum = null;
    target.cancelView = null;
    target.btCancel = null;
    target.btLeave = null;
    target.btExam = null;
    target.btPackplay = null;
    target.btSupervise = null;
    target.btShowchat = null;
    target.teacher_stations_view = null;
    target.tv_teacher_stations = null;
    target.momentsBanner = null;
    target.vMoments = null;
    target.goPreviewView = null;
    target.mLLLessonDescribe = null;
    target.mLLAILessonDescribe = null;
    target.mTvStatus = null;
    target.mTvAILessonTime = null;
    target.goPreview = null;

    // Each anonymous listener captured the fragment, so a listener left on a view would keep the
    // fragment reachable through that view. Removing all seven and nulling the stored references
    // breaks that link in both directions.
    llLessonDetailClick.setOnClickListener(null);
    llLessonDetailClick = null;
    tvChangeRequestClick.setOnClickListener(null);
    tvChangeRequestClick = null;
    tvChangeCurriculumClick.setOnClickListener(null);
    tvChangeCurriculumClick = null;
    btExamClick.setOnClickListener(null);
    btExamClick = null;
    btPackplayClick.setOnClickListener(null);
    btPackplayClick = null;
    btSuperviseClick.setOnClickListener(null);
    btSuperviseClick = null;
    btShowchatClick.setOnClickListener(null);
    btShowchatClick = null;
  }
}
