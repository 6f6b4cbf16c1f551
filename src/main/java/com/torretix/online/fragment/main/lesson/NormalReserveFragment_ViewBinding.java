/*
 * Connects the views of NormalReserveFragment's inflated layout to the fragment's fields and sends
 * clicks from five views to the fragment's single onClick method. The constructor finds each
 * required view by id and casts it where the fragment keeps a field. It also keeps a private
 * reference to every clickable view so that unbind can detach its listener. unbind clears the
 * fragment's fields and removes each listener, and it can succeed only once.
 */
package com.torretix.online.fragment.main.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;

public class NormalReserveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private NormalReserveFragment target;

  /**
   * These five references exist so that unbind can remove their click listeners. For bt_search and
   * AutoReservation the fragment has no field, so these are the only handles to those views.
   */
  private View changeCurriculumView;

  private View selectTeacherTypeView;

  private View selectTimeView;

  private View searchButtonView;

  private View autoReservationView;

  @UiThread
  public NormalReserveFragment_ViewBinding(final NormalReserveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source. The description string names the
    // field and method in that failure.
    view = Utils.findRequiredView(source, R.id.change_curriculum, "field 'changeCurriculum' and method 'onClick'");
    target.changeCurriculum = Utils.castView(view, R.id.change_curriculum, "field 'changeCurriculum'", LinearLayout.class);
    changeCurriculumView = view;
    // Butterknife's debouncing listener ignores a click that arrives in quick succession after
    // another, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five views call the same onClick, so the fragment must tell them apart by the
        // clicked view's id.
        target.onClick(v);
      }
    });
    // This view only fills a field. It gets no click listener, so unbind just nulls the field.
    target.blHorizontal = Utils.findRequiredViewAsType(source, R.id.bl_horizontal, "field 'blHorizontal'", MyBannerLayout.class);
    view = Utils.findRequiredView(source, R.id.view_select_teacher_type, "field 'viewSelectTeacherType' and method 'onClick'");
    target.viewSelectTeacherType = Utils.castView(view, R.id.view_select_teacher_type, "field 'viewSelectTeacherType'", LinearLayout.class);
    selectTeacherTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_select_time, "field 'viewSelectTime' and method 'onClick'");
    target.viewSelectTime = Utils.castView(view, R.id.view_select_time, "field 'viewSelectTime'", LinearLayout.class);
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelectTeachreType = Utils.findRequiredViewAsType(source, R.id.tv_select_teachre_type, "field 'tvSelectTeachreType'", TextView.class);
    // Only the method is bound here and no field is set, so the view is reachable only through
    // searchButtonView.
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.AutoReservation, "method 'onClick'");
    autoReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalReserveFragment target = this.target;
    // Calling unbind a second time throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeated call stops at the check above
    // even if a later step failed.
    this.target = null;

    target.changeCurriculum = null;
    target.blHorizontal = null;
    target.viewSelectTeacherType = null;
    target.viewSelectTime = null;
    target.tvSelectTeachreType = null;

    // Each anonymous listener captures the fragment, so removing it drops the view's reference
    // back to the fragment.
    changeCurriculumView.setOnClickListener(null);
    changeCurriculumView = null;
    selectTeacherTypeView.setOnClickListener(null);
    selectTeacherTypeView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    autoReservationView.setOnClickListener(null);
    autoReservationView = null;
  }
}
