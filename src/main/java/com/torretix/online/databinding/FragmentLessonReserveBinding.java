/*
 * Holds typed references to the views of the fragment_lesson_reserve layout, so callers can use
 * them without repeated lookups. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated root to bind directly. bind resolves fourteen child views by ID in a fixed
 * order and builds an instance only when every one is found; otherwise it throws, naming the first
 * missing ID. All fields are final, so an instance reflects the view tree as it was at bind time.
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
import com.torretix.online.fragment.main.lesson.MyBannerLayout;
import com.torretix.online.widget.CustomRadioButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;

/**
 * Every view field is assigned once in the private constructor, so an instance can only be
 * obtained through bind or inflate.
 */
public final class FragmentLessonReserveBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView AutoReservation;

  @NonNull
  public final LinearLayout AutoReservationView;

  @NonNull
  public final MyBannerLayout aiBlHorizontal;

  @NonNull
  public final MyBannerLayout blHorizontal;

  @NonNull
  public final XUIAlphaButton btSearch;

  @NonNull
  public final LinearLayout changeCurriculum;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final CustomRadioButton rbAiLesson;

  @NonNull
  public final CustomRadioButton rbNormalLesson;

  @NonNull
  public final CardView rlEmpty;

  @NonNull
  public final TextView tvSelectTeachreType;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final LinearLayout viewSelectTeacherType;

  @NonNull
  public final LinearLayout viewSelectTime;

  /**
   * Private so that instances exist only after bind has confirmed all fourteen views are present;
   * the arguments are stored without further checks.
   */
  private FragmentLessonReserveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView AutoReservation, @NonNull LinearLayout AutoReservationView,
      @NonNull MyBannerLayout aiBlHorizontal, @NonNull MyBannerLayout blHorizontal,
      @NonNull XUIAlphaButton btSearch, @NonNull LinearLayout changeCurriculum,
      @NonNull ImageView ivCreate, @NonNull CustomRadioButton rbAiLesson,
      @NonNull CustomRadioButton rbNormalLesson, @NonNull CardView rlEmpty,
      @NonNull TextView tvSelectTeachreType, @NonNull TextView tvSelectTime,
      @NonNull LinearLayout viewSelectTeacherType, @NonNull LinearLayout viewSelectTime) {
    this.rootView = rootView;
    this.AutoReservation = AutoReservation;
    this.AutoReservationView = AutoReservationView;
    this.aiBlHorizontal = aiBlHorizontal;
    this.blHorizontal = blHorizontal;
    this.btSearch = btSearch;
    this.changeCurriculum = changeCurriculum;
    this.ivCreate = ivCreate;
    this.rbAiLesson = rbAiLesson;
    this.rbNormalLesson = rbNormalLesson;
    this.rlEmpty = rlEmpty;
    this.tvSelectTeachreType = tvSelectTeachreType;
    this.tvSelectTime = tvSelectTime;
    this.viewSelectTeacherType = viewSelectTeacherType;
    this.viewSelectTime = viewSelectTime;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonReserveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout attributes that need a parent are not resolved and
    // the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because the third argument is false; parent is used only to
    // build layout parameters, and attaching is done separately below. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_lesson_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLessonReserveBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Each lookup stores its ID in id before
    // searching, so after a break id still names the view that was not found. For example, if
    // bt_search is absent, the four earlier lookups succeed, id holds R.id.bt_search, and the
    // exception reports that resource name.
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

      id = R.id.ai_bl_horizontal;
      MyBannerLayout aiBlHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (aiBlHorizontal == null) {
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

      id = R.id.iv_create;
      ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.rb_ai_lesson;
      CustomRadioButton rbAiLesson = ViewBindings.findChildViewById(rootView, id);
      if (rbAiLesson == null) {
        break missingId;
      }

      id = R.id.rb_normal_lesson;
      CustomRadioButton rbNormalLesson = ViewBindings.findChildViewById(rootView, id);
      if (rbNormalLesson == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      CardView rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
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

      // Reached only when all fourteen lookups returned non-null.
      return new FragmentLessonReserveBinding((LinearLayout) rootView, AutoReservation,
          AutoReservationView, aiBlHorizontal, blHorizontal, btSearch, changeCurriculum, ivCreate,
          rbAiLesson, rbNormalLesson, rlEmpty, tvSelectTeachreType, tvSelectTime,
          viewSelectTeacherType, viewSelectTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
