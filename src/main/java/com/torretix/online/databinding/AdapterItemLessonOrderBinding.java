package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * A view binding class for the layout file named {@code adapter_item_lesson_order.xml}.
 */
public final class AdapterItemLessonOrderBinding implements ViewBinding {
  /**
   * The root view of the layout file named {@code adapter_item_lesson_order.xml}.
   *
   * @see #getRoot()
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final RoundButton btCancel;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final LinearLayout cardView;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final LinearLayout lineView1;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final LinearLayout lineView2;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final LinearLayout lineView3;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final LinearLayout lineView4;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final LinearLayout lineView5;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final LinearLayout lineView6;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final RadiusImageView teacherImage;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final TextView tvCurriculumName;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final TextView tvLessonOrderStartTime;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final TextView tvLessonPoints;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final TextView tvLessonTime;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final TextView tvTeacherName;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final ImageView viewImage1;

  /**
   * A view of the layout file named {@code adapter_item_lesson_order.xml}.
   */
  @NonNull
  public final ImageView viewImage2;

  /**
   * Holds the views of adapter_item_lesson_order. Instances come only from bind, so every field is
   * non-null.
   */
  private AdapterItemLessonOrderBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btCancel,
      @NonNull LinearLayout cardView, @NonNull LinearLayout lineView1,
      @NonNull LinearLayout lineView2, @NonNull LinearLayout lineView3,
      @NonNull LinearLayout lineView4, @NonNull LinearLayout lineView5,
      @NonNull LinearLayout lineView6, @NonNull RadiusImageView teacherImage,
      @NonNull TextView tvCurriculumName, @NonNull TextView tvLessonOrderStartTime,
      @NonNull TextView tvLessonPoints, @NonNull TextView tvLessonTime,
      @NonNull TextView tvTeacherName, @NonNull ImageView viewImage1,
      @NonNull ImageView viewImage2) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.cardView = cardView;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.lineView3 = lineView3;
    this.lineView4 = lineView4;
    this.lineView5 = lineView5;
    this.lineView6 = lineView6;
    this.teacherImage = teacherImage;
    this.tvCurriculumName = tvCurriculumName;
    this.tvLessonOrderStartTime = tvLessonOrderStartTime;
    this.tvLessonPoints = tvLessonPoints;
    this.tvLessonTime = tvLessonTime;
    this.tvTeacherName = tvTeacherName;
    this.viewImage1 = viewImage1;
    this.viewImage2 = viewImage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLessonOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLessonOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes bind always receive the layout's own root.
    // Inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.adapter_item_lesson_order, parent, false);
    // When attachToParent is true, parent must be non-null or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLessonOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching. On the first miss the block is
    // left, and id then names the missing view in the exception.
    missingId: {
      id = R.id.bt_cancel;
      RoundButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      // cardView is the root itself and is cast without a lookup. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.line_view1;
      LinearLayout lineView1 = ViewBindings.findChildViewById(rootView, id);
      if (lineView1 == null) {
        break missingId;
      }

      id = R.id.line_view2;
      LinearLayout lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.line_view3;
      LinearLayout lineView3 = ViewBindings.findChildViewById(rootView, id);
      if (lineView3 == null) {
        break missingId;
      }

      id = R.id.line_view4;
      LinearLayout lineView4 = ViewBindings.findChildViewById(rootView, id);
      if (lineView4 == null) {
        break missingId;
      }

      id = R.id.line_view5;
      LinearLayout lineView5 = ViewBindings.findChildViewById(rootView, id);
      if (lineView5 == null) {
        break missingId;
      }

      id = R.id.line_view6;
      LinearLayout lineView6 = ViewBindings.findChildViewById(rootView, id);
      if (lineView6 == null) {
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

      id = R.id.tv_lesson_order_start_time;
      TextView tvLessonOrderStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonOrderStartTime == null) {
        break missingId;
      }

      id = R.id.tv_lesson_points;
      TextView tvLessonPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonPoints == null) {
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

      id = R.id.view_image1;
      ImageView viewImage1 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage1 == null) {
        break missingId;
      }

      id = R.id.view_image2;
      ImageView viewImage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage2 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Many share the type
      // LinearLayout or TextView, so a swap would still compile but bind the wrong views.
      return new AdapterItemLessonOrderBinding((LinearLayout) rootView, btCancel, cardView,
          lineView1, lineView2, lineView3, lineView4, lineView5, lineView6, teacherImage,
          tvCurriculumName, tvLessonOrderStartTime, tvLessonPoints, tvLessonTime, tvTeacherName,
          viewImage1, viewImage2);
    }
    // Reached only by a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
