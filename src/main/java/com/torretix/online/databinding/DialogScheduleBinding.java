/*
 * Gives typed access to the views of the dialog_schedule layout so callers can reach them without
 * repeated lookups. Both inflate overloads create the layout and then hand its root to bind, and
 * bind can also be called directly on a root that is already inflated. bind looks up each required
 * child id in a fixed order and stops at the first one that is missing, throwing with that id's
 * resource name. Only when every lookup succeeds does it call the private constructor, so every
 * public field of a returned binding is non-null. The root view itself must be an XUILinearLayout,
 * because bind casts it.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.torretix.online.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

/**
 * The constructor is private, so instances come only from bind, and a binding never holds a
 * partial set of views.
 */
public final class DialogScheduleBinding implements ViewBinding {
  /**
   * This is the same object as layoutForTest, because bind passes the cast root view for both.
   */
  @NonNull
  private final XUILinearLayout rootView;

  @NonNull
  public final LinearLayout changeCurriculum;

  @NonNull
  public final FlowTagLayout flowlayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgScheduleSure;

  /**
   * This field is not looked up by id: bind assigns it the root view itself, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final XUILinearLayout layoutForTest;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final XUILinearLayout nextMonth;

  @NonNull
  public final ImageView preImage;

  @NonNull
  public final XUILinearLayout preMonth;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final RadiusImageView teacherImage;

  @NonNull
  public final LinearLayout topDayView;

  @NonNull
  public final TextView tvCurriculumMin;

  @NonNull
  public final TextView tvCurriculumName;

  @NonNull
  public final ImageView tvOtherSmallarrow;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Stores the references and nothing else, since all presence checks have already happened in
   * bind.
   */
  private DialogScheduleBinding(@NonNull XUILinearLayout rootView,
      @NonNull LinearLayout changeCurriculum, @NonNull FlowTagLayout flowlayout,
      @NonNull ImageView imgClose, @NonNull ImageView imgScheduleSure,
      @NonNull XUILinearLayout layoutForTest, @NonNull ImageView nextImage,
      @NonNull XUILinearLayout nextMonth, @NonNull ImageView preImage,
      @NonNull XUILinearLayout preMonth, @NonNull HorizontalScrollView scrollView,
      @NonNull RadiusImageView teacherImage, @NonNull LinearLayout topDayView,
      @NonNull TextView tvCurriculumMin, @NonNull TextView tvCurriculumName,
      @NonNull ImageView tvOtherSmallarrow, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.changeCurriculum = changeCurriculum;
    this.flowlayout = flowlayout;
    this.imgClose = imgClose;
    this.imgScheduleSure = imgScheduleSure;
    this.layoutForTest = layoutForTest;
    this.nextImage = nextImage;
    this.nextMonth = nextMonth;
    this.preImage = preImage;
    this.preMonth = preMonth;
    this.scrollView = scrollView;
    this.teacherImage = teacherImage;
    this.topDayView = topDayView;
    this.tvCurriculumMin = tvCurriculumMin;
    this.tvCurriculumName = tvCurriculumName;
    this.tvOtherSmallarrow = tvOtherSmallarrow;
    this.tvTeacherName = tvTeacherName;
  }

  /**
   * Narrows the interface's View return type to XUILinearLayout, which is safe because bind has
   * already cast the root to that type.
   */
  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static DialogScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // the parent. The parent is used only to build layout parameters, and attaching is left to the
    // step below.
    View root = inflater.inflate(R.layout.dialog_schedule, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after attachToParent was true, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, while id still holds
    // the id that failed. For example, if change_curriculum is found but flowlayout is not, id
    // equals R.id.flowlayout and the message names that view. The success path returns from inside
    // the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.change_curriculum;
      LinearLayout changeCurriculum = ViewBindings.findChildViewById(rootView, id);
      if (changeCurriculum == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      FlowTagLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_schedule_sure;
      ImageView imgScheduleSure = ViewBindings.findChildViewById(rootView, id);
      if (imgScheduleSure == null) {
        break missingId;
      }

      // The root is cast without any lookup, so a root of the wrong type throws ClassCastException
      // here. That happens only after the first four lookups succeed, so a missing earlier view is
      // reported first.
      XUILinearLayout layoutForTest = (XUILinearLayout) rootView;

      id = R.id.next_image;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.next_month;
      XUILinearLayout nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.pre_image;
      ImageView preImage = ViewBindings.findChildViewById(rootView, id);
      if (preImage == null) {
        break missingId;
      }

      id = R.id.pre_month;
      XUILinearLayout preMonth = ViewBindings.findChildViewById(rootView, id);
      if (preMonth == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.teacher_image;
      RadiusImageView teacherImage = ViewBindings.findChildViewById(rootView, id);
      if (teacherImage == null) {
        break missingId;
      }

      id = R.id.top_day_view;
      LinearLayout topDayView = ViewBindings.findChildViewById(rootView, id);
      if (topDayView == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_min;
      TextView tvCurriculumMin = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumMin == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_name;
      TextView tvCurriculumName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumName == null) {
        break missingId;
      }

      id = R.id.tv_other_smallarrow;
      ImageView tvOtherSmallarrow = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSmallarrow == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; it is the same object as
      // layoutForTest.
      return new DialogScheduleBinding((XUILinearLayout) rootView, changeCurriculum, flowlayout,
          imgClose, imgScheduleSure, layoutForTest, nextImage, nextMonth, preImage, preMonth,
          scrollView, teacherImage, topDayView, tvCurriculumMin, tvCurriculumName, tvOtherSmallarrow,
          tvTeacherName);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // failure readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
