/*
 * Binds the profile text views, the three child views and the viewTesol row into a
 * TeacherDetailOtherFragment, and sends clicks on that row to the fragment's onClick. The
 * constructor stores each required view on the target and keeps the clickable row in a field so
 * that unbind can detach its listener. unbind nulls every bound field and may run only once; a
 * second call throws IllegalStateException.
 */
package com.torretix.online.fragment.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;

public class TeacherDetailOtherFragment_ViewBinding implements Unbinder {
  private TeacherDetailOtherFragment target;

  /**
   * The only view in this binding that gets a listener; it is kept solely so unbind can remove
   * that listener.
   */
  private View viewTesolClickView;

  @UiThread
  public TeacherDetailOtherFragment_ViewBinding(TeacherDetailOtherFragment target, View source) {
    this.target = target;

    View view;
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_Gender, "field 'tvGender'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvTeacherIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce'", TextView.class);
    // Found as a plain View first, so the same reference serves both the cast field and listener
    // removal.
    view = Utils.findRequiredView(source, R.id.view_tesol, "field 'viewTesol' and method 'onClick'");
    target.viewTesol = Utils.castView(view, R.id.view_tesol, "field 'viewTesol'", LinearLayout.class);
    viewTesolClickView = view;
    // Debounced, so a burst of taps reaches onClick once; the fragment's @SingleClick filters
    // again on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewTesol1 = Utils.findRequiredViewAsType(source, R.id.view_tesol_1, "field 'viewTesol1'", ImageView.class);
    target.viewTesol2 = Utils.findRequiredViewAsType(source, R.id.view_tesol_2, "field 'viewTesol2'", TextView.class);
    target.viewTesol3 = Utils.findRequiredViewAsType(source, R.id.view_tesol_3, "field 'viewTesol3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before clearing the fields marks the binding as spent, so a repeated
    // call hits the null check.
    TeacherDetailOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
    target.tvGender = null;
    target.tvExperience = null;
    target.tvDegree = null;
    target.tvSchool = null;
    target.tvTeacherIntroduce = null;
    target.viewTesol = null;
    target.viewTesol1 = null;
    target.viewTesol2 = null;
    target.viewTesol3 = null;

    // Removing the listener breaks the path from the row back to the fragment that the anonymous
    // listener holds.
    viewTesolClickView.setOnClickListener(null);
    viewTesolClickView = null;
  }
}
