/*
 * Holds typed references to the views of the calendar lesson item layout, so callers can reach
 * them without repeated lookups. The two inflate overloads inflate the layout and pass its root to
 * bind. Callers can also call bind directly on a view they inflated themselves. bind looks up each
 * required child by id and builds the object only when every one is found. The root LinearLayout
 * is also exposed as cardView, so both fields point at the same view.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class AdapterCalendarLessonItemBinding implements ViewBinding {
  /**
   * The outermost view, returned by getRoot; it is the same object as the public cardView field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView lessonIndex;

  @NonNull
  public final TextView lessonTime;

  @NonNull
  public final XUILinearLayout preMonth;

  @NonNull
  public final RadiusImageView teacherImage;

  @NonNull
  public final TextView tvCurriculumName;

  @NonNull
  public final TextView tvTeacherName;

  private AdapterCalendarLessonItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull TextView lessonIndex, @NonNull TextView lessonTime,
      @NonNull XUILinearLayout preMonth, @NonNull RadiusImageView teacherImage,
      @NonNull TextView tvCurriculumName, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.lessonIndex = lessonIndex;
    this.lessonTime = lessonTime;
    this.preMonth = preMonth;
    this.teacherImage = teacherImage;
    this.tvCurriculumName = tvCurriculumName;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCalendarLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCalendarLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately through addView below, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.adapter_calendar_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCalendarLessonItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root itself becomes cardView. A root that is not a LinearLayout throws
      // ClassCastException here, before any child lookup.
      LinearLayout cardView = (LinearLayout) rootView;

      // id is set before each lookup, so after a break it holds the first missing view. For
      // example, if lesson_index exists and lesson_time does not, the error names lesson_time.
      id = R.id.lesson_index;
      TextView lessonIndex = ViewBindings.findChildViewById(rootView, id);
      if (lessonIndex == null) {
        break missingId;
      }

      id = R.id.lesson_time;
      TextView lessonTime = ViewBindings.findChildViewById(rootView, id);
      if (lessonTime == null) {
        break missingId;
      }

      id = R.id.pre_month;
      XUILinearLayout preMonth = ViewBindings.findChildViewById(rootView, id);
      if (preMonth == null) {
        break missingId;
      }

      id = R.id.teacher_image;
      RadiusImageView teacherImage = ViewBindings.findChildViewById(rootView, id);
      if (teacherImage == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_name;
      TextView tvCurriculumName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      return new AdapterCalendarLessonItemBinding((LinearLayout) rootView, cardView, lessonIndex,
          lessonTime, preMonth, teacherImage, tvCurriculumName, tvTeacherName);
    }
    // Turns the numeric id into its resource name, so the message shows a readable name rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
