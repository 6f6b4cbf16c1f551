/*
 * Holds typed references to every view in the lesson reservation layout, so callers don't have to
 * look each one up by id. A binding comes from inflate, which inflates
 * R.layout.fragment_reserve_lesson and passes its root to bind, or from calling bind directly on a
 * view already inflated from that layout. bind finds all twenty-one child views by id and hands
 * them, together with the root, to the private constructor. All fields are final, so a binding
 * describes exactly one inflated tree and has to be rebuilt if the layout is inflated again.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class FragmentReserveLessonBinding implements ViewBinding {
  /**
   * The root of the inflated layout, which is the same view bind received. bind casts that view to
   * LinearLayout, so a layout whose root is another view type fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowTagLayout flowlayoutSingleSelect;

  @NonNull
  public final TextView needPoints;

  @NonNull
  public final TextView nowHasPoints;

  @NonNull
  public final LinearLayout nowHasPointsView;

  @NonNull
  public final LinearLayout pointsView;

  @NonNull
  public final EditText request;

  @NonNull
  public final TextView reserveTypeForEverydayText;

  @NonNull
  public final XUILinearLayout reserveTypeForEverydayView;

  @NonNull
  public final TextView reserveTypeForPointText;

  @NonNull
  public final XUILinearLayout reserveTypeForPointView;

  @NonNull
  public final TextView reserveTypeForTicketText;

  @NonNull
  public final XUILinearLayout reserveTypeForTicketView;

  @NonNull
  public final XUIAlphaButton sButton;

  @NonNull
  public final SwitchButton sbIos;

  @NonNull
  public final RadiusImageView teacherImage;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final LinearLayout ticketView;

  @NonNull
  public final TextView tvCurriculumName;

  @NonNull
  public final TextView tvCurriculumTime;

  @NonNull
  public final TextView tvLessonTime;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup returned a non-null view.
   */
  private FragmentReserveLessonBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagLayout flowlayoutSingleSelect, @NonNull TextView needPoints,
      @NonNull TextView nowHasPoints, @NonNull LinearLayout nowHasPointsView,
      @NonNull LinearLayout pointsView, @NonNull EditText request,
      @NonNull TextView reserveTypeForEverydayText,
      @NonNull XUILinearLayout reserveTypeForEverydayView,
      @NonNull TextView reserveTypeForPointText, @NonNull XUILinearLayout reserveTypeForPointView,
      @NonNull TextView reserveTypeForTicketText, @NonNull XUILinearLayout reserveTypeForTicketView,
      @NonNull XUIAlphaButton sButton, @NonNull SwitchButton sbIos,
      @NonNull RadiusImageView teacherImage, @NonNull TextView ticketName,
      @NonNull LinearLayout ticketView, @NonNull TextView tvCurriculumName,
      @NonNull TextView tvCurriculumTime, @NonNull TextView tvLessonTime,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.flowlayoutSingleSelect = flowlayoutSingleSelect;
    this.needPoints = needPoints;
    this.nowHasPoints = nowHasPoints;
    this.nowHasPointsView = nowHasPointsView;
    this.pointsView = pointsView;
    this.request = request;
    this.reserveTypeForEverydayText = reserveTypeForEverydayText;
    this.reserveTypeForEverydayView = reserveTypeForEverydayView;
    this.reserveTypeForPointText = reserveTypeForPointText;
    this.reserveTypeForPointView = reserveTypeForPointView;
    this.reserveTypeForTicketText = reserveTypeForTicketText;
    this.reserveTypeForTicketView = reserveTypeForTicketView;
    this.sButton = sButton;
    this.sbIos = sbIos;
    this.teacherImage = teacherImage;
    this.ticketName = ticketName;
    this.ticketView = ticketView;
    this.tvCurriculumName = tvCurriculumName;
    this.tvCurriculumTime = tvCurriculumTime;
    this.tvLessonTime = tvLessonTime;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Fulfils ViewBinding; it returns the view passed to bind, which is the view the caller places
    // on screen.
    return rootView;
  }

  @NonNull
  public static FragmentReserveLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReserveLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. When parent is given, it is only used to build layout params.
    View root = inflater.inflate(R.layout.fragment_reserve_lesson, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if a view is missing the exception is thrown
    // while root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout and inflates nothing itself.
   */
  @NonNull
  public static FragmentReserveLessonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a lookup returns null the break
    // leaves id holding exactly that missing id. The order of lookups decides which absent view is
    // reported when several are missing.
    missingId: {
      id = R.id.flowlayout_single_select;
      // findChildViewById searches the root's descendants, and its result is assigned to the
      // declared type. A view of another class under this id therefore fails with
      // ClassCastException, not with the missing-id error.
      FlowTagLayout flowlayoutSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutSingleSelect == null) {
        break missingId;
      }

      id = R.id.need_points;
      TextView needPoints = ViewBindings.findChildViewById(rootView, id);
      if (needPoints == null) {
        break missingId;
      }

      id = R.id.now_has_points;
      TextView nowHasPoints = ViewBindings.findChildViewById(rootView, id);
      if (nowHasPoints == null) {
        break missingId;
      }

      id = R.id.now_has_points_view;
      LinearLayout nowHasPointsView = ViewBindings.findChildViewById(rootView, id);
      if (nowHasPointsView == null) {
        break missingId;
      }

      id = R.id.points_view;
      LinearLayout pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      id = R.id.request;
      EditText request = ViewBindings.findChildViewById(rootView, id);
      if (request == null) {
        break missingId;
      }

      id = R.id.reserve_type_for_everyday_text;
      TextView reserveTypeForEverydayText = ViewBindings.findChildViewById(rootView, id);
      if (reserveTypeForEverydayText == null) {
        break missingId;
      }

      id = R.id.reserve_type_for_everyday_view;
      XUILinearLayout reserveTypeForEverydayView = ViewBindings.findChildViewById(rootView, id);
      if (reserveTypeForEverydayView == null) {
        break missingId;
      }

      id = R.id.reserve_type_for_point_text;
      TextView reserveTypeForPointText = ViewBindings.findChildViewById(rootView, id);
      if (reserveTypeForPointText == null) {
        break missingId;
      }

      id = R.id.reserve_type_for_point_view;
      XUILinearLayout reserveTypeForPointView = ViewBindings.findChildViewById(rootView, id);
      if (reserveTypeForPointView == null) {
        break missingId;
      }

      id = R.id.reserve_type_for_ticket_text;
      TextView reserveTypeForTicketText = ViewBindings.findChildViewById(rootView, id);
      if (reserveTypeForTicketText == null) {
        break missingId;
      }

      id = R.id.reserve_type_for_ticket_view;
      XUILinearLayout reserveTypeForTicketView = ViewBindings.findChildViewById(rootView, id);
      if (reserveTypeForTicketView == null) {
        break missingId;
      }

      id = R.id.s_button;
      XUIAlphaButton sButton = ViewBindings.findChildViewById(rootView, id);
      if (sButton == null) {
        break missingId;
      }

      id = R.id.sb_ios;
      SwitchButton sbIos = ViewBindings.findChildViewById(rootView, id);
      if (sbIos == null) {
        break missingId;
      }

      id = R.id.teacher_image;
      RadiusImageView teacherImage = ViewBindings.findChildViewById(rootView, id);
      if (teacherImage == null) {
        break missingId;
      }

      id = R.id.ticket_name;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.ticket_view;
      LinearLayout ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_name;
      TextView tvCurriculumName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumName == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_time;
      TextView tvCurriculumTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumTime == null) {
        break missingId;
      }

      id = R.id.tv_lesson_time;
      TextView tvLessonTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTime == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root itself is cast, not looked
      // up.
      return new FragmentReserveLessonBinding((LinearLayout) rootView, flowlayoutSingleSelect,
          needPoints, nowHasPoints, nowHasPointsView, pointsView, request,
          reserveTypeForEverydayText, reserveTypeForEverydayView, reserveTypeForPointText,
          reserveTypeForPointView, reserveTypeForTicketText, reserveTypeForTicketView, sButton,
          sbIos, teacherImage, ticketName, ticketView, tvCurriculumName, tvCurriculumTime,
          tvLessonTime, tvTeacherName);
    }
    // Reachable only through a break. getResourceName turns the failing id into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resource name, so the failure says which layout id is absent
    // instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
