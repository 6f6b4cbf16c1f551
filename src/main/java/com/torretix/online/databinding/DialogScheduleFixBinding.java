/*
 * Gives typed access to the views of the dialog_schedule_fix layout, including seven numbered
 * pairs of a TextView and an XUILinearLayout with indices 0 to 6. Both inflate overloads inflate
 * the layout and pass its root to bind, and bind can also be called on a root that is already
 * inflated. bind checks the required ids one by one and throws with the resource name of the first
 * id it cannot find. Only after all 27 child lookups succeed does it build the binding, so every
 * public field of a result is non-null. The root view must be an XUILinearLayout, because it is
 * cast and stored twice.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.torretix.online.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

/**
 * The constructor is private, so bind is the only way to get an instance, and a binding never
 * exists with a view missing.
 */
public final class DialogScheduleFixBinding implements ViewBinding {
  /**
   * This is the same object as layoutForTest, because bind passes the root view for both.
   */
  @NonNull
  private final XUILinearLayout rootView;

  @NonNull
  public final LinearLayout changeCurriculum;

  /**
   * The view is found and typed as a RecyclerView; setting its adapter and layout manager is left
   * to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView chooesDayList;

  @NonNull
  public final FlowTagLayout flowlayoutSingleSelect;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgScheduleSure;

  @NonNull
  public final LinearLayout lCommonTime;

  /**
   * This field is not found by id; bind assigns it the cast root view, so it and getRoot are
   * identical.
   */
  @NonNull
  public final XUILinearLayout layoutForTest;

  @NonNull
  public final RadiusImageView teacherImage;

  @NonNull
  public final TextView tvCurriculumMin;

  @NonNull
  public final TextView tvCurriculumName;

  /**
   * tvFixWeekIndex0 to tvFixWeekIndex6 each map to the tv_fix_week_index id with the same digit,
   * and bind looks them up in ascending order.
   */
  @NonNull
  public final TextView tvFixWeekIndex0;

  @NonNull
  public final TextView tvFixWeekIndex1;

  @NonNull
  public final TextView tvFixWeekIndex2;

  @NonNull
  public final TextView tvFixWeekIndex3;

  @NonNull
  public final TextView tvFixWeekIndex4;

  @NonNull
  public final TextView tvFixWeekIndex5;

  @NonNull
  public final TextView tvFixWeekIndex6;

  @NonNull
  public final ImageView tvOtherSmallarrow;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final LinearLayout viewChooesDay;

  /**
   * viewFixWeekIndex0 to viewFixWeekIndex6 map to the view_fix_week_index ids in the same way, and
   * each shares its digit with a tvFixWeekIndex TextView.
   */
  @NonNull
  public final XUILinearLayout viewFixWeekIndex0;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex1;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex2;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex3;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex4;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex5;

  @NonNull
  public final XUILinearLayout viewFixWeekIndex6;

  /**
   * Parameters follow the same order as the fields. Many neighbouring parameters share a type, so
   * two swapped arguments in bind would still compile but would store the wrong views.
   */
  private DialogScheduleFixBinding(@NonNull XUILinearLayout rootView,
      @NonNull LinearLayout changeCurriculum, @NonNull RecyclerView chooesDayList,
      @NonNull FlowTagLayout flowlayoutSingleSelect, @NonNull ImageView imgClose,
      @NonNull ImageView imgScheduleSure, @NonNull LinearLayout lCommonTime,
      @NonNull XUILinearLayout layoutForTest, @NonNull RadiusImageView teacherImage,
      @NonNull TextView tvCurriculumMin, @NonNull TextView tvCurriculumName,
      @NonNull TextView tvFixWeekIndex0, @NonNull TextView tvFixWeekIndex1,
      @NonNull TextView tvFixWeekIndex2, @NonNull TextView tvFixWeekIndex3,
      @NonNull TextView tvFixWeekIndex4, @NonNull TextView tvFixWeekIndex5,
      @NonNull TextView tvFixWeekIndex6, @NonNull ImageView tvOtherSmallarrow,
      @NonNull TextView tvTeacherName, @NonNull LinearLayout viewChooesDay,
      @NonNull XUILinearLayout viewFixWeekIndex0, @NonNull XUILinearLayout viewFixWeekIndex1,
      @NonNull XUILinearLayout viewFixWeekIndex2, @NonNull XUILinearLayout viewFixWeekIndex3,
      @NonNull XUILinearLayout viewFixWeekIndex4, @NonNull XUILinearLayout viewFixWeekIndex5,
      @NonNull XUILinearLayout viewFixWeekIndex6) {
    this.rootView = rootView;
    this.changeCurriculum = changeCurriculum;
    this.chooesDayList = chooesDayList;
    this.flowlayoutSingleSelect = flowlayoutSingleSelect;
    this.imgClose = imgClose;
    this.imgScheduleSure = imgScheduleSure;
    this.lCommonTime = lCommonTime;
    this.layoutForTest = layoutForTest;
    this.teacherImage = teacherImage;
    this.tvCurriculumMin = tvCurriculumMin;
    this.tvCurriculumName = tvCurriculumName;
    this.tvFixWeekIndex0 = tvFixWeekIndex0;
    this.tvFixWeekIndex1 = tvFixWeekIndex1;
    this.tvFixWeekIndex2 = tvFixWeekIndex2;
    this.tvFixWeekIndex3 = tvFixWeekIndex3;
    this.tvFixWeekIndex4 = tvFixWeekIndex4;
    this.tvFixWeekIndex5 = tvFixWeekIndex5;
    this.tvFixWeekIndex6 = tvFixWeekIndex6;
    this.tvOtherSmallarrow = tvOtherSmallarrow;
    this.tvTeacherName = tvTeacherName;
    this.viewChooesDay = viewChooesDay;
    this.viewFixWeekIndex0 = viewFixWeekIndex0;
    this.viewFixWeekIndex1 = viewFixWeekIndex1;
    this.viewFixWeekIndex2 = viewFixWeekIndex2;
    this.viewFixWeekIndex3 = viewFixWeekIndex3;
    this.viewFixWeekIndex4 = viewFixWeekIndex4;
    this.viewFixWeekIndex5 = viewFixWeekIndex5;
    this.viewFixWeekIndex6 = viewFixWeekIndex6;
  }

  /**
   * Returns the root as XUILinearLayout, narrower than the interface's View, which matches the
   * cast made in bind.
   */
  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root receives no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogScheduleFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and the parent only
    // supplies layout parameters. Attaching is handled separately below so that bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.dialog_schedule_fix, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // When the root was just added to parent and bind then fails, the view remains attached to
    // that parent.
    return bind(root);
  }

  @NonNull
  public static DialogScheduleFixBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every lookup that returns null breaks to the throw after this block, with id left at the
    // failing value. For example, if tv_fix_week_index0 to tv_fix_week_index2 are found but
    // tv_fix_week_index3 is not, id equals R.id.tv_fix_week_index3 and that name appears in the
    // message. Successful binding returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.change_curriculum;
      LinearLayout changeCurriculum = ViewBindings.findChildViewById(rootView, id);
      if (changeCurriculum == null) {
        break missingId;
      }

      id = R.id.chooes_day_list;
      RecyclerView chooesDayList = ViewBindings.findChildViewById(rootView, id);
      if (chooesDayList == null) {
        break missingId;
      }

      id = R.id.flowlayout_single_select;
      FlowTagLayout flowlayoutSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutSingleSelect == null) {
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

      id = R.id.l_common_time;
      LinearLayout lCommonTime = ViewBindings.findChildViewById(rootView, id);
      if (lCommonTime == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root of another type throws ClassCastException,
      // but only once the first six child lookups have passed.
      XUILinearLayout layoutForTest = (XUILinearLayout) rootView;

      id = R.id.teacher_image;
      RadiusImageView teacherImage = ViewBindings.findChildViewById(rootView, id);
      if (teacherImage == null) {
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

      // The seven tvFixWeekIndex lookups run in index order, so when several are absent, the
      // lowest index is the one reported.
      id = R.id.tv_fix_week_index0;
      TextView tvFixWeekIndex0 = ViewBindings.findChildViewById(rootView, id);
      if (tvFixWeekIndex0 == null) {
        break missingId;
      }

      id = R.id.tv_fix_week_index1;
      TextView tvFixWeekIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFixWeekIndex1 == null) {
        break missingId;
      }

      id = R.id.tv_fix_week_index2;
      TextView tvFixWeekIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFixWeekIndex2 == null) {
        break missingId;
      }

      id = R.id.tv_fix_week_index3;
      TextView tvFixWeekIndex3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFixWeekIndex3 == null) {
        break missingId;
      }

      id = R.id.tv_fix_week_index4;
      TextView tvFixWeekIndex4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFixWeekIndex4 == null) {
        break missingId;
      }

      id = R.id.tv_fix_week_index5;
      TextView tvFixWeekIndex5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFixWeekIndex5 == null) {
        break missingId;
      }

      id = R.id.tv_fix_week_index6;
      TextView tvFixWeekIndex6 = ViewBindings.findChildViewById(rootView, id);
      if (tvFixWeekIndex6 == null) {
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

      // viewChooesDay is checked after the TextView group and before the seven viewFixWeekIndex
      // containers, so its absence is reported ahead of theirs.
      id = R.id.view_chooes_day;
      LinearLayout viewChooesDay = ViewBindings.findChildViewById(rootView, id);
      if (viewChooesDay == null) {
        break missingId;
      }

      // The seven viewFixWeekIndex lookups repeat the numbered pattern; each of them must resolve
      // for bind to succeed.
      id = R.id.view_fix_week_index0;
      XUILinearLayout viewFixWeekIndex0 = ViewBindings.findChildViewById(rootView, id);
      if (viewFixWeekIndex0 == null) {
        break missingId;
      }

      id = R.id.view_fix_week_index1;
      XUILinearLayout viewFixWeekIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (viewFixWeekIndex1 == null) {
        break missingId;
      }

      id = R.id.view_fix_week_index2;
      XUILinearLayout viewFixWeekIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (viewFixWeekIndex2 == null) {
        break missingId;
      }

      id = R.id.view_fix_week_index3;
      XUILinearLayout viewFixWeekIndex3 = ViewBindings.findChildViewById(rootView, id);
      if (viewFixWeekIndex3 == null) {
        break missingId;
      }

      id = R.id.view_fix_week_index4;
      XUILinearLayout viewFixWeekIndex4 = ViewBindings.findChildViewById(rootView, id);
      if (viewFixWeekIndex4 == null) {
        break missingId;
      }

      id = R.id.view_fix_week_index5;
      XUILinearLayout viewFixWeekIndex5 = ViewBindings.findChildViewById(rootView, id);
      if (viewFixWeekIndex5 == null) {
        break missingId;
      }

      id = R.id.view_fix_week_index6;
      XUILinearLayout viewFixWeekIndex6 = ViewBindings.findChildViewById(rootView, id);
      if (viewFixWeekIndex6 == null) {
        break missingId;
      }

      // The arguments must line up with the constructor's parameter order; the root is cast again
      // here for the private rootView field.
      return new DialogScheduleFixBinding((XUILinearLayout) rootView, changeCurriculum,
          chooesDayList, flowlayoutSingleSelect, imgClose, imgScheduleSure, lCommonTime,
          layoutForTest, teacherImage, tvCurriculumMin, tvCurriculumName, tvFixWeekIndex0,
          tvFixWeekIndex1, tvFixWeekIndex2, tvFixWeekIndex3, tvFixWeekIndex4, tvFixWeekIndex5,
          tvFixWeekIndex6, tvOtherSmallarrow, tvTeacherName, viewChooesDay, viewFixWeekIndex0,
          viewFixWeekIndex1, viewFixWeekIndex2, viewFixWeekIndex3, viewFixWeekIndex4,
          viewFixWeekIndex5, viewFixWeekIndex6);
    }
    // getResourceName converts the failing numeric id into its package:type/name form, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching ClassCastException
    // alone will not see this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
