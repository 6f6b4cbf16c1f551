/*
 * Binds the required views of a ReserveFixFragment layout to the target's fields and sends clicks
 * on the s_button view to target.onClick, and unbind reverses all of it. The constructor runs on
 * the UI thread with the inflated root as source, and unbind may be called only once for each
 * binding.
 */
package com.torretix.online.fragment.reserve;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ReserveFixFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can null this same fragment's fields; setting it to null marks the binding
   * as cleared.
   */
  public ReserveFixFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the same button it was attached
   * to.
   */
  public View view7f090b9a;

  @UiThread
  public ReserveFixFragment_ViewBinding(final ReserveFixFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another type, so a layout change fails here and not later as a null field.
    target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", RadiusImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
    target.tvCurriculumName = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_name, "field 'tvCurriculumName'", TextView.class);
    target.tvCurriculumTime = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_time, "field 'tvCurriculumTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvLessonPoints = Utils.findRequiredViewAsType(source, R.id.tv_lesson_points, "field 'tvLessonPoints'", TextView.class);
    target.tvSpecialPoints = Utils.findRequiredViewAsType(source, R.id.tv_special_points, "field 'tvSpecialPoints'", TextView.class);
    target.tvExtraPoints = Utils.findRequiredViewAsType(source, R.id.tv_extra_points, "field 'tvExtraPoints'", TextView.class);
    target.tvCountPoints = Utils.findRequiredViewAsType(source, R.id.tv_count_points, "field 'tvCountPoints'", TextView.class);
    target.tvNowHasPoints = Utils.findRequiredViewAsType(source, R.id.tv_now_has_points, "field 'tvNowHasPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.s_button, "method 'onClick'");
    view7f090b9a = view;
    // The debouncing listener drops clicks that arrive too soon after a handled one and passes the
    // rest to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveFixFragment target = this.target;
    // A second unbind reaches this check and throws, because the target is cleared before anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherImage = null;
    target.tvTeacherName = null;
    target.tvLessonTime = null;
    target.tvCurriculumName = null;
    target.tvCurriculumTime = null;
    target.tvStartTime = null;
    target.tvLessonPoints = null;
    target.tvSpecialPoints = null;
    target.tvExtraPoints = null;
    target.tvCountPoints = null;
    target.tvNowHasPoints = null;

    view7f090b9a.setOnClickListener(null);
    view7f090b9a = null;
  }
}
