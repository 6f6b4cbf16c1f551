/*
 * Holds typed references to the views of the fragment_teacher_schedule_fix layout, so callers need
 * not look them up by ID. Both inflate overloads lead to bind. bind searches the inflated root for
 * twenty-four required children in a fixed order and passes them to the private constructor.
 * Because only bind creates instances, every public field is non-null once an object exists. A
 * missing child stops the search and raises a NullPointerException that names its resource ID.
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
 * A view Binding object class for the layout file {@link R.layout#fragment_teacher_schedule_fix}.
 */
public final class FragmentTeacherScheduleFixBinding implements ViewBinding {
  /**
   * Not looked up by ID like the other fields: it is the very view handed to bind, returned later
   * by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chooesDayList;

  @NonNull
  public final FlowTagLayout flowlayoutSingleSelect;

  @NonNull
  public final ImageView imgScheduleSure;

  @NonNull
  public final LinearLayout lCommonTime;

  @NonNull
  public final RadiusImageView tvCurriculumImage;

  @NonNull
  public final TextView tvCurriculumMin;

  @NonNull
  public final TextView tvCurriculumName;

  /**
   * Seven text views suffixed 0 through 6, each with its own ID; bind checks them in ascending
   * suffix order, right after the curriculum views.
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
  public final TextView tvOther;

  @NonNull
  public final ImageView tvOtherSmallarrow;

  @NonNull
  public final LinearLayout viewChooesDay;

  /**
   * Seven XUILinearLayout containers suffixed 0 through 6; they are the last children bind checks,
   * in ascending suffix order after viewChooesDay.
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
   * Private, so bind is the only way to build an instance; it receives views already checked for
   * null and only stores them, doing no lookups itself.
   */
  private FragmentTeacherScheduleFixBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chooesDayList, @NonNull FlowTagLayout flowlayoutSingleSelect,
      @NonNull ImageView imgScheduleSure, @NonNull LinearLayout lCommonTime,
      @NonNull RadiusImageView tvCurriculumImage, @NonNull TextView tvCurriculumMin,
      @NonNull TextView tvCurriculumName, @NonNull TextView tvFixWeekIndex0,
      @NonNull TextView tvFixWeekIndex1, @NonNull TextView tvFixWeekIndex2,
      @NonNull TextView tvFixWeekIndex3, @NonNull TextView tvFixWeekIndex4,
      @NonNull TextView tvFixWeekIndex5, @NonNull TextView tvFixWeekIndex6,
      @NonNull TextView tvOther, @NonNull ImageView tvOtherSmallarrow,
      @NonNull LinearLayout viewChooesDay, @NonNull XUILinearLayout viewFixWeekIndex0,
      @NonNull XUILinearLayout viewFixWeekIndex1, @NonNull XUILinearLayout viewFixWeekIndex2,
      @NonNull XUILinearLayout viewFixWeekIndex3, @NonNull XUILinearLayout viewFixWeekIndex4,
      @NonNull XUILinearLayout viewFixWeekIndex5, @NonNull XUILinearLayout viewFixWeekIndex6) {
    this.rootView = rootView;
    this.chooesDayList = chooesDayList;
    this.flowlayoutSingleSelect = flowlayoutSingleSelect;
    this.imgScheduleSure = imgScheduleSure;
    this.lCommonTime = lCommonTime;
    this.tvCurriculumImage = tvCurriculumImage;
    this.tvCurriculumMin = tvCurriculumMin;
    this.tvCurriculumName = tvCurriculumName;
    this.tvFixWeekIndex0 = tvFixWeekIndex0;
    this.tvFixWeekIndex1 = tvFixWeekIndex1;
    this.tvFixWeekIndex2 = tvFixWeekIndex2;
    this.tvFixWeekIndex3 = tvFixWeekIndex3;
    this.tvFixWeekIndex4 = tvFixWeekIndex4;
    this.tvFixWeekIndex5 = tvFixWeekIndex5;
    this.tvFixWeekIndex6 = tvFixWeekIndex6;
    this.tvOther = tvOther;
    this.tvOtherSmallarrow = tvOtherSmallarrow;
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
   * Returns the same root view that bind received, typed as LinearLayout rather than the View
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherScheduleFixBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherScheduleFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the returned view is
    // the layout's own root rather than the parent; passing parent still lets LayoutInflater build
    // LayoutParams for that container.
    View root = inflater.inflate(R.layout.fragment_teacher_schedule_fix, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherScheduleFixBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path; reaching the return means all twenty-four views were found.
    missingId: {
      // id is set before each search so that after a break it still holds the ID of the view that
      // was not found; the error message depends on this order.
      id = R.id.chooes_day_list;
      // findChildViewById searches only beneath rootView, so a root view carrying this ID would
      // not satisfy the check.
      RecyclerView chooesDayList = ViewBindings.findChildViewById(rootView, id);
      if (chooesDayList == null) {
        break missingId;
      }

      id = R.id.flowlayout_single_select;
      FlowTagLayout flowlayoutSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutSingleSelect == null) {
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

      id = R.id.tv_curriculum_image;
      RadiusImageView tvCurriculumImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumImage == null) {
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

      // Example: if the layout lacks tv_other, the sixteenth lookup returns null with id already
      // equal to R.id.tv_other; the break skips every later lookup, so the exception names
      // tv_other even if later views are missing too.
      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_other_smallarrow;
      ImageView tvOtherSmallarrow = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSmallarrow == null) {
        break missingId;
      }

      id = R.id.view_chooes_day;
      LinearLayout viewChooesDay = ViewBindings.findChildViewById(rootView, id);
      if (viewChooesDay == null) {
        break missingId;
      }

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

      // rootView is cast here, so a root of any other type fails with a ClassCastException instead
      // of the missing-view error.
      return new FragmentTeacherScheduleFixBinding((LinearLayout) rootView, chooesDayList,
          flowlayoutSingleSelect, imgScheduleSure, lCommonTime, tvCurriculumImage, tvCurriculumMin,
          tvCurriculumName, tvFixWeekIndex0, tvFixWeekIndex1, tvFixWeekIndex2, tvFixWeekIndex3,
          tvFixWeekIndex4, tvFixWeekIndex5, tvFixWeekIndex6, tvOther, tvOtherSmallarrow,
          viewChooesDay, viewFixWeekIndex0, viewFixWeekIndex1, viewFixWeekIndex2, viewFixWeekIndex3,
          viewFixWeekIndex4, viewFixWeekIndex5, viewFixWeekIndex6);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing child always surfaces as this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
