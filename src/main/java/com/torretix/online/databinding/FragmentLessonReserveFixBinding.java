/*
 * Binds the fragment_lesson_reserve_fix layout to nine typed view fields plus its LinearLayout
 * root. Both inflate overloads inflate without attaching, optionally add the root to the parent,
 * and hand it to bind. bind looks up each view by ID in declaration order and constructs the
 * binding only after all are found. A missing view aborts with a NullPointerException naming its
 * resource.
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
import com.torretix.online.fragment.main.lesson.MyBannerLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;

/**
 * Uses the same field names and IDs as the reserve binding above but lacks aiBlHorizontal,
 * ivCreate, rbAiLesson, rbNormalLesson and rlEmpty, so code using those fields cannot switch to
 * this class unchanged.
 */
public final class FragmentLessonReserveFixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView AutoReservation;

  @NonNull
  public final LinearLayout AutoReservationView;

  @NonNull
  public final MyBannerLayout blHorizontal;

  @NonNull
  public final XUIAlphaButton btSearch;

  @NonNull
  public final LinearLayout changeCurriculum;

  @NonNull
  public final TextView tvSelectTeachreType;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final LinearLayout viewSelectTeacherType;

  @NonNull
  public final LinearLayout viewSelectTime;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentLessonReserveFixBinding(@NonNull LinearLayout rootView,
      @NonNull TextView AutoReservation, @NonNull LinearLayout AutoReservationView,
      @NonNull MyBannerLayout blHorizontal, @NonNull XUIAlphaButton btSearch,
      @NonNull LinearLayout changeCurriculum, @NonNull TextView tvSelectTeachreType,
      @NonNull TextView tvSelectTime, @NonNull LinearLayout viewSelectTeacherType,
      @NonNull LinearLayout viewSelectTime) {
    this.rootView = rootView;
    this.AutoReservation = AutoReservation;
    this.AutoReservationView = AutoReservationView;
    this.blHorizontal = blHorizontal;
    this.btSearch = btSearch;
    this.changeCurriculum = changeCurriculum;
    this.tvSelectTeachreType = tvSelectTeachreType;
    this.tvSelectTime = tvSelectTime;
    this.viewSelectTeacherType = viewSelectTeacherType;
    this.viewSelectTime = viewSelectTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonReserveFixBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonReserveFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_lesson_reserve_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLessonReserveFixBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup the break skips construction and leaves id set to the ID just searched,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.AutoReservation;
      TextView AutoReservation = ViewBindings.findChildViewById(rootView, id);
      if (AutoReservation == null) {
        break missingId;
      }

      id = R.id.AutoReservationView;
      LinearLayout AutoReservationView = ViewBindings.findChildViewById(rootView, id);
      if (AutoReservationView == null) {
        break missingId;
      }

      id = R.id.bl_horizontal;
      MyBannerLayout blHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (blHorizontal == null) {
        break missingId;
      }

      id = R.id.bt_search;
      XUIAlphaButton btSearch = ViewBindings.findChildViewById(rootView, id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.change_curriculum;
      LinearLayout changeCurriculum = ViewBindings.findChildViewById(rootView, id);
      if (changeCurriculum == null) {
        break missingId;
      }

      id = R.id.tv_select_teachre_type;
      TextView tvSelectTeachreType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeachreType == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.view_select_teacher_type;
      LinearLayout viewSelectTeacherType = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectTeacherType == null) {
        break missingId;
      }

      id = R.id.view_select_time;
      LinearLayout viewSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other kind of root view throws
      // ClassCastException here even when all child views exist.
      return new FragmentLessonReserveFixBinding((LinearLayout) rootView, AutoReservation,
          AutoReservationView, blHorizontal, btSearch, changeCurriculum, tvSelectTeachreType,
          tvSelectTime, viewSelectTeacherType, viewSelectTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
