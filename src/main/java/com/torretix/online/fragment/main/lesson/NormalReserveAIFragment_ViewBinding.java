/*
 * Binds the AI reservation fragment's views to its fields by resource ID, after the parent binding
 * has done its part. Clicks on six views are routed to the fragment's onClick. Each clickable view
 * is kept in a private field so that unbind can detach its listener. unbind clears the fragment's
 * fields and listeners, then delegates to the parent, and it may run only once.
 */
package com.torretix.online.fragment.main.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;

public class NormalReserveAIFragment_ViewBinding extends NormalReserveFragment_ViewBinding {
  private NormalReserveAIFragment target;

  private View viewChangeCurriculum;

  private View viewSelectTime;

  private View viewRlEmpty;

  private View viewBtSearch;

  private View viewSelectTeacherType;

  private View viewAutoReservation;

  @UiThread
  public NormalReserveAIFragment_ViewBinding(final NormalReserveAIFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the ID is missing from the layout, and the description string
    // names the affected field and method in that error.
    view = Utils.findRequiredView(source, R.id.change_curriculum, "field 'changeCurriculum' and method 'onClick'");
    target.changeCurriculum = Utils.castView(view, R.id.change_curriculum, "field 'changeCurriculum'", LinearLayout.class);
    viewChangeCurriculum = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // passing the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound without a listener; findRequiredViewAsType checks both that the view is present and
    // that it is a MyBannerLayout.
    target.blHorizontal = Utils.findRequiredViewAsType(source, R.id.bl_horizontal, "field 'blHorizontal'", MyBannerLayout.class);
    view = Utils.findRequiredView(source, R.id.view_select_teacher_type, "field 'viewSelectTeacherType' and method 'onClick'");
    target.viewSelectTeacherType = Utils.castView(view, R.id.view_select_teacher_type, "field 'viewSelectTeacherType'", LinearLayout.class);
    viewSelectTeacherType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_select_time, "field 'viewSelectTime' and method 'onClick'");
    target.viewSelectTime = Utils.castView(view, R.id.view_select_time, "field 'viewSelectTime'", LinearLayout.class);
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSelectTeachreType = Utils.findRequiredViewAsType(source, R.id.tv_select_teachre_type, "field 'tvSelectTeachreType'", TextView.class);
    target.mRbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal_lesson, "field 'mRbNormal'", RadioButton.class);
    target.mRbAI = Utils.findRequiredViewAsType(source, R.id.rb_ai_lesson, "field 'mRbAI'", RadioButton.class);
    target.mAIBanner = Utils.findRequiredViewAsType(source, R.id.ai_bl_horizontal, "field 'mAIBanner'", MyBannerLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty' and method 'onClick'");
    target.mRlEmpty = Utils.castView(view, R.id.rl_empty, "field 'mRlEmpty'", CardView.class);
    viewRlEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The search button and auto-reservation view are not stored on the fragment; they are kept
    // here only so their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    viewBtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.AutoReservation, "method 'onClick'");
    viewAutoReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NormalReserveAIFragment target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeCurriculum = null;
    target.blHorizontal = null;
    target.viewSelectTeacherType = null;
    target.viewSelectTime = null;
    target.tvSelectTeachreType = null;
    target.mRbNormal = null;
    target.mRbAI = null;
    target.mAIBanner = null;
    target.mRlEmpty = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // click listeners.
    viewChangeCurriculum.setOnClickListener(null);
    viewChangeCurriculum = null;
    viewSelectTeacherType.setOnClickListener(null);
    viewSelectTeacherType = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewRlEmpty.setOnClickListener(null);
    viewRlEmpty = null;
    viewBtSearch.setOnClickListener(null);
    viewBtSearch = null;
    viewAutoReservation.setOnClickListener(null);
    viewAutoReservation = null;

    // Parent cleanup runs last, after this class has released its own views.
    super.unbind();
  }
}
